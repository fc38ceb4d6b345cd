/*
 * Declares the login and registration requests: exchanging a third-party code for a token, sending
 * and checking an SMS code, registering with a phone and fetching a verification code. The view
 * splits most outcomes into success and error methods, and the token error and login failure
 * methods take an ApiException.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

public interface LoginContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * loginType chooses the flow; code comes from the third-party authorization.
         */
        void getOauthToken(String loginType, String code, String deviceUUID, String deviceName, String version);

        /**
         * captchaSuccessId is passed along with the phone and area code.
         */
        void sendPhoneCheckCode(String telephoneNum, String areaCode, String captchaSuccessId);

        /**
         * Checks phone and code as Strings; the view declares checkVerificationCodeSuccess with a
         * CheckVerificationCodeBean and checkVerificationCodeError with nothing.
         */
        void checkVerificationCode(String phone, String code);

        /**
         * Takes eight Strings; deviceUUID, deviceName and version appear in the same order as in
         * getOauthToken.
         */
        void personalRegister(String loginType, String token, String telephoneNum, String checkCode, String deviceUUID, String deviceName, String version, String areaCode);

        void getVerificationCode();
    }

    // View接口
    interface IView extends IBaseView {

        void getOauthTokenSuccess(UserInfoBean userInfoBean);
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
