/*
 * Runs a scan-to-sign flow: it signs data the app server returns with the selected certificate,
 * then sends the signatures back. After setToAppService binds the certificate details,
 * httpRequestSucceed moves the flow on by integer tag. On 401 it starts fetching sign data and
 * checking for an exit notice. On 402 it signs each entry through mScap and submits the result. On
 * 403 it either fetches the next batch in continuous mode or finishes. Failed fetches and exit
 * checks are retried through one shared Handler, a LoadDialog shows progress and offers exit, and
 * onDestroy clears the screen-on flag and any pending retries.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.GsonUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.ca.CaNoIdentityPresenter;
import com.torsalin.chinabidding.view.dialog.LoadDialog;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/CaNoIdentitySignActivity")

public class CaNoIdentitySignActivity extends BaseSelectCaActivity {

    /**
     * Sends every request of the flow; the activity handles the replies by tag in
     * httpRequestSucceed and httpRequestError.
     */
    private CaNoIdentityPresenter caNoIdentityPresenter;
    Switch switchContinuousPattern;
    LinearLayout llContinuousPattern;
    /**
     * Set from each 402 response; when true, a 403 starts another fetch instead of closing the
     * flow.
     */
    public boolean isSignContinued;
    /**
     * Created on first use and shared by both retry loops, the 4 s sign-data retry and the 30 s
     * exit-notice check.
     */
    private Handler handler;
    /**
     * Counts consecutive failed sign-data fetches; reset to 0 by a successful 402 and after the
     * 300-retry limit is hit.
     */
    private int fail;
    /**
     * Holds only the most recently posted task, which is why onDestroy also clears all messages on
     * the handler.
     */
    private Runnable runnable;
    /**
     * Copied from qrCodeBean once, then used for every fetch and exit-notice call.
     */
    private String PId;
    private String sealImageType;
    /**
     * Sent as "01" when true and "02" when false.
     */
    private boolean certBelongType;
    private LoadDialog loadDialog;

    @Override
    protected void initView() {
        super.initView();
        switchContinuousPattern = findViewById(R.id.switch_continuous_pattern);
        llContinuousPattern = findViewById(R.id.ll_continuous_pattern);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // qrCodeBean and bundle must already be set when super.initView returns, or these reads
        // throw.
        sealImageType = qrCodeBean.sealImageType;
        PId = qrCodeBean.PId;
        certBelongType = bundle.getBoolean("loginUserType");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caNoIdentityPresenter = new CaNoIdentityPresenter(this, this);
    }

    @Override
    public void setToAppService(String qrCodeSignValue) {
        // Shows the dialog first so the progress text below has a visible window.
        showContinuousSignDialog();
        setLoadDialogContent("正在设置身份信息以及证书信息");
        CaBean caBean = certAdapter.getCaBean();
        // Key type is sent as "SM2" for SM2 certificates and "RSA" for any other type;
        // certBelongType picks the owner code "01" or "02".
        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(qrCodeBean.PId, qrCodeBean.TId, signOriVal,
                "", platformCode, "", qrCodeBean.unifiedTransactionCode, signCert.getSerialNumber(), orgId, signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                certAdapter.getCaBean().algorithmType, qrCodeBean.platformUserId, qrCodeBean.platformOrgCode, certBelongType ? "01" : "02", caBean.flowType,
                caOrgType);
    }

    @Override
    public void httpRequestSucceed(int tag, Object object) {
        super.httpRequestSucceed(tag, object);
        if (tag == 401) {
            // Keeps the screen on during what may be a long wait; the flag is cleared when retries
            // run out or in onDestroy.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕长亮
            appGetSignHashListFromAppServer();
            // The exit-notice check starts alongside the first fetch, so the platform can end the
            // session while the app waits for data.
            continuousSignExitStatus();
        } else if (tag == 402) {
            CaNoIdentityBean caNoIdentityBean = (CaNoIdentityBean) object;
            // An empty result means setSignList already reported the failure (no hash or message
            // entries, or a signature could not be produced) and showed an error, so nothing is
            // submitted.
            String signValue = setSignList(caNoIdentityBean);
            if (StringUtils.isEmpty(signValue)) { //没有数据直接返回
                return;
            }
            // Read before submitting, so the later 403 reply knows whether to loop.
            isSignContinued = caNoIdentityBean.getSignContinued();
            // A successful fetch resets the counter, so the 300 limit applies only to consecutive
            // failures.
            fail = 0;
            setLoadDialogContent("正在签章");
            caNoIdentityPresenter.appSetSignInfoListToAppServer(caNoIdentityBean.PId, caNoIdentityBean.TId, signValue, platformCode, caNoIdentityBean.unifiedTransactionCode, signCert.getSerialNumber(),
                    orgId, signCert.getCertEncode(), signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA", certAdapter.getCaBean().algorithmType, caOrgType,
                    certAdapter.getCaType(), caNoIdentityBean.sealImageType, roamCertType);
        } else if (tag == 403) {
            // Continuous mode: the dialog is shown again and the next batch is requested.
            if (isSignContinued) {
                showContinuousSignDialog();
                setLoadDialogContent("正在获取签名信息..");
                appGetSignHashListFromAppServer();
            } else {
                showToast(R.string.successful_operation);
                succeedToastBack();
            }
        } else if (406 == tag) {
            getExitNoticeResult((SignExitNoticeBean) object);
        } else if (tag == 307) {
            // Opens the WeChat mini-program page with the response's string form; refresh handles
            // the event that comes back.
            WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/scanseal/scanseal", object.toString());
        }
    }

    private void getExitNoticeResult(SignExitNoticeBean signExitNoticeBean) {
        // Notice type "02" shows the recharge dialog with the server's message; any other type
        // shows the fixed exit text.
        if ("02".equals(signExitNoticeBean.getNoticeType())) {
            showRechargeDialog(signExitNoticeBean.getMsg(), true);
        } else {
            showErrorTips("交易平台已退出签章模式", true);
        }
    }

    @Override
    public void httpRequestError(int tag, String msg) {
        // A failed sign-data fetch is retried later rather than reported, and a failed exit check
        // is rescheduled in 30 s; a successful exit notice is not polled again.
        if (tag == 402) {
            getSignHashInfo();
        } else if (tag == 406) {//30秒后再调一次
            appGetExitNoticeFromAppServer();
        } else {
            super.httpRequestError(tag, msg);
        }
    }

    /**
     * 设置签名集合
     */
    public String setSignList(CaNoIdentityBean caNoIdentityBean) {
        setLoadDialogContent("正在签章");
        String signValue = "";
        List<CaNoIdentityBean.SignInfoListBean> hashCodeList = caNoIdentityBean.getHashCodeList();
        List<CaNoIdentityBean.SignInfoListBean> messageList = caNoIdentityBean.getMessageList();
        // Both lists null or empty: the exit notice is sent, the error is shown, and "" is
        // returned so the caller submits nothing.
        if ((hashCodeList == null || hashCodeList.size() <= 0) && (messageList == null || messageList.size() <= 0)) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签章失败，无签章信息");
            showErrorTips("签章失败，无签章信息", true);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return signValue;
        }
        CaBean caBean = certAdapter.getCaBean();
        // The hash list wins: message entries are signed with signMessage only when no hash
        // entries exist.
        if (null != hashCodeList && hashCodeList.size() > 0) {
            for (CaNoIdentityBean.SignInfoListBean signInfoListBean : hashCodeList) {
                String signatureValue;
                try {
                    // Each original value is Base64-decoded without line wrapping, signed with the
                    // PIN from Utils.getMD5PinCode, and the signature is written into the same
                    // bean. Two hash entries therefore serialize to a JSON array of both, each
                    // with its signatureValue.
                    signatureValue = mScap.signHashData(
                            Utils.getMD5PinCode(context),
                            Base64.decode(signInfoListBean.getSignOrigVal(), Base64.NO_WRAP),
                            caBean.hashType(),
                            caBean.signType(),
                            signCert);
                } catch (CodeException exception) {
                    UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                    mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签章失败，证书签名值获取失败");
                    showErrorTips("签章失败，证书签名值获取失败", true);
                    // The first failure aborts the whole batch; signatures already made are
                    // dropped because "" is returned.
                    return "";
                }
                signInfoListBean.setSignatureValue(signatureValue);
            }
            signValue = GsonUtils.toJson(hashCodeList);
        } else {
            for (CaNoIdentityBean.SignInfoListBean signInfoListBean : messageList) {
                String signatureValue;
                try {
                    signatureValue = mScap.signMessage(
                            Utils.getMD5PinCode(context),
                            Base64.decode(signInfoListBean.getSignOrigVal(), Base64.NO_WRAP),
                            caBean.hashType(),
                            caBean.signType(),
                            signCert);
                } catch (CodeException exception) {
                    UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                    mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签章失败，证书签名值获取失败");
                    showErrorTips("签章失败，证书签名值获取失败", true);
                    return "";
                }
                signInfoListBean.setSignatureValue(signatureValue);
            }
            signValue = GsonUtils.toJson(messageList);
        }
        return signValue;
    }

    @Override
    public String getSignValue() {
        // Returns empty because the signatures here are produced per entry in setSignList.
        return "";
    }

    /**
     * 获取待签名信息
     */
    public void appGetSignHashListFromAppServer() {
        // Guards against requests that arrive after the activity has finished.
        if (isDestroyed()) {
            return;
        }
        setLoadDialogContent("正在获取签名信息");
        caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
    }

    /**
     * 获取交易平台退出签章通知
     */
    private void continuousSignExitStatus() {
        if (isDestroyed()) {
            return;
        }
        caNoIdentityPresenter.appGetExitNoticeFromAppServer(PId);
    }

    /**
     * 30s后再取一次状态
     */
    private void appGetExitNoticeFromAppServer() {
        if (handler == null) {
            handler = new Handler();
        }
        // Replaces the stored runnable each time, so only the newest check can be removed by
        // reference.
        runnable = () -> continuousSignExitStatus();
        handler.postDelayed(runnable, 30000);
    }


    private void getSignHashInfo() {//获取失败时每隔四秒再取一次，最多300次
        if (handler == null) {
            handler = new Handler();
        }
        // With a 4000 ms delay, 300 retries give up after about 1200 s, roughly 20 minutes.
        if (fail >= 300) { //重试次数用尽后提示结束
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            hintDialog();
            showErrorTips("获取签名信息失败", false);
            fail = 0;
            return;
        }
        // Incremented before posting: when fail reaches 300 that retry still runs, and the next
        // failure hits the limit.
        fail++;
        runnable = () -> {
            // Checked again because the task runs 4 s later and the activity may be gone by then.
            if (isDestroyed())
                return;
            setLoadDialogContent("正在获取签名信息");
            caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
        };
        handler.postDelayed(runnable, 4000);
    }

    private void showContinuousSignDialog() {
        if (loadDialog == null) {
            // Subclassed so the exit button asks for confirmation before leaving the signing flow.
            loadDialog = new LoadDialog(this) {
                @Override
                public void exitClick() {
                    super.exitClick();
                    new GXAlertDialog.Builder(CaNoIdentitySignActivity.this.context)
                            .setTitle("是否退出扫码签章")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tells the server about the exit with codes "00" and "12"
                                    // before finishing; onDestroy then cancels pending retries.
                                    caNoIdentityPresenter.setExitNoticeToAppServer(PId, "00", platformCode, "12", TId);
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            };
            // Initialised only once; later calls just show the existing dialog again.
            loadDialog.initDialog("扫码签章", "正在获取签名信息..", "退出签章");
        }
        loadDialog.show();
    }

    private void setLoadDialogContent(String content) {
        // Creates and shows the dialog when missing, so setContent never runs on null.
        if (loadDialog == null) {
            showContinuousSignDialog();
        }
        loadDialog.setContent(content);
    }

    @Override
    public void submit(View view) {
        // When the license row is visible, a license signature is requested instead of the normal
        // submit.
        if (rlLicense.getVisibility() == View.VISIBLE){
            caNoIdentityPresenter.getLicenseSignature(qrCodeBean.TId,qrCodeBean.PId,isPerson?"01":"02",orgId,orgName,platformCode,telephoneNum,orgCode);
        }else {
            super.submit(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Ignores events unless the tag equals this class name, the same name passed to
        // intentWeChatMini for tag 307.
        if (!this.getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            return;
        }
        IntentJumpUtil.getInstance().backToHomePage(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            // Removes pending retries so no request fires after destruction; clearing all messages
            // also covers runnables replaced earlier.
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            // Dismissed to avoid leaking the dialog window; set to null so a later call would
            // build a new one.
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
