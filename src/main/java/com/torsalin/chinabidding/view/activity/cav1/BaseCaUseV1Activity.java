/*
 * Drives a certificate-selection screen opened with scanned QR data. It reads the scan and
 * organisation details from the intent extras and asks BaseSelectCaPresenter for the platform and
 * the usable certificates, and every async reply comes back through httpRequestSucceed or
 * httpRequestError keyed by request code. Before the subclass's
 * verificationTransactionPasswordResult runs, the user passes fingerprint or transaction password,
 * and in roaming (mutual-recognition) mode the chosen billing mode is checked against
 * recognitionInfo. A missing certificate is cleared by CertAuthGate, then requested and installed
 * through SCAP and the presenter, with the gate's Operation held in certOperation until
 * completeCertOperation releases it. EventBus events from payment screens re-enter this flow.
 */
package com.torsalin.chinabidding.view.activity.cav1;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AvailableCertListBean;
import com.torsalin.chinabidding.app.bean.RecognitionInfoBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.event.ScanCancelEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.cert.bean.CaStatusBean;
import com.torsalin.chinabidding.cert.util.DownLoadCertUtils;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.bean.event.PaySuccessInstallEvent;
import com.torsalin.chinabidding.common.contract.MessageSignatureBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAcceptDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.payment.mvp.event.BuyDayPackageEvent;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgRoamBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalRoamBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.RenewOrgCertAccountActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.RenewPersonalCertAccountActivity;
import com.torsalin.chinabidding.presenter.ca.BaseSelectCaPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.buy.BuyReissueActivity;
import com.torsalin.chinabidding.view.activity.ca.CertAuthGate;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificateV1;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证书选择
 */
public abstract class BaseCaUseV1Activity extends BaseActivity<BaseSelectCaPresenter>{

    /**
     * Operation handed out by CertAuthGate.onPass. It is held until the download succeeds or
     * fails, CSR generation fails, mPresenter is missing, or the activity is destroyed.
     * completeCertOperation clears the field before completing it, so each grant is completed at
     * most once.
     */
    private CertAuthGate.Operation certOperation;

