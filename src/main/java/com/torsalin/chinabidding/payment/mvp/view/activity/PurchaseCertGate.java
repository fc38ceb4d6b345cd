/*
 * Decides whether a certificate-backed purchase may go ahead. It checks the caller's parameters,
 * asks the server for the certificate status, compares that status with a locally installed
 * certificate, and then passes, blocks with a dialog, or hands over to a routed authentication
 * service. Both entry points lead into the private check, which differs only in whether the
 * balance is verified. Each query gets a PurchaseSession that owns the loading dialog, the
 * subscription and a lifecycle registration, so a listener hears onPass or onBlock from it at most
 * once.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.services.ICertAuthGateService;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.widget.GXLoadingDialog;
import com.torsalin.chinabidding.payment.api.PaymentApi;
import com.torsalin.chinabidding.payment.bean.PurchaseCertStatusVO;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;

/**
 * 购买前证书门控：根据服务端证书状态与本地证书有效期决定放行、拦截或进入认证流程。
 */
final class PurchaseCertGate {

    /**
     * Outcome callbacks; onExternalAuthOpened falls back to onBlock, so callers that ignore
     * external authentication treat it as a block.
     */
    interface Listener {
        void onPass();

        void onBlock();

        default void onExternalAuthOpened() {
            onBlock();
        }
    }

    private PurchaseCertGate() {
    }

    /**
     * A null CaBean blocks with the incomplete-parameters dialog; otherwise caOrgType and
     * algorithmType come from the bean and the balance is not checked.
     */
    static void check(Activity activity, CaBean caBean, String caType, String orgId, String platformCode,
                      Listener listener) {
        if (caBean == null) {
            blockInvalidParams(activity, listener);
            return;
        }
        check(activity,
                caType,
                orgId,
                platformCode,
                caBean.caOrgType,
                caBean.algorithmType,
                false,
                listener);
    }

    /**
     * Same flow with the balance check enabled, so a balanceEnough value in the response can block
     * the purchase.
     */
    static void checkRemain(Activity activity, String caType, String orgId, String platformCode,
                            String caOrgType, String algorithmType, Listener listener) {
        check(activity, caType, orgId, platformCode, caOrgType, algorithmType, true, listener);
    }

