/*
 * Runs the decoding exchange with the decryption tool as five independent server requests and
 * reports each outcome to a LicenseContract view. Each method builds one request, chains
 * RxUtil.rxSchedulerHelper and, in every method except getEncryptInfo, an RxUtil result
 * transformer, then hands the subscription to addSubscribe. Successes reach the view through
 * httpRequestSucceed with a code from 201 to 204, or through showLicenseResult. Failures go to
 * httpRequestError. The methods share no state beyond the view, so the order of requests is set by
 * the caller.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.EncryptInfoBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCa;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 工控机解码
 */

public class CADecodePresenter extends BasePresenter<LicenseContract.IView>{

    // 请求结果标识
    public final int getEncryptInfoResult = 201; // 获取加密因子
    /**
     * Together with 201 above, these codes are the first argument of httpRequestSucceed and
     * httpRequestError, so one view callback can tell which request answered. Fields and methods
     * share names here, which Java allows because they live in separate namespaces.
     */
    public final int setDecryptStrToAppService = 202; // 设置解密因子
    public final int getChainCa = 203; // 获取CA证书
    public final int decryptInfoToTool = 204; // 解密信息发送到工具

    public CADecodePresenter(Activity activity, LicenseContract.IView view) {
        super(activity, view);
    }

    /**
     * 解密工具获取加密因子
     */
    public void getEncryptInfo(String encId, String requestId) {
        // No RxUtil result transformer is applied, so the raw HttpResult wrapper reaches onNext
        // and its isSuccess flag is checked by hand.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getEncryptInfo(encId, requestId)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribeWith(new ResourceSubscriber<HttpResult<EncryptInfoBean>>() {


            @Override
            public void onNext(HttpResult<EncryptInfoBean> result) {
                // On success only result.data is passed on. A non-success response is reported as
                // an error with code 201 and a null message instead of going through onError.
                if (result.isSuccess()) {
                    mView.hintDialog();
                    mView.httpRequestSucceed(getEncryptInfoResult, result.data);
                }else{
                    // hintDialog runs only on the success branch, not here and not in onError.
                    mView.httpRequestError(getEncryptInfoResult, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures are reported exactly like a non-success response,
                // with no message taken from the throwable.
                mView.httpRequestError(getEncryptInfoResult, null);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 设置解密信息到应用服务器
     */
    public void setDecryptStrToAppService(String TId, String decryptInfoStr, String orgId,
         String userId, String caOrgType, String platformCode, String roamCert){
        // handle_Result, unlike handleResult below, yields an Optional, so onNext carries no
        // payload and the view gets null with code 202.
        addSubscribe( MyOkHttpClient.getManagerInstance().getApiService()
                .setDecryptStrToAppService(TId, decryptInfoStr, orgId, userId, caOrgType, platformCode, roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional basicModel) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(setDecryptStrToAppService, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is reported with code 202 and a null message, without passing
                        // the throwable through ExceptionHelper as the later methods do.
                        mView.hintDialog();
                        mView.httpRequestError(setDecryptStrToAppService, null);
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }


    /**
     * 获取许可证解密结果
     */
    public void getLicenseEncryption(String type, String appId, String encId, String encLicenseTxt, String rndMD5, String signCert, String signInfo, String userCode) {
        // Uses ZZHttpClient's license API service rather than MyOkHttpClient. handleResult unwraps
        // the reply, so onNext receives the LicenseResultBean directly.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class).getLicenseDecrypt(type, appId, encId, encLicenseTxt, rndMD5, signCert, signInfo, userCode)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {


                @Override
                public void onNext(LicenseResultBean bean) {
                    mView.hintDialog();
                    // The bean goes to showLicenseResult rather than httpRequestSucceed, so no
                    // request code is attached.
                    mView.showLicenseResult(bean);
                }

                @Override
                public void onError(Throwable e) {
                    // Failure is tagged 0 rather than a request code and carries an
                    // ExceptionHelper message. The dialog is hidden after the error is reported.
                    mView.httpRequestError(0, ExceptionHelper.handleException(e));
                    mView.hintDialog();
                }

                @Override
                public void onComplete() {
                }
            }));
    }


    /**
     * 获取CA证书
     */
    public void getChainCa(String encId) {
        addSubscribe( MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class)
                .getChainCa(encId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<BusinessLicenseCa>() {

                    @Override
                    public void onNext(BusinessLicenseCa basicModel) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getChainCa, basicModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(getChainCa, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * 解密信息发送到工具
     */
    public void decryptInfoToTool(String ip,  String encId, String rndMD5, String userID, String userName, String signGuid) {
        // The untyped Object result is handed to the view unchanged with code 204, and ip is sent
        // as the first request argument.
        addSubscribe( MyOkHttpClient.getManagerInstance().getLicenseApiService(ApiService.class)
                .decryptInfoToTool(ip, encId, rndMD5, userID, userName, signGuid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<Object>() {

                    @Override
                    public void onNext(Object basicModel) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(decryptInfoToTool, basicModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(decryptInfoToTool, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

}
