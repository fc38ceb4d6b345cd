/*
 * Drives the signing screen opened from a scanned QR code: the user picks a certificate, the app
 * signs a server-supplied hash or message with it, and the signature is posted back to the server.
 * Inherited fields (qrCodeBean, qrCodeType, TId, signCert, certAdapter, mScap) carry the scan and
 * certificate state between steps. Each presenter reply arrives in httpRequestSucceed or
 * httpRequestError, keyed by a request code that picks the next step. Type "04" can continue into
 * ScanSignatureActivity when the continuous-pattern switch is on. Type "12" loops: fetch a hash by
 * PId, sign it, post it, fetch the next, until the user or platform exits.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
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

/**
 * 签名页面
 */
@Route(path = "/zzhl/CaSignActivity")
public class CaSignActivity extends BaseSelectCaActivity implements LicenseContract.IView {

    /**
     * Presenter for the signing-specific requests; mPresenter from the base class sends the exit
     * notices.
     */
    private CaSignPresenter signPresenter;

    /**
     * Only shown for qrCodeType "04"; its checked state decides whether a 301 success moves on to
     * ScanSignatureActivity.
     */
    Switch switchContinuousPattern;
    LinearLayout llContinuousPattern;

    //Handle
    private Handler handler;
    /**
     * Holds only the last posted retry task; onDestroy also clears the whole handler queue, so
     * earlier tasks are dropped too.
     */
    private Runnable runnable;

    /**
     * Read from the scanned QR data in initView and passed through to the server with each
     * signature.
     */
    private String sealImageType;

    /**
     * Retries of the one-off sign-hash fetch; reset to 0 on a 305 success or once the 300-retry
     * limit is reached.
     */
    private int fail;
    /**
     * Retries of the continuous-sign hash fetch; with a 4000 ms delay, 300 retries cover about 20
     * minutes before the user is asked to retry or exit.
     */
    private int getSignFail;
    /**
     * Progress dialog for the "12" loop; created in showContinuousSignDialog, so it stays null in
     * other flows and callers check it first.
     */
    private LoadDialog loadDialog;
    /**
     * Keeps the screen on while the one-off flow waits for the server; not reference counted, so a
     * single release frees it however many times it was acquired.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Latest hash and transaction from the continuous-sign server; its TId replaces the current
     * one before signing.
     */
    private ContinuousSignBean continuousSignBean;

    /**
     * Identifier from the QR data that the "12" flow uses to poll for hashes and exit notices.
     */
    private String PId;