    /**
     * A null listener returns silently with no dialog; invalid parameters block before any session
     * or request exists.
     */
    private static void check(Activity activity, String caType, String orgId, String platformCode,
                              String caOrgType, String algorithmType, boolean checkBalance, Listener listener) {
        if (listener == null) {
            return;
        }
        if (!areParamsValid(activity, caType, orgId, platformCode, caOrgType, algorithmType)) {
            blockInvalidParams(activity, listener);
            return;
        }

        // The session is started before subscribing so that the lifecycle registration and the
        // loading dialog exist before any result can call complete().
        PurchaseSession session = new PurchaseSession(activity, listener);
        session.start();
        Disposable disposable = ZZHttpClient.getInstance().getApiService(PaymentApi.class)
                .checkCertStatus(caType, orgId, platformCode, caOrgType, algorithmType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(vo -> handleStatus(session, caType, orgId, platformCode,
                                caOrgType, algorithmType, checkBalance, vo),
                        error -> {
                            // Closes the session before the dialog; the server message is shown
                            // when present, otherwise a generic retry text.
                            session.block();
                            showError(activity, error == null || TextUtils.isEmpty(error.getMessage())
                                    ? "查询证书状态失败，请稍后重试"
                                    : error.getMessage());
                        });
        // If the result already completed the session, setDisposable disposes this subscription
        // instead of keeping it.
        session.setDisposable(disposable);
    }

    private static void handleStatus(PurchaseSession session, String caType, String orgId,
                                     String platformCode, String caOrgType, String algorithmType,
                                     boolean checkBalance, PurchaseCertStatusVO vo) {
        Activity activity = session.activity;
        // Nothing is delivered once the session has completed (for example after the activity was
        // destroyed) or while the activity is finishing.
        if (!session.isActive()) {
            return;
        }
        if (vo == null || !isKnownComplianceStatus(vo.complianceStatus)) {
            session.block();
            showError(activity, "证书状态异常，请稍后重试");
            return;
        }
        // An empty balanceEnough skips this step. "00" blocks with vo.tips or a default shortage
        // text, and any value other than "01" blocks as an abnormal status.
        if (checkBalance && !TextUtils.isEmpty(vo.balanceEnough)) {
            if ("00".equals(vo.balanceEnough)) {
                session.block();
                showError(activity, TextUtils.isEmpty(vo.tips) ? "证书余量不足，请重新选择" : vo.tips);
                return;
            }
            if (!"01".equals(vo.balanceEnough)) {
                session.block();
                showError(activity, "证书状态异常，请稍后重试");
                return;
            }
        }
        // complianceStatus "00" passes without looking at effectiveStatus or the local
        // certificate.
        if ("00".equals(vo.complianceStatus)) {
            session.pass();
            return;
        }
        if (!isKnownEffectiveStatus(vo.effectiveStatus)) {
            session.block();
            showError(activity, "证书状态异常，请稍后重试");
            return;
        }

        // The result is null when certSn is blank, no local serial matches, or reading fails;
        // needApply records that absence for resolveApplyType.
        CFCACertificate certificate = findLocalCertificate(activity, vo.certSn);
        boolean needApply = certificate == null;

        if (PurchaseCertAuthPolicy.canSkipAuthentication(vo, checkBalance, isLocalCertificateValid(certificate))) {
            session.pass();
            return;
        }

        // The service is resolved by route path; a null result means no implementation is
        // available, so the purchase is blocked.
        ICertAuthGateService service = (ICertAuthGateService) ARouter.getInstance()
                .build("/zzhl/CertAuthGateService")
                .navigation();
        if (service == null) {
            session.block();
            showError(activity, "认证服务暂不可用，请稍后重试");
            return;
        }

        ICertAuthGateService.Request request = new ICertAuthGateService.Request();
        request.caType = caType;
        request.orgId = orgId;
        request.platformCode = platformCode;
        request.caOrgType = caOrgType;
        request.algorithmType = algorithmType;
        request.certSn = vo.certSn;
        request.applyType = resolveApplyType(vo, needApply);
        request.returnToCaller = true;
        // Only the loading dialog is dismissed here. The session stays open until the service's
        // callback maps onto pass, block or externalAuthOpened.
        session.dismissLoading();
        service.check(activity, request, new ICertAuthGateService.Callback() {
            @Override
            public void onPass() {
                session.pass();
            }

            @Override
            public void onBlock() {
                session.block();
            }

            @Override
            public void onExternalAuthOpened() {
                // This does not complete the session, so a later pass or block from the service
                // still reaches the listener.
                session.externalAuthOpened();
            }
        });
    }

    /**
     * The activity must be alive, caType and algorithmType must each be "00" or "01", platformCode
     * and caOrgType must be non-blank, and orgId is required only when caType is "00"; e.g. caType
     * "01" with a null orgId is valid.
     */
    private static boolean areParamsValid(Activity activity, String caType, String orgId,
                                          String platformCode, String caOrgType, String algorithmType) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && ("00".equals(caType) || "01".equals(caType))
                && (!"00".equals(caType) || !isBlank(orgId))
                && !isBlank(platformCode) && !isBlank(caOrgType)
                && ("00".equals(algorithmType) || "01".equals(algorithmType));
    }

