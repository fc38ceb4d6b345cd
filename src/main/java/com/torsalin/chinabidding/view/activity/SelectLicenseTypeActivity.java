/*
 * Guides an organisation user through choosing between the electronic business license and a CA
 * certificate for a scanned QR task, then drives the chosen flow to completion. initData reads the
 * intent extras and either forwards at once (personal user or no license) or loads organisation
 * details (request 1001), after which the two-item list and submit button become active. Server
 * replies all return through httpRequestSucceed keyed by request code, and license flows hand off
 * to a mini program via showLicenseResult, whose outcome comes back by EventBus in refresh or by
 * polling from onRestart. For QR code "16" a chain certificate is checked (400), confirmed in a
 * dialog, requested (401), imported into SCAP, recorded on chain (402) and used to sign data sent
 * onward (403). The fields type, csr, businessLicenseCaStatus, signCert and encryCert carry state
 * between these steps, so their calls must happen in that order.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckUserApplyPayStatusBean;
import com.torsalin.chinabidding.app.bean.LicenseResultBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.dialog.ZZAcceptDialog;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DateUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;
import com.torsalin.chinabidding.contract.LicenseContract;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCa;
import com.torsalin.chinabidding.organization.bean.BusinessLicenseCaStatus;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.presenter.ca.BaseSelectCaPresenter;
import com.torsalin.chinabidding.presenter.ca.CALoginPresenter;
import com.torsalin.chinabidding.presenter.ca.CaEncryptPresenter;
import com.torsalin.chinabidding.presenter.ca.CaNoIdentityPresenter;
import com.torsalin.chinabidding.presenter.ca.CaSignPresenter;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.SelectLicenseTypeAdapter;
import com.torsalin.chinabidding.view.bean.LicenseType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 选择电子营业执照/CA数字证书
 */
