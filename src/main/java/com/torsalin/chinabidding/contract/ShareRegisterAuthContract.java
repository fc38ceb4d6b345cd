/*
 * Declares share registration authorization after a scan, on top of the platform lookups of
 * BaseSweepContract. getShareRegisterInfo has success and failure callbacks, and setShareLoginInfo
 * has a success callback. The password check has a failure callback with a message and an
 * argument-free success callback.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;

/**
 * 扫码共享注册授权
 */
public interface ShareRegisterAuthContract {

    // Presenter接口
    interface IPresenter extends BaseSweepContract.IPresenter {

        void verificationTransactionPassword(String userId, String caUserId, String passWord);

        /**
         * Passes certificate and signature values, the operation, algorithm and data types, and
         * the selection as a single string, selectedList.
         */
        void setShareLoginInfo(String TId, String orgId, String platformCode, String caOrgType, String certSn, String signOriVal, String signatureValue,
                               String pubCert, String algorithm, String loginUserType, String caType, String operationType,
                               String algorithmType, String dataType, String selectedList);

        void getShareRegisterInfo(String TId, String platformCode);
    }

    // View接口
    interface IView extends BaseSweepContract.IView {

        void setShareLoginInfoSuccess();

        void verificationTransactionPasswordFailed(String message);

        void getShareRegisterInfoSuccess(ShareRegisterAuthBean shareRegisterAuthBean);

        void getShareRegisterInfoFailed();

        void VverificationTransactionPassword();
    }
}
