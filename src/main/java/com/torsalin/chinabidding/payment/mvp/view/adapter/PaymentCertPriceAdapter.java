/*
 * Binds certificate price options laid out three to a row. Each card takes the item's selected
 * state and margins chosen by its column. It shows the term, the current price, a struck-through
 * original price and a discount tag when a discount description is present.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.payment.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PaymentCertPriceAdapter extends BaseQuickAdapter<PlatformServiceFeeBean, BaseViewHolder> {
    public PaymentCertPriceAdapter() {
        super(R.layout.pay_item_buy_cert_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformServiceFeeBean item) {
        holder.itemView.setSelected(item.isSelected());

        View itemContentView = holder.getView(R.id.rl_item_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
        // Position % 3 gives the column index: the left column gets right spacing, the middle
        // column centre spacing, and the right column left spacing.
        if (holder.getAdapterPosition() % 3 == 0) {
            layoutParams.setMargins(0, 0, ScreenUtils.dp2px(mContext, 10), 0);
        } else if (holder.getAdapterPosition() % 3 == 1){
            // For example, position 4 gives 4 % 3 = 1, the middle column, with 5dp on each side.
            layoutParams.setMargins(ScreenUtils.dp2px(mContext, 5), 0, ScreenUtils.dp2px(mContext, 5), 0);
        } else {
            layoutParams.setMargins(ScreenUtils.dp2px(mContext, 10), 0, 0, 0);
        }

        itemContentView.setLayoutParams(layoutParams);

        // setGone(true) shows the discount tag only when the description is not empty.
        // setVisible(false) makes the original price INVISIBLE when it equals the current price,
        // which keeps the card height the same.
        holder.setText(R.id.tv_price_count, item.getPayTerm())
              .setText(R.id.tv_cert_price, item.getCurrentPrice())
              .setText(R.id.tv_price_original, "￥" + item.getOriginalPrice())
              .setText(R.id.tv_discount_desc, item.getPreferentialDesc())
              .setGone(R.id.rl_discount_tag, !TextUtils.isEmpty(item.getPreferentialDesc()))
              .setVisible(R.id.tv_price_original, !item.getCurrentPrice().equals(item.getOriginalPrice()));
        TextView tvOriginalPrice = holder.getView(R.id.tv_price_original);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is set
        // again on the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        tvOriginalPrice.getPaint().setAntiAlias(true);  // 抗锯齿
    }
}
