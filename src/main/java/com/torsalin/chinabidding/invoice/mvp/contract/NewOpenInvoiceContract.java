/*
 * Declares the two halves of the invoice screen's contract: the model side turns each server
 * action into a Flowable, and the view side gets one callback per result. Adding, changing,
 * deleting, issuing, voiding and applying for a special invoice all emit Optional, so the view
 * callbacks for them take no arguments. The delivery address list and the special-invoice state
 * carry data to listDeviveryAddressSuccess and getStateSuccess.
 */
package com.torsalin.chinabidding.invoice.mvp.contract;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.inf.IModel;
import com.torsalin.chinabidding.common.mvp.inf.IView;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Description 开具发票：发票抬头的增删改，开票、申请专票、作废，收货地址
 */
public interface NewOpenInvoiceContract {

    /**
     * Every argument is a String, amounts and codes included, and the order of arguments differs
     * from method to method, so callers must match each signature by position.
     */
    interface Model extends IModel {

        /**
         * Takes a status but no email, while modifyInvoiceTitle does the reverse: it takes an id
         * and an email but no status.
         */
        Flowable<Optional> addInvoiceTitle(String invoiceCategory, String invoiceTitle, String taxNumber,
                                           String bank, String bankNumber, String address, String telephone,
                                           String status);

        Flowable<Optional> modifyInvoiceTitle(String id, String invoiceCategory, String invoiceTitle,
                                              String taxNumber, String bank, String bankNumber, String address,
                                              String telephone, String email);

        Flowable<Optional> drawInvoice(String orderNumber, String invoiceAmount, String orderType,
                                       String invoiceId, String projectName, String summary, String totalRemarks,
                                       String invoicePurpose, String invoicePurposeName, String remarks,
                                       String status, String invoiceCategory);

        /**
         * Differs from drawInvoice: it takes receiver, province and detailsAddress where
         * drawInvoice takes totalRemarks, status and invoiceCategory.
         */
        Flowable<Optional> applySpecialInvoice(String orderNumber, String invoiceAmount, String orderType,
                                               String invoiceId, String projectName, String summary,
                                               String invoicePurpose, String invoicePurposeName, String remarks,
                                               String receiver, String province, String detailsAddress);

        Flowable<Optional> deleteInvoiceTitle(String id);

        /**
         * Takes the same twelve arguments as drawInvoice, in the same order, with info added in
         * front.
         */
        Flowable<Optional> removeInvoice(String info, String orderNumber, String invoiceAmount, String orderType,
                                         String invoiceId, String projectName, String summary, String totalRemarks,
                                         String invoicePurpose, String invoicePurposeName, String remarks,
                                         String status, String invoiceCategory);

        //收货地址列表
        Flowable<List<InvoiceAddressListBean>> listDeviveryAddress();

        //是否可以申请专票
        Flowable<DrawSpecialInvoiceStateBean> getDrawSpecialInvoiceState();

        /**
         * Unlike drawInvoice, remarks, status and invoiceCategory come before invoicePurpose here,
         * totalRemarks is absent, and modeOfDelivery and receiver are added at the end.
         */
        Flowable<Optional> drawConsumeInvoice(String orderNumber, String invoiceAmount, String orderType,
                                              String invoiceId, String projectName, String summary, String remarks,
                                              String status, String invoiceCategory, String invoicePurpose,
                                              String invoicePurposeName, String modeOfDelivery, String receiver);
    }

    /**
     * The no-argument callbacks report success only, so any data the screen needs after them must
     * be loaded again through the model.
     */
    interface View extends IView {

        //添加或修改抬头成功
        void VaddInvoiceTitle();

        //开票成功
        void VdrawInvoice();

        //删除抬头成功
        void VdeleteInvoiceTitle();

        //作废成功
        void removeInvoiceSuccess();

        /**
         * Receives the list emitted by the model's listDeviveryAddress.
         */
        void listDeviveryAddressSuccess(List<InvoiceAddressListBean> list);

        /**
         * Receives the bean emitted by the model's getDrawSpecialInvoiceState.
         */
        void getStateSuccess(DrawSpecialInvoiceStateBean bean);
    }
}
