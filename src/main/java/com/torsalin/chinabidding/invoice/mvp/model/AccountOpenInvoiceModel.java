/*
 * Fetches orders not yet invoiced, and their overall totals, from InvoiceApi. Both methods take
 * the API service from the ZZHttpClient singleton, make one call, then compose
 * RxUtils.rxSchedulerHelper() and RxUtils.handleResult() in that order. The class keeps no fields,
 * so the two calls do not depend on each other.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.AccountOpenInvoiceBean;
import com.torsalin.chinabidding.invoice.bean.SelectAllDetailBean;
import com.torsalin.chinabidding.invoice.mvp.contract.AccountOpenInvoiceContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Description 账号可开发票list
 */
public class AccountOpenInvoiceModel extends BaseModel implements AccountOpenInvoiceContract.Model {

    @Override
    public Flowable<List<AccountOpenInvoiceBean>> getList(int pageNum, int pageSize, String name) {

        // pageNum, pageSize and name go unchanged to getNotOpenInvoiceList; no defaults or checks
        // are applied here.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .getNotOpenInvoiceList(pageNum, pageSize, name)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<SelectAllDetailBean> allNotInvoicedOrderStatistics() {

        // There are no arguments, so the statistics do not follow the list's paging or name
        // filter.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .allNotInvoicedOrderStatistics()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
