package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.common.contract.QRCodeBean;

/**
 * 扫码绑定身份：校验证书密码后把绑定信息交给服务端
 */
public interface IdentityBindingContract {

    // Presenter接口
    interface IPresenter extends BaseSweepContract.IPresenter {

        void appSetBindingInfoToAppService(String certificateCurrentTimestamp, String userId, String userRealName,
                                           String userMobilePhone, String userIdCard, String rowId, String pid,
                                           String tid, String certSerialnumber, String certIssuer,
                                           String certSubject, String certValidity, String certValidtiyStart,
                                           String certValidtiyEnd, String certAnotherInfo,
                                           String signatureSerialNumber);

        void verificationTransactionPassword(String userId, String vcUserInUrl, String transactionPwd);

        void setExitNoticeToAppServer(QRCodeBean sweep, String value);
    }

    // View接口
    interface IView extends BaseSweepContract.IView {

        void VappSetBindingInfoToAppService();

        void VverificationTransactionPassword();
    }
}
