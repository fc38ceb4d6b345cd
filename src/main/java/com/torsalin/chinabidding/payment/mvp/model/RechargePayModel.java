/*
 * Supplies the recharge flow's network calls: payment methods, pay modes, deposit creation,
 * payment status and account info. Every method gets the PaymentApi service from the ZZHttpClient
 * singleton and makes one request. It then composes RxUtils.rxSchedulerHelper and then
 * RxUtils.handleResult, so the Flowable carries the bean type the contract declares. Nothing is
 * subscribed here; the presenter owns the subscription and reacts to the results.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.bean.PayMethodListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.RechargePayResultBean;
import com.torsalin.chinabidding.payment.mvp.contract.RechargePayContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class RechargePayModel extends BaseModel implements RechargePayContract.Model {

    @Override
    public Flowable<List<PayMethodListBean>> getPaymentMethodList() {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getPaymentMethodList()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<PayModeBean>> getPayModeList() {
        // The first argument is null and the second is the fixed code "02", neither taken from the
        // caller. Because of this the method has no parameters and callers cannot change the
        // filter.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getPayModeInfoList(null,"02")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<PayOrderBean> initiateDeposit(String amount, String payMethod) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .initiateDeposit(amount,payMethod)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<RechargePayResultBean> getPaymentStatus(String orderId) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getPaymentStatus(orderId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<AccountInfoBean> userAccountInfo() {
        // Sends the same request as PayAccountModel.userAccountInfo, including its two fixed
        // arguments, so the two copies have to be changed together to stay consistent.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .userAccountInfo("","").compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
