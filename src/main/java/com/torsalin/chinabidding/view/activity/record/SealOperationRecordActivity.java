/*
 * Shows the seal use records for one seal in a single SealOperationRecordFragment and lets the
 * user filter or search them. initView reads the seal and organisation ids from the launching
 * intent, and initRecordFragment packs the same values into the fragment's arguments; toSearchPage
 * sends an identical bundle to the search page. When filters are confirmed, the selected operation
 * types are joined into a comma-separated string and passed to the fragment together with the
 * chosen start and end times.
 */
package com.torsalin.chinabidding.view.activity.record;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.view.fragment.record.SealOperationRecordFragment;

import java.util.List;

@Route(path = "/zzhl/SealOperationRecordActivity")
public class SealOperationRecordActivity extends BaseOperationRecordActivity {

    private SealOperationRecordFragment recordFragment;
    private int mUserType;
    private String signId;
    private String sealToOrgid;
    private String sealAuthorizeApplyId;

    @Override
    protected void confirmFilters() {
        // Only the first condition group is read. Each selected item's type is appended followed
        // by a comma, so selected types A and C give "A,C,".
        StringBuilder operations = new StringBuilder();
        if(mFilterConditionList.size() > 0) {
            for(int j=0; j < mFilterConditionList.get(0).list.size(); j++) {
                FilterConditionBean.ListBean bean = mFilterConditionList.get(0).list.get(j);
                if(bean.isSelected) {
                    operations.append(bean.type);
                    operations.append(",");
                }
            }
        }
        String operation = operations.toString();
        // Drops the trailing comma, so "A,C," becomes "A,C"; with nothing selected the string
        // stays empty.
        if(operations.length() > 0) {
            operation = operation.substring(0, operation.length() - 1);
        }
        // Redraws the filter panel with the current selections before the fragment reloads its
        // list.
        rfvFilter.setFilters(mFilterConditionList, mStartTime,mEndTime);
        recordFragment.onFilterSuccess(operation, mStartTime, mEndTime);
    }

    @Override
    protected void toSearchPage() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_scope_type", "01");
        bundle.putString("orgId",orgId);
        bundle.putString("bundle_id",signId);
        bundle.putString("sealToOrgId",sealToOrgid);
        bundle.putString("sealAuthorizeApplyId",sealAuthorizeApplyId);
        bundle.putInt("usertype",mUserType);
        bundle.putInt("bundle_type", 1);
        gotoActivity(SealOperationRecordSearchActivity.class, bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // The launching intent must carry extras; getExtras() returning null would throw here.
        mUserType = getIntent().getExtras().getInt("usertype");
        orgId = getIntent().getExtras().getString("orgId");
        signId = getIntent().getExtras().getString("bundle_id");
        sealToOrgid =getIntent().getExtras().getString("sealToOrgId");
        sealAuthorizeApplyId =getIntent().getExtras().getString("sealAuthorizeApplyId");
        mTitleBar.setTitle("使用记录");                              // 标题
        // Runs after the extras are read because the fragment's argument bundle is built from
        // these fields.
        initRecordFragment();
    }


    private void initRecordFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_scope_type", "01");
        bundle.putString("orgId",orgId);
        bundle.putString("bundle_id",signId);
        bundle.putString("sealToOrgId",sealToOrgid);
        bundle.putString("sealAuthorizeApplyId",sealAuthorizeApplyId);
        bundle.putInt("usertype",mUserType);
        bundle.putInt("bundle_type", 1);
        recordFragment = new SealOperationRecordFragment();
        recordFragment.setArguments(bundle);
        // commitNowAllowingStateLoss attaches the fragment synchronously, so recordFragment is in
        // place before any filter callback reaches it.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, recordFragment).commitNowAllowingStateLoss();
    }

    /**
     * 筛选条件返回
     */
    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {                   // 初始化筛选条件
        // Clears the list before refilling it, so a repeated callback replaces the groups instead
        // of duplicating them.
        mFilterConditionList.clear();
        mFilterConditionList.addAll(list);
        rfvFilter.setFilters(mFilterConditionList, mStartTime, mEndTime);
    }

    @Override
    protected String getConditionTypes() {
        // usertype 1 asks for condition type "12"; any other value asks for "10".
        return mUserType == 1 ? "12" : "10";
    }
}
