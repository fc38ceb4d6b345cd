/*
 * Runs two requests for any view implementing BaseSweepContract.IView: a platform term status
 * check and a platform lookup by code. Both go through the MyOkHttpClient API service and answer
 * through dedicated view callbacks instead of integer result codes, and each Disposable is passed
 * to addSubscribe.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.BaseSweepContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Generic in the view type, so subclasses can narrow V and still reach the typed callbacks used
 * below.
 */
public class BaseSweepPresenter<V extends BaseSweepContract.IView> extends BasePresenter<V> implements BaseSweepContract.IPresenter {

    public BaseSweepPresenter(Activity activity, V mView) {
        super(activity,mView);
    }

    @Override
    public void selectScanPlatformTermStatus(String platformCode, String organizeCode, boolean isOrgPerson, String tid) {
        // isOrgPerson becomes "01" when true, otherwise "00", and the same flag is handed back on
        // success. The view therefore knows which category the answer belongs to.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().selectScanPlatformTermStatus(platformCode,organizeCode,isOrgPerson?"01":"00",tid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CheckUserApplyPayStatusBean>() {
                    @Override
                    public void onNext(CheckUserApplyPayStatusBean bean) {
                        mView.selectScanPlatformTermStatusSuccess(bean,isOrgPerson);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Failure shows only a toast, and selectScanPlatformTermStatusSuccess is
                        // not called.
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }



    @Override
    public void getPlatformByCode(String code) {

        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().getPlatformByCode(code).compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean supportPlatformBean) {
                        // Success does not hide the dialog; only failure does. The view's success
                        // handler must dismiss it.
                        mView.getPlatformByCodeSuccess(supportPlatformBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.getPlatformFailed(ExceptionHelper.handleException(e));
                    }
                });

        addSubscribe(disposable);

    }
}
