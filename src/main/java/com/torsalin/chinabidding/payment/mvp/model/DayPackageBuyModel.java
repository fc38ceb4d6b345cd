/*
 * Implements the day-package purchase requests over PaymentApi, composing
 * RxUtils.rxSchedulerHelper() and then RxUtils.handleResult() on each call. Payment creation
 * flattens the invoice bean the same way ConfirmOrderModel.initiatePayment does, while the two
 * package-list queries forward their arguments unchanged.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.DayPackageListBean;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.mvp.contract.DayPackageBuyContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DayPackageBuyModel extends BaseModel implements DayPackageBuyContract.Model {


    @Override
    public Flowable<List<PayModeBean>> getPayModeInfoList(String mode) {
        // The API takes two arguments but the contract supplies one, so every day-package pay-mode
        // lookup sends the constant "02" as the second.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getPayModeInfoList(mode, "02")
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * By positional binding, the contract's code, orderId, caBean, projectId and resultNo arrive
     * here as projectId, packageId, caBean, caName and platformCode. A null caBean or
     * openInvoiceBean throws NullPointerException.
     */
    @Override
    public Flowable<PayOrderBean> initiatePayment(String projectId, String packageId, CaBean caBean,
                                                  String caName, String platformCode, String certificatePrice, int isCollectInvoice,
                                                  String remarks, String couponId, OpenInvoiceListBean openInvoiceBean, String jsVersion) {

        // With no attached address the request still goes out, sending null as addressId.
        String addressId;
        if (openInvoiceBean.addressListBean != null) {
            addressId = openInvoiceBean.addressListBean.getId();
        } else {
            addressId = null;
        }
        // Sends "00" when notDrawInvoice is true and "01" otherwise, alongside each invoice field
        // read from the bean.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .initiatePayment(projectId, packageId, caBean.algorithmType, caBean.caOrgType, caName, platformCode, certificatePrice,
                        isCollectInvoice, remarks, couponId,
                        openInvoiceBean.notDrawInvoice ? "00" : "01", openInvoiceBean.invoiceCategory, openInvoiceBean.invoiceType, openInvoiceBean.invoiceTitle,
                        openInvoiceBean.taxNumber, openInvoiceBean.address, openInvoiceBean.telephoneNum, openInvoiceBean.bankName, openInvoiceBean.bankAccount,
                        openInvoiceBean.email, addressId, jsVersion
                )
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * The contract's userId, projectId and packageId arrive here as projectId, packageId and
     * platformCode, and reach the API in that order.
     */
    @Override
    public Flowable<List<DayPackageListBean>> getDayPackageList(String projectId, String packageId, String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getDayPackageList(projectId, packageId, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * openInvoiceBeanJson is forwarded as given, so any serialization happens before this call;
     * the contract names these positions code, orderId, resultNo and platformCode.
     */
    @Override
    public Flowable<List<DayPackageListBean>> getDayPackageListCaShare(String remarks, String couponId, String openInvoiceBeanJson, String platformCode) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getDayPackageListCaShare(remarks, couponId, openInvoiceBeanJson, platformCode)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
