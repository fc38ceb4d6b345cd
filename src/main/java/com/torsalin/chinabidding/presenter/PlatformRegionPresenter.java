/*
 * Presenter for the trading platform region screen. It makes the same argument-free
 * getTradingPlatforms API call as PlatformLetterPresenter and passes the list unchanged to the
 * view, or calls executeOnLoadDataError on failure. The subscriber is registered through
 * addSubscribe after the RxUtil scheduler and result helpers are composed.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PlatformRegionContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 交易平台地域Presenter
 */
public class PlatformRegionPresenter extends BasePresenter<PlatformRegionContract.IView>
        implements PlatformRegionContract.IPresenter {

    public PlatformRegionPresenter(Activity activity, PlatformRegionContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getTradingPlatforms(String platformType) {
        // The list that handleResult produces goes straight to VgetTradingPlatforms. This
        // presenter does not group it or sort it.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getTradingPlatforms()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PlatformBean>>() {

                    @Override
                    public void onNext(List<PlatformBean> list) {
                        mView.VgetTradingPlatforms(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only executeOnLoadDataError is called. The error e is dropped, so no
                        // toast follows and no dialog call is made.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
