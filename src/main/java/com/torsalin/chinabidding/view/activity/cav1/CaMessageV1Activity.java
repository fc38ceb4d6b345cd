/*
 * Signs the scanned QR code's data with the chosen certificate and submits it in two server steps.
 * setToAppService keeps the signature, plus a JSON copy of signOriValList when qrCodeBean has one,
 * and sends binding and certificate details through CaNoIdentityPresenter. The 401 success
 * callback then sends the kept signature through CaSignPresenter, and the 301 success callback
 * finishes with a toast and succeedToastBack. For qrCodeType "10", getSignValue signs signOriVal
 * itself instead of deferring to the base class. A separate license path requests a license, opens
 * a WeChat mini program page with the result and returns home when the matching result event
 * arrives.
 */
package com.torsalin.chinabidding.view.activity.cav1;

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
 * 短信盖章、签名功能
 *
 */

@Route(path = "/zzhl/CaMessageV1Activity")

public class CaMessageV1Activity extends BaseSelectCaV1Activity  implements LicenseContract.IView {
    /**
     * 代表签名的方式
     */
    private String sealImageType;

    private CaSignPresenter signPresenter;
    private CaNoIdentityPresenter caNoIdentityPresenter;
    /**
     * setSignInfo fills these fields and the 401 callback reads them later, so they carry state
     * between the two requests.
     */
    String signatureValue,signatureValueList;

    @Override
    protected void initView() {
        super.initView();
        // Read once at view setup and forwarded in the 401 follow-up request.
        sealImageType = qrCodeBean.sealImageType;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        signPresenter = new CaSignPresenter(this, this);
        caNoIdentityPresenter = new CaNoIdentityPresenter(this, this);
    }

    @Override
    public String getSignValue() throws CodeException {
        // Type "10" signs the raw signOriVal bytes as a message, using the PIN from
        // Utils.getMD5PinCode. An empty value shows a format-error toast and yields null instead
        // of a signature.
        if(StringUtil.sameStr("10",qrCodeType)){
            if(TextUtils.isEmpty(signOriVal)){
                showToast(R.string.qrCode_formatError);
                return null;
            }
            CaBean caBean = certAdapter.getCaBean();
            return mScap.signMessage(Utils.getMD5PinCode(context), signOriVal.getBytes(), caBean.hashType(),
                    caBean.signType(), signCert);
        }else{
            return super.getSignValue();
        }
    }

    @Override
    public void setToAppService(String signatureValue) {
        setSignInfo(signatureValue);
    }

    private void setSignInfo(String signatureValue) {
        this.signatureValue=signatureValue;
        // Reset on every call so that a list from an earlier submission is not sent with a new
        // signature. It stays null when signOriValList is null or empty.
        signatureValueList=null;
        if(qrCodeBean.signOriValList!=null&&!qrCodeBean.signOriValList.isEmpty()){
            signatureValueList=new Gson().toJson(qrCodeBean.signOriValList);
        }
        // Certificate type CERT_SM2 maps to "SM2" and anything else to "RSA". isPerson maps to
        // "01", otherwise "02".
        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(qrCodeBean.PId,qrCodeBean.TId,
                signOriVal,"",platformCode,"",qrCodeBean.unifiedTransactionCode,signCert.getSerialNumber(),
                orgId,signCert.getCertEncode(),signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2)?"SM2":"RSA",
                certAdapter.getCaBean().algorithmType,qrCodeBean.platformUserId,qrCodeBean.platformOrgCode,isPerson?"01":"02",
                certAdapter.getCaBean().flowType,caOrgType);
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType,data);
        if (requestType==401){
            // Second step: reuses the stored signatureValue and signatureValueList, and sends an
            // empty org id when isPerson is true.
            signPresenter.appSetSignInfoToAppService(SPUtils.getString(context,"sp_user_phone"),
                    signCert.getSerialNumber()  , signOriVal , signatureValue ,
                    signCert.getCertEncode(), signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                    TId, platformCode, isPerson?"":orgId, userId, caOrgType, qrCodeType,certAdapter.getCaType(),sealImageType,
                    certAdapter.getCaBean().algorithmType,roamCertType,signatureValueList);
        }else if(requestType==301){
            showToast(R.string.successful_operation);
            succeedToastBack();
        }
    }
    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean header) {

    }

    @Override
    public void showAuthorizationStatus(String authorizeStatus) {

    }

    public void licenseClick() {
        // The loading indicator is shown before the license request, whose result arrives in
        // showLicenseResult.
        showLoading();
        signPresenter.getLicenseMessageSign(qrCodeBean.TId,isPerson?"01":"02",orgId,
                orgName,platformCode,telephoneNum,orgCode,signOriVal);
    }


    @Override
    public void showLicenseResult(LicenseResultBean bean) {
        // Passes this class's name, the same string that refresh later compares with
        // Constants.CURRENT_WX_REQUEST_TAG.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(),"pages/app/sign/sign",bean.toString());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent eventBusMessage) {
        // Acts only when the current request tag equals this class name, so a mini program result
        // meant for another screen does not send this one home.
        if(getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG))
            IntentJumpUtil.getInstance()
                    .backToHomePage(context);
    }
}
