/*
 * Presenter for the trading platform screen. It fetches the platform list from the API service and
 * gives it to the view through VgetTradingPlatforms, or calls executeOnLoadDataError when the
 * request fails. The request is composed with RxUtil's scheduler and result helpers, and its
 * subscriber is handed to addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PlatformLetterContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * 交易平台Presenter
 */
public class PlatformLetterPresenter extends BasePresenter<PlatformLetterContract.IView>
        implements PlatformLetterContract.IPresenter {

    public PlatformLetterPresenter(Activity activity, PlatformLetterContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getTradingPlatforms(String searchKey) {
        // The API call takes no arguments. The List<PlatformBean> produced by handleResult is
        // forwarded to the view without filtering.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getTradingPlatforms()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<PlatformBean>>() {
                    @Override
                    public void onNext(List<PlatformBean> e) {
                        mView.VgetTradingPlatforms(e);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The Throwable is not passed on and no message is shown, so the view
                        // learns only that loading failed.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
