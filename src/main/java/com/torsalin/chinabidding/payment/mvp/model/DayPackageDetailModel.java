/*
 * Serves the day-package detail queries over PaymentApi with the same two list calls as
 * DayPackageBuyModel and the same compose order, rxSchedulerHelper() before handleResult().
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageDetailContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DayPackageDetailModel extends BaseModel implements DayPackageDetailContract.Model {


    /**
     * Receives the contract's userId, projectId and packageId positions as projectId, packageId
     * and platformCode, and forwards them unchanged in that order.
     */
    @Override
    public Flowable<List<DayPackageListBean>> getDayPackageList(String projectId, String packageId, String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getDayPackageList(projectId, packageId, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Forwards all four arguments by position; the contract calls them code, orderId, packageId
     * and platformCode, and only the last name matches here.
     */
    @Override
    public Flowable<List<DayPackageListBean>> getDayPackageListCaShare(String remarks, String couponId, String openInvoiceBeanJson, String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getDayPackageListCaShare(remarks, couponId, openInvoiceBeanJson, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
