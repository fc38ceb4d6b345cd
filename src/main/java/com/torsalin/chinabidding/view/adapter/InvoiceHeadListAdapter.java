/*
 * Binds invoice header records to list rows. Each row shows a category label, the invoice title
 * and the tax number. Taps on the edit button are registered through the base adapter with the row
 * position. ListBaseAdapter supplies the data list, inflates the layout from getLayoutId and calls
 * onBindItemHolder for each row.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;

public class InvoiceHeadListAdapter extends ListBaseAdapter<OpenInvoiceListBean> {

    private int mPageType;

    public InvoiceHeadListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_head;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OpenInvoiceListBean itemData = getDataList().get(position);
        TextView tv_invoice_type = holder.getView(R.id.tv_invoice_type);
        TextView tv_invoice_title = holder.getView(R.id.tv_invoice_title);
        TextView tv_invoice_code = holder.getView(R.id.tv_invoice_code);
        // Only the exact code "01" gives the electronic ordinary invoice label. Any other value,
        // null included, gives the VAT special invoice label.
        String invoice_type = "01".equals(itemData.invoiceCategory) ? "电子普通发票" : "增值税专用发票";
        tv_invoice_type.setText(invoice_type);
        tv_invoice_title.setText(itemData.invoiceTitle);
        tv_invoice_code.setText(itemData.taxNumber);
        // The tax-number view is hidden when the number is null or empty, so rows without one
        // collapse that line instead of showing a blank.
        tv_invoice_code.setVisibility(TextUtils.isEmpty(itemData.taxNumber) ? View.GONE : View.VISIBLE);

        View btn_edit = holder.getView(R.id.btn_edit);
        registerItemChildClickListener(btn_edit, position);
    }


    public void setPageType(int pageType) {
        mPageType = pageType;
    }
}
