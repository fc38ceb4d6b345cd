/*
 * Binds the same price cards as DayPackageDetailListAdapter and adds a purchasable state. Items
 * whose allowPurchase is "01" show their selection and their layout text colours. Other items are
 * never selected, and their unit, term and price texts turn grey. Each text view remembers its
 * layout colours in a view tag the first time it is bound, so a recycled card that was greyed can
 * be given its colours back when it later shows a purchasable item.
 */
package com.torsalin.chinabidding.payment.mvp.view.adapter;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DayPackageListAdapter extends BaseQuickAdapter<DayPackageListBean, BaseViewHolder> {


    public DayPackageListAdapter() {
        super(R.layout.pay_item_day_package);
    }

    /**
     * This uses the same width formula as DayPackageDetailListAdapter: with 1080 px and dp2px
     * giving 42 and 30, it returns 312 for up to three items and about 279 for more.
     */
    private int getItemWidth() {
        float screenWidth = ScreenUtils.getWidth(mContext);
        if (getData().size() <= 3) {
            return (int) ((screenWidth - ScreenUtils.dp2px(mContext, 14) * 2 - ScreenUtils.dp2px(mContext, 10) * 2) / 3.f);
        } else {
            return (int) ((screenWidth - ScreenUtils.dp2px(mContext, 14) - ScreenUtils.dp2px(mContext, 10) * 2) / 3.5f);
        }
    }

    /**
     * Returns the text colours the view had from its layout, remembering them on first use.
     */
    private static ColorStateList defaultTextColors(TextView tv) {
        // The same tag key is used on all three text views. Tags belong to each view, so each view
        // keeps its own colours under that key.
        Object tag = tv.getTag(R.id.tv_price_unit);
        if (!(tag instanceof ColorStateList)) {
            tag = tv.getTextColors();
            tv.setTag(R.id.tv_price_unit, tag);
        }
        return (ColorStateList) tag;
    }

    @Override
    protected void convert(BaseViewHolder holder, DayPackageListBean item) {
        holder.setText(R.id.tv_price_count, item.getPayTerm())
              .setText(R.id.tv_cert_price, item.getCurrentPrice())
              .setText(R.id.tv_price_original, "¥" + item.getOriginalPrice());

        // "01": purchase allowed; otherwise the item is shown greyed out
        if ("01".equals(item.getAllowPurchase())) {
            holder.itemView.setSelected(item.isSelected());
            for (int id : new int[]{R.id.tv_price_unit, R.id.tv_price_count, R.id.tv_cert_price}) {
                TextView tv = holder.getView(id);
                // This puts back the colours cached from the layout, undoing any grey from an
                // earlier bind of this recycled view.
                tv.setTextColor(defaultTextColors(tv));
            }
        } else {
            // The card is forced unselected even when item.isSelected() is true.
            holder.itemView.setSelected(false);
            for (int id : new int[]{R.id.tv_price_unit, R.id.tv_price_count, R.id.tv_cert_price}) {
                // The colours are cached before the grey is applied. If a view were first bound
                // greyed without this step, the cache would later store grey, and the restore in
                // the "01" branch would bring back grey.
                defaultTextColors(holder.getView(id));
            }
            ((TextView) holder.getView(R.id.tv_price_unit)).setTextColor(ContextCompat.getColor(mContext, R.color.col_999));
            ((TextView) holder.getView(R.id.tv_price_count)).setTextColor(ContextCompat.getColor(mContext, R.color.col_999));
            ((TextView) holder.getView(R.id.tv_cert_price)).setTextColor(ContextCompat.getColor(mContext, R.color.col_999));
        }
        // Recycled views get their layout text colours back in the "01" branch.
        View itemContainer = holder.getView(R.id.item_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemContainer.getLayoutParams();
        int itemWidth = getItemWidth();
        // A width of zero or less keeps the width set in the layout.
        if (itemWidth > 0) {
            layoutParams.width = itemWidth;
        }

        // Both branches set the margin because a recycled card keeps its old one. A holder with no
        // adapter position (-1) gets 5dp.
        if (holder.getAdapterPosition() == 0) {
            layoutParams.leftMargin = ScreenUtils.dp2px(mContext, 14);
        } else {
            layoutParams.leftMargin = ScreenUtils.dp2px(mContext, 5);
        }
        itemContainer.setLayoutParams(layoutParams);

        TextView tvPriceOriginal = holder.getView(R.id.tv_price_original);
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is turned
        // back on in the next line.
        tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        tvPriceOriginal.getPaint().setAntiAlias(true);  // 抗锯齿
        // INVISIBLE keeps the card height the same when the prices are equal.
        tvPriceOriginal.setVisibility(item.getCurrentPrice().equals(item.getOriginalPrice()) ? View.INVISIBLE : View.VISIBLE);
    }
}
