/*
 * Loads the current user's profile and a PersonalCompleteBean for the personal info screen and
 * gives each to the PersonInfoContract view. getPersonalInfo and getPersonalComplete are
 * independent requests sent with no arguments. Each passes through RxUtil's scheduler helper and a
 * typed handleResult, is registered with addSubscribe, and calls its own view method on success.
 * Neither request calls the view on failure.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.PersonalCompleteBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.contract.PersonInfoContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 个人信息
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.IView> implements PersonInfoContract.IPresenter {
    public PersonInfoPresenter(Activity activity, PersonInfoContract.IView view) {
        super(activity, view);
    }

    @Override
    public void getPersonalInfo(String userCode) {

        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getPersonalInfo()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<UserInfoBean>handleResult())
                        .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                            @Override
                            public void onNext(UserInfoBean userInfoBean) {
                                // The UserInfoBean unwrapped by handleResult reaches the view
                                // unchanged.
                                mView.VgetPersonalInfo(userInfoBean);
                            }

                            // A failed profile request produces no view callback.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * The request carries no arguments, and the result arrives as a PersonalCompleteBean unwrapped
     * by handleResult.
     */
    @Override
    public void getPersonalComplete(String certificateNo) {

        addSubscribe(
                MyOkHttpClient.getManagerInstance()
                        .getApiService()
                        .getPersonalComplete()
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.<PersonalCompleteBean>handleResult())
                        .subscribeWith(new ResourceSubscriber<PersonalCompleteBean>() {
                            @Override
                            public void onNext(PersonalCompleteBean personalCompleteBean) {
                                mView.VgetPersonalComplete(personalCompleteBean);
                            }

                            // A failed request here also gives the view no callback.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
