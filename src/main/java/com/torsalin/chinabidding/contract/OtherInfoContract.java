/*
 * Looks up one user's personal info: getPersonalInfo takes a userId, and the view callback
 * VgetPersonalInfo receives a UserInfoBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;

public interface OtherInfoContract {

    public interface IView extends IBaseView {
        void VgetPersonalInfo(UserInfoBean userInfoBean);
    }

    public interface IPresenter extends IBasePresenter {
        void getPersonalInfo(String userId);
    }
}
