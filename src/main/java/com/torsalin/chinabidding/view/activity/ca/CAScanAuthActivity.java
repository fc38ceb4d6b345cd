/*
 * Scan-to-login screen built on the base selection flow. initView reads the user type and select
 * type from the launch bundle. After the base class signs, setToAppService sends the share-login
 * information through ScanAuthPresenter. The success callback shows a toast and goes back, and the
 * other contract callbacks take no action.
 */
package com.torsalin.chinabidding.view.activity.ca;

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
 * 扫一扫登录
 *
 */
public class CAScanAuthActivity extends BaseSelectCaActivity implements ScanAuthContract.IView {

    public String loginCertType;
    private String selectType;
    private boolean loginUserType;
    /**
     * This is a second presenter, created next to the base class presenter that
     * super.initPresenter sets up.
     */
    private ScanAuthPresenter presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new ScanAuthPresenter ( this, this );
    }

    @Override
    protected void initView() {
        super.initView();
        loginUserType = bundle.getBoolean("loginUserType");
        // selectType is passed unchanged as a login parameter.
        selectType = bundle.getString("bundle_select_type");
    }

    @Override
    public void getPlatformByCodeDispose(SupportPlatformBean supportPlatformBean) {
        super.getPlatformByCodeDispose ( supportPlatformBean );
    }

    @Override
    public void setToAppService(String signValue) {
        setLoginInfo(signValue);
    }

    /**
     * 扫码登录
     */
    private void setLoginInfo(String signValue) {
        //  设置登录信息，用于鉴权
        presenter.setShareLoginInfo (
                TId, orgId, platformCode, certAdapter.getCaOrgType(), signCert.getSerialNumber(),
                signOriVal, signValue, signCert.getCertEncode(), signCert.getCertType().equals( CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                loginUserType ? "01" : "02", certAdapter.getCaType(),"14", certAdapter.getCaBean().algorithmType, qrCodeBean.dataType, selectType,
                roamCertType );
    }

    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean bean) {
        List<CaBean> certsList;
        if (isPerson) {
//          获取个人证书列表
            certType.setText("个人证书");
            certsList = bean.personalCertList;
        } else {
//          获取单位证书列表
            certType.setText("单位证书");
            certsList = bean.orgAvailableCertList;
        }
        return certsList;
    }

    @Override
    public void getPlatformFailed(String message) {

    }

    @Override
    public void VverificationTransactionPassword() {

    }

    @Override
    public void verificationTransactionPasswordFailed(String message) {

    }

    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean bean) {

    }

    @Override
    public void getShareRegisterInfoFail() {

    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean bean) {

    }

    @Override
    public void setShareLoginInfoSuccess() {
        // Reached when the share-login request succeeds. It shows the success toast before going
        // back.
        showToast(R.string.successful_operation);
        succeedToastBack();
    }

    @Override
    public void authPlatformDetailSuccess(List<ScanAuthDetailBean> bean) {

    }

    @Override
    public void selectScanPlatformTermStatusSuccess(CheckUserApplyPayStatusBean bean, boolean flag) {

    }
}
