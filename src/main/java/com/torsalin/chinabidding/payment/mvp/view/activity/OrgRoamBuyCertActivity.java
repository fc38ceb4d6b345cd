/*
 * Buys an org platform certificate from a scanned QR code for a roaming flow. The QRCodeBean in
 * "bundle_object" supplies the platform code, QR code type and version. Unlike the passive
 * variant, the link-cert button stays visible, though link cert is turned off once a platform is
 * set. After payment, the QR code type and the roam flag decide between two outcomes: post a
 * purchase event and close, or add the cert type to the launch bundle and forward it to the screen
 * for that type.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.event.BuyOrgPlatformCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;

import org.greenrobot.eventbus.EventBus;

public class OrgRoamBuyCertActivity extends OrgBuyCertWithExtrasActivity {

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
        // Also records qrCodeType and version, which the payment routing reads later;
        // onOrgSelected calls this.
        QRCodeBean qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        qrCodeType = qrCodeBean.QRCodeType;
        version = qrCodeBean.version;
        return platformCode;
    }

    @Override
    protected void onPlatformSelected() {
        // Link cert is turned off, but its button is left visible.
        setUseLinkCert(false);
        binding.cvCertHint.setVisibility(View.GONE);
        super.onPlatformSelected();
    }

    @Override
    protected void resetSelectedPlatform() {
    }

    @Override
    protected void onPaySuccess() {
        // Types "06" and "11" without roam cert post the event and close; for example, type "11"
        // with roam true goes on to the "/zzhl/CaBindingActivity" pair.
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
        // Each case passes two route paths and the version to IntentJumpUtil.router; several types
        // share targets, and unlisted types route nowhere.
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
