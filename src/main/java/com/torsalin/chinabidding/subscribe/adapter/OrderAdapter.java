/*
 * Lists orders with membership period, amount paid and creation time, plus one invoice action per
 * row whose label and click depend on the invoice status. Status "01" opens the invoice detail
 * page, "03" shows a wait dialog, "04" hands the tap to openErrorListener, and any other status
 * opens the add-invoice page unless the amount is empty or zero. Pages open by casting the context
 * to ModelSupportActivity, so the adapter must be built with that activity as its context.
 */
package com.torsalin.chinabidding.subscribe.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.adapter.RecyclerHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeOrderBean;
import com.torsalin.chinabidding.subscribe.ui.AddInvoiceFragment;
import com.torsalin.chinabidding.subscribe.ui.InvoiceDetailFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import java.util.List;

public class OrderAdapter extends RecyclerAdapter<NoticeOrderBean> {
    public OrderAdapter(Context context, List<NoticeOrderBean> bean) {
        super(context, bean, R.layout.item_order);

    }

    /**
     * Set by the caller to handle taps on orders with status "04"; while it is null those taps do
     * nothing.
     */
    public View.OnClickListener openErrorListener;

    @Override
    public void onBindView(RecyclerHolder holder, NoticeOrderBean bean, int position) {
        TextView tvChannel = holder.getTextView(R.id.tv_channel);
        TextView tvPrice = holder.getTextView(R.id.tv_price);
        TextView tvTime = holder.getTextView(R.id.tv_time);
        tvChannel.setText(bean.getVipTime());
        tvPrice.setText("¥" + bean.getPayAmountTotal());
        tvTime.setText(bean.getCreateTime());
        TextView tvOpen = (TextView) holder.getView(R.id.tv_open);
        // The label uses the same status codes the click handler checks below, so text and action
        // stay matched; any other status, including null, falls to the default label.
        if ("01".equals(bean.getInvoiceStatus())) {
            tvOpen.setText("查看发票");
        } else if ("03".equals(bean.getInvoiceStatus())){
            tvOpen.setText("开票中");
        }else if ("04".equals(bean.getInvoiceStatus())){
            tvOpen.setText("开具失败");
        }else {
            tvOpen.setText("开具发票");
        }

        tvOpen.setOnClickListener(v -> {
            if (StringUtil.sameStr(bean.getInvoiceStatus(), "01")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderid", bean.getId());

                InvoiceDetailFragment mInvoiceDetailFragment = new InvoiceDetailFragment();
                mInvoiceDetailFragment.setArguments(bundle);
                ((ModelSupportActivity) context).addFragmentPage(mInvoiceDetailFragment);
            } else if (StringUtil.sameStr(bean.getInvoiceStatus(), "03")) {
                new GXAlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage("发票正在开具中，请稍后再试")
                        .setPositiveButton("确定", null)
                        .show();

            } else if (StringUtil.sameStr(bean.getInvoiceStatus(), "04")){
                if (openErrorListener != null){
                    // The row position travels on the clicked view under view_tag, because
                    // View.OnClickListener receives only the view.
                    v.setTag(R.id.view_tag,position);
                    openErrorListener.onClick(v);
                }
            } else {
                // An empty or null amount, or exactly "0" or "0.00", is refused with a toast and
                // no page opens.
                if (TextUtils.isEmpty(bean.getPayAmountTotal()) || bean.getPayAmountTotal().equals("0") || bean.getPayAmountTotal().equals("0.00")){
                    Toast.makeText(context, "该订单无法开具发票，如有疑问，请联系客服。", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                // Type 3, the order id and the amount are passed as arguments to the add-invoice
                // page.
                bundle.putInt("bundle_type", 3);
                bundle.putString("orderid", bean.getId());
                bundle.putString("orderid_money", bean.getPayAmountTotal());
                AddInvoiceFragment fragment = new AddInvoiceFragment();
                fragment.setArguments(bundle);
                ((ModelSupportActivity) context).addFragmentPage(fragment);
            }
        });
    }
}
