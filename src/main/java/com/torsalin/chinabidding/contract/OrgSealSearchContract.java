/*
 * Searches passed sign audit records and deletes a seal authorize apply record by applyId.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

public interface OrgSealSearchContract {

    public interface IView extends IBaseView{
        /**
         * Takes no argument, so it can only report that the delete finished.
         */
        void VsetSealAuthorizeApplyDelete();
        void VgetSignAuditInfoPassList(List<SignAuditBean> list);
    }

    public interface IPresenter extends IBasePresenter{
        void setSealAuthorizeApplyDelete(String applyId);
        /**
         * Paged by page and pageSize; the matching view callback takes SignAuditBean items.
         */
        void getSignAuditInfoPassList(int page, int pageSize, String bsNumber, String creditCodeOrIdcard, String sealToOrgId,String field1);
    }
}
