/*
 * Confirms and pays for an org certificate order. initView reads the org identity and the
 * link-cert flag from intent extras, and that flag then decides which platform code, the selected
 * cert's or the selected platform's, and which final channel value, "02" or "01", go to the
 * presenter both when loading pay modes and when paying. confirm checks the invoice, the agreement
 * checkbox and the presence of pay modes in that order. Only after the parent's purchase-cert
 * check does it show a five-second countdown dialog, and accepting that dialog starts payment.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXCountDownDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.payment.R;

import java.util.ArrayList;
import java.util.List;

public class OrgOrderConfirmActivity extends ConfirmOrderActivity {

    public String mOrgId;
    public String mOrgName;
    public String mOrgCode;
    /**
     * Fixed at launch from "bundle_link_cert"; every platform choice in this class branches on it.
     */
    private boolean mUseLinkCert;
    private boolean mIsManager;

    @Override
    public void initView() {
        super.initView();
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        mOrgCode = getIntent().getExtras().getString("orgCode");
        mIsManager = getIntent().getExtras().getBoolean("isManager");
        mUseLinkCert = getIntent().getExtras().getBoolean("bundle_link_cert");
        // The fee title follows the link-cert flag.
        binding.tvPayInfoTitle.setText(mUseLinkCert ? "互连证书费" : "单位平台证书费");
    }


    @Override
    protected List<PayInfoText> setPayInfoData() {
        // Relies on the parent's mSelectedCert, mSelectedFee and mPayCount already being set.
        List<PayInfoText> list = new ArrayList<>();
        list.add(new PayInfoText("数字证书",
                mSelectedCert.caOrgName + (("01".equals(mSelectedCert.algorithmType) ? "（RSA)" : "（SM2)"))));
        list.add(new PayInfoText("数字证书有效期", mSelectedFee.getPayTerm() + "年"));
        list.add(new PayInfoText("数字证书数量", mPayCount + "个"));
        list.add(new PayInfoText("付款单位", mOrgName));
        // The payer name comes from shared preferences, not from the extras.
        list.add(new PayInfoText("付款人", SPUtils.getString(mContext, "sp_user_real_name")));
        return list;
    }

    @Override
    String getPlatformName() {
        // With link cert there is no platform name, so the countdown dialog in confirm gets a null
        // title.
        return mUseLinkCert ? null : mSelectedPlatform.platformName;
    }

    @Override
    protected boolean isPurchaseInstallModeValid() {
        // Only install mode "00" or "01" passes; any other value, null included, fails.
        return "00".equals(mUseForSelf) || "01".equals(mUseForSelf);
    }

    @Override
    protected boolean requiresPurchaseCertCheck() {
        // The extra purchase-cert check applies only to mode "01".
        return "01".equals(mUseForSelf);
    }

    @Override
    protected String getPurchaseCaType() {
        return "00";
    }

    @Override
    protected void initiatePayment() {
        showLoading();
        // The two calls differ only in where the platform code comes from and in the final
        // argument.
        if (mUseLinkCert) {
            mPresenter.initiatePayment(
                    mSelectedCert.platformCode,
                    "00",
                    mSelectedCert,
                    mOrgId,
                    mPayModelAdapter.getBean().id,
                    mSelectedFee.getId(),
                    mPayCount,
                    mTotalPrice,
                    mUseForSelf,
                    mSelectedInvoice,
                    "02"
            );
        } else {
            mPresenter.initiatePayment(
                    mSelectedPlatform.platformCode,
                    "00",
                    mSelectedCert,
                    mOrgId,
                    mPayModelAdapter.getBean().id,
                    mSelectedFee.getId(),
                    mPayCount,
                    mTotalPrice,
                    mUseForSelf,
                    mSelectedInvoice,
                    "01"
            );
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the same platform source and final value as initiatePayment, so the listed pay
        // modes match the payment request.
        if (mUseLinkCert) {
            mPresenter.getPayModeInfoList(mSelectedCert.platformCode, "02");
        } else {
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

        // Stops when the adapter holds no pay modes, before initiatePayment reads the chosen one.
        if (mPayModelAdapter.getData().size() == 0) {
            showMessage("请选择支付方式");
            return;
        }
        // Payment starts only from the positive button; the negative button has no listener.
        checkPurchaseCertThen(() -> new GXCountDownDialog.Builder(mContext)
                .setTitle(getPlatformName())
                .setHintMessage("证书一经办理，不予退费")
                .setMessage(R.string.pay_accept_dialog_content_org)
                .setDuration(5)
                .setPositiveButton("我已知悉", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        initiatePayment();
                    }
                })
                .setNegativeButton("取消支付", null)
                .show());
    }

    @Override
    protected void selectInvoice() {
        Bundle bundle = new Bundle();
        bundle.putString("orgName", mOrgName);
        bundle.putString("orderid_money", mTotalPrice);
        bundle.putString("orgCode", mOrgCode);
        // Passes the org name and code, the total and the current invoice, so the invoice screen
        // can show the existing choice; type 3 is passed as given.
        bundle.putInt("bundle_type", 3);
        bundle.putSerializable("bundle_object", mSelectedInvoice);
        ARouter.getInstance().build("/invoice/OpenInvoiceActivity").with(bundle).navigation();
    }

}
