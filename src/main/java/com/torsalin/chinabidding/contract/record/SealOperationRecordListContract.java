/*
 * Contract for a seal-record list screen. The presenter offers two paged queries, and the view has
 * one callback that takes a list of SealRecordBean.
 */
package com.torsalin.chinabidding.contract.record;

import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface SealOperationRecordListContract {
    interface IView extends IBaseView {
        void VgetSealRecordList(List<SealRecordBean> result);
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Paging uses page and pageSize; the remaining strings, including the signStartTime to
         * signEndTime range, are filters.
         */
        void getSealRecordList(int page, int pageSize, String orgId, String userId,
                               String sealToOrgId, String field1, String sealAuthorizeApplyId, String signStartTime, String signEndTime,
                               String scopeType,String platformCode);
        /**
         * Paged query keyed by signId, narrowed by a sign time range, a platform code and a
         * free-text searchKey.
         */
        void getSignRecordList(int page, int pageSize, String signId, String signStartTime,
                               String signEndTime, String platformCode, String searchKey);
    }
}
