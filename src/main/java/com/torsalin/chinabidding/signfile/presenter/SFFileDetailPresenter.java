/*
 * Signs a PDF with a seal, verifies seals, and envelope-encrypts a file or a set of strings for a
 * certificate. signPdf stores the request in fields and posts signRunnable to a dedicated sign
 * thread. That runnable passes this presenter to the PDF view as its sign handle, so the view's
 * seal call comes back into signPkcs7WithHash. signPkcs7WithHash signs the hash through SCAP with
 * the chosen certificate and PIN in a SignAsyncTask. Results go to the main thread through
 * uiHandler: a successful seal shows the signed PDF and posts an operation log, and a failed one
 * reloads the PDF. Verification shares two listeners, and encryption runs on RxJava's io
 * scheduler.
 */
package com.torsalin.chinabidding.signfile.presenter;

import android.app.Activity;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.base.presenter.BasePresenter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.http.response.Optional;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.http.RxUtil;
import com.torsalin.chinabidding.signfile.SFUtils;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.contract.SFFileDetailContract;
import com.torsalin.chinabidding.signfile.event.CaSelectedEvent;
import com.torsalin.chinabidding.xlog.XLog;
import com.lorvatix.mobile.pdfreader.signature.OnVerifySignatureListener;
import com.lorvatix.mobile.pdfreader.signature.SealParameter;
import com.lorvatix.mobile.pdfreader.signature.SignatureFunction;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;
import com.lorvatix.mobile.pdfreader.timestamp.CFCATimestamp;
import com.lorvatix.mobile.pdfreader.util.Callback;
import com.lorvatix.mobile.pdfreader.util.Cancelable;
import com.lorvatix.mobile.pdfreader.util.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SFFileDetailPresenter extends BasePresenter<SFFileDetailContract.IView> implements SFFileDetailContract.IPresenter, SignatureFunction {

    /**
     * The fields from here to sealImageType hold the latest sign request, set by signPdf and read
     * later by signRunnable on the sign thread, so calling signPdf again before that runnable runs
     * replaces the values it will use.
     */
    private CaSelectedEvent mSignCFCA;
    private String path;
    private Rect sealRect;
    private byte[] sealBytes;
    private boolean fixedWidget;
    private SCAP mScap;
    /**
     * Starts empty. signPdf replaces it, and the success handler reads the field when it runs, not
     * a copy taken when sealing started.
     */
    private String signedPath = "";
    private String orgId;
    private String sealImageType;
    /**
     * Serial worker thread for seal operations, started in the constructor and stopped in
     * onDestroy.
     */
    private SignHandler signHandler;

    /**
     * 时间戳地址
     */
    public static final String TIMESTAMP_URL = "http://203.0.113.10/timestamp";
    /**
     * 秘钥库地址
     */
    public static final String RSA_STORENAME = SFUtils.getExternalPath("pfx/rsa1024_11111111.pfx").getAbsolutePath();
    private static final String TAG = "SFFileDetailPresenter";
    /**
     * Chunk size in bytes for each read in copy.
     */
    private static final int BUFFER_LENGTH = 4096;

    public SFFileDetailPresenter(Activity activity, SFFileDetailContract.IView view) {
        super(activity, view);
        // The thread is started at once, but its Handler only exists after onLooperPrepared, so
        // SignHandler buffers any post made before then.
        signHandler = new SignHandler();
        signHandler.start();
        mScap = SCAP.getInstance(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper stops the sign thread. Runnables still queued on it do not run after
        // this.
        signHandler.quit();
    }

    @Override
    public void prepareSignPdfFixedWidget(String path, int freeZone, byte[] sealBytes) {
    }

    @Override
    public void setSignedPath(String signedPath) {

    }

    @Override
    public void sharePdf() {

    }

    /**
     * Called by the PDF view while seal runs, because signRunnable registers this presenter as the
     * sign handle. It reads mSignCFCA, so signPdf must have run first. The returned Cancelable
     * cancels the task with interruption allowed.
     */
    @Override
    public Cancelable signPkcs7WithHash(byte[] hashValue, int hashType, Callback<byte[]> signatureCallback) {
        // Timestamping is turned off here. The PIN comes from Utils.getMD5PinCode, and the
        // certificate is the local CA of the current sign request.
        SignAsyncTask signTask = new SignAsyncTask(hashValue, hashType, signatureCallback, false, mScap, mSignCFCA.localCa, Utils.getMD5PinCode(mActivity));
        signTask.execute();
        return () -> signTask.cancel(true);
    }

    /**
     * Shared by verifyAllSeal and verifyClickedSeal. It does nothing once the activity is
     * destroyed, and otherwise hides the loading dialog and shows either the results sorted by
     * sortVerifySignatureResult or the error's localized message.
     */
    private final OnVerifySignatureListener onVerifySignatureListener = new OnVerifySignatureListener() {
        @Override
        public void onVerified(Result<ArrayList<VerifySignatureResult>> result) {
            if (mActivity.isDestroyed())
                return;
            mView.hintDialog();
            if (result.isSuccess()) {
                mView.showVerifySignatureResultView(sortVerifySignatureResult(result.getResult()));
            } else {
                mView.showToast(result.getError().getLocalizedMessage());
            }
        }
    };

    /**
     * Used by verifyAllSealCount. It reports only how many results came back, with a null result
     * list counted as 0.
     */
    private final OnVerifySignatureListener onVerifySignatureCountListener = new OnVerifySignatureListener() {
        @Override
        public void onVerified(Result<ArrayList<VerifySignatureResult>> result) {
            if (mActivity.isDestroyed())
                return;
            mView.hintDialog();
            if (result.isSuccess()) {
                mView.VverifyAllSealCount(result.getResult() == null ? 0 : result.getResult().size());
            } else {
                mView.showToast(result.getError().getLocalizedMessage());
            }
        }
    };

    /**
     * Sorts the given list in place, newest sign time first, and returns that same list.
     */
    private ArrayList<VerifySignatureResult> sortVerifySignatureResult(ArrayList<VerifySignatureResult> result) {
        Collections.sort(result, (o1, o2) -> {
            SimpleDateFormat ft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                long c1 = ft.parse(o1.getSignTime()).getTime();
                long c2 = ft.parse(o2.getSignTime()).getTime();
                // Later times come first: with c1 = 2000 and c2 = 1000 it returns -1, so o1 is
                // placed before o2.
                return c1 > c2 ? -1 : 1;
            } catch (Exception e) {
                // A sign time that fails to parse in the yyyy/MM/dd HH:mm:ss pattern yields 0 for
                // that comparison.
                return 0;
            }
        });
        return result;
    }

    public File getSaveAsFileName(File src) {
        Pattern p = Pattern.compile("(.*)/(.*)\\.pdf");
        Matcher m = p.matcher(src.getAbsolutePath());
        if (m.find()) {
            String name = m.group(2);
            for (int i = 0; i < Integer.MAX_VALUE; i++) {
                File f = new File(SFFileManager
                        .getInstance()
                        .getSignedPdfDirPath(mActivity)
                        + File.separator
                        + name
                        + "_signed"
                        + i + ".pdf");

                if (!f.exists()) {
                    return f;
                }
            }
        }
        return src;
    }

    @Override
    public void verifyAllSeal(List<String> publicKeyOidList, List<String> sealTypeOidList) {
        try {
            mView.showLoading(false);
            mView.getPdfView().verifyAllSeal(publicKeyOidList, sealTypeOidList, onVerifySignatureListener);
        } catch (IllegalStateException exception) {
            mView.hintDialog();
            mView.showToast("请先打开PDF文件");
        }
    }

    @Override
    public void verifyAllSealCount(List<String> publicKeyOidList, List<String> sealTypeOidList) {
        try {
            mView.showLoading(false);
            mView.getPdfView().verifyAllSeal(publicKeyOidList, sealTypeOidList, onVerifySignatureCountListener);
        } catch (IllegalStateException exception) {
            mView.hintDialog();
            mView.showToast("请先打开PDF文件");
        }
    }

    @Override
    public void verifyClickedSeal(float x, float y, List<String> publicKeyOidList, List<String> sealTypeOidList) {
        try {
            mView.showLoading(false);
            mView.getPdfView().verifySeal(x, y, publicKeyOidList, sealTypeOidList, onVerifySignatureListener);
        } catch (IllegalStateException exception) {
            mView.hintDialog();
            mView.showToast("请先打开PDF文件");
        }
    }

    @Override
    public void signPdf(String path, Rect rect, byte[] bytes, CaSelectedEvent mSignCFCA, String signedPath, String orgId, String sealImageType) {
        this.path = path;
        this.sealRect = rect;
        this.sealBytes = bytes;
        this.fixedWidget = false;
        this.signedPath = signedPath;
        this.mSignCFCA = mSignCFCA;
        this.sealImageType = sealImageType;
        this.orgId = orgId;
        mView.showLoading(true);
        signHandler.post(signRunnable);
    }

    /**
     * Runs on the sign thread. The seal call there blocks that thread while the PDF view calls
     * signPkcs7WithHash for the signature.
     */
    private final Runnable signRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                SealParameter.Builder sealParameter = new SealParameter.Builder();

                // Only SM2 certificates pass their DER encoding as the SM2 certificate; for other
                // types it stays null.
                byte[] encCert = null;
                if (mSignCFCA.localCa.getCertType() == CFCAPublicConstant.CERT_TYPE.CERT_SM2)
                    encCert = mSignCFCA.localCa.getDercode();

                // With fixedWidget false the free zone is 1. SM2 certificates select sign type 3
                // and other types 1. The contact name is read from the stored preference
                // sp_user_real_name.
                sealParameter.setSealRect(sealRect)
                        .setFreeZone(fixedWidget ? 2 : 1)
                        .setSrcFile(path)
                        .setDestFile(signedPath)
                        .setSignType(mSignCFCA.localCa.getCertType() == CFCAPublicConstant.CERT_TYPE.CERT_SM2 ? 3 : 1)
                        .setSealImage(sealBytes)
                        .setContact(SPUtils.getString(mActivity, "sp_user_real_name"))
                        .setSm2Certificate(encCert)
                        .setSignHandle(SFFileDetailPresenter.this);


                // A non-zero return code counts as failure; it is logged with the code and the PDF
                // is reloaded.
                long rc = mView.getPdfView().seal(sealParameter.create(mView.getPdfView()));

                if (rc != 0) {
                    XLog.tag("文档签章失败").e(new Throwable("code:" + rc));
                    signFailedAndReloadPdf("签章失败");
                } else {
                    // This block runs off the main thread, so view updates and the log request are
                    // posted to the main looper.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.showToast("签章成功");
                            // 显示签章后 PDF 文件
                            mView.showPDF(SFFileDetailPresenter.this.signedPath, true);

                            // The operation log records the source file's name, not the signed
                            // file's name.
                            String fileName = new File(path).getName();

                            addOperationLog(mSignCFCA.caBean.certSn, orgId, mSignCFCA.caBean.caOrgType, mSignCFCA.caBean.caType, mSignCFCA.caBean.algorithmType, sealImageType, fileName);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception, including one from building parameters or from the PDF view,
                // takes the same reload path, with the exception's localized message as the toast
                // text.
                signFailedAndReloadPdf(e.getLocalizedMessage());

            }
        }
    };

    /**
     * A sealImageType of "04" also fires an analytics event. The log request then runs through
     * RxUtil's schedulers and result handling, and its result and any error are ignored by the
     * empty subscriber.
     */
    private void addOperationLog(String certSn, String orgId, String caOrgType, String caType, String algorithmType, String sealImageType, String fileName) {
        if ("04".equals(sealImageType)) {
            UMEventUtil.onUseLegalSealEvent("文档签章");
        }

        addSubscribe(MyOkHttpClient.getManagerInstance().getApiService().addOperationLog(certSn, orgId, caOrgType, caType, algorithmType, sealImageType, fileName, "00")
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handle_Result())
                .subscribeWith(new ResourceSubscriber<Optional>() {
                    @Override
                    public void onNext(Optional optional) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 签章失败，重新加载PDF文件
     */
    private void signFailedAndReloadPdf(final String msg) {
        // The toast and dialog dismissal run only in reloadPDF's completion callback, so the
        // message appears after the PDF has reloaded.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.reloadPDF(new Runnable() {
                    @Override
                    public void run() {
                        mView.hintDialog();
                        mView.showToast(msg);
                    }
                });
            }
        });
    }

    /******************************************************
     *                        加密
     ******************************************************/

    @Override
    public void encryptPdf(final String filePath, String encryptPath, CaBean caBean, CFCACertificate cfcaCertificate) {

        // Reads the whole file, uses SM4 when algorithmType is "00" and DES3-CBC otherwise, and
        // envelope-encrypts the bytes to cfcaCertificate.
        Observable<String> observable = Observable.create(emitter -> {
            try {
                File file1 = new File(filePath);
                byte[] plainText = FileUtil.File2byte(file1);

                CFCAPublicConstant.SYMMETRIC_ALGORITHM alg = CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_DES3CBC;
                if ("00".equals(caBean.algorithmType)) {
                    alg = CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_SM4;
                }
                String envelope = SCAP.getInstance(mActivity).envelopeEncryptMessage(plainText, cfcaCertificate, alg);

                // The source file is deleted only after encryption succeeds. If reading or
                // encrypting throws, the file is left in place.
                if (file1.exists()) {
                    file1.delete();
                }
                emitter.onNext(envelope);
            } catch (Exception e) {
                // Any failure is replaced by a fixed "file encryption failed, please retry"
                // message, and the original exception is discarded.
                emitter.onError(new Throwable("文件加密失败，请重试"));
            } finally {
                emitter.onComplete();
            }
        });
        // The work runs on the io scheduler and the result is delivered on the main thread.
        // onError shows Throwable.toString, which puts the class name before the message.
        addSubscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String encryptString) {
                mView.VEncryptPdf(encryptString, caBean);
            }

            @Override
            public void onError(Throwable e) {

                mView.showToast(e.toString());
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void encryptMessage(Map<String, String> data, String encryptPath, CFCACertificate cfcaCertificate, CaBean caBean) {

        // Encrypts each non-null value of the caller's map in place with the same algorithm rule
        // as encryptPdf, then emits that same map. Null values are left as they are.
        Observable<Map<String, String>> observable = Observable.create((ObservableEmitter<Map<String, String>> emitter) -> {
            try {
                CFCAPublicConstant.SYMMETRIC_ALGORITHM alg = CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_DES3CBC;
                if ("00".equals(caBean.algorithmType)) {
                    alg = CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_SM4;
                }
                for (String key : data.keySet()) {
                    String value = data.get(key);
                    if (value != null) {
                        // getBytes uses the platform default charset.
                        byte[] plainText = value.getBytes();
                        String envelope = SCAP.getInstance(mActivity).envelopeEncryptMessage(plainText, cfcaCertificate, alg);
                        // Replacing the value of a key that is already present is not a structural
                        // change, so writing back during keySet iteration does not break the loop.
                        data.put(key, envelope);
                    }
                }
                emitter.onNext(data);
            } catch (Exception e) {
                emitter.onError(new Throwable("文件加密失败，请重试"));
            } finally {
                emitter.onComplete();
            }
        });
        addSubscribe(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> encryptPathMap) {
                mView.VEncryptMessage(encryptPathMap, encryptPath);
            }

            @Override
            public void onError(Throwable e) {
                mView.showToast(e.toString());
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * HandlerThread that keeps runnables posted before its looper exists in a deque and hands them
     * to the real Handler once the looper is prepared.
     */
    private static class SignHandler extends HandlerThread {
        private final LinkedBlockingDeque<Runnable> runnables = new LinkedBlockingDeque<>();
        private Handler handler;

        SignHandler() {
            super("CFCAPDF");
        }

        @Override
        protected void onLooperPrepared() {
            // The Handler is bound to this thread's own looper, so everything posted through it
            // runs on the sign thread.
            handler = new Handler(getLooper());

            Runnable r = runnables.poll();
            if (null != r) {
                post(r);
            }
        }

        void post(Runnable r) {
            // Before onLooperPrepared runs, handler is still null, so the runnable is buffered
            // rather than lost.
            if (null == handler) {
                runnables.offer(r);
            } else {
                handler.post(r);
            }
        }
    }

    /**
     * Main-thread handler that moves seal results from the sign thread to the view.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Produces the signature on a background thread and delivers it to the library callback in
     * onPostExecute on the main thread.
     */
    private static class SignAsyncTask extends AsyncTask<Void, Void, byte[]> {

        private final boolean withTimestamp;
        private final byte[] hashValue;
        private final int hashType;
        private final Callback<byte[]> signatureCallback;

        private SCAP mScap;
        private String mPinCode;
        private CFCACertificate mSignCFCA;

        private SignAsyncTask(final byte[] hashValue,
                              final int hashType,
                              Callback<byte[]> signatureCallback,
                              final boolean withTimestamp,
                              SCAP mScap,
                              CFCACertificate mSignCFCA,
                              String mPinCode) {
            this.hashValue = hashValue;
            this.hashType = hashType;
            this.signatureCallback = signatureCallback;
            // A timestamp is added only when requested and hashType is not 3.
            this.withTimestamp = hashType != 3 && withTimestamp;
            this.mScap = mScap;
            this.mSignCFCA = mSignCFCA;
            this.mPinCode = mPinCode;
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            byte[] signature;
            try {
                CFCAPublicConstant.HASH_TYPE hsType;
                // SM2 certificates hash with SM3; every other certificate type uses SHA-1.
                if (mSignCFCA.getCertType() == CFCAPublicConstant.CERT_TYPE.CERT_SM2)
                    hsType = CFCAPublicConstant.HASH_TYPE.HASH_SM3;
                else
                    hsType = CFCAPublicConstant.HASH_TYPE.HASH_SHA1;

                // SCAP signs the precomputed hash with the PIN in the SIGN_PKCS7_D format and
                // returns it as Base64, which is decoded to raw bytes just below.
                String signStr = mScap.signHashData(mPinCode,
                        hashValue,
                        hsType,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_D,
                        mSignCFCA);

                // Base64解码
                byte[] b1 = Base64.decode(signStr, Base64.NO_WRAP);

                signature = b1;
            } catch (CodeException e) {
                // A CodeException from SCAP leaves the signature null, which onPostExecute turns
                // into a "Sign failed" error.
                signature = null;
            }

            // Add timestamp if necessary.
            if (withTimestamp && signature != null) {
                // Any timestamp failure is ignored, and the signature is kept without a timestamp.
                try {
                    CFCATimestamp timestamp = CFCATimestamp.getInstance();
                    byte[] request = timestamp.generateTimestampReqByHash(hashType, hashValue);
                    byte[] response = requestTimestampResp(request);
                    signature = timestamp.updateTimestamp(signature, response);
                } catch (Exception e) {
                }
            }
            return signature;
        }

        @Override
        protected void onPostExecute(byte[] signature) {
            // Runs on the main thread, and exactly one of onError or onResult is called.
            if (signature == null) {
                signatureCallback.onError(new Exception("Sign failed"));
            } else {
                signatureCallback.onResult(signature);
            }
        }

        /**
         * POSTs the timestamp request bytes to TIMESTAMP_URL with content type
         * application/timestamp-query and 5-second connect and read timeouts, and returns the full
         * response body. The connection is disconnected in every case.
         */
        private byte[] requestTimestampResp(byte[] timestampReq) throws IOException {
            URL url = new URL(TIMESTAMP_URL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            byte[] result;
            try {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                con.addRequestProperty("Content-type", "application/timestamp-query");
                OutputStream out = con.getOutputStream();
                try {
                    out.write(timestampReq);
                } finally {
                    out.close();
                }
                InputStream in = getInputStream(con);
                try {
                    InputStream tis = getInputStream(con);
                    result = readAll(tis);
                } finally {
                    in.close();
                }
            } finally {
                con.disconnect();
            }
            return result;
        }

        /**
         * On an IOException, such as an HTTP error status, it falls back to the error stream so
         * the server's error body is read instead of thrown.
         */
        private static InputStream getInputStream(HttpURLConnection con) {
            try {
                return con.getInputStream();
            } catch (IOException e) {
                return con.getErrorStream();
            }
        }
    }


    /**
     * 读取流所有值
     */
    private static byte[] readAll(InputStream in) throws IOException {
        // Buffers the entire stream in memory, so the result is as large as the response.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }


    /**
     * 将输入流全部写入输出流
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Each read takes up to BUFFER_LENGTH bytes and writes exactly the count returned,
        // stopping at -1. Neither stream is closed here.
        byte[] tmp = new byte[BUFFER_LENGTH];
        int n;
        while (-1 != (n = in.read(tmp, 0, BUFFER_LENGTH))) {
            out.write(tmp, 0, n);
        }
    }

}
