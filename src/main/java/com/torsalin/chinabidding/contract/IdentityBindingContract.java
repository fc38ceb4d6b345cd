/*
 * Declares binding an identity after a scan, on top of the platform lookups inherited from
 * BaseSweepContract. The binding request carries certificate, signature, platform and organization
 * identifiers, and the password check takes a userId, a phone number and the password. Both report
 * completion through argument-free callbacks prefixed by V.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.common.contract.QRCodeBean;

/**
 * 扫码绑定身份：校验证书密码后把绑定信息交给服务端
 */
public interface IdentityBindingContract {

    // Presenter接口
    interface IPresenter extends BaseSweepContract.IPresenter {

        void appSetBindingInfoToAppService(String telephoneNum, String certSn, String signOriVal,
                                           String signatureValue, String pubCert, String TId, String platformCode,
                                           String userId, String caOrgType, String orgId,
                                           String platformUserId, String platformOrgCode, String bingdingStatus,
                                           String loginUserType, String algorithm,
                                           String caType);

        void verificationTransactionPassword(String userId, String telephoneNum, String password);

        /**
         * Takes the scanned QRCodeBean and one string, like the methods of the same name in
         * CaptureContract and BaseSelectIdentityContract.
         */
        void setExitNoticeToAppServer(QRCodeBean sweep, String value);
    }

    // View接口
    interface IView extends BaseSweepContract.IView {

        void VappSetBindingInfoToAppService();

        void VverificationTransactionPassword();
    }
}
