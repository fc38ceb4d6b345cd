/*
 * Binds consumption orders for invoice display: date, title, negated amount, and optional company
 * and CA name lines. A payment-type tag appears for orders paid with more than one part or with a
 * non-"01" part. Tag taps are reported through the adapter's child click listener.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceConsumeOrderListAdapter extends BaseQuickAdapter<InvoiceConsumeOrderInfoBean, BaseViewHolder> {
    public InvoiceConsumeOrderListAdapter() {
        super(R.layout.invoice_item_consume_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceConsumeOrderInfoBean item) {
        helper.setText(R.id.tvDate, item.createTime);
        helper.setText(R.id.tvTitle, item.orderTitle);
        // The amount is shown with a leading minus sign as a spend, for example 30 becomes "-30".
        helper.setText(R.id.tvPayAmount, "-" + item.payAmount);
        // The company and CA name texts are only set when caOrgNames is non-empty. Otherwise the
        // CA name view is hidden and the company text cleared, so a recycled row keeps nothing
        // from an earlier row.
        if (item.caOrgNames != null && !item.caOrgNames.isEmpty()) {
            helper.setGone(R.id.tv_ca_name, true).setText(R.id.tv_org_name, item.consumerName);
            helper.setText(R.id.tv_ca_name, item.mark + "  " + (item.caOrgNames == null ? "" : item.caOrgNames));
        } else {
            helper.setGone(R.id.tv_ca_name, false).setText(R.id.tv_org_name, "");
        }
        // Shown for two or more parts, or a single part whose balance type isn't "01". The text
        // joins the part descriptions with " / ", and the tag is hidden otherwise so recycled rows
        // don't keep an old tag.
        if (item.getPayDetailList() != null && (item.getPayDetailList().size() > 1 || (item.getPayDetailList().size() == 1 && !"01".equals(item.getPayDetailList().get(0).getBalanceType())))) {
            helper.setVisible(R.id.tv_type, true);
            StringBuilder stringBuilder = new StringBuilder();
            for (AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean payDetailListBean : item.getPayDetailList()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" / ");
                }
                stringBuilder.append(payDetailListBean.getBalanceTypeDesc());
            }
            helper.setText(R.id.tv_type, stringBuilder.toString());
        } else {
            helper.setVisible(R.id.tv_type, false);
        }

        // Registered on every row, even when the tag is hidden, so child clicks on tv_type always
        // reach the adapter's listener.
        helper.addOnClickListener(R.id.tv_type);
    }
}
