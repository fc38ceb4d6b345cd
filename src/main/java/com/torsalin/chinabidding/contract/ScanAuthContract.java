/*
 * Builds scan authorization on BaseSweepContract's view and presenter rather than directly on
 * IBaseView and IBasePresenter. The presenter fetches share register info and platform detail,
 * submits a share login with certificate and signature values, checks the transaction password,
 * and sends an exit notice built from a QRCodeBean. Four of the five presenter requests have view
 * callbacks, and the register fetch and the password check also have failure callbacks.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;

import java.util.List;

public interface ScanAuthContract {
    public interface IView extends BaseSweepContract.IView{
        void getShareRegisterInfoSuccess(ShareRegisterAuthBean result);
        void getShareRegisterInfoFail();
        void setShareLoginInfoSuccess();
        void authPlatformDetailSuccess(List<ScanAuthDetailBean> result);
        void verificationTransactionPasswordFailed(String e);
        void VverificationTransactionPassword();
    }

    public interface IPresenter extends BaseSweepContract.IPresenter{
        void getShareRegisterInfo(String TId,String platformCode, String loginUserType,String orgId);
        void setShareLoginInfo(String TId, String orgId, String platformCode, String caOrgType, String certSn, String signOriVal, String signatureValue, String pubCert,
                               String algorithm,String loginUserType,String caType,String operationType,String algorithmType,String dataType,String selectedList,String roamCert);
        void authPlatformDetail(String platformCode,String loginUserType);
        void verificationTransactionPassword(String userId,String oldTransactionPassword,String code);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean);

    }
}
