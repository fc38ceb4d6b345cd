/*
 * Declares three requests, personal info by user, a legal organization count, and user
 * certification by organization, each with a view method taking its bean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.LegalOrgCountBean;
import com.torsalin.chinabidding.app.bean.UserCertificationBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;

public interface MyContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void getPersonalInfo(String userId);

        /**
         * Takes no arguments, so the implementation has to find the user or organization on its
         * own.
         */
        void getLegalOrgCount();

        void getUserCertification(String organizationId);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetPersonalInfo(UserInfoBean userInfoBean);

        void getLegalOrgCountSuccess(LegalOrgCountBean legalOrgCountBean);

        void VgetUserCertification(UserCertificationBean userCertificationBean);
    }
}
