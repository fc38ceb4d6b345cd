/*
 * Confirms a personal certificate order. It reads the link flag sent by the purchase screen,
 * builds the summary rows, loads payment modes and starts payment. Link and platform orders differ
 * in the platform code used: link orders take the selected certificate's, platform orders take
 * mSelectedPlatform's. They also differ in the trailing code, "02" for link and "01" for platform.
 * Confirming needs an invoice, the agreement checkbox and a non-empty payment-mode list, then
 * checkPurchaseCertThen and a five-second countdown dialog.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;

import com.torsalin.chinabidding.common.dialog.GXCountDownDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.payment.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class describe:
 * 个人证书购买订单确认页面
 */
public class PersonalOrderConfirmActivity extends ConfirmOrderActivity {

    /**
     * Stays false until initView reads the extras.
     */
    private boolean mUseLinkCert = false;

    @Override
    protected List<PayInfoText> setPayInfoData() {
        List<PayInfoText> payInfoTextList = new ArrayList<>();
        // algorithmType "01" is labelled RSA; any other value, null included, is labelled SM2.
        payInfoTextList.add(new PayInfoText("数字证书", mSelectedCert.caOrgName + ("01".equals(mSelectedCert.algorithmType) ? "（RSA)" : "（SM2)")));
        // Example: a pay term of 3 shows as "3年".
        payInfoTextList.add(new PayInfoText("数字证书有效期", mSelectedFee.getPayTerm() + "年"));
        payInfoTextList.add(new PayInfoText("数字证书数量", mPayCount + "个"));
        payInfoTextList.add(new PayInfoText("付款人", SPUtils.getString(mContext, "sp_user_real_name")));
        return payInfoTextList;
    }

    @Override
    public void initView() {
        super.initView();
        // Read after super.initView(); getExtras() must be non-null, and a missing key reads as
        // false, which selects the platform path.
        mUseLinkCert = getIntent().getExtras().getBoolean("bundle_link_cert");
        binding.tvPayInfoTitle.setText(mUseLinkCert ? "互连证书费" : "个人平台证书费");
    }

    @Override
    String getPlatformName() {
        // Link orders return null, which becomes the countdown dialog's title.
        return mUseLinkCert ? null : mSelectedPlatform.platformName;
    }

    @Override
    protected String getPurchaseCaType() {
        return "01";
    }

    @Override
    protected void initiatePayment() {
        showLoading();
        // Both calls match except the leading platform code and the trailing "02" or "01".
        if (mUseLinkCert) {
            mPresenter.initiatePayment(mSelectedCert.platformCode, "01", mSelectedCert, null, mPayModelAdapter.getBean().id,
                    mSelectedFee.getId(), mPayCount, mTotalPrice, "01", mSelectedInvoice, "02");
        }
        else {
            mPresenter.initiatePayment(mSelectedPlatform.platformCode, "01", mSelectedCert, null, mPayModelAdapter.getBean().id,
                    mSelectedFee.getId(), mPayCount, mTotalPrice, "01", mSelectedInvoice, "01");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on mUseLinkCert having been read in initView before this runs; otherwise the
        // platform branch is taken.
        if (mUseLinkCert) {
            mPresenter.getPayModeInfoList(mSelectedCert.platformCode, "02");
        }
        else {
            mPresenter.getPayModeInfoList(mSelectedPlatform.platformCode, "01");
        }
    }

    @Override
    protected void confirm() {
        if (mSelectedInvoice == null) {
            showMessage("请选择发票");
            return;
        }
        if (!binding.tvIsRead.isChecked()) {
            showMessage("您需要阅读并同意《电子认证服务协议》");
            return;
        }
        // Only an empty payment-mode list blocks here.
        if (mPayModelAdapter.getData().size() == 0) {
            showMessage("请选择支付方式");
            return;
        }

        // Payment starts only from the dialog's positive button; the negative button has no
        // listener and just closes it.
        checkPurchaseCertThen(() -> {
            new GXCountDownDialog.Builder(mContext)
                    .setTitle(getPlatformName())
                    .setHintMessage("证书一经办理，不予退费")
                    .setMessage(R.string.pay_accept_dialog_content_person)
                    .setDuration(5)
                    .setPositiveButton("我已知悉", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initiatePayment();
                        }
                    })
                    .setNegativeButton("取消支付", null)
                    .show();
        });

    }
}
