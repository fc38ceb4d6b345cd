/*
 * Fetches the invoice attached to a VIP order and passes it to the view under request code 1001,
 * closing the dialog whether the call succeeds or fails.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ViewInvoiceBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class InvoiceDetailPresenter extends BasePresenter {

    public final int getInvoiceByOrderId = 1001;

    public InvoiceDetailPresenter(Activity activity, IBaseView iBaseView) {
        super(activity, iBaseView);
    }

    /**
     * vip订单号 获取发票详情
     */
    public void getReportInvoiceByOrderId(String orderId) {
        // Goes through getApiService rather than getApiSubService, which serves the subscription
        // endpoints; the order id is the only argument, and no user id is added here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getReportInvoiceByOrderId(orderId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ViewInvoiceBean>() {
                    @Override
                    public void onNext(ViewInvoiceBean homeDataBean) {
                        mView.httpRequestSucceed(getInvoiceByOrderId, homeDataBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure only a toast with the ExceptionHelper text is shown;
                        // httpRequestError is not called, so the view receives no request code.
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
