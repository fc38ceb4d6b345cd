/*
 * Covers the password flows: setting and verifying a transaction password, changing the login
 * password, and resetting it through a phone check code. Each method issues one ApiService request
 * through the RxUtil transformers and registers it with addSubscribe. Success maps to one
 * V-prefixed view callback, and failure maps to hintDialog plus a toast of the ExceptionHelper
 * message. sendPhoneCheckCode, mobileVerification and updateResetPassword all read the area code
 * stored under "sp_user_areaCode". The first two also send the same purpose tag
 * "updateResetPassword".
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.MobileVerificationBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CertPasswordContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

public class CertPasswordPresenter extends BasePresenter<CertPasswordContract.IView> implements CertPasswordContract.IPresenter {

    public CertPasswordPresenter(Activity activity, CertPasswordContract.IView view) {
        super(activity, view);
    }

    /**
     * Sets the transaction password from signData and password. On success hintDialog runs before
     * VsetTransactionPassword.
     */
    @Override
    public void setTransactionPassword(String token, String certSn, String signData, String password) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setTransactionPassword(signData,password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBean) {
                        mView.hintDialog();
                        mView.VsetTransactionPassword();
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
    public void verificationTransactionPassword(String token, String signData, String password) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(signData, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBean) {
                        mView.VverificationTransactionPassword();
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                        mView.httpRequestError(0, "");
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Changes the login password for telephoneNum, sending password and newPassword.
     * VupdateUserPassword runs before hintDialog.
     */
    @Override
    public void updateUserPassword(String token, String oldPassword, String telephoneNum, String password, String newPassword) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .updateUserPassword(telephoneNum, password, newPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBeans) {
                        mView.VupdateUserPassword();
                        mView.hintDialog();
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

    /**
     * Sends a check code to phoneNumber with the stored area code and the purpose tag
     * "updateResetPassword", the same tag that mobileVerification sends.
     */
    @Override
    public void sendPhoneCheckCode(String phoneNumber) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sendPhoneCheckCodeByToken(phoneNumber, SPUtils.getString(mActivity, "sp_user_areaCode"), "updateResetPassword")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBeans) {
                        mView.hintDialog();
                        mView.VsendPhoneCheckCode();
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

    /**
     * Completes the reset with userName, phoneCode, password and signMsg plus the stored area
     * code. Success calls only VupdateResetPassword and does not call hintDialog. Failure calls
     * hintDialog and shows the error as a toast.
     */
    @Override
    public void updateResetPassword(String token, String userName, String phoneCode, String password, String signMsg) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .updateResetPassword(userName, phoneCode, password, signMsg, SPUtils.getString(mActivity, "sp_user_areaCode"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional baseBeans) {
                        mView.VupdateResetPassword();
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

    /**
     * Verifies checkCode for phoneNumber with the same area code and purpose tag as
     * sendPhoneCheckCode. Only the bean's mobileVerifyId reaches the view, not the whole bean.
     */
    @Override
    public void mobileVerification(String phoneNumber, String checkCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .mobileVerification(phoneNumber, checkCode, SPUtils.getString(mActivity, "sp_user_areaCode"), "updateResetPassword")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<MobileVerificationBean>() {
                    @Override
                    public void onNext(MobileVerificationBean baseBean) {
                        mView.hintDialog();
                        mView.VmobileVerification(baseBean.getMobileVerifyId());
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
