/*
 * Usage-record list for a single certificate, reachable through the ARouter path on the class.
 * initView reads the certificate and orgId from the intent extras, titles the screen with
 * caOrgName and adds a CertOperationRecordFragment. The base class requests condition type "07",
 * and the returned groups arrive in VgetFilterConditionList. On confirm, the selected "07" item
 * becomes a type string for the fragment, and the search bar opens the matching search screen with
 * scope "01".
 */
package com.torsalin.chinabidding.view.activity.record;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.view.fragment.record.CertOperationRecordFragment;

import java.util.List;

/**
 * 证书-使用记录
 */

@Route(path = "/zzhl/CertOperationRecordActivity")

public class CertOperationRecordActivity extends BaseOperationRecordActivity {
    private CaBean mCertData;
    private CertOperationRecordFragment recordFragment;

    @Override
    protected void confirmFilters() {
        // The type stays null when no "07" item is selected. If several items are selected, the
        // last in list order wins; for example, selected items typed "1" and then "2" yield "2".
        String type = null;
        for (FilterConditionBean data : mFilterConditionList) {
            for (FilterConditionBean.ListBean item : data.list) {
                if (("07").equals(data.conditionType)) {
                    if (item.isSelected) {
                        type = item.type;
                    }
                }
            }
        }
        recordFragment.onFilterSuccess(type, mStartTime, mEndTime);
    }

    @Override
    protected void toSearchPage() {
        Bundle bundle = new Bundle();
        // Scope "01" makes the search screen show the platform-only hint.
        bundle.putString("bundle_scope_type", "01");
        bundle.putString("orgId", orgId);
        bundle.putSerializable("cert_data", mCertData);
        gotoActivity(CertOperationRecordSearchActivity.class, bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        mCertData = (CaBean) getIntent().getExtras().getSerializable("cert_data");
        orgId = getIntent().getExtras().getString("orgId");
        mTitleBar.setTitle(mCertData.caOrgName);
        initRecordFragment();
    }

    private void initRecordFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", 1);
        bundle.putString("bundle_scope_type", "01");
        bundle.putString("orgId", orgId);
        bundle.putSerializable("cert_data", mCertData);
        recordFragment = new CertOperationRecordFragment();
        recordFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {
        for (FilterConditionBean item : list) {
            // Each group is marked single-choice before the list is handed to the filter view.
            item.isRadio = true;
        }
        mFilterConditionList.clear();
        mFilterConditionList.addAll(list);
        rfvFilter.setFilters(mFilterConditionList, mStartTime, mEndTime);
    }

    @Override
    protected String getConditionTypes() {
        return "07";
    }
}
