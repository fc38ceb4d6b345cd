/*
 * Loads the user's personal completion data and hands it to the view. The request passes through
 * the scheduler helper and RxUtil.handleResult, which here yields a PersonalCompleteBean rather
 * than an Optional. The bean is passed unchanged to VgetPersonalComplete.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.contract.IdentityManageContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class IdentityManagePresenter extends BasePresenter<IdentityManageContract.IView> implements IdentityManageContract.IPresenter {

    public IdentityManagePresenter(Activity activity, IdentityManageContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getPersonalComplete(String name) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getPersonalComplete()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<PersonalCompleteBean>() {
                                   @Override
                                   public void onNext(PersonalCompleteBean personalCompleteBean) {
                                       mView.VgetPersonalComplete(personalCompleteBean);
                                   }

                                   // Failures are dropped: no view method runs, so the view gets
                                   // no hintDialog call or error message and keeps its previous
                                   // state.
                                   @Override
                                   public void onError(Throwable t) {
                                   }

                                   @Override
                                   public void onComplete() {

                                   }
                               }
                ));
    }
}
