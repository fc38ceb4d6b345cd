/*
 * Declares one request that fetches PersonalComplete data for a userId and one view method that
 * receives it as a PersonalCompleteBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface IdentityManageContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {


        void getPersonalComplete(String userId);

    }

    // View接口
    interface IView extends IBaseView {

        void VgetPersonalComplete(PersonalCompleteBean personalCompleteBean);

    }
}
