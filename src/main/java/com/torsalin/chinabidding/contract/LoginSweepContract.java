/*
 * Extends BaseSweepContract's presenter and view with a login flow: checking a transaction
 * password, checking whether a user is bound to an organization, sending login signing data, and
 * sending an exit notice for a QR code bean with an error message.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

import java.util.List;

public interface LoginSweepContract {

    // Presenter接口
    interface IPresenter  extends BaseSweepContract.IPresenter {

        void verificationTransactionPassword(String organizationId, String password, String flowType);

        void getOrgListInfoByUserIdIsBind(String userId, String organizationId);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String errMsg);

        /**
         * Takes twelve Strings in a fixed order; compared with IdentityAffirmContract's signing
         * call it adds loginUserType and caType and has no algorithm.
         */
        void appSetLoginInfoToAppService(String telephoneNum, String certSn, String signOriVal, String signatureValue,
                                                   String pubCert, String TId, String platformCode, String userId, String caOrgType,
                                                   String orgId, String loginUserType, String caType);
    }

    // View接口
    interface IView   extends BaseSweepContract.IView {

        /**
         * Codes 11 and 13 are the request codes for the password check and the login-info send.
         */
        int verificationTransactionPassword = 11;
        int appSetLoginInfoToAppService = 13;

        void VappSetLoginInfoToAppService();

        void VverificationTransactionPassword();

        void VgetOrgListInfoByUserIdIsBind(List<OrgDetailsBean> orgDetailsBeanList);
    }
}
