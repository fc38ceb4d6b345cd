/*
 * Loads the platforms supported for a user name via getCaSupportPlatform and passes them to the
 * view. The request goes through RxUtil.rxSchedulerHelper and handleResult, and its Disposable is
 * registered with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.SupportPlatformContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SupportPlatformPresenter extends BasePresenter<SupportPlatformContract.IView> implements SupportPlatformContract.IPresenter {

    public SupportPlatformPresenter(Activity mActivity, SupportPlatformContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void VgetCaSupportPlatform(String userName) {
        Disposable subscribe = MyOkHttpClient.getManagerInstance().getApiService()
                .getCaSupportPlatform(userName)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SupportPlatformBean>>() {
                    @Override
                    public void onNext(List<SupportPlatformBean> supportPlatformBeans) {
                        // The list is passed through as received. Failure calls only
                        // executeOnLoadDataError and drops the throwable, and neither path calls
                        // hintDialog.
                        mView.VgetCaSupportPlatform(supportPlatformBeans);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(subscribe);

    }
}
