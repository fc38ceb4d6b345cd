/*
 * Sends the requests for changing a phone number on behalf of a plain IBaseView: the
 * register-status lookup, the identity-card check, the cancellation request and its file upload.
 * Each method builds a call on the shared API service, applies the scheduler and result
 * transformers, registers the subscription through addSubscribe and reports back through mView.
 * The two lookups report code 1 with a VerifyUserBean, and cancellation and upload report code 2
 * with null, so the view must tell same-code replies apart itself. On error, each method hides the
 * dialog and shows an error dialog with the message from ExceptionHelper.
 */
package com.torsalin.chinabidding.presenter.user;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * BasePresenter is extended as a raw type, so the compiler does not tie mView to any particular
 * view contract.
 */
public class ChangeTelPresenter extends BasePresenter {

    public ChangeTelPresenter(Activity mActivity, IBaseView iBaseView) {
        super(mActivity, iBaseView);
    }

    /**
     * Looks up whether the telephone number is registered under areaCode, and on success passes
     * the VerifyUserBean under code 1.
     */
    public void checkUserRegisterStatus(String telephone, String areaCode) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .checkUserRegisterStatus(telephone, areaCode)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleResult())
                        .subscribeWith(new MyResourceSubscriber<VerifyUserBean>() {
                            // MyResourceSubscriber must already implement onComplete, because only
                            // onNext and onError are overridden here.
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
                        })
        );
    }

    /**
     * Checks realName and idNumber against mobileVerifyId and reports under code 1, the same code
     * as checkUserRegisterStatus.
     */
    public void checkUserIdCard(String mobileVerifyId, String realName, String idNumber) {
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

                            // The plain ResourceSubscriber needs this empty onComplete, and all
                            // handling happens in onNext and onError.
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
        // A device serial is read from CommonUtils on every call and sent with "Android" and a
        // fixed string literal; handle_Result turns the reply into an Optional that is never read.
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
                                // Code 2 with a null payload, the same code the upload reports on
                                // success.
                                mView.httpRequestSucceed(2, null);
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
     * 修改手机文件上传
     */
    public void uploadFileBatchServlet(RequestBody fileType, RequestBody fileRelationId, MultipartBody multipartBody) {
        // The caller assembles the multipart body and the fileType/fileRelationId parts.
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
                        .uploadChangeFile(fileType, fileRelationId, multipartBody)
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handle_Result())
                        .subscribeWith(new ResourceSubscriber<Optional>() {
                            @Override
                            public void onNext(Optional optional) {
                                // Success leaves the loading dialog for the view to close; only
                                // onError hides it here.
                                mView.httpRequestSucceed(2, null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.hintDialog();
                                mView.showErrorDialog(ExceptionHelper.handleException(e));
                            }

                            // Completion adds nothing, because onNext has already reported the
                            // single result.
                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }
}
