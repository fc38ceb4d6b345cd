/*
 * Screen that asks the user to accept an agreement before opening a certificate service, then
 * forwards the scanned QR request. initView reads the QRCodeBean from the "bundle_object" extra.
 * initData asks the presenter for the platform named by its code, and the answer comes back
 * through getPlatformSuccess to fill the title. The confirm button calls openRoamCert only when
 * the checkbox is ticked; on success openRoamCertSuccess records a flag, routes on the QR type and
 * finishes.
 */
package org.garsator.scan;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.mvp.view.BaseLoadingActivity;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;

import org.garsator.scan.databinding.ScanActivityRoamCertBinding;

@Route(path = "/scan/ScanRoamCertActivity")
public class ScanRoamCertActivity extends BaseLoadingActivity<ScanRoamCertPresenter> implements ScanRoamCertContract.View {

    ScanActivityRoamCertBinding binding;
    QRCodeBean qrCodeBean;

    @Override
    protected String getPageTitle() {
        return qrCodeBean.QRCodeTitle;
    }

    @Override
    protected View getContentView() {
        binding = ScanActivityRoamCertBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new ScanRoamCertPresenter(new ScanRoamCertModel(), this);
    }

    @Override
    public void initView() {
        showContentPage();
        // Must run before initData and openRoamCertSuccess, because both dereference qrCodeBean.
        qrCodeBean = (QRCodeBean) getIntent().getExtras().getSerializable("bundle_object");
    }

    @Override
    public void initData() {
        mPresenter.getPlatformNyCode(qrCodeBean.getPlatformCode());
    }

    @Override
    public void initListener() {
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick, only a prompt to read and agree to the agreement is shown and
                // no request is sent.
                if (!binding.tvIsRead.isChecked()) {
                    showMessage("请阅读并同意《数字证书共享互认服务开通协议》");
                } else {
                    mPresenter.openRoamCert();
                }
            }
        });
        binding.tvClause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.getInstance().startWebActivity(mContext, "http://agreements.example/smapp/announcement/roamCertAgreement.html", "数字证书共享互认服务开通协议");
            }
        });
    }

    @Override
    public void openRoamCertSuccess() {
        // Stores "01" under this key in shared preferences.
        SPUtils.putString(mContext, "sp_user_roam_cert_open ", "01");
        Bundle bundle = this.getIntent().getExtras();
        // The extras that started this screen are forwarded, with bundle_roam_cert set to true
        // added.
        bundle.putBoolean("bundle_roam_cert", true);
        String version = qrCodeBean.version;
        // Each case passes two route paths and the QR version to router, which makes the choice
        // between the paths. Types 01 and 16 share a target, as do 03, 09 and 10, and 04 and 12.
        // Any other type routes nowhere, but the screen still finishes.
        switch (qrCodeBean.getQRCodeType()) {
            case "01":
                IntentJumpUtil.getInstance().router("/zzhl/CaEncryptActivity", "/zzhl/CaEncryptV1Activity", version, bundle);
                break;
            case "02":
                IntentJumpUtil.getInstance().router("/zzhl/CADecodeActivity", "/zzhl/CADecodeV1Activity", version, bundle);
                break;
            case "03":
            case "09":
            case "10":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignElseActivity", "/zzhl/CaSignElseV1Activity", version, bundle);
                break;
            case "04":
            case "12":
                IntentJumpUtil.getInstance().router("/zzhl/CaSignActivity", "/zzhl/CaSignV1Activity", version, bundle);
                break;
            case "06":
                IntentJumpUtil.getInstance().router("/zzhl/CALoginActivity", "/zzhl/CALoginV1Activity", version, bundle);
                break;
            case "11":
                IntentJumpUtil.getInstance().router("/zzhl/CaBindingActivity", "/zzhl/CaBindingV1Activity", version, bundle);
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
        finish();
    }

    @Override
    public void getPlatformSuccess(PlatformByUserIdBean bean) {
        // Inserts the platform name into the scan_platform_hint string and parses the result as
        // HTML, so markup in the resource is rendered.
        binding.title.setText(Html.fromHtml(mContext.getString(R.string.scan_platform_hint, bean.platformName)));
    }
}
