/*
 * Lists saved invoice delivery addresses, each row showing the address, the contact's name and
 * phone, a default tag and a selected state. The host passes the chosen address id to
 * setSelectedAddressId, which rebinds every row so that only the matching row is selected. Taps on
 * a row's edit button go through the base adapter's child-click registration, together with the
 * row position.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;

/**
 * @describe InvoiceAddressListAdapter  发票收货地址列表适配器
 */
public class InvoiceAddressListAdapter extends ListBaseAdapter<InvoiceAddressListBean> {

    private String mAddressId;
    private int mPageType;

    public InvoiceAddressListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_invoice_address;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        InvoiceAddressListBean bean = getDataList().get(position);
        TextView addressDetail = (TextView) holder.getView(R.id.tv_address_detail);
        TextView addressContact = (TextView) holder.getView(R.id.tv_address_contact);
        addressDetail.setText(bean.getDeliveryAddress());
        // Name and phone are joined by a single space, so "Name" and "123" show as "Name 123".
        addressContact.setText(String.format("%s %s", bean.getRealName(), bean.getTelephoneNum()));
        registerItemChildClickListener(holder.getView(R.id.btn_edit), position);
        holder.getView(R.id.tag_default).setVisibility("01".equals(bean.getDefaultStatus()) ? View.VISIBLE : View.GONE);
        // An empty or null mAddressId selects no row. Selection is set on every bind, so a
        // recycled row loses an old highlight.
        holder.itemView.setSelected(!TextUtils.isEmpty(mAddressId) && mAddressId.equals(bean.getId()));
    }

    public void setSelectedAddressId(String addressId) {
        this.mAddressId = addressId;
        // The whole list refreshes because the previously selected row is not tracked and must be
        // cleared as well.
        notifyDataSetChanged();
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

}
