/*
 * Requests a certificate from the server and installs it on the device through the CFCA SCAP
 * library, as a Flowable. Both apply methods feed installCertTyType, which runs three steps in
 * order. First it optionally generates a certificate request (CSR) in SCAP. Next it passes that
 * CSR to a server request built by the caller. Last it parses the response's caApplyRet JSON and
 * imports the signature certificate into SCAP. The ApplyCertBean is emitted only after the import
 * succeeds, and RxUtils.rxSchedulerHelper sets the threads. init does nothing.
 */
package com.torsalin.chinabidding.cert.services;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.cert.api.CertApiService;
import com.torsalin.chinabidding.cert.bean.CertBean;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.services.ICertService;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.functions.Function;

import org.reactivestreams.Publisher;

@Route(path = "/cert/CertService")
public class ICertServiceImpl implements ICertService {
    @Override
    public void init(Context context) {
    }

    @Override
    public Flowable<ApplyCertBean> applyChangeMultiCert(Context context, String uuid, String userCode, String userSolutionType, String telephoneNo, String email, String personCertAid, String certAllocationMode, boolean isCsr) {
        // certAllocationMode picks the key algorithm and userSolutionType is passed to SCAP as the
        // request type. The lambda builds the HTTP call only after the CSR exists and sends the
        // device id plus a unique serial number.
        return installCertTyType(context, certAllocationMode, userSolutionType, isCsr, csr ->
                ZZHttpClient.getInstance().getApiService(CertApiService.class)
                        .applyChangeMultiCert(uuid, csr, userCode, userSolutionType, telephoneNo, email, personCertAid, certAllocationMode, DeviceIdUtil.getDeviceId(context), CommonUtils.getUniqueSerialNumber())
                        .compose(RxUtils.handleResult())
        );
    }

    @Override
    public Flowable<ApplyCertBean> applyUpdateMultiCert(Context context, String uuid, String type, String userCode, String telephoneNo, String email, String policeArea, String certNumber, String certType, String validityPeriodStr, String mode, boolean isCsr) {
        // Unlike the change flow, this sends the MD5 PIN code, the same PIN used to protect the
        // generated CSR, instead of a serial number.
        return installCertTyType(context, mode, type, isCsr, csr ->
                ZZHttpClient.getInstance().getApiService(CertApiService.class)
                        .applyUpdateMultiCert(type, uuid, userCode, telephoneNo, email, policeArea, csr, certNumber, certType, validityPeriodStr, mode, DeviceIdUtil.getDeviceId(context), Utils.getMD5PinCode(context))
                        .compose(RxUtils.handleResult()));
    }

    /**
     * 安装证书
     *
     * @param mode         分配方式
     * @param certType     证书类型
     * @param isGenerate   是否需要生成CSR
     * @param applyRequest 申请请求
     */
    public Flowable<ApplyCertBean> installCertTyType(Context context, String mode, String certType, boolean isGenerate, Function<String, Publisher<? extends ApplyCertBean>> applyRequest) {
        // When isGenerate is false, no key pair is made and the request gets an empty string as
        // its CSR. Flowable.create defers getCertP10 until subscription, and each flatMap starts
        // the next step only after the previous one emits.
        return (isGenerate ? Flowable.<String>create(emitter -> getCertP10(context, mode, certType, emitter), BackpressureStrategy.BUFFER) : Flowable.just(""))
                .compose(flowable -> flowable.flatMap(applyRequest::apply))
                .compose(flowable -> flowable.flatMap(bean -> Flowable.<ApplyCertBean>create(emitter -> installCert(bean, emitter, context), BackpressureStrategy.BUFFER)))
                .compose(RxUtils.rxSchedulerHelper());
    }

    private void installCert(ApplyCertBean bean, FlowableEmitter<ApplyCertBean> emitter, Context context) {
        try {
            // caApplyRet holds a JSON string; a resCode of "0" marks success, and any other code
            // is turned into an error carrying the server's resMsg.
            CertBean certBean = new Gson().fromJson(bean.caApplyRet, CertBean.class);
            if ("0".equals(certBean.resCode)) {
                //导入签名证书
                SCAP.getInstance(context).importCertificate(certBean.certInfo.signatureCert);
                emitter.onNext(bean);
            } else {
                emitter.onError(new Throwable(certBean.resMsg));
            }
        } catch (Exception e) {
            // Parse failures and import failures (for example a missing certInfo) reach the
            // subscriber as errors.
            emitter.onError(e);
        } finally {
            emitter.onComplete();
        }
    }


    private void getCertP10(Context context, String mode, String type, FlowableEmitter<String> emitter) {
        try {
            // Worked example: mode "00" gives an SM2 request; any other mode, such as "01", gives
            // RSA2048.
            boolean caType = StringUtil.sameStr(mode, "00");
            String csr = SCAP.getInstance(context).generateCertReq(caType ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048, Utils.getMD5PinCode(context), type);
            // SCAP may return an empty request without throwing, so that case is turned into an
            // error asking the user to retry.
            if (TextUtils.isEmpty(csr)) {
                emitter.onError(new IllegalStateException("证书请求生成失败，请重试"));
            } else {
                emitter.onNext(csr);
            }
        } catch (CodeException e) {
            // Only SCAP's CodeException is caught here.
            emitter.onError(e);
        } finally {
            emitter.onComplete();
        }
    }
}
