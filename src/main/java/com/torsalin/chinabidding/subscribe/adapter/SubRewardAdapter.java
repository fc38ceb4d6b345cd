/*
 * Binds one account-flow record per row: creation time, a type description, and a signed point
 * amount. The sign comes from the record type and the number is trimmed of trailing zeros.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.SubRewardBean;

import java.math.BigDecimal;
import java.util.List;

public class SubRewardAdapter extends RecyclerAdapter<SubRewardBean.AccountFlowPageBean.RecordsBean> {

    public SubRewardAdapter(Context context, List<SubRewardBean.AccountFlowPageBean.RecordsBean> mData) {
        super(context, mData, R.layout.item_sub_reward);
    }

    @Override
    public void onBindView(RecyclerHolder holder, SubRewardBean.AccountFlowPageBean.RecordsBean bean, int position) {

        TextView tv_desc = (TextView) holder.getView(R.id.tv_desc);
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);

        tv_time.setText(bean.getCreateTime());
        tv_desc.setText(bean.getTypeDesc());
        // Only the type "in" gets "+". Any other type, null included, gets "-". For example, type
        // "in" with an amount of 10.50 shows "+10.5", and type "out" with 30.00 shows "-30",
        // because stripTrailingZeros plus toPlainString removes the zeros without using exponent
        // form.
        tv_amount.setText(String.format("%s%s", "in".equals(bean.getType()) ? "+" : "-", new BigDecimal(bean.getPointAmount()).stripTrailingZeros().toPlainString()));

    }
}
