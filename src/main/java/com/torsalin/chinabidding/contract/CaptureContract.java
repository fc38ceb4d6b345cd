/*
 * Declares the requests a scan screen makes after reading a QR code and the callbacks that report
 * them. Several requests take the code's TId together with a platform code, and some take an
 * isCommon flag. The platform and term status callbacks deliver their bean together with an org
 * id, an org name and a person flag. A failed platform lookup arrives as a plain message through
 * getPlatformFailed.
 */
package com.torsalin.chinabidding.contract;

import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.response.HttpResult;

/**
 * 扫一扫：解析二维码并按其业务类型分发
 */
public interface CaptureContract {

    // Presenter接口
    interface IPresenter extends IBasePresenter {

        void setQRCodeIsScaned(String TId, String QRCodeType);

        void getOrgUserInfo(String tId);

        void getUserOrgInfoByOrgCode(String platformCode, String tId);

        void analysisQRCode(String paramValue);

        void addVisit(String orgCode);

        void getCaBelongInfoByCertSn(String certSn, String platformCode);

        void setDecryptUserInfo(String QRCodeType, String TId, String loginUserType, String orgCode, String idCard);

        /**
         * Takes the same five arguments, in the same order, as getPlatformByCode.
         */
        void selectScanPlatformTermStatus(String platformCode, String TId, boolean isCommon, String serviceCode,
                                          String userId);

        void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String exitCallBackType);

        void getPlatformByCode(String platformCode, String TId, boolean isCommon, String serviceCode, String userId);

        void checkLaunchLicense(String licenseId);

        /**
         * Takes a SupportPlatformBean and a boolean of the same types that getOrgInfoByIdSuccess
         * delivers beside the OrgDetailsBean.
         */
        void getOrgInfoByOrgId(String orgId, SupportPlatformBean supportPlatformBean, boolean isCommon);
    }

    // View接口
    interface IView extends IBaseView {

        void VgetOrgUserInfo(OrgDetailsBean bean);

        /**
         * Argument-free failure counterpart of VgetOrgUserInfo.
         */
        void VgetOrgUserInfoError();

        void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean bean, boolean isPerson, String orgId,
                                                 String orgName);

        void getPlatformByCodeSuccess(SupportPlatformBean bean, String orgId, boolean isPerson, String orgName);

        void getPlatformFailed(String errorMsg);

        /**
         * result 为 null 时表示校验请求失败
         */
        void checkLaunchLicense(HttpResult.HeaderBean result);

        void getOrgInfoByIdSuccess(OrgDetailsBean orgDetails, SupportPlatformBean supportPlatform, boolean isPerson);
    }
}
