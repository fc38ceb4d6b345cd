/*
 * Binds each coupon usage record to one history row. The usage time, order transaction number,
 * user name and phone are shown as given, while the discount, actual payment and plan price are
 * dropped into fixed Chinese text templates. A tap on the copy area passes that row's order number
 * to WebTools.copy and then shows a toast.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.tencentx5.WebTools;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.subscribe.bean.SubPromotionHistoryBean;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.List;

public class SubPromotionHistoryAdapter extends RecyclerAdapter<SubPromotionHistoryBean> {

    public SubPromotionHistoryAdapter(Context context, List<SubPromotionHistoryBean> mData) {
        super(context, mData, R.layout.item_promotion_history);
    }

    @Override
    public void onBindView(RecyclerHolder holder, SubPromotionHistoryBean bean, final int position) {
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_order = (TextView) holder.getView(R.id.tv_order);
        TextView tv_user = (TextView) holder.getView(R.id.tv_user);
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);
        TextView tv_info = (TextView) holder.getView(R.id.tv_info);
        TextView tv_discount = (TextView) holder.getView(R.id.tv_discount);
        TextView tv_amount = (TextView) holder.getView(R.id.tv_amount);
        tv_date.setText(bean.getUseTime());
        tv_order.setText(bean.getUseOrderTransNumber());
        tv_user.setText(bean.getUseUserName());
        tv_phone.setText(bean.getUseUserTelephone());
        // The templates insert the values unformatted. A coupon amount of 20 reads "减20元" (minus
        // 20 yuan), and the plan line below turns a price of 198 and a value of 12 into
        // "198元/12个月" (198 yuan per 12 months).
        tv_discount.setText(String.format("减%s元",bean.getCouponAmount()));
        tv_amount.setText(String.format("实付款：%s 元",bean.getOrderActualAmount()));
        tv_info.setText(String.format("%s元/%s个月",bean.getOrderPriceAmount(),bean.getOrderVipTimeValue()));

        // The click listener captures this row's bean. Each rebind installs a new listener, so a
        // recycled holder copies the order number of the row it currently shows.
        holder.getView(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebTools.copy(bean.getUseOrderTransNumber());
                ToastUtils.s(context, "复制成功");
            }
        });

    }
}
