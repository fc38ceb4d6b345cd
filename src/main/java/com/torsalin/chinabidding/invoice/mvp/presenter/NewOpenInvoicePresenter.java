/*
 * Sends invoice-title, invoice and delivery-address requests from the invoice-opening screen
 * through the model and routes each reply back to the view. Every public method calls one model
 * method with its arguments unchanged, subscribes a ResourceSubscriber to the returned stream and
 * passes that subscriber to addSubscribe from BasePresenter. Each subscriber hides the loading
 * indicator first, on success and on error alike, and then reports to the view. The presenter
 * never calls showLoading itself, so showing the indicator is left to the caller.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.mvp.contract.NewOpenInvoiceContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * Keeps no fields of its own; mModel and mRootView used below are inherited from BasePresenter,
 * which receives both through the constructor.
 */
public class NewOpenInvoicePresenter extends BasePresenter<NewOpenInvoiceContract.Model, NewOpenInvoiceContract.View> {

    public NewOpenInvoicePresenter(NewOpenInvoiceContract.Model model, NewOpenInvoiceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Creates an invoice title. The Optional payload is ignored: the first emitted item only
     * triggers VaddInvoiceTitle and the fixed success message.
     */
    public void addInvoiceTitle(String invoiceTitle, String taxNumber, String bankName, String bankAccount,
                                 String address, String phone, String invoiceType, String email) {
        addSubscribe(mModel.addInvoiceTitle(invoiceTitle, taxNumber, bankName, bankAccount,
                address, phone, invoiceType, email)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VaddInvoiceTitle();
                        mRootView.showMessage("操作成功");
                    }

                    // ExceptionHelper.handleException turns the throwable into the text shown to
                    // the user; the same error path is used by every request in this class except
                    // getDrawSpecialInvoiceState.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    // onComplete is empty in every subscriber here, because all view work happens
                    // in onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Same flow as addInvoiceTitle, with the record id passed first. Success also calls
     * VaddInvoiceTitle, so the view receives the same callback and the same message for an edit as
     * for a new title.
     */
    public void modifyInvoiceTitle(String id, String invoiceTitle, String taxNumber, String bankName, String bankAccount,
                                    String address, String phone, String invoiceType, String email) {
        addSubscribe(mModel.modifyInvoiceTitle(id, invoiceTitle, taxNumber, bankName, bankAccount, address,
                phone, invoiceType, email)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VaddInvoiceTitle();
                        mRootView.showMessage("操作成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Requests an invoice for an order. Success only hides loading and calls VdrawInvoice, with no
     * message here, so any confirmation text is up to the view. All twelve Strings go to the model
     * in the order they arrive. Swapping two of them at a call site still compiles, so the order
     * must be kept by hand.
     */
    public void drawInvoice(String orderId, String invoiceTitle, String taxNumber, String bankName, String bankAccount,
                             String address, String phone, String invoiceType, String amount, String email, String remark, String contact) {
        addSubscribe(mModel.drawInvoice(orderId, invoiceTitle, taxNumber, bankName, bankAccount, address,
                phone, invoiceType, amount, email, remark, contact)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VdrawInvoice();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Takes the same arguments and follows the same success path (VdrawInvoice) as drawInvoice,
     * but goes through the model's applySpecialInvoice. The view cannot tell from the callback
     * which of the two ran.
     */
    public void applySpecialInvoice(String orderId, String invoiceTitle, String taxNumber, String bankName, String bankAccount,
                                    String address, String phone, String invoiceType, String amount, String email, String remark, String contact) {
        addSubscribe(mModel.applySpecialInvoice(orderId, invoiceTitle, taxNumber, bankName, bankAccount, address,
                phone, invoiceType, amount, email, remark, contact)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VdrawInvoice();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Deletes a title by id. Success calls VdeleteInvoiceTitle and then shows the fixed success
     * message.
     */
    public void deleteInvoiceTitle(String id) {
        addSubscribe(mModel.deleteInvoiceTitle(id)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VdeleteInvoiceTitle();
                        mRootView.showMessage("操作成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Takes the invoiceId and invoiceNo of an existing invoice plus the full set of invoice
     * fields, in that order. Success calls removeInvoiceSuccess and shows no message.
     */
    public void removeInvoice(String invoiceId, String orderId, String invoiceNo, String invoiceTitle, String taxNumber,
                               String bankName, String bankAccount, String address, String phone, String invoiceType,
                               String amount, String email, String remark) {
        addSubscribe(mModel.removeInvoice(invoiceId, orderId, invoiceNo, invoiceTitle, taxNumber, bankName,
                bankAccount, address, phone, invoiceType, amount, email, remark)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.removeInvoiceSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Loads delivery addresses. The emitted list is handed to listDeviveryAddressSuccess with no
     * null or empty check here, so the view receives whatever list the model emits.
     */
    public void listDeviveryAddress() {
        addSubscribe(mModel.listDeviveryAddress()
                .subscribeWith(new ResourceSubscriber<List<InvoiceAddressListBean>>() {
                    @Override
                    public void onNext(List<InvoiceAddressListBean> invoiceAddressListBeans) {
                        mRootView.hideLoading();
                        mRootView.listDeviveryAddressSuccess(invoiceAddressListBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Fetches the special-invoice state and hands the emitted bean to getStateSuccess.
     */
    public void getDrawSpecialInvoiceState() {
        addSubscribe(mModel.getDrawSpecialInvoiceState()
                .subscribeWith(new ResourceSubscriber<DrawSpecialInvoiceStateBean>() {
                    @Override
                    public void onNext(DrawSpecialInvoiceStateBean stateBean) {
                        mRootView.hideLoading();
                        mRootView.getStateSuccess(stateBean);
                    }

                    // Unlike the other requests, a failure here only hides loading. No message is
                    // shown and no view callback runs, so the view keeps whatever state it already
                    // had.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same as drawInvoice, with a trailing projectId passed to the model's drawConsumeInvoice.
     * Success likewise ends in VdrawInvoice with no message.
     */
    public void drawConsumeInvoice(String orderId, String invoiceTitle, String taxNumber, String bankName,
                                      String bankAccount, String address, String phone, String invoiceType, String amount,
                                      String email, String remark, String contact, String projectId) {
        addSubscribe(mModel.drawConsumeInvoice(orderId, invoiceTitle, taxNumber, bankName, bankAccount, address,
                phone, invoiceType, amount, email, remark, contact, projectId)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VdrawInvoice();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                        mRootView.showMessage(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
