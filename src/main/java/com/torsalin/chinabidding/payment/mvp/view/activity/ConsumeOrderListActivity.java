/*
 * Shows the user's consume orders on PayOrderActivity's list screen. It supplies
 * ConsumeOrderListAdapter for the rows, the consume labels for the page, a month-filtered consume
 * request for each page, and a dialog that breaks down how an order was paid.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.payment.R;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.mvp.view.adapter.ConsumeOrderListAdapter;
import com.torsalin.chinabidding.payment.mvp.view.dialog.ConsumeDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 消费订单列表页
 */
@Route(path = "/pay/ConsumeOrderListActivity")
public class ConsumeOrderListActivity extends PayOrderActivity {

    @Override
    protected BaseQuickAdapter<OrderListBean.OrderListItemBean, BaseViewHolder> getBaseQuickAdapter() {
        return new ConsumeOrderListAdapter();
    }

    @Override
    protected void initLHListener() {
        // The parent's listeners are set up first; this override only adds the child-click handler
        // on top.
        super.initLHListener();
        // The payment-type line opens the breakdown of how the order was paid; a hidden line
        // ignores the tap.
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_type && view.getVisibility() == View.VISIBLE) {
                    OrderListBean.OrderListItemBean item = (OrderListBean.OrderListItemBean) adapter.getItem(position);
                    // getItem can give null for a position with no item, so the dialog is only
                    // built for a real order.
                    if (item != null) {
                        // The dialog gets the order's list of payment parts and its total paid
                        // amount.
                        new ConsumeDetailDialog(mContext).show(item.getPayDetailList(), item.getPayAmount());
                    }
                }
            }
        });
    }

    @Override
    protected void loadListData(int pageNum) {
        // selectMonth and lastMonth come from the parent class and filter the consume list by
        // month.
        mPresenter.userConsumeOrderList(pageNum, selectMonth, lastMonth);
    }

    @Override
    protected String getOrderTypeString() {
        // Returned to the parent as this list's order-type label; the page title comes from
        // getPageTitle below.
        return "消费";
    }

    @Override
    protected String getPageTitle() {
        return "消费明细";
    }
}
