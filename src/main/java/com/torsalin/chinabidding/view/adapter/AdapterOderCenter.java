/*
 * Fills the order-centre list. Each row shows an order's subject, amount, organisation, platform
 * and time, then one of three detail layouts chosen by pay service type, and an invoice button
 * whose label and tap action follow the invoice status. Service type 05 lists every pack in a
 * nested RecyclerView fed by OrderDeputyLockListAdapter, 06 shows a day-package block, and any
 * other type shows only the first pack. Each layout helper sets the visibility of the sections it
 * does not use, because rows are recycled and would otherwise keep another layout's views. Taps on
 * a failed invoice are handed to the owner through openErrorListener.
 */
package com.torsalin.chinabidding.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrderCenterBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.adapter.SuperViewHolder;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.view.activity.ViewInvoiceActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 订单中心
 */
public class AdapterOderCenter extends ListBaseAdapter<OrderCenterBean.TsorderListPageBean.RecordsBean> {
    public AdapterOderCenter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_center;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final OrderCenterBean.TsorderListPageBean.RecordsBean orderListBean = mDataList.get(position);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvPayAmount = holder.getView(R.id.tv_pay_amount);
        TextView tvOrgName = holder.getView(R.id.tv_org_name);
        TextView tvPlatform = holder.getView(R.id.tv_platform_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        tvTitle.setText(orderListBean.getPaySubject());
        // The amount is appended as-is after the yuan sign, with no number formatting.
        tvPayAmount.setText("￥ " + orderListBean.getPayMount());
        tvOrgName.setText(orderListBean.getOrgName());
        tvPlatform.setText(orderListBean.getPlatformName());
        tvTime.setText(orderListBean.getCreateTime());

        // Switching on a String dereferences it, so getPayServiceType must not return null here.
        switch (orderListBean.getPayServiceType()) {
            case "05":
                // 代理锁
                showDeputyLock(holder, orderListBean);
                break;
            case "06":
                // 天证书
                showDayPackageData(holder, orderListBean);
                break;
            default:
                showServiceData(holder, orderListBean);
                break;
        }

        TextView tvOpen = holder.getView(R.id.tv_open);
        // Any status other than 01, 03 or 04, null included, falls to the 开具发票 label and to the
        // issue-invoice path in the click handler.
        if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "01")) { // 已开票
            tvOpen.setText("查看发票");
        } else if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "03")) {  // 开票中
            tvOpen.setText("开票中");
        } else if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "04")) {
            tvOpen.setText("开具失败");
        } else {  // 未开票
            tvOpen.setText("开具发票");
        }

        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "01")) { // 已开票
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", orderListBean.getId());
                    bundle.putString("orgName", orderListBean.getOrgName());
                    bundle.putString("orgCode", orderListBean.getOrgCode());
                    bundle.putString("orderid_money", String.valueOf(orderListBean.getPayMount()));
                    mContext.startActivity(new Intent(mContext, ViewInvoiceActivity.class).putExtras(bundle));
                } else if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "03")) {  // 开票中
                    new GXAlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("发票正在开具中，请稍后再试").setPositiveButton("确定", null).show();
                } else if (StringUtil.sameStr(orderListBean.getInvoiceStatus(), "04")) {
                    if (openErrorListener != null) {
                        // The row position is stored in the view's tag under R.id.view_tag so the
                        // shared listener can tell which order failed; with no listener set, a tap
                        // on a failed invoice does nothing.
                        v.setTag(R.id.view_tag, position);
                        openErrorListener.onClick(v);
                    }
                } else {   //未开票
                    // Orders with a zero amount get a toast saying no invoice can be issued; any
                    // other amount opens NewOpenInvoiceActivity with the order id, amount,
                    // organisation and bundle_type 0.
                    if (TextUtils.isEmpty(String.valueOf(orderListBean.getPayMount())) || orderListBean.getPayMount() == 0.00 || orderListBean.getPayMount() == 0) {
                        Toast.makeText(mContext, "该订单无法开具发票，如有疑问，请联系客服。", Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgName", orderListBean.getOrgName());
                        bundle.putString("orderid_money", String.valueOf(orderListBean.getPayMount()));
                        bundle.putString("orderid", orderListBean.getId());
                        bundle.putString("orgCode", orderListBean.getOrgCode());
                        bundle.putInt("bundle_type", 0);
                        mContext.startActivity(new Intent(mContext, NewOpenInvoiceActivity.class).putExtras(bundle));
                    }
                }
            }
        });
    }

    /**
     * Day-package layout: hides the platform, organisation, service and nested-list views and
     * shows the day block, whose organisation line is hidden when the name is empty and whose term
     * is the raw payTerm text.
     */
    private void showDayPackageData(SuperViewHolder holder, OrderCenterBean.TsorderListPageBean.RecordsBean orderListBean) {
        holder.getView(R.id.ll_day_package_info).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_platform_name).setVisibility(View.GONE);
        holder.getView(R.id.tv_org_name).setVisibility(View.GONE);
        holder.getView(R.id.ll_service).setVisibility(View.GONE);
        holder.getView(R.id.rv_deputy_lock).setVisibility(View.GONE);
        holder.getView(R.id.tv_day_org_name).setVisibility(TextUtils.isEmpty(orderListBean.getOrgName()) ? View.GONE : View.VISIBLE);

        TextView tvDayOrgName = holder.getView(R.id.tv_day_org_name);
        TextView tvDayPlatformName = holder.getView(R.id.tv_day_platform_name);
        TextView tvDayValidTerm = holder.getView(R.id.tv_day_valid_term);

        tvDayOrgName.setText(orderListBean.getOrgName());
        tvDayPlatformName.setText(orderListBean.getPlatformName());
        tvDayValidTerm.setText(orderListBean.getPayTerm());
    }

    /**
     * 显示代理锁
     */
    private void showDeputyLock(SuperViewHolder holder, OrderCenterBean.TsorderListPageBean.RecordsBean orderCenterBean) {
        // None of the views from the other two layouts stays visible; the organisation line shows
        // only when the name is non-empty.
        holder.getView(R.id.tv_platform_name).setVisibility(View.GONE);
        holder.getView(R.id.ll_day_package_info).setVisibility(View.GONE);
        holder.getView(R.id.tv_day_org_name).setVisibility(View.GONE);
        holder.getView(R.id.tv_org_name).setVisibility(TextUtils.isEmpty(orderCenterBean.getOrgName()) ? View.GONE : View.VISIBLE);
        RecyclerView rvDeputyLock = holder.getView(R.id.rv_deputy_lock);
        rvDeputyLock.setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_service).setVisibility(View.GONE);
        // A new layout manager and nested adapter are created on every bind, so the nested list
        // never carries packs from the order that used this row before.
        rvDeputyLock.setLayoutManager(new LinearLayoutManager(mContext));
        OrderDeputyLockListAdapter orderDeputyLockListAdapter = new OrderDeputyLockListAdapter(orderCenterBean.getPayServiceType());
        rvDeputyLock.setAdapter(orderDeputyLockListAdapter);
        // Packs with payCount 0 are removed from the order's own list, so they are gone for later
        // binds too, and i-- keeps the index on the element that slid into the freed slot. For
        // packs with counts 2, 0, 1, removal at i=1 sets i to 0, the loop raises it back to 1 and
        // checks the third pack there.
        for (int i = 0; i < orderCenterBean.getOrderPackList().size(); i++) {
            OrderCenterBean.TsorderListPageBean.RecordsBean.OrderPackListBean order = orderCenterBean.getOrderPackList().get(i);
            if (order.getPayCount() == 0) {
                orderCenterBean.getOrderPackList().remove(order);
                i--;
            }
        }
        orderDeputyLockListAdapter.setNewData(orderCenterBean.getOrderPackList());
    }

    /**
     * 显示服务费内容
     */
    private void showServiceData(SuperViewHolder holder, OrderCenterBean.TsorderListPageBean.RecordsBean orderCenterBean) {
        holder.getView(R.id.tv_platform_name).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_org_name).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_day_package_info).setVisibility(View.GONE);
        holder.getView(R.id.tv_day_org_name).setVisibility(View.GONE);
        // This later line decides the organisation line's final visibility, hiding it when the
        // name is empty despite the VISIBLE set just above.
        holder.getView(R.id.tv_org_name).setVisibility(TextUtils.isEmpty(orderCenterBean.getOrgName()) ? View.GONE : View.VISIBLE);
        // Only the first pack is shown in this layout, even when the order has several, and an
        // order with no packs hides the service block; getOrderPackList must not be null.
        if (orderCenterBean.getOrderPackList().size() > 0) {
            holder.getView(R.id.ll_service).setVisibility(View.VISIBLE);

            ImageView caImgView = (ImageView) holder.getView(R.id.img_ca);
            ImageUtils.loadImage(mContext, orderCenterBean.getOrderPackList().get(0).getCaLogoDownUrl(), R.mipmap.icon_org_logo, caImgView);

            ((TextView) holder.getView(R.id.tv_ca_name)).setText(orderCenterBean.getOrderPackList().get(0).getCaOrgName());
            ImageView imageTypeView = holder.getView(R.id.iv_cert_type);

            ((TextView) holder.getView(R.id.tv_valid_term)).setText(String.format("%d年期", orderCenterBean.getOrderPackList().get(0).getPayTerm()));
            // Algorithm type 01 shows the RSA icon, and every other value, null included, shows
            // the SM2 icon.
            imageTypeView.setImageResource("01".equals(orderCenterBean.getOrderPackList().get(0).getAlgorithmType()) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
            ((TextView) holder.getView(R.id.tv_buy_count)).setText("x " + orderCenterBean.getOrderPackList().get(0).getPayCount());
        } else {
            holder.getView(R.id.ll_service).setVisibility(View.GONE);
        }

        holder.getView(R.id.rv_deputy_lock).setVisibility(View.GONE);
    }

    /**
     * Set by the owner to handle taps on a failed invoice (status 04); the view passed in carries
     * the row position as its R.id.view_tag tag.
     */
    public View.OnClickListener openErrorListener;

    /**
     * Rows of the nested pack list used for service type 05, one per pack.
     */
    static class OrderDeputyLockListAdapter extends BaseQuickAdapter<OrderCenterBean.TsorderListPageBean.RecordsBean.OrderPackListBean, BaseViewHolder> {

        private String payServiceType;

        public OrderDeputyLockListAdapter(String payServiceType) {
            super(R.layout.item_order_deputy_lock);
            this.payServiceType = payServiceType;
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderCenterBean.TsorderListPageBean.RecordsBean.OrderPackListBean orderPackListBean) {
            // Each pack shows its CA logo, name, term and count; the term line is hidden when
            // payTerm is 0 or less, and algorithm type 01 picks the RSA icon, anything else SM2.
            ImageView img = (ImageView) holder.getView(R.id.img_ca);
            ImageUtils.loadImage(mContext, orderPackListBean.getCaLogoDownUrl(), R.mipmap.icon_org_logo, img);
            holder
                    .setText(R.id.tv_ca_name, orderPackListBean.getCaOrgName())
                    .setText(R.id.tv_valid_term, String.format("%d年期", orderPackListBean.getPayTerm()))
                    .setVisible(R.id.tv_valid_term, orderPackListBean.getPayTerm() > 0)
                    .setText(R.id.tv_buy_count, "x " + orderPackListBean.getPayCount());
            ((ImageView) holder.getView(R.id.iv_cert_type)).setImageResource("01".equals(orderPackListBean.getAlgorithmType()) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        }
    }
}
