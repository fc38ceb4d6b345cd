/*
 * Implements the shared payment queries by building each request from the PaymentApi service
 * obtained through ZZHttpClient. Each request is composed with RxUtils.rxSchedulerHelper() and
 * then RxUtils.handleResult(), whose output is the Flowable type the method returns. The model
 * keeps no fields, so each call builds its own chain and the methods can be called in any order.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.PlatformServiceFeeBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;
import com.torsalin.chinabidding.payment.bean.TotalPriceBean;
import com.torsalin.chinabidding.payment.mvp.contract.BasePaymentContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class BasePaymentModel extends BaseModel implements BasePaymentContract.Model {

    @Override
    public Flowable<List<CaBean>> selectPlatformSupportCa(String projectId, String packageId, String caType) {
        // Passes the three arguments straight through in the same order; every method below uses
        // the same two-step compose pattern.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectPlatformSupportCa(projectId, packageId, caType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<PlatformServiceFeeBean>> selectPlatformServiceFee(String platformCode, String projectId, String packageId) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectPlatformServiceFee(platformCode, projectId, packageId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<TotalPriceBean> calculateTotalMoney(String projectId, int packageCount, String platformCode) {
        // Forwards packageCount as an int, unlike the String ids elsewhere; the total comes back
        // as one TotalPriceBean rather than a list.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .calculateTotalMoney(projectId, packageCount, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<CaRemainBean> selectCaRemain(String userId, String projectId, String packageId, String caType, String platformCode) {
        // Forwards all five arguments in contract order; compare selectLinkCaRemain, which reaches
        // its API with two positions left null.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectCaRemain(userId, projectId, packageId, caType, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }


    @Override
    public Flowable<CaRemainBean> selectLinkCaRemain(String userId, String userName, String platformCode) {
        // The API method takes two further arguments, both sent as null here, so the link
        // remaining-count query carries only user id, user name and platform code.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectLinkCaRemain(userId, userName, platformCode, null, null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<CaBean>> selectPlatformSupportLinkCa(String userId, String platformCode, String caType) {
        // Backed by the API call selectCertificateFee rather than a same-named endpoint; its list
        // is typed as CaBean, the same as selectPlatformSupportCa.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectCertificateFee(userId, platformCode, caType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<PlatformTermStatusBean> selectPlatformTermStatus(String certCode, String signalCode, String orderType, String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .selectPlatformTermStatus(certCode, signalCode, orderType, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<String> getTargetPlatformCode(String platformCode) {
        // handleResult yields a bare String here, which is the type the View's
        // getTargetPlatformCode callback takes.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getTargetPlatformCode(platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
