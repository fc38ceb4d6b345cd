/*
 * Purchase screen launched with a QR-code bean under "bundle_object". It takes the platform code,
 * business type and page version from that bean. After payment it forwards the extras bundle to a
 * business page chosen by that type. The extras are cached before super.initView() because the
 * parent's initView calls getPlatformCode(), which reads them. jumpCaActivity gives each known
 * type a default route, a V1 route and the version for IntentJumpUtil; any other type routes
 * nowhere, and the screen finishes in every case.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;

import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;

/**
 * @ClassName: PersonalPassiveBuyCertActivity
 * @Description: 购买个人证书(携带额外参数被动拉起)
 */
public class PersonalPassiveBuyCertActivity extends PersonalBuyCertWithExtrasActivity {
    private Bundle bundle; //携带的额外bundle
    private String qrCodeType; // 二维码decode解析获得的业务标识
    private String version; //二维码携带的版本号，决定跳转的页面版本

    @Override
    public void initView(){
       // Must stay before super.initView(); moved after it, bundle would still be null when
       // getPlatformCode() runs.
       bundle = getIntent().getExtras();
       super.initView();
    }

    @Override
    protected String getPlatformCode() {
        // The bean must be present, because its fields are read without a null check.
        QRCodeBean bean = (QRCodeBean)bundle.getSerializable("bundle_object");
        String temPlatformCode = bean.getPlatformCode();
        // The only place qrCodeType and version are set, so jumpCaActivity depends on this having
        // run during initView.
        qrCodeType = bean.QRCodeType;
        version = bean.version;
        return temPlatformCode;
    }

    @Override
    protected void onPaySuccess() {
        // The chosen certificate's caOrgType travels with the bundle to the target page;
        // mSelectedCert must be non-null here.
        bundle.putString("caOrgType",mSelectedCert.caOrgType);
        bundle.putBoolean("isPerson",true); // 个人证书
        jumpCaActivity(bundle);
    }

    public void jumpCaActivity(Bundle bundle) {
        bundle.putBoolean("isPerson",true);
        // Both flags are set again inside jumpCaActivity, so callers passing other bundles get
        // them too.
        bundle.putBoolean("loginUserType",true);
        IntentJumpUtil jumpUtil = IntentJumpUtil.getInstance();
        // qrCodeType must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (qrCodeType) {
            case "01":
                // IntentJumpUtil receives the default path, the V1 path and the version, and uses
                // the version to choose between them.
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
            // Codes "04" and "12" share the sign page, just as "01" and "16" share the encrypt
            // page.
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
            // Three codes share one page here.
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
            // An unlisted code opens no page, yet the screen still finishes below.
            default:
                break;
        }
        // Runs after any route, leaving only the target page or the screen beneath.
        finish();
    }
}
