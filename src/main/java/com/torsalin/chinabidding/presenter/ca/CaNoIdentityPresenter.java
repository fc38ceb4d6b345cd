/*
 * Runs a CA signing flow against the app server. Each public method sends one ApiService request,
 * passes it through RxUtil's scheduler transformer and a result transformer, and reports back to
 * the view with one of the integer codes declared on the class. The binding upload and the
 * signature-list upload add the phone number cached at construction and a fixed code string, so
 * callers never supply either. Query methods hand their decoded bean to httpRequestSucceed, and
 * both uploads pass null on success. getLicenseSignature uses the license service from
 * ZZHttpClient instead of the MyOkHttpClient app-server service that the other methods use.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * The result codes are per-instance final fields rather than static constants. 401, 402 and 403
 * also appear in CaSignPresenter with other meanings, so a view can only tell them apart by which
 * presenter it is attached to.
 */
public class CaNoIdentityPresenter extends BasePresenter {

    /**
     * appServer设置绑定标识及签章信息
     */
    public final int appSetBindingInfoAndSignCertToAppService = 401;
    /**
     * appServer获取签名哈希列表
     */
    public final int appGetSignHashListFromAppServer = 402;
    /**
     * appServer设置签名信息列表
     */
    public final int appSetSignInfoListToAppServer = 403;
    /**
     * 设置退出通知
     */
    public final int setExitNoticeToAppServerResult = 404;
    /**
     * 获取退出通知
     */
    public final int appGetExitNoticeFromAppServerResult = 406;
    /**
     * 许可证签名结果
     */
    public final int startMiniSignResult = 307;

    /**
     * Read once when the presenter is built, so a phone number stored later is not seen by this
     * instance. Both upload methods send it without the caller passing it.
     */
    private String telephoneNum;

    public CaNoIdentityPresenter(Activity activity, IBaseView view) {
        super(activity, view);
        // The lookup goes through the given activity under the key "sp_user_phone". What is stored
        // under that key decides the phone field of every binding and sign-list request this
        // instance makes.
        telephoneNum=SPUtils.getString(activity,"sp_user_phone");
    }
    /**
     * 设置绑定标识及签章信息，交易类型固定传"01"
     *
     * @param PId
     * @param TId
     * @param signOriVal
     * @param signatureValue
     * @param signEventId
     * @param unifiedTransactionCode
     * @param certSn
     * @param orgId
     * @param pubCert
     * @param algorithm
     * @param algorithmType
     */
    public void appSetBindingInfoAndSignCertToAppService(String PId,
                                                         String TId,
                                                         String signOriVal,
                                                         String signatureValue,
                                                         String platformCode,
                                                         String signEventId,
                                                         String unifiedTransactionCode,
                                                         String certSn,
                                                         String orgId,
                                                         String pubCert,
                                                         String algorithm,
                                                         String algorithmType,
                                                         String platformUserId,
                                                         String platformOrgCode,
                                                         String certBelongType,
                                                         String flowType,
                                                         String caOrgType) {

        // The cached telephoneNum is sent before the platformCode argument. The constant "01" takes
        // the slot after platformOrgCode and does not come from the caller. The order of the
        // arguments must match the ApiService method exactly, because every field is a String and
        // the compiler cannot catch a swap.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetBindingInfoAndSignCertToAppService(
                        PId,
                        TId,
                        signOriVal,
                        signatureValue,
                        telephoneNum,
                        platformCode,
                        signEventId,
                        unifiedTransactionCode,
                        certSn,
                        orgId,
                        pubCert,
                        algorithm,
                        algorithmType,
                        platformUserId,
                        platformOrgCode,
                        "01",
                        certBelongType,
                        flowType,
                        caOrgType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    // MyResourceSubscriber is used here, so only onNext and onError are
                    // overridden.
                    @Override
                    public void onNext(Optional optional) {
                        // The upload returns no useful body (handle_Result yields an Optional), so
                        // the view gets only code 401 and null data.
                        mView.httpRequestSucceed(appSetBindingInfoAndSignCertToAppService, null);
                    }

                    // Failure never calls httpRequestError, so a view waiting for code 401 learns
                    // of the error only from the toast.
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // ExceptionHelper turns the throwable into the text shown to the user,
                        // after hintDialog has already run.
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * 获取签名哈希列表
     */
    public void appGetSignHashListFromAppServer(String transId) {
        // handleResult is used instead of handle_Result, so the stream emits a decoded
        // CaNoIdentityBean rather than an Optional.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appGetSignHashListFromAppServer(
                        transId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<CaNoIdentityBean>() {
                    @Override
                    public void onNext(CaNoIdentityBean caNoIdentityBean) {
                        // The bean for the given transId reaches the view under code 402.
                        mView.httpRequestSucceed(appGetSignHashListFromAppServer, caNoIdentityBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty string is sent in place of an error message, so the view sees
                        // code 402 with no text and the exception itself is dropped.
                        mView.httpRequestError(appGetSignHashListFromAppServer, "");
                    }
                })
        );
    }

