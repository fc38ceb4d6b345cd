/*
 * Sends login data for a certificate login to the application server, and runs license login and
 * authorization-status queries, forwarding each result to a LicenseContract view.
 * appSetLoginInfoToAppService goes through MyOkHttpClient with handle_Result, so it reports
 * success only as code 301 with no data. The two license calls go through ZZHttpClient with
 * handleResult and deliver typed payloads. The three requests are independent and share only the
 * view.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.xlog.XLog;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 详情或验证码登录
 */

public class CALoginPresenter extends BasePresenter<LicenseContract.IView> {

    // 请求结果标识
    public final int appSetLoginInfoToAppService = 301; // 登录信息是否设置完成

    public CALoginPresenter(Activity activity, LicenseContract.IView view) {
        super(activity, view);
    }


    /**
     * 登录信息设置到应用服务器
     */
    public void appSetLoginInfoToAppService(String telephoneNum, String certSn, String signOriVal, String signatureValue, String pubCert,
        String TId, String platformCode, String userId, String caOrgType, String orgId,
        String loginUserType, String caType, String algorithmType, String roamCert) {
        addSubscribe(
                MyOkHttpClient.getManagerInstance().getApiService()
            .appSetLoginInfoToAppService(telephoneNum, certSn, signOriVal, signatureValue, pubCert,
                    TId, platformCode, userId, caOrgType, orgId,
                    loginUserType, caType, algorithmType, roamCert)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handle_Result())
            .subscribeWith(new ResourceSubscriber<Optional>() {

                @Override
                public void onNext(Optional basicModel) {
                    // XLog records the outcome on both paths, and success reaches the view as code
                    // 301 with null data.
                    XLog.i("设置登录信息完成");
                    mView.hintDialog();
                    mView.httpRequestSucceed(appSetLoginInfoToAppService, null);
                }

                @Override
                public void onError(Throwable e) {
                    XLog.tag("设置登录信息失败").e(e);
                    // Errors are tagged 0, not 301, and carry the ExceptionHelper message.
                    mView.httpRequestError(0, ExceptionHelper.handleException(e));
                    mView.hintDialog();
                }

                @Override
                public void onComplete() {
                }
            }));
    }

    /**
     * 详情或验证码登录
     */
    public void getLicenseLogin(String type, String appId, String encId, String encLicenseTxt,
        String rndMD5, String signCert, String signInfo) {
        // Follows the same path as CADecodePresenter.getLicenseEncryption but calls
        // getLicenseLogin, which takes no userCode. The bean goes to showLicenseResult.
        addSubscribe(
            ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
            .getLicenseLogin(type, appId, encId, encLicenseTxt, rndMD5, signCert, signInfo)
            .compose(RxUtil.rxSchedulerHelper())
            .compose(RxUtil.handleResult())
            .subscribeWith(new ResourceSubscriber<LicenseResultBean>() {


                @Override
                public void onNext(LicenseResultBean bean) {
                    mView.hintDialog();
                    mView.showLicenseResult(bean);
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

    /**
     * 验证是否验证成功
     */
    public void getAuthorizationStatus(String appId) {
        addSubscribe(
                ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                    .getAuthorizationStatus(appId)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new ResourceSubscriber<String>() {

                        @Override
                        public void onNext(String bean) {
                            // The status string is forwarded as-is, and neither path of this
                            // request hides the dialog.
                            mView.showAuthorizationStatus(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every failure collapses into the status "0", so the view sees an
                            // error the same way it sees a server reply of "0".
                            mView.showAuthorizationStatus("0");
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
    }
}
