/*
 * Declares requests for confirming an identity: checking a transaction password, checking a user's
 * payment status, sending signing data, looking up a platform by code and sending an exit notice
 * for a QR code bean. The view adds no methods, only four int request codes.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

public interface IdentityAffirmContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void verificationTransactionPassword(String organizationId, String telephoneNum, String password);
        void checkUserPayStatus(String userId, String orgId);
        /**
         * Takes thirteen Strings, including the signature, public certificate and algorithm
         * values, in a fixed order that each caller must match.
         */
        void appSetSignInfoToAppService(String telephoneNum, String certSn, String signOriVal, String signatureValue,
                                                   String pubCert, String algorithm, String TId, String platformCode, String orgId,
                                                   String userId, String caOrgType, String PaySenceCode, String eBidCode);
        void getPlatformByCode(String code);
        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String userId);
    }

    // View接口
    interface IView extends IBaseView {

        /**
         * Codes 1101 to 1104 follow the same order as the first four presenter methods.
         */
        int verificationTransactionPassword = 1101;
        int checkUserPayStatus = 1102;
        int appSetSignInfoToAppService = 1103;
        int getPlatformByCode = 1104;

    }
}
