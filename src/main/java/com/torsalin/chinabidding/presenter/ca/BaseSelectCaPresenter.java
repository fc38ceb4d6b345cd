/*
 * Runs certificate and platform requests for one screen and reports each answer through the shared
 * IBaseView. Each public method builds a call on the MyOkHttpClient API service, or on
 * ZZHttpClient for organization details, and applies a scheduler transformer and a
 * result-unwrapping transformer. Most callbacks then call mView.httpRequestSucceed or
 * httpRequestError with one of the integer result fields, so the view's single callback tells
 * requests apart by that code. A few methods report instead through a toast, an error dialog or
 * executeOnLoadDataError. The device id read once in the constructor is reused by the certificate
 * apply, update, reissue and change requests and by the term query.
 */
package com.torsalin.chinabidding.presenter.ca;

import android.app.Activity;

import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.RecognitionInfoBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.contract.IBaseView;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;
import com.torsalin.chinabidding.xlog.XLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

public class BaseSelectCaPresenter extends BasePresenter {
    /**
     * Result codes passed with each success or error callback, so the view can tell which request
     * answered. Several methods share one code: all four certificate operations report under
     * applyMultiCertResult (105), and both available-certificate lists report under
     * getPlatformAlreadyApplyCaListResult (101).
     */
    public final int getPlatformAlreadyApplyCaListResult=101;
    public final int verificationTransactionPasswordResult=102;
    public final int getPlatformByCodeResult=103;
    public final int getCaEffectiveStatusResult=104;
    public final int applyMultiCertResult=105;
    public final int getRecognitionInfoResult=106;
    public final int selectScanPlatformTermStatusResult=107;
    /**
     * This code sits outside the 101–108 run. Keep any new code distinct from every value here,
     * because the code is the only tag these callbacks carry to identify the request.
     */
    public final int getOrgInfoByOrgIdResult=1001;
    public final int issueFreeCertificateResult=108;

    /**
     * Device identifier fetched once at construction and sent with the certificate apply, update,
     * reissue and change requests and with the term query. Nothing here refreshes it, so one
     * presenter instance always sends the same value.
     */
    private String serialNumber;

    public BaseSelectCaPresenter(Activity activity, IBaseView baseView) {
        super(activity, baseView);
        serialNumber = DeviceIdUtil.getDeviceId(getContext());
    }

