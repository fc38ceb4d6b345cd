/*
 * Presenter for phone verification that runs three separate API requests: sending a check code to
 * a mobile number, verifying a phone and user name with a check code, and cancelling a user. Each
 * request reads the stored area code from SPUtils under the key sp_user_areaCode at the moment it
 * is made, so a value saved later is used by the next call. In every outcome the view's dialog is
 * closed with hintDialog. On success the matching V-prefixed callback runs; on failure the view
 * shows the message that ExceptionHelper builds from the Throwable.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.MobileVerificationBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PhoneVerificationContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 手机验证presenter
 */
public class PhoneVerificationPresenter extends BasePresenter<PhoneVerificationContract.IView>
        implements PhoneVerificationContract.IPresenter {

    public PhoneVerificationPresenter(Activity activity, PhoneVerificationContract.IView view) {
        super(activity, view);
    }

    /**
     * 获取驗證碼
     *
     * @param token
     * @param mobile
     */
    @Override
    public void sendPhoneCheckCode(String token, String mobile) {
        // The area code is inserted between token and mobile in the API arguments. handle_Result
        // yields an Optional, which is never read here, so reaching onNext is what marks the send
        // as done.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .sendPhoneCheckCodeByToken(token, SPUtils.getString(mActivity, "sp_user_areaCode"), mobile)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // On success the dialog closes first, then VsendPhoneCheckCode runs, then
                        // the toast from R.string.successful_operation is shown.
                        mView.hintDialog();
                        mView.VsendPhoneCheckCode();
                        mView.showToast(R.string.successful_operation);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Of the three requests here, only this failure path also calls
                        // executeOnLoadDataError, and it does so before closing the dialog and
                        // showing the message.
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
     * 手機驗證
     *
     * @param phone
     * @param userName
     * @param checkCode
     */
    @Override
    public void mobileVerification(String phone, String userName, String checkCode) {
        // The arguments are sent as phone, userName, stored area code, checkCode. handleResult
        // yields a MobileVerificationBean rather than an Optional.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .mobileVerification(phone, userName, SPUtils.getString(mActivity, "sp_user_areaCode"), checkCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<MobileVerificationBean>() {
                    @Override
                    public void onNext(MobileVerificationBean bean) {
                        mView.hintDialog();
                        // Only the verify id from the bean is passed on to the view.
                        mView.VmobileVerification(bean.getMobileVerifyId());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 取消用戶
     *
     * @param userId
     */
    @Override
    public void cancelUser(String userId) {
        // The userId and stored area code are sent. handle_Result yields an Optional, whose
        // contents are ignored.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .cancelUser(userId, SPUtils.getString(mActivity, "sp_user_areaCode"))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.VcancelUser();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                }));
    }
}
