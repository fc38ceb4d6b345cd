/*
 * Shows the details of one issued invoice, fetched by the invoiceId given at launch. initView
 * injects that extra, initData asks the presenter for the detail, and getInvoiceDetailSuccess
 * fills in the views and stores the email. The two tap handlers reuse invoiceId and the stored
 * email to open the order-list screen and the resend-email screen.
 */
package com.torsalin.chinabidding.invoice.mvp.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.mvp.view.BaseMvpActivity;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;
import com.torsalin.chinabidding.invoice.databinding.InvoiceAccountDetailActivityBinding;
import com.torsalin.chinabidding.invoice.mvp.contract.ConsumeInvoiceDetailContract;
import com.torsalin.chinabidding.invoice.mvp.model.ConsumeInvoiceDetailModel;
import com.torsalin.chinabidding.invoice.mvp.presenter.ConsumeInvoiceDetailPresenter;

@Route(path = "/invoice/ConsumeInvoiceDetailActivity")

public class ConsumeInvoiceDetailActivity extends BaseMvpActivity<ConsumeInvoiceDetailPresenter> implements ConsumeInvoiceDetailContract.View {
    InvoiceAccountDetailActivityBinding invoiceDetailBinding;
    /**
     * Written directly by the generated ARouter injector in the same package, so this field cannot
     * be private.
     */
    String invoiceId;
    /**
     * Stays empty until the detail loads, so a resend tap before then passes an empty email.
     */
    String email = "";
    @Override
    protected View getContentView() {
        invoiceDetailBinding = InvoiceAccountDetailActivityBinding.inflate
                (getLayoutInflater());
        return invoiceDetailBinding.getRoot();
    }

    @Override
    public void initContract() {
        mPresenter = new ConsumeInvoiceDetailPresenter(new ConsumeInvoiceDetailModel(), this);
    }

    @Override
    public void initView() {
        // Must run before initData, which sends the invoiceId filled in here.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void initData() {
        mPresenter.getInvoiceDetail(invoiceId);
    }

    @Override
    public void initListener() {
        // Both handlers read invoiceId and email when tapped, not when they are set up, so they
        // pick up values that arrive later.
        invoiceDetailBinding.rlOrderInfo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId",invoiceId);
            ARouter.getInstance().build("/invoice/OrderListActivity").with(bundle).navigation();
        });
        invoiceDetailBinding.resend.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId",invoiceId);
            bundle.putString("email",email);
            ARouter.getInstance().build("/invoice/SendEmailActivity").with(bundle).navigation();

        });
    }

    @Override
    public void getInvoiceDetailSuccess(ConsumeInvoiceDetailBean data) {
//            01：电子普票
//            02：增值税专用发票
        invoiceDetailBinding.tvInvoiceType.setText("01".equals(data.invoiceCategory) ?
                "电子普票" : "增值税专用发票");
        email = data.email;
        invoiceDetailBinding.invoiceTitle.setText(data.invoiceTitle);
        // Optional rows are only ever switched to visible here, never back to hidden. The tax
        // number text is set even when it is empty.
        if (!TextUtils.isEmpty(data.taxNumber)) {
            invoiceDetailBinding.lineNum.setVisibility(View.VISIBLE);
        }
        invoiceDetailBinding.invoiceNum.setText(data.taxNumber);
        invoiceDetailBinding.invoiceCreateTime.setText(data.createTime);
        // The amount string is shown as received, with only a ¥ prefix and no number formatting.
        invoiceDetailBinding.invoiceAmount.setText("¥" + data.invoiceAmount);
        if (!TextUtils.isEmpty(data.bankName)) {
            invoiceDetailBinding.llBank.setVisibility(View.VISIBLE);
            invoiceDetailBinding.invoiceBank.setText(data.bankName);
        }
        if (!TextUtils.isEmpty(data.bankAccount)) {
            invoiceDetailBinding.llAccount.setVisibility(View.VISIBLE);
            invoiceDetailBinding.invoiceAccount.setText(data.bankAccount);
        }
        if (!TextUtils.isEmpty(data.mark)) {
            invoiceDetailBinding.llMark.setVisibility(View.VISIBLE);
            invoiceDetailBinding.invoiceMark.setText(data.mark);
        }
        if (!TextUtils.isEmpty(data.address)) {
            invoiceDetailBinding.llAddress.setVisibility(View.VISIBLE);
            invoiceDetailBinding.invoiceAddress.setText(data.address);
        }
        if (!TextUtils.isEmpty(data.telephoneNum)) {
            invoiceDetailBinding.llPhone.setVisibility(View.VISIBLE);
            invoiceDetailBinding.invoicePhone.setText(data.telephoneNum);
        }
        invoiceDetailBinding.invoiceMail.setText(data.email);
        // For example, an orderCount of 3 gives "1张发票，含3个消费订单".
        invoiceDetailBinding.tvOrderInfo.setText("1张发票，含" + data.orderCount + "个消费订单");
        invoiceDetailBinding.tvOrderDate.setText(data.minPayCallbackTime + " 至 " + data.maxPayCallbackTime);
//            00：暂存
//            01：已开具
//            02：开具失败
        switch (data.useStatus == null ? "" : data.useStatus) {
            case "00":
                invoiceDetailBinding.invoiceStatus.setText("暂存");
                break;
            case "01":
                invoiceDetailBinding.invoiceStatus.setText("已开具");
                break;
            case "02":
                invoiceDetailBinding.invoiceStatus.setText("开具失败");
                break;
            default:
                invoiceDetailBinding.invoiceStatus.setText("");
                break;
        }

    }

}
