/*
 * Loads and deletes an organisation's sign images, each through an API call run with RxUtil's
 * scheduler and result transformers and registered via addSubscribe. On success, deletion echoes
 * the caller's list position back to the view, and loading hands the whole list over. Both failure
 * paths show a toast built by ExceptionHelper. Only deletion calls hintDialog, and only loading
 * reports executeOnLoadDataError.
 */
package com.torsalin.chinabidding.zzl.mvp.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLLegalSealContract;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * @description: ZZL 法人印章
 */
public class ZZLLegalSealPresenter extends BasePresenter<ZZLLegalSealContract.IView> implements ZZLLegalSealContract.IPresenter {

    public ZZLLegalSealPresenter(Activity context, ZZLLegalSealContract.IView iView) {
        super(context, iView);
    }

    @Override
    public void delSignImageInfo(String signId, int position) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .delSignImageInfo(signId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // hintDialog runs before delSignImageSuccess, and also before the toast in
                        // onError, so the dialog is closed whatever the outcome.
                        mView.hintDialog();
                        mView.delSignImageSuccess(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getSignImageInfo(String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getSignImageInfo(orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<SignImageBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<SignImageBean>>() {
                    @Override
                    public void onNext(List<SignImageBean> list) {
                        mView.VgetSignImageInfo(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The load is marked as failed first and the toast follows; this path does
                        // not call hintDialog.
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


}
