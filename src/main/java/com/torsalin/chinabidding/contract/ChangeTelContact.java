/*
 * Declares view callbacks only, with no presenter interface: success and failure for fetching an
 * image captcha and for checking it. The successes carry a VerificationCodeBean and a
 * CheckVerificationCodeBean.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

/**
 * 更换新手机号：图形验证码的获取与校验
 */
public interface ChangeTelContact {

    // View接口
    interface IView extends IBaseView {

        void getVerificationCodeSuccess(VerificationCodeBean mBean);

        void getVerificationCodeError();

        void checkVerificationCodeSuccess(CheckVerificationCodeBean mExtraBean);

        void checkVerificationCodeError();
    }
}
