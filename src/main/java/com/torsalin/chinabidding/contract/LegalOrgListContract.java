/*
 * Declares a no-argument departListAsLegalInfo request whose view success method takes a list of
 * OrgDetailsBean, and a branch request by departId whose success callback carries no data.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

public interface LegalOrgListContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void departListAsLegalInfo();

        void branchInfoOrg(String departId);
    }

    // View接口
    interface IView extends IBaseView {

        void departListAsLegalInfoSuccess(List<OrgDetailsBean> orgDetailsBeanList);

        void branchInfoOrgSuccess();
    }
}
