/*
 * Changes the certificate bound to an account after a QR code scan. initView copies the platform
 * user id, org code and user type from the scanned QR bean. When setToAppService receives a
 * signature value, those fields go to the binding presenter with the certificate data and the
 * phone number from shared preferences. A CODE_301 response shows a success toast and closes the
 * screen.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import cfca.mobile.constant.CFCAPublicConstant;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.presenter.ca.CaBindingPresenter;

/**
 * 扫码变更证书
 *
 */
@Route(path = "/zzhl/CaBindingActivity")
public class CaBindingActivity extends BaseSelectCaActivity {

    /**
     * 平台用户Id
     */
    private String platformUserId;
    /**
     * 平台企业代码
     */
    private String platformOrgCode;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * Built in initPresenter and used by setBindingInfo and httpRequestSucceed.
     */
    private CaBindingPresenter bindingPresenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        bindingPresenter = new CaBindingPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads qrCodeBean after super.initView, which this code relies on to have filled it.
        platformUserId = qrCodeBean.platformUserId;
        platformOrgCode = qrCodeBean.platformOrgCode;
        userType = qrCodeBean.userType;
    }

    @Override
    public void setToAppService(String signatureValue) {
        setBindingInfo(signatureValue);
    }

    private void setBindingInfo(String signatureValue) {
        // The phone number is read from the shared preference "sp_user_phone". A fixed "01" is
        // sent, and the algorithm label is "SM2" for an SM2 certificate and "RSA" otherwise.
        bindingPresenter.appSetBindingInfoToAppService(SPUtils.getString(context, "sp_user_phone"), signCert.getSerialNumber(),
                signOriVal, signatureValue, signCert.getCertEncode(), TId, platformCode,userId,caOrgType,orgId, platformUserId, platformOrgCode, "01", userType,
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                certAdapter.getCaType(),certAdapter.getCaBean().algorithmType,roamCertType);
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        // Responses other than CODE_301 get only the base-class handling.
        if (requestCode == bindingPresenter.CODE_301){
            showToast(R.string.successful_operation);
            succeedToastBack();
        }
    }
}
