/*
 * Loads the detail of one consumption invoice. The id goes unchanged to
 * InvoiceApi.consumeInvoiceDetail, and the result passes through RxUtils.rxSchedulerHelper() and
 * then RxUtils.handleResult(), giving the presenter a Flowable of the detail bean.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;
import com.torsalin.chinabidding.invoice.mvp.contract.ConsumeInvoiceDetailContract;

import io.reactivex.rxjava3.core.Flowable;

public class ConsumeInvoiceDetailModel extends BaseModel implements ConsumeInvoiceDetailContract.Model {


    @Override
    public Flowable<ConsumeInvoiceDetailBean> getInvoiceDetail(String id) {
        // A null or empty id is passed through as it is; nothing is checked here.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .consumeInvoiceDetail(id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
