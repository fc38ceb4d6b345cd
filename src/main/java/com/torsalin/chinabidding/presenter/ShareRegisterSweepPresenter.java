/*
 * Fetches the share-authorization status for a user and hands it to the sweep screen. The single
 * call composes the request with RxUtil.rxSchedulerHelper and RxUtil.handleResult, subscribes a
 * MyResourceSubscriber, and registers the Disposable through addSubscribe. Unlike the
 * share-register auth presenter, it extends BasePresenter directly.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.SelectShareAuthStatusBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.ShareRegisterSweepContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;

public class ShareRegisterSweepPresenter extends BasePresenter<ShareRegisterSweepContract.IView> implements ShareRegisterSweepContract.IPresenter {

    public ShareRegisterSweepPresenter(Activity mActivity, ShareRegisterSweepContract.IView view) {
        super(mActivity, view);
    }

    @Override
    public void selectShareAuthStatus(String userId) {
        // Both outcomes call hintDialog first. Success passes the SelectShareAuthStatusBean
        // through unchanged, and failure only shows a toast with ExceptionHelper's text, so the
        // view gets no separate failure callback.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .selectShareAuthStatus(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SelectShareAuthStatusBean>() {
                    @Override
                    public void onNext(SelectShareAuthStatusBean selectShareAuthStatusBean) {
                        mView.hintDialog();
                        mView.selectShareAuthStatusSuccess(selectShareAuthStatusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                });
        addSubscribe(disposable);
    }
}
