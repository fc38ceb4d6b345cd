/*
 * Makes a caller's certificate action wait on a server-side authentication check. check() allows
 * one gate session per activity. The session queries the authentication status and then either
 * passes with a CSR policy taken from the reply, or leads the user through a status dialog and an
 * auth page (in-app or in a browser) and queries again once that page is left. GateSession holds
 * the state of one run and listens to application-wide activity lifecycle events to learn when the
 * host returns from a browser, when an auth or progress page closes, or when the host is
 * destroyed. Each session reaches pass or block at most once, guarded by its completed flag.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.cert.api.CertApiService;
import com.torsalin.chinabidding.cert.bean.CheckAuthStatusVO;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.http.ZZHttpClient;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.util.RxUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.common.widget.GXLoadingDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * CA 证书在线认证确认拦截器。
 * <p>
 * 调用方只需填入服务端证书标识，门禁内部会自动查询认证状态、展示统一弹窗、生成 CSR、
 * 获取认证地址，并在内置 H5 或外部浏览器页面完成后继续查询状态。
 * 只有认证通过时，才把服务端给出的 CSR 生成策略交给调用方继续后续业务。
 * </p>
 */
public class CertAuthGate {

    /**
     * Used only when Params.returnToCaller asks for the in-app page to be started for a result.
     */
    private static final int CERT_AUTH_H5_REQUEST_CODE = 27104;

    /**
     * Maps each activity with a running gate to its operation keys. Weak keys let a destroyed
     * activity be collected even if its entry remains, and every access locks the map because
     * WeakHashMap is not thread-safe.
     */
    private static final Map<Activity, Set<String>> ACTIVE_OPERATIONS = new WeakHashMap<>();

    /**
     * Decision handed to the caller on pass, taken only from the server's sendCsr field: whether
     * the caller should generate a new CSR for its own follow-up work.
     */
    public enum CsrPolicy {
        GENERATE_NEW,
        DO_NOT_GENERATE
    }

    private CertAuthGate() {
    }

    /**
     * Unusable input blocks at once, but only when there is a listener to tell. Only one gate runs
     * per activity: if any key is already registered, even a different one, the call returns
     * without calling the listener. The check and the insert happen under one lock, so two racing
     * calls cannot both start.
     */
    public static void check(@NonNull Activity activity, @Nullable Params params, @Nullable GateListener listener) {
        if (!isActivityValid(activity) || params == null || listener == null) {
            if (listener != null) {
                listener.onBlock();
            }
            return;
        }
        String operationKey = buildOperationKey(params);
        synchronized (ACTIVE_OPERATIONS) {
            Set<String> activityOperations = ACTIVE_OPERATIONS.get(activity);
            if (activityOperations == null) {
                activityOperations = new HashSet<>();
                ACTIVE_OPERATIONS.put(activity, activityOperations);
            }
            if (!activityOperations.isEmpty() || !activityOperations.add(operationKey)) {
                return;
            }
        }
        GateSession session = new GateSession(activity, params, operationKey, listener);
        session.start();
    }

    /**
     * certSn goes only to the auth-URL request and the operation key, not to the status query.
     * returnToCaller only changes how the in-app page is started.
     */
    public static class Params {
        public String caType;
        public String orgId;
        public String platformCode;
        public String caOrgType;
        public String algorithmType;
        public String applyType;
        public String certSn;
        public boolean returnToCaller;
    }

    /**
     * The gate always calls the two-argument onPass. Its default forwards to the one-argument form
     * and completes the operation at once, so an override takes on the duty of calling
     * Operation.complete.
     */
    public interface GateListener {
        default void onPass(@NonNull CsrPolicy csrPolicy) {
        }

        default void onPass(@NonNull CsrPolicy csrPolicy, @NonNull Operation operation) {
            onPass(csrPolicy);
            operation.complete();
        }

        default void onExternalAuthOpened() {
        }

        void onBlock();
    }

    /**
     * Completing this handle unregisters the lifecycle callbacks and frees the activity. Until
     * then, further check() calls on that activity are ignored.
     */
    public interface Operation {
        void complete();
    }

    private enum LaunchTarget {
        IN_APP,
        EXTERNAL_BROWSER,
        FAILED
    }

    /**
     * Stays reachable through the application's lifecycle-callback list from start() until
     * completeOperation(). The waiting flags record which page the user was sent to, so the
     * matching lifecycle event can re-query or block.
     */
    private static final class GateSession implements Application.ActivityLifecycleCallbacks {

