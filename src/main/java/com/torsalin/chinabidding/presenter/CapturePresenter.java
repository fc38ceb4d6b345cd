/*
 * Handles the network work behind the QR-scan screen. Each IPresenter method builds one request,
 * either from the ApiService or, for license and organisation lookups, from ZZHttpClient's license
 * services. The request runs through the RxUtil scheduler and result transformers, and the outcome
 * becomes calls on the view. Several calls tag success and failure with a numeric request code
 * (101, 201, 502, 601, 701, 0), so a single httpRequestSucceed/httpRequestError pair can tell them
 * apart. Every subscription except the exit notice goes through addSubscribe. No state is kept
 * beyond the activity and view held by BasePresenter.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.CaBelongBean;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.CaptureContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ApiService;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;

import io.reactivex.subscribers.ResourceSubscriber;

public class CapturePresenter extends BasePresenter<CaptureContract.IView> implements CaptureContract.IPresenter {

    public CapturePresenter(Activity activity, CaptureContract.IView view) {
        super(activity, view);
    }

    /**
     * Reports a scan of the QR code identified by TId, sending a fixed "01" flag and the phone
     * number stored under "sp_user_phone". Success and failure both end in the same hintDialog
     * call, so the screen never learns whether the server accepted the report.
     */
    @Override
    public void setQRCodeIsScaned(String TId, String QRCodeType) {
        // Read from SharedPreferences on every call rather than cached, so the value stored at
        // scan time is the one sent.
        String mobile = SPUtils.getString(mActivity, "sp_user_phone");
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setQRCodeIsScaned(TId, QRCodeType, "01", mobile)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                    }
                }));
    }

    /**
     * Loads organisation user details for tId and hands the bean to VgetOrgUserInfo after
     * hintDialog. A plain ResourceSubscriber is used here, so onComplete has to be overridden even
     * though it does nothing.
     */
    @Override
    public void getOrgUserInfo(String tId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgUserInfo(tId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean baseBean) {
                        mView.hintDialog();
                        mView.VgetOrgUserInfo(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // code 5000 is not reported to the view
                        if (!(e instanceof ApiException) || !StringUtil.sameStr(((ApiException) e).getCode(), "5000")) {
                            mView.VgetOrgUserInfoError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Looks up the user's organisation for platformCode and tId and reports under request code
     * 201. On the success path hintDialog runs in onNext and again in onComplete, so the view
     * receives it twice.
     */
    @Override
    public void getUserOrgInfoByOrgCode(String platformCode, String tId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getUserOrgInfoByOrgCode(platformCode, tId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean baseBean) {
                        mView.httpRequestSucceed(201, baseBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(201, ExceptionHelper.handleException(e));
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        mView.hintDialog();
                    }
                })
        );
    }

    /**
     * Sends the scanned text to the server for parsing. The QRCodeBean and any error are both
     * reported under request code 101, so the view keys both branches on that code.
     */
    @Override
    public void analysisQRCode(String paramValue) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .analysisQRCode(paramValue)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<QRCodeBean>() {
                    @Override
                    public void onNext(QRCodeBean baseBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(101, baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(101, ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * Records a visit for orgCode under request code 502. Success passes a null payload, so the
     * view has to branch on the code rather than on the object.
     */
    @Override
    public void addVisit(String orgCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .addVisit(orgCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(502, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(502, ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * Resolves the CA owner of a certificate serial number on the given platform and answers under
     * request code 601.
     */
    @Override
    public void getCaBelongInfoByCertSn(String certSn, String platformCode) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getCaBelongInfoByCertSn(certSn, platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<CaBelongBean>() {
                    @Override
                    public void onNext(CaBelongBean baseBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(601, baseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(601, ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * Sends the decoded identity fields (QR type, TId, login type, organisation code, ID card) and
     * receives a CaBelongBean. The result is reported under 701 rather than 601, which separates
     * it from getCaBelongInfoByCertSn even though both return the same bean type.
     */
    @Override
    public void setDecryptUserInfo(String QRCodeType, String TId, String loginUserType,
                                   String orgCode, String idCard) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .setDecryptUserInfo(QRCodeType, TId, loginUserType, orgCode, idCard)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<CaBelongBean>() {
                    @Override
                    public void onNext(CaBelongBean baseBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(701, baseBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(701, ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * Queries the platform term status for this scan. isCommon, platformCode and serviceCode are
     * handed back with the result, so the view can continue without storing them. Failures are
     * reported under request code 0.
     */
    @Override
    public void selectScanPlatformTermStatus(String platformCode, String TId, boolean isCommon, String serviceCode, String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .selectScanPlatformTermStatus(platformCode, TId, isCommon ? "01" : "00", userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CheckUserApplyPayStatusBean>() {
                    @Override
                    public void onNext(CheckUserApplyPayStatusBean baseBean) {
                        mView.selectScanPlatformTermStatusSuccess(baseBean, isCommon, platformCode, serviceCode);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    /**
     * Notifies the app server that the user left the flow for the platform in qrCodeBean. It sends
     * PId, TId, the platform code, a fixed "00", null as the fourth argument, and
     * exitCallBackType. Both callbacks are empty, so the outcome never reaches the view.
     */
    @Override
    public void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String exitCallBackType) {
        // Without a bean there is no PId or TId to send, and dereferencing it would throw, so the
        // call is skipped.
        if (qrCodeBean == null){
            return;
        }
        MyOkHttpClient.getManagerInstance().getApiService()
                .setExitNoticeToAppServer(qrCodeBean.PId, "00", qrCodeBean.getPlatformCode(), null, qrCodeBean.TId, exitCallBackType)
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
     * Fetches the platform for TId and passes it to getPlatformByCodeSuccess together with the
     * caller's platformCode, isCommon and serviceCode. Only the failure path calls hintDialog.
     * getOrgInfoByOrgId takes the same SupportPlatformBean and isCommon types that this success
     * callback receives.
     */
    @Override
    public void getPlatformByCode(String platformCode, String TId, boolean isCommon, String serviceCode, String userId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getPlatformByCode(TId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean baseBean) {
                        mView.getPlatformByCodeSuccess(baseBean, platformCode, isCommon, serviceCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.getPlatformFailed(ExceptionHelper.handleException(e));
                    }
                }));
    }

    /**
     * Checks a launch license through the ApiService obtained from ZZHttpClient's license service.
     * The view's checkLaunchLicense receives the response header on success and null on any
     * failure.
     */
    @Override
    public void checkLaunchLicense(String licenseId) {
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(ApiService.class)
                .checkLaunchLicense(licenseId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.checkLaunchLicense(optional.getHeader());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.checkLaunchLicense(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Loads organisation details for orgId from OrgLicenseService, using the RxUtils transformers
     * from common.util instead of RxUtil. supportPlatformBean and isCommon are passed through to
     * getOrgInfoByIdSuccess. As in getPlatformByCode, failures go to getPlatformFailed and only
     * the failure path calls hintDialog.
     */
    @Override
    public void getOrgInfoByOrgId(String orgId, SupportPlatformBean supportPlatformBean, boolean isCommon) {
        addSubscribe(ZZHttpClient.getInstance().getLicenseApiService(OrgLicenseService.class)
                .getOrgDetail(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean baseBean) {
                        mView.getOrgInfoByIdSuccess(baseBean, supportPlatformBean, isCommon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.getPlatformFailed(ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


}
