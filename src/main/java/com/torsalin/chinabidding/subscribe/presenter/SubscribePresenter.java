/*
 * Lists the user's report subscriptions and removes one by id. listReportSubscribePages sends the
 * inherited userId and forwards the list through httpRequestSucceedList under 2001.
 * removeReportSubscribeById reports 2002 on success or failure, with empty-string data either way.
 * Both register their Disposable through addSubscribe.
 */
package com.torsalin.chinabidding.subscribe.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.subscribe.bean.SubscribeBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SubscribePresenter extends BasePresenter {

    public SubscribePresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }

    public final int listReportSubscribePages = 2001;
    public void listReportSubscribePages(){
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().listReportSubscribePages(userId)
                .compose(RxUtil.rxSchedulerHelper()).compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<SubscribeBean>>(){
                    @Override
                    public void onNext(List<SubscribeBean> list) {
                        mView.httpRequestSucceedList(listReportSubscribePages, list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure sends null data and shows no toast.
                        mView.httpRequestError(listReportSubscribePages, null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    public final int removeReportSubscribeById = 2002;
    public void removeReportSubscribeById(String id){
        // Unlike the other calls, no handleResult transformer is applied and the subscriber is
        // raw-typed, so any emitted item counts as success. The response body is ignored; the view
        // learns only that the call returned.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiSubService().removeReportSubscribeById(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(removeReportSubscribeById, "");
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(removeReportSubscribeById, "");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
