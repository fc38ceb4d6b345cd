/*
 * Presenter that runs certificate and external-service work for one view: network calls through
 * the app's API client, plus local jobs wrapped in Observable.create on the io scheduler (reading
 * a file as Base64, building a certificate request, opening encrypted envelopes). Each pipeline is
 * registered with addSubscribe and delivers its single result to a V-prefixed view method on the
 * main thread. Failures mostly hide the dialog and report a fixed or mapped message. The device
 * serial number is read once in the constructor and reused by both certificate applications, and
 * downloads go through OkHttpUtils with the nested callback reporting back to the same view.
 */
package com.torsalin.chinabidding.presenter;

import android.app.Activity;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.app.bean.AuthServiceUrlBean;
import com.torsalin.chinabidding.app.bean.ExtPaymentInfo;
import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.ExtServiceContract;
import com.torsalin.chinabidding.http.ExceptionHelper;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.xlog.XLog;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ExtServicePresenter extends BasePresenter<ExtServiceContract.IView> implements ExtServiceContract.IPresenter {
    /**
     * Read once per presenter in the constructor and sent unchanged with every certificate
     * application and reissue request, next to a fresh unique serial generated for each call.
     */
    private String serialNumber;

    public ExtServicePresenter(Activity mActivity, ExtServiceContract.IView iView) {
        super(mActivity, iView);
        serialNumber = CommonUtils.getSerialNumber();
    }

    @Override
    public void getExtServiceWebUrl(String serviceId, String serviceType, String serviceUrl) {
        // The two RxUtil transformers are applied in order before subscribing, and only the
        // AuthServiceUrl string of the bean reaches the view. Errors go out with code 0 and the
        // raw exception message, and this failure path does not call hintDialog, unlike the other
        // ones here.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiExtService().jumpOutServicePage(serviceId,serviceType,serviceUrl)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<AuthServiceUrlBean>() {
                    @Override
                    public void onNext(AuthServiceUrlBean authServiceUrlBean) {
                        mView.VgetExtServiceWebUrl(authServiceUrlBean.getAuthServiceUrl());
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.httpRequestError(0,t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    // 获取文件base64数据
    @Override
    public void getFileStringData(String filePath) {
        // The whole file is read into one array sized from file.length(), so it must fit in memory
        // and its length in an int. The Base64 text uses the DEFAULT flags, which wrap the output
        // with line breaks.
        addSubscribe(Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                File file = new File(filePath);
                FileInputStream inputStream = new FileInputStream(file);
                byte[] buffer = new byte[(int) file.length()];
                inputStream.read(buffer);
                inputStream.close();
                String sign = Base64.encodeToString(buffer, Base64.DEFAULT);
                e.onNext(sign);
            } catch (Exception t) {
                e.onError(t);
            } finally {
                // finally runs after either onNext or onError. In RxJava 2 an emitter that has
                // already received onError ignores this onComplete, so the observer sees only one
                // terminal event.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String str) {
                mView.VgetFileStringData(str);
            }

            @Override
            public void onComplete() {
                // On success the dialog is hidden only after the Base64 string has been delivered.
                mView.hintDialog();
            }

            @Override
            public void onError(Throwable t) {
                // Unlike most methods here, a read failure is shown as a toast with the mapped
                // message rather than through httpRequestError.
                mView.hintDialog();
                mView.showToast(ExceptionHelper.handleException(t));
            }
        }));
    }

    @Override
    public void getAllAvailableCaList(String accessToken, String caType, String orgId) {
        // Only caType and orgId are sent, and the list reaches the view unchanged. A failure
        // reports code 1 with a fixed message instead of the exception text.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getAllAvailableCaList(caType,orgId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<List<CaBean>>() {
                    @Override
                    public void onNext(List<CaBean> data) {
                        mView.VgetAllAvailableCaList(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1, "获取证书列表失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void verificationTransactionPassword(String accessToken, String telephoneNum, String password) {
        // handle_Result is paired with Optional here: the payload is ignored, so reaching onNext
        // is what tells the view the password check passed. Failures use code 101 with the mapped
        // exception text.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().verificationTransactionPassword(telephoneNum,password)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional info) {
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

    @Override
    public void getCaP10Value(String dn, String algorithmType) {
        addSubscribe(Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                // Only the exact value "00" selects an SM2 key pair; any other value, for example
                // "01", falls back to RSA 2048.
                boolean isSM2 = StringUtil.sameStr(algorithmType, "00");
                // The SCAP library builds the certificate request from the given dn under the PIN
                // returned by Utils.getMD5PinCode, and the resulting string is passed unchanged to
                // VgetCaP10Value.
                String p10Value = SCAP.getInstance(mActivity).generateCertReq(isSM2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048, Utils.getMD5PinCode(mActivity), dn);
                e.onNext(p10Value);
            } catch (CodeException t) {
                e.onError(t);
            } finally {
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String p10) {
                mView.VgetCaP10Value(p10);
            }

            @Override
            public void onError(Throwable e) {
                mView.hintDialog();
                // Every failure, whatever its cause, is shown as the same install-failed message
                // with code 1.
                mView.httpRequestError(1, "证书安装失败");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void getOrgInfo(String orgId, String csr) {
        // userId is not a parameter of this method and comes from the enclosing class. csr is not
        // sent to the server; it is handed back to the view together with the organisation
        // details.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().getOrgDetailInfoByOrgId(orgId,userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<OrgDetailsBean>() {
                    @Override
                    public void onNext(OrgDetailsBean data) {
                        mView.VgetOrgInfo(data,csr);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1, "获取单位信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Parameters are forwarded in the order the API method expects, followed by the stored device
     * serial, a unique serial generated for this call and a trailing null.
     */
    @Override
    public void applyMultiCert(String caCode, String customerType, String keyAlg, String keyLength, String duration, String notAfter, String csr, String userName, String identCode, String identNo, String phoneNo, String applyCertType, String userId, String orgId, String caPolicyAlg, String algorithmType) {
        // applyCertType is not sent to the server
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().applyMultiCert(caCode, customerType, keyAlg, keyLength, duration, notAfter, csr, userName, identCode, identNo, phoneNo, userId, orgId, caPolicyAlg, algorithmType, serialNumber, CommonUtils.getUniqueSerialNumber(), null)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean data) {
                        mView.VapplyMultiCert(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1, "证书安装失败");
                        // Logs the exception together with the request fields. The view has
                        // already been told of the failure through code 1.
                        XLog.saveApplyMultiCertLog(t, caCode, customerType, keyAlg, keyLength, duration, notAfter, csr, userName, identCode, identNo, phoneNo, userId, orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void createPayOrder(ExtPaymentInfo extPaymentInfo, String type) {

    }

    @Override
    public void applyReissueMultiCert(String caCode, String dn, String serialNo, String csr, String userId, String orgId, String customerType, String platformCode, String algorithmType) {
        // The arguments are forwarded together with the stored device serial, the fixed values
        // "02" and "03" and a per-call unique serial. userId is not part of the request and only
        // appears in the failure log.
        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().applyReissueMultiCert(caCode, dn, serialNo, csr, orgId, customerType, platformCode, algorithmType, serialNumber, "02", CommonUtils.getUniqueSerialNumber(), "03")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new ResourceSubscriber<ApplyCertBean>() {
                    @Override
                    public void onNext(ApplyCertBean data) {
                        mView.VapplyReissueMultiCert(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.hintDialog();
                        mView.httpRequestError(1, "证书安装失败");
                        XLog.saveApplyReissueMultiCertLog(t, serialNo, caCode, customerType, platformCode, csr, dn, userId, orgId, algorithmType);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void downloadFile(String fileUrl, String fileDirPath, String fileName, String fileType) {
        // The request is tagged with this presenter in OkHttpUtils, and NO_CACHE makes every call
        // fetch from the network. Success and failure are reported through DownloadFileCallBack.
        OkHttpUtils.get(fileUrl)
            .tag(this)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(new DownloadFileCallBack(fileDirPath, fileName, fileType));
    }

    // 解密消息
    @Override
    public void decryptMessage(PdfSignatureBean encryptBean, CFCACertificate cfcaCert, CaBean caBean) {
        addSubscribe(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                for (String key : encryptBean.getEncrypt().keySet()) {
                    if(encryptBean.getEncrypt().get(key)!=null) {
                        // Each non-null value of the encrypt map is decrypted with the certificate
                        // and PIN and written back under the same key, so the bean is changed in
                        // place. Null values are left as they are.
                        String decryptKey = new String(SCAP.getInstance(mActivity).envelopeDecryptMessage(Utils.getMD5PinCode(mActivity), encryptBean.getEncrypt().get(key), cfcaCert));
                        encryptBean.getEncrypt().put(key, decryptKey);
                    }
                }
                // The html envelope is decrypted to raw bytes and then Base64-encoded, not
                // decoded, so the bean carries the plaintext as Base64 text.
                String decodeHtml = new String(android.util.Base64.encode(SCAP.getInstance(mActivity).envelopeDecryptMessage(Utils.getMD5PinCode(mActivity),encryptBean.getHtml(), cfcaCert), android.util.Base64.DEFAULT));
                encryptBean.setHtml(decodeHtml);
                // The updated bean is serialized with Gson, so the view receives one JSON string
                // holding both the decrypted keys and the encoded html.
                emitter.onNext(new Gson().toJson(encryptBean));
            } catch (Exception e) {
                // Any failure, in a key or in the html, becomes one fixed message. Keys decrypted
                // before the failure keep their new values in the bean.
                emitter.onError(new Throwable("解密失败，请重试"));
            } finally {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String pdfSignStr) {
                mView.decryptMessage(pdfSignStr);
            }

            @Override
            public void onError(Throwable e) {
                mView.hintDialog();
                mView.httpRequestError(1, "解密失败，请重试");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * FileCallback subclass that saves into the given directory under the given name, then reports
     * the full path, the name and the caller's fileType (kept as mTitle) back to the view.
     */
    private class DownloadFileCallBack extends FileCallback {
        private String mPath;
        private String mFileName;
        private String mTitle;

        public DownloadFileCallBack(String destFileDir, String destFileName, String title) {
            super(destFileDir, destFileName);
            // For example, directory "/data/docs" and name "a.pdf" give "/data/docs/a.pdf" on
            // Android, where File.separator is "/".
            this.mPath = destFileDir + File.separator + destFileName;
            this.mFileName = destFileName;
            this.mTitle = title;
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        }

        @Override
        public void onBefore(BaseRequest request) {
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            // The File argument is not used; the view gets the path built in the constructor.
            mView.downloadFileSuccess(mPath, mFileName, mTitle);
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            // The exception is dropped and the view only gets a fixed message.
            mView.downloadFileFailed("加载失败");
        }
    }
}
