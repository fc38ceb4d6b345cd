/*
 * Requests an auth token for a service given by serviceId, serviceType and serviceUrl, and hands
 * only that token to the view. Unlike the other presenters here, it calls getApiExtService. It
 * then composes the request with RxUtil.rxSchedulerHelper and handleResult and registers the
 * Disposable with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.AuthServiceUrlBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.UniAppContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class UniAppPresenter extends BasePresenter<UniAppContract.IView> implements UniAppContract.IPresenter {

    public UniAppPresenter(Activity mActivity, UniAppContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void getAppAuthToken(String serviceId, String serviceType, String serviceUrl) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiExtService().jumpOutServicePage(serviceId, serviceType, serviceUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<AuthServiceUrlBean>() {
                    @Override
                    public void onNext(AuthServiceUrlBean uniAppAuthTokenBean) {
                        // Only the value of getAuthToken from the returned bean is passed on.
                        mView.VgetAppAuthToken(uniAppAuthTokenBean.getAuthToken());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The raw t.getMessage() is passed with code 0 rather than
                        // ExceptionHelper's text, so the view may receive null for exceptions
                        // without a message. Neither path calls hintDialog.
                        mView.httpRequestError(0, t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
