/*
 * Loads one page of the user's sign image history and passes it to the PersonalSealHistoryContract
 * view. listSignImageHistory sends the page number and size to the shared API service. RxUtil
 * switches schedulers and unwraps the reply to a list of SignImageBean, and the subscriber is
 * registered with addSubscribe. Success calls VlistSignImageHistory; failure calls
 * executeOnLoadDataError.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.PersonalSealHistoryContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.seal.bean.SignImageBean;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class PersonalSealHistoryPresenter extends BasePresenter<PersonalSealHistoryContract.IView> implements PersonalSealHistoryContract.IPresenter {
    public PersonalSealHistoryPresenter(Activity activity , PersonalSealHistoryContract.IView view) {
        super(activity,view);
    }

    @Override
    public void listSignImageHistory(final int pageNum, int pageSize) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .listSignImageHistory(pageNum,pageSize)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<List<SignImageBean>>handleResult())
                        .subscribeWith(new ResourceSubscriber<List<SignImageBean>>() {
                            @Override
                            public void onNext(List<SignImageBean> list) {
                                // Only the list reaches the view; the page number it belongs to is
                                // not passed along.
                                mView.VlistSignImageHistory(list);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view is told that loading failed, but the exception is not
                                // passed on.
                                mView.executeOnLoadDataError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
