/*
 * Handles four invoice operations: requesting an invoice for an order, loading saved invoice
 * titles, removing a title record, and checking a title and tax-number pair. Each method builds
 * one API request from its arguments, applies RxUtil's scheduler transformer and then a result
 * transformer, and reports back to the view from the subscriber. removeInvoice alone uses
 * handle_Result and expects an Optional rather than a data bean. Its success therefore reaches the
 * view through the generic httpRequestSucceed callback.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.app.bean.StatusBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.OpenInvoiceContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class OpenInvoicePresenter extends BasePresenter<OpenInvoiceContract.IView> implements OpenInvoiceContract.IPresenter {

    public OpenInvoicePresenter(Activity activity, OpenInvoiceContract.IView iView) {
        super(activity, iView);
    }

    /**
     * All ten strings are passed to the API's drawInvoice positionally, in the order received. Any
     * change to the parameter order here must be mirrored in that call. On failure the dialog is
     * hidden and ExceptionHelper turns the throwable into toast text.
     */
    @Override
    public void drawInvoice(String invoiceTitle, String taxNumber, String registeredAddr, String registeredTel,
                            String depositBank, String deptBankAccount, String email, String orderId,
                            String mailAddress, String status) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().drawInvoice(invoiceTitle,
                taxNumber, registeredAddr, registeredTel, depositBank, deptBankAccount, email, orderId, mailAddress, status)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OpenInvoiceBean>() {
                    @Override
                    public void onNext(OpenInvoiceBean openInvoiceBean) {
                        mView.hintDialog();
                        mView.VdrawInvoice(openInvoiceBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The userId argument is not sent, because the endpoint is called with no parameters. A
     * failure hides the dialog and puts the view into its load-error state without any message.
     */
    @Override
    public void getInvoiceTitleList(String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getInvoiceTitleList()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OpenInvoiceListBean>>() {
                    @Override
                    public void onNext(List<OpenInvoiceListBean> openInvoiceListBeans) {
                        mView.hintDialog();
                        mView.VgetInvoiceTitleList(openInvoiceListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Forwards all thirteen fields positionally to the API's removeInvoice, including the creator
     * and creation time.
     */
    @Override
    public void removeInvoice(String id, String invoiceTitle, String taxNumber, String registeredAddr, String registeredTel,
                              String depositBank, String deptBankAccount, String email, String orderId, String mailAddress,
                              String status, String createBy, String createTime) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().removeInvoice(id, invoiceTitle, taxNumber, registeredAddr,
                registeredTel, depositBank, deptBankAccount, email, orderId, mailAddress, status, createBy, createTime)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // Success is reported with code 100 and a null payload. The Optional's
                        // content is not read, and this path does not hide the dialog.
                        mView.httpRequestSucceed(100, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Here the toast text is the throwable's own message rather than
                        // ExceptionHelper's output. The toast is shown before the dialog is
                        // hidden.
                        mView.showToast(t.getMessage());
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void checkInvoiceTitle(String invoiceTitle, String taxNumber) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().checkInvoiceTitle(invoiceTitle, taxNumber)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<StatusBean>() {
                    @Override
                    public void onNext(StatusBean statusBean) {
                        mView.hintDialog();
                        // Status "01" shows a dialog with the server's message. Any other value
                        // counts as a pass, including null, since "01".equals(null) is false. For
                        // example, status "00" goes straight to checkInvoiceTitleSuccess.
                        if ("01".equals(statusBean.status)) {
                            mView.showCheckDialog(statusBean.message);
                        } else {
                            mView.checkInvoiceTitleSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed check request also calls checkInvoiceTitleSuccess, so the view
                        // continues as if the title passed. This path does not hide the dialog.
                        mView.checkInvoiceTitleSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

}