    /**
     * 设置签名信息列表
     */
    public void appSetSignInfoListToAppServer(String PId,
                                              String TId,
                                              String signatureValueList,
                                              String platformCode,
                                              String unifiedTransactionCode,
                                              String certSn,
                                              String orgId,
                                              String pubCert,
                                              String algorithm,
                                              String algorithmType,
                                              String caOrgType,
                                              String caType,
                                              String sealImageType,
                                              String roamCert


    ) {
        // The constant "10" sits between caType and sealImageType. The cached telephoneNum is
        // inserted after signatureValueList even though the caller does not pass a phone number.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appSetSignInfoListToAppServer(
                        PId,
                        TId,
                        signatureValueList,
                        telephoneNum,
                        platformCode,
                        unifiedTransactionCode,
                        certSn,
                        orgId,
                        pubCert,
                        algorithm,
                        algorithmType,
                        caOrgType,
                        caType,
                        "10",
                        sealImageType,
                        roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // As with the binding upload, success carries only code 403 and null data.
                        mView.httpRequestSucceed(appSetSignInfoListToAppServer, null);
                    }

                    // Failure takes the toast path with no result code, the same as the binding
                    // upload.
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.showToast(ExceptionHelper.handleException(e));
                    }
                })
        );
    }

    /**
     * 设置退出通知
     *
     * @param PId
     * @param source
     * @param platformCode
     * @param exitType     退出类型
     * @param TId
     */
    public void setExitNoticeToAppServer(String PId,
                                         String source,
                                         String platformCode,
                                         String exitType,
                                         String TId) {
        // Both callbacks below are empty, so neither success nor failure of this exit-notice
        // request reaches the view, and no toast or dialog call follows it.
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(PId, source, platformCode, exitType,TId,"")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 获取退出通知
     *
     * @param exterOwnNo 关联号
     */
    public void appGetExitNoticeFromAppServer(String exterOwnNo) {
        // The caller gives only the relation number, and the fixed "12" is always sent as the
        // second argument. handleResult decodes the reply into a SignExitNoticeBean.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .appGetExitNoticeFromAppServer(exterOwnNo, "12")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SignExitNoticeBean>() {
                    @Override
                    public void onNext(SignExitNoticeBean noticeBean) {
                        // The notice bean goes to the view under code 406.
                        mView.httpRequestSucceed(appGetExitNoticeFromAppServerResult, noticeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure also uses code 406 but with null data, so the view tells failure
                        // from success by the callback it receives.
                        mView.httpRequestError(appGetExitNoticeFromAppServerResult, null);
                    }
                })
        );
    }

    /**
     * 签名结果
     */
    public void getLicenseSignature(String param1, String param2, String param3, String param4,
                                    String param5, String param6, String param7, String param8) {
        // This method uses ZZHttpClient's license service, not the app-server client. The eight
        // parameters are forwarded in order, so what each one means is set by
        // ApiService.getLicenseSignature.
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .getLicenseSignature(param1, param2, param3, param4, param5, param6, param7, param8)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {
                    // A plain ResourceSubscriber is used here, which is why onComplete has to be
                    // written out below.
                    @Override
                    public void onNext(LicenseResultBean license) {
                        mView.hintDialog();
                        // hintDialog runs before the LicenseResultBean is delivered under code
                        // 307.
                        mView.httpRequestSucceed(startMiniSignResult, license);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go out under code 0, not 307, together with ExceptionHelper's
                        // message.
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    // This is empty because all handling is done in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
