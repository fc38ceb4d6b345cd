/*
 * Runs queued, multi-round signing for one scanned project. setToAppService first submits binding
 * and certificate data. A 301 success keeps the screen on and starts two polls in parallel: one
 * for the pending-signature list and one for the platform's exit notice. Each list that arrives
 * (302) is signed locally with the chosen certificate and the JSON is posted back; 303 shows
 * completion and returns home. Failed polls are retried through one shared Handler, the list after
 * 6 s and the exit notice after 30 s. A lazily built LoadDialog shows progress and offers an exit.
 * onDestroy cancels pending retries and the screen flag.
 */
package com.torsalin.chinabidding.view.activity.ca;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Base64;
import android.view.WindowManager;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import com.torsalin.chinabidding.app.bean.CaNoIdentityBean;
import com.torsalin.chinabidding.app.bean.SignExitNoticeBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.GsonUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.ca.CaMultiSignPresenter;
import com.torsalin.chinabidding.view.dialog.LoadDialog;
import com.torsalin.chinabidding.xlog.XLog;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

/**
 * 单个项目多次排队签名
 */

@Route(path = "/zzhl/CaMultiSignActivity")

public class CaMultiSignActivity extends BaseSelectCaActivity {
    /**
     * Handles the multi-sign requests; the inherited mPresenter is still used in setSignList when
     * there is nothing to sign.
     */
    private CaMultiSignPresenter caNoIdentityPresenter;
    private String PId;
    /**
     * 错误返回码
     */
    private int getSignFail;
    /**
     * A public flag; the code shown never reads or writes it.
     */
    public boolean isSignContinued;//签名是否继续，否：不继续取签名信息,
    private LoadDialog loadDialog;
    /**
     * Sent as "01" when true and "02" when false in setToAppService.
     */
    private boolean certBelongType;//证书归属 true:个人，false:机构
    /**
     * Created on the first retry and shared by both polls, so their delayed posts queue on the
     * same Handler.
     */
    private Handler handler;
    /**
     * Holds only the most recently posted retry, since each retry method overwrites it.
     */
    private Runnable runnable;

    @Override
    protected void initView() {
        super.initView();
        // Cached here because the polling calls read PId, so initView must run before any poll
        // starts.
        PId = qrCodeBean.PId;
        certBelongType = bundle.getBoolean("loginUserType");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caNoIdentityPresenter = new CaMultiSignPresenter(this, this);
    }

    @Override
    public void setToAppService(String msg) {
        // Builds and shows the dialog first so the following content update has a dialog to write
        // into.
        showContinuousSignDialog();
        setLoadDialogContent("正在设置身份信息以及证书信息");
        CaBean caBean = certAdapter.getCaBean();
        // The algorithm name is "SM2" when the certificate type equals CERT_SM2 and "RSA" for any
        // other type.
        caNoIdentityPresenter.appSetBindingInfoAndSignCertToAppService(qrCodeBean.PId, qrCodeBean.TId, signOriVal,
                "", platformCode, "", qrCodeBean.unifiedTransactionCode,
                signCert.getSerialNumber(), orgId, signCert.getCertEncode(),
                signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                certAdapter.getCaBean().algorithmType, qrCodeBean.platformUserId, qrCodeBean.platformOrgCode,
                certBelongType ? "01" : "02", caBean.flowType, caOrgType);
    }