    @Override
    protected void initView() {
        super.initView();
        switchContinuousPattern = findViewById(R.id.switch_continuous_pattern);
        llContinuousPattern = findViewById(R.id.ll_continuous_pattern);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
        mWakeLock.setReferenceCounted(false);
        sealImageType = qrCodeBean.sealImageType;
        PId = qrCodeBean.PId;
        // Only "04" scans show the continuous-pattern switch; its saved state defaults to on when
        // nothing is stored yet.
        if (StringUtil.sameStr("04", qrCodeType)) {
            llContinuousPattern.setVisibility(View.VISIBLE);
            switchContinuousPattern.setChecked(SPUtils.getBoolean(this, "continuousSignature_switch", true));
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

    /**
     * 按个人/单位筛选证书列表
     */
    @Override
    public List<CaBean> screeningOfCertificate(AvailableCertListBean availableCertListBean) {
        // isPerson picks the personal list or the organisation list, and the label below is set to
        // match.
        List<CaBean> mCertList = isPerson ? availableCertListBean.personalCertList : availableCertListBean.orgAvailableCertList;
        if (isPerson) {
            certType.setText("个人证书");
        } else {
            certType.setText("单位证书");
        }
        return mCertList;
    }

    @Override //调用签名
    public void setToAppService(String serialNumber) {

        // Type "04" with flowType "03" first registers the certificate with the server, like other
        // types; any other "04" certificate is signed directly with the hash or message already in
        // the QR data.
        if (StringUtil.sameStr("04", qrCodeType)) {
            if (StringUtil.sameStr("03", certAdapter.getCaBean().flowType)) {
                showDialog("正在签章", false);
                CaBean certInfo = certAdapter.getData().get(certAdapter.select);
                signPresenter.setSignCertInfo(SPUtils.getString(context, "sp_user_phone"), TId, signCert.getSerialNumber(), platformCode, caOrgType, signCert.getCertEncode(), certInfo.algorithmType, certInfo.flowType);
            } else {
                signSeal(qrCodeBean.hashCode, qrCodeBean.message, false);
            }
        } else {
            // The wake lock is taken only here, in the non-"04" path that waits through server
            // polling.
            mWakeLock.acquire();
            showDialog("正在设置证书信息", true);
            CaBean certInfo = certAdapter.getData().get(certAdapter.select);
            signPresenter.setSignCertInfo(SPUtils.getString(context, "sp_user_phone"), TId, signCert.getSerialNumber(), platformCode, caOrgType, signCert.getCertEncode(), certInfo.algorithmType, certInfo.flowType);
        }
    }

    /**
     * On success the signature goes to setSignInfo; an empty value or any exception ends in error
     * tips instead, and only continuous signing (isContinuousSign) also tells the server the app
     * is quitting. The progress dialog is hidden on every path.
     */
    private void signSeal(String hashCode, String message, boolean isContinuousSign) {
        try {
            String signValue = getSignatureValue(hashCode, message);
            if (StringUtil.isEmpty(signValue)) {
                hintDialog();
                if (isContinuousSign) {
                    mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败");
                }
                showErrorTips("签名值生成失败", isContinuousSign);
                return;
            }
            setSignInfo(signValue);
        } catch (CodeException e) {
            e.printStackTrace();
            if (isContinuousSign) {
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败退出");
            }
            showErrorTips("签名值生成失败", isContinuousSign);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        } catch (Exception e) {
            if (isContinuousSign) {
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签名值生成失败退出");
            }
            showErrorTips("签名值生成失败", isContinuousSign);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        }
        hintDialog();
    }

    /**
     * The hash wins when both inputs are present: hashCode goes to signHashData, otherwise message
     * goes to signMessage. Both are Base64-decoded without line wrapping and signed with the
     * PIN-derived MD5 and the certificate's hash and sign types. The chosen input is kept in
     * signOriVal so setSignInfo can send it with the signature.
     */
    public String getSignatureValue(String hashCode, String message) throws CodeException {
        String signValue;
        // With neither input the server is told the app is quitting and null is returned. The
        // caller then treats it as an empty signature.
        if (TextUtils.isEmpty(hashCode) && TextUtils.isEmpty(message)) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP未获取到签章信息退出");
            showErrorTips("签章失败，无签章信息", true);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return null;
        }

        CaBean certInfo = certAdapter.getCaBean();
        if (!TextUtils.isEmpty(hashCode)) {
            signOriVal = hashCode;
            byte[] bits = Base64.decode(hashCode, Base64.NO_WRAP);
            signValue = mScap.signHashData(Utils.getMD5PinCode(context), bits, certInfo.hashType(), certInfo.signType(), signCert);
        } else {
            signOriVal = message;
            byte[] bits = Base64.decode(message, Base64.NO_WRAP);
            signValue = mScap.signMessage(Utils.getMD5PinCode(context), bits, certInfo.hashType(), certInfo.signType(), signCert);
        }
        if (TextUtils.isEmpty(signValue)) {
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
        }
        return signValue;
    }

    /**
     * Sends the signature, the signed original (signOriVal) and the certificate. The algorithm is
     * "SM2" only for an SM2 certificate and "RSA" for any other type; orgId is sent as "" for
     * personal certificates.
     */
    private void setSignInfo(String signValue) {
        signPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"),
                signCert.getSerialNumber(), signOriVal, signValue, signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA", TId,
                platformCode, isPerson ? "" : orgId, userId, caOrgType, qrCodeType, certAdapter.getCaType(), sealImageType,
                certAdapter.getCaBean().algorithmType, roamCertType, null);
    }

