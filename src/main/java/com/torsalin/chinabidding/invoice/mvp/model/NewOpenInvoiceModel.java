/*
 * Handles the requests of the invoice-drawing flow: adding, editing and deleting invoice titles,
 * requesting ordinary, special and consumption invoices, removing an invoice, and reading delivery
 * addresses and the special-invoice state. Every method gets InvoiceApi from the ZZHttpClient
 * singleton, forwards its arguments, and composes RxUtils.rxSchedulerHelper() followed by a result
 * handler. Writes use handleOptionalResult and yield Optional; the two reads, the address list and
 * the special-invoice state, use handleResult. The class has no fields, so the methods can be
 * called in any order.
 */
package com.torsalin.chinabidding.invoice.mvp.model;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.invoice.api.InvoiceApi;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.mvp.contract.NewOpenInvoiceContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class NewOpenInvoiceModel extends BaseModel implements NewOpenInvoiceContract.Model {

    /**
     * Creates a new title. Unlike modifyInvoiceTitle it takes no id and no email, and the eight
     * values are forwarded in declaration order.
     */
    @Override
    public Flowable<Optional> addInvoiceTitle(
            String invoiceCategory,
            String invoiceTitle,
            String taxNumber,
            String bank,
            String bankNumber,
            String address,
            String telephone,
            String status) {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .addInvoiceTitle(
                        invoiceCategory,
                        invoiceTitle,
                        taxNumber,
                        bank,
                        bankNumber,
                        address,
                        telephone,
                        status)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Overwrites the title selected by id. Unlike the OpenInvoiceListContract declaration, this
     * signature ends with email and has no status parameter.
     */
    @Override
    public Flowable<Optional> modifyInvoiceTitle(
            String id,
            String invoiceCategory,
            String invoiceTitle,
            String taxNumber,
            String bank,
            String bankNumber,
            String address,
            String telephone,
            String email) {

        // The trailing null fills the API call's final slot after email, so this method never
        // supplies a value in that position.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .modifyInvoiceTitle(
                        id,
                        invoiceCategory,
                        invoiceTitle,
                        taxNumber,
                        bank,
                        bankNumber,
                        address,
                        telephone,
                        email,
                        null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Requests an ordinary invoice. All twelve arguments are forwarded in declaration order.
     */
    @Override
    public Flowable<Optional> drawInvoice(
            String orderNumber,
            String invoiceAmount,
            String orderType,
            String invoiceId,
            String projectName,
            String summary,
            String totalRemarks,
            String invoicePurpose,
            String invoicePurposeName,
            String remarks,
            String status,
            String invoiceCategory
    ) {
        // The thirteenth argument is always null here. applySpecialInvoice fills that call's later
        // slots differently.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .drawInvoice(
                        orderNumber,
                        invoiceAmount,
                        orderType,
                        invoiceId,
                        projectName,
                        summary,
                        totalRemarks,
                        invoicePurpose,
                        invoicePurposeName,
                        remarks,
                        status,
                        invoiceCategory,
                        null)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Requests a special invoice together with mailing details. There is no totalRemarks, status
     * or invoiceCategory parameter here.
     */
    @Override
    public Flowable<Optional> applySpecialInvoice(
            String orderNumber,
            String invoiceAmount,
            String orderType,
            String invoiceId,
            String projectName,
            String summary,
            String invoicePurpose,
            String invoicePurposeName,
            String remarks,
            String receiver,
            String province,
            String detailsAddress
    ) {
        // The same InvoiceApi.drawInvoice name is called with thirteen values: the nine order
        // fields, with summary directly followed by invoicePurpose, then null, then receiver,
        // province and detailsAddress.
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .drawInvoice(
                        orderNumber,
                        invoiceAmount,
                        orderType,
                        invoiceId,
                        projectName,
                        summary,
                        invoicePurpose,
                        invoicePurposeName,
                        remarks,
                        null,
                        receiver,
                        province,
                        detailsAddress)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Deletes the title with this id through the newDeleteInvoiceTitle endpoint, and completes
     * with Optional instead of a typed payload.
     */
    @Override
    public Flowable<Optional> deleteInvoiceTitle(String id) {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .newDeleteInvoiceTitle(id)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    /**
     * Takes the same twelve fields as drawInvoice, preceded by info, and forwards all thirteen in
     * that order to InvoiceApi.removeInvoice, with no null filler.
     */
    @Override
    public Flowable removeInvoice(
            String info,
            String orderNumber,
            String invoiceAmount,
            String orderType,
            String invoiceId,
            String projectName,
            String summary,
            String totalRemarks,
            String invoicePurpose,
            String invoicePurposeName,
            String remarks,
            String status,
            String invoiceCategory
    ) {

        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .removeInvoice(
                        info,
                        orderNumber,
                        invoiceAmount,
                        orderType,
                        invoiceId,
                        projectName,
                        summary,
                        totalRemarks,
                        invoicePurpose,
                        invoicePurposeName,
                        remarks,
                        status,
                        invoiceCategory
                )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }

    @Override
    public Flowable<List<InvoiceAddressListBean>> listDeviveryAddress() {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .listDeviveryAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Uses handleResult and not handleOptionalResult, because a DrawSpecialInvoiceStateBean
     * payload is expected.
     */
    @Override
    public Flowable<DrawSpecialInvoiceStateBean> getDrawSpecialInvoiceState() {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .getDrawSpecialInvoiceState()
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Requests a consumption invoice. All thirteen arguments, including modeOfDelivery and
     * receiver, go to InvoiceApi.drawConsumeInvoice in declaration order, with no null filler.
     */
    @Override
    public Flowable<Optional> drawConsumeInvoice(
            String orderNumber,
            String invoiceAmount,
            String orderType,
            String invoiceId,
            String projectName,
            String summary,
            String remarks,
            String status,
            String invoiceCategory,
            String invoicePurpose,
            String invoicePurposeName,
            String modeOfDelivery,
            String receiver) {
        return ZZHttpClient.getInstance()
                .getApiService(InvoiceApi.class)
                .drawConsumeInvoice(orderNumber, invoiceAmount, orderType, invoiceId, projectName, summary, remarks, status, invoiceCategory, invoicePurpose, invoicePurposeName, modeOfDelivery, receiver)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult());
    }
}
