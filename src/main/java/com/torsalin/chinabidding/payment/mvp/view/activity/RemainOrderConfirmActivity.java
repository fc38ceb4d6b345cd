/*
 * Confirms using a remaining certificate allowance (a 余量) instead of paying for a new certificate.
 * initView reads the org id, org name and the allowance record from the intent extras. It picks
 * link or platform mode from the record's remain type and hides the invoice, pay-mode and
 * agreement sections. confirm validates the record and runs checkRemainCertThen, which then shows
 * a countdown dialog. Its "我已知悉" button calls initiatePayment, which goes to the presenter's
 * useLinkCa or usePlatformCa. onPaySuccess waits for the user to tap OK, then posts
 * BuyCertSuccessEvent and finishes.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXCountDownDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.payment.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemainOrderConfirmActivity extends ConfirmOrderActivity {
    /**
     * Read from the "bundle_object" extra in initView. It is null when the extra is absent, and
     * confirm refuses to go on in that case.
     */
    private CaRemainBean.CaRemainListBean mRemainCert;
    /**
     * True only when the record's remain type is "02". It stays false if the record is null. It
     * drives initiatePayment, getPlatformName and resolveRemainPlatformCode.
     */
    private boolean mUseLinkCert;
    private String mOrgId;
    private String mOrgName;

    @Override
    protected List<PayInfoText> setPayInfoData() {
        List<PayInfoText> payInfoTexts = new ArrayList<>();
        // An algorithm type of "01" gets the RSA label. Any other value, null included, gets the
        // SM2 label.
        payInfoTexts.add(new PayInfoText("数字证书",
                mRemainCert.getCaOrgName() + ("01".equals(mRemainCert.getAlgorithmType()) ? "（RSA)" : "（SM2)")));
        payInfoTexts.add(new PayInfoText("数字证书有效期", mRemainCert.getValidTerm() + "年"));
        payInfoTexts.add(new PayInfoText("数字证书数量", "1个"));
        payInfoTexts.add(new PayInfoText("使用单位", mOrgName));
        payInfoTexts.add(new PayInfoText("使用人", SPUtils.getString(mContext, "sp_user_real_name")));
        return payInfoTexts;
    }

    @Override
    String getPlatformName() {
        // Returns null in link mode, and this value is also the title of the countdown dialog.
        return mUseLinkCert ? null : mRemainCert.getPlatformName();
    }

    @Override
    protected void initiatePayment() {
        showLoading();
        if (mUseLinkCert) {
            // In link mode the platform code comes from resolveRemainPlatformCode, so a platform
            // picked on screen wins over the record's own code.
            mPresenter.useLinkCa(mRemainCert.getId(), resolveRemainPlatformCode());
        } else {
            mPresenter.usePlatformCa(mRemainCert.getId());
        }
    }

    @Override
    public void onPaySuccess() {
        // The event is posted and the screen finished only from the positive button, not when the
        // dialog appears.
        new GXAlertDialog.Builder(mContext).setTitle("余量使用成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new BuyCertSuccessEvent());
                        finish();
                    }
                }).show();
    }

    @Override
    public void initView() {
        super.initView();
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        mRemainCert = (CaRemainBean.CaRemainListBean) getIntent().getExtras().getSerializable("bundle_object");

        if (mRemainCert != null) {
            // Any remain type other than "02", such as "01", leaves platform mode in effect.
            mUseLinkCert = "02".equals(mRemainCert.getCaRemainType());
        }
        binding.tvPayInfoTitle.setText(mUseLinkCert ? "互连证书余量使用" : "平台证书余量使用");
        //隐藏发票
        binding.llInvoice.setVisibility(View.GONE);
        //隐藏支付方式
        binding.llPayMode.setVisibility(View.GONE);
        //确认按钮改为立即使用
        binding.btnConfirm.setText("立即使用");
        //隐藏协议勾选
        binding.llAgreement.setVisibility(View.GONE);
        binding.tvPlatformTitle.setText("使用平台");
    }

    @Override
    protected void confirm() {
        // Rejects a null record, a blank id, a whitespace-only id (an id of "  " passes isEmpty
        // but fails the trim check) and any remain type other than "01" or "02".
        if (mRemainCert == null || TextUtils.isEmpty(mRemainCert.getId()) ||
                TextUtils.isEmpty(mRemainCert.getId().trim()) || !("01".equals(mRemainCert.getCaRemainType())
                || "02".equals(mRemainCert.getCaRemainType()))) {
            showMessage("证书余量参数异常，请重新选择");
            return;
        }
        // showUseConfirmDialog runs only as the callback of this check, so the dialog and the
        // payment wait for it.
        checkRemainCertThen(mOrgId, resolveRemainPlatformCode(),
                mRemainCert.getCaOrgType(), mRemainCert.getAlgorithmType(), this::showUseConfirmDialog);
    }

    private String resolveRemainPlatformCode() {
        // Example: in link mode with a selected platform, its platformCode is returned. In
        // platform mode, or with no selection, the record's platform code is returned, and null
        // when there is no record.
        if (mUseLinkCert && mSelectedPlatform != null) {
            return mSelectedPlatform.platformCode;
        }
        return mRemainCert == null ? null : mRemainCert.getPlatformCode();
    }

    private void showUseConfirmDialog() {
        // The positive button is tied to a 5-unit countdown. Cancelling has no listener, so
        // nothing is paid.
        new GXCountDownDialog.Builder(mContext)
                .setTitle(getPlatformName())
                .setHintMessage("证书余量一经使用，不予退回")
                .setMessage(R.string.pay_accept_dialog_content_org)
                .setDuration(5)
                .setPositiveButton("我已知悉", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initiatePayment();
                    }
                })
                .setNegativeButton("取消支付", null).show();
    }
}
