/*
 * Drives the recharge screen: it loads recharge methods and pay modes, starts a deposit payment,
 * checks a payment's status and reloads account info, all through the contract model and the view
 * callbacks. initiateDeposit and getPaymentStatus show the loading indicator before subscribing
 * and hide it on both outcomes, while userAccountInfo only hides it. Page state is switched
 * between content and error pages by getPaymentMethodList and userAccountInfo, whereas
 * getPayModeList only shows a message on error.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.RechargePayResultBean;
import com.torsalin.chinabidding.payment.mvp.contract.RechargePayContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class RechargePayPresenter extends
        BasePresenter<RechargePayContract.Model, RechargePayContract.View> {

    public RechargePayPresenter(RechargePayContract.Model model, RechargePayContract.View rootView) {
        super(model, rootView);
    }

    /**
     *  获取充值方式
     */
    public void getPaymentMethodList() {
        // The list is delivered before the content page is shown; a failure both shows a message
        // and switches to the error page.
        addSubscribe(mModel.getPaymentMethodList().
                subscribeWith(new ResourceSubscriber<List<PayMethodListBean>>() {
                    @Override
                    public void onNext(List<PayMethodListBean> bean) {
                        mRootView.getPaymentMethodListSuccess(bean);
                        mRootView.showContentPage();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
    /**
     *  获取支付方式
     */
    public void getPayModeList() {
        // Unlike getPaymentMethodList, a failure here leaves the page state alone and only shows a
        // message.
        addSubscribe(mModel.getPayModeList().
                subscribeWith(new ResourceSubscriber<List<PayModeBean>>() {
                    @Override
                    public void onNext(List<PayModeBean> bean) {
                        mRootView.getPayModeListSuccess(bean);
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
     * 发起保证金消费
     * @param amount  消费金额
     * @param paymentAccountMethod  消费方式
     */
    public void initiateDeposit(String amount, String paymentAccountMethod) {
        mRootView.showLoading();
        // Loading was shown just before this request and is hidden in both onNext and onError, so
        // the indicator does not stay up after either outcome.
        addSubscribe(mModel.initiateDeposit(amount, paymentAccountMethod)
                .subscribeWith(new ResourceSubscriber<PayOrderBean>() {

                    @Override
                    public void onNext(PayOrderBean bean) {
                        mRootView.hideLoading();
                        mRootView.initiatePaymentSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Same loading pattern as initiateDeposit; paymentAccountNumber is passed unchanged to the
     * model's status query and the result goes to getPaymentStatusSuccess.
     */
    public void getPaymentStatus(String paymentAccountNumber) {
        mRootView.showLoading();
        addSubscribe(mModel.getPaymentStatus(paymentAccountNumber).
                subscribeWith(new ResourceSubscriber<RechargePayResultBean>() {
                    @Override
                    public void onNext(RechargePayResultBean bean) {
                        mRootView.hideLoading();
                        mRootView.getPaymentStatusSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void userAccountInfo() {
        // Hides loading on both outcomes without showing it first; on failure the error page is
        // shown but no message, unlike every other method in this presenter.
        addSubscribe(mModel.userAccountInfo().
                subscribeWith(new ResourceSubscriber<AccountInfoBean>() {
                    @Override
                    public void onNext(AccountInfoBean bean) {
                        mRootView.showContentPage();
                        mRootView.accountInfoSuccess(bean);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showErrorPage(ExceptionHelper.handleException(t));
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
