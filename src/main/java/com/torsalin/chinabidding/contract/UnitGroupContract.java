/*
 * Declares the organization group screen's contract. The presenter takes user or org ids, or a
 * whole OrgDetailsBean. The view receives org lists, license authentication, invite status and
 * delete results. IView has no modifier in source but, as an interface member, is implicitly
 * public.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.organization.bean.InviteIntoOrgStatusBean;
import com.torsalin.chinabidding.app.bean.UnitDeleteBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;

import java.util.List;

/**
 * Description : 机构组
 */

public interface UnitGroupContract {
    interface IView extends IBaseView {
        void VgetAllOrgListInfoByUserId(List<OrgDetailsBean> list);

        void showAuthentication(LicenseAuthenticationBean bean);

        /**
         * Receives the OrgDetailsBean along with the status bean; it is the same type
         * getInviteIntoOrgStatus accepts, so the org can travel with its status.
         */
        void getInviteIntoOrgStatusSuccess(InviteIntoOrgStatusBean bean, OrgDetailsBean orgDetailsBean);

        void VdeleteUncertifiedOrg(UnitDeleteBean bean);
    }
    public interface IPresenter extends IBasePresenter {
        void getAllOrgListInfoByUserId(String userId);

        void remindManagerAudit(String orgId);

        void getInviteIntoOrgStatus(OrgDetailsBean orgDetailsBean);

        void loadLicenseAuthentication(String flowNo, String orgId);

        /**
         * orgId comes before userId, and both are Strings, so swapped arguments still compile.
         */
        void deleteUncertifiedOrg(String orgId, String userId);
    }
}
