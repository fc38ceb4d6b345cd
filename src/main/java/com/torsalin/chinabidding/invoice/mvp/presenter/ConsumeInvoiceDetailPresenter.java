/*
 * getInvoiceDetail passes an invoice number to the model, subscribes with a ResourceSubscriber
 * registered through addSubscribe and delivers the resulting bean to the view. Both the success
 * path and the error path call hideLoading first, so the view's loading state ends whichever way
 * the request finishes.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.bean.ConsumeInvoiceDetailBean;
import com.torsalin.chinabidding.invoice.mvp.contract.ConsumeInvoiceDetailContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class ConsumeInvoiceDetailPresenter extends BasePresenter<ConsumeInvoiceDetailContract.Model, ConsumeInvoiceDetailContract.View>{
    public ConsumeInvoiceDetailPresenter(ConsumeInvoiceDetailContract.Model model, ConsumeInvoiceDetailContract.View rootView) {
        super(model, rootView);
    }

    public void getInvoiceDetail(String invoiceNo){
        addSubscribe(mModel.getInvoiceDetail(invoiceNo)
                .subscribeWith(new ResourceSubscriber<ConsumeInvoiceDetailBean>() {
                    @Override
                    public void onNext(ConsumeInvoiceDetailBean consumeInvoiceDetailBean) {
                        mRootView.hideLoading();
                        mRootView.getInvoiceDetailSuccess(consumeInvoiceDetailBean);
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
