/*
 * Sends the signing and encryption certificates to the service after a signature is made. The
 * noIdentityEncryption flag picks one of two presenter requests. CODE_301 shows a success toast
 * and closes the screen. CODE_302 opens a WeChat mini program with the response data. When the
 * matching WXMiniProgramResultEvent arrives on the main thread, the screen returns to the home
 * page.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.presenter.ca.CaEncryptPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加密证书
 *
 */
@Route(path = "/zzhl/CaEncryptActivity")
public class CaEncryptActivity extends BaseSelectCaActivity {

    /**
     * Created in initPresenter and needed by encryption and httpRequestSucceed.
     */
    private CaEncryptPresenter encryptPresenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        encryptPresenter = new CaEncryptPresenter(this, this);
    }

    @Override
    public void setToAppService(String signatureValue) {
        encryption(signatureValue);
    }

    /**
     * 加密
     *
     * @param signatureValue 签名值
     */
    private void encryption(String signatureValue) {

        // 是否免标识加密
        if (noIdentityEncryption) {
            // Identity-free route. Here the label is taken from the algorithm code: "01" gives
            // "RSA" and any other code gives "SM2". The signing certificate's serial number and
            // encoding are sent twice, and the "01"/"02" user type set in initView is included.
            encryptPresenter.setEncryptUserInfoAndEncryCert(SPUtils.getString(context, "sp_user_phone"), signCert.getSerialNumber(),
                    signOriVal, signatureValue, encryCert.getSerialNumber(), encryCert.getCertEncode(), TId, platformCode,
                    orgId, userId, caOrgType, SPUtils.getString(
                            context, "sp_person_transaction_code"), certAdapter.getCaBean().algorithmType.equals("01") ?
                            "RSA" : "SM2", certAdapter.getCaType(), signCert.getSerialNumber(), signCert.getCertEncode(),
                    loginUserType, roamCertType, certAdapter.getCaBean().algorithmType);
        } else {
            // Identity route. It sends the raw algorithm code instead of a label and sends no user
            // type.
            encryptPresenter.setEncCertInfoToAppService(SPUtils.getString(context, "sp_user_phone"), signCert.getSerialNumber(),
                    signOriVal, signatureValue, encryCert.getSerialNumber(), encryCert.getCertEncode(), TId, platformCode,
                    orgId, userId, caOrgType, SPUtils.getString(context, "sp_person_transaction_code"),
                    certAdapter.getCaBean().algorithmType,certAdapter.getCaType(),roamCertType);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills the inherited loginUserType as text. True gives "01", and false or a missing key
        // gives "02". encryption reads this value, so initView must run first.
        loginUserType = bundle.getBoolean("loginUserType") ? "01" : "02";
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        // CODE_302 does not close the screen. It hands data.toString() to the mini program, and
        // refresh finishes the flow when the result comes back.
        if (requestCode == encryptPresenter.CODE_301) {
            showToast(R.string.successful_operation);
            succeedToastBack();
        } else if (requestCode == encryptPresenter.CODE_302) {
            // 跳转微信小程序
            WxInfo.getInstance().intentWeChatMini(getClass().getName(),"pages/app/encrypt/encrypt",data.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Events are ignored unless the current WeChat request tag equals this class's name. That
        // name is the same value passed as the first argument to intentWeChatMini.
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)){
            return;
        }
        IntentJumpUtil.getInstance().backToHomePage(context);
    }
}
