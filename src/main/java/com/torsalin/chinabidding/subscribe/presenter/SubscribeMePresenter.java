/*
 * Asks the server whether the current user is a service manager and forwards the string result
 * under code 10002. On error it only shows a toast, so the view gets no error callback. The chain
 * uses the shared scheduling and result transformers and is registered through addSubscribe.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class SubscribeMePresenter extends BasePresenter {

    public SubscribeMePresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }
    public final int checkIsServiceManager = 10002;

    public void checkIsServiceManager() {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().checkIsServiceManager()
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<String>(){
                    @Override
                    public void onNext(String result) {
                        // The string is passed on as received; interpreting it is left to the
                        // view.
                        mView.httpRequestSucceed(checkIsServiceManager, result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

}
