/*
 * Runs the phone-number change screen by turning each view action into one server request and
 * sending the reply back to the ChangeTelContact view. Each method builds a call on the shared API
 * service, applies the scheduler transformer and then a result transformer, and registers the
 * subscription through addSubscribe. Replies reach the view as numbered httpRequestSucceed codes,
 * captcha callbacks, toasts or error dialogs, so the view's own state decides what a code means.
 * The parameters chain the steps: a captcha id feeds the slider check, a captcha success id feeds
 * the check-code request, and that check code feeds modifyPhoneCancelled.
 */
package com.torsalin.chinabidding.presenter.user;

import android.app.Activity;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.contract.ChangeTelContact;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;

import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChangeNewTelPresenter extends BasePresenter<ChangeTelContact.IView> {

    /**
     * The activity and view go to BasePresenter, which supplies the mView used by every callback
     * below.
     */
    public ChangeNewTelPresenter(Activity mActivity, ChangeTelContact.IView iBaseView) {
        super(mActivity, iBaseView);
    }

    /**
     * Looks up whether telephone is registered. On success the view gets the VerifyUserBean
     * under code 1; on failure it gets an error dialog.
     */
    public void checkUserRegisterStatus(String telephone, String areaCode) {
        // The scheduler transformer runs before the result transformer here, and the same order
        // holds in every method.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .checkUserRegisterStatus(telephone, areaCode)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new MyResourceSubscriber<VerifyUserBean>() {
                            // MyResourceSubscriber must already implement onComplete, since this
                            // anonymous class overrides only onNext and onError.
                            @Override
                            public void onNext(VerifyUserBean verifyUserBean) {
                                // The dialog is hidden on both the success path and the error
                                // path, so it closes whichever way the request ends.
                                mView.hintDialog();
                                mView.httpRequestSucceed(1, verifyUserBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hintDialog();
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }
                        })
        );
    }

    /**
     * Checks realName and idNumber against mobileVerifyId. It reports under the same code 1 as
     * checkUserRegisterStatus, so the view must tell the two apart by its own state.
     */
    public void checkUserIdCard(String mobileVerifyId, String realName, String idNumber) {
        // This uses a plain ResourceSubscriber, so the empty onComplete below has to be written
        // out.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .checkUserIdCard(mobileVerifyId, realName, idNumber)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new ResourceSubscriber<VerifyUserBean>() {
                            @Override
                            public void onNext(VerifyUserBean verifyUserBean) {
                                mView.hintDialog();
                                mView.httpRequestSucceed(1, verifyUserBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hintDialog();
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }

                            // Completion carries no data; all handling happens in onNext and
                            // onError.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Requests a new slider captcha and passes the whole bean to the view on success.
     */
    public void getVerificationCode() {
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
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
                                // Errors here go to a toast rather than a dialog, followed by a
                                // separate getVerificationCodeError call on the view.
                                mView.showToast(ExceptionHelper.handleException(e));
                                mView.getVerificationCodeError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * Checks the slider position xpos against codeId from getVerificationCode. Neither callback
     * touches the dialog, so whatever the view showed stays up until it acts on the result.
     */
    public void checkVerificationCode(String codeId, String xpos) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .checkVerificationCode(codeId, xpos)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new ResourceSubscriber<CheckVerificationCodeBean>() {
                            @Override
                            public void onNext(CheckVerificationCodeBean checkVerificationCodeBean) {
                                // The check result goes to the view unchanged; the presenter does
                                // not inspect whether the position matched.
                                mView.checkVerificationCodeSuccess(checkVerificationCodeBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the view gets a toast and then
                                // checkVerificationCodeError, and any retry is left to the view.
                                mView.showToast(ExceptionHelper.handleException(e));
                                mView.checkVerificationCodeError();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * 发送修改手机的校验码
     */
    public void sendPhoneCheckCode(String telephoneNum, String areaCode, String captchaSuccessId) {
        // The fixed last argument tags this code request with the same operation name as
        // modifyPhoneCancelled, and handle_Result yields an Optional that the callbacks never
        // read.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .sendPhoneCheckCode(telephoneNum, areaCode, captchaSuccessId, "modifyPhoneCancelled")
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                mView.hintDialog();
                                // This reply uses code 1 with a null payload, while
                                // checkUserRegisterStatus and checkUserIdCard use code 1 with a
                                // bean, so the null second argument sets this reply apart.
                                mView.httpRequestSucceed(1, null);
                                // The success toast comes from a string resource, shown after the
                                // view has handled code 1.
                                mView.showToast(R.string.successful_operation);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // executeOnLoadDataError runs before the dialog is hidden and the
                                // error toast is shown.
                                mView.executeOnLoadDataError();
                                mView.hintDialog();
                                mView.showToast(ExceptionHelper.handleException(e));
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    /**
     * 修改手机撤销
     */
    public void modifyPhoneCancelled(String newPhone, String checkCode, String mobileVerifyId, String areaCode) {
        // A device serial is read from CommonUtils on every call and sent with the platform name
        // "Android" and a fixed string literal.
        String deiviceCode = CommonUtils.getUniqueSerialNumber();
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .modifyPhoneCancelled(newPhone, checkCode, mobileVerifyId, deiviceCode, "Android", "3.7.8", areaCode)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new MyResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                mView.hintDialog();
                                // Code 2 with no payload, the same code uploadFileBatchServlet
                                // reports on success.
                                mView.httpRequestSucceed(2, null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hintDialog();
                                // A failed cancellation shows an error dialog with the message
                                // mapped by ExceptionHelper.
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }
                        })
        );
    }

    /**
     * 修改手机文件上传
     */
    public void uploadFileBatchServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody) {
        // The upload body is built by the caller; fileType and fileRelationId arrive as ready RequestBody
        // parts.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .uploadChangeFile(fileType, fileRelationId, multipartBody)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                // Unlike onError, success does not hide the dialog, so the view
                                // has to close it when it handles code 2.
                                mView.httpRequestSucceed(2, null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hintDialog();
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }

                            // Nothing is done on completion, because the single result has already
                            // been handled in onNext.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
