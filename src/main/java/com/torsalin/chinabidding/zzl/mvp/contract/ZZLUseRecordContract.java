/*
 * Contract for the usage record screen. It queries seal usage records and CA usage records,
 * filtered by operation type, platform code, time range and page, and it loads the platform lists
 * and name lists used to fill those filters. The view declares callbacks for the seal record list,
 * the seal platform filter bean and the condition lists.
 */
package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordPlatformFilterBean;

import java.util.List;

/**
 * @description: ZZL 使用记录
 */
public interface ZZLUseRecordContract {
    interface IPresenter extends IBasePresenter {
        //获取电子印章使用记录
        void getSealRecordList(String orgId, String signType, String operationType, String platformCode, String signStartTime, String signEndTime, int page, int pageSize);
        //获取CA使用记录
        void getCaRecordList(String orgId, String caOrgType, String operationType, String scopeType, String platformCode, String startTime, String endTime, int page, int pageSize);
        //获取印章库所属平台列表
        void getPlatformListUsedSealOfOrg(String orgId);
        //获取CA库所属平台列表
        void getPlatformListUsedCaOfOrg(String orgId);
        //印章/CA名称列表
        void getFilterConditionList(String orgId, String conditionTypes);
    }

    interface IView extends IBaseView {
        /**
         * Receives one page of seal records, matching the page and pageSize passed to
         * getSealRecordList.
         */
        void getSealRecordListSuccess(List<ZZLRecordBean> list);
        void getPlatformListUsedSealOfOrgSuccess(ZZLRecordPlatformFilterBean filterBean);

        /**
         * Each FilterConditionBean is one group of conditions; the requested types arrive as one
         * conditionTypes string.
         */
        void VgetFilterConditionList(List<FilterConditionBean> list);
    }
}
