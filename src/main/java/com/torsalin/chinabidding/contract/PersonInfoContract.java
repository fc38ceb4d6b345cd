/*
 * Runs two lookups by userId, personal info and personal completeness; each has its own view
 * callback, which receives a UserInfoBean and a PersonalCompleteBean respectively.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;

public interface PersonInfoContract {
    public interface IView extends IBaseView{
        void VgetPersonalInfo(UserInfoBean userInfoBean);
        void VgetPersonalComplete(PersonalCompleteBean personalCompleteBean);
    }

    public interface IPresenter extends IBasePresenter{
        void getPersonalInfo(String userId);
        void getPersonalComplete(String userId);
    }
}
