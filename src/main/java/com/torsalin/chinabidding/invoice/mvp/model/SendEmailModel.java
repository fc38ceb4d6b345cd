/*
 * Calls InvoiceApi.sendToEmail with an invoice number and an email address through the shared
 * ZZHttpClient, then composes the scheduler helper and handleOptionalResult so that the caller
 * receives a Flowable of Optional.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.mvp.contract.SendEmailContract;

import io.reactivex.rxjava3.core.Flowable;

public class SendEmailModel extends BaseModel implements SendEmailContract.Model{

    @Override
    public Flowable<Optional> sendEmail(String invoiceNo, String email) {
        return ZZHttpClient.getInstance().getApiService(InvoiceApi.class)
                .sendToEmail(invoiceNo, email)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