    /**
     * 通过编码获取平台信息
     *
     * @param platformCode
     */
    public void getPlatformByCode(String platformCode) {
        // Neither callback calls hintDialog, unlike most methods here. Any dialog the caller
        // opened stays up until the view handles code 103.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().getPlatformByCode(platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<SupportPlatformBean>() {
                    @Override
                    public void onNext(SupportPlatformBean supportPlatformBean) {
                        mView.httpRequestSucceed(getPlatformByCodeResult, supportPlatformBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(getPlatformByCodeResult, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The Disposable goes to BasePresenter's addSubscribe. Every request in this class does
        // the same except the exit notice.
        addSubscribe(disposable);
    }

    /**
     * 交易密码验证
     *
     * @param telephoneNum
     * @param password
     */
    public void verificationTransactionPassword(String telephoneNum, String password) {
        // handle_Result rather than handleResult is used here, where the response is read as an
        // Optional instead of a bean. The same pairing appears in setExitNoticeToAppServer and
        // issueFreeCertificate.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().verificationTransactionPassword(telephoneNum, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        // The check returns no payload, so code 102 with a null bean is the whole
                        // success signal.
                        mView.httpRequestSucceed(verificationTransactionPasswordResult,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XLog.tag("扫码密码验证失败").e(e);
                        mView.hintDialog();
                        // Unlike the success path, the error is also written to XLog before the
                        // view is told.
                        mView.httpRequestError(verificationTransactionPasswordResult, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 申请证书
     */
    public void applyMultiCert(String caCode, String customerType, String keyAlg, String keyLength, String duration,
                               String notAfter, String csr, String userName, String identCode, String identNo,
                               String phoneNo, String userId, String orgId, String platformCode,
                               String algorithmType,String roamCert) {

        // The device id and a value from CommonUtils.getUniqueSerialNumber() follow the caller's
        // fields. Every argument is a String, so a swapped position still compiles; the order must
        // match the service method exactly.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .applyMultiCert(caCode, customerType, keyAlg,
                        keyLength, duration, notAfter,
                        csr, userName, identCode,
                        identNo, phoneNo, userId,
                        orgId, platformCode, algorithmType,
                        serialNumber, CommonUtils.getUniqueSerialNumber(),roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(applyMultiCertResult, applyCertBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // The view gets the handled message with the " 初始化失败：" prefix. XLog then
                        // receives the throwable with the request fields, and UMEventUtil receives
                        // caCode with the handled message. The update, reissue and change methods
                        // repeat these three steps with their own log and event calls.
                        mView.httpRequestError(applyMultiCertResult, " 初始化失败：" + ExceptionHelper.handleException(e));
                        // platformCode, roamCert and both serial numbers are not part of this log
                        // record.
                        XLog.saveApplyMultiCertLog(e, caCode, customerType, keyAlg,
                                keyLength, duration, notAfter,
                                csr, userName, identCode,
                                identNo, phoneNo, userId,
                                orgId, algorithmType);
                        UMEventUtil.onCertMultiEvent(caCode,"服务异常;message" + ExceptionHelper.handleException(e));
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 更新证书
     */
    public void applyUpdateMultiCert(String serialNo, String caCode, String customerType, String keyAlg, String keyLength
            , String csr, String platformCode, String orgId, String notAfter
            , String algorithmType) {
        // The second and fifth arguments go out as empty strings, and keyAlg is not sent. userId
        // is not a parameter of this method, so it resolves to a member visible from the
        // superclass.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .applyUpdateMultiCert(caCode, "", serialNo, keyLength, "", notAfter,
                        csr, userId, orgId, platformCode, customerType, algorithmType, serialNumber, CommonUtils.getUniqueSerialNumber())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.hintDialog();
                        // This reuses code 105, so by code alone the view cannot tell an update
                        // from a new application or a reissue. It must remember which call it
                        // made.
                        mView.httpRequestSucceed(applyMultiCertResult, applyCertBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(applyMultiCertResult, " 初始化失败：" + ExceptionHelper.handleException(e));
                        // Empty strings fill two positional slots of the log call, keeping the
                        // remaining fields in their expected positions.
                        XLog.saveApplyUpdateMultiCertLog(e, serialNo, caCode, customerType, keyAlg, keyLength
                                , "", notAfter, csr, "", userId, orgId, algorithmType);
                        UMEventUtil.onCertUpdateEvent(caCode,"服务异常;message" + ExceptionHelper.handleException(e));
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 补办证书
     */
    public void applyReissueMultiCert(String caCode, String dn, String serialNo, String csr,
                                      String userId, String orgId, String customerType, String platformCode,
                                      String algorithmType, String codeType, String roamCert) {

        // The userId parameter is not sent to the server; it appears only in the failure log. The
        // device id and unique serial number sit between algorithmType/codeType and roamCert in
        // the argument order.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .applyReissueMultiCert(caCode, dn, serialNo, csr,
                        orgId, customerType, platformCode, algorithmType,
                        serialNumber, codeType, CommonUtils.getUniqueSerialNumber(),roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(applyMultiCertResult, applyCertBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(applyMultiCertResult, " 初始化失败：" + ExceptionHelper.handleException(e));
                        XLog.saveApplyReissueMultiCertLog(e, serialNo, caCode, customerType, platformCode,
                                csr, dn, userId, orgId, algorithmType);
                        UMEventUtil.onCertReissueEvent(caCode,"服务异常;message" + ExceptionHelper.handleException(e));
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 变更证书
     */
    public void applyChangeMultiCert(String serialNo,String csr, String caType, String caOrgType
            , String userName, String orgId, String platformCode, String algorithmType) {
        // This method has no caCode, so the failure analytics event at the end is keyed by
        // caOrgType instead.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .applyChangeMultiCert(serialNo, csr, caType, caOrgType
                        , userName, orgId, platformCode, algorithmType,serialNumber, CommonUtils.getUniqueSerialNumber())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new MyResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(applyMultiCertResult, applyCertBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(applyMultiCertResult, " 初始化失败：" + ExceptionHelper.handleException(e));
                        // userId here is the member visible from the superclass, because this
                        // method has no such parameter.
                        XLog.saveApplyChangeMultiCertLog(e, serialNo, caType, caOrgType, platformCode
                                , csr, userName, userId, orgId, algorithmType);
                        UMEventUtil.onCertChangeEvent(caOrgType,"服务异常;message" + ExceptionHelper.handleException(e));
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 证书有效期获取
     *
     * @param caType
     * @param platformCode  平台编码
     * @param areaCode      地区编码
     * @param customerType
     * @param typeCode      交易保证方式编码
     * @param userId        用户标识
     * @param orgId         机构标识
     */
    public void selectCertificateTerm(String caType, String platformCode, String areaCode, String customerType, String typeCode, String userId, String orgId) {
        // The device id is inserted between typeCode and the caller's userId, following the
        // service method's parameter order.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().selectCertificateTerm(caType, platformCode,
                areaCode, customerType, typeCode, serialNumber,userId,orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CaStatusBean>() {
                    @Override
                    public void onNext(CaStatusBean certEffectiveStatusBean) {
                        // The successful bean is logged through XLog's error method with a
                        // Throwable created here. That Throwable's stack trace points at this
                        // callback.
                        XLog.tag("证书有效期获取成功").e(certEffectiveStatusBean, new Throwable());
                        mView.hintDialog();
                        // The answer is reported under getCaEffectiveStatusResult (104), whose
                        // name differs from this method's.
                        mView.httpRequestSucceed(getCaEffectiveStatusResult, certEffectiveStatusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        XLog.tag("证书有效期获取失败").e(e);
                        mView.hintDialog();
                        mView.httpRequestError(getCaEffectiveStatusResult, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 根据企业类型获取已申请可用证书列表
     *
     * @param orgId
     * @param platformCode
     * @param QRCodeSource
     * @param QRCodeType
     * @param roamCert
     */
    public void selectAvailableCert(String orgId, String platformCode, String QRCodeSource, String QRCodeType, String roamCert) {
        // This shares code 101 with listUserCertCaShare, so the view handles both lists the same
        // way.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().selectAvailableCert(orgId, platformCode, QRCodeSource, QRCodeType, roamCert)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<AvailableCertListBean>() {
                    @Override
                    public void onNext(AvailableCertListBean availableCertListBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getPlatformAlreadyApplyCaListResult, availableCertListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure carries no message and no result code. The view only learns of
                        // it through executeOnLoadDataError, and the throwable is not passed on.
                        mView.executeOnLoadDataError();
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 明天网证，获取客户原理能查询已申请可用证书列表
     * @param orgId
     * @param platformCode
     * @param QRCodeSource
     * @param QRCodeType
     * @param roamCert
     * @param version
     */
    public void listUserCertCaShare(String orgId, String platformCode, String QRCodeSource, String QRCodeType, String roamCert, String version){
        // Same flow and callbacks as selectAvailableCert, but calling listUserCertCaShare with an
        // extra version argument.
        Disposable disposable =MyOkHttpClient.getManagerInstance().getApiService().listUserCertCaShare(orgId, platformCode, QRCodeSource, QRCodeType, roamCert, version)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<AvailableCertListBean>() {
                    @Override
                    public void onNext(AvailableCertListBean availableCertListBean) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(getPlatformAlreadyApplyCaListResult, availableCertListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                        mView.hintDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
    /**
     * 退出通知应用服务器
     *
     * @param qrCodeBean
     * @param Tid
     */
    public void setExitNoticeToAppServer(QRCodeBean qrCodeBean, String Tid) {

        // A null bean supplies no PId, platform code or TId, so no notice is sent at all.
        if (qrCodeBean == null) {
            return;
        }
        // Both qrCodeBean.TId and the Tid argument are sent. The literal "00" and the null fill
        // fixed positions in the request.
        MyOkHttpClient.getManagerInstance().getApiService().setExitNoticeToAppServer(qrCodeBean.PId, "00", qrCodeBean.getPlatformCode(),
                null, qrCodeBean.TId,Tid)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribe(new MyResourceSubscriber<Optional>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Optional optional) {

                    }
                });
    }

    /**
     *
     * @param platformCode
     * @param caType
     * @param orgId
     * @param QRCodeType
     * @param version
     */
    public void getRecognitionInfo(String platformCode, String caType, String orgId, String QRCodeType,
                                         String version) {
        // Neither path calls hintDialog, so dismissing any dialog is left to the view.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .getRecognitionInfo(platformCode,caType,orgId,QRCodeType,version)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<RecognitionInfoBean>() {
                    @Override
                    public void onNext(RecognitionInfoBean recognitionInfoBean) {
                        mView.httpRequestSucceed(getRecognitionInfoResult,recognitionInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are reported with result code 0, not 106.
                        mView.httpRequestError(0,ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     *
     * @param platformCode
     * @param caType
     * @param orgId
     * @param QRCodeType
     * @param version
     */
    public void getUserRecognitionInfoCaShare(String platformCode, String caType, String orgId, String QRCodeType,
                                               String version) {
        // Same flow as getRecognitionInfo against getUserRecognitionInfoCaShare, with the same
        // codes: 106 on success and 0 on failure.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService()
                .getUserRecognitionInfoCaShare(platformCode,caType,orgId,QRCodeType,version)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<RecognitionInfoBean>() {
                    @Override
                    public void onNext(RecognitionInfoBean recognitionInfoBean) {
                        mView.httpRequestSucceed(getRecognitionInfoResult,recognitionInfoBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(0,ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
    public void issueFreeCertificate(String orgId, String platformCode, String caOrgType, String algorithmType, String caType){
        // The answer is read as an Optional through handle_Result, and success passes it on under
        // code 108.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().issueFreeCertificate(orgId,platformCode,caOrgType,algorithmType,caType)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.hintDialog();
                        mView.httpRequestSucceed(issueFreeCertificateResult,optional);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        // Only an ApiException whose code is "30102" reaches httpRequestError
                        // under 108. Every other failure shows e.getMessage() in an error dialog
                        // and never reaches the view's error callback. ExceptionHelper is not used
                        // on either path, and putting the literal first keeps a null code from
                        // throwing.
                        if(e instanceof ApiException && "30102".equals(((ApiException)e).getCode())){
                            mView.httpRequestError(issueFreeCertificateResult,e.getMessage());
                        }else {
                            mView.showErrorDialog(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);

    }
    /**
     * 扫码给用户，判断用户是否缴纳过用户中心功能年费，判断期限之间的省数据平台，和数据平台是否缴纳过版本费用
     * @param platformCode 数据平台标识码
     * @param organizeCode 用户单位标识
     * @param isPerson 为 true 时单位标识类别传 01，否则传 00
     * @param TID
     */
    public void selectScanPlatformTermStatus(String platformCode, String organizeCode, boolean isPerson,String TID){
        // The existing doc comment covers the "01"/"00" mapping. The TID is passed through as
        // given.
        Disposable disposable = MyOkHttpClient.getManagerInstance().getApiService().selectScanPlatformTermStatus(platformCode,organizeCode,isPerson?"01":"00",TID)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<CheckUserApplyPayStatusBean>() {
                    @Override
                    public void onNext(CheckUserApplyPayStatusBean checkUserApplyPayStatusBean) {
                        // Here the view is told before the dialog is hidden, the reverse of most
                        // methods in this class.
                        mView.httpRequestSucceed(selectScanPlatformTermStatusResult,checkUserApplyPayStatusBean);
                        mView.hintDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        // Errors go to a toast instead of httpRequestError, so the view never
                        // receives code 107 on failure.
                        mView.showToast(ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 通过机构ID获取机构详情
     * @param orgId
     */
    public void getOrgInfoByOrgId(String orgId){
        // This uses ZZHttpClient's license service and the RxUtils transformers rather than
        // MyOkHttpClient and RxUtil. Its result unwrapping therefore comes from that helper, not
        // the one used everywhere else here.
        Disposable disposable = ZZHttpClient.getInstance().getLicenseApiService(OrgLicenseService.class)
                .getOrgDetail(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBean) {
                        mView.hintDialog();
                        // Code 1001 tags both outcomes. The same code goes to httpRequestError
                        // below.
                        mView.httpRequestSucceed(getOrgInfoByOrgIdResult,orgDetailsBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(getOrgInfoByOrgIdResult,ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(disposable);
    }
}
