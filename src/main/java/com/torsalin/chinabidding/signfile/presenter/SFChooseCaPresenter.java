/*
 * Drives the certificate-choosing screen: each public method starts one asynchronous job, either a
 * server request or local certificate-request generation, and reports the outcome to the view
 * through its callbacks. Every job is registered through addSubscribe, and most server calls go
 * through RxUtil's scheduler and result helpers. The device id read at construction is kept in
 * serialNumber and sent with the certificate-term query and with each certificate application.
 * Depending on the method, failures reach the view through httpRequestError with an int tag,
 * through executeOnLoadDataError, or as a toast. No method waits on another, so the view decides
 * the order of calls.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.MyResourceSubscriber;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.organization.api.OrgLicenseService;
import com.torsalin.chinabidding.signfile.bean.InstallCaType;
import com.torsalin.chinabidding.signfile.contract.SFChooseCaContract;
import com.torsalin.chinabidding.xlog.XLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

public class SFChooseCaPresenter extends BasePresenter<SFChooseCaContract.IView>
        implements SFChooseCaContract.IPresenter {


    /**
     * Device id, empty until the constructor fills it; sent with selectCertificateTerm and with
     * the four certificate application requests.
     */
    private String serialNumber = "";//设备id


    public SFChooseCaPresenter(Activity context, SFChooseCaContract.IView mView) {
        super(context, mView);

        // Read once here, so every later request from this presenter reuses the same value.
        serialNumber = DeviceIdUtil.getDeviceId(getContext());
    }

    @Override
    public void getOrgInfo(String id, String platformCode) {
        // Fetches organisation details by id and platform code and hands them to VgetOrgInfo. Its
        // failures carry tag 1, the only use of that tag in this presenter.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().getOrgDetailInfoByOrgId(id, platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<OrgDetailsBean>handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgDetailsBean) {

                        mView.VgetOrgInfo(orgDetailsBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }));

    }

    @Override
    public void applyChangeMultiCert(String serialNo, String csr, String caType, String caOrgType, String userName,
                                     String orgId, String platformCode, String algorithmType) {
        // Requests a change certificate for an existing serial number. Besides the caller's
        // arguments, it appends the stored device id and a unique serial that is generated afresh
        // on each call.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().applyChangeMultiCert(serialNo, csr, caType, caOrgType, userName, orgId, platformCode, algorithmType,
                        serialNumber, CommonUtils.getUniqueSerialNumber())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyCertBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {

                        mView.VapplyChangeMultiCert(applyCertBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        // After the view is told, the exception and the request inputs are written
                        // to the log. userId here is not a parameter of this method; it comes from
                        // the enclosing scope.
                        XLog.saveApplyChangeMultiCertLog(e, serialNo, caType, caOrgType, platformCode, csr, userName, userId,
                                orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {
                    }

                }));

    }

    @Override
    public void applyUpdateMultiCert(String serialNo, String caCode, String customerType, String keyAlg,
                                     String keyLength, String duration, String csr, String dn, String platformCode,
                                     String orgId, String notAfter, String algorithmType) {
        // Passes its values to the service in a different order from this method's signature:
        // caCode and dn come first, and userId is taken from the enclosing scope. Match the
        // service's parameter list, not this one, when editing.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().applyUpdateMultiCert(caCode, dn, serialNo, keyLength, duration, notAfter, csr, userId, orgId,
                        platformCode, customerType, algorithmType, serialNumber, CommonUtils.getUniqueSerialNumber())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyCertBean>handleResult())
                .subscribeWith(new MyResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {

                        mView.VapplyUpdateMultiCert(applyCertBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                        XLog.saveApplyUpdateMultiCertLog(e, serialNo, caCode, customerType, keyAlg, keyLength, duration,
                                notAfter, csr, dn, userId, orgId, algorithmType);
                    }

                }));

    }

    @Override
    public void selectDefaultPlatformCode() {
        // Asks the server for the default platform code and passes the result straight to the
        // view.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().selectDefaultPlatformCode()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<PlatformByUserIdBean>handleResult())
                .subscribeWith(new ResourceSubscriber<PlatformByUserIdBean>() {
                    @Override
                    public void onNext(PlatformByUserIdBean platformByUserIdBean) {
                        mView.selectDefaultPlatformCodeSuccess(platformByUserIdBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets both a toast with ExceptionHelper's text and
                        // the load-error callback.
                        mView.showToast(ExceptionHelper.handleException(e));

                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }

    @Override
    public void selectCertificateTerm(String key, String certType, String version, String extraParam1, String extraParam2) {
        // Queries the certificate term status. The device id goes just before the last two service
        // arguments, which are always null.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().selectCertificateTerm(key, certType, version, extraParam1, extraParam2,
                        serialNumber, null, null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<CaStatusBean>handleResult())
                .subscribeWith(new ResourceSubscriber<CaStatusBean>() {
                    @Override
                    public void onNext(CaStatusBean homeBean) {
                        // hintDialog is called on both the success and the failure path, before
                        // the result or the error is passed on.
                        mView.hintDialog();
                        mView.selectCertificateTermSuccess(homeBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hintDialog();
                        mView.httpRequestError(0, ExceptionHelper.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }

                }));

    }

    /***
     * 获取组织下CA证书列表
     */
    @Override
    public void selectOrganizationCertificate(String organizationId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .selectOrganizationCertificate(organizationId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<CaBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> caBeenList) {
                        mView.VgetAllAvailableCaList(caBeenList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors carry no message to the view, so executeOnLoadDataError is the
                        // only signal. The same holds for the two other list queries below.
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 获取个人CA证书
     */
    @Override
    public void selectPersonalCertificate() {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .selectPersonalCertificate()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<CaBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> caBeenList) {
                        // Same callbacks as the organisation list, so the view cannot tell which
                        // query produced the list.
                        mView.VgetAllAvailableCaList(caBeenList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getAllAvailableCaList(String orgId, String caType, String platformCode) {
        // orgId is accepted but not sent. Only caType and platformCode reach the server.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getAllAvailableCaList(caType, platformCode)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<CaBean>>handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> caBeenList) {
                        // The result goes to the same view callback as both other certificate-list
                        // queries.
                        mView.VgetAllAvailableCaList(caBeenList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 验证交易密码
     */
    @Override
    public void verificationTransactionPassword(String caSn, String telephoneNum, String password) {
        // caSn is not sent. Only telephoneNum and password go to the server.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(telephoneNum, password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<Optional>handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        // The emitted Optional is never read; its arrival alone is the success
                        // signal.
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Tag 101 lets the view tell a password failure apart from the tag-0
                        // errors of the other calls.
                        mView.httpRequestError(101, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void getCaP10Value(String p10, String selectAlgorithmType, InstallCaType initCa) {
        // Builds the certificate request on the device rather than over the network. The work runs
        // on the io scheduler, and the result is delivered on the main thread for the view.
        addSubscribe(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                // "00" 使用 SM2，否则使用 RSA2048
                boolean isSm2 = StringUtil.sameStr(selectAlgorithmType, "00");
                // The PIN comes from Utils.getMD5PinCode and p10 is passed as the third argument.
                // A CodeException from the SDK is turned into onError.
                String p1 = SCAP.getInstance(mActivity)
                        .generateCertReq(isSm2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2
                                : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048, Utils.getMD5PinCode(mActivity), p10);
                emitter.onNext(p1);
            } catch (CodeException e) {
                emitter.onError(e);
            } finally {
                // This runs even after onError. Once the emitter has terminated, RxJava ignores
                // any later terminal call, so the observer sees only one of the two.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String p1) {
                        // The InstallCaType given by the caller is passed back to the view
                        // unchanged, together with the generated request.
                        mView.VgetCaP10Value(p1, initCa);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported twice: as a toast with the exception's toString,
                        // and through httpRequestError with its message.
                        mView.showToast(e.toString());
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void applyMultiCert(String caCode, String customerType, String keyAlg, String keyLength, String duration,
                               String notAfter, String csr, String userName, String identCode, String identNo,
                               String phoneNo, String reserved, String userId, String orgId, String platformCode,
                               String algorithmType) {
        // Forwards the applicant's details, then appends the device id, a unique serial generated
        // afresh for this request and the fixed trailing value "03".
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().applyMultiCert(caCode, customerType, keyAlg, keyLength, duration, notAfter, csr, userName,
                        identCode, identNo, phoneNo, userId, orgId, platformCode, algorithmType,
                        serialNumber, CommonUtils.getUniqueSerialNumber(), "03")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyCertBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.VapplyMultiCert(applyCertBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike applyChangeMultiCert, the view gets the raw exception message
                        // here rather than ExceptionHelper's text. The inputs are logged
                        // afterwards.
                        mView.httpRequestError(0, e.getMessage());
                        XLog.saveApplyMultiCertLog(e, caCode, customerType, keyAlg, keyLength, duration, notAfter, csr,
                                userName, identCode, identNo, phoneNo, userId, orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }

    @Override
    public void applyReissueMultiCert(String caCode, String dn, String serialNo, String csr, String userId,
                                      String orgId, String customerType, String platformCode, String algorithmType) {
        // After the device id the service receives an empty string, a unique serial generated
        // afresh and the fixed value "03". Keep this positional order when editing.
        addSubscribe(MyOkHttpClient.getManagerInstance()
                .getApiService().applyReissueMultiCert(caCode, dn, serialNo, csr, orgId, customerType, platformCode,
                        algorithmType, serialNumber
                        , "", CommonUtils.getUniqueSerialNumber(), "03")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<ApplyCertBean>handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean applyCertBean) {
                        mView.VapplyReissueMultiCert(applyCertBean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.httpRequestError(0, e.getMessage());
                        // Logs the reissue inputs together with the exception, after the view has
                        // been told.
                        XLog.saveApplyReissueMultiCertLog(e, serialNo, caCode, customerType, platformCode, csr, dn, userId,
                                orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {
                    }

                }));


    }

    @Override
    public void getOrgInfoByOrgId(String orgId) {
        // Fetches organisation details by id alone. It goes through the license service client and
        // the RxUtils helpers, not MyOkHttpClient and RxUtil like the other requests in this
        // presenter.
        addSubscribe(ZZHttpClient.getInstance()
                .getLicenseApiService(OrgLicenseService.class)
                .getOrgDetail(orgId)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.<OrgDetailsBean>handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean orgInfoBean) {
                        mView.getOrgInfoByIdSuccess(orgInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hintDialog runs only on failure here; on success getOrgInfoByIdSuccess
                        // is reached without it.
                        mView.hintDialog();
                        mView.httpRequestError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }
}