public class SelectLicenseTypeActivity extends BaseActivity<BaseSelectCaPresenter>
        implements LicenseContract.IView, DialogInterface.OnClickListener {

    GXTitleBar titleBar;
    TextView tvPlatformName;
    RecyclerView recyclerView;
    MediumBoldTextView mbtSubmit;

    /**
     * Created only when request 1001 succeeds; submit reads adapter.select, so the submit listener
     * is attached at the same time.
     */
    SelectLicenseTypeAdapter adapter;
    /**
     * The launching intent's extras; it is edited here and passed on whole to the next screen by
     * jumpCaActivity, roamCert and passiveBuyCert.
     */
    Bundle bundle;
    SupportPlatformBean platformInfo;
    OrgDetailsBean orgUserInfoBean;
    QRCodeBean qrCodeBean;

    boolean isRoamCert;
    /**
     * Boxed, but unboxed in many ternaries, so it is assumed set by initData before any flow runs.
     */
    Boolean isPerson;
    Boolean isLicense;

    private CALoginPresenter caLoginPresenter;//登录
    private CaEncryptPresenter encryptPresenter;//加密
    private CaSignPresenter signPresenter;//签章
    private CaNoIdentityPresenter caNoIdentityPresenter;//无身份证模块

    /**
     * Set by businessLicenseCaStatusResult from request 400; getCertificates, getCert and the 401
     * branch all read it, so they need that request to have succeeded first.
     */
    private BusinessLicenseCaStatus businessLicenseCaStatus; //CA证书申请下载状态
    /**
     * Rebuilt by every getCertificates call from the SCAP certificate store.
     */
    private List<CFCACertificate> mLocalCaSnList = new ArrayList<>();
    /**
     * Assigned by getCertificates when a stored serial equals businessLicenseCaStatus.certSn; used
     * for signing and for the on-chain record.
     */
    public CFCACertificate signCert;
    public CFCACertificate encryCert;
    /**
     * getCertificates only ever sets this to true; it decides between the confirm-only path and
     * reissue or apply in the status switch and in refresh.
     */
    private boolean isInstall;
    /**
     * Latest result returned for the mini program hand-off; its random value is the key for
     * authorization polling, and a non-null value lets onRestart start polling.
     */
    private LicenseResultBean licenseResultBean;
    /**
     * Assigned when a retry poll is scheduled; onRestart does not start its own query while it is
     * non-null.
     */
    private Runnable runnable;
    /**
     * Mini program page opened by showLicenseResult; each flow sets it before its request so the
     * reply opens the matching page.
     */
    private String wxMiniPath;
    private Handler handler;
    /**
     * Certificate request generated whenever status 400 arrives; sent by onClick and by the
     * download, update and reissue calls in getCert.
     */
    private String csr;

    /**
     * Chosen by the status dialogs (or set to -1 for an installed effective certificate) before
     * confirmation; getCert and the 401 success toast switch on it.
     */
    private int type = -1;//-1 已安装 0 下载 1 更新 2 补发
    /**
     * Retry counter for authorization polling: failures at counts 0 to 4 each schedule one more
     * query, so five retries run and the sixth failure shows the failure dialog and resets the
     * count to 0.
     */
    private int failCount = 0;
    /**
     * True once an authorization result has been received; it stops onRestart from polling again.
     */
    boolean isMiniProgramAuthorized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_license_type;
    }

    @Override
    protected void initPresenter() {
        // mPresenter serves organisation info (1001) and platform status (107); the other four
        // presenters own the login, encryption, signing and no-identity requests and are released
        // in onDestroy.
        mPresenter = new BaseSelectCaPresenter(activity, this);
        caLoginPresenter = new CALoginPresenter(activity, this);
        encryptPresenter = new CaEncryptPresenter(activity, this);
        signPresenter = new CaSignPresenter(activity, this);
        caNoIdentityPresenter = new CaNoIdentityPresenter(activity, this);
    }

    @Override
    public void initView() {
        // Registration is needed for refresh to receive mini program results; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        titleBar = findViewById(R.id.titleBar);
        tvPlatformName = findViewById(R.id.tvPlatformName);
        recyclerView = findViewById(R.id.recyclerView);
        mbtSubmit = findViewById(R.id.mbtSubmit);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Without extras nothing is set up, so the screen stays empty.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        // getBoolean yields false when the key is absent, so a missing flag takes the forwarding
        // branch below.
        isLicense = bundle.getBoolean("isLicense");
        // Removed so the bundle forwarded later no longer carries this flag.
        bundle.remove("isLicense");
        isPerson = bundle.getBoolean("isPerson");
        // Personal users and users without a license skip the choice and go straight to the target
        // screen, closing this one.
        if (isPerson || !isLicense) {//个人用户或无执照
            jumpCaActivity();
            finish();
        } else {//有执照
            platformInfo = bundle.getParcelable("bundle_platform");
            isRoamCert = bundle.getBoolean("bundle_roam_cert");

            // qrCodeBean and platformInfo are dereferenced right away, so both extras must be
            // present for organisation users.
            qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");

            orgUserInfoBean = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
            titleBar.setTitleText(qrCodeBean.QRCodeTitle);
            tvPlatformName.setText(platformInfo.platformName);
            // Only with organisation details is 1001 requested; otherwise no list is built and the
            // submit button gets no listener.
            if (orgUserInfoBean != null) {
                showDialog("", true);
                mPresenter.getOrgInfoByOrgId(orgUserInfoBean.orgId);
            }
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object response) {
        // Only the two verification statuses are copied from the reply onto the bean already held,
        // keeping its other fields such as orgId and orgName.
        if (requestCode == 1001) {//查询认证信息
            orgUserInfoBean.legalAuthorizationStatus = ((OrgDetailsBean) response).legalAuthorizationStatus;
            orgUserInfoBean.enterpriseVerificationStatus = ((OrgDetailsBean) response).enterpriseVerificationStatus;
            adapter = new SelectLicenseTypeAdapter(this);
            // Stores the tapped position as the selection and redraws so the chosen row shows as
            // selected.
            adapter.setOnItemChildClickListener((v, select) -> {
                adapter.select = select;
                adapter.notifyDataSetChanged();
            });

            // Index 0 is the license and index 1 the CA certificate; submit treats select == 0 as
            // the license.
            LicenseType item = new LicenseType();
            item.icon = R.mipmap.icon_license;
            item.name = "电子营业执照";
            adapter.getDataList().add(item);

            LicenseType item2 = new LicenseType();
            item2.name = "CA数字证书";
            item2.icon = R.mipmap.icon_ca;
            adapter.getDataList().add(item2);

            recyclerView.setAdapter(adapter);
            mbtSubmit.setOnClickListener(v -> {
                submit();
            });
        } else if (requestCode == 107) {//校验扫码平台授权状态
            selectScanPlatformTermStatusResult((CheckUserApplyPayStatusBean) response);
        } else if (requestCode == 307) {//扫码签章
            // Signature and encryption replies both hand off to the mini program through
            // showLicenseResult.
            showLicenseResult((LicenseResultBean) response);
        } else if (requestCode == 302) {//加密
            showLicenseResult((LicenseResultBean) response);
        } else if (requestCode == 400) {//链证书状态
            businessLicenseCaStatusResult((BusinessLicenseCaStatus) response);
        } else if (requestCode == 401) {//获取证书
            // Reply to getCert's download, update or reissue request.
            try {
                BusinessLicenseCa certInfo = (BusinessLicenseCa) response;
                // Serials are stored before getCertificates so its matching finds the newly
                // imported certificates.
                businessLicenseCaStatus.certSn = certInfo.certSn;
                businessLicenseCaStatus.encCertSn = certInfo.encCertSn;
                // Importing first puts the signing certificate into the SCAP store that
                // getCertificates reads next.
                SCAP.getInstance(context).importCertificate(certInfo.signatureCert);
                getCertificates();
                hintDialog();
                // Must run before the local String named type below, which shadows the int field
                // for the rest of this block.
                switch (type) {
                    case 0:
                        showToast("链证书下载成功");
                        break;
                    case 1:
                        showToast("链证书更新成功");
                        break;
                    case 2:
                        showToast("链证书补发成功");
                        break;
                }
                String notBefore = DateUtils.getTime(signCert.getNotBefore());
                String orgName = "";
                String issuerDN = signCert.getIssuerDN();
                // Takes the organisation value from the issuer DN; for example "CN=Root, O=Issuer
                // Org, C=CN" gives "Issuer Org", and with no O= part the name stays empty.
                Pattern pattern = Pattern.compile("O=([^,]+)");
                Matcher matcher = pattern.matcher(issuerDN);
                if (matcher.find()) {
                    orgName = matcher.group(1);
                }
                String userName = isPerson ? SPUtils.getString(SelectLicenseTypeActivity.this, "sp_user_real_name") : orgUserInfoBean.orgName;
                String type = signCert.getCertType().name();
                String signatureAlgorithm = "";
                // Any certificate type name without SM2 or RSA leaves the algorithm empty.
                if (type.contains("SM2")) {
                    signatureAlgorithm = "SM2";
                } else if (type.contains("RSA")) {
                    signatureAlgorithm = "RSA";
                }
                String serialNumber = signCert.getSerialNumber();
                // Records the certificate on chain; the outcome comes back as request 402,
                // independently of the confirm dialog opened next.
                signPresenter.electronicBusinessLicenseCaUpChain(notBefore, userName, signatureAlgorithm, serialNumber, isPerson ? "01" : "00", orgName, orgUserInfoBean.orgId);
                showUnitNoticeDialog(certInfo.certSn);
            } catch (Exception e) {
                hintDialog();
                showToast("链证书安 装失败:" + e.getMessage());
                e.printStackTrace();
            }
        } else if (requestCode == 403) {//加密成功
            showToast("加密成功");
            IntentJumpUtil.getInstance().backToHomePage(context);
        } else if (requestCode == 402) {//上链
            // Unboxed directly, so the reply for 402 is expected to be a Boolean.
            boolean isSuccess = (Boolean) response;
            if (isSuccess) {
                showToast("上链成功！");
            }
        }
    }

    //加密信息到工具
    private void encryptInfoToTool(String certSn) {
        // Refreshes signCert and encryCert before they are used; the certSn argument is not read
        // here.
        getCertificates();
        try {
            // The PIN derived by Utils must be the one passed to generateCertReq, since both
            // operate on the same key store.
            String pinCode = Utils.getMD5PinCode(context);
            byte[] orgData = qrCodeBean.signOriVal.getBytes();
            // Signs the QR's original value as a PKCS#7 signature with SM3 hashing using the chain
            // signing certificate; the request then sends that signature with both serials and the
            // encryption certificate, and its reply arrives as 403.
            String signatureSign = SCAP.getInstance(context).signMessage(pinCode, orgData, CFCAPublicConstant.HASH_TYPE.HASH_SM3, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);
            signPresenter.encryptInfoToTool(qrCodeBean.TId,
                    "SM2", "00",
                    "000000", "00", signCert.getSerialNumber(),
                    encryCert.getSerialNumber(), encryCert.getCertEncode(),
                    "02", orgUserInfoBean.orgId, platformInfo.platformCode,
                    "", qrCodeBean.signOriVal, signatureSign);
        } catch (CodeException e) {
            // A signing failure ends the flow and returns to the home page.
            showToast("加密失败：" + e.getMessage());
            IntentJumpUtil.getInstance().backToHomePage(this);
            e.printStackTrace();
        }
    }

    /**
     * Needs businessLicenseCaStatus to be set; if several stored certificates share a serial, the
     * last one found wins.
     */
    private void getCertificates() {
        mLocalCaSnList.clear();

        List<CFCACertificate> certificates = SCAP.getInstance(context).getCertificates();
        mLocalCaSnList.addAll(certificates);
        for (CFCACertificate el : mLocalCaSnList) {
            if (el.getSerialNumber().equals(businessLicenseCaStatus.certSn)) {//签名证书
                signCert = el;
                isInstall = true;
            }
            if (el.getSerialNumber().equals(businessLicenseCaStatus.encCertSn)) {//加密证书
                encryCert = el;
            }
        }
    }

    /**
     * Runs for request 400, reached only from submit for QR code "16".
     */
    private void businessLicenseCaStatusResult(BusinessLicenseCaStatus response) {
        businessLicenseCaStatus = response;
        getCertificates();
        try {
            // A fresh CSR is generated before branching so every later download, update or reissue
            // in this flow sends the same request.
            csr = SCAP.getInstance(this).generateCertReq(CFCAPublicConstant.CERT_TYPE.CERT_SM2, Utils.getMD5PinCode(context), "000000");
            String status = businessLicenseCaStatus.electronicBusinessLicenseCaStatus;
            int statusInt;
            // Maps the server status text to a number; any other text becomes -1.
            switch (status) {
                case "NOT_INSTALLED":
                    statusInt = 0;
                    break;
                case "EFFECTIVE":
                    statusInt = 1;
                    break;
                case "WAIT_TO_UPDATE":
                    statusInt = 2;
                    break;
                case "REVOKED":
                    statusInt = 3;
                    break;
                default:
                    statusInt = -1;
                    break;
            }
            // NOT_INSTALLED asks to apply; EFFECTIVE goes straight to onClick when installed, else
            // asks to reissue; WAIT_TO_UPDATE asks to update; REVOKED asks to reissue if
            // installed, else to apply; -1 matches no case and nothing follows.
            switch (statusInt) {
                case 0:
                    applyCertDialog();
                    break;
                case 1:
                    if (isInstall) {
                        type = -1;
                        // Calling onClick directly skips the agreement dialog; with type -1,
                        // getCert later only shows the confirm dialog.
                        onClick(null, 0);
                    } else {
                        reissueCertDialog();
                    }
                    break;
                case 2:
                    updateCertDialog();
                    break;
                case 3:
                    if (isInstall) {
                        reissueCertDialog();
                    } else {
                        applyCertDialog();
                    }
                    break;
            }

        } catch (CodeException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }

    //提交
    private void submit() {
        // Each QR code type calls a different presenter; the reply codes then route through
        // httpRequestSucceed.
        if (adapter.select == 0) {//使用电子营业执照
            showDialog("", true);
            switch (qrCodeBean.getQRCodeType()) {//电子执照类型
                case "06":
                    wxMiniPath = "pages/app/login/login";
                    caLoginPresenter.getLicenseLogin(qrCodeBean.TId, isPerson ? "01" : "02",
                            orgUserInfoBean.orgId, orgUserInfoBean.orgName, platformInfo.platformCode, orgUserInfoBean.telephoneNum, orgUserInfoBean.orgCode);
                    break;
                case "13":
                    wxMiniPath = "pages/app/scanseal/scanseal";
                    caNoIdentityPresenter.getLicenseSignature(qrCodeBean.TId, qrCodeBean.PId, isPerson ? "01" : "02", orgUserInfoBean.orgId,orgUserInfoBean.orgName, platformInfo.platformCode, orgUserInfoBean.telephoneNum, orgUserInfoBean.orgCode);
                    break;
                // No page is set here; onClick sets the encryption page once the status dialog is
                // confirmed.
                case "16":
                    signPresenter.getBusinessLicenseCaStatus(orgUserInfoBean.orgId, platformInfo.platformCode);
                    break;
                case "20":
                    wxMiniPath = "pages/app/sign/sign";
                    signPresenter.getLicenseMessageSign(qrCodeBean.TId, isPerson ? "01" : "02", orgUserInfoBean.orgId,orgUserInfoBean.orgName, platformInfo.platformCode, orgUserInfoBean.telephoneNum, orgUserInfoBean.orgCode, qrCodeBean.signOriVal);
                    break;
            }
        } else {//使用CA数字证书
            // Both the authorization status and the enterprise verification status are required
            // before a CA certificate is used; otherwise the missing items are listed.
            if ("01".equals(orgUserInfoBean.legalAuthorizationStatus)//法人授权委托书已认证
					&& "06".equals(orgUserInfoBean.enterpriseVerificationStatus)) {//企业对公打款已认证
                roamCert();
            } else {
                showAuthDialog(orgUserInfoBean);
            }
        }
    }

    //漫游证书
    public void roamCert() {
        // Roaming is offered only when the QR place is "01" and the platform's roaming permission
        // is "01"; otherwise the platform status check runs and replies as 107.
        if ("01".equals(qrCodeBean.qrcodePlace)
                && "01".equals(platformInfo.certRoamPermission)) {//平台支持漫游证书
            if (!"01".equals(SPUtils.getString(context, "sp_user_roam_cert_open "))) {//未开启漫游证书，去开启
                // isPerson is put under two keys for the roaming screen.
                bundle.putBoolean("isPerson", isPerson);
                bundle.putBoolean("loginUserType", isPerson);
                ARouter.getInstance().build("/scan/ScanRoamCertActivity").with(bundle).navigation();
            } else {//已开启漫游证书
                bundle.putBoolean("bundle_roam_cert", true);
                jumpCaActivity();
            }
        } else {//验证扫码平台权限
            showDialog("", true);
            mPresenter.selectScanPlatformTermStatus(orgUserInfoBean.orgId, platformInfo.platformCode, isPerson, qrCodeBean.QRCodeSource);
        }
    }

    //扫码平台授权状态结果
    private void selectScanPlatformTermStatusResult(CheckUserApplyPayStatusBean response) {
        // "01" forwards to the target, "02" prompts to apply, and any other value opens the
        // passive purchase screen.
        switch (response.validStatus) {
            case "01":
                jumpCaActivity();
                break;
            case "02":
                //提示申请
                showApplyCertDialog();
                break;
            default:
                //被动购证
                passiveBuyCert();
        }
    }

    //跳转到目标页面
    public void jumpCaActivity() {
        // The target class comes from the bundle_class extra, and the whole bundle, including any
        // flags added above, is passed on.
        gotoActivity((Class) bundle.getSerializable("bundle_class"), true, bundle);
    }

    //未申请提示
    private void showApplyCertDialog() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有申请数字证书授权，请申请后再使用")
                .setPositiveButton("立即申请", (dialog, which) -> {
                    // A new local bundle is built here, so the forwarded extras are not sent to
                    // the application screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", orgUserInfoBean.orgId);
                    bundle.putString("orgName", orgUserInfoBean.orgName);
                    bundle.putString("PlatformCode", platformInfo.platformCode);
                    bundle.putBoolean("is_from_scan_page", true);
                    gotoActivity(ApplyOrgCertActivity.class, bundle);
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //被动购证
    private void passiveBuyCert() {
        // Organisation and personal users each have their own purchase screen, both given the full
        // bundle.
        if (!isPerson) {
            gotoActivity(OrgPassiveBuyCertActivity.class, true, bundle);
        } else {
            gotoActivity(PersonalPassiveBuyCertActivity.class, true, bundle);
        }
    }

    @Override
    public void showLicenseResult(LicenseResultBean bean) {
        // Clearing the flag lets onRestart poll for the result once the user comes back from the
        // mini program.
        this.licenseResultBean = bean;
        isMiniProgramAuthorized = false;
        // refresh ignores events unless Constants.CURRENT_WX_REQUEST_TAG equals this class name,
        // the value passed here.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), wxMiniPath, licenseResultBean.toString());
    }

    //获取授权状态
    @Override
    public void showAuthorizationStatus(String status) {
        if ("1".equals(status)) {
            hintDialog();
            isMiniProgramAuthorized = true;
            // As refresh(WXMiniProgramResultEvent): only QR 16 loaded the chain certificate; the others are done.
            if ("16".equals(qrCodeBean.QRCodeType)) {
                getCert(businessLicenseCaStatus.certSn);//获取证书
            } else {
                IntentJumpUtil.getInstance().backToHomePage(context);
            }
        } else {//再次发起获取授权
            // Stops after the retry limit, clearing the result and runnable so onRestart will not
            // poll again.
            if (failCount >= 5) {
                hintDialog();
                isMiniProgramAuthorized = false;
                licenseResultBean = null;
                runnable = null;
                showAuthorizationFailedDialog();
                failCount = 0;
                return;
            }
            failCount++;
            if (handler == null) {
                handler = new Handler();
            }
            // Retries the query one second later with the same random value from the last result.
            runnable = () -> caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            handler.postDelayed(runnable, 1000);
        }
    }

    private void showAuthorizationFailedDialog() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("获取授权状态失败,请重新操作！")
                .setPositiveButton("确定", (dialog, which) -> {
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WXMiniProgramResultEvent event) {
        // Events tagged for another screen are ignored.
        if (!getClass().getName().equals(Constants.CURRENT_WX_REQUEST_TAG)) {
            return;
        }
        // Cancels any pending poll so it cannot run after this result.
        clearHandler();
        isMiniProgramAuthorized = true;
        if ("16".equals(qrCodeBean.QRCodeType)) {
            // When the certificate is already installed and effective (type -1), getCert is called
            // whatever the event code is. With type -1, getCert only opens the confirm dialog.
            if (isInstall && type == -1) {
                getCert(businessLicenseCaStatus.certSn);
            } else {
                // For a certificate still to be downloaded, updated or reissued, only code "200"
                // lets the request go ahead.
                if ("200".equals(event.code)//200:授权成功
                ) {
                    getCert(businessLicenseCaStatus.certSn);
                } else {
                    showAuthorizationFailedDialog();
                }
            }
        } else {
            IntentJumpUtil.getInstance().backToHomePage(context);
        }
    }

    //重新获取授权状态
    @Override
    protected void onRestart() {
        super.onRestart();
        // Posted to the button's queue so the check runs after the restart finishes, on the main
        // thread.
        mbtSubmit.post(() -> {
            // Polls only when a mini program hand-off happened, no retry is pending, and no result
            // has arrived yet.
            if (licenseResultBean != null && runnable == null && !isMiniProgramAuthorized) {//从小程序返回且尚未获得授权结果
                showDialog("正在获取授权状态", true);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                caLoginPresenter.getAuthorizationStatus(licenseResultBean.random);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared first so no queued poll calls a presenter after it is destroyed.
        clearHandler();
        caLoginPresenter.onDestroy();
        encryptPresenter.onDestroy();
        signPresenter.onDestroy();
        caNoIdentityPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Dropping the handler makes the next retry in showAuthorizationStatus create a new one.
     */
    protected void clearHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    //使用CA证书 显示认证未完成的项
    private void showAuthDialog(OrgDetailsBean orgBean) {
        // Builds two checklist items for LicenseAuthDialog, each marked complete or not from the
        // organisation bean.
        String currentUserId = SPUtils.getString(context, "sp_user_id");
        List<GXAlertDialog.ItemBean> itemList = new ArrayList<>();
        GXAlertDialog.ItemBean item = new GXAlertDialog.ItemBean();
        item.content = "法人授权委托书";
        // The first item counts as complete when the current user is the legal person or the
        // authorization status is "01". The second item once verification is "06".
        if (currentUserId.equals(orgBean.legalUserId)
                || "01".equals(orgBean.legalAuthorizationStatus)) {
            item.isComplete = true;
        }
        itemList.add(item);
        item = new GXAlertDialog.ItemBean();
        item.content = "企业对公打款认证";
        if ("06".equals(orgBean.enterpriseVerificationStatus)) {
            item.isComplete = true;
        }
        itemList.add(item);
        new LicenseAuthDialog(this, orgBean)
                .setTitle("提示")
                .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                .setItems(itemList)
                .show();
    }

    //链证书下载
    private void applyCertDialog() {
        // type is set when the dialog opens; onClick does not read it, but getCert does once
        // authorization returns.
        type = 0;
        new ZZAcceptDialog.Builder(context)
                .setTitle("提示")
                .setMessage("根据电子营业执照管理办法，使用电子营业执照加密须申领并下载电子营业执照链证书。电子营业执照链证书不收取费用，是否确认申领并下载？")
                .setCheckText("同意")
                .setHintMessage("请阅读并同意《电子认证服务协议》和《链证书上链协议》")
                .setAgreement("《电子认证服务协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/electronic-authentication-service-agreement.html");
                    intent.putExtra("title", "电子认证服务协议");
                    startActivity(intent);
                }).setAgreement2("《链证书上链协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/chain-up-protocol.html");
                    intent.putExtra("title", "链证书上链协议");
                    startActivity(intent);
                }).setPositiveButton("确认", this)
                .setNegativeButton("取消", (dialog, which) -> {
                }).show();
    }

    //链证书更新
    private void updateCertDialog() {
        // Marks the flow as an update, which getCert sends with the existing certificate serial.
        type = 1;

        new ZZAcceptDialog.Builder(context)
                .setTitle("提示")
                .setMessage("检测到您的企业信息已变更或电子营业执照授权已失效，电子营业执照链证书可能无法使用，是否重新申领电子营业执照链证书？")
                .setCheckText("同意")
                .setHintMessage("请阅读并同意《电子认证服务协议》和《链证书上链协议》")
                .setAgreement("《电子认证服务协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/electronic-authentication-service-agreement.html");
                    intent.putExtra("title", "电子认证服务协议");
                    startActivity(intent);
                }).setAgreement2("《链证书上链协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/chain-up-protocol.html");
                    intent.putExtra("title", "链证书上链协议");
                    startActivity(intent);
                }).setPositiveButton("立即更新", this)
                .setNegativeButton("稍后再说", (dialog, which) -> {

                }).show();
    }

    //链证书补发
    private void reissueCertDialog() {
        // Marks the flow as a reissue, which getCert sends with the existing certificate serial.
        type = 2;
        new ZZAcceptDialog.Builder(context)
                .setTitle("提示")
                .setMessage("检测到您更换设备，更换设备后电子营业执照链证书可能无法使用，是否立即申请补发电子营业执照链证书？")
                .setCheckText("同意")
                .setHintMessage("请阅读并同意《电子认证服务协议》和《链证书上链协议》")
                .setAgreement("《电子认证服务协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/electronic-authentication-service-agreement.html");
                    intent.putExtra("title", "电子认证服务协议");
                    startActivity(intent);
                }).setAgreement2("《链证书上链协议》", v -> {
                    Intent intent = new Intent(this, PublicWebActivity.class);
                    intent.putExtra("url", "http://agreement.example/smapp/announcement/chain-up-protocol.html");
                    intent.putExtra("title", "链证书上链协议");
                    startActivity(intent);
                }).setPositiveButton("确认", this)
                .setNegativeButton("取消", (dialog, which) -> {

                }).show();
    }

    /**
     * Shared positive button of the three status dialogs, and also called directly for an
     * installed effective certificate; dialog and which are not used.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The encryption request carries the csr generated in businessLicenseCaStatusResult, and
        // its reply (302) opens this page.
        wxMiniPath = "pages/app/encrypt/encrypt";
        encryptPresenter.getLicenseEncryption(qrCodeBean.TId,
                isPerson ? "01" : "02", orgUserInfoBean.orgId,
                orgUserInfoBean.orgName, platformInfo.platformCode, orgUserInfoBean.telephoneNum, orgUserInfoBean.orgCode,
                csr, qrCodeBean.signOriVal);
    }

    /**
     * Every branch except -1 shows a progress dialog and sends a request whose reply is 401; the
     * certSn argument is used only by update and reissue.
     */
    private void getCert(String certSn) {
        // A new request serial and the device id go with each download, update or reissue.
        String serialNumber = CommonUtils.getUniqueSerialNumber();
        String deviceSn = DeviceIdUtil.getDeviceId(this);
        switch (type) {
            case -1:
                // The certificate is already installed, so only the confirm step remains before
                // signing.
                showUnitNoticeDialog(businessLicenseCaStatus.certSn);
                break;
            case 0://下载
                showDialog("正在安装证书...", true);
                signPresenter.applyBusinessLicenseCa(qrCodeBean.TId, csr, serialNumber, orgUserInfoBean.orgId, platformInfo.platformCode, deviceSn);
                break;
            case 1://更新
                showDialog("正在安装证书...", true);
                signPresenter.updateBusinessLicenseCa(qrCodeBean.TId, csr, serialNumber,
                        orgUserInfoBean.orgId, platformInfo.platformCode, certSn, deviceSn);
                break;
            case 2://补发
                showDialog("正在安装证书...", true);
                signPresenter.reissueBusinessLicenseCa(qrCodeBean.TId, csr, serialNumber,
                        orgUserInfoBean.orgId, platformInfo.platformCode, certSn, deviceSn);
                break;
        }
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        super.httpRequestError(requestCode, msg);
        showToast(msg);
        // A failed certificate request (401) also leaves the flow for the home page; other
        // failures only show the message.
        if (requestCode == 401) {
            IntentJumpUtil.getInstance().backToHomePage(this);
        }
    }

    @Override
    public void checkLaunchLicense(HttpResult.HeaderBean headerBean) {

    }

    /**
     * Confirming signs and sends the data to the tool; cancelling returns home without encrypting.
     */
    private void showUnitNoticeDialog(String certSn) {
        new GXAlertDialog.Builder(this)
                .setTitle("请核对以下信息")
                .setMessage(String.format("正在使用 '%s' 电子营业执照链证书进行加密，请确认", orgUserInfoBean.orgName))
                .setPositiveButton("确定", (dialog, which) -> {
                    // The progress dialog stays up until the reply (403) or the signing error
                    // returns home.
                    showDialog("", true);
                    encryptInfoToTool(certSn);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    showToast("取消加密");
                    IntentJumpUtil.getInstance().backToHomePage(this);
                }).show();
    }
}
