/*
 * Search screen for certificate usage records. It hosts a CertOperationRecordFragment created from
 * the launching extras with bundle_type 2, and forwards each typed keyword to that fragment. The
 * hint depends on bundle_scope_type: "00", as sent by CertRecordManagerActivity, asks for a
 * platform name or user name. Any other value, such as "01" from CertOperationRecordActivity, asks
 * for a platform name only.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.view.fragment.record.CertOperationRecordFragment;

public class CertOperationRecordSearchActivity extends BaseOperationRecordSearchActivity {
    private CertOperationRecordFragment recordFragment;

    @Override
    protected void onSearchConfirm(String keyword) {
        recordFragment.onSearchSuccess(keyword);
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchFragment();
        editText.setHint("00".equals(getIntent().getExtras().getString("bundle_scope_type")) ?  "请输入平台名称或使用人姓名" : "请输入平台名称");
    }

    private void initSearchFragment() {
        // getExtras() returns a copy, so keep the modified bundle for the fragment
        Bundle extras = getIntent().getExtras();
        extras.putInt("bundle_type", 2);
        recordFragment = new CertOperationRecordFragment();
        recordFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment)
                .commitNowAllowingStateLoss();
    }
}
