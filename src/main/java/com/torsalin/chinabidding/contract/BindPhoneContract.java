/*
 * Declares the presenter requests for binding a phone number: fetching an image captcha, checking
 * it, sending an SMS code and registering. sendPhoneCheckCode takes a captchaSuccessId along with
 * the phone number and area code. Registration delivers a UserInfoBean, and the view also declares
 * loginFailed with an ApiException.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

/**
 * 绑定手机号与注册
 */
public interface BindPhoneContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void sendPhoneCheckCode(String telephoneNum, String areaCode, String captchaSuccessId);

        void getVerificationCode();

        /**
         * Sends the login type, a token, the device UUID, name and version, and the phone number,
         * SMS code and area code.
         */
        void personalRegister(String loginType, String token, String telephoneNum, String checkCode, String deviceUUID,
                              String deviceName, String version, String areaCode);

        void checkVerificationCode(String codeId, String xpos);
    }

    // View接口
    interface IView extends IBaseView {

        void VsendPhoneCheckCode();

        void getVerificationCodeSuccess(VerificationCodeBean mBean);

        void VpersonalRegister(UserInfoBean bean);

        void loginFailed(ApiException e);

        void checkVerificationCodeSuccess(CheckVerificationCodeBean bean);

        void checkVerificationCodeError();
    }
}
