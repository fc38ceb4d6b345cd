/*
 * Binding variant of the certificate selection screen. initView copies the platform user ID,
 * platform organisation code and user type from the scanned QR code. setToAppService sends them
 * with the signature and signing certificate through CaBindingPresenter, and event 301 in
 * httpRequestSucceed shows success and closes the screen.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import cfca.mobile.constant.CFCAPublicConstant;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.presenter.ca.CaBindingPresenter;

@Route(path = "/zzhl/CaBindingV1Activity")

public class CaBindingV1Activity extends BaseSelectCaV1Activity {

    /**
     * Sends the binding request. Its result is read through handleEvent.
     */
    private CaBindingPresenter bindingPresenter;

    //用户在子平台中的平台唯一编号
    private String platformUserId;

    //平台机构的编号
    private String platformOrgCode;

    //账户类型
    private String userType;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The activity is both the context and the contract view.
        bindingPresenter = new CaBindingPresenter(this,this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Reads from qrCodeBean, so the QR code must already be parsed by the time initView runs.
        platformUserId = qrCodeBean.platformUserId;
        platformOrgCode = qrCodeBean.platformOrgCode;

        userType = qrCodeBean.userType;
    }

    @Override
    public void setToAppService(String signedData) {
        setBindingInfo(signedData);
    }

    private void setBindingInfo(String signedData) {
        // The vendor type sent here is the inherited caOrgType, not certAdapter.getCaOrgType().
        // The certificate type is always "01". The algorithm is "SM2" for an SM2 certificate and
        // "RSA" otherwise.
        bindingPresenter.appSetBindingInfoToAppService(
                SPUtils.getString(context, "sp_user_phone") //手机号
                , signCert.getSerialNumber()
                , signOriVal
                , signedData
                , signCert.getCertEncode()
                , TId
                , platformCode
                , userId
                , caOrgType
                , orgId
                , platformUserId //用户在子平台中的平台唯一编号
                , platformOrgCode //平台机构的编号
                , "01" //证书类型,写死
                , userType
                , signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA"
                , certAdapter.getCaType()
                , certAdapter.getCaBean().algorithmType //算法
                ,roamCertType
        );
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object obj) {
        super.httpRequestSucceed(requestCode, obj);
        // Only event 301 shows the success toast and closes the screen.
        switch (bindingPresenter.handleEvent(requestCode)) {
            case 301:
                showToast(R.string.successful_operation);
                succeedToastBack();
                break;
            default:
                break;
        }
    }

}
