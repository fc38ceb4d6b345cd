/*
 * Logs the user out by sending userSign and reports through the generic IBaseView with an int
 * request code. The stream composes RxUtil's scheduler helper and handle_Result and is registered
 * with addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class SettingPresenter extends BasePresenter {
    /**
     * Request codes: the first argument of httpRequestSucceed, so the view can tell which request
     * finished.
     */
    public final int logout = 0X0A;//退出登录
    public final int cancelUser = 0X0C;//手机号码解除绑定
    public final int sendPhoneCheckCode = 0X0D;//发送手机验证码

    public SettingPresenter(Activity activity, IBaseView mView) {
        super(activity, mView);
    }

    public void logout(String userSign) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().logout(userSign)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional o) {
                        // Success hides the dialog and then passes the logout code with no data.
                        // Failure hides it and shows the message as a toast instead of calling
                        // httpRequestError.
                        mView.hintDialog();
                        mView.httpRequestSucceed(logout, null);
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

}