    /**
     * Null, empty and whitespace-only strings all count as blank; " " trims to "" and is blank.
     */
    private static boolean isBlank(String value) {
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim());
    }

    private static void blockInvalidParams(Activity activity, Listener listener) {
        if (listener != null) {
            listener.onBlock();
        }
        showError(activity, "证书参数不完整，请重新选择后再试");
    }

    private static boolean isKnownEffectiveStatus(String value) {
        return "01".equals(value) || "02".equals(value) || "03".equals(value);
    }

    private static boolean isKnownComplianceStatus(String value) {
        return "00".equals(value) || "01".equals(value);
    }

    /**
     * effectiveStatus "02" or an empty certSn gives "1", and "03" gives "2". Otherwise the result
     * depends on the local copy: effectiveStatus "01" with certSn present and no local certificate
     * gives "3", and with one present gives "1".
     */
    private static String resolveApplyType(PurchaseCertStatusVO vo, boolean certMissing) {
        if ("02".equals(vo.effectiveStatus) || TextUtils.isEmpty(vo.certSn)) {
            return "1";
        }
        if ("03".equals(vo.effectiveStatus)) {
            return "2";
        }
        return certMissing ? "3" : "1";
    }

    /**
     * Returns the first certificate whose serial equals certSn exactly.
     */
    private static CFCACertificate findLocalCertificate(Activity activity, String certSn) {
        if (isBlank(certSn)) {
            return null;
        }
        try {
            List<CFCACertificate> certificates = SCAP.getInstance(activity).getCertificates();
            for (CFCACertificate certificate : certificates) {
                if (certificate != null && certSn.equals(certificate.getSerialNumber())) {
                    return certificate;
                }
            }
        } catch (Exception ignored) {
            // 本地证书读取失败时按无本地证书处理。
        }
        return null;
    }

    /**
     * A missing certificate, or any exception while reading its dates, counts as invalid;
     * otherwise the validity window is checked against the current time.
     */
    private static boolean isLocalCertificateValid(CFCACertificate certificate) {
        if (certificate == null) {
            return false;
        }
        try {
            return PurchaseCertAuthPolicy.isWithinValidity(certificate.getNotBefore(),
                    certificate.getNotAfter(), System.currentTimeMillis());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A dialog cannot be attached to a finishing or destroyed activity, so the error is dropped
     * then.
     */
    private static void showError(Activity activity, String message) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new GXAlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("我知道了", null)
                .setCancelable(false)
                .show();
    }

    /**
     * One per query: it ties the loading dialog, the subscription and the listener to the
     * activity's lifetime.
     */
    private static final class PurchaseSession implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Listener listener;
        private final GXLoadingDialog loading;
        private Disposable disposable;
        /**
         * Set once by complete(); after that, pass, block and externalAuthOpened do nothing.
         */
        private boolean completed;

        PurchaseSession(Activity activity, Listener listener) {
            this.activity = activity;
            this.listener = listener;
            this.loading = new GXLoadingDialog(activity);
        }

        void start() {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            loading.showWithMsg("正在检查证书状态...");
        }

        boolean isActive() {
            return !completed && !activity.isFinishing() && !activity.isDestroyed();
        }

        /**
         * Covers results that arrive before subscribe() returns, or a destroy that happens in
         * between.
         */
        void setDisposable(Disposable disposable) {
            if (completed) {
                disposable.dispose();
                return;
            }
            this.disposable = disposable;
        }

        void dismissLoading() {
            loading.dismiss();
        }

        /**
         * complete() releases resources even when the activity is finishing, but the listener is
         * called only while the activity is alive; block behaves the same way.
         */
        void pass() {
            if (complete() && !activity.isFinishing() && !activity.isDestroyed()) {
                listener.onPass();
            }
        }

        void block() {
            if (complete() && !activity.isFinishing() && !activity.isDestroyed()) {
                listener.onBlock();
            }
        }

        void externalAuthOpened() {
            if (isActive()) {
                listener.onExternalAuthOpened();
            }
        }

        /**
         * Only the first call returns true; it disposes the request, dismisses the loading dialog
         * and unregisters the lifecycle callbacks.
         */
        private boolean complete() {
            if (completed) {
                return false;
            }
            completed = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            dismissLoading();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            return true;
        }

        @Override
        public void onActivityDestroyed(Activity destroyedActivity) {
            if (destroyedActivity == activity) {
                complete();
            }
        }

        /**
         * Only destruction matters, so the remaining lifecycle callbacks are empty.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
