/*
 * Binds delivery addresses with their contact line, a tag on the default address, and a highlight
 * on the row whose id matches the selected id. Edit button taps go to the adapter's child click
 * listener.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.invoice.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvoiceAddressListAdapter extends BaseQuickAdapter<InvoiceAddressListBean, BaseViewHolder> {

    private String mAddressId;
    private int mPageType;

    public InvoiceAddressListAdapter() {
        super(R.layout.invoice_item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAddressListBean item) {
        TextView tvAddressDetail = helper.getView(R.id.tv_address_detail);
        TextView tvAddressContact = helper.getView(R.id.tv_address_contact);
        tvAddressDetail.setText(item.getDeliveryAddress());
        tvAddressContact.setText(String.format("%s %s", item.getRealName(), item.getTelephoneNum()));

        helper.addOnClickListener(R.id.btn_edit);

        View tagDefault = helper.getView(R.id.tag_default);
        // Only defaultStatus "01" shows the default tag; any other value hides it, including on
        // recycled rows.
        tagDefault.setVisibility("01".equals(item.getDefaultStatus()) ? View.VISIBLE : View.GONE);

        // A null or empty selected id highlights no row.
        helper.itemView.setSelected(!TextUtils.isEmpty(mAddressId) && mAddressId.equals(item.getId()));
    }

    public void setSelectedAddressId(String mAddressId) {
        this.mAddressId = mAddressId;

        // Rebinds every row, so the highlight moves to the new id and clears from the old one.
        notifyDataSetChanged();
    }

    public void setPageType(int type) {
        this.mPageType = type;
    }
}