    /**
     * Request codes route each reply: 301 means the signature was accepted; 302 triggers the hash
     * fetch; 305 carries a SignHashBean; 303 carries a ContinuousSignBean; a 306 success means the
     * platform ended continuous signing; 304 closes the page.
     */
    @Override
    public void httpRequestSucceed(int see, Object s) {
        super.httpRequestSucceed(see, s);
        if (see == 301) {
            // For "12", each accepted signature immediately asks for the next hash and re-checks
            // the platform's exit status.
            if ("12".equals(qrCodeType)) {
                showToast("签章成功");
                appGetSignHashFromAppServer();
                continuousSignExitStatus();
            } else {
                showToast(R.string.successful_operation);
                boolean isContinuousPattern = switchContinuousPattern.isChecked();
                if (isContinuousPattern) {
                    // Continuous mode needs sealBelong to set up ScanSignatureActivity; without it
                    // the server is told the app is quitting instead.
                    if (StringUtil.isEmpty(qrCodeBean.sealBelong)) {
                        mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP未获取到签章信息退出");
                        showErrorTips("无法进入连续签章模式，您可稍后再试", true);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_object", new SignPageSettingData(caOrgType, orgId, orgName, qrCodeBean.sealBelong, platformCode, qrCodeBean.userType, certAdapter.getAdapterCaTypeListBean()));
                    bundle.putParcelable("bundle_object1", signCert);
                    bundle.putString("bundle_roam_cert_type", roamCertType);
                    gotoActivity(ScanSignatureActivity.class, true, bundle);
                } else {
                    succeedToastBack();
                }
            }
        } else if (see == 302) {
            // For "12", the loop dialog is opened before the first hash request so its progress
            // text can be updated.
            if ("12".equals(qrCodeType)) {
                showContinuousSignDialog();
                appGetSignHashFromAppServer();
            } else {
                showDialog("正在获取签名信息", true);
                signPresenter.getSignHashInfo(TId);
            }
        } else if (see == 305) {
            fail = 0;
            hintDialog();
            // A fetched hash is signed at once as a one-off signature, not a continuous one.
            SignHashBean signHashBean = (SignHashBean) s;
            signSeal(signHashBean.getHashCode(), signHashBean.getMessage(), false);
        } else if (see == 303) {
            getSignFail = 0;
            continuousSignBean = (ContinuousSignBean) s;
            // Each continuous hash brings its own transaction id, which later requests and the
            // exit notice then use.
            TId = continuousSignBean.getTId();
            if (loadDialog != null)
                loadDialog.setContent("正在签章...");
            signSeal(continuousSignBean.getHashCode(), continuousSignBean.getMessage(), true);
        } else if (see == 306) {
            getSignFail = 0;
            showErrorTips("交易平台已关闭连续签章模式", true);
        } else if (see == 304) {
            succeedToastBack(false);
        }
    }

    @Override
    public void httpRequestError(int see, String error) {
        // Failed replies schedule retries: 305 retries the hash fetch, 303 the continuous hash
        // fetch, and 306 the exit-status check. Only codes without their own branch go to the base
        // class.
        if (see == 302) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            showErrorTips(error, false);
        } else if (see == 305) {
            getSignHashInfo();
        } else if (see == 303) {
            appGetSignHashFromAppServerError();
        } else if (see == 306) {
            appGetExitNoticeFromAppServer();
        } else if (see == 304) {
            succeedToastBack(false);
        } else {
            super.httpRequestError(see, error);
        }
    }

    /**
     * Queries whether the platform has ended continuous signing for PId; a failed reply comes back
     * as 306 and schedules another query.
     */
    private void continuousSignExitStatus() {
        signPresenter.appGetExitNoticeFromAppServer(PId);
    }

    private void appGetSignHashFromAppServerError() {
        if (handler == null)
            handler = new Handler();
        // After 300 failed fetches polling stops and the user chooses: retry resets the counter,
        // exit sends exit code "00" for type "12" with the current TId.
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
                            if (loadDialog != null)
                                loadDialog.dismiss();
                            signPresenter.setExitNoticeToAppServer(PId, "00", platformCode, "12", TId);
                        }
                    })
                    .show();
            return;
        }
        getSignFail++;
        runnable = this::appGetSignHashFromAppServer;
        handler.postDelayed(runnable, 4000);
    }

    /**
     * Re-checks the exit status every 30000 ms after a failure, with no retry limit.
     */
    private void appGetExitNoticeFromAppServer() {
        if (handler == null)
            handler = new Handler();
        runnable = this::continuousSignExitStatus;
        handler.postDelayed(runnable, 30000);
    }

    private void getSignHashInfo() {
        if (handler == null)
            handler = new Handler();
        // After 300 retries at 4000 ms, about 20 minutes, the wake lock is freed and the counter
        // reset so a later attempt starts fresh.
        if (fail >= 300) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            hintDialog();
            showErrorTips("获取签名信息失败", false);
            fail = 0;
            return;
        }
        fail++;
        runnable = () -> {
            showDialog("正在获取签名信息", false);
            signPresenter.getSignHashInfo(TId);
        };
        handler.postDelayed(runnable, 4000);
    }

    private void appGetSignHashFromAppServer() {
        if (loadDialog != null)
            loadDialog.setContent("正在获取签名信息..");
        signPresenter.appGetSignHashFromAppServer(PId);
    }

    /**
     * The loop may run indefinitely, so the screen wake lock is dropped here. The dialog's exit
     * button asks for confirmation before sending the same exit notice as the retry dialog.
     */
    private void showContinuousSignDialog() {
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        loadDialog = new LoadDialog(this) {
            @Override
            public void exitClick() {
                super.exitClick();
                new GXAlertDialog.Builder(CaSignActivity.this.context)
                        .setTitle("是否退出连续签章")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CaSignActivity.this.showDialog("正在退出连续签章模式", true);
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
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // removeCallbacks alone would drop only the last retry task;
        // removeCallbacksAndMessages(null) clears every pending post so no retry fires after the
        // activity is gone.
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
     * Required by LicenseContract.IView; this screen needs no license handling, so this and the
     * next three methods do nothing or return an empty value.
     */
    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean result) {
    }

    @Override
    public String getSignValue() {
        return "";
    }

    @Override
    public void showAuthorizationStatus(String orgsByTypeResultBeanListBeans) {

    }

    @Override
    public void showLicenseResult(LicenseResultBean licenseResultBean) {

    }
}