        private final Activity activity;
        private final Params params;
        private final String operationKey;
        private final GateListener listener;
        private final GXLoadingDialog loading;
        private Disposable disposable;
        /**
         * completed means pass or block has already happened. operationCompleted means the
         * callbacks and map entry are released, which after a pass can happen later.
         */
        private boolean completed;
        private boolean operationCompleted;
        private boolean waitingForInAppAuth;
        private boolean waitingForReviewProgress;
        private boolean waitingForExternalAuth;
        /**
         * Set only when the host pauses after a browser launch, so a resume counts only once the
         * browser has actually taken over.
         */
        private boolean activityPausedAfterExternalLaunch;

        GateSession(@NonNull Activity activity, @NonNull Params params, @NonNull String operationKey, @NonNull GateListener listener) {
            this.activity = activity;
            this.params = params;
            this.operationKey = operationKey;
            this.listener = listener;
            this.loading = new GXLoadingDialog(activity);
        }

        void start() {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            requestCheck(this);
        }

        boolean isActive() {
            // Every asynchronous step checks this first, so a late response or dialog action does
            // nothing after the gate ends or the host starts finishing.
            return !completed && isActivityValid(activity);
        }

        void showLoading() {
            if (isActive()) {
                loading.showWithMsg("加载中...");
            }
        }

        void dismissLoading() {
            loading.dismiss();
        }

        /**
         * Keeps only the latest request and disposes an older one still in flight. A request
         * handed over after the gate finished is disposed at once.
         */
        void setDisposable(@NonNull Disposable disposable) {
            if (completed) {
                disposable.dispose();
                return;
            }
            if (this.disposable != null && !this.disposable.isDisposed()) {
                this.disposable.dispose();
            }
            this.disposable = disposable;
        }

        /**
         * A pass leaves the activity registered. The listener ends the operation through the
         * supplied handle.
         */
        void pass(@NonNull CsrPolicy csrPolicy) {
            if (!finishGate(false)) {
                return;
            }
            listener.onPass(csrPolicy, this::completeOperation);
        }

        /**
         * finishGate releases the operation before the listener runs, so onBlock may start a new
         * check on the same activity.
         */
        void block() {
            if (!finishGate(true)) {
                return;
            }
            if (isActivityValid(activity)) {
                listener.onBlock();
            }
        }

        void waitForInAppAuth() {
            waitingForInAppAuth = true;
        }

        void waitForReviewProgress() {
            waitingForReviewProgress = true;
        }

        void waitForExternalAuth() {
            waitingForExternalAuth = true;
            activityPausedAfterExternalLaunch = false;
            listener.onExternalAuthOpened();
        }

        void cancelSilently() {
            finishGate(true);
        }

        /**
         * Shared ending for pass, block and cancel. It returns false once finished, so each
         * session reaches an outcome at most once. It also disposes the request, hides loading and
         * clears the waiting flags so later lifecycle events cannot re-query. The operation is
         * released here only when the argument is true, which is never the case on a pass.
         */
        private boolean finishGate(boolean invokeBlockForStateIssue) {
            if (completed) {
                return false;
            }
            completed = true;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            dismissLoading();
            waitingForInAppAuth = false;
            waitingForReviewProgress = false;
            waitingForExternalAuth = false;
            if (invokeBlockForStateIssue) {
                completeOperation();
            }
            return true;
        }

        /**
         * Idempotent. After it runs, the activity can be gated again.
         */
        private void completeOperation() {
            if (operationCompleted) {
                return;
            }
            operationCompleted = true;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            removeOperation(activity, operationKey);
        }

