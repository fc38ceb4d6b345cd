/*
 * Declares a paged, filtered list of certificate operation records, delivered as CertRecordBean
 * items through VgetCaRecordList.
 */
package com.torsalin.chinabidding.contract.record;

import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 证书操作记录列表
 */
public interface CertOperationRecordListContract {

    interface IView extends IBaseView {
        void VgetCaRecordList(List<CertRecordBean> mlist);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * Differs from CertRecordContract.getCaRecordList only by the trailing certSn parameter.
         */
        void getCaRecordList(int page, int pageSize, String orgId, String userId, String caOrgType,
                             String startTime, String endTime, String platformName, String operationType,
                             String caType, String algorithmType, String scopeType, String certSn);
    }
}
