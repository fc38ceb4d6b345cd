/*
 * Sends the invoice-title create, modify and delete requests and the report-invoice request, each
 * as its own RxJava pipeline registered through addSubscribe. All four compose the API call with
 * RxUtil.rxSchedulerHelper and a result transformer, and each callback calls hintDialog before
 * anything else. The three title operations use handle_Result, whose items are Optional, and
 * report success through a V-prefixed view method plus the successful_operation toast. drawInvoice
 * uses handleResult and hands the returned OpenInvoiceBean to the view. No state is kept between
 * calls, so nothing here stops several requests from being in flight at once.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OpenInvoiceBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.AddInvoiceContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 添加发票抬头
 *
 */

public class AddInvoicePresenter extends BasePresenter<AddInvoiceContract.IView> implements AddInvoiceContract.IPresenter {

    public AddInvoicePresenter(Activity activity, AddInvoiceContract.IView view) {
        super(activity, view);
    }


    @Override
    public void addInvoiceTitle(String titleName, String taxpayerIdNumber, String depositBank, String bankAccount, String companyAddress, String companyPhone, String ctfType, String ctfNumber, String organization) {
        // The API arguments are positional and are not the same list as this method's parameters.
        // Adding or reordering a field means checking both against the ApiService addInvoiceTitle
        // signature, or one String value would be sent as another.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().addInvoiceTitle(
                titleName, taxpayerIdNumber, depositBank, bankAccount, companyAddress, companyPhone, ctfNumber)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        // The Optional item itself is never read; reaching onNext is the only
                        // success signal passed on to the view.
                        mView.hintDialog();
                        mView.VaddInvoiceTitle();
                        mView.showToast(R.string.successful_operation);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure skips VaddInvoiceTitle, so the view learns of the error only
                        // through the toast text built by ExceptionHelper.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void modifyInvoiceTitle(String id, String titleName, String taxpayerIdNumber, String depositBank, String bankAccount, String companyAddress, String companyPhone, String ctfType, String ctfNumber, String organization) {
        // Same flow as addInvoiceTitle, with the record id added as the first API argument. The
        // arguments are positional here too, so their order must match the ApiService
        // modifyInvoiceTitle signature.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().modifyInvoiceTitle(
                id, titleName, taxpayerIdNumber, depositBank, bankAccount, companyAddress, companyPhone, ctfNumber, organization)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        mView.hintDialog();
                        mView.VmodifyInvoiceTitle();
                        mView.showToast(R.string.successful_operation);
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

    @Override
    public void deleteInvoiceTitle(String id) {
        // Delete sends only the id; a successful reply calls hintDialog, VdeleteInvoiceTitle and
        // the shared success toast in that order.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().deleteInvoiceTitle(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional bean) {
                        mView.hintDialog();
                        mView.VdeleteInvoiceTitle();
                        mView.showToast(R.string.successful_operation);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Unlike the other three methods, a failed delete shows the fixed
                        // please_service_exception string instead of ExceptionHelper's message, so
                        // the specific error text never reaches the user.
                        mView.showToast(R.string.please_service_exception);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void drawInvoice(String invoiceIds, String projectId, String invoiceAmount, String titleName, String taxpayerIdNumber, String depositBank, String bankAccount, String companyAddress, String companyPhone, String hasAttachment) {
        // drawReportInvoice takes invoiceIds as a single String, so any joining of several ids
        // into that String is left to the caller. hasAttachment and invoiceAmount are passed as
        // Strings as well.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().drawReportInvoice(
                invoiceIds, projectId, invoiceAmount, titleName, taxpayerIdNumber, depositBank, bankAccount, companyAddress, companyPhone, hasAttachment)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OpenInvoiceBean>() {
                    @Override
                    public void onNext(OpenInvoiceBean bean) {
                        mView.hintDialog();
                        // No toast is shown here; the OpenInvoiceBean goes to VdrawInvoice, which
                        // leaves any success message to the view.
                        mView.VdrawInvoice(bean);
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

}
