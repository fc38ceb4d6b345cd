/*
 * Builds the account-info request: one PaymentApi.userAccountInfo call with two fixed arguments,
 * passed through the RxUtils scheduler and result transformers. The Flowable is returned without
 * being subscribed, so the caller starts the request and handles its callbacks.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.mvp.contract.PayAccountContract;

import io.reactivex.rxjava3.core.Flowable;

public class PayAccountModel extends BaseModel implements PayAccountContract.Model {

    @Override
    public Flowable<AccountInfoBean> userAccountInfo() {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .userAccountInfo("","").compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
