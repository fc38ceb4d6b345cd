/*
 * Share-register variant of the certificate selection screen. It builds the same setShareLoginInfo
 * request as the scan-authorisation screen, but sends it through CAShareRegisterPresenter. Success
 * is detected in httpRequestSucceed, where event 301 shows a toast and closes the screen.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import cfca.mobile.constant.CFCAPublicConstant;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.presenter.ca.CAShareRegisterPresenter;

import java.util.List;

@Route(path = "/zzhl/CAShareRegisterV1Activity")

public class CAShareRegisterV1Activity extends BaseSelectCaV1Activity{

    /**
     * Sends the share login request. Its outcome is read through handleEvent in
     * httpRequestSucceed.
     */
    private CAShareRegisterPresenter presenter;

    //账号类型 01个人，02单位
    private boolean loginUserType;

    public String loginCertType;

    /**
     * Taken from the bundle_select_type extra and passed on unchanged. It is null when the extra
     * is absent.
     */
    private String selectType;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The activity acts as both context and view for the presenter.
        presenter = new CAShareRegisterPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // A missing loginUserType extra reads as false and is sent as "02".
        loginUserType = bundle.getBoolean("loginUserType");
        selectType = bundle.getString("bundle_select_type");
    }

    @Override
    public void getPlatformByCodeDispose(SupportPlatformBean supportPlatformBean) {
        super.getPlatformByCodeDispose(supportPlatformBean);
    }

    @Override
    public void setToAppService(String signedData) {
        setLoginInfo(signedData);
    }

    private void setLoginInfo(String signedData) {
        // The algorithm is "SM2" only when the certificate type equals the SM2 constant, otherwise
        // "RSA". "14" marks the signing certificate. dataType comes from the scanned QR code.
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
                ,roamCertType //互认证书类型
        );
    }

    /**
     * Same list choice and label as the base class.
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
    public void httpRequestSucceed(int requestCode, Object obj) {
        super.httpRequestSucceed(requestCode, obj);
        // Only event 301 counts as success here. Other events are left to the base handling.
        switch (presenter.handleEvent(requestCode)) {
            case 301:
                showToast(R.string.successful_operation);
                succeedToastBack();
                break;

            default:
                break;
        }
    }

}