        @Override
        public void onActivityCreated(@NonNull Activity hostedActivity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity hostedActivity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity hostedActivity) {
            // A status query runs only on the host's return from the browser it opened. The flag
            // is cleared first so this happens once per launch.
            if (hostedActivity == activity && waitingForExternalAuth && activityPausedAfterExternalLaunch) {
                waitingForExternalAuth = false;
                requestCheck(this);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity hostedActivity) {
            if (hostedActivity == activity && waitingForExternalAuth) {
                activityPausedAfterExternalLaunch = true;
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity hostedActivity) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity hostedActivity) {
            // cancelSilently does nothing after a pass, so completeOperation is also called to
            // release an operation the listener never completed.
            if (hostedActivity == activity) {
                cancelSilently();
                completeOperation();
                return;
            }
            // When the in-app auth page closes, its own flags decide the next step: a completed
            // flow re-queries and an abandoned one blocks.
            if (waitingForInAppAuth && hostedActivity instanceof PublicWebActivity
                    && ((PublicWebActivity) hostedActivity).isCertificateAuthFlow()) {
                waitingForInAppAuth = false;
                if (((PublicWebActivity) hostedActivity).isCertificateAuthFlowCompleted()) {
                    requestCheck(this);
                } else {
                    block();
                }
                return;
            }
            if (waitingForReviewProgress && hostedActivity instanceof PublicWebActivity
                    && ((PublicWebActivity) hostedActivity).isCertificateAuthProgressFlow()) {
                waitingForReviewProgress = false;
                requestCheck(this);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity hostedActivity, @NonNull Bundle outState) {
        }
    }

    /**
     * Results pass through RxUtils' scheduler and result-unwrapping transformers to handleStatus.
     * An error blocks and shows the error's message or the fallback text.
     */
    private static void requestCheck(@NonNull GateSession session) {
        if (!session.isActive()) {
            return;
        }
        session.showLoading();
        Params params = session.params;
        Disposable disposable = ZZHttpClient.getInstance()
                .getApiService(CertApiService.class)
                .checkAuthAuthStatus(params.caType, params.orgId, params.platformCode, params.caOrgType, params.algorithmType, params.applyType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(
                        result -> handleStatus(session, result),
                        throwable -> {
                            // The block comes first, so the listener hears of it before the error
                            // dialog appears.
                            session.block();
                            showRequestError(session.activity, throwable, "查询认证状态失败，请稍后重试");
                        }
                );
        session.setDisposable(disposable);
    }

    /**
     * The checks run in order. complianceStatus "00" passes whatever authStatus is. After that,
     * authStatus "01" passes, "00" shows the not-submitted dialog, "03" the failed dialog, and any
     * other value the processing dialog. When a dialog reports it was not shown, the gate blocks
     * instead of hanging.
     */
    private static void handleStatus(@NonNull GateSession session, @Nullable CheckAuthStatusVO result) {
        if (!session.isActive()) {
            return;
        }
        session.dismissLoading();
        if (result == null) {
            session.block();
            showRequestError(session.activity, null, "认证状态异常，请稍后重试");
            return;
        }
        if (StringUtil.sameStr(result.complianceStatus, "00")) {
            passWithServerCsrPolicy(session, result.sendCsr);
            return;
        }
        if (StringUtil.sameStr(result.authStatus, "01")) {
            passWithServerCsrPolicy(session, result.sendCsr);
            return;
        }
        if (StringUtil.sameStr(result.authStatus, "00")) {
            // Both choices use auth type "00", and the second one opens the external browser.
            // Either dismiss path blocks.
            boolean shown = CertAuthStatusDialog.showNotSubmitted(
                    session.activity,
                    () -> openAuthUrlOrRequest(session, result.authUrl, "00", false),
                    () -> openAuthUrlOrRequest(session, result.authUrl, "00", true),
                    session::block,
                    session::block
            );
            if (!shown) {
                session.block();
            }
            return;
        }
        if (StringUtil.sameStr(result.authStatus, "03")) {
            // The action to reopen the existing page is offered only for an http or https URL;
            // otherwise the dialog gets null for it. Resubmitting uses auth type "01" and the
            // in-app page.
            String webCerAuthUrl = result.authUrl == null ? null : result.authUrl.trim();
            Runnable openWebCerAuthUrlAction = isHttpUrl(webCerAuthUrl)
                    ? () -> openExistingAuthUrl(session, webCerAuthUrl)
                    : null;
            boolean shown = CertAuthStatusDialog.showFailed(
                    session.activity,
                    result.checkopinion,
                    openWebCerAuthUrlAction,
                    () -> submitAuth(session, "01", false),
                    session::block
            );
            if (!shown) {
                session.block();
            }
            return;
        }
        // Refresh reruns the status query in the same session.
        boolean shown = CertAuthStatusDialog.showProcessing(
                session.activity,
                result.authStatus,
                result.authUrl,
                result.kfPhone,
                () -> openReviewProgress(session, result.authUrl),
                () -> requestCheck(session),
                session::block
        );
        if (!shown) {
            session.block();
        }
    }

    /**
     * Any sendCsr other than "00" or "01" blocks rather than picking a policy.
     */
    private static void passWithServerCsrPolicy(@NonNull GateSession session, @Nullable String sendCsr) {
        if (StringUtil.sameStr(sendCsr, "00")) {
            // 服务端明确不需要重新生成 CSR，门禁只返回该决策，不在内部调用证书生成方法。
            session.pass(CsrPolicy.DO_NOT_GENERATE);
        } else if (StringUtil.sameStr(sendCsr, "01")) {
            session.pass(CsrPolicy.GENERATE_NEW);
        } else {
            session.block();
            showRequestError(session.activity, null, "认证状态异常，请稍后重试");
        }
    }

    /**
     * Reuses the URL the status reply carried. Only when that URL is missing or blank does it
     * generate a CSR and ask the server for one. On a failed launch the error is shown before
     * finishAfterLaunch blocks.
     */
    private static void openAuthUrlOrRequest(@NonNull GateSession session, @Nullable String authUrl, @NonNull String authType, boolean useExternalBrowser) {
        if (!session.isActive()) {
            return;
        }
        if (TextUtils.isEmpty(authUrl) || TextUtils.isEmpty(authUrl.trim())) {
            submitAuth(session, authType, useExternalBrowser);
            return;
        }
        LaunchTarget launchTarget = openH5(session.activity, authUrl.trim(), useExternalBrowser, session.params.returnToCaller);
        if (launchTarget == LaunchTarget.FAILED) {
            showRequestError(session.activity, null, "认证地址异常，请稍后重试");
        }
        finishAfterLaunch(session, launchTarget);
    }

    /**
     * Always opens in-app, and checks the URL again, so a bad value blocks with an error.
     */
    private static void openExistingAuthUrl(@NonNull GateSession session, @Nullable String authUrl) {
        if (!session.isActive()) {
            return;
        }
        String webCerAuthUrl = authUrl == null ? null : authUrl.trim();
        if (!isHttpUrl(webCerAuthUrl)) {
            session.block();
            showRequestError(session.activity, null, "认证地址异常，请稍后重试");
            return;
        }
        LaunchTarget launchTarget = openH5(session.activity, webCerAuthUrl, false, session.params.returnToCaller);
        if (launchTarget == LaunchTarget.FAILED) {
            showRequestError(session.activity, null, "认证地址异常，请稍后重试");
        }
        finishAfterLaunch(session, launchTarget);
    }

    /**
     * The wait flag is set before startActivity, so the page's destroy event is recognised however
     * soon it comes. A launch exception blocks instead.
     */
    private static void openReviewProgress(@NonNull GateSession session, @Nullable String authUrl) {
        if (!session.isActive()) {
            return;
        }
        String webCerAuthProgressUrl = authUrl == null ? null : authUrl.trim();
        if (!isHttpUrl(webCerAuthProgressUrl)) {
            session.block();
            showRequestError(session.activity, null, "审核进度暂不可查看，请稍后重试");
            return;
        }
        Intent intent = new Intent(session.activity, PublicWebActivity.class);
        intent.putExtra("url", webCerAuthProgressUrl);
        intent.putExtra("title", "CA审核进度");
        intent.putExtra("web_cert_auth_progress_flow", true);
        try {
            session.waitForReviewProgress();
            session.activity.startActivity(intent);
        } catch (Exception e) {
            session.block();
            showRequestError(session.activity, null, "审核进度暂不可查看，请稍后重试");
        }
    }

    private static boolean isHttpUrl(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(value);
            String scheme = uri.getScheme();
            return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && !TextUtils.isEmpty(uri.getHost());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Generates the CSR on the calling thread, then sends it with the Params and auth type to get
     * an auth URL and opens that URL in the requested target. An empty CSR blocks before any
     * request is sent.
     */
    private static void submitAuth(@NonNull GateSession session, @NonNull String authType, boolean useExternalBrowser) {
        if (!session.isActive()) {
            return;
        }
        session.showLoading();
        // CSR 生成属于门禁内部的前置认证步骤；调用方后续是否重生成由服务端策略决定。
        String csr = generateCsr(session.activity, session.params);
        if (TextUtils.isEmpty(csr)) {
            session.block();
            showRequestError(session.activity, null, "证书请求生成失败，请重试");
            return;
        }
        Params params = session.params;
        Disposable disposable = ZZHttpClient.getInstance()
                .getApiService(CertApiService.class)
                .getAuthUrl(params.caType, params.orgId, params.platformCode, params.caOrgType, params.algorithmType,
                        params.certSn, params.applyType, csr, authType)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(
                        result -> {
                            session.dismissLoading();
                            // A null result or URL makes openH5 return FAILED, which shows an
                            // error and blocks.
                            String authUrl = result == null ? null : result.authUrl;
                            LaunchTarget launchTarget = openH5(session.activity, authUrl, useExternalBrowser, params.returnToCaller);
                            if (launchTarget == LaunchTarget.FAILED) {
                                showRequestError(session.activity, null, "认证地址异常，请稍后重试");
                            }
                            finishAfterLaunch(session, launchTarget);
                        },
                        throwable -> {
                            session.block();
                            showRequestError(session.activity, throwable, "获取认证地址失败，请稍后重试");
                        }
                );
        session.setDisposable(disposable);
    }

    @Nullable
    private static String generateCsr(@NonNull Activity activity, @NonNull Params params) {
        try {
            boolean isSm2 = StringUtil.sameStr(params.algorithmType, "00");
            return SCAP.getInstance(activity).generateCertReq(
                    isSm2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048,
                    Utils.getMD5PinCode(activity),
                    params.caOrgType
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each outcome becomes a matching wait state, later ended by a lifecycle event. A failed
     * launch blocks instead.
     */
    private static void finishAfterLaunch(@NonNull GateSession session, @NonNull LaunchTarget launchTarget) {
        if (launchTarget == LaunchTarget.IN_APP) {
            session.waitForInAppAuth();
        } else if (launchTarget == LaunchTarget.EXTERNAL_BROWSER) {
            session.waitForExternalAuth();
        } else {
            session.block();
        }
    }

    /**
     * If the browser intent throws, for example when no app handles it, the code falls back to the
     * in-app page. That page always gets the auth-flow and return-to-caller extras.
     */
    private static LaunchTarget openH5(@NonNull Activity activity, @Nullable String authUrl, boolean useExternalBrowser, boolean returnToCaller) {
        if (!isActivityValid(activity) || TextUtils.isEmpty(authUrl)) {
            return LaunchTarget.FAILED;
        }
        if (useExternalBrowser) {
            try {
                Uri uri = Uri.parse(authUrl);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return LaunchTarget.EXTERNAL_BROWSER;
            } catch (Exception ignored) {
                // 外部浏览器无法打开时退回内置 H5。
            }
        }
        Intent intent = new Intent(activity, PublicWebActivity.class);
        intent.putExtra("url", authUrl);
        intent.putExtra("title", "合规认证");
        intent.putExtra("web_cert_auth_flow", true);
        intent.putExtra("web_cert_auth_return_to_caller", true);
        if (returnToCaller) {
            activity.startActivityForResult(intent, CERT_AUTH_H5_REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
        return LaunchTarget.IN_APP;
    }

    /**
     * Joins the identifying fields with "|", with nulls as empty strings. For example, caType "A"
     * with all others null gives "A||||||", which is seven fields and six separators. A null field
     * and an empty one give the same key.
     */
    private static String buildOperationKey(@NonNull Params params) {
        return safe(params.caType)
                + "|" + safe(params.orgId)
                + "|" + safe(params.platformCode)
                + "|" + safe(params.caOrgType)
                + "|" + safe(params.algorithmType)
                + "|" + safe(params.applyType)
                + "|" + safe(params.certSn);
    }

    private static String safe(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * A finishing or destroyed activity counts as gone, so no dialog or launch is tried on it.
     */
    private static boolean isActivityValid(@Nullable Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void removeOperation(@NonNull Activity activity, @NonNull String operationKey) {
        synchronized (ACTIVE_OPERATIONS) {
            Set<String> activityOperations = ACTIVE_OPERATIONS.get(activity);
            if (activityOperations == null) {
                return;
            }
            activityOperations.remove(operationKey);
            if (activityOperations.isEmpty()) {
                ACTIVE_OPERATIONS.remove(activity);
            }
        }
    }

    /**
     * Uses the throwable's message when there is one, and the given text when it is null or empty.
     */
    private static void showRequestError(@NonNull Activity activity, @Nullable Throwable throwable, @NonNull String fallback) {
        if (!isActivityValid(activity)) {
            return;
        }
        String msg = throwable == null ? null : throwable.getMessage();
        if (TextUtils.isEmpty(msg)) {
            msg = fallback;
        }
        new GXAlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("我知道了", null)
                .setCancelable(false)
                .show();
    }
}
