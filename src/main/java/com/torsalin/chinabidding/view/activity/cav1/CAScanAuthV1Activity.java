/*
 * Scan-authorisation variant of the certificate selection screen. The signature from the base
 * class is sent through ScanAuthPresenter.setShareLoginInfo, together with the signing
 * certificate's serial number, Base64 encoding and algorithm, and the QR code's dataType. Success
 * comes back through setShareLoginInfoSuccess, which shows a toast and closes the screen. The
 * other contract callbacks have empty bodies here.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import cfca.mobile.constant.CFCAPublicConstant;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.contract.ScanAuthContract;
import com.torsalin.chinabidding.presenter.ScanAuthPresenter;

import java.util.List;

/**
 * @Description 扫码授权
 */
public class CAScanAuthV1Activity extends BaseSelectCaV1Activity implements ScanAuthContract.IView {

    /**
     * Handles the shared login request. Its results come back through the ScanAuthContract view
     * methods.
     */
    private ScanAuthPresenter presenter;

    //账号类型 01个人，02单位
    private boolean loginUserType;

    public String loginCertType;

    /**
     * Read from the bundle_select_type extra. It is null when that extra is missing, and is
     * forwarded as is.
     */
    private String selectType;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The activity is both the context and the contract view.
        presenter = new ScanAuthPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // A missing extra reads as false, which is sent as account type "02".
        loginUserType = bundle.getBoolean("loginUserType");
        selectType = bundle.getString("bundle_select_type");
    }

    @Override
    public void getPlatformByCodeDispose(SupportPlatformBean supportPlatformBean) {
        super.getPlatformByCodeDispose(supportPlatformBean);
    }

    /**
     * Failing to look up the platform produces no visible reaction on this screen.
     */
    @Override
    public void getPlatformFailed(String code) {

    }

    @Override
    public void setToAppService(String signData) {
        // signData is the value returned by getSignValue in the base scanOperation.
        setLoginInfo(signData);
    }

    private void setLoginInfo(String signedData) {
        // The algorithm is "SM2" when the signing certificate's type equals the library's SM2
        // constant and "RSA" for any other type. "14" is sent as the fixed signing certificate
        // marker.
        presenter.setShareLoginInfo(
                TId
                , orgId //orgId
                , platformCode //平台编号
                , certAdapter.getCaOrgType() //ca厂商类型
                , signCert.getSerialNumber() //证书序列号
                , signOriVal //原文
                , signedData //签名值
                , signCert.getCertEncode() //证书Base64编码
                , signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA" //算法类型
                , loginUserType ? "01" : "02"
                , certAdapter.getCaType()
                , "14" //签名证书
                ,certAdapter.getCaBean().algorithmType //算法
                ,qrCodeBean.dataType //dataType ,从扫码读取
                ,selectType// select_type
                ,roamCertType
        );
    }


    /**
     * These ScanAuthContract callbacks have empty bodies here.
     */
    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean shareRegisterAuthBean) {

    }

    @Override
    public void getShareRegisterInfoFail() {

    }

    @Override
    public void authPlatformDetailSuccess(List<ScanAuthDetailBean> authDetailBeans) {

    }

    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean termStatusBean, boolean navResultNow) {

    }

    @Override
    public void VverificationTransactionPassword() {

    }

    @Override
    public void verificationTransactionPasswordFailed(String message) {

    }

    /**
     * Same choice and label as the base implementation.
     */
    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean adapterCaTypeListBean) {
        if (isPerson) {
            certType.setText("个人证书");
            return adapterCaTypeListBean.personalCertList;
        }else {
            certType.setText("单位证书");
            return adapterCaTypeListBean.orgAvailableCertList;
        }
    }

    @Override
    public void setShareLoginInfoSuccess() {
        // The only success path of the request sent from setLoginInfo.
        showToast(R.string.successful_operation);
        succeedToastBack();
    }


    /**
     * Empty body; platform details go through getPlatformByCodeDispose instead.
     */
    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean supportPlatformBean) {
    }

}
