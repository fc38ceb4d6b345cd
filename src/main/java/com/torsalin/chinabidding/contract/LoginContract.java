package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

/**
 * Contract for login, SMS verification codes and personal registration.
 */
public interface LoginContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * refreshToken applies only to refresh grants; grantType and loginType choose the flow.
         */
        void getOauthToken(String account, String password, String grantType, String loginType, String refreshToken);

        /**
         * ticket is passed along with the phone and grant type.
         */
        void sendPhoneCheckCode(String phone, String grantType, String ticket);

        void checkVerificationCode(String phone, String code);

        void personalRegister(String phoneNo, String phoneCode, String userName, String identityType, String identityId, String password, String confirmPassword, String grantType);

        void getVerificationCode();
    }

    // View接口
    interface IView extends IBaseView {

        void getOauthTokenSuccess(UserInfoBean userInfoBean);
        /**
         * Token errors have their own path, separate from loginFailed.
         */
        void getOauthTokenError(ApiException e);
        void getVerificationCodeSuccess(VerificationCodeBean codeBean);
        void getVerificationCodeError();
        void VsendPhoneCheckCode();
        void checkVerificationCodeSuccess(CheckVerificationCodeBean codeBean);
        void checkVerificationCodeError();
        void VpersonalRegister(UserInfoBean userInfoBean);
        void loginFailed(ApiException e);
    }
}