    @Override
    public void httpRequestSucceed(int type, Object data) {
        super.httpRequestSucceed(type, data);
        // Both polls start here at the same time and then run independently.
        if (type == 301) {//APP提交单位信息及签名证书的结果通知
            // Keeps the screen awake during the long queue wait; onDestroy clears this flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
            //开启轮询获取交易平台的待签列表信息
            appGetSignHashListFromAppServer();
            //获取用户是否执行排队签名模式
            continuousSignExitStatus();
        } else if (type == 302) {//APP获取待签名数据列表
            CaNoIdentityBean caNoIdentityBean = (CaNoIdentityBean) data;
            String sign = setSignList(caNoIdentityBean);
            // An empty result means setSignList has already sent the exit notice and shown the
            // error, so nothing is submitted and no further poll is scheduled here.
            if (StringUtils.isEmpty(sign)) {
                return;
            }
            setLoadDialogContent("正在签章");
            // Uses PId, TId and the transaction code from the returned bean, not from the scanned
            // QR data.
            caNoIdentityPresenter.appSetSignInfoListToAppServer(caNoIdentityBean.PId,
                    caNoIdentityBean.TId, sign, platformCode,
                    caNoIdentityBean.unifiedTransactionCode, signCert.getSerialNumber(),
                    orgId, signCert.getCertEncode(),
                    signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2) ? "SM2" : "RSA",
                    certAdapter.getCaBean().algorithmType, caOrgType, certAdapter.getCaType(),
                    caNoIdentityBean.sealImageType, roamCertType);
        } else if (type == 303) {//APP提交数字签名信息结果通知
            new GXAlertDialog.Builder(context)
                    .setTitle("签章完成，请务必查看交易平台最新文件，确保签章结果")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentJumpUtil.getInstance().backToHomePage(CaMultiSignActivity.this.context);
                        }
                    }).show();
        } else if (type == 306) {//APP获取平台退出签章信息
            // Clears the failure counter whenever the exit-notice poll succeeds.
            getSignFail = 0;//成功后要清零
            getExitNoticeResult((SignExitNoticeBean) data);
        } else if (type == 304) {//签名出错回退到选证书页面
            succeedToastBack(false);
        }
    }

    private void getExitNoticeResult(SignExitNoticeBean signExitNoticeBean) {
        // Notice type "02" shows the recharge dialog with the server's message; any other type
        // shows a fixed exit tip.
        if ("02".equals(signExitNoticeBean.getNoticeType())) {
            showRechargeDialog(signExitNoticeBean.getMsg(), true);
        } else {
            showErrorTips("交易平台已退出签章模式", true);
        }
    }

    @Override
    public void httpRequestError(int type, String error) {
        // Unlike the success path, base-class handling runs only for types not matched here; 302
        // and 306 errors become delayed retries.
        if (type == 302) {//排队获取待签信息轮询
            getSignHashInfo();
        } else if (type == 306) {//轮询获取退出签章状态
            appGetExitNoticeFromAppServer();
        } else if (type == 304) {//签名出错回退到选证书页面
            succeedToastBack(false);
        } else {
            super.httpRequestError(type, error);
        }
    }

    /**
     * 获取待签名数据
     */
    public String setSignList(CaNoIdentityBean caNoIdentityBean) {
        setLoadDialogContent("正在签章");
        List<CaNoIdentityBean.SignInfoListBean> bean = caNoIdentityBean.getHashCodeList();
        List<CaNoIdentityBean.SignInfoListBean> mesBean = caNoIdentityBean.getMessageList();
        // Both lists null or empty means there is nothing to sign.
        if ((null == bean || bean.size() <= 0) && (null == mesBean || mesBean.size() <= 0)) {
            //无签章信息时通知后端退出排队
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP签章失败，无签章信息");
            showErrorTips("签章失败，无签章信息", true);
            UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "未获取到签章信息");
            return "";
        }
        CaBean caBean = certAdapter.getCaBean();
        // The hash list takes precedence; when it has items, the message list is ignored even if
        // it also has items.
        if (null != bean && bean.size() > 0) {//摘要签名
            for (CaNoIdentityBean.SignInfoListBean b : bean) {
                String hashValue;
                try {
                    // signOrigVal is Base64 without line wrapping, decoded to raw bytes before
                    // signing.
                    byte[] signOriValByte = Base64.decode(b.getSignOrigVal(), Base64.NO_WRAP);
                    hashValue = mScap.signHashData(Utils.getMD5PinCode(context), signOriValByte,
                            caBean.hashType(), caBean.signType(), signCert);
                } catch (CodeException e) {
                    XLog.tag("排队签章签名值获取失败").e("code=" + e.getCode() + ";signOriVal="
                            + b.getSignOrigVal() + ";hashType=" + caBean.hashType + ";signType=" + caBean.signType, new Throwable());
                    UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                    // A failed item stays in the list with an empty signature value, so the JSON
                    // is still submitted with that entry blank.
                    hashValue = "";
                }
                b.setSignatureValue(hashValue);
            }
            // Serialises the same list objects, now carrying the signature values set above.
            return GsonUtils.toJson(bean);
        } else {//原文签名
            for (CaNoIdentityBean.SignInfoListBean b : mesBean) {
                String hashValue;
                try {
                    byte[] signOriValByte = Base64.decode(b.getSignOrigVal(), Base64.NO_WRAP);
                    hashValue = mScap.signMessage(Utils.getMD5PinCode(context), signOriValByte,
                            caBean.hashType(), caBean.signType(), signCert);
                } catch (CodeException e) {
                    // Unlike the hash branch, this failure is only reported as an event and not
                    // written to XLog.
                    UMEventUtil.onCertUseEvent(qrCodeBean, mTitleBar.getTitle(), "证书签名值获取失败");
                    hashValue = "";
                }
                b.setSignatureValue(hashValue);
            }
            return GsonUtils.toJson(mesBean);
        }
    }

    @Override
    public String getSignValue() {
        // Returns an empty string because signatures are produced per item in setSignList rather
        // than as one value.
        return "";
    }

    /**
     * 获取待签名的原文数据，轮询接口
     */
    public void appGetSignHashListFromAppServer() {
        // Stops a delayed poll from making a request once the activity is gone.
        if (isDestroyed()) {
            return;
        }
        setLoadDialogContent("正在排队获取待签信息...");
        caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
    }

    /**
     * 调用轮询：APP获取平台退出签章信息
     */
    private void continuousSignExitStatus() {
        if (isDestroyed()) {
            return;
        }
        caNoIdentityPresenter.appGetExitNoticeFromAppServer(PId);
    }

    /**
     * 出错后延迟30秒重新获取平台退出签章信息
     */
    private void appGetExitNoticeFromAppServer() {
        if (null == handler) {
            handler = new Handler();
        }
        // Retries the exit-notice poll 30000 ms after an error.
        runnable = this::continuousSignExitStatus;//轮询行为
        handler.postDelayed(runnable, 30000);
    }

    /**
     * 轮询获取待签信息
     */
    private void getSignHashInfo() {
        if (null == handler) {
            handler = new Handler();
        }
        // Repeats the body of appGetSignHashListFromAppServer inline, including the destroyed
        // check, and runs it 6000 ms after an error.
        runnable = () -> {
            if (isDestroyed()) {
                return;
            }
            setLoadDialogContent("正在排队获取待签信息...");
            caNoIdentityPresenter.appGetSignHashListFromAppServer(PId);
        };
        handler.postDelayed(runnable, 6000);
    }

    /**
     * 设置等待弹框以及加载动画显示和退出按钮
     */
    private void showContinuousSignDialog() {
        if (null == loadDialog) {
            // An anonymous subclass, so the dialog's exit button asks for confirmation before
            // leaving the queue.
            loadDialog = new LoadDialog(this) {
                @Override
                public void exitClick() {
                    super.exitClick();
                    new GXAlertDialog.Builder(CaMultiSignActivity.this.context)
                            .setTitle("是否退出排队签章")
                            .setMessage("如仍需进行签章，请重新扫码排队")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Shows a blocking progress dialog while the exit notice is
                                    // sent with this project's PId and TId.
                                    CaMultiSignActivity.this.showDialog("正在退出排队签章模式", true);
                                    CaMultiSignActivity.this.caNoIdentityPresenter.setExitNoticeToAppServer(
                                            CaMultiSignActivity.this.PId, "00",
                                            CaMultiSignActivity.this.platformCode, "15", CaMultiSignActivity.this.TId);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            };
            // Initialised only once; later calls just show the existing dialog again.
            loadDialog.initDialog("排队签章", "正在排队获取待签信息...", "退出排队");
        }
        loadDialog.show();
    }

    private void setLoadDialogContent(String content) {
        if (null == loadDialog) {
            // Creates and shows the dialog on demand, so loadDialog is non-null when the content
            // is set.
            showContinuousSignDialog();
        }
        loadDialog.setContent(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != handler) {
            // removeCallbacks only cancels the last posted runnable;
            // removeCallbacksAndMessages(null) also drops the other poll's pending post.
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (null != loadDialog && loadDialog.isShowing()) {
            loadDialog.dismiss();
            // Cleared only when it was showing; a hidden dialog keeps its reference.
            loadDialog = null;
        }
    }
}
