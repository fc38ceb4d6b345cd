/*
 * Presenter for binding a phone number. It requests an image verification code, checks the user's
 * answer to it, sends an SMS check code and then registers or logs in with that code. Each step is
 * a separate API call built the same way: the RxUtil transformers are applied, then a
 * ResourceSubscriber forwards the outcome to the view. The view drives the order of calls, usually
 * getVerificationCode, then checkVerificationCode, whose result supplies the captchaSuccessId,
 * then sendPhoneCheckCode and finally personalRegister. Subscriptions are registered through
 * addSubscribe.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.BindPhoneContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

import io.reactivex.subscribers.ResourceSubscriber;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.IView> implements BindPhoneContract.IPresenter {

    public BindPhonePresenter(Activity activity, BindPhoneContract.IView iView) {
        super(activity, iView);
    }

    @Override
    public void sendPhoneCheckCode(String telephoneNum, String areaCode, String captchaSuccessId) {
        // The fixed last argument "binding" is sent with every request from this presenter. The
        // reply carries no data the view uses, so it is read as an Optional through handle_Result.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sendPhoneCheckCode(telephoneNum, areaCode, captchaSuccessId, "binding")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional sendCheckCodeBean) {
                        // On success the dialog is hidden first, then the view is told so it can
                        // react to the sent code, and a toast confirms the operation.
                        mView.hintDialog();
                        mView.VsendPhoneCheckCode();
                        mView.showToast(R.string.successful_operation);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets both the generic load-error callback and a
                        // toast with text built by ExceptionHelper.
                        mView.hintDialog();
                        mView.executeOnLoadDataError();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );

    }

    @Override
    public void getVerificationCode() {
        // Fetches the image verification challenge. The bean goes to the view unchanged, and it is
        // the view's job to use it when calling checkVerificationCode.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getVerificationCode()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<VerificationCodeBean>() {
                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        mView.hintDialog();
                        mView.getVerificationCodeSuccess(verificationCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void personalRegister(String loginType, String token,String telephoneNum,String checkCode,String deviceUUID,String deviceName, String version, String areaCode) {
        // The device type is always the fixed "Android". It is passed to the API after version and
        // before areaCode, so the argument order must match the API method.
        String deviceType = "Android";
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .personalRegister(loginType,token,telephoneNum,checkCode,deviceUUID,deviceName, version,deviceType, areaCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mView.hintDialog();
                        mView.VpersonalRegister(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // Server-side failures arrive as ApiException and go to loginFailed with
                        // the exception itself, so the view can inspect it. Every other throwable
                        // is turned into toast text.
                        if (e instanceof ApiException) {
                            mView.loginFailed((ApiException) e);
                        } else {
                            mView.showToast(ExceptionHelper.handleException(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public void checkVerificationCode(String codeId, String xpos) {
        // Sends the challenge id and the position the user chose. Unlike the other calls, neither
        // callback hides the dialog.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .checkVerificationCode(codeId, xpos)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new ResourceSubscriber<CheckVerificationCodeBean>() {
                            @Override
                            public void onNext(CheckVerificationCodeBean optional) {
                                mView.checkVerificationCodeSuccess(optional);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The toast is shown before checkVerificationCodeError, so the
                                // view can, for example, refresh the challenge after the user has
                                // seen why it failed.
                                mView.showToast(ExceptionHelper.handleException(e));
                                mView.checkVerificationCodeError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
