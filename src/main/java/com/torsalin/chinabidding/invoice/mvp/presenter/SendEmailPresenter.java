/*
 * Asks the model to email an invoice to a given address and reports the outcome. When an item is
 * emitted, loading is hidden and the view gets sendEmailSuccess. On error, loading is hidden and
 * the view shows the text built by ExceptionHelper.handleException.
 */
package com.torsalin.chinabidding.invoice.mvp.presenter;

import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.common.tools.ExceptionHelper;
import com.torsalin.chinabidding.invoice.mvp.contract.SendEmailContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class SendEmailPresenter extends BasePresenter<SendEmailContract.Model, SendEmailContract.View> {

    public SendEmailPresenter(SendEmailContract.Model model, SendEmailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Arguments go to the model in the order email, invoiceId. Both are Strings, so swapping them
     * at a call site would still compile. As with every other request, the subscriber is
     * registered with addSubscribe.
     */
    public void sendEmail(String email,String invoiceId){
        addSubscribe(mModel.sendEmail(email,invoiceId)
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mRootView.hideLoading();
                        mRootView.sendEmailSuccess();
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
