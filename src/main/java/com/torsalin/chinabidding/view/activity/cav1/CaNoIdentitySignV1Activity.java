/*
 * Runs the signing loop for a scanned code without identity checks. setToAppService opens a
 * progress dialog and sends binding and certificate data. Responses then arrive in
 * httpRequestSucceed and httpRequestError by request tag: a 401 success starts fetching a batch of
 * values to sign, a 402 success signs the batch in setSignList and uploads it, and a 403 success
 * either fetches the next batch or ends. Failed fetches are retried every 4 seconds. Failed
 * exit-notice polls are retried every 30 seconds. Both retry paths share one Handler and one
 * runnable field, which onDestroy clears.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.GsonUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.ca.CaNoIdentityPresenter;
import com.torsalin.chinabidding.view.dialog.LoadDialog;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

@Route(path = "/zzhl/CaNoIdentitySignV1Activity")
public class CaNoIdentitySignV1Activity extends BaseSelectCaV1Activity {
    LinearLayout llContinuousPattern;
    Switch switchContinuousPattern;
    private CaNoIdentityPresenter caNoIdentityPresenter;
    private String sealImageType;
    /**
     * Copied from qrCodeBean in initView. It is the key for batch fetches, exit-notice polls and
     * the exit notice sent from the dialog.
     */
    private String PId;
    /**
     * Taken from each 402 response. When the 403 success arrives, it decides whether another batch
     * is fetched or the activity finishes.
     */
    public boolean isSignContinued;
    /**
     * Read from the bundle key "loginUserType". It is sent as "01" when true and "02" when false.
     */
    private boolean certBelongType;
    private LoadDialog loadDialog;
    /**
     * Counts consecutive failed batch fetches. It is reset to 0 on a 402 success and after the
     * limit of 300 is hit.
     */
    private int fail;
    /**
     * Holds whichever retry was posted last, because both pollers overwrite it. onDestroy
     * therefore also clears every queued message, not only this one.
     */
    private Runnable runnable;

    @Override
    protected void initView() {
        super.initView();
        switchContinuousPattern = findViewById(R.id.switch_continuous_pattern);
        llContinuousPattern = findViewById(R.id.ll_continuous_pattern);
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // These reads depend on super.initView() having already filled qrCodeBean and bundle.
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
    public void setToAppService(String certType) {
        // The dialog opens before the binding call. Its exit button is the user's only way out of
        // the loop that follows.
        showContinuousSignDialog();
        setLoadDialogContent("正在设置身份信息以及证书信息");
        CaBean certAdapterCaBean = certAdapter.getCaBean();
        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(
                qrCodeBean.PId,
                qrCodeBean.TId,
                signOriVal,
                "",
                platformCode,
                "",
                qrCodeBean.unifiedTransactionCode,
                signCert.getSerialNumber(),
                orgId,
                signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
        certAdapter.getCaBean().algorithmType,
               qrCodeBean.platformUserId,
                qrCodeBean.platformOrgCode,
                certBelongType ? "01":"02",
                certAdapterCaBean.flowType,
                caOrgType);
    }

    @Override
    public void httpRequestSucceed(int requestTag, Object object) {
        super.httpRequestSucceed(requestTag, object);

        // Tag 401 success: both the batch fetch and the exit-status poll start here, side by side.
        if (requestTag == 401) {
            // Keeps the screen on while batches are polled. The flag is cleared on destroy or
            // after 300 fetch failures.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            appGetSignHashListFromAppServer();
            continuousSignExitStatus();
        } else if (requestTag == 402) {
            CaNoIdentityBean bean = (CaNoIdentityBean) object;
            String signList = setSignList(bean);
            // An empty result means setSignList has already shown the error and sent the exit
            // notice, so nothing is uploaded.
            if (StringUtils.isEmpty(signList)) return;
            isSignContinued = bean.getSignContinued();
            fail = 0;
            //设置签章信息
            setLoadDialogContent("正在签章");
            caNoIdentityPresenter.appSetSignInfoListToAppServer(
                    bean.PId,
                    bean.TId,
                    signList,
                    platformCode,
                    bean.unifiedTransactionCode,
                    signCert.getSerialNumber(),
                    orgId,
                    signCert.getCertEncode(),
                    signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                    certAdapter.getCaBean().algorithmType,
                    caOrgType,
                    certAdapter.getCaType(), bean.sealImageType, roamCertType);

        } else if (requestTag == 403) {
            // Tag 403 success: the continuation flag from the last batch chooses between another
            // fetch and finishing with a success toast.
            if (isSignContinued) {
                showContinuousSignDialog();
                setLoadDialogContent("正在获取签名信息..");
                appGetSignHashListFromAppServer();
            } else {
                showToast(R.string.successful_operation);
                succeedToastBack();
            }
        } else if (requestTag == 406) {
            getExitNoticeResult((SignExitNoticeBean) object);
        }

    }

    private void getExitNoticeResult(SignExitNoticeBean object) {
        // Notice type "02" shows a recharge dialog with the server message. Any other type is
        // reported as the platform having left signing mode.
        if ("02".equals(object.getNoticeType())) {
            showRechargeDialog(object.getMsg(),true);
        } else {
            showErrorTips("交易平台已退出签章模式", true);
        }
    }

    @Override
    public void httpRequestError(int requestTag, String errorType) {
        // A 402 error schedules another fetch 4 seconds later. A 406 error reschedules the exit
        // poll 30 seconds later. A 406 success ends that poll with a dialog.
        if (requestTag == 402) {
            getSignHashInfo();
        } else if (requestTag == 406) {
            appGetExitNoticeFromAppServer();
        } else {
            super.httpRequestError(requestTag, errorType);
        }
    }

    /**
     * Signs every entry of one list, writes each signature back into its entry, and returns the
     * list as JSON. If both lists are missing or empty, or any signature fails, it returns "". The
     * hash list wins: with 2 hashes and 3 messages, only the 2 hashes are signed and the messages
     * are ignored.
     */
    public String setSignList(CaNoIdentityBean bean) {
        setLoadDialogContent("正在签章");
        String signatureValue = "";
        List<CaNoIdentityBean.SignInfoListBean> signHashList = bean.getHashCodeList();
        List<CaNoIdentityBean.SignInfoListBean> originalList = bean.getMessageList();
        if ((signHashList != null && signHashList.size() > 0) || (originalList != null && originalList.size() > 0)) {
            CaBean CaBean = certAdapter.getCaBean();
            if (signHashList != null && signHashList.size() > 0) {
                for (CaNoIdentityBean.SignInfoListBean signHash : signHashList) {
                    try {
                        // signOrigVal arrives Base64 encoded and is decoded without line wrapping
                        // before signing.
                        byte[] signDataMessage = Base64.decode(signHash.getSignOrigVal(), Base64.NO_WRAP);
                        // Signs with the device PIN from Utils.getMD5PinCode, and with the hash
                        // and sign type of the selected certificate.
                        signatureValue = mScap.signHashData(Utils.getMD5PinCode(context),
                                signDataMessage,
                                CaBean.hashType(),
                                CaBean.signType(), signCert);
                    } catch (CodeException e) {
                        UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                        // A signing failure stops the batch, so nothing is uploaded.
                        mPresenter.setExitNoticeToAppServer(qrCodeBean,"APP签章失败，证书签名值获取失败");
                        showErrorTips("证书签名值获取失败", true);
                        return "";
                    }
                    signHash.setSignatureValue(signatureValue);
                }
                return GsonUtils.toJson(signHashList);
            } else {
                // The message path uses signMessage, while the hash path uses signHashData. Its
                // error handling is the same.
                for (CaNoIdentityBean.SignInfoListBean original : originalList) {
                    try {
                        byte[] signDataMessage = Base64.decode(original.getSignOrigVal(), Base64.NO_WRAP);
                        signatureValue = mScap.signMessage(Utils.getMD5PinCode(context),
                                signDataMessage,
                                CaBean.hashType(),
                                CaBean.signType(), signCert);
                    } catch (CodeException e) {
                        UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                        mPresenter.setExitNoticeToAppServer(qrCodeBean,"APP签章失败，证书签名值获取失败");
                        showErrorTips("证书签名值获取失败", true);
                        return "";
                    }
                    original.setSignatureValue(signatureValue);
                }
                 return GsonUtils.toJson(originalList);
            }

        }else {
            // Both lists are absent or empty, so the transaction is ended on the server with an
            // exit notice.
            mPresenter.setExitNoticeToAppServer(qrCodeBean,"APP签章失败，无签章信息");
            showErrorTips("签章失败，无签章信息", true);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return "";
        }
    }

    public void appGetSignHashListFromAppServer() {
        // The guard stops a delayed or late call from touching a finished activity.
        if (isDestroyed()) return;
        setLoadDialogContent("正在获取签名信息");
        caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
    }

    private void continuousSignExitStatus() {
        if (isDestroyed()) return;
        caNoIdentityPresenter.appGetExitNoticeFromAppServer(PId);
    }

    private Handler handler;

    /**
     * Re-runs continuousSignExitStatus after 30000 ms, keeping the exit poll alive only while its
     * requests fail.
     */
    private void appGetExitNoticeFromAppServer() {
        if (handler == null) handler = new Handler();
        runnable = this::continuousSignExitStatus;
        handler.postDelayed(runnable, 30 * 1000);
    }

    private void getSignHashInfo() {
        if (handler == null) handler = new Handler();
        // The limit is 300 tries at 4 seconds each, about 20 minutes. After that the loop stops,
        // the keep-screen flag and dialog are cleared, and the counter is reset.
        if (fail >= 300) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            hintDialog();
            showErrorTips("获取签名信息失败", false);
            fail = 0;
        } else {
            fail++;
            runnable = () -> {
                // The activity may have closed during the 4 second delay, so the retry checks
                // isDestroyed first.
                if (isDestroyed()) return;
                setLoadDialogContent("正在获取签名信息");
                caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
            };
            handler.postDelayed(runnable, 4 * 1000);

        }
    }

    @Override
    public String getSignValue() {
        // Returns an empty value because signing is done per batch in setSignList, not as a single
        // value.
        return "";
    }

    /**
     * Creates one LoadDialog lazily and reuses it for every step. Its exit button asks for
     * confirmation, then sends the exit notice with PId and TId and finishes the activity.
     */
    private void showContinuousSignDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this) {
                @Override
                public void exitClick() {
                    super.exitClick();
                    new GXAlertDialog.Builder(CaNoIdentitySignV1Activity.this.context)
                            .setTitle("是否退出扫码签章")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    caNoIdentityPresenter.setExitNoticeToAppServer(
                                            PId,"00",platformCode,"12",TId);
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();


                }
            };
            loadDialog.initDialog("扫码签章", "正在获取签名信息..", "退出签章");
        }
        loadDialog.show();
    }

    private void setLoadDialogContent(String content) {
        // Makes sure the dialog exists, so content updates can run before setToAppService has
        // shown it.
        if (loadDialog == null) showContinuousSignDialog();
        loadDialog.setContent(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (handler != null) {
            // Pending fetch or exit-poll retries are dropped so no callback runs after
            // destruction. The dialog is dismissed and released only if it is still showing.
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }

        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }
}
