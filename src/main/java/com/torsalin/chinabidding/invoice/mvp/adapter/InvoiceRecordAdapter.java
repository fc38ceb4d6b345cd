/*
 * Shows invoice records as rows with date, amount, category and issuing status, and decides for
 * each row what a tap does. The status code sets both the label and the tap action: "03" shows an
 * in-progress dialog, "04" is passed to openErrorListener, and anything else, null included, opens
 * the detail page through ARouter with the invoice id. The resend button always opens the email
 * page, whatever the status.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description 发票记录列表adapter
 */
public class InvoiceRecordAdapter extends BaseQuickAdapter<AccountInvoiceRecordBean, BaseViewHolder> {

    /**
     * The host sets this to handle taps on failed ("04") rows. It finds the row by reading the
     * R.id.view_tag tag of the clicked view. If it is left null, taps on such rows do nothing.
     */
    public View.OnClickListener openErrorListener;

    public InvoiceRecordAdapter() {
        super(R.layout.invoice_item_record);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountInvoiceRecordBean bean) {
        helper.setText(R.id.tvDate, bean.createTime);
        helper.setText(R.id.tvInvoiceAmount, bean.invoiceAmount);

        // A null status, or any code other than "03" or "04", keeps this issued label.
        String tvUserStatus = "已开具";
        //03开票中 04开票失败
        if (bean.useStatus != null) {
            switch (bean.useStatus) {
                case "03":
                    tvUserStatus = "开票中";
                    break;
                case "04":
                    tvUserStatus = "开具失败";
                    break;
            }
        }


        String invoiceCategory = "";
        if ("01".equals(bean.invoiceCategory)) {
            invoiceCategory = "电子普票";
        } else {
            invoiceCategory = "增值税专用发票";
        }
        helper.setText(R.id.tv_invoice_category, invoiceCategory);

        helper.setText(R.id.tvUseStatus, tvUserStatus);
        helper.itemView.setOnClickListener(v -> {
            //跳转发票详情
            //03开票中 04开票失败
            if ("03".equals(bean.useStatus)) {
                new GXAlertDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("发票正在开具中，请稍后再试")
                        .setPositiveButton("确定", null)
                        .show();
            } else if ("04".equals(bean.useStatus)) {
                if (openErrorListener != null) {
                    // The position is read when the row is tapped, not when it is bound, so it is
                    // still correct if rows have moved since binding.
                    v.setTag(R.id.view_tag, helper.getAdapterPosition());
                    openErrorListener.onClick(v);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("invoiceId", bean.id);
                ARouter.getInstance().build("/invoice/ConsumeInvoiceDetailActivity").with(bundle).navigation();
            }

        });
        helper.getView(R.id.resend).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceId", bean.id);
            bundle.putString("email", bean.email);
            ARouter.getInstance().build("/invoice/SendEmailActivity").with(bundle).navigation();
        });

    }
}
