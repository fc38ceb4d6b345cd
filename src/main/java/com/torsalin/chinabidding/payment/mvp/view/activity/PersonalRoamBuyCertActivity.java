/*
 * Purchase screen for a roaming launch that carries a QR-code bean under "bundle_object". It takes
 * the platform code, business type and page version from that bean. After payment it routes to the
 * business page matching that type. bundle is cached from the intent before super.initView(),
 * since the parent's initView calls the overridden getPlatformCode(). jumpCaActivity adds
 * personal-login flags and passes a default route, a V1 route and the version to IntentJumpUtil.
 * Unlisted types open nothing, and the screen finishes either way.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;

import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;

public class PersonalRoamBuyCertActivity extends PersonalBuyCertWithExtrasActivity {

    private Bundle bundle; //携带的额外bundle
    private String qrCodeType; // 二维码decode解析获得的业务标识
    private String version; //二维码携带的版本号，决定跳转的页面版本


    @Override
    public void initView() {
        // Moving this after super.initView() would leave bundle null when getPlatformCode() is
        // called from the parent.
        bundle = getIntent().getExtras();
        super.initView();
    }


    @Override
    protected String getPlatformCode() {
        // The bean must be present, because its fields are read without a null check.
        QRCodeBean bean = (QRCodeBean) bundle.getSerializable("bundle_object");
        String temPlatformCode = bean.getPlatformCode();
        // qrCodeType and version are set only here, so jumpCaActivity depends on getPlatformCode()
        // having run during initView.
        qrCodeType = bean.QRCodeType;
        version = bean.version;
        return temPlatformCode;
    }

    /**
     * 支付成功后跳转到二维码对应的业务页面
     */
    @Override
    protected void onPaySuccess() {
        // mSelectedCert must be non-null; its caOrgType goes to the business page with the other
        // QR extras.
        bundle.putString("caOrgType", mSelectedCert.caOrgType);
        bundle.putBoolean("isPerson", true); // 个人证书
        jumpCaActivity(bundle);
    }

    public void jumpCaActivity(Bundle bundle) {
        bundle.putBoolean("isPerson", true);
        // Repeated here so any bundle passed to this public method carries both flags.
        bundle.putBoolean("loginUserType", true);
        IntentJumpUtil jumpUtil = IntentJumpUtil.getInstance();
        // qrCodeType must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (qrCodeType) {
            case "01":
                // The version passed along lets IntentJumpUtil pick between the default path and
                // the V1 path.
                jumpUtil.router(
                        "/zzhl/CaEncryptActivity",
                        "/zzhl/CaEncryptV1Activity",
                        version,
                        bundle
                );
                break;
            case "02":
                jumpUtil.router(
                        "/zzhl/CADecodeActivity",
                        "/zzhl/CADecodeV1Activity",
                        version,
                        bundle
                );
                break;
            // "04" and "12" share the sign page; "01" and "16" both open the encrypt page.
            case "04":
            case "12":
                jumpUtil.router(
                        "/zzhl/CaSignActivity",
                        "/zzhl/CaSignV1Activity",
                        version,
                        bundle
                );
                break;
            case "06":
                jumpUtil.router(
                        "/zzhl/CALoginActivity",
                        "/zzhl/CALoginV1Activity",
                        version,
                        bundle
                );
                break;
            case "11":
                jumpUtil.router(
                        "/zzhl/CaBindingActivity",
                        "/zzhl/CaBindingV1Activity",
                        version,
                        bundle
                );
                break;
            case "16":
                jumpUtil.router(
                        "/zzhl/CaEncryptActivity",
                        "/zzhl/CaEncryptV1Activity",
                        version,
                        bundle
                );
                break;
            case "17":
                jumpUtil.router(
                        "/zzhl/CAShareRegisterActivity",
                        "/zzhl/CAShareRegisterV1Activity",
                        version,
                        bundle
                );
                break;
            case "20":
                jumpUtil.router(
                        "/zzhl/CaMessageActivity",
                        "/zzhl/CaMessageV1Activity",
                        version,
                        bundle
                );
                break;
            case "13":
                jumpUtil.router(
                        "/zzhl/CaNoIdentitySignActivity",
                        "/zzhl/CaNoIdentitySignV1Activity",
                        version,
                        bundle
                );
                break;
            // "03", "09" and "10" all open the same page.
            case "03":
            case "09":
            case "10":
                jumpUtil.router(
                        "/zzhl/CaSignElseActivity",
                        "/zzhl/CaSignElseV1Activity",
                        version,
                        bundle
                );
                break;
            case "15":
                jumpUtil.router(
                        "/zzhl/CaMultiSignActivity",
                        "/zzhl/CaMultiSignV1Activity",
                        version,
                        bundle
                );
                break;
            // Unlisted codes open no page, but the screen still finishes.
            default:
                break;
        }
        // Finishes after any route so this purchase screen leaves the back stack.
        finish();
    }
}
