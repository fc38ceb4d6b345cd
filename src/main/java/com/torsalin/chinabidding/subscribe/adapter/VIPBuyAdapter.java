/*
 * Binds VIP price options as a single-choice list. Each card shows a duration, the current price
 * from an HTML string resource, and a struck-through old price only when it differs from the
 * current one. One stored index picks the highlighted card, and getBean reads the chosen option
 * from that same index.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.bean.VipPriceBean;

import java.util.List;

public class VIPBuyAdapter extends RecyclerAdapter<VipPriceBean> {

    /**
     * Index of the chosen option. It starts at 0, so the first price is selected by default and
     * returned by getBean.
     */
    private int selNum;

    public void setSelNum(int selNum) {
        this.selNum = selNum;
        notifyDataSetChanged();
    }

    /**
     * Returns null for an empty list; otherwise it returns the option at the stored index.
     */
    public VipPriceBean getBean(){
        if (mData.size()<=0)return null;
        return mData.get(selNum);
    }

    public VIPBuyAdapter(Context context, List<VipPriceBean> mData) {
        super(context, mData, R.layout.item_vip_price);
    }

    @Override
    public void onBindView(RecyclerHolder holder, VipPriceBean bean, int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView time = holder.getTextView(R.id.tv_time);
        TextView priceNow = holder.getTextView(R.id.tv_price);
        TextView priceOld = holder.getTextView(R.id.tv_oldPrice);
        time.setText(bean.getVipTime());
        priceNow.setText(bean.getPriceNow());
        priceNow.setText(Html.fromHtml(context.getString(R.string.str_vip_price_b,bean.getPriceNow())));

        // When both prices match, INVISIBLE rather than GONE hides the old price but keeps its
        // space, so cards with and without a discount keep the same layout.
        if (StringUtil.sameStr(bean.getPriceNow(),bean.getPriceOld())){
            // 无折扣
            priceOld.setVisibility(View.INVISIBLE);
        }else {
            // 有折扣
            priceOld.setVisibility(View.VISIBLE);
            priceOld.setText("￥"+bean.getPriceOld());
            // setFlags replaces the whole paint flag set with strike-through alone, so
            // anti-aliasing has to be switched back on right after.
            priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   // 中划线
            priceOld.getPaint().setAntiAlias(true);                      // 抗锯齿
        }

        // The selected card gets the "on" backgrounds and highlight colors. Every other card is
        // explicitly reset, so a recycled holder drops the earlier highlight.
        if (position == selNum){
            ll.setBackgroundResource(R.drawable.bg_vip_buy_on);
            time.setBackgroundResource(R.drawable.icon_bg_vip_on);
            time.setTextColor(context.getResources().getColor(R.color.col_ff));
            priceNow.setTextColor(context.getResources().getColor(R.color.col_sub_vip));
        }else {
            time.setBackgroundResource(R.drawable.icon_bg_vip);
            ll.setBackgroundResource(R.drawable.bg_vip_buy_);
            time.setTextColor(context.getResources().getColor(R.color.black_text_33));
            priceNow.setTextColor(context.getResources().getColor(R.color.gray_text_66));
        }
    }
}
