package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

import java.util.List;

/**
 * Scan-to-authorize flow. It extends the sweep contract, so the base sweep view and presenter
 * methods are also part of it.
 */
public interface ScanAuthContract {
    public interface IView extends BaseSweepContract.IView{
        void getShareRegisterInfoSuccess(ShareRegisterAuthBean result);
        /**
         * This is the only failure callback without a message, so the view must supply its own
         * text.
         */
        void getShareRegisterInfoFail();
        void setShareLoginInfoSuccess();
        void authPlatformDetailSuccess(List<ScanAuthDetailBean> result);
        /**
         * Failure hands back the error text, while success through
         * VverificationTransactionPassword carries nothing.
         */
        void verificationTransactionPasswordFailed(String e);
        void VverificationTransactionPassword();
    }

    public interface IPresenter extends BaseSweepContract.IPresenter{
        void getShareRegisterInfo(String shareUserId,String tsUserId, String tsOrgId,String thirdPartyUserId);
        /**
         * The long argument list travels in this order: user, identity, platform, token, then
         * corporate details.
         */
        void setShareLoginInfo(String tsUserId, String encryptData, String tsOrgId, String name, String idType, String idNum, String tradingPlatformCode, String tradingPlatformId,
                               String tradingPlatformName,String accessToken,String esUserId,String creditCode,String corporateName,String corporateCardType,String corporateCardID,String corporateCardFile);
        void authPlatformDetail(String tradingPlatformId,String tsUserId);
        void verificationTransactionPassword(String userId,String oldTransactionPassword,String code);

        /**
         * Tells the app server that the scan session is ending, using the scanned code data.
         */
        void setExitNoticeToAppServer(QRCodeBean qrCodeBean);

    }
}
