/*
 * Declares a paged, filtered list of certificate usage records as CertRecordBean items, and the
 * filter choices for a platform code as FilterConditionBean items.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 证书使用记录与筛选条件
 */
public interface CertRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * Takes the same twelve parameters as CertOperationRecordListContract.getCaRecordList,
         * which adds certSn at the end.
         */
        void getCaRecordList(int page, int pageSize, String orgId, String userId, String caOrgType,
                             String startTime, String endTime, String platformName, String operationType,
                             String caType, String algorithmType, String scopeType);

        void getFilterConditionList(String platformCode);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetCaRecordList(List<CertRecordBean> mList);

        void VgetFilterConditionList(List<FilterConditionBean> list);
    }
}
