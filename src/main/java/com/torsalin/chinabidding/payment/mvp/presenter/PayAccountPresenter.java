/*
 * Fetches the user's account info from the contract model and hands it to the view, hiding the
 * loading indicator whether the request succeeds or fails.
 */
package com.torsalin.chinabidding.payment.mvp.presenter;

import com.torsalin.chinabidding.common.mvp.presenter.BasePresenter;
import com.torsalin.chinabidding.payment.bean.AccountInfoBean;
import com.torsalin.chinabidding.payment.mvp.contract.PayAccountContract;

import io.reactivex.rxjava3.subscribers.ResourceSubscriber;

public class PayAccountPresenter extends
        BasePresenter<PayAccountContract.Model, PayAccountContract.View> {

    public PayAccountPresenter(PayAccountContract.Model model, PayAccountContract.View rootView) {
        super(model, rootView);
    }

    public void userAccountInfo() {
        // Errors only hide the loading indicator; no message or error page is shown, so the view
        // keeps its previous content. This method also never shows loading itself.
        addSubscribe(mModel.userAccountInfo().
                subscribeWith(new ResourceSubscriber<AccountInfoBean>() {
                    @Override
                    public void onNext(AccountInfoBean bean) {
                        mRootView.accountInfoSuccess(bean);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
