package com.torsalin.chinabidding.zzl.mvp.contract;

import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

import java.util.List;

/**
 * @description: ZZL 管理员权限
 */
public interface ZZLAdminPermissionContract {
    /**
     * Contract between the admin-permission screen and its presenter. Every request takes an orgId
     * or member id as a string, and each result comes back through one IView callback.
     */
    interface IPresenter extends IBasePresenter {
        //获取管理员权限列表
        void getFilterConditionList(String orgId);
        //授权 修改授权信息
        void legalChangedOrgManager(String orgId, String newUserId, String powerList);

        /**
         * Saves the chosen permission roles for one member. powerList holds the selected role ids as
         * a single string.
         */
        void updateManagerPowerList(String orgId, String powerList);

        /**
         * Loads the permissions the member already holds, so the list can show them as selected.
         */
        void getManagerPowerList(String orgId);
    }

    /**
     * Success callbacks run only after the request has passed the shared result handling. Failures
     * reach the view as toasts instead.
     */
    interface IView extends IBaseView {
        /**
         * Receives only the inner option list of the permission condition group, not the whole
         * FilterConditionBean.
         */
        void getFilterConditionListSuccess(List<FilterConditionBean.ListBean> list);

        void legalChangedOrgManagerSuccess();

        void updateManagerPowerListSuccess();

        void getManagerPowerListSuccess(List<FilterConditionBean.ListBean> list);
    }
}
