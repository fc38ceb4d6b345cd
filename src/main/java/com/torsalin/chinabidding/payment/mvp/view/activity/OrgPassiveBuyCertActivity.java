/*
 * Buys an org platform certificate after a QR code scan. The QRCodeBean in the "bundle_object"
 * extra supplies the platform code, the QR code type and a version. Once the platform is set, link
 * cert is turned off and its button hidden. After payment, the QR code type and the roam flag
 * decide between two outcomes: post a purchase event and close, or add the cert type to the launch
 * bundle and forward it to the screen routed for that QR code type.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.event.BuyOrgPlatformCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;

import org.greenrobot.eventbus.EventBus;

public class OrgPassiveBuyCertActivity extends OrgBuyCertWithExtrasActivity {

    /**
     * The intent's extras bundle; onPaySuccess adds keys to it and hands it on.
     */
    private Bundle bundle;

    private String qrCodeType;
    private String version;

    private boolean isRoamCert;

    @Override
    public void initView() {
        // Assigned before super.initView so these fields are ready for anything the parent
        // triggers from there.
        bundle = getIntent().getExtras();
        isRoamCert = bundle.getBoolean("bundle_roam_cert", false);
        super.initView();
    }

    @Override
    protected String getPlatformCode() {
        // Also records qrCodeType and version, which onPaySuccess and jumpCaActivity read, so this
        // must run before payment completes; onOrgSelected calls it.
        QRCodeBean qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        qrCodeType = qrCodeBean.QRCodeType;
        version = qrCodeBean.version;
        return platformCode;
    }

    @Override
    protected void onPlatformSelected() {
        setUseLinkCert(false);
        hideLinkCertBtn();
        binding.cvCertHint.setVisibility(View.GONE);
        super.onPlatformSelected();
    }

    @Override
    protected void resetSelectedPlatform() {
    }

    @Override
    protected void onPaySuccess() {
        // Types "06" and "11" without roam cert end here with an event for other screens; any
        // other case routes on, so type "06" with roam true reaches the "/zzhl/CALoginActivity"
        // pair.
        if (("06".equals(qrCodeType) || "11".equals(qrCodeType)) && !isRoamCert) {
            EventBus.getDefault().post(new BuyOrgPlatformCertSuccessEvent());
            finish();
        } else {
            // Prefers the newly selected cert's type, then the remaining cert's, else an empty
            // string.
            String caType = "";
            if (mSelectedCert != null) {
                caType = mSelectedCert.caOrgType;
            } else {
                if (mRemainCert != null) caType = mRemainCert.getCaOrgType();
            }
            bundle.putString("caOrgType", caType);
            bundle.putBoolean("isPerson", false);
            jumpCaActivity(bundle);
        }
    }

    // Routes to the CA screen matching the scanned QR code type
    public void jumpCaActivity(Bundle bundle) {
        // Setting isPerson here too means it holds whichever caller invokes jumpCaActivity.
        bundle.putBoolean("isPerson", false);//是否是个人
        bundle.putBoolean("loginUserType", false);
        // Each case passes two route paths and the version to IntentJumpUtil.router; "03", "09"
        // and "10" share targets, as do "01" with "16" and "04" with "12", and unlisted types
        // route nowhere.
        switch (qrCodeType) {
            case "01":
                IntentJumpUtil.getInstance().router("/zzhl/CaEncryptActivity", "/zzhl/CaEncryptV1Activity", version, bundle);
                break;
            case "02":
                IntentJumpUtil.getInstance().router("/zzhl/CADecodeActivity", "/zzhl/CADecodeV1Activity", version, bundle);
                break;
            case "03":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignElseActivity", "/zzhl/CaSignElseV1Activity", version, bundle);
                break;
            case "04":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignActivity", "/zzhl/CaSignV1Activity", version, bundle);
                break;
            case "06":
                IntentJumpUtil.getInstance().router("/zzhl/CALoginActivity", "/zzhl/CALoginV1Activity", version, bundle);
                break;
            case "09":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignElseActivity", "/zzhl/CaSignElseV1Activity", version, bundle);
                break;
            case "10":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignElseActivity", "/zzhl/CaSignElseV1Activity", version, bundle);
                break;
            case "11":
                IntentJumpUtil.getInstance().router("/zzhl/CaBindingActivity", "/zzhl/CaBindingV1Activity", version, bundle);
                break;
            case "12":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignActivity", "/zzhl/CaSignV1Activity", version, bundle);
                break;
            case "13":
                IntentJumpUtil.getInstance().router("/zzhl/CaNoIdentitySignActivity", "/zzhl/CaNoIdentitySignV1Activity", version, bundle);
                break;
            case "15":
                IntentJumpUtil.getInstance().router("/zzhl/CaMultiSignActivity", "/zzhl/CaMultiSignV1Activity", version, bundle);
                break;
            case "16":
                IntentJumpUtil.getInstance().router("/zzhl/CaEncryptActivity", "/zzhl/CaEncryptV1Activity", version, bundle);
                break;
            case "17":
                IntentJumpUtil.getInstance().router("/zzhl/CAShareRegisterActivity", "/zzhl/CAShareRegisterV1Activity", version, bundle);
                break;

            case "20":
                IntentJumpUtil.getInstance().router("/zzhl/CaMessageActivity", "/zzhl/CaMessageV1Activity", version, bundle);
                break;
        }
        // Finishes after the switch whether or not a route matched.
        finish();
    }
}
