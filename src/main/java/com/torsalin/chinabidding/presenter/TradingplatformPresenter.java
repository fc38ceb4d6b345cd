/*
 * Fetches the organizations linked to a user and delivers them to the trading-platform screen. The
 * request is composed with RxUtil.rxSchedulerHelper and handleResult, its Disposable goes to
 * addSubscribe, and both outcomes call hintDialog first.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.TradingplatformContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class TradingplatformPresenter extends BasePresenter<TradingplatformContract.IView> implements TradingplatformContract.IPresenter {

    public TradingplatformPresenter(Activity mActivity, TradingplatformContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void getOrgListInfoByUserId(String userId) {
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgListInfoByUserId(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<OrgDetailsBean>>() {
                    @Override
                    public void onNext(List<OrgDetailsBean> organs) {
                        mView.hintDialog();
                        // The organization list is forwarded unchanged, with no filtering in this
                        // presenter.
                        mView.VgetOrgListInfoByUserId(organs);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure notifies the view twice, first through executeOnLoadDataError
                        // and then with a toast carrying ExceptionHelper's text.
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

}
