/*
 * Drives an envelope-decryption screen. It polls the server for the decryption envelope and keeps
 * the entries whose personal transaction code matches the stored one. It decrypts each entry with
 * a certificate held by the SCAP library and reports one result section per entry through the
 * decode presenter. The first kept entry picks the path: caOrgType "000000" uses a
 * business-license chain certificate, which may first need a reissue authorized through a WeChat
 * mini program, while any other type loads the applied-certificate list, downloads missing
 * certificates one at a time and decrypts with them. Responses arrive in httpRequestSucceed and
 * httpRequestError keyed by request type, and flags and counters in fields block duplicate
 * polling, duplicate submission and endless retries.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.EncryptInfoBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.ZZAcceptDialog;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.GsonUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCa;
import com.torsalin.chinabidding.presenter.ca.CADecodePresenter;
import com.torsalin.chinabidding.presenter.ca.CALoginPresenter;
import com.torsalin.chinabidding.presenter.ca.CaSignPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterEncryCertificate;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/zzhl/CADecodeV1Activity")

public class CADecodeV1Activity extends BaseCaUseV1Activity implements LicenseContract.IView {
    private EncryptInfoBean decryptEnvelope;// 解密信封
    private AdapterEncryCertificate encryCertAdapter; // 证书列表

    /**
     * Stays 0 on the normal decrypt path; set to -3 when the no-certificate dialog is confirmed,
     * -2 from the hint dialog and -4 on exit, and read by the 202 handler to choose the toast.
     */
    private int decodeErrType;// 判断解密异常
    private String csr;//证书请求文件
    private Handler handler;

    /**
     * Counts failed envelope requests; getEncryptError gives up once it reaches 20 and then resets
     * it.
     */
    private int fail;

    private BusinessLicenseCa businessLicenseCa;
    private LicenseResultBean licenseResultBean;

    private WXMiniProgramResultEvent wxMiniprogramresultevent;
    /**
     * Pending authorization-status retry; non-null means a retry is scheduled, which onRestart
     * checks before starting its own poll.
     */
    private Runnable eblCaRunnable;
    /**
     * Certificates whose download failed, moved back into the download queue by the retry button
     * of the download-error dialog.
     */
    private ArrayList<CaBean> failDownloadCertList = new ArrayList<>();
    private int encryCertFailNumber; // 证书安装失败的个数

    /**
     * Posted by getEncryptError to retry the envelope request; a single instance so
     * removeCallbacks can find and cancel it.
     */
    private final Runnable runnable = this::requestEncryptInfo;

    /**
     * Set by getCertificates when the chain signing certificate is already in the store; nothing
     * here sets it back to false.
     */
    private boolean isInstall = false;
    private CADecodePresenter decodePresenter;
    private CaSignPresenter signPresenter;
    private CALoginPresenter caLoginPresenter;
    /**
     * Counts non-success authorization-status replies; five retries are allowed before giving up.
     */
    private int failCount = 0;
    /**
     * Raised by a successful mini-program event or status poll and lowered by each failed
     * chain-certificate decryption; a negative value aborts decryption.
     */
    private int successCount = 0;
    /**
     * Set once a mini-program result event for this screen arrives; together with successCount it
     * lets the 401 handler go straight to the decrypt confirmation.
     */
    private boolean wxAuthorizationStatus = false;
    /**
     * Guards requestEncryptInfo so only one envelope request is in flight; cleared on error and
     * when polling stops.
     */
    private boolean encryptInfoRequesting = false;
    /**
     * Once true, queued or late polls make no request; set on the envelope response, at the
     * 20-failure limit and in onDestroy.
     */
    private boolean encryptInfoPollingStopped = false;
    /**
     * Guards requestAuthorizationStatus against overlapping status polls; cleared when a status
     * reply arrives and in onDestroy.
     */
    private boolean authorizationRequesting = false;
    /**
     * Blocks a second result submission until a 202 or 204 response or error clears it.
     */
    private boolean decryptSubmitting = false;
    /**
     * First entry kept by the transaction-code filter; its caOrgType chooses the chain-certificate
     * path and its encCertSn is sent when fetching the chain certificate.
     */
    private EncryptInfoBean.EncryptInfoListBean encryptInfoListBean;
    /**
     * Envelope entries kept after the transaction-code filter; used to match candidate
     * certificates in showCertificateList and handed to the adapter.
     */
    private List<EncryptInfoBean.EncryptInfoListBean> encryCaOrgType;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caLoginPresenter = new CALoginPresenter(this, this);
        decodePresenter = new CADecodePresenter(CADecodeV1Activity.this, this);
        signPresenter = new CaSignPresenter(this, this);
    }

    /**
     * The license layout is only made visible for caOrgType "000000"; there the authorization
     * count is reset and the chain certificate of the first kept entry is fetched, answered as
     * request 203. Otherwise nothing happens until the certificate adapter exists.
     */
    @Override
    public void submit(View view) {
        if (rlLicense.getVisibility() == View.VISIBLE) {
            successCount = 0;
            decodePresenter.getChainCa(encryptInfoListBean.encCertSn);
        } else if (encryCertAdapter != null) {
            verificationUser();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Sent with every result report by sendRequest.
        roamCertType = "03";
        // Keeps the screen on while the envelope is polled; the flag is cleared once the envelope
        // response arrives.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleBar.setTitleBarClick(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {


            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Created before the first request because the 201 handler appends to it.
        encryCaOrgType = new ArrayList<>();
        showDialog("正在获取解密信息,请耐心等待\n稍后需要您输入Pin码", true);

        // The certificate request is generated before any network call because the
        // chain-certificate reissue sends it; if generation fails csr stays null, a toast is shown
        // and the envelope request still goes out.
        try {
            // 生成证书请求文件 P10
            csr = SCAP.getInstance(this).generateCertReq(CFCAPublicConstant.CERT_TYPE.CERT_SM2, Utils.getMD5PinCode(context), "000000");
        } catch (CodeException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }

        requestEncryptInfo();
    }

    private void requestEncryptInfo() {
        // Returns without a request when one is pending, polling was stopped, or the activity is
        // finishing or destroyed, so a retry posted late by the handler does nothing.
        if (encryptInfoRequesting || encryptInfoPollingStopped || isFinishing() || isDestroyed()) {
            return;
        }
        encryptInfoRequesting = true;
        decodePresenter.getEncryptInfo(SPUtils.getString(context, "sp_user_phone"), TId);
    }

    /**
     * Permanently stops envelope polling: the stopped flag blocks requestEncryptInfo and any
     * queued retry is removed from the handler.
     */
    private void stopEncryptInfoPolling() {
        encryptInfoPollingStopped = true;
        encryptInfoRequesting = false;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void httpRequestSucceed(int requestType, Object data) {
        super.httpRequestSucceed(requestType, data);
        if (requestType == 201) {// 获取解密信封
            // Polling stops first so a retry already queued by getEncryptError cannot fetch the
            // envelope again.
            stopEncryptInfoPolling();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 解密信封
            decryptEnvelope = (EncryptInfoBean) data;
            if (decryptEnvelope.encryptInfoList == null || decryptEnvelope.encryptInfoList.size() == 0) {
                showHintDialog("解密信封为空", "请重新开启解密");
                return;
            }

            // An entry is skipped only when it and the stored preferences both carry a personal
            // transaction code and the two differ; entries without a code, or any entry when no
            // code is stored, are kept.
            for (EncryptInfoBean.EncryptInfoListBean bean : decryptEnvelope.encryptInfoList) {
                if (!StringUtil.isEmpty(bean.personalTransactionCode)) {
                    if (!StringUtil.isEmpty(SPUtils.getString(context, "sp_person_transaction_code"))) {
                        if (!StringUtil.sameStr(bean.personalTransactionCode, SPUtils.getString(context, "sp_person_transaction_code"))) {
                            continue;
                        }
                    }
                }

                encryCaOrgType.add(bean);
            }

            // Only the first kept entry decides the path, so the order in which the server returns
            // entries matters.
            if (encryCaOrgType.size() > 0) {
                encryptInfoListBean = encryCaOrgType.get(0);
                if ("000000".equals(encryptInfoListBean.caOrgType)) {// 非网大证书
                    rlLicense.setVisibility(View.VISIBLE);
                    llCa.setVisibility(View.GONE);
                } else {
                    getApplyCaList();// 获取已申请成功列表
                }
            } else {
                decodeListNull();
            }

        } else if (requestType == 202) {// 上报解密结果
            // The submit guard is released before the outcome is shown.
            decryptSubmitting = false;
            // 解密异常
            switch (decodeErrType) {
                case -1:
                    showToast(R.string.encry_envelope_acquisition_fail);
                    break;
                case 0:
                    showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
                    return;
                case -2:
                    showToast(R.string.please_use_ca);
                    break;
                case -3:
                    showToast("同步解密状态完成");
                    break;
                case -4:
                    break;
                default:
                    showToast(R.string.successful_operation);
                    break;
            }
            // The home-page jump runs after 1000 ms from a java.util.Timer thread, not from the
            // main thread.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }
            };
            new Timer().schedule(task, 1000);
        } else if (requestType == 203) {// 获取链证书
            // Rescanning the store tells whether the returned signing certificate is already
            // installed; an installed one is reused by requesting with an empty certificate
            // request, otherwise the user must accept the agreements before csr is sent for a
            // reissue.
            businessLicenseCa = (BusinessLicenseCa) data;
            getCertificates();
            if (isInstall) {
                showDialog("", true);
                decodePresenter.getLicenseEncryption(qrCodeBean.TId, "", isPerson ? "01" : "02", orgId, orgName, platformCode, telephoneNum, orgCode);
            } else {
                new ZZAcceptDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("检测到您更换设备，更换设备后电子营业执照链证书可能无法使用，是否立即申请补发电子营业执照链证书？")
                        .setCheckText("同意")
                        .setHintMessage("请阅读并同意《电子认证服务协议》和《链证书上链协议》")
                        .setAgreement("《电子认证服务协议》", view -> {
                            Intent intent = new Intent(this, PublicWebActivity.class);
                            intent.putExtra("url", "http://manage.agreements.example/smapp/announcement/electronic-authentication-service-agreement.html");
                            intent.putExtra("title", "电子认证服务协议");
                            startActivity(intent);
                        })
                        .setAgreement2("《链证书上链协议》", view -> {
                            Intent intent = new Intent(this, PublicWebActivity.class);
                            intent.putExtra("url", "http://manage.agreements.example/smapp/announcement/chain-up-protocol.html");
                            intent.putExtra("title", "链证书上链协议");
                            startActivity(intent);
                        })
                        .setPositiveButton("确认", (dialog1, which) -> {
                            showDialog("", true);
                            decodePresenter.getLicenseEncryption(qrCodeBean.TId, csr, isPerson ? "01" : "02", orgId, orgName, platformCode, telephoneNum, orgCode);
                        })
                        .setNegativeButton("取消", (dialog1, which) -> {

                        })
                        .show();
            }
        } else if (requestType == 401) {// 链证书下发
            businessLicenseCa = (BusinessLicenseCa) data;
            try {
                // Imports the issued signature certificate, then rescans the store so signCert
                // points at it before its fields are read.
                SCAP.getInstance(context).importCertificate(businessLicenseCa.signatureCert);
                hintDialog();
                getCertificates();
                if (isInstall) {
                    showToast("链证书安装成功");
                }
                // Builds the up-chain report from the certificate: validity start, issuer
                // organization, holder name and algorithm.
                String effectiveStartTime = DateUtils.getTime(signCert.getNotBefore());
                // Takes the text after the first "O=" up to the next comma; for an issuer
                // "CN=Test, O=Example CA, C=CN" caOrgName becomes "Example CA", and it stays empty
                // when nothing matches.
                Pattern pattern = Pattern.compile("O=([^,]+)");
                Matcher matcher = pattern.matcher(signCert.getIssuerDN());
                String caOrgName = "";
                if (matcher.find()) {
                    caOrgName = matcher.group(1);
                }
                String certUnitName = isPerson ? SPUtils.getString(this, "sp_user_real_name") : orgName;
                // The algorithm comes from the certificate type's enum name: a name containing
                // "SM2" gives "SM2", one containing "RSA" gives "RSA", anything else leaves it
                // empty.
                String type = signCert.getCertType().name();
                String certAlgorithmType = "";
                if (type.contains("SM2")) {
                    certAlgorithmType = "SM2";
                } else if (type.contains("RSA")) {
                    certAlgorithmType = "RSA";
                }
                signPresenter.electronicBusinessLicenseCaUpChain(effectiveStartTime, certUnitName, certAlgorithmType, signCert.getSerialNumber(), isPerson ? "01" : "00", caOrgName, orgId);

                // After an earlier authorization from the mini-program event the confirmation
                // dialog is shown at once; otherwise verificationUser runs.
                if (successCount > 0 && wxAuthorizationStatus) {
                    showDecodeDialog();
                } else {
                    verificationUser();
                }
            } catch (CodeException e) {
                // An import failure only hides the progress dialog and shows the library's
                // message; no result is reported.
                hintDialog();
                e.printStackTrace();
                showToast(e.getMessage());
            }


        } else if (requestType == 204) {// 解密结果提交
            // Success tips are shown directly, with no toast or timer.
            decryptSubmitting = false;
            showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
        }
    }

    /**
     * Confirming decrypts the stored envelope with a null status; cancelling returns home without
     * reporting a result.
     */
    private void showDecodeDialog() {
        new GXAlertDialog.Builder(this)
                .setTitle("请核对以下信息")
                .setMessage(String.format("正在使用 '%s' 电子营业执照链证书进行解密，请确认", orgName))
                .setPositiveButton("确定", (dialog1, which) -> {
                    showDialog("", true);
                    decrypt(decryptEnvelope, null);
                })
                .setNegativeButton("取消", (dialog1, which) -> {
                    showToast("取消解密");
                    IntentJumpUtil.getInstance().backToHomePage(this);
                })
                .show();
    }

    /**
     * 获取选择的CA机构类型
     */
    @Override
    protected String getSelectedCaType() {
        // Person certificates map to "01", organization certificates to "00".
        return isPerson ? "01" : "00";
    }

    @Override
    public void httpRequestError(int requestType, String message) {
        if (requestType == 201) {
            // An envelope failure releases the in-flight flag and schedules a retry through
            // getEncryptError.
            encryptInfoRequesting = false;
            getEncryptError();
        } else if (requestType == 203) {// 获取链证书
            new GXAlertDialog.Builder(context)
                    .setTitle("未发现可用证书")
                    .setMessage("可能所选标段并不是由该帐号加密,请重新选择标段或更换设备帐号")
                    .setPositiveButton("确定", (dialog1, which) -> IntentJumpUtil.getInstance().backToHomePage(context))
                    .show();
        } else if (requestType == 401) {
            showToast(message);
            IntentJumpUtil.getInstance().backToHomePage(this);
        } else if (requestType == 204) {// 解密结果提交
            decryptSubmitting = false;
            // When successCount is above zero the success tips are shown even though the
            // submission failed; otherwise the user is sent home.
            if (successCount > 0) {
                showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
            } else {
                showToast("解密失败");
                IntentJumpUtil.getInstance().backToHomePage(this);
            }
        } else if (requestType == 202) {// 上报解密结果
            // Releases the submit guard, then leaves the error display to the base class.
            decryptSubmitting = false;
            super.httpRequestError(requestType, message);
        } else {
            super.httpRequestError(requestType, message);
        }
    }

    /**
     * 获取信封失败
     */
    public void getEncryptError() {
        // Created lazily on the calling thread's looper and shared with the authorization retry.
        if (handler == null) {
            handler = new Handler();
        }
        // Each retry waits three seconds, so 20 failures span about one minute before the error
        // dialog; the counter is reset so a later flow starts from zero.
        if (fail >= 20) {//超过1分钟
            stopEncryptInfoPolling();

            hintDialog();
            new GXAlertDialog.Builder(context)
                    .setTitle("获取解密信封失败")
                    .setMessage("未获取到解密信息，可能是由于标段信息过多导致")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    })
                    .show();
            fail = 0;
            return;
        }
        fail++;
        // Removing before posting keeps at most one queued retry.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3 * 1000);
    }

    @Override
    public void showCertificateList(AvailableCertListBean bean) {
        super.showCertificateList(bean);
        List<CaBean> caBeanList;
        ArrayList<CaBean> list = new ArrayList<>();
        // 是否为个人证书
        if (isPerson) {
            certType.setText("个人证书");
            caBeanList = bean.personalCertList;
        } else {
            certType.setText("单位证书");
            caBeanList = bean.orgAvailableCertList;
        }

        // A certificate is kept when it has a serial and a kept envelope entry has the same
        // caOrgType with either no algorithm type or the same one; for example, an entry with an
        // empty algorithmType accepts both SM2 and RSA certificates of its type.
        for (CaBean caBean : caBeanList) {
            if (StringUtil.isEmpty(caBean.certSn)) {// 没有证书容器号
                continue;
            }
            boolean isCa = false;
            for (EncryptInfoBean.EncryptInfoListBean encryptInfoListBean : encryCaOrgType) {
                if (encryptInfoListBean.caOrgType.equals(caBean.caOrgType)){
                    if (TextUtils.isEmpty(encryptInfoListBean.algorithmType)){
                        isCa = true;
                    }else if (encryptInfoListBean.algorithmType.equals(caBean.algorithmType)){
                        isCa = true;
                    }
                }
            }
            if (!isCa) { // 与信封机构类型不匹配
                continue;
            }

            list.add(caBean);
        }

        // With no match, the no-certificate dialog offers to report every entry as unusable.
        if (list.size() == 0) {
            decodeListNull();
            return;
        }

        errorLayout.hideLoading();
        // The adapter receives the filtered certificates and the kept entries; decrypt later asks
        // it for certificates by type and algorithm.
        encryCertAdapter = new AdapterEncryCertificate(list, encryCaOrgType, isRoamCert);
        mRecyUnit.setAdapter(encryCertAdapter);

        // isGoOn is set by caInstallationSituation when every download succeeded, so after the
        // list is reloaded the flow continues without another user step.
        if (isGoOn) {
            isGoOn = false;
            verificationTransactionPasswordResult();
        }
    }

    private void decodeListNull() {
        errorLayout.setEmptyView();
        new GXAlertDialog.Builder(context)
                .setTitle("未发现可用证书")
                .setMessage("可能所选标段并不是由该帐号加密,请重新选择标段或更换设备帐号")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the report so the 202 handler shows the synchronization toast;
                        // each entry is sent with decryptStr "-2" and decryptStatus "-3".
                        decodeErrType = -3;
                        ArrayList<HashMap<String, String>> decrypt = new ArrayList<>();
                        for (EncryptInfoBean.EncryptInfoListBean decryptInfoList : decryptEnvelope.encryptInfoList) {
                            decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                                    "-2", "-3"));
                        }

                        sendRequest(decrypt, "");
                    }
                })
                .show();
    }

    public void showHintDialog(String title, String content) {
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Marks the report for the use-a-certificate toast; decryptError sends one
                        // blank section.
                        decodeErrType = -2;
                        decryptError("-2");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 解密文件
     */
    private void decrypt(EncryptInfoBean bean, String encryptStatus) {
        // caOrgType is an inherited field that sendRequest also sends, so it is reset and rebuilt
        // by concatenating every entry's type.
        caOrgType = "";
        ArrayList<HashMap<String, String>> decrypt = new ArrayList<>();

        // A null envelope reports a failure with the given status instead of decrypting.
        if (bean == null) {
            decryptError(encryptStatus);
            return;
        }

        for (EncryptInfoBean.EncryptInfoListBean decryptInfoList : bean.encryptInfoList) {
            caOrgType += decryptInfoList.caOrgType;
        }

        // The chain path needs the concatenation to equal "000000" exactly: one entry of type
        // "000000" qualifies, while two such entries give "000000000000" and take the
        // certificate-list path.
        boolean nowCa = "000000".equals(caOrgType);

        for (EncryptInfoBean.EncryptInfoListBean decryptInfoList : bean.encryptInfoList) {
            // Entries marked "-1" get no section at all, so they are absent from the report.
            if ("-1".equals(decryptInfoList.encryptStr)) {// 不解密该平台
                continue;
            }
            // Entries for another person's transaction code are reported with "-3" in both fields
            // and are not decrypted.
            if (!StringUtil.isEmpty(decryptInfoList.personalTransactionCode)) {
                if (!StringUtil.isEmpty(SPUtils.getString(context, "sp_person_transaction_code"))) {
                    if (!StringUtil.sameStr(decryptInfoList.personalTransactionCode, SPUtils.getString(context, "sp_person_transaction_code"))) {
                        decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                                "-3", "-3"));
                        continue;
                    }
                }
            }

            // On the chain path each entry is opened with encryCert, which getCertificates picked
            // by the encCertSn serial, using the MD5-derived PIN.
            if (nowCa) {
                // 走原ca解密流程
                try {
                    // 解密
                    byte[] decrypted = mScap.envelopeDecryptMessage(Utils.getMD5PinCode(this), decryptInfoList.encryptStr, encryCert);
                    String decryptStr = new String(decrypted, "UTF-8");
                    decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                            "00", "00", decryptStr, "0"));
                    showDialog("", false);
                } catch (Exception e) {
                    // Each failure lowers successCount; after submit resets it to 0 a single
                    // failure makes it -1, while one earlier authorization absorbs one failure.
                    successCount--;
                    hintDialog();
                    decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                            "-2", "-2"));
                }

                // Aborting here returns before submitDecryptResult, so nothing is reported for
                // this envelope.
                if (successCount < 0){
                    showToast("解密失败");
                    IntentJumpUtil.getInstance().backToHomePage(this);
                    return;
                }
                continue;
            }
            // Without a certificate list, every entry on this path is reported with "-2" in both
            // fields.
            if (encryCertAdapter == null) {
                decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                        "-2", "-2"));
                continue;
            }
            List<CaBean> caBeanList = encryCertAdapter.getCaListByCaOrgType(decryptInfoList.caOrgType, decryptInfoList.algorithmType);
            if (caBeanList.size() > 0) {
                String decryptStr = "";
                String decryptStatus = "";
                String algorithmType = "";
                String caType = "";
                // Candidates are tried in order until one decrypts; if none does, the section
                // carries "-1" as both text and status, and algorithmType and caType stay empty.
                for (CaBean caBean : caBeanList) {
                    // certSn and certificates are parallel lists in the adapter, so the index of
                    // the encryption serial selects the certificate object; a missing or
                    // out-of-range index counts as a failure for that candidate.
                    int index = encryCertAdapter.certSn.indexOf(caBean.encCertSn);
                    if (index == -1 || index >= encryCertAdapter.certificates.size()) {
                        decryptStr = "-1";
                        decryptStatus = "-1";
                        continue;
                    }
                    try {
                        // 解密
                        byte[] decrypted = mScap.envelopeDecryptMessage(Utils.getMD5PinCode(this), decryptInfoList.encryptStr, encryCertAdapter.certificates.get(index));
                        decryptStr = new String(decrypted, "UTF-8");
                        algorithmType = caBean.algorithmType;
                        caType = caBean.caType;
                        decryptStatus = "0";
                        break;
                    } catch (Exception e) {
                        decryptStr = "-1";
                        decryptStatus = "-1";
                    }
                }

                decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType, algorithmType, caType, decryptStr, decryptStatus));
            } else {
                // No certificate of this type and algorithm exists, so the entry is reported with
                // "-2" in both fields.
                decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                        "-2", "-2"));
            }
        }

        submitDecryptResult(nowCa, decrypt, encryptStatus);
    }

    /**
     * 提交解密结果
     */
    private void submitDecryptResult(boolean nowCa, ArrayList<HashMap<String, String>> decrypt, String encryptStatus) {
        // An empty report, for instance when every entry was marked "-1", or a submission already
        // in flight sends nothing.
        if (decrypt.isEmpty() || decryptSubmitting) {
            return;
        }
        decryptSubmitting = true;
        // The chain path sends the JSON together with the signing certificate's serial; the other
        // path goes through sendRequest.
        if (nowCa) {
            Map<String, Object> map = new HashMap<>();
            map.put("decryptInfoList", decrypt);
            String str = GsonUtils.toJson(map);
            decodePresenter.decryptInfoToTool(qrCodeBean.TId, orgId, orgCode, platformCode, str, signCert.getSerialNumber());
        } else {
            sendRequest(decrypt, encryptStatus);
        }
    }

    /**
     * 解密失败
     */
    public void decryptError(String encryptStatus) {
        // The single section has an empty key and type; because the list is not empty, sendRequest
        // replaces the passed status with the list's JSON.
        ArrayList<HashMap<String, String>> decrypt = new ArrayList<>();
        decrypt.add(assembleDecryptSection("", "",
                "-2", "-2"));
        sendRequest(decrypt, encryptStatus);
    }

    /**
     * Fills algorithmType and caType with empty strings; the third argument ends up under
     * decryptStr.
     */
    private HashMap<String, String> assembleDecryptSection(String key, String caOrgType, String encryptStatus, String decryptStatus) {
        return assembleDecryptSection(key, caOrgType, "", "", encryptStatus, decryptStatus);
    }

    /**
     * Keys are the field names sent to the server; the argument named encryptStatus is stored
     * under "decryptStr".
     */
    private HashMap<String, String> assembleDecryptSection(String key, String caOrgType, String algorithmType, String caType, String encryptStatus, String decryptStatus) {
        HashMap<String, String> section = new HashMap<>();
        section.put("key", key);
        section.put("caOrgType", caOrgType);
        section.put("algorithmType", algorithmType);
        section.put("caType", caType);
        section.put("decryptStr", encryptStatus);
        section.put("decryptStatus", decryptStatus);
        return section;
    }

    /**
     * A non-empty list becomes {"decryptInfoList": [...]} JSON and replaces encryptStatus, while
     * an empty list sends encryptStatus unchanged; the inherited caOrgType and roamCertType "03"
     * are sent with it.
     */
    private void sendRequest(ArrayList<HashMap<String, String>> decrypt, String encryptStatus) {
        if (decrypt.size() != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("decryptInfoList", decrypt);
            encryptStatus = GsonUtils.toJson(map);
        }
        showDialog("", false);
        decodePresenter.setDecryptStrToAppService(TId, encryptStatus, orgId, userId, caOrgType, platformCode, roamCertType);
    }

    @Override
    public void verificationTransactionPasswordResult() {
        // Missing certificates are downloaded first; with none missing, the license layout asks
        // for confirmation and the list path decrypts directly.
        if (encryCertAdapter != null && encryCertAdapter.getNeedDownloadCert().size() != 0) {
            needDownloadCertList = encryCertAdapter.getNeedDownloadCert();
            downCertList(needDownloadCertList);
        } else {
            if (rlLicense.getVisibility() == View.VISIBLE) {
                showDecodeDialog();
            } else {
                decrypt(decryptEnvelope, null);
            }
        }
    }

    private void downCertList(ArrayList<CaBean> certList) {
        // An empty queue notifies the server of the exit and shows the failure tips.
        if (certList.size() == 0) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "没有可下载的证书");
            showTips("没有可下载的证书", false);
            return;
        }
        // Only the head is started; caInstallationSituation removes it and starts the next.
        downCert(certList.get(0));
    }

    public void downCert(CaBean caBean) {
        // 如果证书容器号为空则为新申请 反之为补发
        CertType way = TextUtils.isEmpty(caBean.certSn) ? CertType.applyMultiCert : CertType.applyReissueMultiCert;
        downCert(caBean, way);
    }

    @Override
    public void caInstallationSituation(boolean isSuccess, String certSn, boolean getSignatureCert) {
        super.caInstallationSituation(isSuccess, certSn, getSignatureCert);
        // Success removes the head, then compares the adapter's needed count with the failures so
        // far to detect a batch in which every download failed.
        if (isSuccess) {
            needDownloadCertList.remove(0);
            if (encryCertAdapter.getNeedDownloadCert().size() == encryCertFailNumber) {
                showDownLoadError("allFail");
                encryCertFailNumber = 0;
            } else {
                if (needDownloadCertList.size() != 0) {
                    downCertList(needDownloadCertList);
                } else {
                    if (encryCertFailNumber != 0) {
                        showDownLoadError("");
                        encryCertFailNumber = 0;
                    } else {
                        // Set only when no download failed, so the reloaded list proceeds straight
                        // to decryption.
                        isGoOn = true;
                    }
                    getApplyCaList();
                }
            }
        } else {
            // A failed head is recorded for retry and the queue moves on; the failures can be
            // retried from the error dialog once the queue is empty.
            failDownloadCertList.add(needDownloadCertList.get(0));
            encryCertFailNumber += 1;
            needDownloadCertList.remove(0);
            if (needDownloadCertList.size() != 0) {
                downCertList(needDownloadCertList);
            } else if (encryCertAdapter.getNeedDownloadCert().size() == encryCertFailNumber) {
                showDownLoadError("allFail");
                encryCertFailNumber = 0;
            } else {
                showDownLoadError("");
                encryCertFailNumber = 0;
                getApplyCaList();
            }
        }
    }


    /**
     * Neither back nor an outside touch dismisses this dialog; its single button closes it and
     * returns home.
     */
    private void showTips(String tips, boolean isSuccess) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((dialog, view, dialogViewID) -> {
                    TextView title = view.findViewById(R.id.title);
                    ImageView img = view.findViewById(R.id.img);
                    img.setImageResource(isSuccess ? R.mipmap.icon_success : R.mipmap.icon_fail_orange);
                    title.setText(tips);
                    title.getPaint().setFakeBoldText(true);
                    view.findViewById(R.id.examine).setOnClickListener(v -> {
                        dialog.dismiss();
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    });
                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .show();
    }

    /**
     * 当证书下载失败时的提示
     */
    private void showDownLoadError(String type) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_default)
                .setBuildChildListener((dialog, view, dialogViewID) -> {
                    TextView content = (TextView) view.findViewById(R.id.tv_content);
                    TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView sure = (TextView) view.findViewById(R.id.tv_sure);
                    content.setText("初始化失败");
                    cancel.setText("重试");
                    sure.setText("解密");
                    // When every download failed, only the retry button remains.
                    if ("allFail".equals(type)) {
                        sure.setVisibility(View.GONE);
                    }
                    // Retry swaps the queue for the failed certificates and restarts downloading
                    // from the head.
                    cancel.setOnClickListener(v -> {
                        needDownloadCertList.clear();
                        needDownloadCertList.addAll(failDownloadCertList);
                        failDownloadCertList.clear();
                        downCertList(needDownloadCertList);
                    });
                    sure.setOnClickListener(v -> scanOperation());
                })
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))
                .setGravity(Gravity.CENTER)
                .show();
    }

    @Override
    public void onBackPressed() {
        new GXAlertDialog.Builder(context)
                .setTitle("您确定退出并取消解密吗？")
                .setMessage("如需再次解密需要您重新扫码")
                .setPositiveButton("退出解密", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports every entry as cancelled with "-2" and "-4"; with decodeErrType
                        // -4 the 202 handler shows no toast but still jumps home after a second.
                        try {
                            decodeErrType = -4;
                            ArrayList<HashMap<String, String>> decrypt = new ArrayList<>();
                            for (EncryptInfoBean.EncryptInfoListBean decryptInfoList : decryptEnvelope.encryptInfoList) {
                                decrypt.add(assembleDecryptSection(decryptInfoList.key, decryptInfoList.caOrgType,
                                        "-2", "-4"));
                            }
                            sendRequest(decrypt, "");
                        } catch (Exception e) {
                            XLog.tag("解密退出异常").e("为获取到解密信息，或获取成功前退出", e);
                            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP未获取到解密信息，或获取成功前退出");
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Receives mini-program results on the main thread and ignores events whose tag names another
     * class; a "200" code counts as an authorization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            return;
        }
        wxAuthorizationStatus = true;
        this.wxMiniprogramresultevent = event;
        if ("200".equals(event.code)) {//获取授权成功
            successCount++;
        }
        // With the chain certificate installed, a counted authorization leads to confirmation and
        // otherwise to verificationUser; without it, a successful event triggers the reissue with
        // csr and the chain certificate's serial, and a failed one ends the flow.
        if (rlLicense.getVisibility() == View.VISIBLE) {
            if (isInstall) {
                if (successCount > 0) {
                    showDecodeDialog();
                } else {
                    verificationUser();
                }
            } else {
                if ("200".equals(event.code)) {//获取授权成功
                    showDialog("正在安装证书...", true);
                    String nonce = CommonUtils.getUniqueSerialNumber();
                    String deviceId = DeviceIdUtil.getDeviceId(this);
                    signPresenter.reissueBusinessLicenseCa(qrCodeBean.TId, csr, nonce, orgId, platformCode, businessLicenseCa.certSn, deviceId);
                } else {
                    showAuthorizationFailedDialog();
                }
            }
        } else {
            IntentJumpUtil.getInstance().backToHomePage(context);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted so it runs once the view is processed again; status is polled only when a license
        // result exists, no retry is queued and no event has arrived since the mini program was
        // opened.
        rlLicense.post(() -> {
            //转入后台后再回到前台
            if (null != licenseResultBean && null == eblCaRunnable && null == wxMiniprogramresultevent) {
                showDialog("正在获取授权状态", true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                requestAuthorizationStatus();
            }
        });
    }

    private void requestAuthorizationStatus() {
        // Returns without a request when a poll is in flight, no license result exists, or the
        // activity is finishing or destroyed.
        if (authorizationRequesting || licenseResultBean == null || isFinishing() || isDestroyed()) {
            return;
        }
        authorizationRequesting = true;
        caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
    }

    @Override
    public void onDestroy() {
        // Polling is stopped and all handler callbacks removed before the presenters are released,
        // so no queued retry fires on a destroyed screen.
        stopEncryptInfoPolling();
        authorizationRequesting = false;
        if (handler != null) {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            if (eblCaRunnable != null) {
                handler.removeCallbacks(eblCaRunnable);
            }
            handler.removeCallbacksAndMessages(null);
        }
        caLoginPresenter.onDestroy();
        signPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLicenseResult(LicenseResultBean bean) {
        // Clearing the previous event lets onRestart poll the status when the user returns from
        // the mini program.
        this.licenseResultBean = bean;
        wxMiniprogramresultevent = null;
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/decrypt/decrypt", licenseResultBean.toString());
    }

    @Override
    public void showAuthorizationStatus(String authorizationStatus) {
        authorizationRequesting = false;
        // A status of "1" cancels any queued retry, clears eblCaRunnable and counts the
        // authorization before either verifying the user or reissuing the chain certificate.
        if ("1".equals(authorizationStatus)) {//获取授权成功
            if (handler != null && eblCaRunnable != null) {
                handler.removeCallbacks(eblCaRunnable);
            }
            eblCaRunnable = null;
            hintDialog();
            if (isInstall) {
                successCount++;
                verificationUser();
            } else {
                successCount++;
                showDialog("正在安装证书...", true);
                String nonce = CommonUtils.getUniqueSerialNumber();
                String deviceId = DeviceIdUtil.getDeviceId(this);
                signPresenter.reissueBusinessLicenseCa(qrCodeBean.TId, csr, nonce, orgId, platformCode, businessLicenseCa.certSn, deviceId);
            }
            return;
        }

        // Example: five non-success replies raise failCount to 5, each scheduling another request
        // one second later; the sixth sees 5, gives up and resets the retry state.
        if (failCount >= 5) {
            hintDialog();
            licenseResultBean = null;
            eblCaRunnable = null;
            failCount = 0;
            if (isInstall) {
                verificationUser();
            } else {
                showAuthorizationFailedDialog();
            }
        } else {
            failCount++;
            if (handler == null) {
                handler = new Handler();
            }
            // The runnable is kept in the field so a success reply and onDestroy can cancel it.
            eblCaRunnable = this::requestAuthorizationStatus;
            handler.removeCallbacks(eblCaRunnable);
            handler.postDelayed(eblCaRunnable, 1000);
        }
    }

    private void showAuthorizationFailedDialog() {
        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("获取授权状态失败,请重新操作！").setPositiveButton("确定", (dialog1, which) -> IntentJumpUtil.getInstance().backToHomePage(context)).show();
    }

    /**
     * Rebuilds the inherited certificates list from the store and picks signCert and encryCert by
     * matching serials against the chain certificate's certSn and encCertSn; a field whose serial
     * is not found keeps its previous value.
     */
    private void getCertificates() {
        certificates.clear();
        List<CFCACertificate> cfcaCertificates = SCAP.getInstance(context).getCertificates();
        certificates.addAll(cfcaCertificates);
        for (CFCACertificate cfcaCertificate : cfcaCertificates) {
            if (cfcaCertificate.getSerialNumber().equals(businessLicenseCa.certSn)) {
                signCert = cfcaCertificate;
                isInstall = true;
            }
            if (cfcaCertificate.getSerialNumber().equals(businessLicenseCa.encCertSn)) {
                encryCert = cfcaCertificate;
            }
        }
    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {

    }
}
