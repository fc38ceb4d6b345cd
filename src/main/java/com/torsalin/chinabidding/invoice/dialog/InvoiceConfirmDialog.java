/*
 * Shows a bottom-anchored, full-width confirmation sheet that summarizes an invoice request: the
 * total amount, the order count and an optional other-amount row. The constructor builds and wires
 * the views once, so show(...) can later fill them in and display the dialog. The close button, a
 * tap outside or the back key dismisses it. The confirm button only forwards to the listener
 * passed to the latest show call, so any follow-up work and any dismissal are up to that caller.
 */
package com.torsalin.chinabidding.invoice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.invoice.R;

import java.text.DecimalFormat;

public class InvoiceConfirmDialog extends Dialog {
    private TextView tvTotalPrice;
    private TextView tvOrderCount;
    private LinearLayout btnConfirm;
    private TextView tvOtherAmount;
    private LinearLayout llOtherAmount;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals, so 12.5 becomes
     * "12.50" and 0.456 becomes "0.46".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public InvoiceConfirmDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
        init();
    }


    /**
     * Called from the constructor, so every view field that show(...) writes to is assigned before
     * show can be called.
     */
    private void init() {
        //将xml 布局装换成view
        View view = View.inflate(getContext(), R.layout.invoice_dialog_confirm, null);
        //给dialog 设置布局
        setContentView(view);
        //获取对话框窗口
        Window window = getWindow();
        //设置从下面出来
        window.setGravity(Gravity.BOTTOM);
        //设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // 底到上出现动画效果
        window.setWindowAnimations(R.style.AnimUp);
        //获取布局属性对象
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度设置为全屏宽度,具体数值通过 自定义的一个方法获取 ScreenUtils.getWidth(getContext())
        params.width = ScreenUtils.getWidth(getContext());
        //设置属性
        window.setAttributes(params);


        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvOrderCount = view.findViewById(R.id.tv_order_count);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        tvOtherAmount = window.findViewById(R.id.tv_other_amount);
        llOtherAmount = view.findViewById(R.id.ll_other_amount);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用此方法.关闭对话框
                dismiss();
            }
        });
        //设置点击屏幕 是否取消对话框
        setCanceledOnTouchOutside(true);
        //设置back键 是否取消对话框，默认为true
        setCancelable(true);
    }

    /**
     * 设置确认后回调接口
     */
    public interface OnConfirmListener {
        public void onConfirm();
    }

    /**
     * Each call binds a new confirm listener in place of the one from any earlier call, so one
     * dialog instance can be reused across requests.
     */
    public void show(double totalPrice, String orderCount, double otherAmount, OnConfirmListener listener) {
        tvTotalPrice.setText(String.format("%s元", df.format(totalPrice)));
        tvOrderCount.setText(String.format("%s个", orderCount));

        // The other-amount row is hidden unless the amount is positive; zero or negative values
        // are still formatted into its text but stay invisible.
        llOtherAmount.setVisibility(otherAmount > 0 ? View.VISIBLE : View.GONE);
        tvOtherAmount.setText(String.format("%s元", df.format(otherAmount)));

        //设置监听
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, confirm does nothing, and the dialog stays open because
                // dismissal is not done here.
                if (listener != null) {
                    //回调 show 传入的监听
                    listener.onConfirm();
                }
            }
        });
        //调用此方法 显示对话框
        show();
    }

}
