/*
 * Lists saved invoice titles with a type label and an edit icon on each row.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;

import java.util.List;

public class OpenInvoiceListAdapter extends RecyclerAdapter<OpenInvoiceListBean> {

    public OpenInvoiceListAdapter(Context context, List<OpenInvoiceListBean> datas) {
        super(context, datas, R.layout.item_open_invoice_list);
    }

    @Override
    public void onBindView(RecyclerHolder holder, OpenInvoiceListBean bean, int i) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        ImageView imageView = (ImageView) holder.getView(R.id.img_edit);
        tvName.setText(bean.invoiceTitle);
        // Invoice type "00" gets the enterprise label; any other value gets the individual or
        // non-enterprise label.
        tvType.setText(bean.invoiceType.equals("00") ? "抬头类型: 企业单位" : "抬头类型: 个人/非企业单位");
        // The row position is stored on the icon under recycler_item_tag and the base adapter's
        // shared onItemClick listener is attached, so that listener can read which row's edit icon
        // was tapped.
        imageView.setTag(R.id.recycler_item_tag, i);
        imageView.setOnClickListener(onItemClick);
    }
}
