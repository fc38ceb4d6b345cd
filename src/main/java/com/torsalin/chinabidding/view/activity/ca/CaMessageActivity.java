/*
 * Signs original text with the selected certificate and submits the signature in two chained
 * requests. getSignValue signs directly for QR type "10" and defers to the base class otherwise.
 * setSignInfo stores the signature and first calls the no-identity presenter. Its CODE_401
 * response triggers the sign request, and that request's CODE_301 response shows a success toast
 * and closes the screen. A separate license path asks for a license message signature, opens a
 * WeChat mini program with the result, and returns home when the matching WXMiniProgramResultEvent
 * arrives.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.presenter.ca.CaNoIdentityPresenter;
import com.torsalin.chinabidding.presenter.ca.CaSignPresenter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证书签名
 *
 */
@Route(path = "/zzhl/CaMessageActivity")
public class CaMessageActivity extends BaseSelectCaActivity implements LicenseContract.IView {

    /**
     * Sends the second request of the chain and the license signature request.
     */
    private CaSignPresenter signPresenter;
    /**
     * Sends the first request of the chain. Its CODE_401 response starts the second.
     */
    private CaNoIdentityPresenter caNoIdentityPresenter;

    /**
     * 印章图片类型
     */
    private String sealImageType;

    /**
     * Both values are kept between the two requests: setSignInfo sets them and the CODE_401 branch
     * reads them. signatureValueList holds the JSON of the QR code's original-text list, or null.
     */
    String signatureValue;
    String signatureValueList;

    @Override
    protected void initView() {
        super.initView();
        sealImageType = qrCodeBean.sealImageType;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        signPresenter = new CaSignPresenter(this, this);
        // Both presenters are needed before setSignInfo or any response arrives.
        caNoIdentityPresenter = new CaNoIdentityPresenter(this,this);
    }

    @Override
    public String getSignValue() throws CodeException {
        // 10版本签名处理
        String signValue = null;
        // For QR type "10", empty original text shows a format-error toast and returns null
        // instead of signing.
        if (StringUtil.sameStr("10", qrCodeType)) {
            if (TextUtils.isEmpty(signOriVal)) {
                showToast(R.string.qrCode_formatError);
                return null;
            }
            // The hash and signature types come from the chosen certificate's bean, and the PIN
            // comes from Utils.getMD5PinCode. The signature is made over the bytes of signOriVal
            // using signCert.
            CaBean caBean = certAdapter.getCaBean();
            // 使用签名证书对原文签名
            signValue = mScap.signMessage(Utils.getMD5PinCode(context), signOriVal.getBytes(), caBean.hashType(),
                    caBean.signType(), this.signCert);
        } else {
            // 其他版本调用BaseSelectCaActivity类的签名
            signValue = super.getSignValue();
        }
        // May be null when the type "10" check fails.
        return signValue;
    }

    @Override
    public void setToAppService(String signatureValue) {
        setSignInfo(signatureValue);
    }

    /**
     * 签名
     *
     * @param signatureValue 签名值
     */
    private void setSignInfo(String signatureValue) {
        // Stored so the CODE_401 branch can send it in the second request.
        this.signatureValue = signatureValue;
        // Reset on each call so a list from an earlier scan is never sent. It is filled only when
        // the QR list is non-null and non-empty.
        signatureValueList = null;
        if (qrCodeBean.signOriValList != null && !qrCodeBean.signOriValList.isEmpty()) {
            signatureValueList = new Gson().toJson(qrCodeBean.signOriValList);
        }
        // Two positions are sent as empty strings. isPerson gives "01" for a person and "02" for a
        // unit.
        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(qrCodeBean.PId,
                qrCodeBean.TId,signOriVal,"",platformCode,"",
                qrCodeBean.unifiedTransactionCode,signCert.getSerialNumber(),orgId,signCert.getCertEncode(),signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                certAdapter.getCaBean().algorithmType, qrCodeBean.platformUserId,qrCodeBean.platformOrgCode,isPerson ? "01" : "02",certAdapter.getCaBean().flowType,caOrgType);
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        // The sign request goes out only after this first response succeeds. For a person, the org
        // id is sent as an empty string.
        if (requestCode == caNoIdentityPresenter.CODE_401){
            signPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"),
                    signCert.getSerialNumber(), signOriVal, signatureValue, signCert.getCertEncode(), signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                    TId, platformCode, isPerson ? "" : orgId, userId, caOrgType,qrCodeType,
                    certAdapter.getCaType(), sealImageType, certAdapter.getCaBean().algorithmType,roamCertType,signatureValueList);
        }else if (requestCode == signPresenter.CODE_301){
            // Only the final CODE_301 response closes the screen. A CODE_401 response alone does
            // not.
            showToast(R.string.successful_operation);
            succeedToastBack();
        }
    }

    /**
     * 许可证二维码签名
     */
    public void licenseClick() {
        // 许可证签名
        showLoading();
        // Sends the person/unit code ("01"/"02") together with the org and contact fields and the
        // original text.
        signPresenter.getLicenseMessageSign(qrCodeBean.TId, isPerson ? "01" : "02", orgId, orgName, platformCode, telephoneNum, orgCode, signOriVal);
    }

    /**
     * Required by LicenseContract.IView. This screen does nothing with it.
     */
    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {

    }

    /**
     * Hands resultBean.toString() to the mini program under this class's name, and refresh later
     * matches that name.
     */
    @Override
    public void showLicenseResult(LicenseResultBean resultBean) {
        // 跳转微信
        WxInfo.getInstance().intentWeChatMini(getClass().getName(),"pages/app/sign/sign",resultBean.toString());
    }

    @Override
    public void showAuthorizationStatus(String message) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Acts only when the current request tag equals this class's name, so events meant for
        // other screens are skipped.
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)){
            return;
        }
        IntentJumpUtil.getInstance().backToHomePage(context);
    }
}
