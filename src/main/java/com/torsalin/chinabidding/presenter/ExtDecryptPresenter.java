/*
 * Drives the certificate and decryption steps of a screen: it loads the available CAs, checks the
 * transaction password, builds a certificate request on the device, fetches organization details,
 * submits new-issue or reissue certificate applications, and decrypts an encrypted document bean.
 * Network calls go through the shared API service with the RxUtil scheduler and result
 * transformers. The two on-device steps run in Observable.create on the io scheduler and deliver
 * on the main thread. Each result goes to the view through a matching V-prefixed callback. Apart
 * from the CA list load, each failure calls hintDialog and then httpRequestError with a per-step
 * code. The request string built by getCaP10Value is the csr that getOrgInfo, applyMultiCert and
 * applyReissueMultiCert take.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.ExtDecryptContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.xlog.XLog;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

/**
 * @Desc: 数据解密处理
 */
public class ExtDecryptPresenter extends BasePresenter<ExtDecryptContract.IView> implements ExtDecryptContract.IPresenter {

    /**
     * Read once when the presenter is built and sent unchanged with every new-issue and reissue
     * request, unlike the getUniqueSerialNumber value, which is fetched anew for each request.
     */
    private String serialNumber = CommonUtils.getSerialNumber();

    public ExtDecryptPresenter (Activity activity, ExtDecryptContract.IView iView) {
        super(activity, iView);
    }

