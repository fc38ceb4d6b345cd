/*
 * Drives the login screen's network calls: phone-number registration or login, third-party OAuth
 * login, sending an SMS code, and fetching and checking an image captcha. Each method follows the
 * same path. It builds a request from the shared API service and applies RxUtil's scheduler
 * transformer and a result-unwrapping transformer. It then subscribes with a ResourceSubscriber,
 * which is handed to the base presenter's addSubscribe. Success values and failures are forwarded
 * to mView. The methods differ in whether they call hintDialog and in whether an ApiException
 * reaches the view as an object or only as a toast message.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.LoginContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.subscribers.ResourceSubscriber;

public class LoginPresenter extends BasePresenter<LoginContract.IView> implements LoginContract.IPresenter {


    public LoginPresenter(Activity mContext, LoginContract.IView mView) {
        super(mContext, mView);
    }



    /**
     * Sends the phone login with the literal "Android" inserted between version and areaCode. The
     * API call's argument order therefore differs from this method's parameter order. It uses
     * handleResultWithErrorData, so the user info arrives wrapped in an Optional rather than as
     * the bean itself.
     */
    @Override
    public void personalRegister(String loginType, String token, String telephoneNum, String checkCode, String deviceUUID, String deviceName, String version, String areaCode) {

        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .personalRegister(loginType, token, telephoneNum,
                        checkCode,deviceUUID, deviceName, version, "Android", areaCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultWithErrorData())
                .subscribeWith(new ResourceSubscriber<Optional<UserInfoBean>>() {
                    @Override
                    public void onNext(@NonNull Optional<UserInfoBean> optional) {
                        // hintDialog is called first on both the success and error paths, so the
                        // view sees it whatever the outcome.
                        mView.hintDialog();
                        mView.VpersonalRegister(optional.get());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        mView.hintDialog();
                        // An ApiException is passed whole to loginFailed, so the view receives the
                        // exception object. Any other Throwable is reduced to a message string by
                        // ExceptionHelper and shown as a toast.
                        if (t instanceof ApiException)
                            mView.loginFailed((ApiException) t);
                        else
                            mView.showToast(ExceptionHelper.handleException(t));

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 第三方登录获取服务端用户信息
     *
     * @param loginType  登录方式
     * @param code oauth的凭证
     * @param deviceUUID
     * @param deviceName
     */
    @Override
    public void getOauthToken(String loginType, String code, String deviceUUID, String deviceName, String version) {
        // Unlike the other methods here, neither callback calls hintDialog, so the view's own
        // success and error handlers must manage any pending dialog. The "Android" literal is
        // appended after version.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .oauthPersonalRegister(loginType, code, deviceUUID, deviceName, version, "Android")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<UserInfoBean>handleResult())
                .subscribeWith(new ResourceSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(@NonNull UserInfoBean userInfoBean) {
                        mView.getOauthTokenSuccess(userInfoBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Same split as in personalRegister: API errors go to a dedicated callback
                        // as objects, and other failures become a toast.
                        if (t instanceof ApiException)
                            mView.getOauthTokenError((ApiException) t);
                        else
                            mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 发送手机验证码
     */
    @Override
    public void sendPhoneCheckCode(String telephoneNum, String areaCode, String captchaSuccessId) {
        // The literal "login" is sent as the last argument, after the caller's phone number, area
        // code and captcha id. handle_Result yields a raw Optional whose contents are never read.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sendPhoneCheckCode(telephoneNum, areaCode, captchaSuccessId, "login")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(@NonNull Optional optional) {
                        // Order on success: hintDialog, then the view callback, then a fixed "sent
                        // successfully" toast.
                        mView.hintDialog();
                        mView.VsendPhoneCheckCode();
                        mView.showToast("发送成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // There is no ApiException branch here; every failure is turned into a
                        // toast message. executeOnLoadDataError runs before hintDialog and the
                        // toast.
                        mView.executeOnLoadDataError();
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取验证码
     */
    @Override
    public void getVerificationCode() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getVerificationCode()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VerificationCodeBean>handleResult())
                .subscribeWith(new ResourceSubscriber<VerificationCodeBean>() {
                    @Override
                    public void onNext(@NonNull VerificationCodeBean verificationCodeBean) {
                        mView.hintDialog();
                        mView.getVerificationCodeSuccess(verificationCodeBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On failure, the toast is shown before getVerificationCodeError, so the
                        // error callback runs after the message is already on screen.
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.getVerificationCodeError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 验证码是否正确的校验接口
     */
    @Override
    public void checkVerificationCode(String imageCodeId, String inputValue) {
        // Sends the captcha id together with the user's input. Like getOauthToken, neither
        // callback calls hintDialog. The failure path shows the handled message and then calls
        // checkVerificationCodeError.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .checkVerificationCode(imageCodeId, inputValue)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CheckVerificationCodeBean>handleResult())
                .subscribeWith(new ResourceSubscriber<CheckVerificationCodeBean>() {
                    @Override
                    public void onNext(@NonNull CheckVerificationCodeBean checkVerificationCodeBean) {
                        mView.checkVerificationCodeSuccess(checkVerificationCodeBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        mView.showToast(ExceptionHelper.handleException(t));
                        mView.checkVerificationCodeError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
