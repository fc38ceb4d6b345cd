/*
 * Recharge order list built on PayOrderActivity's paged list, supplying the recharge adapter, the
 * page labels and the deposit-order query.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.mvp.view.adapter.RechargeOrderListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 充值订单列表页
 */
@Route(path = "/pay/RechargeOrderListActivity")
public class RechargeOrderListActivity extends PayOrderActivity {

    @Override
    protected BaseQuickAdapter<OrderListBean.OrderListItemBean, BaseViewHolder> getBaseQuickAdapter() {
        return new RechargeOrderListAdapter();
    }

    @Override
    protected void loadListData(int pageNum) {
        // Sends the requested page, together with the superclass's selectMonth and lastMonth
        // filters, to the presenter's deposit-order query.
        mPresenter.userDepositOrderList(pageNum, selectMonth, lastMonth);
    }

    @Override
    protected String getOrderTypeString() {
        return "充值";
    }

    @Override
    protected String getPageTitle() {
        return "充值明细";
    }
}
