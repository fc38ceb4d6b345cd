/*
 * Drives the day-package purchase screen: it loads pay modes and the day-package list (plain or
 * CA-share), starts a payment, and queries an order's status, handing each result or error message
 * to the view. The list and pay-mode calls go through mModel. initiatePayment and getCheckOrder
 * build their request from ZZHttpClient's PaymentApi service and compose the RxUtils scheduler and
 * result helpers themselves. Every subscription is registered with addSubscribe. Each onComplete
 * does nothing, so all view updates happen in onNext or onError.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageBuyContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class DayPackageBuyPresenter extends
        BasePresenter<DayPackageBuyContract.Model, DayPackageBuyContract.View> {


    public DayPackageBuyPresenter(DayPackageBuyContract.Model model, DayPackageBuyContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Forwards the pay modes for the given enterprise code to the view; on failure it only shows a
     * message and leaves the page state unchanged.
     */
    public void getPayModeInfoList(String enterpriseBusinessCode) {
        addSubscribe(mModel.getPayModeInfoList(enterpriseBusinessCode).
                subscribeWith(new ResourceSubscriber<List<PayModeBean>>() {
                    @Override
                    public void onNext(List<PayModeBean> bean) {
                        mRootView.getPayModeInfoListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     *  初始化支付
     */
    public void initiatePayment(String sign, String onContractBidsSignList, String enterpriseBusinessCode
            , String payMode, String payWebsite, String rechargeAmount, OpenInvoiceListBean invoiceListBean, String token) {
        // Stays null when no address entry is selected, so the request then carries a null
        // selected-invoice id; invoiceListBean itself must not be null because its fields are read
        // unconditionally.
        String selectInvoiceId = null;
        if (invoiceListBean.addressListBean != null) {
            selectInvoiceId = invoiceListBean.addressListBean.getId();
        }
        // The invoice flag is "00" when notDrawInvoice is true and "01" otherwise; the remaining
        // invoice fields are passed straight from invoiceListBean in the order the API method
        // declares them.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .initiateDayPackagePay(sign, onContractBidsSignList, enterpriseBusinessCode,
                        payMode,payWebsite,rechargeAmount,
                        invoiceListBean.notDrawInvoice ? "00" : "01", invoiceListBean.invoiceCategory,
                        invoiceListBean.invoiceType, invoiceListBean.invoiceTitle, invoiceListBean.taxNumber,
                        invoiceListBean.address, invoiceListBean.telephoneNum, invoiceListBean.bankName,
                        invoiceListBean.bankAccount, invoiceListBean.email, selectInvoiceId,
                        token)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<PayOrderBean>() {

                    // This method hides the loading indicator on both outcomes but never shows it;
                    // on success the view receives the order before loading is hidden.
                    @Override
                    public void onNext(PayOrderBean bean) {
                        mRootView.initiatePaymentSuccess(bean);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Errors both switch the view to its error page and show a message, each built from its own
     * ExceptionHelper.handleException call on the same throwable.
     */
    public void getDayPackageList(String enterpriseBusinessCode,String businessDate,String imageCode) {
        addSubscribe(mModel.getDayPackageList(enterpriseBusinessCode,businessDate,imageCode).
                subscribeWith(new ResourceSubscriber<List<DayPackageListBean>>() {
                    @Override
                    public void onNext(List<DayPackageListBean> bean) {
                        mRootView.showContentPage();
                        mRootView.getDayPackageListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     *  获取天包列表(CA共享)
     */
    public void getDayPackageListCaShare(String enterpriseBusinessCode,String businessDate,String imageCode,String enterpriseDrawCa) {
        // Same flow as getDayPackageList, with the extra enterpriseDrawCa argument passed to the
        // model's CA-share query; results land in the same getDayPackageListSuccess callback, so
        // the view cannot tell which variant produced them.
        addSubscribe(mModel.getDayPackageListCaShare(enterpriseBusinessCode,businessDate,imageCode,enterpriseDrawCa).
                subscribeWith(new ResourceSubscriber<List<DayPackageListBean>>() {
                    @Override
                    public void onNext(List<DayPackageListBean> bean) {
                        mRootView.showContentPage();
                        mRootView.getDayPackageListSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     *  获取支付状态
     */
    public void getCheckOrder(String brandId) {
        // The brandId is sent directly to PaymentApi.getCheckOrder; unlike the order callback in
        // initiatePayment, loading is hidden here before the result is delivered.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getCheckOrder(brandId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<PayResultBean>() {

                    @Override
                    public void onNext(PayResultBean bean) {
                        mRootView.hideLoading();
                        mRootView.getCheckOrderSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }
}
