/*
 * Fetches the full delivery address list with one InvoiceApi.listDeviveryAddress call. The call is
 * composed with RxUtils.rxSchedulerHelper() and then RxUtils.handleResult() to give a Flowable of
 * InvoiceAddressListBean. NewOpenInvoiceModel.listDeviveryAddress builds the same chain on the
 * same endpoint.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceAddressListContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class InvoiceAddressListModel extends BaseModel implements InvoiceAddressListContract.Model {

    @Override
    public Flowable<List<InvoiceAddressListBean>> listDeviveryAddress() {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .listDeviveryAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
