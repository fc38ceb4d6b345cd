/*
 * Loads the invoice-title list, edits a title and fetches the special-invoice state for the
 * title-list screen. Each public method calls the matching model method, subscribes a
 * ResourceSubscriber and registers it with addSubscribe from BasePresenter. On every reply the
 * loading indicator is hidden before the view is told anything.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.DrawSpecialInvoiceStateBean;
import com.torsalin.chinabidding.invoice.mvp.contract.OpenInvoiceListContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

import java.util.List;

public class OpenInvoiceListPresenter extends BasePresenter<OpenInvoiceListContract.Model, OpenInvoiceListContract.View> {

    public OpenInvoiceListPresenter(OpenInvoiceListContract.Model model, OpenInvoiceListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Passes purchaserName straight to the model. The emitted list goes to VgetInvoiceTitleList
     * unchanged, and errors become a message through ExceptionHelper.handleException.
     */
    public void getInvoiceTitleList(String purchaserName) {
        addSubscribe(mModel.getInvoiceTitleList(purchaserName)
                .subscribeWith(new ResourceSubscriber<List<OpenInvoiceListBean>>() {
                    @Override
                    public void onNext(List<OpenInvoiceListBean> openInvoiceListBeans) {
                        mRootView.hideLoading();
                        mRootView.VgetInvoiceTitleList(openInvoiceListBeans);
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
     * Takes one more argument, flags, than the modify call in NewOpenInvoicePresenter, and the
     * model receives it last. Success calls VmodifyInvoiceTitle and shows no message.
     */
    public void modifyInvoiceTitle(String id, String invoiceTitle, String taxNumber, String bankName, String bankAccount,
                                    String address, String phone, String invoiceType, String email, String flags) {
        addSubscribe(mModel.modifyInvoiceTitle(id, invoiceTitle, taxNumber, bankName, bankAccount, address,
                phone, invoiceType, email, flags)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.VmodifyInvoiceTitle();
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

    public void getDrawSpecialInvoiceState() {
        addSubscribe(mModel.getDrawSpecialInvoiceState()
                .subscribeWith(new ResourceSubscriber<DrawSpecialInvoiceStateBean>() {
                    @Override
                    public void onNext(DrawSpecialInvoiceStateBean stateBean) {
                        mRootView.hideLoading();
                        mRootView.getStateSuccess(stateBean);
                    }

                    // A failure only hides loading. No message and no callback reach the view, so
                    // getStateSuccess runs only when a state bean arrives.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
