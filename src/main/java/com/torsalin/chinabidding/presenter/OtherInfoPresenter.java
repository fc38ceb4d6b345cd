/*
 * Loads the current user's personal information for the other-info screen and gives it to the
 * OtherInfoContract view. getPersonalInfo calls the shared API service with no arguments. RxUtil
 * switches schedulers and unwraps the reply to a UserInfoBean, and the subscriber is registered
 * with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.contract.OtherInfoContract;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 其他信息
 */
public class OtherInfoPresenter extends BasePresenter<OtherInfoContract.IView> implements OtherInfoContract.IPresenter {
    public OtherInfoPresenter(Activity activity, OtherInfoContract.IView view) {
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
                                // The UserInfoBean produced by handleResult is handed to the view
                                // as is.
                                mView.VgetPersonalInfo(userInfoBean);
                            }

                            // A failed request produces no view callback.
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
