/*
 * Search page for seal use records. It hosts a SealOperationRecordFragment in search mode, built
 * from the caller's extras, and forwards each confirmed search text to that fragment, whose search
 * results then replace the list.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.view.fragment.record.SealOperationRecordFragment;

public class SealOperationRecordSearchActivity extends BaseOperationRecordSearchActivity {
    private SealOperationRecordFragment recordFragment;

    @Override
    protected void onSearchConfirm(String content) {
        recordFragment.onSearchSuccess(content);
    }

    @Override
    protected void initView() {
        super.initView();

        initSearchFragment();
        // Scope "00", sent by SealRecordManagerActivity, searches by platform or user name; other
        // scopes, such as "01" from SealOperationRecordActivity, search by platform name only.
        editText.setHint("00".equals(getIntent().getExtras().getString("bundle_scope_type"))?"请输入平台名称或使用人姓名":"请输入平台名称");
    }

    private void initSearchFragment() {
        Bundle bundle = getIntent().getExtras();
        // Writes into the intent's own extras bundle and switches the fragment to search mode (2);
        // callers pass 1 for list mode.
        bundle.putInt("bundle_type", 2);
        recordFragment = new SealOperationRecordFragment();
        recordFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment).commitNowAllowingStateLoss();
    }

}
