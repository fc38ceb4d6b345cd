/*
 * Offers three operations, each keyed by a phone number; cancelUser and sendPhoneCheckCode report
 * completion with no data, while the mobileVerification callback takes a message string.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

public interface PhoneVerificationContract {
    public interface IView extends IBaseView{
        void VcancelUser();
        void VsendPhoneCheckCode();
        void VmobileVerification(String message);
    }

    public interface IPresenter extends IBasePresenter{
        void cancelUser (String phone);
        void sendPhoneCheckCode (String phone,String type);
        void mobileVerification (String phone,String checkCode,String type);
    }
}
