/*
 * Personal order-confirm screen for this flow. It requires an invoice and ticked agreement, runs
 * checkPurchaseCertThen, then shows a countdown dialog whose "我已知悉" button calls initiatePayment.
 * It makes the title bar visible. It opens the invoice screen through ARouter, and the service
 * agreement in PublicWebActivity.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXCountDownDialog;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.payment.R;

public class SFPersonalOrderConfirmActivity extends PersonalOrderConfirmActivity {

    @Override
    protected void confirm() {
        // Invoice first, then the agreement tick. Either failure shows a message and returns
        // before any check or dialog.
        if (mSelectedInvoice == null) {
            showMessage("请选择发票");
            return;
        }
        if (!binding.tvIsRead.isChecked()) {
            showMessage("您需要阅读并同意《电子认证服务协议》");
            return;
        }
        //检查是否可以申购证书
        checkPurchaseCertThen(() ->
                new GXCountDownDialog.Builder(mContext)
                        .setTitle(getPlatformName())
                        .setHintMessage("证书一经办理，不予退费")
                        .setMessage(R.string.pay_accept_dialog_content_sf)
                        .setDuration(5)
                        .setPositiveButton("我已知悉", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initiatePayment();
                            }
                        })
                        .setNegativeButton("取消支付", null).show()
        );
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the parent's setup, so the title bar ends up visible.
        getTitleBar().getAppBarView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void selectInvoice() {
        // Unlike the org variant, no org name or code is sent, only price, bundle_type 3, current
        // invoice and the in-app flag.
        Bundle bundle = new Bundle();
        bundle.putString("orderid_money", mTotalPrice);
        bundle.putInt("bundle_type", 3);
        bundle.putSerializable("bundle_object", mSelectedInvoice);
        bundle.putBoolean("bundle_is_app", true);
        ARouter.getInstance().build("/invoice/OpenInvoiceActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void toServicePage() {
        // The agreement opens in an in-app web page with a fixed title.
        Intent intent = new Intent(mContext, PublicWebActivity.class);
        intent.putExtra("url", "http://portal.example/smapp/announcement/electronicAuthenticationServicePolicy.html");
        intent.putExtra("title", "电子认证服务协议");
        intent.putExtra("bundle_is_app", true);
        startActivity(intent);
    }
}
