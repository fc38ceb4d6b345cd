/*
 * Fetches the signature image list from the API service and passes it to the view. RxUtil
 * transformers handle scheduling and result handling, and the Disposable is registered with the
 * base presenter.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.signfile.contract.SFSignatureContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SFSignatureListPresenter extends BasePresenter<SFSignatureContract.IView> implements SFSignatureContract.IPresenter {

    public SFSignatureListPresenter(Activity activity, SFSignatureContract.IView mView) {
        super(activity, mView);
    }

    @Override
    public void getSignImageInfo() {
        // getSignImageInfo is called with null as its only argument.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().getSignImageInfo(null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SignImageBean>>() {

                    @Override
                    public void onNext(List<SignImageBean> signImageBeans) {
                        mView.VgetSignImageInfo(signImageBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is hidden and the text from
                        // ExceptionHelper.handleException is shown as a toast. The success path
                        // does not call hintDialog here.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

}
