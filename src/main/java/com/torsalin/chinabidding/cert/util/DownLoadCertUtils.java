/*
 * Parses a server certificate-download response (JSON despite the parameter name xml) and imports
 * its signature certificate into a given SCAP instance. The three entry points differ only in how
 * they report the result: a boolean return, an RxJava 2 pipeline that reports to a listener on the
 * main thread, or a synchronous listener call that also logs failures through UMEventUtil. Each
 * one treats a resCode of "0" as success and any other code as failure. OnAnalysisCertListener is
 * the callback type shared by the two listener variants.
 */
package com.torsalin.chinabidding.cert.util;

import android.text.TextUtils;

import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.cert.bean.CertBean;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DownLoadCertUtils {
    /**
     * 解析证书下载
     */
    public static boolean analysisCert(String xml, SCAP scap) {
        // Any exception, whether from malformed JSON, a missing certInfo or the import itself, is
        // printed and turned into false, so callers see only success or failure.
        try {
            CertBean certBean = new Gson().fromJson(xml, CertBean.class);
            if ("0".equals(certBean.resCode)) {
                //导入签名证书
                scap.importCertificate(certBean.certInfo.signatureCert);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 异步导入证书
     */
    public static void analysisCertAsync(String xml, SCAP scap, OnAnalysisCertListener onAnalysisCertListener) {
        // Parsing and import run on the io scheduler and the listener runs on the Android main
        // thread, so a caller on the UI thread does not block on SCAP.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                CertBean certBean = new Gson().fromJson(xml, CertBean.class);
                if ("0".equals(certBean.resCode)) {
                    //导入签名证书
                    scap.importCertificate(certBean.certInfo.signatureCert);
                    emitter.onNext(xml);
                } else {
                    // The server's resMsg becomes the throwable message that onError later passes
                    // to onFailed.
                    emitter.onError(new Throwable(certBean.resMsg));
                }
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        // At most one item is emitted, so onSuccess fires at most once.
                        onAnalysisCertListener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onAnalysisCertListener.onFailed(e.getMessage());
                    }

                    // Success is already reported from onNext, so completion needs no action.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 解析证书下载
     */
    public static void analysisCert(String xml, SCAP scap, OnAnalysisCertListener onAnalysisCertListener) {
        // An empty or null response stops here: the listener, if given, gets a generic failure and
        // the reason is logged as an install event.
        if (TextUtils.isEmpty(xml)) {
            if (onAnalysisCertListener != null) {
                onAnalysisCertListener.onFailed("安装失败");
            }
            UMEventUtil.onCertInstallEvent("", "", "xml为空");
            return;
        }
        try {
            CertBean certBean = new Gson().fromJson(xml, CertBean.class);
            // In this overload the listener is optional; every callback is guarded by a null
            // check.
            if ("0".equals(certBean.resCode)) {
                //导入签名证书
                scap.importCertificate(certBean.certInfo.signatureCert);
                if (onAnalysisCertListener != null) {
                    onAnalysisCertListener.onSuccess();
                }
            } else {
                // Logs the failing resCode, while the listener gets the server's resMsg.
                UMEventUtil.onCertInstallEvent("", "", "xmlCode=" + certBean.resCode);
                if (onAnalysisCertListener != null) {
                    onAnalysisCertListener.onFailed("安装失败:" + certBean.resMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onAnalysisCertListener != null) {
                onAnalysisCertListener.onFailed("安装失败:" + e.getMessage());
            }
            // The exception message goes both to the listener and to the install event log.
            UMEventUtil.onCertInstallEvent("", "", "证书导入失败；message:" + e.getMessage());
        }
    }

    /**
     * Receives the result of an asynchronous or listener-based import; onFailed gets a message
     * suitable for display.
     */
    public interface OnAnalysisCertListener {
        void onSuccess();

        void onFailed(String msg);
    }
}
