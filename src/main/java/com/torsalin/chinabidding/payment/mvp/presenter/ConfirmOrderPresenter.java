/*
 * Drives order confirmation: it loads pay modes, creates a payment order, applies a platform or
 * linked CA to an order, and checks an order's result. getPayModeInfoList goes through mModel.
 * Every other method calls PaymentApi directly and composes the RxUtils scheduler and result
 * transformers itself. Results flow only to mRootView callbacks, and the presenter keeps no order
 * state, so the order number for usePlatformCa, useLinkCa and getCheckOrder must come from the
 * caller. Both order-creating methods report through initiatePaymentSuccess with a PayOrderBean.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.PayModeBean;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.bean.PayResultBean;
import com.torsalin.chinabidding.payment.mvp.contract.ConfirmOrderContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderContract.Model, ConfirmOrderContract.View> {

    public ConfirmOrderPresenter(ConfirmOrderContract.Model model, ConfirmOrderContract.View rootView) {
        super(model, rootView);
    }

    public void getPayModeInfoList(String projectCode, String platformCode) {
        addSubscribe(mModel.getPayModeInfoList(projectCode, platformCode)
                .subscribeWith(new ResourceSubscriber<List<PayModeBean>>() {

                    @Override
                    public void onNext(List<PayModeBean> payModeBeanList) {
                        mRootView.getPayModeInfoListSuccess(payModeBeanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a message is shown on failure; hideLoading is called on neither
                        // path here.
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void initiatePayment(String userId, String projectCode, CaBean caBean, String projectContacts, String payOrganization,
                                String platformCode, int totalMoney, String payMode, String payerCode, OpenInvoiceListBean invoiceBean,
                                String promotionID) {
        // invoiceBean and caBean are dereferenced without checks, so both must be non-null. A
        // missing delivery address gives a null addressId rather than an exception.
        String addressId = invoiceBean.addressListBean != null ? invoiceBean.addressListBean.getId() : null;
        // Arguments are positional and nearly all Strings, so their order must match
        // PaymentApi.initiatePayment exactly; a swap still compiles but sends the wrong field.
        // notDrawInvoice true sends "00" and false sends "01".
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .initiatePayment(userId, projectCode, caBean.algorithmType, caBean.caOrgType, projectContacts, payOrganization, platformCode,
                        totalMoney, payMode, payerCode, invoiceBean.notDrawInvoice ? "00" : "01", invoiceBean.invoiceCategory, invoiceBean.invoiceType,
                        invoiceBean.invoiceTitle, invoiceBean.taxNumber, invoiceBean.address, invoiceBean.telephoneNum, invoiceBean.bankName,
                        invoiceBean.bankAccount, invoiceBean.email, addressId, promotionID)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<PayOrderBean>() {

                    @Override
                    public void onNext(PayOrderBean payOrderBean) {
                        // Success does not hide loading, unlike createPayOrderUnify, so the view
                        // handles that after it receives the order.
                        mRootView.initiatePaymentSuccess(payOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void usePlatformCa(String orderNumber) {
        // handleOptionalResult with a raw Optional means the payload is never read: any emitted
        // item counts as success and triggers onPaySuccess.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .usePlatformCa(orderNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // Failures go to useError rather than showMessage, which gives the view a
                        // dedicated failure callback for this step.
                        mRootView.useError(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void useLinkCa(String orderNumber, String caNo) {
        // Same flow as usePlatformCa but also sends caNo. Both success and failure use the same
        // callbacks, so the view cannot tell from them which of the two ran.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .useLinkCa(orderNumber, caNo)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleOptionalResult())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.onPaySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.useError(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void createPayOrderUnify(String org_id, String org_name, CaBean caBean, String payer_phone, String payer_org, int payAmount,
                                    String payer_type, String supplyMail, OpenInvoiceListBean invoiceBean, String promotionID) {
        // addressId is derived the same way as in initiatePayment, and invoiceBean and caBean must
        // be non-null here too.
        String addressId = invoiceBean.addressListBean != null ? invoiceBean.addressListBean.getId() : null;

        // The argument order differs from this method's parameter order (payer_org first, then
        // payer_phone and payer_type) and includes two literal nulls. Any edit must be checked
        // position by position against PaymentApi.createPayOrderUnify.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .createPayOrderUnify(payer_org, payer_phone, payer_type, promotionID, null,
                        org_id, caBean.caOrgType, caBean.caType, null, caBean.algorithmType, invoiceBean.invoiceTitle,
                        invoiceBean.invoiceType, invoiceBean.taxNumber, invoiceBean.email, invoiceBean.mark,
                        invoiceBean.notDrawInvoice ? "00" : "01",
                        invoiceBean.invoiceCategory, invoiceBean.address, invoiceBean.telephoneNum, invoiceBean.bankName, invoiceBean.bankAccount,addressId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<PayOrderBean>() {

                    @Override
                    public void onNext(PayOrderBean payOrderBean) {
                        // Unlike initiatePayment, loading is hidden before the order is passed to
                        // the shared initiatePaymentSuccess callback.
                        mRootView.hideLoading();
                        mRootView.initiatePaymentSuccess(payOrderBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void getCheckOrder(String orderNumber) {
        // Fetches the PayResultBean for orderNumber once. Nothing here repeats the check, so any
        // further checks must be started by the caller.
        addSubscribe(ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .getCheckOrder(orderNumber)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<PayResultBean>() {

                    @Override
                    public void onNext(PayResultBean resultBean) {
                        mRootView.hideLoading();
                        mRootView.getCheckOrderSuccess(resultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


}
