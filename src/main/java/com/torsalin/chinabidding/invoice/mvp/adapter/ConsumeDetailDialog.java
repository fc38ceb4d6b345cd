/*
 * Bottom sheet dialog that lists each payment part of an order with its amount, plus a total. The
 * inner adapter formats each amount, while show(list, payAmount) prints the total string as given.
 * Everything is built once in init, and each show call only swaps the data and the total.
 */
package com.torsalin.chinabidding.invoice.mvp.adapter;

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
import com.torsalin.chinabidding.invoice.R;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ConsumeDetailDialog extends Dialog {
    private DiscountDetailListAdapter mDiscountDetailListAdapter;
    private TextView tvTotalPrice;

    public ConsumeDetailDialog(Context context) {
        super(context, R.style.custom_dialog2);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.invoice_dialog_consume_detail, null);
        setContentView(view);
        Window window = getWindow();
        // Docks the window to the bottom and sizes it to the full screen width from ScreenUtils,
        // with wrap-content height and a slide-up animation.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimUp);
        params = window.getAttributes();
        params.width = ScreenUtils.getWidth(getContext());
        window.setAttributes(params);

        mDiscountDetailListAdapter = new DiscountDetailListAdapter();
        RecyclerView recyclerView = view.findViewById(R.id.rv_discount_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mDiscountDetailListAdapter);

        tvTotalPrice = view.findViewById(R.id.tv_total_price);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Tapping outside, pressing back, or tapping the close button all dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Forces two decimals and at least one integer digit: 12.5 formats as "12.50" and 0.5 as
     * "0.50". The instance is static and shared by every adapter.
     */
    private static DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Replaces the adapter's data, then shows payAmount followed by 元 without reformatting it.
     */
    public void show(List<AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean> payDetailList, String payAmount) {
        mDiscountDetailListAdapter.setNewData(payDetailList);
        String totalPrice = String.format("%s元", payAmount);
        tvTotalPrice.setText(totalPrice);
        show();
    }

    public static class DiscountDetailListAdapter extends BaseQuickAdapter<AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean, BaseViewHolder> {
        public DiscountDetailListAdapter() {
            super(R.layout.item_discount_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountOpenInvoiceBean.OrderListItemBean.PayDetailListBean item) {
            helper.setText(R.id.tv_title, item.getBalanceTypeDesc())
                    .setText(R.id.tv_value, df.format(item.getPayAmount()) + "元");
        }
    }
}
