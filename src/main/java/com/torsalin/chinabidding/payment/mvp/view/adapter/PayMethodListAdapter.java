/*
 * Binds payment amount options: each row shows the amount after a "¥" sign and takes its selected
 * state from the item, so the layout's state drawables can mark the chosen option.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PayMethodListAdapter extends BaseQuickAdapter<PayMethodListBean, BaseViewHolder> {


    public PayMethodListAdapter() {
        super(R.layout.pay_item_method);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayMethodListBean item) {
        holder.setText(R.id.tv_amount, "¥" + item.getPayAmount());

        holder.itemView.setSelected(item.isSelected());
    }
}
