/*
 * Binds one consumption order row on top of the shared row that OrderListAdapter sets up. It loads
 * the platform logo, puts a minus sign before the amount, shows the mark and CA organisation line,
 * and lists the payment breakdown when there is one. The breakdown view is registered as a child
 * click target, so taps on it reach the adapter's child click listener. Sticky month headers are
 * labelled with "消费".
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConsumeOrderListAdapter extends OrderListAdapter {

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.OrderListItemBean item) {
        // The base call runs first; it fills the name, time and user name and picks the month
        // divider, and the lines below then add this adapter's own fields.
        super.convert(holder, item);

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // The placeholder shows while the image loads, and RoundedCorners takes its radius of 10
        // in pixels.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_org_logo)
                .transform(new RoundedCorners(10));
        Glide.with(mContext)
                .load(item.getPlatformLogoUrl())
                .apply(options)
                .into(ivLogo);

        holder.setText(R.id.tv_amount, String.format("-%s", item.getPayAmount()));
        // With BaseViewHolder, setGone(id, true) sets the view VISIBLE, so both the CA line and
        // the consumer name are shown.
        holder.setGone(R.id.tv_ca_name, true).setGone(R.id.tv_org_name, true)
              .setText(R.id.tv_org_name, item.getConsumerName());
        // A null CA name prints as nothing after the two spaces, giving for example "mark  ".
        holder.setText(R.id.tv_ca_name, item.getMark() + "  " + (item.getCaOrgNames() == null ? "" : item.getCaOrgNames()));

        // The breakdown shows when there are two or more entries, or a single entry whose balance
        // type is not "01". A null list or a single "01" entry hides it; entries described "A" and
        // "B" show as "A / B".
        if (item.getPayDetailList() != null &&
            (item.getPayDetailList().size() > 1 || (item.getPayDetailList().size() == 1 &&
                                                    !"01".equals(item.getPayDetailList().get(0).getBalanceType())))) {
            holder.setVisible(R.id.tv_type, true);
            StringBuilder typeDetailBuilder = new StringBuilder();
            for (OrderListBean.OrderListItemBean.PayDetailListBean payDetailBean : item.getPayDetailList()) {
                if (typeDetailBuilder.length() > 0) {
                    typeDetailBuilder.append(" / ");
                }
                typeDetailBuilder.append(payDetailBean.getBalanceTypeDesc());
            }
            holder.setText(R.id.tv_type, typeDetailBuilder.toString());

        } else {
            // setVisible(false) makes the view INVISIBLE, so it still takes its space in the row.
            holder.setVisible(R.id.tv_type, false);
        }
        holder.addOnClickListener(R.id.tv_type);
    }

    @Override
    String getRecordTypeText() {
        return "消费";
    }
}
