/*
 * Search screen for seal authorization records, structured like the certificate variant. It hosts
 * a SealAuthRecordFragment created from a copy of the launching extras with bundle_type 2, and
 * passes each typed keyword to that fragment's onSearchSuccess.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.view.fragment.record.SealAuthRecordFragment;

public class SealAuthRecordSearchActivity extends BaseOperationRecordSearchActivity {
    private SealAuthRecordFragment recordFragment;

    @Override
    protected void onSearchConfirm(String keyword) {
        recordFragment.onSearchSuccess(keyword);
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchFragment();
        editText.setHint("请输入被授权人名称");
    }

    private void initSearchFragment() {
        Bundle extras = getIntent().getExtras();
        // bundle_type 2 is the value these search screens give their list fragments, while the
        // list screens give 1.
        extras.putInt("bundle_type", 2);
        recordFragment = new SealAuthRecordFragment();
        recordFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment)
                .commitNowAllowingStateLoss();
    }
}
