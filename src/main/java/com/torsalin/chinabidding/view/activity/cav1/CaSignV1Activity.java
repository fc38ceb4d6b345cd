/*
 * Drives certificate signing after a QR scan through the CFCA mobile library. The user picks a
 * personal or organisation certificate, and the screen registers it with the app server. It then
 * obtains a hash or message, signs it locally through mScap and posts the signature back. Results
 * arrive as numbered request codes in httpRequestSucceed and httpRequestError, and each handler
 * starts the next call. Type "12" runs a continuous loop that fetches and signs hashes and polls
 * an exit notice, while other types end after one signature or open ScanSignatureActivity; the
 * retry counters, one Handler, the last queued runnable and a wake lock span these callbacks and
 * are cleaned up in onDestroy.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.ContinuousSignBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.SignHashBean;
import com.torsalin.chinabidding.app.bean.SignPageSettingData;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.presenter.ca.CaSignPresenter;
import com.torsalin.chinabidding.view.activity.scan.ScanSignatureActivity;
import com.torsalin.chinabidding.view.dialog.LoadDialog;

import java.util.List;

@Route(path = "/zzhl/CaSignV1Activity")

public class CaSignV1Activity extends BaseSelectCaV1Activity implements LicenseContract.IView {

    Switch switchContinuousPattern;
    LinearLayout llContinuousPattern;

    /**
     * Counts consecutive failed sign-hash lookups on error 305. Each failure schedules a retry 4 s
     * later, and at 300 the wait ends with an error, so polling lasts about 300 × 4 s = 20
     * minutes.
     */
    private int fail;
    /**
     * Counts consecutive failures fetching the next continuous-mode hash on error 303. It is reset
     * on any 303 or 306 success, and at 300 the user is asked to retry or exit.
     */
    private int getSignFail;
    /**
     * Holds only the most recently posted callback; earlier ones are still cleared by
     * removeCallbacksAndMessages in onDestroy.
     */
    private Runnable runnable;
    /**
     * Created lazily on the first retry and shared by all three polling loops.
     */
    private Handler handler;
    private ContinuousSignBean continuousSignBean;
    private String sealImageType;
    private LoadDialog loadDialog;
    private CaSignPresenter signPresenter;
    /**
     * Copied from the QR code in initView and used for every continuous-mode hash fetch, exit poll
     * and exit notice.
     */
    private String PId;
    /**
     * Not reference-counted, so a single release frees it however many times setToAppService
     * acquired it.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void initView() {
        super.initView();
        switchContinuousPattern = (Switch) findViewById(R.id.switch_continuous_pattern);
        llContinuousPattern = (LinearLayout) findViewById(R.id.ll_continuous_pattern);
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        mWakeLock.setReferenceCounted(false);
        sealImageType = qrCodeBean.sealImageType;
        PId = qrCodeBean.PId;
        // Only type "04" shows the switch. Its stored state defaults to on, and each toggle is
        // saved at once, so the next scan starts with the same choice.
        if (StringUtil.sameStr("04", qrCodeType)) {
            //连续签章开关
            llContinuousPattern.setVisibility(View.VISIBLE);
            switchContinuousPattern.setChecked(SPUtils.getBoolean(CaSignV1Activity.this, "continuousSignature_switch", true));
            switchContinuousPattern.setOnCheckedChangeListener((buttonView, isChecked) -> {
                SPUtils.putBoolean(context, "continuousSignature_switch", isChecked);
                showToast(isChecked ? "您已开启连续签章模式" : "您已关闭连续签章模式");
            });
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        signPresenter = new CaSignPresenter(this, this);
    }

    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean availableCertListBean) {
        // Returns the list matching isPerson as given, with no filtering, and sets the
        // certificate-type label to match.
        List<CaBean> caBeans = isPerson ? availableCertListBean.personalCertList : availableCertListBean.orgAvailableCertList;
        if (isPerson) {
            certType.setText("个人证书");
        } else {
            certType.setText("单位证书");
        }
        return caBeans;
    }

    /**
     * For type "04" with flowType "03", cert info is registered first, and signing then follows
     * through the 302 and 305 responses. Other "04" flows sign the QR code's hash or message
     * straight away. Any other type holds a dim wake lock while polling; it is released on polling
     * give-up, on a failed certificate-info request, when the continuous dialog opens, or in
     * onDestroy.
     */
    @Override
    public void setToAppService(String id) {
        if (StringUtil.sameStr("04", qrCodeType)) {
            if (StringUtil.sameStr("03", certAdapter.getCaBean().flowType)) {
                showDialog("正在签章", false);
                CaBean caBean = certAdapter.getData().get(certAdapter.select);
                signPresenter.setSignCertInfo(SPUtils.getString(context, "sp_user_phone"), TId, signCert.getSerialNumber(),
                        platformCode, caOrgType, signCert.getCertEncode(), caBean.algorithmType, caBean.flowType);
            } else {
                signSeal(qrCodeBean.hashCode, qrCodeBean.message, false);
            }
        } else {
            // Acquired without a timeout, so it stays held until an explicit release.
            mWakeLock.acquire();
            showDialog("正在设置证书信息", true);
            CaBean caBean = certAdapter.getData().get(certAdapter.select);
            signPresenter.setSignCertInfo(SPUtils.getString(context, "sp_user_phone"), TId, signCert.getSerialNumber(),
                    platformCode, caOrgType, signCert.getCertEncode(), caBean.algorithmType, caBean.flowType);
        }
    }

    /**
     * Signs the hash when one is present, otherwise the message, and posts the signature on
     * success. isSeal marks the continuous-mode path; only then are failures also reported to the
     * server as an exit notice. The empty-result branch hides the dialog before returning, because
     * that return skips the final hintDialog.
     */
    private void signSeal(String hashCode, String message, boolean isSeal) {
        try {
            String signatureValue = getSignatureValue(hashCode, message);
            if (StringUtil.isEmpty(signatureValue)) {
                hintDialog();
                if (isSeal) mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败");
                showErrorTips("签名值生成失败", isSeal);
                return;
            } else {
                setSignInfo(signatureValue);
            }
        } catch (CodeException e) {
            e.printStackTrace();
            if (isSeal) mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败退出");
            showErrorTips("签名值生成失败", isSeal);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        } catch (Exception e) {
            if (isSeal) mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败退出");
            showErrorTips("签名值生成失败", isSeal);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        }
        // Reached after setSignInfo or after either catch block.
        hintDialog();
    }

    /**
     * Prefers the first argument, signed with signHashData, and falls back to the second, signed
     * with signMessage; an empty first and non-empty second take the message path. The chosen
     * Base64 string is stored in signOriVal, which setSignInfo later sends, so this must run
     * before setSignInfo. With both arguments empty it reports the exit notice and error itself
     * and returns null.
     */
    public String getSignatureValue(String signOriVal, String signOriVal1) throws CodeException {
        if (TextUtils.isEmpty(signOriVal) && TextUtils.isEmpty(signOriVal1)) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP未获取到签章信息退出");
            showErrorTips("签章失败，无签章信息", true);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return null;
        }
        CaBean caBean = certAdapter.getCaBean();
        String signatureValue;
        if (!TextUtils.isEmpty(signOriVal)) {
            this.signOriVal = signOriVal;
            // Invalid Base64 makes decode throw IllegalArgumentException, which reaches the
            // general catch in signSeal.
            byte[] oriVal = Base64.decode(signOriVal, Base64.NO_WRAP);
            signatureValue = mScap.signHashData(Utils.getMD5PinCode(context), oriVal,
                    caBean.hashType(), caBean.signType(), signCert);
        } else {
            this.signOriVal = signOriVal1;
            byte[] oriVal = Base64.decode(signOriVal1, Base64.NO_WRAP);
            signatureValue = mScap.signMessage(Utils.getMD5PinCode(context), oriVal,
                    caBean.hashType(), caBean.signType(), signCert);
        }
        // An empty value is only logged here; the caller decides how to report it.
        if (TextUtils.isEmpty(signatureValue)) {
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        }
        return signatureValue;
    }

    /**
     * Sends the signature with the certificate, its algorithm label and the original value from
     * signOriVal. The label is SM2 for SM2 certificates and RSA for any other type, and orgId is
     * sent as an empty string for personal certificates.
     */
    private void setSignInfo(String signatureValue) {
        signPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"),
                signCert.getSerialNumber(), signOriVal, signatureValue, signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                TId, platformCode, (isPerson ? "" : orgId), userId, caOrgType,
                qrCodeType, certAdapter.getCaType(), sealImageType, certAdapter.getCaBean().algorithmType, roamCertType, null);
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object requestResult) {
        super.httpRequestSucceed(requestCode, requestResult);
        // For type "12", a successful signature at once asks for the next hash and starts the
        // exit-notice poll. Otherwise, with a known sealBelong and the switch on, the org
        // settings, certificate and roam type go to ScanSignatureActivity.
        if (requestCode == 301) {
            if ("12".equals(qrCodeType)) {
                showToast("签章成功");
                appGetSignHashFromAppServer();
                continuousSignExitStatus();
            } else {
                showToast(R.string.successful_operation);
                if (StringUtil.isEmpty(qrCodeBean.sealBelong)) {
                    mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP未获取到签章信息退出");
                    showErrorTips("无法进入连续签章模式，您可稍后再试", true);
                } else if (switchContinuousPattern.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_object", new SignPageSettingData(caOrgType, orgId, orgName,
                            qrCodeBean.sealBelong, platformCode, qrCodeBean.userType, certAdapter.getAdapterCaTypeListBean()));
                    bundle.putParcelable("bundle_object1", signCert);
                    bundle.putString("bundle_roam_cert_type", roamCertType);
                    gotoActivity(ScanSignatureActivity.class, true, bundle);
                } else {
                    succeedToastBack();
                }
            }
        } else if (requestCode == 302) {
            // For type "12", the continuous dialog is shown and the first hash is fetched;
            // otherwise the hash for the current TId is requested.
            if ("12".equals(qrCodeType)) {
                showContinuousSignDialog();
                appGetSignHashFromAppServer();
            } else {
                showDialog("正在获取签名信息", true);
                signPresenter.getSignHashInfo(TId);
            }
        } else if (requestCode == 305) {
            // Resetting on success means a later failure starts a fresh 300-attempt window.
            fail = 0;
            hintDialog();
            SignHashBean signHashBean = (SignHashBean) requestResult;
            signSeal(signHashBean.getHashCode(), signHashBean.getMessage(), false);
        } else if (requestCode == 303) {
            getSignFail = 0;
            continuousSignBean = (ContinuousSignBean) requestResult;
            // Each continuous hash carries its own TId, which replaces the current one, so later
            // exit notices refer to the latest transaction.
            TId = continuousSignBean.getTId();
            if (loadDialog != null) loadDialog.setContent("正在签章...");
            signSeal(continuousSignBean.getHashCode(), continuousSignBean.getMessage(), true);
        } else if (requestCode == 306) {
            // A 306 success stops the continuous loop with an error; a 306 failure keeps polling
            // instead.
            getSignFail = 0;
            showErrorTips("交易平台已关闭连续签章模式", true);
        } else if (requestCode == 304) {
            succeedToastBack(false);
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        // Registration failed, so the wake lock is dropped and no polling starts.
        if (requestCode == 302) {
            if (mWakeLock.isHeld()) mWakeLock.release();
            showErrorTips(errorMsg, false);
        } else if (requestCode == 305) {
            getSignHashInfo();
        } else if (requestCode == 303) {
            appGetSignHashFromAppServerError();
        } else if (requestCode == 306) {
            // A failed exit-notice check is queued again every 30 s with no limit, so the poll
            // lasts until a success or onDestroy.
            appGetExitNoticeFromAppServer();
        } else if (requestCode == 304) {
            // A 304 ends the screen the same way whether it succeeds or fails.
            succeedToastBack(false);
        } else {
            super.httpRequestError(requestCode, errorMsg);
        }
    }

    private void continuousSignExitStatus() {
        signPresenter.appGetExitNoticeFromAppServer(PId);
    }

    private void appGetSignHashFromAppServerError() {
        if (handler == null) handler = new Handler();
        // After 300 consecutive failures, about 20 minutes at 4 s each, polling stops and the user
        // chooses. Retry resets the count and fetches again; exit dismisses the continuous dialog
        // and sends an exit notice with the current PId and TId.
        if (getSignFail >= 300) {
            new GXAlertDialog.Builder(context)
                    .setTitle("未获取到签章信息")
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getSignFail = 0;
                            appGetSignHashFromAppServer();
                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (loadDialog != null) loadDialog.dismiss();
                            signPresenter.setExitNoticeToAppServer(PId, "00", platformCode, "12", TId);
                        }
                    }).show();
        } else {
            getSignFail += 1;
            runnable = this::appGetSignHashFromAppServer;
            handler.postDelayed(runnable, 4000);
        }
    }

    private void appGetExitNoticeFromAppServer() {
        if (handler == null) handler = new Handler();
        runnable = this::continuousSignExitStatus;
        handler.postDelayed(runnable, 30 * 1000);
    }

    private void getSignHashInfo() {
        if (handler == null) handler = new Handler();
        // After 300 retries the wait gives up: the wake lock and dialog are released, and fail is
        // reset so a later attempt starts again at zero.
        if (fail >= 300) {
            if (mWakeLock.isHeld()) mWakeLock.release();
            hintDialog();
            showErrorTips("获取签名信息失败", false);
            fail = 0;
        } else {
            fail += 1;
            // The progress dialog is shown again before each retried request.
            runnable = () -> {
                showDialog("正在获取签名信息", false);
                signPresenter.getSignHashInfo(TId);
            };
            handler.postDelayed(runnable, 4000);
        }
    }

    private void appGetSignHashFromAppServer() {
        // loadDialog exists only after showContinuousSignDialog has run, so before that the text
        // update is skipped.
        if (loadDialog != null) loadDialog.setContent("正在获取签名信息..");
        signPresenter.appGetSignHashFromAppServer(PId);
    }

    /**
     * Releases the wake lock before building the continuous-mode dialog. Its exit button asks for
     * confirmation, and confirming shows a progress dialog and sends an exit notice for the
     * current PId and TId.
     */
    private void showContinuousSignDialog() {
        if (mWakeLock.isHeld()) mWakeLock.release();
        loadDialog = new LoadDialog(CaSignV1Activity.this) {
            @Override
            public void exitClick() {
                super.exitClick();
                new GXAlertDialog.Builder(CaSignV1Activity.this.context)
                        .setTitle("是否退出连续签章")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CaSignV1Activity.this.showDialog("正在退出连续签章模式", true);
                                signPresenter.setExitNoticeToAppServer(PId, "00", platformCode, "12", TId);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }

        };
        loadDialog.initDialog("连续签章", "正在获取签名信息..", "退出连续签章");
        loadDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleans up what the polling loops may have left: the wake lock, every queued callback on
        // the shared handler and a still-visible continuous dialog.
        if (mWakeLock.isHeld()) mWakeLock.release();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    /**
     * The license callbacks do nothing in this screen, and getSignValue returns an empty string.
     */
    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {
    }

    @Override
    public String getSignValue() {
        return "";
    }

    @Override
    public void showAuthorizationStatus(String status) {
    }

    @Override
    public void showLicenseResult(LicenseResultBean resultBean) {
    }
}
