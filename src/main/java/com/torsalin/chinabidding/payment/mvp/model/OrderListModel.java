/*
 * Fetches paged deposit and consumption order lists from PaymentApi, forwarding four arguments by
 * position and composing RxUtils.rxSchedulerHelper() and then RxUtils.handleResult() on each.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.OrderListBean;
import com.torsalin.chinabidding.payment.mvp.contract.OrderListContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class OrderListModel extends BaseModel implements OrderListContract.Model {
    /**
     * The contract names the last two parameters startTime and endTime, while here they are
     * productType and paysource; values bind by position, so the third and fourth arguments reach
     * the API in those slots.
     */
    @Override
    public Flowable<List<OrderListBean>> userDepositOrderList(int pagenum,int pagesize, String productType,String paysource) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .userDepositOrderList(pagenum,pagesize,productType,paysource)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Takes the same four positions as userDepositOrderList, so one set of paging and filter
     * arguments can drive either list.
     */
    @Override
    public Flowable<List<OrderListBean>> userConsumeOrderList(int pagenum,int pagesize,  String productType,String paysource) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .userConsumeOrderList(pagenum,pagesize,productType,paysource)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