    /**
     * bizType is not sent; only caType and orgId reach the API. A failure goes to
     * executeOnLoadDataError with no message or code, unlike the other steps in this class.
     */
    @Override
    public void getAllAvailableCaList(String bizType, String caType, String orgId) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getAllAvailableCaList(caType, orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> list) {
                        mView.VgetAllAvailableCaList(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.executeOnLoadDataError();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * customerType is not sent to the API. This call uses the handle_Result transformer rather
     * than handleResult, and onNext only signals success, so the Optional payload is ignored. A
     * failure is reported with code 101 and the message ExceptionHelper derives from the
     * throwable.
     */
    @Override
    public void verificationTransactionPassword(String customerType, String reserved, String transactionPassword) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .verificationTransactionPassword(reserved, transactionPassword)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {
                        mView.VverificationTransactionPassword();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(101, ExceptionHelper.handleException(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Runs the SCAP request generation off the main thread and delivers the request string on the
     * main thread. The key type follows algorithmType: "00" gives an SM2 request, and any other
     * value gives an RSA-2048 one. The PIN comes from Utils.getMD5PinCode, the same source
     * decryptMessage uses.
     */
    @Override
    public void getCaP10Value(String dnCode, String algorithmType) {
        addSubscribe(Observable.create((ObservableEmitter<String> emitter) -> {
            try {
                boolean isSM2 = StringUtil.sameStr(algorithmType, "00");
                //生成证书请求(生成CA证书需用到P10证书请求)
                String p10 = SCAP.getInstance(mActivity).generateCertReq(
                        isSM2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048,
                        Utils.getMD5PinCode(mActivity),
                        dnCode);
                emitter.onNext(p10);
            } catch (CodeException e) {
                emitter.onError(e);
            } finally {
                // onComplete in finally runs after both branches. Once onError has fired, the
                // create emitter drops the later onComplete, so the view sees only the error.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String csr) {
                mView.VgetCaP10Value(csr);
            }

            @Override
            public void onError(Throwable t) {
                mView.hintDialog();
                // A CodeException from request generation is shown as a failed certificate install
                // with code 0.
                mView.httpRequestError(0, "证书安装失败");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * The csr argument is not sent to the server. It is only handed back with the organization
     * details, so the view can carry it into the certificate application. The second query
     * argument, userId, is not a parameter of this method.
     */
    @Override
    public void getOrgInfo(String orgId, String csr) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .getOrgDetailInfoByOrgId(orgId, userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean response) {
                        mView.VgetOrgInfo(response, csr);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1, "获取单位信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Arguments reach the API in a different order from this method's: userId and orgId follow
     * phoneNo, and the device serialNumber and a fresh getUniqueSerialNumber are appended, with
     * null as the last argument. reserved is accepted but never sent.
     */
    @Override
    public void applyMultiCert(String caCode, String customerType, String keyAlg, String keyLength, String duration, String notAfter, String csr, String userName, String identCode, String identNo, String phoneNo, String reserved, String userId, String orgId, String platformCode, String algorithmType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .applyMultiCert(caCode, customerType, keyAlg, keyLength, duration, notAfter,
                        csr, userName, identCode, identNo, phoneNo, userId,
                        orgId, platformCode, algorithmType, serialNumber,
                        CommonUtils.getUniqueSerialNumber(), null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean response) {
                        mView.VapplyMultiCert(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(2, "证书安装失败");
                        // Runs after the view is told. The throwable and the request fields go to
                        // XLog, except reserved and platformCode.
                        XLog.saveApplyMultiCertLog(t, caCode, customerType, keyAlg, keyLength, duration, notAfter,
                                csr, userName, identCode, identNo, phoneNo, userId, orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Reissue for an existing certificate identified by serialNo and dn. userId is not sent to the
     * API and only appears in the failure log. The fixed values "02" and "03" are sent with the
     * device serialNumber and a fresh unique serial.
     */
    @Override
    public void applyReissueMultiCert(String caCode, String dn, String serialNo, String csr, String userId, String orgId, String customerType, String platformCode, String algorithmType) {
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService()
                .applyReissueMultiCert(caCode, dn, serialNo, csr, orgId, customerType,
                        platformCode, algorithmType, serialNumber, "02",
                        CommonUtils.getUniqueSerialNumber(), "03")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean response) {
                        mView.VapplyReissueMultiCert(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(3, "证书安装失败");
                        XLog.saveApplyReissueMultiCertLog(t, serialNo, caCode, customerType, platformCode, csr, dn, userId, orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Decrypts the bean in place off the main thread, then serializes the whole bean to JSON with
     * Gson for the view. Each non-null value in the encrypt map is envelope-decrypted with cert
     * and stored back under the same key as text decoded with the platform default charset. Null
     * values are left as they are. Only values under existing keys are replaced, so the key set
     * being iterated gains no entries.
     */
    @Override
    public void decryptMessage(PdfSignatureBean bean, CFCACertificate cert, CaBean caBean) {
        addSubscribe(Observable.create((ObservableEmitter<String> emitter) -> {
            try {
                for (String s : bean.getEncrypt().keySet()) {
                    if(bean.getEncrypt().get(s)!=null){
                        byte[] decodeData = SCAP.getInstance(mActivity).envelopeDecryptMessage(Utils.getMD5PinCode(mActivity),bean.getEncrypt().get(s),cert);
                        String str = new String(decodeData);
                        bean.getEncrypt().put(s,str);
                    }
                }
                // The html body is decrypted last and stored as Base64 text rather than decoded
                // characters. Base64.DEFAULT wraps the output with line breaks every 76
                // characters.
                byte[] decodeData =
                        SCAP.getInstance(mActivity).envelopeDecryptMessage(
                                Utils.getMD5PinCode(mActivity), bean.getHtml(), cert);
                String encodeStr = new String(Base64.encode(decodeData, Base64.DEFAULT));
                bean.setHtml(encodeStr);
                emitter.onNext(new Gson().toJson(bean));
            } catch (Exception e) {
                // Any exception from either step, even one failing map entry, becomes this fixed
                // message. Entries already decrypted stay changed in the bean.
                emitter.onError(new Throwable("解密失败，请重试"));
            }finally {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                mView.decryptMessage(s);
            }

            @Override
            public void onError(Throwable t) {
                mView.hintDialog();
                // Code 4 marks a decryption failure. The message repeats the fixed text rather
                // than reading it from t.
                mView.httpRequestError(4, "解密失败，请重试");
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
