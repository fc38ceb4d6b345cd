/*
 * Fetches a page of invoice records through InvoiceApi.listConsumeInvoice, passing pageNum and
 * pageSize unchanged and composing RxUtils.rxSchedulerHelper() then RxUtils.handleResult(). The
 * AccountInvoiceRecordBean entries it yields are the type InvoiceRecordAdapter renders, where
 * useStatus sets each row's label and tap action.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.torsalin.chinabidding.invoice.mvp.contract.InvoiceRecordContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class InvoiceRecordModel extends BaseModel implements InvoiceRecordContract.Model {

    @Override
    public Flowable<List<AccountInvoiceRecordBean>> getInvoiceRecordList(int pageNum, int pageSize) {


        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .listConsumeInvoice(pageNum, pageSize)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

}
