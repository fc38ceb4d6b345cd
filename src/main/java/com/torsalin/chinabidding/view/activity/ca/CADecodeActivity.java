/*
 * Runs a decryption of bid envelopes for one scanned transaction (TId), then reports the results
 * back. initData makes a certificate request and polls for the envelope. Polling retries every 3 s
 * on error. The envelope entries kept after the transaction-code filter choose one of two routes.
 * In the license route, the chain certificate is looked up, authorized through a mini program and
 * reissued if needed. In the certificate-list route, the missing certificates are downloaded one
 * at a time. Each route then decrypts the entries with local private keys through SCAP and submits
 * them as request 202, or 204 for shared decryption. Guard flags keep requests from overlapping,
 * and decodeErrType chooses the message shown after request 202.
 */
package com.torsalin.chinabidding.view.activity.ca;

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
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Path under which the router opens this screen.
 */
@Route(path = "/zzhl/CADecodeActivity")

public class CADecodeActivity extends BaseCaUseActivity implements LicenseContract.IView {

    /**
     * Created in initPresenter. caLoginPresenter polls authorization, decodePresenter fetches the
     * envelope and posts results, and signPresenter reissues and chains the license certificate.
     */
    private CALoginPresenter caLoginPresenter;
    private CADecodePresenter decodePresenter;
    private CaSignPresenter signPresenter;

    /**
     * 获取解密
     */
    private final Runnable runnable = this::requestEncryptInfo;
    /**
     * Created lazily by getEncryptError or showAuthorizationStatus. Both retry runnables are
     * posted to it, and onDestroy clears it.
     */
    private Handler handler;
    /**
     * Counts envelope fetch errors. Retries stop after 20, and the count is reset to 0 once the
     * failure dialog is shown.
     */
    private int fail;
    /**
     * Whole 201 response, including entries the filter dropped. It stays null until the first
     * fetch succeeds, and decrypt, decodeListNull and onBackPressed all iterate its list.
     */
    private EncryptInfoBean decryptEnvelope;
    /**
     * First entry that passed the transaction-code filter. Its caOrgType picks the license or
     * certificate-list route, and submit sends its encCertSn.
     */
    private EncryptInfoBean.EncryptInfoListBean encryptInfoListBean;
    /**
     * Envelope entries kept by the filter. Certificates are matched against them and the adapter
     * receives them.
     */
    private List<EncryptInfoBean.EncryptInfoListBean> encryCaOrgType;
    private AdapterEncryCertificate encryCertAdapter;
    /**
     * Certificates whose install failed in the current pass. The retry button moves them back into
     * the download queue.
     */
    private ArrayList<CaBean> failDownloadCertList = new ArrayList<>();
    /**
     * Failures in the current download pass. When it equals the adapter's need-download count,
     * every download failed.
     */
    private int encryCertFailNumber;

