/*
 * Loads paged order data through two endpoints. Both yield an OrderCenterBean and both deliver it
 * to VorderDetailList. Neither path touches the dialog, and a failure only switches the view to
 * its load-error state. Each request passes through RxUtil's scheduler and result transformers and
 * is registered with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OrderCenterBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.OrderCenterContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class OrderCenterPresenter extends BasePresenter<OrderCenterContract.IView> implements OrderCenterContract.IPresenter {

    public OrderCenterPresenter(Activity activity, OrderCenterContract.IView iView) {
        super(activity, iView);
    }

    /**
     * Only pageNum and pageSize reach the API; userId is not used. Both ints are forwarded without
     * checks, so a zero or negative page goes to the server as given.
     */
    @Override
    public void orderDetailList(String userId, int pageNum, int pageSize) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().orderDetailList(pageNum, pageSize)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrderCenterBean>() {
                    @Override
                    public void onNext(OrderCenterBean orderCenterBean) {
                        mView.VorderDetailList(orderCenterBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same handling as orderDetailList, but calls the listOrderDetailPages endpoint. Since both
     * feed VorderDetailList, the view callback alone cannot tell which endpoint answered.
     */
    @Override
    public void listOrderDetailPages(int pageNum, int pageSize) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().listOrderDetailPages(pageNum, pageSize)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrderCenterBean>() {
                    @Override
                    public void onNext(OrderCenterBean orderCenterBean) {
                        mView.VorderDetailList(orderCenterBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
