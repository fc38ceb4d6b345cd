/*
 * Fetches one page of the orders tied to an invoice through InvoiceApi.listConsumeOrderByInvoice,
 * composed with RxUtils.rxSchedulerHelper() and then RxUtils.handleResult().
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.InvoiceConsumeOrderInfoBean;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceConsumeOrderListContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class InvoiceConsumeOrderListModel extends BaseModel implements InvoiceConsumeOrderListContract.Model {

    @Override
    public Flowable<List<InvoiceConsumeOrderInfoBean>> getOrderList(int consumeId, int pageNo, int pageSize, String invoiceId) {

        // Only consumeId, pageNo and invoiceId are sent. pageSize is accepted to match the
        // contract but is not forwarded, so page length is not set from this side.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .listConsumeOrderByInvoice(consumeId, pageNo, invoiceId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