    /**
     * Set only by getCertificates, when a stored certificate's serial equals the license certSn.
     * Nothing sets it back to false.
     */
    private boolean isInstall = false;
    /**
     * Authorization polls that returned a status other than "1". After 5 retries polling gives up
     * and the count resets.
     */
    private int failCount = 0;
    /**
     * Raised by a "200" mini program result or an authorized status. Each failed shared decryption
     * lowers it, and a negative value aborts the submission.
     */
    private int successCount = 0;
    private int decodeErrType; // 0：扫码解密 -1：未获取到解密信息，或获取成功前退出 -2：解密信封为空 -3：未发现可用证书 -4：解密退出
    /**
     * Set by showLicenseResult and cleared after the final authorization failure. While it is
     * null, requestAuthorizationStatus and onRestart do nothing.
     */
    private LicenseResultBean licenseResultBean;
    private BusinessLicenseCa businessLicenseCa;
    /**
     * Generated once in initData and sent when the license certificate is reissued. It stays null
     * if generation threw.
     */
    private String csr;
    /**
     * Last mini program result. While it is non-null, onRestart does not start an authorization
     * poll.
     */
    private WXMiniProgramResultEvent wxMiniprogramresultevent;
    /**
     * Pending authorization retry. While it is non-null, onRestart does not start a second poll.
     */
    private Runnable eblCaRunnable;
    /**
     * True once a result event for this activity arrives. Together with successCount > 0, it sends
     * a 401 success straight to the confirmation dialog.
     */
    private boolean wxAuthorizationStatus = false;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        caLoginPresenter = new CALoginPresenter(this, this);
        decodePresenter = new CADecodePresenter(this, this);
        signPresenter = new CaSignPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Sent with every setDecryptStrToAppService call made by sendRequest.
        roamCertType = "03";
        //解密中不锁定屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The back arrow goes through onBackPressed, so leaving by it shows the same exit
        // confirmation that reports the exit.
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
        // Must exist before the 201 response fills it and showCertificateList reads it.
        encryCaOrgType = new ArrayList<>();
        showDialog("正在获取解密信息,请耐心等待\n稍后需要您输入Pin码", true);
        // The certificate request is built before the first poll so the reissue step has it ready.
        // On CodeException only a toast is shown and the flow continues with csr null.
        try {
            //PIN码MD5加密
            csr = SCAP.getInstance(this).generateCertReq(CFCAPublicConstant.CERT_TYPE.CERT_SM2, Utils.getMD5PinCode(context), "000000");
        } catch (CodeException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
        // First fetch. Later attempts come from getEncryptError posting the runnable.
        requestEncryptInfo();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object response) {
        super.httpRequestSucceed(requestCode, response);
        if (requestCode == 201) {
            // 获取解密信封
            stopEncryptInfoPolling();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   //清除常亮状态
            decryptEnvelope = (EncryptInfoBean) response;
            if (decryptEnvelope.encryptInfoList == null
                    || decryptEnvelope.encryptInfoList.size() == 0) {
                // Confirming this dialog records -2 and reports a single failure section.
                showHintDialog("解密信封为空", "请重新开启解密");
                return;
            }
            // An entry is kept when either transaction code is empty, or when both are equal. For
            // example, entry "A" with stored "A" is kept, entry "A" with stored "B" is dropped,
            // and an entry with an empty code is kept.
            for (EncryptInfoBean.EncryptInfoListBean encryptInfoListBean : decryptEnvelope.encryptInfoList) {
                if ((StringUtil.isEmpty(encryptInfoListBean.personalTransactionCode) || StringUtil.isEmpty(SPUtils.getString(context, "sp_person_transaction_code")))
                        || StringUtil.sameStr(encryptInfoListBean.personalTransactionCode, SPUtils.getString(context, "sp_person_transaction_code"))) {
                    encryCaOrgType.add(encryptInfoListBean);
                }
            }
            if (encryCaOrgType.size() > 0) {
                encryptInfoListBean = encryCaOrgType.get(0);
                // Type "000000" shows the license panel. Any other type loads the available
                // certificates, which arrive in showCertificateList.
                if ("000000".equals(encryptInfoListBean.caOrgType)) {//电子营业执照
                    rlLicense.setVisibility(View.VISIBLE);
                    llCa.setVisibility(View.GONE);
                } else {
                    getApplyCaList();
                }
            } else {
                decodeListNull();
            }
        } else if (requestCode == 202) {
            // 发送解密结果
            decryptSubmitting = false;
            // The default 0 shows the success tips and returns without the timer, so the dialog's
            // own button goes home. The other values show a toast, then go home.
            switch (decodeErrType) {
                case 0:
                    showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
                    return;
                case -1:
                    showToast(R.string.encry_envelope_acquisition_fail);
                    break;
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
            }
            // The timer waits 1000 ms before going home, so the toast shows first.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }
            };
            new Timer().schedule(timerTask, 1000);
        } else if (requestCode == 203) {
            // Response 203 carries the chain certificate data. getCertificates refreshes the local
            // store and sets isInstall, signCert and encryCert from it.
            businessLicenseCa = (BusinessLicenseCa) response;
            getCertificates();
            // If the certificate is already installed, encryption is requested with an empty csr.
            // Otherwise the agreement dialog asks first, and confirming sends the csr so the
            // certificate can be reissued.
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
                            intent.putExtra("url", "http://agreements.example/smapp/announcement/electronic-authentication-service-agreement.html");
                            intent.putExtra("title", "电子认证服务协议");
                            startActivity(intent);
                        })
                        .setAgreement2("《链证书上链协议》", view -> {
                            Intent intent = new Intent(this, PublicWebActivity.class);
                            intent.putExtra("url", "http://agreements.example/smapp/announcement/chain-up-protocol.html");
                            intent.putExtra("title", "链证书上链协议");
                            startActivity(intent);
                        })
                        .setPositiveButton("确认", (dialog, which) -> {
                            showDialog("", true);
                            decodePresenter.getLicenseEncryption(qrCodeBean.TId, csr, isPerson ? "01" : "02", orgId, orgName, platformCode, telephoneNum, orgCode);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {

                        })
                        .show();
            }
        } else if (requestCode == 401) {
            // Response 401 carries the reissued certificate. It is imported, then the store is
            // reread so signCert points at the new signature certificate.
            businessLicenseCa = (BusinessLicenseCa) response;
            try {
                SCAP.getInstance(context).importCertificate(businessLicenseCa.signatureCert);
                hintDialog();
                getCertificates();
                if (isInstall) {
                    showToast("链证书安装成功");
                }
                // The start of validity is taken as a millisecond timestamp string, which
                // DateUtils.getTime formats.
                String notBefore = String.valueOf(signCert.getNotBefore().getTime());
                //返回时间戳
                String validPeriodFrom = DateUtils.getTime(notBefore);
                // Takes the first O= value of the issuer DN. For example, "CN=Root, O=Example CA,
                // C=CN" gives "Example CA".
                String regex = "O=([^,]+)";
                Pattern pattern = Pattern.compile(regex);

                //证书颁发机构名称
                String issuerOrgName = "";
                //单位名称
                String orgName = "";
                String issuerDN = signCert.getIssuerDN();
                Matcher matcher = pattern.matcher(issuerDN);
                if (matcher.find()) {
                    issuerOrgName = matcher.group(1);
                }
                // This local shadows the field. A person uses the stored real name, and an
                // organization uses the field.
                if (isPerson) {
                    orgName = SPUtils.getString(this, "sp_user_real_name");
                } else {
                    orgName = CADecodeActivity.this.orgName;
                }
                // The algorithm is reduced by substring: an enum name containing SM2 gives "SM2",
                // one containing RSA gives "RSA", and anything else gives "".
                String upOrgAlgorithmType = signCert.getCertType().name();
                if (upOrgAlgorithmType.contains("SM2")) {
                    upOrgAlgorithmType = "SM2";
                } else if (upOrgAlgorithmType.contains("RSA")) {
                    upOrgAlgorithmType = "RSA";
                } else {
                    upOrgAlgorithmType = "";
                }
                signPresenter.electronicBusinessLicenseCaUpChain(validPeriodFrom, orgName, upOrgAlgorithmType, signCert.getSerialNumber(),
                        isPerson ? "01" : "00", issuerOrgName, orgId);
                // If the mini program already reported success, the confirmation dialog opens
                // directly. Otherwise verificationUser runs first.
                if (successCount > 0 && wxAuthorizationStatus) {
                    showDecodeDialog();
                } else {
                    verificationUser();
                }
            } catch (CodeException e) {
                // On an import failure the progress dialog is dismissed and the screen stays, with
                // no report to the server.
                hintDialog();
                e.printStackTrace();
                showToast(e.getMessage());
            }
        } else if (requestCode == 204) {
            //将签名证书序列号返回
            decryptSubmitting = false;
            // Response 204 is the result of a shared decryption submission.
            showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
        }
    }

    /**
     * Asks the user to confirm the organization name. Confirming decrypts the whole envelope with
     * caType null, and cancelling goes home without reporting.
     */
    private void showDecodeDialog() {
        new GXAlertDialog.Builder(this)
                .setTitle("请核对以下信息")
                .setMessage(String.format("正在使用 '%s' 电子营业执照链证书进行解密，请确认", orgName))
                .setPositiveButton("确定", (dialog, which) -> {
                    showDialog("", true);
                    decrypt(decryptEnvelope, null);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    showToast("取消解密");
                    IntentJumpUtil.getInstance().backToHomePage(this);
                })
                .show();
    }

    @Override
    public void submit(View view) {
        // In the license route, successCount is reset and the chain certificate is requested by
        // encryption-certificate serial (203). In the list route nothing happens until the adapter
        // exists.
        if (rlLicense.getVisibility() == View.VISIBLE) {
            successCount = 0;
            decodePresenter.getChainCa(encryptInfoListBean.encCertSn);
        } else {
            if (null != encryCertAdapter) {
                verificationUser();
            }
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        if (requestCode == 201) {
            // The in-flight flag is cleared first. Otherwise the retried requestEncryptInfo would
            // return without fetching.
            encryptInfoRequesting = false;
            getEncryptError();
        } else if (requestCode == 203) {
            // The no-certificate dialog only goes home. Nothing is reported to the server on this
            // route.
            new GXAlertDialog.Builder(context)
                    .setTitle("未发现可用证书")
                    .setMessage("可能所选标段并不是由该帐号加密,请重新选择标段或更换设备帐号")
                    .setPositiveButton("确定", (dialog, which) -> {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    })
                    .show();
        } else if (requestCode == 401) {
            showToast(errorMsg);
            IntentJumpUtil.getInstance().backToHomePage(this);
        } else if (requestCode == 204) {
            decryptSubmitting = false;
            // Even when the 204 submission fails, an earlier authorization success still shows the
            // success tips.
            if (successCount > 0) {
                showTips("“" + platformName + "”" + getResources().getString(R.string.sweep_decrypt_content), true);
            } else {
                showToast("解密失败");
                IntentJumpUtil.getInstance().backToHomePage(this);
            }
        } else if (requestCode == 202) {
            // Clears the guard so a later submission can go through.
            decryptSubmitting = false;
            super.httpRequestError(requestCode, errorMsg);
        } else {
            super.httpRequestError(requestCode, errorMsg);
        }
    }

    /**
     * 获取解密信封失败时每3秒重试，最多20次
     */
    public void getEncryptError() {
        if (handler == null) {
            handler = new Handler();
        }
        if (fail < 20) {
            fail += 1;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        } else {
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
        }
    }

    @Override
    public void showCertificateList(AvailableCertListBean availableCert) {
        super.showCertificateList(availableCert);
        List<CaBean> queryCertList;
        ArrayList<CaBean> certList = new ArrayList<>();
        if (isPerson) {
            certType.setText("个人证书");
            queryCertList = availableCert.personalCertList;
        } else {
            certType.setText("单位证书");
            queryCertList = availableCert.orgAvailableCertList;
        }
        for (CaBean caBean : queryCertList) {
            // 需要解密的证书
            if (StringUtil.isEmpty(caBean.certSn)) continue;
            boolean b = false;
            for (EncryptInfoBean.EncryptInfoListBean encryBean : encryCaOrgType) {
                if (encryBean.caOrgType.equals(caBean.caOrgType)
                        && (TextUtils.isEmpty(encryBean.algorithmType) || encryBean.algorithmType.equals(caBean.algorithmType))) {
                    b = true;
                }
            }
            if (b) {
                certList.add(caBean);
            }
        }
        // No matching certificate reports the whole envelope as status -3.
        if (certList.size() == 0) {
            decodeListNull();
            return;
        }
        errorLayout.hideLoading();
        // The adapter's getNeedDownloadCert list becomes the download queue in
        // verificationTransactionPasswordResult.
        encryCertAdapter = new AdapterEncryCertificate(certList, encryCaOrgType, isRoamCert);
        mRecyUnit.setAdapter(encryCertAdapter);
        // isGoOn is set after a fully successful download pass. Refreshing the list then resumes
        // decryption without asking again.
        if (isGoOn) {
            isGoOn = false;
            verificationTransactionPasswordResult();
        }
    }

    /**
     * Shows the empty view and a dialog. Confirming reports every envelope entry, including
     * filtered ones, with decryptStr -2 and status -3.
     */
    private void decodeListNull() {
        errorLayout.setEmptyView();
        new GXAlertDialog.Builder(context)
                .setTitle("未发现可用证书")
                .setMessage("可能所选标段并不是由该帐号加密,请重新选择标段或更换设备帐号")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decodeErrType = -3; // 该情况不是错误导致，但记录至解密错误信息中
                        ArrayList<HashMap<String, String>> decryptInfoList = new ArrayList<>();
                        for (EncryptInfoBean.EncryptInfoListBean encryptInfoListBean : decryptEnvelope.encryptInfoList) {
                            decryptInfoList.add(assembleDecryptSection(encryptInfoListBean.key, encryptInfoListBean.caOrgType, "-2", "-3"));
                        }
                        sendRequest(decryptInfoList, "");
                    }
                })
                .show();
    }

    /**
     * 解密提示警告
     */
    public void showHintDialog(String title, String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        decodeErrType = -2;
                        decryptError("-2");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }


    /**
     * Builds one section per entry: a transaction-code mismatch gives -3, a missing certificate
     * gives -2, and a decryption attempt gives its secret or -1. Entries whose encryptStr is "-1"
     * add no section.
     */
    private void decrypt(EncryptInfoBean decryptEnvelope, String caType) {
        // 共享解密信息使用，保存所有caOrgType的信息
        caOrgType = "";
        ArrayList<HashMap<String, String>> decryptInfoList = new ArrayList<>();
        if (null == decryptEnvelope) {
            decryptError(caType);
            return;
        }
        for (EncryptInfoBean.EncryptInfoListBean encryptInfoListBean : decryptEnvelope.encryptInfoList) {
            caOrgType += encryptInfoListBean.caOrgType;
        }
        // Shared mode only when the concatenation is exactly "000000". For example, ["000000"] is
        // shared, but ["000000","01"] gives "00000001" and is not.
        boolean isShareDecrypt = "000000".equals(caOrgType);
        for (EncryptInfoBean.EncryptInfoListBean encryBean : decryptEnvelope.encryptInfoList) {
            if ("-1".equals(encryBean.encryptStr)) { // 没有可用的证书
            } else {
                String certSecret = "";
                String algorithmType = "";
                String caTypeTemp = "";
                boolean decodeSuccess = true;
                // Uses the same transaction-code test as the 201 filter, inverted: both codes
                // present and different.
                if ((!StringUtil.isEmpty(encryBean.personalTransactionCode) && !StringUtil.isEmpty(SPUtils.getString(context, "sp_person_transaction_code")))
                        && !StringUtil.sameStr(encryBean.personalTransactionCode, SPUtils.getString(context, "sp_person_transaction_code"))) {
                    decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, "-3", "-3"));
                } else if (isShareDecrypt) {
                    try {
                        // Decrypts with the PIN's MD5 and the encryption certificate found by
                        // getCertificates.
                        byte[] challenge = mScap.envelopeDecryptMessage(Utils.getMD5PinCode(this), encryBean.encryptStr, encryCert);
                        certSecret = new String(challenge, "UTF-8");
                        decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, "00", "00", certSecret, "0"));
                        showDialog("", false);
                    } catch (Exception e) {
                        successCount--;
                        hintDialog();
                        decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, "-2", "-2"));
                    }
                    // The first failure turns a zero successCount negative. The method then
                    // returns home without submitting anything.
                    if (successCount < 0) {
                        showToast("解密失败");
                        IntentJumpUtil.getInstance().backToHomePage(this);
                        return;
                    }
                } else if (null == encryCertAdapter) {
                    decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, "-2", "-2"));
                } else {
                    // Tries each matching certificate whose encCertSn is in the adapter's certSn
                    // list and indexes into its certificates. The first success breaks out;
                    // otherwise the secret becomes -1. For example, if the first certificate
                    // throws and the second decrypts, its algorithm and caType are recorded. If
                    // none succeed, both stay "".
                    List<CaBean> mCertList = encryCertAdapter.getCaListByCaOrgType(encryBean.caOrgType, encryBean.algorithmType);
                    CaBean caBean;
                    if (mCertList.size() > 0) {
                        for (int j = 0; j < mCertList.size(); j++) {
                            caBean = mCertList.get(j);
                            int certIndex = encryCertAdapter.certSn.indexOf(caBean.encCertSn);
                            if (certIndex != -1 && certIndex < encryCertAdapter.certificates.size()) {
                                try {
                                    byte[] challenge = mScap.envelopeDecryptMessage(Utils.getMD5PinCode(this), encryBean.encryptStr, encryCertAdapter.certificates.get(certIndex));
                                    certSecret = new String(challenge, "UTF-8");
                                    algorithmType = caBean.algorithmType;
                                    caTypeTemp = caBean.caType;
                                    decodeSuccess = true;
                                    break;
                                } catch (Exception e) {
                                    // 尝试下一张证书
                                }
                            }
                            decodeSuccess = false;
                            certSecret = "-1"; // 解密失败
                        }
                        decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, algorithmType, caTypeTemp, certSecret, decodeSuccess ? "0" : "-1"));
                    } else {
                        decryptInfoList.add(assembleDecryptSection(encryBean.key, encryBean.caOrgType, "-2", "-2"));
                    }
                }
            }
        }
        submitDecryptResult(isShareDecrypt, decryptInfoList, caType);
    }

    /**
     * An empty list sends nothing, for example when every entry was "-1". decryptSubmitting blocks
     * a second submission until a 202 or 204 callback clears it.
     */
    private void submitDecryptResult(boolean isShareDecrypt, ArrayList<HashMap<String, String>> decryptInfoList, String caType) {
        if (decryptInfoList.isEmpty()) {
            return;
        }
        if (decryptSubmitting) {
            return;
        }

        decryptSubmitting = true;
        // Shared mode posts to decryptInfoToTool with the signature certificate serial, and its
        // result arrives as 204. Every other case goes through sendRequest and returns as 202.
        if (isShareDecrypt) {
            HashMap<String, Object> decrypt = new HashMap<String, Object>();
            decrypt.put("decryptInfoList", decryptInfoList);
            String decryptStr = GsonUtils.toJson(decrypt);
            decodePresenter.decryptInfoToTool(qrCodeBean.TId, orgId, orgCode, platformCode, decryptStr, signCert.getSerialNumber());
        } else {
            sendRequest(decryptInfoList, caType);
        }
    }

    /**
     * 发送解密失败结果
     */
    public void decryptError(String caType) {
        // Sends one placeholder section with an empty key and caOrgType, so the server still gets
        // a failure record.
        ArrayList<HashMap<String, String>> decryptInfoList = new ArrayList<>();
        decryptInfoList.add(assembleDecryptSection("", "", "-2", "-2"));
        sendRequest(decryptInfoList, caType);
    }

    /**
     * Short form used for failure sections. Algorithm and caType are filled with "".
     */
    private HashMap<String, String> assembleDecryptSection(String key, String caOrgType, String decryptStr, String decryptStatus) {
        return assembleDecryptSection(key, caOrgType, "", "", decryptStr, decryptStatus);
    }

    /**
     * Each map becomes one object with these six keys inside the JSON decryptInfoList array.
     */
    private HashMap<String, String> assembleDecryptSection(String key, String caOrgType, String algorithmType, String caType, String decryptStr, String decryptStatus) {
        HashMap<String, String> decryptInfo = new HashMap<>();
        decryptInfo.put("key", key);
        decryptInfo.put("caOrgType", caOrgType);
        decryptInfo.put("algorithmType", algorithmType);
        decryptInfo.put("caType", caType);
        decryptInfo.put("decryptStr", decryptStr);
        decryptInfo.put("decryptStatus", decryptStatus);
        return decryptInfo;
    }

    /**
     * With an empty list, the raw caType, which may be null, is sent as decryptStr. Otherwise the
     * list is wrapped as {"decryptInfoList": [...]} in JSON.
     */
    private void sendRequest(ArrayList<HashMap<String, String>> decryptInfoList, String caType) {
        String decryptStr = caType;
        if (decryptInfoList.size() != 0) {
            HashMap<String, Object> decrypt = new HashMap<>();
            decrypt.put("decryptInfoList", decryptInfoList);
            decryptStr = GsonUtils.toJson(decrypt);
        }
        showDialog("",false);
        decodePresenter.setDecryptStrToAppService(TId, decryptStr, orgId,userId,caOrgType,platformCode,roamCertType);
    }

    @Override
    public void verificationTransactionPasswordResult() {
        if (null != encryCertAdapter && encryCertAdapter.getNeedDownloadCert().size() != 0) {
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

    private void downCertList(ArrayList<CaBean> reapplyCertList) {
        // An empty queue sends an exit notice and shows the failure tips.
        if (reapplyCertList.size() == 0) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "没有可下载的证书");
            showTips("没有可下载的证书", false);
            return;
        }
        // Only the queue head is downloaded. caInstallationSituation removes it and calls back
        // here for the next one.
        CaBean caBean = reapplyCertList.get(0);
        downCert(caBean);
    }

    /**
     * 下载证书
     *
     * @param caBean
     */
    public void downCert(CaBean caBean) {
        // An empty certSn applies for a new certificate. Otherwise the existing one is reissued.
        if (TextUtils.isEmpty(caBean.certSn)) {
            downCert(caBean, BaseCaUseActivity.CertType.applyMultiCert); // 申请证书
        } else {
            downCert(caBean, BaseCaUseActivity.CertType.applyReissueMultiCert); // 一标多项目申请补发证书
        }
    }

    @Override
    public void caInstallationSituation(boolean isInstallationSuc, String alias, boolean isRoamCert) {
        super.caInstallationSituation(isInstallationSuc, alias, isRoamCert);
        if (isInstallationSuc) {
            needDownloadCertList.remove(0);
            if (encryCertAdapter.getNeedDownloadCert().size() == encryCertFailNumber) {
                showDownLoadError("allFail");
                encryCertFailNumber = 0;
                return;
            }
            if (needDownloadCertList.size() != 0) {
                downCertList(needDownloadCertList);
            } else {
                if (encryCertFailNumber != 0) {
                    showDownLoadError("");
                    encryCertFailNumber = 0;
                } else {
                    // With no failures, isGoOn lets showCertificateList continue decrypting after
                    // getApplyCaList refreshes the list.
                    isGoOn = true;
                }
                getApplyCaList();
            }
        } else {
            // A failed download is set aside and the queue moves on. The failed certificates can
            // be retried from the error dialog once the queue is empty.
            failDownloadCertList.add(needDownloadCertList.get(0));
            encryCertFailNumber++;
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

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {

    }

    /**
     * The tips dialog cannot be dismissed. Its only button returns home.
     */
    private void showTips(String title, boolean isSucess) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_apply_cert)
                .setBuildChildListener((sydialog, view, position) -> {
                    TextView examine = (TextView) view.findViewById(R.id.title);

                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    img.setImageResource(isSucess ? R.mipmap.icon_success : R.mipmap.icon_fail_orange);
                    examine.setText(title);
                    examine.getPaint().setFakeBoldText(true);
                    view.findViewById(R.id.examine).setOnClickListener(view1 -> {
                        sydialog.dismiss();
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
     * "重试" refills the queue with the failed certificates and restarts downloading. "解密" is hidden
     * when every download failed; otherwise it calls scanOperation.
     */
    private void showDownLoadError(String type) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_default)
                .setBuildChildListener((sydialog, view, position) -> {
                    TextView examine = (TextView) view.findViewById(R.id.tv_content);

                    TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    TextView sure = (TextView) view.findViewById(R.id.tv_sure);
                    examine.setText("初始化失败");
                    cancel.setText("重试");
                    sure.setText("解密");
                    if ("allFail".equals(type)) {
                        sure.setVisibility(View.GONE);
                    }
                    cancel.setOnClickListener(view1 -> {
                        needDownloadCertList.clear();
                        needDownloadCertList.addAll(failDownloadCertList);
                        failDownloadCertList.clear();
                        downCertList(needDownloadCertList);
                    });
                    sure.setOnClickListener(view1 -> {
                        scanOperation();
                    });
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
                        decodeErrType = -4; // 该情况不是错误导致，但记录至解密错误信息中
                        try {
                            ArrayList<HashMap<String, String>> decryptInfoList = new ArrayList<>();
                            for (EncryptInfoBean.EncryptInfoListBean encryptInfoListBean : decryptEnvelope.encryptInfoList) {
                                decryptInfoList.add(assembleDecryptSection(encryptInfoListBean.key, encryptInfoListBean.caOrgType, "-2", "-4"));
                            }
                            sendRequest(decryptInfoList, "");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent wxMiniprogramresultevent) {
        if (this.getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            wxAuthorizationStatus = true;
            this.wxMiniprogramresultevent = wxMiniprogramresultevent;
            if ("200".equals(wxMiniprogramresultevent.code)) {
                successCount++;
            }
            // If the certificate is installed, the flow goes to confirmation or verification. If
            // not, a "200" result reissues it (401) and any other result shows the failure dialog.
            // Outside the license route the screen just goes home.
            if (rlLicense.getVisibility() == View.VISIBLE) {
                if (isInstall) {
                    if (successCount > 0) {
                        showDecodeDialog();
                    } else {
                        verificationUser();
                    }
                } else {
                    if ("200".equals(wxMiniprogramresultevent.code)) {
                        showDialog("正在安装证书...", true);
                        String deviceId = CommonUtils.getUniqueSerialNumber();
                        String deviceName = DeviceIdUtil.getDeviceId(this);
                        signPresenter.reissueBusinessLicenseCa(qrCodeBean.TId, csr, deviceId, orgId, platformCode, businessLicenseCa.certSn, deviceName);
                    } else {
                        showAuthorizationFailedDialog();
                    }
                }
            } else {
                IntentJumpUtil.getInstance().backToHomePage(context);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        rlLicense.post(() -> {
            if (null != licenseResultBean && null == eblCaRunnable && null == wxMiniprogramresultevent) {
                showDialog("正在获取授权状态", true);
                //解密中不锁定屏幕
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //添加常亮状态
                requestAuthorizationStatus();
            }
        });
    }

    /**
     * Set while an envelope fetch is in flight; cleared on error and when polling stops.
     */
    private boolean encryptInfoRequesting = false;
    /**
     * Once true, requestEncryptInfo never fetches again.
     */
    private boolean encryptInfoPollingStopped = false;
    private boolean authorizationRequesting = false;
    /**
     * Set by submitDecryptResult and cleared by the 202 and 204 callbacks.
     */
    private boolean decryptSubmitting = false;

    /**
     * Does nothing while a fetch is in flight, after polling stopped, or while the activity is
     * finishing or destroyed. The result arrives as 201 or as an error.
     */
    private void requestEncryptInfo() {
        if (encryptInfoRequesting || encryptInfoPollingStopped || isFinishing() || isDestroyed()) {
            return;
        }
        encryptInfoRequesting = true;
        decodePresenter.getEncryptInfo(SPUtils.getString(context, "sp_user_phone"), TId);
    }

    /**
     * Sets the stop flag before removing the callback, so a retry already running cannot fetch.
     */
    private void stopEncryptInfoPolling() {
        encryptInfoPollingStopped = true;
        encryptInfoRequesting = false;
        if (null != handler) {
            if (null != runnable) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Answers arrive in showAuthorizationStatus, which clears the flag again.
     */
    private void requestAuthorizationStatus() {
        if (authorizationRequesting || null == licenseResultBean || isFinishing() || isDestroyed()) {
            return;
        }
        authorizationRequesting = true;
        caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
    }

    @Override
    public void onDestroy() {
        stopEncryptInfoPolling();
        authorizationRequesting = false;
        if (null != handler) {
            if (null != runnable) {
                handler.removeCallbacks(runnable);
            }
            if (null != eblCaRunnable) {
                handler.removeCallbacks(eblCaRunnable);
            }
            // removeCallbacksAndMessages(null) also drops anything else posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        caLoginPresenter.onDestroy();
        signPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLicenseResult(LicenseResultBean licenseResultBean) {
        this.licenseResultBean = licenseResultBean;
        wxMiniprogramresultevent = null;
        WxInfo.getInstance().intentWeChatMini(this.getClass().getName(), "pages/app/decrypt/decrypt", licenseResultBean.toString());
    }

    @Override
    public void showAuthorizationStatus(String authorizationStatus) {
        authorizationRequesting = false;
        if ("1".equals(authorizationStatus)) {
            if (null != handler && null != eblCaRunnable) {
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
                String deviceId = CommonUtils.getUniqueSerialNumber();
                String deviceName = DeviceIdUtil.getDeviceId(this);
                signPresenter.reissueBusinessLicenseCa(qrCodeBean.TId, csr, deviceId, orgId, platformCode, businessLicenseCa.certSn, deviceName);
            }
        } else {
            if (failCount < 5) {
                failCount++;
                if (null == handler) {
                    handler = new Handler();
                }
                eblCaRunnable = this::requestAuthorizationStatus;
                handler.removeCallbacks(eblCaRunnable);
                handler.postDelayed(eblCaRunnable, 1000);
            } else {
                // On giving up the polling state is cleared. An installed certificate still counts
                // a success and goes to verification; otherwise the failure dialog shows.
                hintDialog();
                licenseResultBean = null;
                eblCaRunnable = null;
                failCount = 0;
                if (isInstall) {
                    successCount++;
                    verificationUser();
                } else {
                    showAuthorizationFailedDialog();
                }
            }
        }
    }

    private void showAuthorizationFailedDialog() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("获取授权状态失败,请重新操作！")
                .setPositiveButton("确定", (dialog, which) -> {
                    IntentJumpUtil.getInstance().backToHomePage(context);
                })
                .show();
    }

    /**
     * Rebuilds the base-class certificate list from the SCAP store. signCert and isInstall follow
     * the certSn match, and encryCert follows the encCertSn match.
     */
    private void getCertificates() {
        certificates.clear();
        List<CFCACertificate> certList = SCAP.getInstance(context).getCertificates();
        certificates.addAll(certList);
        for (CFCACertificate certificate : certList) {
            if (certificate.getSerialNumber().equals(businessLicenseCa.certSn)) {
                signCert = certificate;
                isInstall = true;
            }
            if (certificate.getSerialNumber().equals(businessLicenseCa.encCertSn)) {
                encryCert = certificate;
            }
        }
    }
}
