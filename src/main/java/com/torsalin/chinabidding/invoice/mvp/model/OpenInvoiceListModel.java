/*
 * Each method gets the InvoiceApi service from the shared ZZHttpClient instance, makes one call
 * and returns the resulting Flowable after composing it first with RxUtils.rxSchedulerHelper and
 * then with a result handler. The model keeps no state of its own between calls, so the methods
 * can be called in any order. The title list and the special-invoice state go through
 * handleResult. The title update goes through handleOptionalResult instead, which matches its
 * Flowable of Optional.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.mvp.contract.OpenInvoiceListContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class OpenInvoiceListModel extends BaseModel implements OpenInvoiceListContract.Model{
    @Override
    public Flowable<List<OpenInvoiceListBean>> getInvoiceTitleList(String fromcode) {
        return ZZHttpClient.getInstance().getApiService(InvoiceApi.class)
                .getInvoiceTitleListNew()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> modifyInvoiceTitle(String id,
                                                 String type,
                                                 String titleName,
                                                 String taxNo,
                                                 String bankName,
                                                 String bankAccount,
                                                 String address,
                                                 String phone,
                                                 String email,
                                                 String fromcode) {
        // Arguments are passed by position, so their order here must match the
        // InvoiceApi.modifyInvoiceTitle signature; the final argument is always passed as null.
        return ZZHttpClient.getInstance().getApiService(InvoiceApi.class)
                .modifyInvoiceTitle(id,
                        type,
                        titleName,
                        taxNo,
                        bankName,
                        bankAccount,
                        address,
                        email,
                        fromcode,
                        null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<DrawSpecialInvoiceStateBean> getDrawSpecialInvoiceState() {
        // Takes no parameters; the caller receives the DrawSpecialInvoiceStateBean produced after
        // the scheduler helper and handleResult have been applied.
        return ZZHttpClient.getInstance().getApiService(InvoiceApi.class)
                .getDrawSpecialInvoiceState()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
