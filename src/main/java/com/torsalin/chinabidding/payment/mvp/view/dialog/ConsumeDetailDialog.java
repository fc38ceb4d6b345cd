/*
 * Shows a dialog anchored to the bottom of the screen that lists an order's payment breakdown.
 * Each pay-detail entry becomes a row with its description and its amount, formatted to two
 * decimals and followed by 元, and a separate text shows the original sale price. The constructor
 * builds the view once through init(). Callers then use show(list, price), which refills the
 * adapter and the total before making the dialog visible.
 */
package com.torsalin.chinabidding.payment.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/*
   消费明细 弹框
*/
public class ConsumeDetailDialog extends Dialog {

    private DiscountDetailListAdapter mDiscountDetailListAdapter;
    private TextView tvTotalPrice;
    private TextView tvTotalDiscount;

    public ConsumeDetailDialog(Context context) {
        super(context, R.style.custom_dialog2);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.pay_dialog_consume_detail, null);
        setContentView(view);
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗体宽高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置窗口弹出动画
        dialogWindow.setWindowAnimations(R.style.AnimUp);
        // lp.width replaces the MATCH_PARENT width with the pixel width from ScreenUtils. The
        // changed attributes only take effect once they are passed back through setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽度为屏幕宽度
        lp.width = ScreenUtils.getWidth(getContext());
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        mDiscountDetailListAdapter = new DiscountDetailListAdapter();
        RecyclerView rvDiscountList = view.findViewById(R.id.rv_discount_list);
        rvDiscountList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDiscountList.setAdapter(mDiscountDetailListAdapter);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Besides the close button, tapping outside the dialog or pressing back also dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * setNewData replaces the list instead of appending to it, so rows from an earlier call are
     * not kept. The price string is shown as given; for example, "120.00" becomes "120.00元".
     */
    public void show(List<OrderListBean.OrderListItemBean.PayDetailListBean> balanceTypeDescList, String originalSalePrice) {
        mDiscountDetailListAdapter.setNewData(balanceTypeDescList);
        tvTotalPrice.setText(String.format("%s元", originalSalePrice));
        show();
    }

    public static class DiscountDetailListAdapter extends BaseQuickAdapter<OrderListBean.OrderListItemBean.PayDetailListBean, BaseViewHolder> {

        /**
         * The pattern keeps exactly two decimals and at least one integer digit, so 5 shows as
         * 5.00 and 0.5 as 0.50. Rounding uses DecimalFormat's default HALF_EVEN mode, so 2.125
         * becomes 2.12.
         */
        private final DecimalFormat df = new DecimalFormat("######0.00");

        public DiscountDetailListAdapter() {
            super(R.layout.item_discount_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.OrderListItemBean.PayDetailListBean item) {
            helper.setText(R.id.tv_title, item.getBalanceTypeDesc())
                    .setText(R.id.tv_value, df.format(item.getPayAmount()) + "元");
        }
    }
}
