/*
 * Binds recharge order rows on top of the shared row: a fixed recharge icon, the amount shown as
 * given with no sign added, and the CA line hidden. Sticky headers are labelled with "充值".
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.widget.ImageView;

import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.chad.library.adapter.base.BaseViewHolder;

public class RechargeOrderListAdapter extends OrderListAdapter {

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.OrderListItemBean item) {
        super.convert(holder, item);
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        ivLogo.setImageResource(R.mipmap.pay_icon_recharge);
        holder.setText(R.id.tv_amount, item.getPayAmount());

        // setGone(false) sets the CA line to GONE, so it takes no space in the row.
        holder.setGone(R.id.tv_ca_name, false);
    }

    @Override
    String getRecordTypeText() {
        return "充值";
    }
}
