/*
 * Fetches the group task count through the API service on the schedulers that RxUtil sets, and
 * registers the subscription through addSubscribe. handleResult unwraps the response to a
 * ZZLGroupTaskCountBean, which is passed straight to the view. A failure calls
 * executeOnLoadDataError and shows no toast.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.ZZLGroupTaskCountBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLGroupTaskCountContract;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * @description: ZZl 集团类代办任务
 */
public class ZZLGroupTaskCountPresenter extends BasePresenter<ZZLGroupTaskCountContract.IView> implements ZZLGroupTaskCountContract.IPresenter {

    public ZZLGroupTaskCountPresenter(Activity activity, ZZLGroupTaskCountContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void getGroupTaskCount() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getGroupTaskCount()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ZZLGroupTaskCountBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ZZLGroupTaskCountBean>() {
                    @Override
                    public void onNext(ZZLGroupTaskCountBean zzlGroupTaskCountBean) {
                        mView.getCountSuccess(zzlGroupTaskCountBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The Throwable is dropped; the view learns only that loading failed,
                        // through the base view's executeOnLoadDataError.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
