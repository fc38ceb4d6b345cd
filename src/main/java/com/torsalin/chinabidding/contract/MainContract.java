/*
 * Declares four main-screen requests: departListAsLegalInfo, personal info, a task check and
 * unread message counts, with view methods taking the task count, unread counts and organization
 * list.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;

import java.util.List;

public interface MainContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void departListAsLegalInfo();

        /**
         * Takes no userId, unlike MyContract's getPersonalInfo(String).
         */
        void getPersonalInfo();

        void whetherExistsTask();

        void getUserAllMessageUnreadNum(String userId);
    }

    // View接口
    interface IView extends IBaseView {

        void whetherExistsTaskSuccess(TaskCountBean taskCountBean);

        /**
         * Same signature as HomeContract's view method, so one class can implement both views.
         */
        void VgetUserAllMessageUnreadNum(UserMessageNumberBean userMessageNumberBean);

        void departListAsLegalInfoSuccess(List<OrgDetailsBean> orgDetailsBeanList);
    }
}
