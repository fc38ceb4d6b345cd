package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;

/**
 * 扫码共享注册授权
 */
public interface ShareRegisterAuthContract {

    // Presenter接口
    interface IPresenter extends BaseSweepContract.IPresenter {

        void verificationTransactionPassword(String userId, String caUserId, String passWord);

        void setShareLoginInfo(String userId, String p, String iMAC, String iMEI, String iMSI, String ip, String lat,
                               String lng, String machineCode, String outerNetIP, String port, String softVerId,
                               String authToken, String token, String um);

        void getShareRegisterInfo(String userId, String figureCode);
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
