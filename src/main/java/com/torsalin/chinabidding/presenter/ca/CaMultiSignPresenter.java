/*
 * Runs the multi-certificate signing flow against the application server: binding certificate and
 * signature data, fetching the hash list to sign, submitting signature results, and sending or
 * checking exit notices. Each method goes through MyOkHttpClient. Calls with no payload use
 * handle_Result and calls returning a typed bean use handleResult. Each subscribes with
 * MyResourceSubscriber, which lets these subscribers omit onComplete. The phone number cached by
 * the constructor is the only shared state and is inserted into the binding and signing requests.
 * Success maps to codes 301 to 304 and 306, and failures either show a toast or report an error
 * code.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

/**
 * 多证书签名
 */

public class CaMultiSignPresenter extends BasePresenter {

    // 请求结果标识
    public final int appSetBindingInfoAndSignCertToAppService = 301; // 绑定证书和签名信息
    public final int appGetSignHashListFromAppServer = 302; // 获取签名hash列表
    public final int appSetSignInfoListToAppServer = 303; // 设置签名结果
    public final int setExitNoticeToAppServerResult = 304; // 退出
    public final int appGetExitNoticeFromAppServerResult = 306; // 获取是否有退出数据
    private String telephoneNum;

    public CaMultiSignPresenter(Activity activity, IBaseView view) {
        super(activity, view);
        // The number is read once here and the private field is never reassigned, so a number
        // stored later is not seen by this instance.
        telephoneNum = SPUtils.getString(activity, "sp_user_phone");
    }

    /**
     * 绑定证书信息和签名信息到应用服务器
     */
    public void appSetBindingInfoAndSignCertToAppService(String PId, String TId, String signOriVal,
                                                         String signatureValue, String platformCode, String signEventId, String unifiedTransactionCode, String certSn,
                                                         String orgId, String pubCert, String algorithm, String algorithmType, String platformUserId,
                                                         String platformOrgCode, String certBelongType, String flowType, String caOrgType) {
        // The stored telephoneNum is inserted after signatureValue, and the fixed "01" goes in the slot
        // where CaBindingPresenter sends "02".
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetBindingInfoAndSignCertToAppService(PId, TId, signOriVal,
                        signatureValue, telephoneNum, platformCode, signEventId, unifiedTransactionCode, certSn, orgId,
                        pubCert, algorithm, algorithmType, platformUserId,
                        platformOrgCode, "01", certBelongType, flowType, caOrgType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional basicModel) {
                        // Success does not call hintDialog; only the error path does.
                        mView.httpRequestSucceed(appSetBindingInfoAndSignCertToAppService, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hintDialog();
                        // Errors become a toast rather than a call to httpRequestError, so the
                        // view's error callback never fires for this request.
                        mView.showToast(ExceptionHelper.handleException(throwable));
                    }

                }));
    }


    /**
     * 获取签名包
     */
    public void appGetSignHashListFromAppServer(String id) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().appGetSignHashListFromAppServer(id)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<CaNoIdentityBean>() {

                    @Override
                    public void onNext(CaNoIdentityBean basicModel) {
                        // The CaNoIdentityBean reaches the view under code 302, and neither path
                        // of this request hides the dialog.
                        mView.httpRequestSucceed(appGetSignHashListFromAppServer, basicModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failure reports code 302 with an empty message, not null, and without
                        // ExceptionHelper.
                        mView.httpRequestError(appGetSignHashListFromAppServer, "");
                    }

                }));
    }

    /**
     * 设置签名结果到应用服务器
     */
    public void appSetSignInfoListToAppServer(String PId, String TId, String signatureValueList, String platformCode,
                                              String unifiedTransactionCode, String certSn, String orgId, String pubCert, String algorithm,
                                              String algorithmType, String caOrgType, String caType, String sealImageType, String roamCert) {
        // telephoneNum comes before platformCode here, and the fixed "11" follows caType.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetSignInfoListToAppServer(PId, TId, signatureValueList,
                        telephoneNum, platformCode, unifiedTransactionCode, certSn, orgId, pubCert, algorithm,
                        algorithmType, caOrgType, caType, "11", sealImageType, roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {


                    @Override
                    public void onNext(Optional basicModel) {
                        // As in the binding call, success does not call hintDialog and errors
                        // become a toast.
                        mView.httpRequestSucceed(appSetSignInfoListToAppServer, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(throwable));
                    }

                }));
    }

    /**
     * 设置退出通知到应用服务器
     */
    public void setExitNoticeToAppServer(String PId, String source, String platformCode, String exitType,
                                         String TId) {
        // The five parameters are forwarded in declared order, followed by a fixed empty string as
        // the last argument.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(PId, source, platformCode, exitType, TId, "")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional basicModel) {
                        // This is the only request in the class that hides the dialog on success.
                        mView.hintDialog();
                        mView.httpRequestSucceed(setExitNoticeToAppServerResult, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(throwable));
                    }

                }));
    }

    /**
     * 获取是否存在退出地址
     */
    public void appGetExitNoticeFromAppServer(String encId) {
        // encId is sent with the fixed "15" as the second argument.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appGetExitNoticeFromAppServer(encId, "15")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SignExitNoticeBean>() {

                    @Override
                    public void onNext(SignExitNoticeBean basicModel) {
                        // The SignExitNoticeBean reaches the view under code 306. Failure reports
                        // 306 with a null message, and neither path hides the dialog.
                        mView.httpRequestSucceed(appGetExitNoticeFromAppServerResult, basicModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.httpRequestError(appGetExitNoticeFromAppServerResult, null);
                    }

                }));
    }

}
