/*
 * Certificate (CA) variant of the use-records list. It asks for filter condition types 03 and 07,
 * turns the user's choices into an organization-type string and an operation-type string, and
 * requests pages of CA records. The request always passes the fixed code "02" and a page size of
 * 15.
 */
package com.torsalin.chinabidding.zzl.activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.zzl.adapter.ZZLCertRecordAdapter;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;

import java.util.List;

/**
 * 操作记录 - 使用记录 - CA 的使用记录界面
 */
public class ZZLOrgCertRecordActivity extends ZZLUseRecordsActivity {

    /**
     * Stays null until filters are first confirmed, so the first request sends null for it.
     */
    private String mCaOrgType; //用章单位类型

    @Override
    protected void sendRequestData() {
        // The parent's request step runs first. This class then adds its own CA query using the
        // shared org, platform, date and paging fields.
        super.sendRequestData();
        mPresenter.getCaRecordList(mOrgId, mCaOrgType,
                mOperationType, "02", mPlatformCode, mStartTime, mEndTime, mCurrentPage, 15);
    }

    @Override
    void confirmUseFilters(String certNo, String startTime, String endTime, List<FilterConditionBean> list) {
        super.confirmUseFilters(certNo, startTime, endTime, list);
        mCaOrgType = getCaOrgType(list);
        // Resetting to page 0 makes a changed filter start from the first page. Without it, the
        // new query would resume at the old page number.
        mCurrentPage = 0;
        requestData();
    }

    /**
     * Appends the selected values of every type-03 condition into one builder through
     * getSelectedFiltersValue. It returns an empty string when no such condition is present.
     */
    private String getCaOrgType(List<FilterConditionBean> filterList) {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBean bean : filterList) {
            if ("03".equals(bean.conditionType)) { //用章单位类型
                getSelectedFiltersValue(sb, bean, isAllSelected(bean));
            }
        }
        return sb.toString();
    }

    /**
     * 获取平台编码
     */
    @Override
    void getPlatformFilters() {
        // The platform choices are limited to platforms on which this organization's CA has been
        // used.
        mPresenter.getPlatformListUsedCaOfOrg(mOrgId);
    }

    /**
     * 获取操作类型
     */
    @Override
    String getOperationType(List<FilterConditionBean> filterList) {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBean bean : filterList) {
            // Only type-07 conditions contribute. The all-selected state is passed along for
            // getSelectedFiltersValue to handle.
            if ("07".equals(bean.conditionType)) //操作类型
                getSelectedFiltersValue(sb, bean, isAllSelected(bean));
        }
        return sb.toString();
    }

    @Override
    protected ListBaseAdapter<ZZLRecordBean> getListAdapter() {
        return new ZZLCertRecordAdapter(context);
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("证书操作记录");
    }

    @Override
    void getFilterConditionList() {
        // The comma-separated codes "03,07" match the types that getCaOrgType and getOperationType
        // look for.
        mPresenter.getFilterConditionList(mOrgId, "03,07");
    }


}
