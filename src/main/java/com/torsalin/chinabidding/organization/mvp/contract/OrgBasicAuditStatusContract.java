/*
 * Same shape as the approval info contract: the model fetches OrgDetailsBean by id and deletes an
 * uncertified org, yielding a StatusBean. The view's delete callback receives nothing.
 */
package com.torsalin.chinabidding.organization.mvp.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.organization.bean.StatusBean;

import io.reactivex.rxjava3.core.Flowable;

public interface OrgBasicAuditStatusContract {
    interface View extends IView {
        void vGetOrgInfoByOrgId(OrgDetailsBean data);
        void vDeleteUncertifiedOrg();
    }

    interface Model extends IModel {
        Flowable<OrgDetailsBean> getOrgInfoByOrgId(String orgCode);
        Flowable<StatusBean> deleteUncertifiedOrg(String orgId);
    }
}
