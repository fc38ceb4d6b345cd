/*
 * Handles buying report subscriptions: it loads price options and payment modes, creates a pay
 * order, and checks an order's payment result. Each method subscribes to one API call through the
 * shared scheduling and result transformers and reports to the view with a request code (3002 to
 * 3005). The presenter keeps no state between calls, so the caller passes the ids chosen from
 * earlier results into createReportPayOrder and an order number into getCheckOrder.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.subscribe.bean.VipPriceBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SubVIPPresenter extends BasePresenter {

    public SubVIPPresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }
    public final int listReportReportPrice = 3002;
    public void listReportReportPrice(){
        // List results go through httpRequestSucceedList instead of httpRequestSucceed.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().listReportReportPrice()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<VipPriceBean>>(){
                    @Override
                    public void onNext(List<VipPriceBean> list) {
                        mView.hintDialog();
                        mView.httpRequestSucceedList(listReportReportPrice, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // hintDialog runs on both paths; errors carry null data and show no toast.
                        mView.httpRequestError(listReportReportPrice, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    public final int listReportPayConfig = 3003;
    public void listReportPayConfig(){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().listReportPayConfig()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PayModeBean>>(){
                    @Override
                    public void onNext(List<PayModeBean> list) {
                        mView.httpRequestSucceedList(listReportPayConfig, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure reports only the code, with null data.
                        mView.httpRequestError(listReportPayConfig, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
    public final int createReportPayOrder = 3004;
    /**
     * 创建订阅支付订单，发票信息取自 invoice
     */
    public void createReportPayOrder(String payModeId, String priceId, String reportType, String isInvoice,
                                     OpenInvoiceListBean invoice, String couponId, String activityCode, String inviterCode){
        // invoice must be non-null, whatever isInvoice holds: its fields are read while the
        // request is built, before any subscription. userId is inherited from the base presenter.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService()
                .createReportPayOrder(userId, payModeId, reportType, priceId, isInvoice, invoice.invoiceTitle, invoice.invoiceType,
                        invoice.taxNumber, invoice.contactInfo, invoice.bankInfo, invoice.email, invoice.mark, invoice.getExist(),
                        couponId, activityCode, inviterCode)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PayOrderBean>() {
                    @Override
                    public void onNext(PayOrderBean bean) {
                        mView.httpRequestSucceed(createReportPayOrder, bean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.hintDialog();
                        // The failure text is also recorded as a payment event with the pay mode
                        // id. handleException runs twice, once for the toast and once for the
                        // event message.
                        UMEventUtil.onPaymentEvent(payModeId, "创建订单失败message:" +ExceptionHelper.handleException(t), "公告订阅");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
    public final int getCheckOrder = 3005;
    public void getCheckOrder(String orderNo){
        // Uses getApiService, not getApiSubService. Failure only shows a toast and sends no
        // httpRequestError, so a view waiting on getCheckOrder receives no callback with that code
        // when the check fails.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().getCheckOrder(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PayResultBean>() {
                    @Override
                    public void onNext(PayResultBean payResultBean) {
                        mView.httpRequestSucceed(getCheckOrder, payResultBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
