/*
 * Loads paged order lists for the order-list screen, one for deposit orders and one for consume
 * orders, each filtered by a start and an end date. Both ask the model for pages of 15 and send
 * any page to the same orgOrderListSuccess callback, so the view handles both kinds alike.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.mvp.contract.OrderListContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 功能描述：订单列表
 */
public class OrderListPresenter extends
        BasePresenter<OrderListContract.Model, OrderListContract.View> {

    public OrderListPresenter(OrderListContract.Model model, OrderListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取保证金订单列表
     *
     * @param pageNumber    页码
     * @param endOrderDate  结束日期
     * @param startOrderrDate 开始日期
     */
    public void userDepositOrderList(final int pageNumber, String startOrderrDate, String endOrderDate) {
        // The page size is fixed at 15 here; with pageNumber 2 the model is asked for the second
        // page of 15. Errors switch to the empty page without any message, so a failed request
        // looks the same as having no orders.
        addSubscribe(mModel.userDepositOrderList(pageNumber, 15, startOrderrDate, endOrderDate).
                subscribeWith(new ResourceSubscriber<List<OrderListBean>>() {
                    @Override
                    public void onNext(List<OrderListBean> bean) {
                        mRootView.orgOrderListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showEmptyPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * 消费订单列表
     *
     * @param pageNumber    页码
     * @param endEndDate  结束日期
     * @param startEndDate 开始日期
     */
    public void userConsumeOrderList(final int pageNumber, String startEndDate, String endEndDate) {
        // Mirrors userDepositOrderList, passing the dates in start-then-end order to the consume
        // query with the same fixed page size and the same empty-page handling on error.
        addSubscribe(mModel.userConsumeOrderList(pageNumber, 15, startEndDate, endEndDate).
                subscribeWith(new ResourceSubscriber<List<OrderListBean>>() {
                    @Override
                    public void onNext(List<OrderListBean> bean) {
                        mRootView.orgOrderListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showEmptyPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
