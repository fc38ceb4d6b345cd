/*
 * Seal variant of the use-records list. It asks for filter types 14, 15 and 16. Types 14 and 15 go
 * into one sign-type string and type 16 into the operation type. It then requests pages of seal
 * records, 15 at a time, without the fixed "02" code the certificate variant sends.
 */
package com.torsalin.chinabidding.zzl.activity;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;

import java.util.List;

/**
 * 操作记录 - 使用记录 - 印章的使用记录界面
 */
public class ZZLOrgSealRecordActivity extends ZZLUseRecordsActivity {

    /**
     * Null until filters are confirmed, so the first request sends null for it.
     */
    String mSignType = null;

    @Override
    void confirmUseFilters(String certNo, String startTime, String endTime, List<FilterConditionBean> filterList) {
        super.confirmUseFilters(certNo, startTime, endTime, filterList);
        mSignType = getSignType(filterList);
        // Going back to page 0 makes a new filter start from the first page before requestData()
        // runs.
        mCurrentPage = 0;
        requestData();
    }

    private String getSignType(List<FilterConditionBean> filterList) {
        StringBuilder sb = new StringBuilder();

        for (FilterConditionBean bean : filterList) {
            if ("14".equals(bean.conditionType)) // 签署方式
                getSelectedFiltersValue(sb, bean, isAllSelected(bean));
            // Type 15 values are appended to the same builder as type 14. They always get false
            // instead of isAllSelected.
            if ("15".equals(bean.conditionType)) // 签署方式  签署人类型
                getSelectedFiltersValue(sb, bean, false);
        }
        return sb.toString();
    }

    /**
     * 获取操作类型
     */
    @Override
    String getOperationType(List<FilterConditionBean> filterList) {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBean bean : filterList) {
            if ("16".equals(bean.conditionType)) {
                getSelectedFiltersValue(sb, bean, isAllSelected(bean));
            }
        }
        return sb.toString();
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("印章操作记录");
    }

    @Override
    void getPlatformFilters() {
        // The platform choices come from the platforms where this organization's seals were used.
        mPresenter.getPlatformListUsedSealOfOrg(mOrgId);

    }

    @Override
    void getFilterConditionList() {
        // "14,15,16" are the types read by getSignType and getOperationType.
        mPresenter.getFilterConditionList(mOrgId, "14,15,16");
    }

    @Override
    protected void sendRequestData() {
        // The parent's request step runs first. The seal query then uses the shared paging and
        // filter fields.
        super.sendRequestData();
        mPresenter.getSealRecordList(mOrgId, mSignType,
                mOperationType, mPlatformCode, mStartTime, mEndTime, mCurrentPage, 15);
    }


}
