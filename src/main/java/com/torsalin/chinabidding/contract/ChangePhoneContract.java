/*
 * Declares sending an SMS code and changing the phone number. modifyPhone takes the old and new
 * number, the code, a mobileVerifyId and an area code, and both callbacks report completion only.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;

/**
 * 更换手机号
 */
public interface ChangePhoneContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void sendPhoneCheckCode(String phone, String userToken);

        void modifyPhone(String userToken, String phone, String newPhone, String checkCode, String mobileVerifyId,
                         String areaCode);
    }

    // View接口
    interface IView extends IBaseView {

        void VsendPhoneCheckCode();

        void VmodifyPhone();
    }
}
