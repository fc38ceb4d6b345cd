/*
 * Shows each invoice title (OpenInvoiceListBean) as a row of invoice_head_item, with a category
 * label, the title and the tax number. The edit button is registered as a child view, so its taps
 * reach the host through the adapter's item-child click listener and not through the row click.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.invoice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceHeadListAdapter extends BaseQuickAdapter<OpenInvoiceListBean, BaseViewHolder> {

    private int mPageType;

    public InvoiceHeadListAdapter() {
        super(R.layout.invoice_head_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenInvoiceListBean bean) {
        TextView tvInvoiceType = helper.getView(R.id.tv_invoice_type);
        TextView tvInvoiceTitle = helper.getView(R.id.tv_invoice_title);
        TextView tvInvoiceCode = helper.getView(R.id.tv_invoice_code);

        String invoiceCategory = "";
        // Only the exact code "01" picks the electronic ordinary label. Null or any other code
        // falls through to the VAT special label.
        if ("01".equals(bean.invoiceCategory)) {
            invoiceCategory = "电子普通发票";
        } else {
            invoiceCategory = "增值税专用发票";
        }
        tvInvoiceType.setText(invoiceCategory);
        tvInvoiceTitle.setText(bean.invoiceTitle);
        tvInvoiceCode.setText(bean.taxNumber);
        tvInvoiceCode.setVisibility(TextUtils.isEmpty(bean.taxNumber) ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.btn_edit);
    }

    public void setPageType(int type) {
        mPageType = type;
    }
}
