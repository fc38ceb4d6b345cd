/*
 * Binds day-package price cards in a horizontal row, each showing the term, the current price and
 * a struck-through original price, with its selected state taken from the item. Card width depends
 * on how many items the adapter holds. With three or fewer, the cards fill the screen width; with
 * more, part of a fourth card stays in view.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DayPackageDetailListAdapter extends BaseQuickAdapter<DayPackageListBean, BaseViewHolder> {


    public DayPackageDetailListAdapter() {
        super(R.layout.pay_item_day_package);
    }

    /**
     * If the screen is 1080 px and dp2px gives 42 for 14 and 30 for 10: three or fewer items give
     * (1080-84-60)/3 = 312, and more items give (1080-42-60)/3.5 ≈ 279. The result is computed
     * again on every bind from the current data size.
     */
    private int getItemWidth() {
        float screenWidth = ScreenUtils.getWidth(mContext);
        if (getData().size() <= 3) {
            return (int) ((screenWidth - ScreenUtils.dp2px(mContext, 14) * 2 - ScreenUtils.dp2px(mContext, 10) * 2) / 3.f);
        } else {
            return (int) ((screenWidth - ScreenUtils.dp2px(mContext, 14) - ScreenUtils.dp2px(mContext, 10) * 2) / 3.5f);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, DayPackageListBean item) {
        holder.setText(R.id.tv_price_count, item.getPayTerm())
              .setText(R.id.tv_cert_price, item.getCurrentPrice())
              .setText(R.id.tv_price_original, "¥" + item.getOriginalPrice());

        holder.itemView.setSelected(item.isSelected());
        View itemContainer = holder.getView(R.id.item_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
        int itemWidth = getItemWidth();
        // A width of zero or less, as on a very narrow screen, keeps the width set in the layout.
        if (itemWidth > 0) {
            layoutParams.width = itemWidth;
        }

        // Both branches set the margin because a recycled card keeps its old one. A holder with no
        // adapter position (-1) gets the 5dp margin.
        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = ScreenUtils.dp2px(mContext, 14);
        } else {
            layoutParams.leftMargin = ScreenUtils.dp2px(mContext, 5);
        }
        itemContainer.setLayoutParams(layoutParams);

        TextView tvPriceOriginal = holder.getView(R.id.tv_price_original);
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is turned back on in the next line.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        tvPriceOriginal.getPaint().setAntiAlias(true);  // 抗锯齿
        // INVISIBLE rather than GONE keeps cards the same height when the two prices match.
        tvPriceOriginal.setVisibility(item.getCurrentPrice().equals(item.getOriginalPrice()) ? View.INVISIBLE : View.VISIBLE);
    }
}
