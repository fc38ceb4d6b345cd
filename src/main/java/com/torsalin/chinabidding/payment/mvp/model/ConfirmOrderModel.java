/*
 * Implements the confirm-order requests over PaymentApi through ZZHttpClient, composing each with
 * RxUtils.rxSchedulerHelper() and then RxUtils.handleResult(). The two order-creating methods
 * flatten an OpenInvoiceListBean into separate invoice fields, deriving an address id and a
 * "00"/"01" invoice flag before the call. The other methods forward their arguments unchanged.
 */
package com.torsalin.chinabidding.payment.mvp.model;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.model.BaseModel;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.mvp.contract.ConfirmOrderContract;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class ConfirmOrderModel extends BaseModel implements ConfirmOrderContract.Model {

    @Override
    public Flowable<List<PayModeBean>> getPayModeInfoList(String platformCode, String orderId) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getPayModeInfoList(platformCode, orderId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Parameter names here differ from ConfirmOrderContract's, but values bind by position, so the
     * third argument is the CaBean and the fourth is sent as caName. Both caBean and
     * openInvoiceBean are dereferenced, so a null for either throws NullPointerException.
     */
    @Override
    public Flowable<PayOrderBean> initiatePayment(String projectId, String packageId,
                                                  CaBean caBean, String caName, String platformCode, String certificatePrice, int isCollectInvoice,
                                                  String remarks, String couponId, OpenInvoiceListBean openInvoiceBean, String jsVersion) {
        // addressId falls back to null when no address is attached; for example, an invoice bean
        // whose addressListBean is null sends null in the addressId slot instead of failing on
        // getId().
        String addressId;
        if (openInvoiceBean.addressListBean != null) {
            addressId = openInvoiceBean.addressListBean.getId();
        } else {
            addressId = null;
        }
        // notDrawInvoice true sends "00" and false sends "01"; caBean contributes only
        // algorithmType and caOrgType, and jsVersion goes last.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .initiatePayment(projectId, packageId, caBean.algorithmType, caBean.caOrgType, caName, platformCode, certificatePrice,
                        isCollectInvoice, remarks, couponId,
                        openInvoiceBean.notDrawInvoice ? "00" : "01", openInvoiceBean.invoiceCategory, openInvoiceBean.invoiceType, openInvoiceBean.invoiceTitle,
                        openInvoiceBean.taxNumber, openInvoiceBean.address, openInvoiceBean.telephoneNum, openInvoiceBean.bankName, openInvoiceBean.bankAccount,
                        openInvoiceBean.email, addressId, jsVersion)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Optional> usePlatformCa(String resultNo) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .usePlatformCa(resultNo)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }


    /**
     * Called through the contract as useLinkCa(code, name), so code arrives here as projectId and
     * name as packageId.
     */
    @Override
    public Flowable<Optional> useLinkCa(String projectId, String packageId) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .useLinkCa(projectId, packageId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    /**
     * Shares the invoice handling of initiatePayment but passes the fields in a different order:
     * platformCode and serviceFee come first, the invoice title comes before the type, and the
     * bean's mark is included. caBean also supplies caType here.
     */
    @Override
    public Flowable<PayOrderBean> createPayOrderUnify(String projectId, String packageId, CaBean caBean,
                                                      String serviceFee, String platformCode, int isCollectInvoice, String remarks,
                                                      String couponId, OpenInvoiceListBean openInvoiceBean, String jsVersion) {
        String addressId;
        if (openInvoiceBean.addressListBean != null) {
            addressId = openInvoiceBean.addressListBean.getId();
        } else {
            addressId = null;
        }
        // Two positions in this call are sent as null, and the order of all 22 arguments must
        // match the API method, since swapped values of the same type would still compile.
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .createPayOrderUnify(platformCode, serviceFee, remarks, jsVersion,
                        null, projectId, caBean.caOrgType,caBean.caType, null, caBean.algorithmType, openInvoiceBean.invoiceTitle, openInvoiceBean.invoiceType, openInvoiceBean.taxNumber, openInvoiceBean.email,
                        openInvoiceBean.mark, openInvoiceBean.notDrawInvoice ? "00" : "01", openInvoiceBean.invoiceCategory, openInvoiceBean.address, openInvoiceBean.telephoneNum,
                        openInvoiceBean.bankName, openInvoiceBean.bankAccount, addressId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<PayResultBean> getCheckOrder(String resultNo) {
        return ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getCheckOrder(resultNo)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult());
    }
}
