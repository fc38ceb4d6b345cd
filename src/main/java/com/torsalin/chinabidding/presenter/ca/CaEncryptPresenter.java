/*
 * Sends encryption-certificate data to the application server and requests license encryption,
 * reporting outcomes to an IBaseView. Both certificate methods go through MyOkHttpClient with
 * handle_Result and report success as code 301, so the code alone does not tell the view which one
 * finished. getLicenseEncryption uses ZZHttpClient's license API with handleResult and hands the
 * LicenseResultBean to httpRequestSucceed under code 302. Every error is reported as code 0 with
 * an ExceptionHelper message, and then the dialog is hidden.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * CaEncryptPresenter
 */

public class CaEncryptPresenter extends BasePresenter{

    // 请求结果标识
    public final int setEncCertInfoToAppServiceResult = 301; // 加密证书信息是否设置完成
    /**
     * Other presenters reuse 301 and 302 for different requests, so these codes are meaningful
     * only to a view driven by this presenter.
     */
    public final int startMiniEncryption = 302; // 许可证加密结果
    /**
     * @param activity the current ui activity
     * @param view     the base view
     */
    public CaEncryptPresenter(Activity activity, IBaseView view) {
        super(activity, view);
    }


    /**
     * The fifteen parameters are sent in the order they are declared, including
     * personalTransactionCode, which the other certificate method does not send.
     */
    public void setEncCertInfoToAppService(String telephoneNum, String signCertSn, String signOriVal, String signatureValue, String encCertSn,
                                           String encPubCert, String TId, String platformCode, String orgId,
                                           String userId, String caOrgType, String personalTransactionCode, String algorithmType, String caType,
                                           String roamCert) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setEncCertInfoToAppService(telephoneNum, signCertSn, signOriVal, signatureValue, encCertSn, encPubCert, TId,
                        platformCode, orgId, userId, caOrgType,
                        personalTransactionCode, algorithmType, caType, roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional basicModel) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(setEncCertInfoToAppServiceResult, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(throwable));
                        mView.hintDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    // type, encId, loginId and loginName are accepted but not sent
    public void setEncryptUserInfoAndEncryCert(String type, String encId, String signOriVal, String signatureValue,
                                           String encCertSn, String encPubCert, String TId, String platformCode,
                                           String orgId, String loginId, String caOrgType, String loginName,
                                           String algorithm, String caType, String certSn, String pubCert,
                                           String loginUserType, String roamCert, String algorithmType) {

        // The call reorders the arguments. TId, orgId, platformCode, loginUserType and caOrgType
        // come first, then the encryption and signing certificate fields, then signOriVal and
        // signatureValue, and finally algorithm, roamCert, algorithmType and caType. Any change to
        // the parameter list must be matched in this call.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setEncryptUserInfoAndEncryCert(TId, orgId, platformCode, loginUserType, caOrgType, encCertSn, encPubCert,
                        certSn, pubCert, signOriVal, signatureValue, algorithm, roamCert,
                        algorithmType, caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {

                    @Override
                    public void onNext(Optional basicModel) {
                        mView.hintDialog();
                        // Reuses code 301 from setEncCertInfoToAppService.
                        mView.httpRequestSucceed(setEncCertInfoToAppServiceResult, null);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(throwable));
                        mView.hintDialog();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取许可证加密结果
     */
    public void getLicenseEncryption(String type, String appId, String encId, String encryptTxt,
                                     String rndMD5, String signCert, String signInfo, String signGuid, String callbackURI) {
        // Unlike the decode and login license calls, this one also sends signGuid and callbackURI.
        // Its result goes to httpRequestSucceed with code 302 rather than to showLicenseResult.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class).getLicenseEncryption(type, appId, encId, encryptTxt, rndMD5, signCert, signInfo, signGuid, callbackURI)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {


                    @Override
                    public void onNext(LicenseResultBean bean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(startMiniEncryption, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


}
