/*
 * Declares certificate password operations. Each request has a view callback with the same name
 * prefixed by V, and all of these callbacks take no data except VmobileVerification, which
 * receives a mobileVerifyId.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 证书密码：设置、校验、修改、找回（短信验证）
 */
public interface CertPasswordContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        /**
         * Setting the password needs the certificate serial number and signed data along with the
         * new password.
         */
        void setTransactionPassword(String token, String certSn, String signData, String password);

        void verificationTransactionPassword(String token, String signData, String password);

        void updateUserPassword(String token, String oldPassword, String telephoneNum, String password,
                                String newPassword);

        void sendPhoneCheckCode(String phoneNumber);

        /**
         * Resetting takes the SMS phoneCode and a signMsg along with the user name and new
         * password.
         */
        void updateResetPassword(String token, String userName, String phoneCode, String password, String signMsg);

        void mobileVerification(String phoneNumber, String checkCode);
    }

    // View接口
    interface IView extends IBaseView {

        void VsetTransactionPassword();

        void VverificationTransactionPassword();

        void VupdateUserPassword();

        void VsendPhoneCheckCode();

        void VupdateResetPassword();

        void VmobileVerification(String mobileVerifyId);
    }
}
