/*
 * Declares listing seal authorization records with filters and deleting one authorization
 * application. The list arrives as SignAuditBean items through VgetSignAuditInfoPassList, and a
 * deletion is confirmed through the argument-free VsetSealAuthorizeApplyDelete.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * 印章授权记录：列表与删除授权申请
 */
public interface AuthorizeRecordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * Every filter besides page and pageSize is a string, including the sign time range, audit
         * status and expiry.
         */
        void getSignAuditInfoPassList(int page, int pageSize, String sealToOrgId, String sealAuthorizeApplyId, String orgId,
                                      String sealType, String field1, String signTimeType, String signStartTime,
                                      String signEndTime, String auditStatus, String expire);

        void setSealAuthorizeApplyDelete(String id);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetSignAuditInfoPassList(List<SignAuditBean> mlist);

        void VsetSealAuthorizeApplyDelete();
    }
}
