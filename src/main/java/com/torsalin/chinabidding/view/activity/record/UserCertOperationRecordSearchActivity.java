/*
 * Search page for user certificate operation records. It hosts a UserRecordBaseFragment in search
 * mode built from the caller's extras, and forwards each confirmed search text to it.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.view.fragment.record.UserRecordBaseFragment;

/**
 * 使用记录搜索界面
 */
public class UserCertOperationRecordSearchActivity extends BaseOperationRecordSearchActivity{
    private UserRecordBaseFragment recordFragment;

    @Override
    protected void onSearchConfirm(String content) {
        recordFragment.onSearchSuccess(content);
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchFragment();
    }

    private void initSearchFragment() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the fragment gets null arguments and no search-mode flag, so the put is
        // skipped instead of throwing.
        if(null != bundle) {
            bundle.putInt("bundle_type", 2);
        }
        recordFragment = new UserRecordBaseFragment();
        recordFragment.setArguments(bundle);
        // The fragment is attached synchronously, so recordFragment is ready before the first
        // search callback.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment).commitNowAllowingStateLoss();
    }
}
