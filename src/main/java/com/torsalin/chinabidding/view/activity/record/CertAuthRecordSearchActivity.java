/*
 * Search screen for authorization records. It hosts a CertAuthRecordFragment built from the
 * caller's extras with bundle_type set to 2, and forwards each keyword from the base class's text
 * watcher to that fragment's onSearchSuccess.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.view.fragment.record.CertAuthRecordFragment;

public class CertAuthRecordSearchActivity extends BaseOperationRecordSearchActivity {
    private CertAuthRecordFragment recordFragment;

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
        extras.putInt("bundle_type", 2);
        recordFragment = new CertAuthRecordFragment();
        recordFragment.setArguments(extras);
        // commitNowAllowingStateLoss adds the fragment synchronously, so recordFragment is in
        // place before any text change reaches onSearchConfirm.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment)
                .commitNowAllowingStateLoss();
    }
}