    /**
     * Views are bound in initView and stay null until it runs, so listeners and result handlers
     * that touch them depend on initView having finished.
     */
    RecyclerView mRecyUnit;
    TextView certType;
    TextView title;
    ErrorLayout errorLayout;
    LinearLayout layout;
    LinearLayout llRoamCert;
    LinearLayout btnUseDayCert;
    LinearLayout btnUseNumCert;
    TextView tagDay;
    TextView tagYear;
    TextView tvBalance;
    LinearLayout btnUsePlatformCert;
    TextView tvDayCount;
    TextView tvDayCertDate;
    TextView tvYearCertDate;
    TextView tvNumPrice;
    TextView tvRoamCertHint;
    TextView btnDayDetail;
    RelativeLayout rlLicense;
    LinearLayout llCa;
    LinearLayout llExpand;
    TextView tvExpand;
    View vExpand;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_certificate;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its callback, so every request it makes answers
        // through httpRequestSucceed or httpRequestError with a request code.
        mPresenter = new BaseSelectCaPresenter(activity, this);
    }

    /**
     * Set from the adapter in checkCertDownload once the selected certificate is found installed.
     * getSignValue dereferences signCert, so signing has to happen after that point.
     */
    public CFCACertificate signCert;
    public CFCACertificate encryCert;
    public SupportPlatformBean platformData;
    public AdapterChoseCertificateV1 certAdapter;
    /**
     * Set by initSn. It is used for signing, CSR generation and installing downloaded
     * certificates, so initData must run before any of those.
     */
    public SCAP mScap;
    public List<CFCACertificate> certificates;
    public boolean isPerson;
    public String orgId;
    public String orgCode;
    public String orgName;
    public String orgType;
    public String loginUserType;
    public String TId;
    public QRCodeBean qrCodeBean;
    public String signOriVal;
    /**
     * getSignValue writes each element's signatureValue in place, so callers read the signatures
     * from this list instead of from the return value.
     */
    public List<MessageSignatureBean> signOriValList;
    public String platformCode;
    public String userId;
    public String telephoneNum;
    private OrgDetailsBean orgUserInfoBean;
    public String qrCodeType;
    public String certSn;
    public String encCertSn;
    public String caOrgType;
    public String algorithmType;
    public String payCaOrgType;
    public boolean isGoOn;
    public String platformName;
    /**
     * Read from the "bundle_roam_cert" extra. It turns on the roaming hint, the billing-mode rows
     * and the billing checks in submit and onVerificationTransactionPasswordSuccess.
     */
    public boolean isRoamCert;
    public boolean isLicense;
    public Bundle bundle;
    /**
     * downSubscribe reads element 0 when qrCodeType is "02", so the list must hold at least one
     * entry by then.
     */
    public ArrayList<CaBean> needDownloadCertList;
    /**
     * Billing mode sent with list and apply requests. "00" comes from the platform/year button,
     * "01" from the per-use button, "02" from the day button, and "03" is set when
     * getRecognitionInfoSuccess finds billing switched off. It starts at "00".
     */
    String roamCertType = "00";

    /**
     * Billing info stored by getRecognitionInfoSuccess and null until the first 106 result.
     * onVerificationTransactionPasswordSuccess dereferences it in the roaming "00"/"02" branches
     * and the "01" branch, so those paths need it loaded.
     */
    RecognitionInfoBean recognitionInfo;
    /**
     * checkCertDownload reads isSameDevice and reissueRemain from it on the reissue path, so it
     * must be assigned before that path runs.
     */
    public CaStatusBean caStatusBean;

    @Override
    protected void initView() {
        super.initView();
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mRecyUnit = findViewById(R.id.recy_unit);
        certType = findViewById(R.id.certType);
        title = findViewById(R.id.title);
        errorLayout = findViewById(R.id.error_layout);
        layout = findViewById(R.id.layout);
        llRoamCert = findViewById(R.id.ll_roam_cert);
        btnUseDayCert = findViewById(R.id.btn_use_day_cert);
        btnUseNumCert = findViewById(R.id.btn_use_num_cert);
        tagDay = findViewById(R.id.tag_day);
        tagYear = findViewById(R.id.tag_year);
        tvBalance = findViewById(R.id.tv_balance);
        btnUsePlatformCert = findViewById(R.id.btn_use_platform_cert);
        tvDayCount = findViewById(R.id.tv_day_count);
        tvDayCertDate = findViewById(R.id.tv_day_cert_date);
        tvYearCertDate = findViewById(R.id.tv_year_cert_date);
        tvNumPrice = findViewById(R.id.tv_num_price);
        tvRoamCertHint = findViewById(R.id.tv_roam_hint);
        btnDayDetail = findViewById(R.id.btn_day_detail);

        mRecyUnit = findViewById(R.id.recy_unit);
        certType = findViewById(R.id.certType);
        title = findViewById(R.id.title);
        errorLayout = findViewById(R.id.error_layout);
        layout = findViewById(R.id.layout);
        llRoamCert = findViewById(R.id.ll_roam_cert);
        btnUseDayCert = findViewById(R.id.btn_use_day_cert);
        btnUseNumCert = findViewById(R.id.btn_use_num_cert);
        tagDay = findViewById(R.id.tag_day);
        tagYear = findViewById(R.id.tag_year);
        tvBalance = findViewById(R.id.tv_balance);
        btnUsePlatformCert = findViewById(R.id.btn_use_platform_cert);
        tvDayCount = findViewById(R.id.tv_day_count);
        tvDayCertDate = findViewById(R.id.tv_day_cert_date);
        tvYearCertDate = findViewById(R.id.tv_year_cert_date);
        tvNumPrice = findViewById(R.id.tv_num_price);
        tvRoamCertHint = findViewById(R.id.tv_roam_hint);
        btnDayDetail = findViewById(R.id.btn_day_detail);
        // The license row and the expand/collapse controls used by updateExpandStatus and the
        // llExpand listener are bound here.
        rlLicense = findViewById(R.id.rlLicense);
        llCa = findViewById(R.id.llCa);
        llExpand = findViewById(R.id.llExpand);
        tvExpand = findViewById(R.id.tvExpand);
        vExpand = findViewById(R.id.vExpand);

        // The user id from shared preferences is sent with reissue applications in doDownCert.
        userId = SPUtils.getString(context, "sp_user_id");
        bundle = getIntent().getExtras();
        // Without extras nothing can be set up. The toast shows, succeedToastBack goes home after
        // one second, and the return leaves qrCodeBean and the org fields null.
        if (bundle == null) {
            showToast("数据异常");
            succeedToastBack();
            return;
        }
        payCaOrgType = bundle.getString("caOrgType");
        isRoamCert = bundle.getBoolean("bundle_roam_cert");
        // qrCodeBean is optional here, but getApplyCaList, onBackPressed, the day-detail button
        // and several dialogs dereference it. In practice the launching screen has to supply it.
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        isLicense = bundle.getBoolean("isLicense");
        noIdentityEncryption = bundle.getBoolean("noIdentityEncryption");
        if (qrCodeBean != null) {
            loginUserType = qrCodeBean.userType;
            TId = qrCodeBean.TId;
            platformCode = qrCodeBean.getPlatformCode();
            qrCodeType = qrCodeBean.QRCodeType;
            signOriVal = qrCodeBean.signOriVal;
            signOriValList = qrCodeBean.signOriValList;
            mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        }
        orgUserInfoBean = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
        if (orgUserInfoBean != null) {
            orgId = orgUserInfoBean.orgId;
            orgCode = orgUserInfoBean.orgCode;
            orgName = orgUserInfoBean.orgName;
            // The identification code type is stored as orgType and sent as the organisation's
            // type in applyMultiCert for unit certificates.
            orgType =orgUserInfoBean.getIdentCodeType();
            telephoneNum = orgUserInfoBean.telephoneNum;
        }

        // isPerson picks the title text and the buy screen in roamBuyCert. It also sets the caType
        // sent to the day-package detail: "01" for a person, "00" for a unit.
        isPerson = bundle.getBoolean("isPerson");
        mRecyUnit.setLayoutManager(new LinearLayoutManager(context));
        setCertTypeTitle();
        // The roaming hint is shown only in roaming mode and is never hidden again here.
        if(isRoamCert){
            tvRoamCertHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from initView after isPerson is read, so the label matches the certificate kind
     * passed in the extras.
     */
    public void setCertTypeTitle() {
        if (isPerson) {
            certType.setText("个人证书");
        } else {
            certType.setText("单位证书");
        }
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The three billing buttons act as a radio group: the tapped one is selected, the other
        // two are cleared, and roamCertType is set to that mode's code before the list is fetched
        // again. The per-use button maps to "01".
        btnUseNumCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                btnUseDayCert.setSelected(false);
                btnUsePlatformCert.setSelected(false);
                roamCertType = "01";
                getApplyCaList();
                // roamRefreshCertList drops the current adapter before requesting again, so the
                // next 101 result starts from an empty list.
                roamRefreshCertList();
            }
        });
        btnUseDayCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                btnUseNumCert.setSelected(false);
                btnUsePlatformCert.setSelected(false);
                roamCertType = "02";
                getApplyCaList();
                roamRefreshCertList();
            }
        });
        btnUsePlatformCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                btnUseNumCert.setSelected(false);
                btnUseDayCert.setSelected(false);
                roamCertType = "00";
                getApplyCaList();
                roamRefreshCertList();
            }
        });
        // Opens the day-package detail route with the platform, org and QR version. caType is "01"
        // for a person and "00" for a unit.
        btnDayDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pay/DayPackageDetailV1Activity")
                        .withString("platformCode", platformCode)
                        .withString("caType", isPerson ? "01" : "00")
                        .withString("orgId", orgId)
                        .withString("version", qrCodeBean.version)
                        .navigation();
            }
        });

        // updateExpandStatus gets the value before the flip. Trace: mIsShowOnlyOne true gives the
        // collapse label and up arrow, then the flag becomes false and notifyDataSetChanged shows
        // the full list. certAdapter must exist before this is tapped.
        llExpand.setOnClickListener(v -> {
            updateExpandStatus(certAdapter.mIsShowOnlyOne);
            certAdapter.mIsShowOnlyOne = !certAdapter.mIsShowOnlyOne;
            certAdapter.notifyDataSetChanged();
        });
    }

    /**
     * true means the list is about to show everything, so it offers collapse with the up arrow.
     * false offers expand with the down arrow.
     */
    public void updateExpandStatus(boolean isShowOnlyOne) {
        if (isShowOnlyOne) {
            tvExpand.setText("收起");
            vExpand.setBackgroundResource(R.drawable.ic_cert_list_up);
        } else {
            tvExpand.setText("展开");
            vExpand.setBackgroundResource(R.drawable.ic_cert_list_down);
        }
    }

    /**
     * Clearing and nulling the adapter removes certificates that belong to the old billing mode.
     * Until the new list arrives, submit returns early because certAdapter is null.
     */
    private void roamRefreshCertList() {
        if (certAdapter != null) {
            certAdapter.getData().clear();
            certAdapter.notifyDataSetChanged();
            certAdapter = null;
        }
        getApplyCaList();
    }

    /**
     * Serial numbers of the certificates in the SCAP store. initSn appends to this list and never
     * clears it.
     */
    public ArrayList<String> certSnList = new ArrayList<>();

    /**
     * initSn runs first so mScap exists before any later step signs or installs. The platform
     * lookup answers as request 103.
     */
    @Override
    public void initData() {
        super.initData();
        initSn();
        mPresenter.getPlatformByCode(platformCode);
    }

    /**
     * Reads the SCAP singleton for this context and copies the serial of every stored certificate
     * into certSnList.
     */
    private void initSn() {
        mScap = SCAP.getInstance(context);
        certificates = mScap.getCertificates();
        for (CFCACertificate certificate : certificates) {
            certSnList.add(certificate.getSerialNumber());
        }
    }

    /**
     * Signs the QR payloads with the PIN from Utils.getMD5PinCode in SIGN_PKCS7_A format, hashing
     * with SM3 for SM2 certificates and SHA-256 otherwise. It returns null with a toast when both
     * signOriVal and signOriValList are empty. Otherwise it signs every list item in place and
     * returns the signature of signOriVal, or "" when only the list exists. Example: signOriVal
     * empty and two list items gives two signatureValues and a return of "". SCAP's CodeException
     * propagates to the caller.
     */
    public String getSignValue() throws CodeException {
        if (TextUtils.isEmpty(signOriVal)) {
            if (signOriValList == null || signOriValList.isEmpty()) {
                showToast(R.string.qrCode_formatError);
                return null;
            }
        }
        // Needs signCert set by checkCertDownload. The hash is chosen from that certificate's
        // type, not from the adapter's algorithmType.
        boolean isSM2 = signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2);
        if (signOriValList != null && !signOriValList.isEmpty()) {
            for (int i = 0; i < signOriValList.size(); i++) {
                signOriValList.get(i).signatureValue = mScap.signMessage(
                        Utils.getMD5PinCode(context),
                        signOriValList.get(i).signOriVal.getBytes(),
                        isSM2 ? CFCAPublicConstant.HASH_TYPE.HASH_SM3 : CFCAPublicConstant.HASH_TYPE.HASH_SHA256,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A,
                        signCert);
            }
        }
        // This runs after the list loop, so when both inputs exist both are signed and only the
        // single value's signature is returned.
        if (signOriVal != null && !signOriVal.isEmpty()) {
            return mScap.signMessage(
                    Utils.getMD5PinCode(context),
                    signOriVal.getBytes(),
                    isSM2 ? CFCAPublicConstant.HASH_TYPE.HASH_SM3 : CFCAPublicConstant.HASH_TYPE.HASH_SHA256,
                    CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A,
                    signCert);
        }
        // An empty string means the signatures live only in signOriValList.
        return "";
    }

    /**
     * Hook that checkCertDownload calls once the selected certificate is installed and
     * signCert/encryCert are set. It does nothing in this class.
     */
    public void scanOperation() {}

    /**
     * 获取可用Ca证书
     */
    public void getApplyCaList() {
        // The current roamCertType is part of the request, so the list depends on the selected
        // billing mode. The reply arrives as request 101.
        mPresenter.listUserCertCaShare(orgId, platformCode, qrCodeBean.QRCodeSource, qrCodeType, roamCertType, qrCodeBean.version);
    }

    /**
     * The gates run in order. In roaming mode with paid billing ("01"), no default mode ("00") and
     * no button selected, it asks for a billing mode. Next it requires an adapter. Then it
     * captures caOrgType and algorithmType for a later issueFreeCertificate. A roaming,
     * non-platform mode whose certificate has authorizationStatus "00" sends the user to apply.
     * Only after all that does it verify the user.
     */
    public void submit(View v) {
        if (isRoamCert && recognitionInfo != null && "01".equals(recognitionInfo.getRecognitionPayment()) && "00".equals(recognitionInfo.getDefaultSelectMethod()) && !btnUsePlatformCert.isSelected() && !btnUseNumCert.isSelected() && !btnUseDayCert.isSelected()) {
            showToast("请选择计费方式");
            return;
        }

        if (certAdapter == null) {
            return;
        }
        caOrgType = certAdapter.getCaOrgType();
        algorithmType = certAdapter.getAlgorithmType();
        //需要去申请证书
        if (isRoamCert && !"00".equals(roamCertType) && "00".equals(certAdapter.getCaBean().authorizationStatus)) {
            // The positive button passes the selected CaBean to ApplyOrgCertActivity and closes
            // this screen, so the scan flow is abandoned.
            new GXAlertDialog.Builder(context)
                    .setTitle("没有可用证书")
                    .setMessage("请向管理员提交单位证书使用申请")
                    .setPositiveButton("马上申请", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orgName", orgName);
                            bundle.putString("orgId", orgId);
                            bundle.putString("PlatformCode", platformCode);
                            bundle.putSerializable("caBean", certAdapter.getCaBean());
                            bundle.putBoolean("is_from_scan_page", true);
                            gotoActivity(ApplyOrgCertActivity.class, bundle);
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
            return;
        }

        verificationUser();
    }

    /**
     * 用户确认
     */
    public void verificationUser() {
        // Uses fingerprint when it is enabled, and falls back to the password dialog when the
        // fingerprint prompt is closed. On license use a fingerprint success goes through
        // httpRequestSucceed with code 102, so it takes the same route as a server-confirmed
        // password.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    if (isLicense) {
                        BaseCaUseV1Activity.this.httpRequestSucceed(102, null);
                    } else {
                        onVerificationTransactionPasswordSuccess();
                    }
                }

                @Override
                public void onClose() {
                    showPasswordDialog();
                }
            }).startFingerVerify(context);
        } else {
            showPasswordDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyDayPackage(BuyDayPackageEvent event) {
        // After a day package is bought, billing is fetched again. The 106 reply redraws the
        // billing rows. getSelectedCaType needs certAdapter.
        mPresenter.getUserRecognitionInfoCaShare(platformCode, getSelectedCaType(), orgId, qrCodeType, qrCodeBean.version);
    }

    /**
     * 获取选择的证书账户类型
     */
    protected String getSelectedCaType() {
        // Compared with "00" in renewAccount to choose the unit path. The same value is sent as
        // caType to the billing and day-package requests.
        return certAdapter.getCaType();
    }

    /**
     * 续费账户
     */
    public void renewAccount() {
        // For caType "00" it opens unit renewal with the org id, org name and QR source. Any other
        // caType opens personal renewal with only the cert data and platform code.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cert_data", certAdapter.getAdapterCaTypeListBean());
        bundle.putString("PlatformCode", platformCode);
        if ("00".equals(certAdapter.getCaType())) {
            bundle.putString("orgId", orgId);
            bundle.putString("orgName", orgName);
            bundle.putString("bundle_code", qrCodeBean.QRCodeSource);
            IntentJumpUtil.getInstance().startActivity(context, RenewOrgCertAccountActivity.class, bundle);
        } else {
            IntentJumpUtil.getInstance().startActivity(context, RenewPersonalCertAccountActivity.class, bundle);
        }
    }

    /**
     * 交易密码验证成功
     */
    public void onVerificationTransactionPasswordSuccess() {
        // For roaming without a license: mode "00" needs year status "01" or the user is sent to
        // renew, and mode "02" needs a day package unless payment is off, or a buy prompt appears.
        // Then an unissued free certificate ("00") is issued and the flow stops. Otherwise, mode
        // "01" needs enough balance when payment is on, and an unissued free certificate is
        // issued. Example: roaming, mode "02", no package, payment "01" shows the dialog and
        // stops.
        if (isRoamCert && !isLicense) {
            // 互认，且非证照互认
            if ("00".equals(roamCertType)) {
                // 互认使用续费账户 且 不是年包状态
                if (!"01".equals(recognitionInfo.getYearValidStatus())) {
                    // 去续费年包
                    renewAccount();
                    return;
                }
            } else if ("02".equals(roamCertType)) {

                if (!"01".equals(recognitionInfo.getExsitsDayPackage()) && "01".equals(recognitionInfo.getRecognitionPayment())) {
                    new GXAlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("您还没有生效的畅享包，支付完成后，在畅享包有效期内不限次数使用，确认购买？")
                            .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ARouter.getInstance().build("/pay/DayPackageBuyV1Activity")
                                            .withString("platformCode", platformCode)
                                            .withString("caType", getSelectedCaType())
                                            .withString("orgName", orgName)
                                            .withString("orgCode", orgCode)
                                            .withString("orgId", orgId)
                                            .withString("version", qrCodeBean.version).navigation();
                                }
                            }).setNegativeButton("取消", null)
                            .show();
                    return;
                }
            }
            // The free-certificate check runs only after the billing gates pass. The issue result
            // comes back through the presenter instead of continuing here.
            if ("00".equals(certAdapter.getFreeCertificateStatus())) {
                // 免费证书未签发
                mPresenter.issueFreeCertificate(orgId, platformCode, caOrgType, algorithmType, certAdapter.getCaType());
                return;
            }
        } else {
            // This branch also covers license use in roaming mode, so the per-use balance check
            // applies to both cases.
            if ("01".equals(roamCertType)) {
                if (!"01".equals(recognitionInfo.getBalanceEnough()) && "01".equals(recognitionInfo.getRecognitionPayment())) {
                    showRechargeDialog("互认账户余额不足，请充值后使用", false);
                    return;
                }

                if ("00".equals(certAdapter.getFreeCertificateStatus())) {
                    // 免费证书未签发
                    mPresenter.issueFreeCertificate(orgId, platformCode, caOrgType, algorithmType, certAdapter.getCaType());
                    return;
                }

            } else if ("00".equals(certAdapter.getFreeCertificateStatus())) {
                // 免费证书未签发
                mPresenter.issueFreeCertificate(orgId, platformCode, caOrgType, algorithmType, certAdapter.getCaType());
                return;
            }
        }
        // Reached only when no gate returned early. The subclass then does the actual work.
        verificationTransactionPasswordResult();
    }

    /**
     * 密码校验成功
     */
    public abstract void verificationTransactionPasswordResult();

    /**
     * The positive button opens recharge with from=1 and finishes this screen only when isFinish
     * is set. The negative button always goes to the home page.
     */
    protected void showRechargeDialog(String msg, boolean isFinish) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/pay/RechargePayActivity").withInt("from", 1).navigation();
                        if (isFinish) {
                            BaseCaUseV1Activity.this.finish();
                        }
                    }
                }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentJumpUtil.getInstance().backToHomePage(context);
            }
        }).show();
    }

    /**
     * The original intent extras are forwarded so the buy screen gets the same QR and org data.
     * This screen closes afterwards.
     */
    private void roamBuyCert(boolean isPerson) {
        if (!isPerson) {
            gotoActivity(OrgRoamBuyCertActivity.class, true, bundle);
        } else {
            gotoActivity(PersonalRoamBuyCertActivity.class, true, bundle);
        }
        finish();
    }

    /**
     * Dispatch by request code: 101 certificate list, 102 password accepted, 103 platform info,
     * 104 validity status, 105 issued certificate, 106 billing info, 108 start a new-certificate
     * download. Other codes only reach super.
     */
    @Override
    public void httpRequestSucceed(int requestCode, Object data) {
        super.httpRequestSucceed(requestCode, data);
        if (requestCode == 101) {
            showCertificateList((AvailableCertListBean) data);
        } else if (requestCode == 102) {
            // 密码校验成功
            onVerificationTransactionPasswordSuccess();
        } else if (requestCode == 103) {
            // 获取平台信息
            getPlatformByCodeDispose((SupportPlatformBean) data);
        } else if (requestCode == 104) {
            // 获取证书有效期
            getCaEffectiveStatus((CaStatusBean) data);
        } else if (requestCode == 105) {
            // 下载证书
            completeCertOperation();
            // The gate is released before installing, so the install result cannot keep the
            // operation held. isFullChecked is always false from here.
            downloadCert((ApplyCertBean) data, false);
        } else if (requestCode == 106) {
            // 获取计费信息
            getRecognitionInfoSuccess((RecognitionInfoBean) data);
        } else if (requestCode == 108) {
            showDialog(R.string.down_cert_tips, true);
            // Posted to the main looper one second after the loading dialog, as a fresh
            // applyMultiCert for the adapter's selected CaBean. certAdapter must still exist when
            // it fires.
            handler.postDelayed(() -> downCert(certAdapter.getCertSn(), CertType.applyMultiCert), 1000);
        }
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Order matters. jumpPurchase "01" means no certificate: it shows the empty view and either a
     * buy prompt or an outside-platform notice, depending on sellPlatformCert. Payment "00" sets
     * mode "03" and loads the list without billing rows. Otherwise it redraws the enabled billing
     * rows and applies the default: "01" maps to mode "00", "02" to "02", and "03" to "01".
     * Example: default "03" selects the per-use button, sets "01" and requests the list.
     */
    private void getRecognitionInfoSuccess(RecognitionInfoBean data) {
        recognitionInfo = data; // 计费信息

        if ("01".equals(data.getJumpPurchase())) {
            // 没有证书
            errorLayout.setEmptyView();
            if ("01".equals(data.getSellPlatformCert())) {
                showHandleCertDialog(isPerson);
            } else {
                showBuyCertOutsideDialog();
            }
            return;
        }

        if ("00".equals(data.getRecognitionPayment())) {
            // 证照互认不计费
            roamCertType = "03";
            // 获取可用CA 列表
            getApplyCaList();
            return;
        }

        // resetRoamView runs first so modes from an earlier 106 reply do not stay visible or
        // selected.
        llRoamCert.setVisibility(View.VISIBLE);
        resetRoamView();

        tvNumPrice.setText(data.getTimesPaymentStandard());
        if ("01".equals(data.getYearPayment())) {
            btnUsePlatformCert.setVisibility(View.VISIBLE);//年包
            // Both dates are needed to show a range. Otherwise a generic unlimited-use text
            // appears and the year tag is hidden.
            if (!TextUtils.isEmpty(data.getYearCertStartDate()) && !TextUtils.isEmpty(data.getYearCertEndDate())) {
                tvYearCertDate.setText(String.format("有效期：%s~%s", data.getYearCertStartDate(), data.getYearCertEndDate()));
            } else {
                tvYearCertDate.setText("购买有效期内，不限次数使用");
                tagYear.setVisibility(View.GONE);
            }

        }
        if ("01".equals(data.getDayPayment())) {
            btnUseDayCert.setVisibility(View.VISIBLE);//按天
            if ("01".equals(data.getExsitsDayPackage())) {
                showExsitsDayPackageView(data);
            } else {
                showNormalDayPackageView(data);
            }

        }
        if ("01".equals(data.getTimesPayment())) {
            // An empty balance is shown as 0.00 instead of an empty amount.
            tvBalance.setText(String.format("可用余额：%s元", TextUtils.isEmpty(data.getRemainBalance()) ? "0.00" : data.getRemainBalance()));
            btnUseNumCert.setVisibility(View.VISIBLE);//按次
        }

        if ("01".equals(data.getDefaultSelectMethod())) {
            btnUsePlatformCert.setSelected(true);
            roamCertType = "00";
        } else if ("02".equals(data.getDefaultSelectMethod())) {
            btnUseDayCert.setSelected(true);
            roamCertType = "02";
        } else if ("03".equals(data.getDefaultSelectMethod())) {
            btnUseNumCert.setSelected(true);
            roamCertType = "01";
        }

        // Any value other than "00", including null or an unknown code, requests the list. With
        // "00" only a previous per-use mode is reselected, without a request. Otherwise error type
        // 4 stays until a button is tapped.
        if (!"00".equals(data.getDefaultSelectMethod())) {
            // 获取可用CA 列表
            getApplyCaList();
        } else {
            // 未选择默认计费方式：当前为按次时选中按次
            if ("01".equals(roamCertType)) {
                btnUseNumCert.setSelected(true);
                roamCertType = "01";
            } else {
                //列表为空
                errorLayout.setErrorType(4);
            }
        }
    }

    /**
     * Hides and deselects all three modes. The caller then shows only those that the current
     * billing info enables.
     */
    private void resetRoamView() {
        btnUsePlatformCert.setVisibility(View.GONE);
        btnUseDayCert.setVisibility(View.GONE);
        btnUseNumCert.setVisibility(View.GONE);
        btnUseDayCert.setSelected(false);
        btnUseNumCert.setSelected(false);
        btnUsePlatformCert.setSelected(false);
    }

    /**
     * 显示有日包逻辑
     *
     * @param data
     */
    private void showExsitsDayPackageView(RecognitionInfoBean data) {
        // The day button shows the package term and end date, and the day tag marks an active
        // package.
        btnUseDayCert.setVisibility(View.VISIBLE);//畅享包购买
        tvDayCount.setText(String.format("%s包", data.getDayPackageTerm()));
        tvDayCertDate.setText(String.format("有效期至：%s", data.getDayPackageEndTime()));
        tagDay.setVisibility(View.VISIBLE);
    }

    /**
     * 显示没有日包逻辑
     *
     * @param data
     */
    private void showNormalDayPackageView(RecognitionInfoBean data) {
        // Without an active package the day button shows the per-day pricing text and hides the
        // tag.
        btnUseDayCert.setVisibility(View.VISIBLE);//按日计费
        tvDayCount.setText("按日计费");
        tvDayCertDate.setText("购买有效期内，不限次数使用");
        tagDay.setVisibility(View.GONE);
    }

    /**
     * The only button returns home, so this screen cannot continue without a certificate.
     */
    private void showBuyCertOutsideDialog() {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有可用证书且当前平台不支持中招互连APP办理证书，请自行前往交易平台办理")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                }).show();
    }

    /**
     * The positive button goes to the roaming buy screen for the person or unit kind. Cancel
     * returns home.
     */
    private void showHandleCertDialog(boolean isPerson) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未办理数字证书，办理后即可使用")
                .setPositiveButton("去办理", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        roamBuyCert(isPerson);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentJumpUtil.getInstance().backToHomePage(context);
            }
        }).show();
    }

    @Override
    public void httpRequestError(int requestCode, String strMsg) {
        super.httpRequestError(requestCode, strMsg);
        //密码校验是失败
        if (requestCode == 102) {
            showPasswordInputError(strMsg);
        } else if (requestCode == 103) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败");
            showErrorTips(strMsg, true);
        } else if (requestCode == 105) {
            completeCertOperation();
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP证书下载失败");
            showErrorTips(strMsg, true);
        } else if (requestCode == 104) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取证书有效期失败");
            showErrorTips(strMsg, true);
        } else if (requestCode == 107) {
            showErrorTips(strMsg, true);
        } else if (requestCode == 108) {
            new GXAlertDialog.Builder(context)
                    .setTitle("没有可用证书")
                    .setMessage("请向管理员提交单位证书使用申请")
                    .setPositiveButton("马上申请", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orgName", orgName);
                            bundle.putString("orgId", orgId);
                            bundle.putString("PlatformCode", platformCode);
                            bundle.putSerializable("caBean", certAdapter.getCaBean());
                            bundle.putBoolean("is_from_scan_page", true);
                            gotoActivity(ApplyOrgCertActivity.class, bundle);
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            if (!StringUtil.isEmpty(strMsg)) {
                // Only request code 0 sends the user home from this fallback. Other codes leave
                // them on this screen after the tip.
                showErrorTips(strMsg, requestCode == 0);
            } else {
                showToast("操作失败");
            }
        }
    }

    /**
     * The platform name is placed inside a font tag so Html.fromHtml renders it in the accent
     * colour after the fixed prefix.
     */
    public void getPlatformByCodeDispose(SupportPlatformBean data) {
        this.platformData = data;
        platformName = data.platformName;
        title.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + platformName + "</font>"));
    }

    @Override
    public void executeOnLoadDataError() {
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView(R.string.no_cert_to_use, R.mipmap.no_cert);
        } else {
            errorLayout.setNetworkError();
        }
    }

    /**
     * 获取到Ca列表后，绘制证书列表
     *
     * @param bean
     */
    public void showCertificateList(AvailableCertListBean bean) {
        // In this class it only reruns initSn, so certificates and certSnList reflect the SCAP
        // store after any install. The bean is not read here.
        initSn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(BuyCertSuccessEvent event) {
        if (isRoamCert) {
            // 查询计费信息
            mPresenter.getUserRecognitionInfoCaShare(platformCode, getSelectedCaType(), orgId, qrCodeType, qrCodeBean.version);
        } else {
            getApplyCaList();
        }
    }

    /**
     * Each value picks one presenter call in doDownCert and one applyType in buildCertAuthParams:
     * new "1", update "2", reissue "3", change "5".
     */
    public enum CertType {
        applyMultiCert,
        applyReissueMultiCert,
        applyUpdateMultiCert,
        applyChangeMultiCert
    }

    /**
     * 下载证书
     *
     * @param cert
     */
    public void downCert(CaBean cert, CertType type) {
        // CertAuthGate decides whether the request may go ahead. On pass, the operation is kept
        // until the request finishes. On block, only hintDialog runs, so no request is sent.
        CertAuthGate.check(this, buildCertAuthParams(cert, type), new CertAuthGate.GateListener() {
            @Override
            public void onPass(CertAuthGate.CsrPolicy csrPolicy, CertAuthGate.Operation operation) {
                certOperation = operation;
                doDownCert(cert, type, csrPolicy);
            }

            @Override
            public void onBlock() {
                hintDialog();
            }
        });
    }

    /**
     * Runs on a new thread. algorithmType "00" means SM2 with 256-bit keys, and anything else
     * means RSA with 2048 bits. A CSR is generated only under GENERATE_NEW, otherwise an empty
     * string is sent. An empty CSR or a CodeException shows a failure on the UI thread, which also
     * releases the gate. Only the exception also sends an analytics event.
     */
    private void doDownCert(CaBean cert, CertType type, CertAuthGate.CsrPolicy csrPolicy) {
        new Thread(() -> {
            showDownLoading();
            boolean isSm2 = StringUtil.sameStr(cert.algorithmType, "00");
            String keyAlgorithm = isSm2 ? "SM2" : "RSA";
            String keyLength = isSm2 ? "256" : "2048";
            String csr = "";

            if (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW) {
                try {
                    csr = mScap.generateCertReq(isSm2 ? CFCAPublicConstant.CERT_TYPE.CERT_SM2
                                    : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048,
                            Utils.getMD5PinCode(context), cert.caOrgType);
                    // An empty request is treated like a failure, so the presenter is never called
                    // without a CSR when the policy asked for a new one.
                    if (TextUtils.isEmpty(csr)) {
                        runOnUiThread(() -> showCsrFailure());
                        return;
                    }
                } catch (CodeException e) {
                    UMEventUtil.onCertP10Event(cert.caOrgType, "P10生成失败");
                    e.printStackTrace();
                    runOnUiThread(() -> showCsrFailure());
                    return;
                }
            }
            // Without a presenter no request can be sent, so the gate is released here instead of
            // in the 105 handlers.
            if (mPresenter == null) {
                completeCertOperation();
                return;
            }
            // Personal applications send "1", the real name and ID number from preferences, and
            // type "0". Unit applications send "2", orgName, orgType and orgCode. The presenter is
            // called from this worker thread.
            switch (type) {
                case applyMultiCert:
                    ((BaseSelectCaPresenter) mPresenter).applyMultiCert(
                            cert.caOrgType,
                            cert.isPerson() ? "1" : "2",
                            keyAlgorithm, keyLength, "", cert.caEffectiveDate, csr,
                            cert.isPerson() ? SPUtils.getString(context, "sp_user_real_name") : orgName,
                            cert.isPerson() ? "0" : orgType,
                            cert.isPerson() ? SPUtils.getString(context, "sp_user_idnumber") : orgCode,
                            SPUtils.getString(context, "sp_user_phone"),
                            SPUtils.getString(context, "sp_user_id"),
                            orgId,
                            platformCode, cert.algorithmType, roamCertType);
                    break;
                case applyReissueMultiCert:
                    ((BaseSelectCaPresenter) mPresenter).applyReissueMultiCert(cert.caOrgType,
                            "",
                            cert.certSn, csr, userId, orgId, cert.isPerson() ? "1" : "2",
                            platformCode, cert.algorithmType, qrCodeType, roamCertType);
                    break;
                case applyUpdateMultiCert:
                    ((BaseSelectCaPresenter) mPresenter).applyUpdateMultiCert(cert.certSn,
                            cert.caOrgType, cert.isPerson() ? "1" : "2", keyAlgorithm, keyLength,
                            csr, platformCode, orgId, cert.caEffectiveDate, cert.algorithmType);
                    break;
                case applyChangeMultiCert:
                    ((BaseSelectCaPresenter) mPresenter).applyChangeMultiCert(cert.certSn,
                            csr, cert.caType, cert.caOrgType, orgName, orgId, platformCode, cert.algorithmType);
                    break;
                default:
            }
        }).start();
    }

    /**
     * The gate is released before the lifecycle check, so it is freed even when the screen is
     * already finishing and no dialog can be shown.
     */
    private void showCsrFailure() {
        completeCertOperation();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        hintDialog();
        new GXAlertDialog.Builder(context)
              .setTitle("提示")
              .setMessage("证书请求生成失败，请重试")
              .setPositiveButton("我知道了", null)
              .show();
    }

    /**
     * Read-then-clear makes repeated calls, such as a 105 result followed by onDestroy, complete
     * the operation only once.
     */
    private void completeCertOperation() {
        CertAuthGate.Operation operation = certOperation;
        certOperation = null;
        if (operation != null) {
            operation.complete();
        }
    }

    /**
     * Copies the certificate identity plus the org and platform into the gate's parameters.
     * Example: applyChangeMultiCert sets applyType to "5", and a null type leaves applyType unset.
     */
    private CertAuthGate.Params buildCertAuthParams(CaBean cert, CertType type) {
        CertAuthGate.Params params = new CertAuthGate.Params();
        params.caType = cert.caType;
        params.orgId = orgId;
        params.platformCode = platformCode;
        params.caOrgType = cert.caOrgType;
        params.algorithmType = cert.algorithmType;
        params.certSn = cert.certSn;
        if (type == CertType.applyMultiCert) {
            params.applyType = "1";
        } else if (type == CertType.applyReissueMultiCert) {
            params.applyType = "3";
        } else if (type == CertType.applyUpdateMultiCert) {
            params.applyType = "2";
        } else if (type == CertType.applyChangeMultiCert) {
            params.applyType = "5";
        }
        return params;
    }

    /**
     * 保存证书信息
     *
     * @param bean
     */
    private void downloadCert(ApplyCertBean bean, boolean isFullChecked) {
        certSn = bean.certSn;
        encCertSn = bean.encCertSn;
        DownLoadCertUtils.analysisCert(bean.caApplyRet, mScap, new DownLoadCertUtils.OnAnalysisCertListener() {
            @Override
            public void onSuccess() {
                caInstallationSituation(true, null, isFullChecked);
            }

            @Override
            public void onFailed(String errorMsg) {
                caInstallationSituation(false, errorMsg, isFullChecked);
                XLog.tag("证书安装失败").e(bean, new Throwable(errorMsg));
            }
        });

    }

    /**
     * Hook for the install outcome. msg is null on success. It does nothing in this class.
     */
    public void caInstallationSituation(boolean success, String msg, boolean isFullChecked) {}

    /**
     * 显示进度条
     */
    public void showDownLoading() {
        // Posts to the UI thread so doDownCert can call it from its worker thread.
        runOnUiThread(() -> showDialog(R.string.down_cert_tips, true));
    }

    /**
     * 弹出证书密码验证对话框
     */
    private void showPasswordDialog() {
        // The password is Base64-encoded and sent with the stored phone number. The loading dialog
        // stays until the 102 success or error arrives.
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String password) {
                showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(password));
                dismiss();
            }
        }.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downSubscribe(PaySuccessInstallEvent event) {
        // For qrCodeType "02" the first queued certificate is used. Otherwise it is the adapter's
        // selected CaBean, which getCertSn returns. An empty certSn requests a new certificate,
        // any other value a reissue.
        CaBean cert = ("02".equals(qrCodeType) ? needDownloadCertList.get(0) : certAdapter.getCertSn());
        downCert(cert, TextUtils.isEmpty(cert.certSn) ? CertType.applyMultiCert : CertType.applyReissueMultiCert);
    }

    /**
     * 去申请单位证书
     */
    public void showGoApplyDialog() {
        // The server is notified before the dialog. Unlike the dialog in submit, no CaBean is
        // passed, and cancel returns home.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户无数字证书授权");
        new GXAlertDialog.Builder(context)
                .setTitle("没有可用证书")
                .setMessage("请向管理员提交单位证书使用申请")
                .setPositiveButton("马上申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgName", orgName);
                        bundle.putString("orgId", orgId);
                        bundle.putString("PlatformCode", platformCode);
                        bundle.putBoolean("is_from_scan_page", true);
                        gotoActivity(ApplyOrgCertActivity.class, bundle);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The cancel reason goes to the server before the activity closes. mPresenter and
        // qrCodeBean are used as they are.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent event) {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

    /**
     * 密码错误
     */
    private void showPasswordInputError(String strMsg) {
        // Retry reopens the password dialog. Forgot password opens the password screen and leaves
        // this one open.
        new GXAlertDialog.Builder(context).setTitle("证书密码错误").setMessage(strMsg).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPasswordDialog();
            }
        }).setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
            }
        }).show();
    }

    /**
     * The message is used as the dialog title. Home navigation happens only when backHomePage is
     * true.
     */
    public void showErrorTips(String strMsg, boolean backHomePage) {
        new GXAlertDialog.Builder(context).setTitle(strMsg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (backHomePage) {
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }
            }
        }).show();
    }

    public boolean noIdentityEncryption = false; //true 表示无证书加密  false表示有证书加密

    /**
     * The user must tick the acknowledgement before continuing. Change runs applyChangeMultiCert
     * on the selected certificate. Later skips the change and continues with checkCertDownload.
     */
    public void showNeedChangeCertDialog() {
        new GXAcceptDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("<font color='#333333'>检测到您的单位名称已发生变更，您是否需要更新本地数字证书？</font><br></br><font color='#ff0000'>请注意：</font><font color='#333333'><br></br>数字证书变更后，已加密的项目将无法使用新证书解密，请您慎重选择是否变更！")
                .setCheckText("我已知悉,确认变更")
                .setHintMessage("请阅读并同意数字证书更新说明")
                .setPositiveButton("立即变更", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog("正在变更证书，请勿退出应用", true);
                        downCert(certAdapter.getCertSn(), CertType.applyChangeMultiCert);
                    }
                }).setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkCertDownload();
            }
        }).show();

    }

    /**
     * An installed certificate sets signCert and encryCert and calls scanOperation. An empty
     * serial requests a new certificate. Otherwise a reissue is needed. It goes through directly
     * on the same device or in billing mode "01"/"02", or when roaming with payment "00". Every
     * other case shows showReissueTips. Example: roaming, mode "00", other device, payment "01"
     * shows the tips.
     */
    public void checkCertDownload() {
        if (certAdapter.getCertState()) {
            XLog.i("证书已安装");
            signCert = certAdapter.getSignCert();
            encryCert = certAdapter.getEncCert();
            scanOperation();
        } else {
            // Despite the name, this holds the selected CaBean; certSnEmpty on it decides between
            // a first install and a reissue.
            CaBean certSn = certAdapter.getCertSn();
            if (certAdapter.getCertSn().certSnEmpty()) {
                XLog.i("首次安装证书");
                downCert(certSn, CertType.applyMultiCert);
            } else {
                XLog.i("补发证书");

                if (caStatusBean.isSameDevice() || "01".equals(roamCertType) || "02".equals(roamCertType)) {
                    downCert(certSn, CertType.applyReissueMultiCert);
                } else {
                    if (!isRoamCert) {
                        showReissueTips(caStatusBean.reissueRemain);
                    } else {
                        if (recognitionInfo != null && "00".equals(recognitionInfo.getRecognitionPayment())) {
                            downCert(certSn, CertType.applyReissueMultiCert);
                        } else {
                            showReissueTips(caStatusBean.reissueRemain);
                        }
                    }
                }
            }
        }
    }

    /**
     * With reissueRemain 2 the message ends with the count and the reissue question, and the
     * button reissues the selected certificate. With 0 or less it asks to buy a reissue pack and
     * opens BuyReissueActivity with the CaBean and org data.
     */
    public void showReissueTips(int reissueRemain) {
        XLog.i("显示补发证书弹窗");
        String content = "";
        String negative = "";
        if (reissueRemain > 0) {
            content += "，请确定是否要更换此设备补发证书。";
            negative += "立即补发";
        } else {
            content += "，请确定是否前往购买证书补发包。";
            negative += "立即购买";
        }
        new GXHintDialog.Builder(context)
                .setTitle("数字证书补发提示")
                .setMessage("根据CA公司的要求，每张证书可免费补发三次，超过三次后需购买补发次数，请您妥善管理您的数字证书\n" +
                        "当前证书补发剩余次数为：" + reissueRemain + content)
                .setPositiveButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reissueRemain > 0) {
                            XLog.i("补发证书");
                            downCert(certAdapter.getCertSn(), CertType.applyReissueMultiCert);
                        } else {
                            XLog.i("购买补发包");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bundle_object", certAdapter.getCaBean());
                            bundle.putString("orgId", orgId);
                            bundle.putString("orgName", orgName);
                            bundle.putString("orgCode", orgCode);
                            bundle.putBoolean("isManager", false);
                            IntentJumpUtil.getInstance().startActivity(context, BuyReissueActivity.class, bundle);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Hook for the 104 validity result. It does nothing in this class.
     */
    public void getCaEffectiveStatus(CaStatusBean bean) {}

    public void succeedToastBack() {
        succeedToastBack(true);
    }

    /**
     * A new Timer fires after 1000 ms on its own thread. It skips everything if the activity is
     * destroyed, otherwise it switches to the UI thread. With isCheckFingerprint it runs
     * checkFingerPrint and goes home in its callback, otherwise it goes home directly.
     */
    public void succeedToastBack(boolean isCheckFingerprint) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCheckFingerprint) {
                            FingerPrintManager.getInstance().checkFingerPrint(context,
                                    () -> IntentJumpUtil.getInstance().backToHomePage(context));
                        } else {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                });

            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 1000);
    }

    /**
     * Posts to the UI thread so callers on worker threads can show the loading dialog.
     */
    public void showLoading() {
        runOnUiThread(() -> showDialog("加载中", true));
    }

    @Override
    public void onDestroy() {
        // The gate is released before teardown so a download still in flight does not leave the
        // operation held, and EventBus stops delivering to this instance.
        completeCertOperation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
