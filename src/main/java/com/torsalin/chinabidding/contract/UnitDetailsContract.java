/*
 * Declares the view and presenter sides of the organization details screen. The presenter methods
 * take only String ids such as orgId and currentUserId and return void, so they hand back no data
 * directly. The view methods accept the beans or bean lists, one type per method.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ApplyAdminStatusBean;
import com.torsalin.chinabidding.app.bean.ApplyCaListBean;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;

import java.util.List;

/**
 * Description : 单位详细信息
 */

public interface UnitDetailsContract {
    public interface IView extends IBaseView {
        /**
         * Takes no argument, so it carries nothing beyond the fact that it was called.
         */
        void VexitDepartGroup();

        void VgetOrgMemberListInfo(List<OrgMemberListBean> list);

        void getManagerApplicationStatusSuccess(ApplyAdminStatusBean bean);

        void VgetTaskListCount(TaskCountBean bean);

        void VgetApplyCaList(List<ApplyCaListBean> list);

        void VgetAuthorizedPlatformList(List<AuthorizedPlatformBean> list);

        void VfetchOrgInfo(FetchOrgBean bean);
    }
    public interface IPresenter extends IBasePresenter {
        /**
         * Argument order is orgId then currentUserId, the reverse of getOrgMemberListInfo; all are
         * Strings, so a swapped pair still compiles.
         */
        void exitDepartGroup(String orgId, String currentUserId);

        void fetchOrgInfo(String orgId);

        void getOrgMemberListInfo(String currentUserId, String orgId);

        /**
         * isFromPay is a String rather than a boolean, and the interface fixes no format for it.
         */
        void getApplyCaList(String currentUserId, String orgId, String isFromPay);

        void getManagerApplicationStatus(String currentUserId);

        void getTaskListCount(String orgId, String currentUserId);

        void getAuthorizedPlatformList(String orgId, String currentUserId);

        /**
         * Has the same single orgId parameter as fetchOrgInfo, so the two differ by name only.
         */
        void getOrgInfo(String orgId);
    }
}
