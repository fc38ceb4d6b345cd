/*
 * Declares a model that fetches an OrgDetailsBean by id and deletes an uncertified org, yielding a
 * StatusBean. The view has matching callbacks, the delete callback taking no data.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.StatusBean;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgApprovalInfoContract {
    interface Model extends IModel {
        Flowable<OrgDetailsBean> getOrgInfoByOrgId(String orgCode);
        Flowable<StatusBean> deleteUncertifiedOrg(String orgId);
    }

    interface View extends IView {
        void vGetOrgInfoByOrgId(OrgDetailsBean data);
        void vDeleteUncertifiedOrg();
    }
}
