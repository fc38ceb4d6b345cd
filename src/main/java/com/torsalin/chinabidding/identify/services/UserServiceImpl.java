/*
 * Supplies the user-info service that ARouter resolves by the path in the @Route annotation.
 * getPersonInfo asks the shared ZZHttpClient instance for the UserApiService proxy on each call
 * and issues getPersonalInfo. It then passes the stream through RxUtils.rxSchedulerHelper and
 * after that RxUtils.handleResult, in that order. init ignores its context.
 */
package com.torsalin.chinabidding.identify.services;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.services.IUserService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.identify.api.UserApiService;

import io.reactivex.rxjava3.core.Flowable;

@Route(path = "/identify/UserService")
public class UserServiceImpl implements IUserService {

    @Override
    public void init(Context context) {

    }

    @Override
    public Flowable<UserInfoBean> getPersonInfo() {
        UserApiService personalInfoApiService = ZZHttpClient.getInstance().getApiService(UserApiService.class);
        return personalInfoApiService.getPersonalInfo().compose(RxUtils.rxSchedulerHelper()).compose(RxUtils.handleResult());
    }
}
