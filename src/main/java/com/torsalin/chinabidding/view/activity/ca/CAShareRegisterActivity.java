/*
 * Registers and binds a certificate on a shared public-service platform. initView reads the user
 * type and the selection source from the launching bundle, and screeningOfCertificate narrows the
 * offered certificates to the personal or the unit list. When setToAppService receives a signature
 * value, setLoginInfo sends the signing certificate, the original text and the signature through
 * the presenter. A CODE_301 response then shows a success toast and closes the screen.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import cfca.mobile.constant.CFCAPublicConstant;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.presenter.ca.CAShareRegisterPresenter;

import java.util.List;

/**
 * 公共服务注册绑定证书
 */
@Route(path = "/zzhl/CAShareRegisterActivity")
public class CAShareRegisterActivity extends BaseSelectCaActivity {

    /**
     * 登录用户类型 个人(true)/单位(false)
     */
    private boolean loginUserType;
    /**
     * 登录证书类型
     */
    public String loginCertType;
    /**
     * 证书选择来源类型
     */
    private String selectType;

    /**
     * Created in initPresenter and needed by both setLoginInfo and httpRequestSucceed, so
     * initPresenter must run before either.
     */
    private CAShareRegisterPresenter presenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new CAShareRegisterPresenter(this,this);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing key gives false, so the user is then treated as a unit and sent as "02" in
        // setLoginInfo.
        loginUserType = bundle.getBoolean("loginUserType");
        selectType = bundle.getString("bundle_select_type");
    }

    @Override
    public void getPlatformByCodeDispose(SupportPlatformBean bean) {
        // Only delegates to the base class and adds nothing here.
        super.getPlatformByCodeDispose(bean);
    }

    @Override
    public void setToAppService(String signatureValue) {
        setLoginInfo(signatureValue);
    }

    /**
     * 注册绑定
     * @param signatureValue 签名值
     */
    private void setLoginInfo(String signatureValue){
        // The algorithm label follows the certificate type: the SM2 constant gives "SM2" and any
        // other type gives "RSA". loginUserType true maps to "01" and false to "02".
        presenter.setShareLoginInfo(TId,orgId,platformCode, certAdapter.getCaOrgType(),signCert.getSerialNumber(),
                signOriVal,signatureValue,signCert.getCertEncode(),signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2)?"SM2":"RSA",
                loginUserType ? "01" : "02",certAdapter.getCaType(),
                "14",certAdapter.getCaBean().algorithmType,qrCodeBean.dataType,selectType,roamCertType);
    }

    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean bean) {
        List<CaBean> certlist;
        // isPerson picks both the label and the list. The bean's list is returned as it is, so a
        // null field there yields null.
        if (isPerson) {
            certType.setText("个人证书");
            certlist = bean.personalCertList;
        } else {
            certType.setText("单位证书");
            certlist = bean.orgAvailableCertList;
        }
        return certlist;
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        // Other request codes get only the base-class handling.
        if (requestCode == presenter.CODE_301){
            showToast(R.string.successful_operation);
            succeedToastBack();
        }
    }
}
