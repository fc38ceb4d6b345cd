/*
 * Shows a discount breakdown as an overlay inside the layout rather than as a separate window. The
 * layout is inflated into this RelativeLayout and starts GONE. show(list, originalPrice,
 * dealPrice) fills the list and the totals, then animates the content panel up from the bottom.
 * Both the mask behind the panel and the close button call dismiss(), which plays the exit
 * animation and then, on timers, hides the mask and the whole view. Rows come from Gson
 * LinkedTreeMap entries, where a key is the label and its value the amount.
 */
package com.torsalin.chinabidding.payment.mvp.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.payment.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/*
   优惠明细 弹框
*/
public class DiscountDetailPopupWindow extends RelativeLayout {

    private DiscountDetailListAdapter mDiscountDetailListAdapter;
    private TextView tvTotalDiscount;
    private TextView tvTotalPrice;
    private RelativeLayout mContent;

    public DiscountDetailPopupWindow(Context context) {
        this(context, null);
    }

    public DiscountDetailPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscountDetailPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.pay_dialog_discount_detail, null);
        // The layout is inflated with no root and then added here at full size, so the mask can
        // cover the whole area this view occupies.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDiscountDetailListAdapter = new DiscountDetailListAdapter();
        RecyclerView rvDiscountList = view.findViewById(R.id.rv_discount_list);
        mContent = view.findViewById(R.id.rl_content);
        rvDiscountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDiscountList.setAdapter(mDiscountDetailListAdapter);
        tvTotalDiscount = view.findViewById(R.id.tv_total_discount);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);

        view.findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.dialog_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content panel consumes its own clicks, so a tap inside the panel does not reach the
        // mask beneath it and close the popup.
        view.findViewById(R.id.rl_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件
            }
        });

        // The overlay starts hidden and appears only after show is called with data.
        this.setVisibility(GONE);
    }

    /**
     * The exit animation starts at once, the mask hides after 200 ms, and the whole view goes GONE
     * after 500 ms. All the runnables are posted on mContent, so they run on the UI thread.
     */
    private void dismiss() {
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 500);
        // 隐藏内容
        mContent.startAnimation(AnimationUtils.loadAnimation(
                getContext(), R.anim.anim_bottom_out));
        // 隐藏背景
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.dialog_mask).setVisibility(GONE);
            }
        }, 200);
    }

    /**
     * The root is made VISIBLE before the animation starts, because an animation on a child of a
     * GONE view would not be seen. The mask appears 200 ms later, while the panel is still sliding
     * in.
     */
    private void show() {
        this.setVisibility(VISIBLE);
        // 显示内容
        mContent.startAnimation(AnimationUtils.loadAnimation(
                getContext(), R.anim.anim_bottom_in));
        // 显示背景
        mContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.dialog_mask).setVisibility(VISIBLE);
            }
        }, 200);
    }

    public void show(List<LinkedTreeMap<String, String>> balanceTypeDescList, String originalSalePrice, String dealPrice) {
        mDiscountDetailListAdapter.setNewData(balanceTypeDescList);
        // dealPrice is shown as the discount total with a minus sign, so "30" gives "-￥30".
        // originalSalePrice is shown as "￥" followed by the value. Neither string is reformatted.
        tvTotalDiscount.setText(String.format("-￥%s", dealPrice));
        tvTotalPrice.setText(String.format("￥%s", originalSalePrice));
        show();
    }

    public static class DiscountDetailListAdapter extends BaseQuickAdapter<LinkedTreeMap<String, String>, BaseViewHolder> {

        public DiscountDetailListAdapter() {
            super(R.layout.common_item_discount_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, LinkedTreeMap<String, String> map) {
            // Only the first entry is displayed, because the loop breaks after one pass.
            // LinkedTreeMap iterates in insertion order, so a map {"Coupon":"10"} renders as
            // Coupon and -￥10. An empty map sets no text on the row.
            for (String key : map.keySet()) {
                String value = map.get(key);
                helper.setText(R.id.tv_title, key)
                        .setText(R.id.tv_value, "-￥" + value);
                break;
            }
        }
    }
}
