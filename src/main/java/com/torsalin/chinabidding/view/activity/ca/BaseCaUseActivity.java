/*
 * Drives the screen where a user picks a certificate to answer a scanned QR request, verifies
 * their identity, and installs a certificate when none is usable. initView copies the launching
 * Bundle (QR data, organisation details, flags) into public fields, and initData reads local
 * certificate serials from SCAP and asks the presenter for platform info. Presenter replies come
 * back through httpRequestSucceed and httpRequestError, keyed by request codes 101 to 107. For
 * roaming certificates, recognition info decides which billing buttons appear and which
 * roamCertType is sent when listing certificates. Applying, reissuing, renewing or changing a
 * certificate passes CertAuthGate, builds a CSR on a worker thread, then installs the server reply
 * through DownLoadCertUtils. EventBus events for purchases and cancellations restart these flows.
 */
package com.torsalin.chinabidding.view.activity.ca;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterChoseCertificate;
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
 * Subclasses must implement verificationTransactionPasswordResult. scanOperation,
 * getCaEffectiveStatus and caInstallationSituation have empty bodies here, and showCertificateList
 * only reloads local certificates. Most fields are public so subclasses and the presenter flow can
 * read what initView and the request callbacks store.
 */
public abstract class BaseCaUseActivity extends BaseActivity<BaseSelectCaPresenter> {
    RecyclerView mRecyUnit;
    TextView certType;
    TextView title;
    ErrorLayout errorLayout;
    LinearLayout layout, llRoamCert;
    LinearLayout btnUseDayCert, btnUseNumCert, btnUsePlatformCert;
    TextView tagDay, tagYear, tvBalance, tvDayCount, tvDayCertDate, tvYearCertDate, tvNumPrice, tvRoamCertHint, btnDayDetail;
    public Bundle bundle;
    /**
     * Parsed from the "bundle_object" extra. getApplyCaList, renewAccount and the exit notices
     * read it, so listing certificates needs it to be non-null.
     */
    public QRCodeBean qrCodeBean;
    public boolean isPerson, isLicense, isRoamCert;
    public String orgName, orgCode, orgId, userId, orgType, telephoneNum;
    private OrgDetailsBean orgUserInfoBean;
    /**
     * Set by initSn from SCAP.getInstance. It signs in getSignValue, generates CSRs in doDownCert
     * and receives installed certificates in downloadCert.
     */
    public SCAP mScap;
    /**
     * Null until a certificate list has been shown, and reset to null by roamRefreshCertList.
     * submit checks for null, while getSelectedCaType, renewAccount, downSubscribe and
     * checkCertDownload read it directly and so expect a list to be on screen.
     */
    public AdapterChoseCertificate certAdapter;
    public String caOrgType, algorithmType, certSn, platformCode, qrCodeType, TId;
    public String platformName, signOriVal, payCaOrgType, encCertSn;
    public String loginUserType;//登录用户的类型
    /**
     * When non-empty, getSignValue signs every element and stores the result in that element's
     * signatureValue, in place.
     */
    public List<MessageSignatureBean> signOriValList;
    public boolean isGoOn;//标识当前是否可以继续下操作
    /**
     * Certificates currently held by SCAP, refreshed on each initSn call.
     */
    public List<CFCACertificate> certificates;
    /**
     * Serial numbers appended by initSn, one for each certificate in certificates.
     */
    public ArrayList<String> certSnList = new ArrayList<>();
    public boolean noIdentityEncryption = false;
    /**
     * Assigned in checkCertDownload once the chosen certificate is installed. getSignValue
     * dereferences it, so signing must come after that step.
     */
    public CFCACertificate signCert;
    public CFCACertificate encryCert;
    /**
     * downSubscribe takes element 0 when qrCodeType is "02", so in that mode the list must be set
     * and non-empty before a PaySuccessInstallEvent arrives.
     */
    public ArrayList<CaBean> needDownloadCertList;
    /**
     * Read by checkCertDownload on the reissue path through isSameDevice and reissueRemain, so it
     * must be set before that path runs.
     */
    public CaStatusBean caStatusBean;
    public SupportPlatformBean platformData;
    LinearLayout llCa, llExpand;
    TextView tvExpand;
    /**
     * Sent to selectAvailableCert, applyMultiCert and applyReissueMultiCert. The billing buttons
     * set "00", "01" or "02", and getRecognitionInfoSuccess sets "03" when RecognitionPayment is
     * "00".
     */
    String roamCertType = "00"; // 记录选中证书类型
    /**
     * Null until request 106 succeeds. submit, onVerificationTransactionPasswordSuccess and
     * checkCertDownload read it for roaming rules.
     */
    RecognitionInfoBean recognitionInfo;
    RelativeLayout rlLicense;
    /**
     * Token handed over by CertAuthGate on pass. It is held until the apply request answers, CSR
     * generation fails or the activity is destroyed, and is then released once through
     * completeCertOperation.
     */
    private CertAuthGate.Operation certOperation;

    @Override
    protected void initPresenter() {
        // The presenter takes this activity as its view, so every result it produces arrives
        // through httpRequestSucceed or httpRequestError.
        mPresenter = new BaseSelectCaPresenter(this.activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_certificate;
    }

    @Override
    protected void initView() {
        super.initView();
        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded in case initView runs again.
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
        rlLicense = findViewById(R.id.rlLicense);
        llCa = findViewById(R.id.llCa);
        llExpand = findViewById(R.id.llExpand);
        tvExpand = findViewById(R.id.tvExpand);
        // Kept for applyReissueMultiCert, which sends userId rather than reading preferences
        // again.
        userId = SPUtils.getString(context, "sp_user_id");
        bundle = getIntent().getExtras();
        // With no extras nothing can be set up: the user sees a toast and is sent home after the
        // one-second delay in succeedToastBack, and the early return skips the roaming hint.
        if (null != bundle) {
            payCaOrgType = bundle.getString("caOrgType");
            isRoamCert = bundle.getBoolean("bundle_roam_cert");
            qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
            isLicense = bundle.getBoolean("isLicense");
            noIdentityEncryption = bundle.getBoolean("noIdentityEncryption");
            // The QR payload supplies the transaction id, platform code, request type and the data
            // to sign (a single string, a list, or both). Its title replaces the title bar text.
            if (null != qrCodeBean) {
                loginUserType = qrCodeBean.userType;
                TId = qrCodeBean.TId;
                platformCode = qrCodeBean.getPlatformCode();
                qrCodeType = qrCodeBean.QRCodeType;
                signOriVal = qrCodeBean.signOriVal;
                signOriValList = qrCodeBean.signOriValList;
                mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
            }

            // Organisation details are optional. Without them orgId, orgCode, orgName, orgType and
            // telephoneNum stay null, and are sent as null in later requests.
            orgUserInfoBean = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
            if (orgUserInfoBean != null) {
                orgId = orgUserInfoBean.orgId;
                orgCode = orgUserInfoBean.orgCode;
                orgName = orgUserInfoBean.orgName;
                orgType = orgUserInfoBean.getIdentCodeType();
                telephoneNum = orgUserInfoBean.telephoneNum;
            }

            isPerson = bundle.getBoolean("isPerson");
            // Set before any list result arrives, because the adapter built from request 101 needs
            // a layout manager.
            mRecyUnit.setLayoutManager(new LinearLayoutManager(context));
            setCertTypeTitle();
        } else {
            showToast("数据异常");
            succeedToastBack();
            return;
        }

        if (isRoamCert) {
            tvRoamCertHint.setVisibility(View.VISIBLE);
        }
    }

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
        // The three billing buttons act as a radio group. Each one selects itself, clears the
        // other two, sets roamCertType ("01" here, "02" for day, "00" for platform), drops the old
        // list and requests certificates of that type.
        btnUseNumCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnUseDayCert.setSelected(false);
                btnUsePlatformCert.setSelected(false);
                roamCertType = "01";
                getApplyCaList();
                // 刷新证书列表
                roamRefreshCertList();
            }
        });
        btnUseDayCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnUseNumCert.setSelected(false);
                btnUsePlatformCert.setSelected(false);
                roamCertType = "02";
                getApplyCaList();
                // 刷新证书列表
                roamRefreshCertList();
            }
        });
        btnUsePlatformCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(true);
                btnUseNumCert.setSelected(false);
                btnUseDayCert.setSelected(false);
                roamCertType = "00";
                getApplyCaList();
                // 刷新证书列表
                roamRefreshCertList();
            }
        });
        btnDayDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/pay/DayPackageDetailActivity")
                        .withString("platformCode", platformCode)
                        .withString("caType", isPerson ? "01" : "00")
                        .withString("orgId", orgId)
                        .navigation();
            }
        });
        // The label is chosen from the value before it is flipped. While only two items show, the
        // label becomes the collapse text and the adapter switches to showing all of them, and the
        // other way round. certAdapter must exist before this is tapped.
        tvExpand.setOnClickListener(v -> {
            if (certAdapter.mIsShowOnlyTwo) {

                tvExpand.setText("点击收起");
            } else {
                tvExpand.setText("点击展开");
            }
            certAdapter.mIsShowOnlyTwo = !certAdapter.mIsShowOnlyTwo;
            certAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Clearing and discarding the adapter stops submit from acting on a stale choice while the new
     * list for the changed roamCertType loads.
     */
    private void roamRefreshCertList() {
        if (certAdapter != null) {
            certAdapter.getData().clear();
            certAdapter.notifyDataSetChanged();
            certAdapter = null;
        }

        getApplyCaList();
    }

    @Override
    public void initData() {
        // Local certificates are loaded before the platform lookup, whose reply comes back as
        // request 103.
        super.initData();
        initSn();
        mPresenter.getPlatformByCode(platformCode);
    }

    /**
     * SCAP is a singleton per context. Every certificate it holds adds its serial number to
     * certSnList.
     */
    private void initSn() {
        mScap = SCAP.getInstance(context);
        certificates = mScap.getCertificates();
        for (CFCACertificate certificate : certificates) {
            certSnList.add(certificate.getSerialNumber());
        }
    }

    /**
     * 获取签名Base64字符串
     */
    public String getSignValue() throws CodeException {
        // Either signOriVal or signOriValList must carry data. If both are empty the format-error
        // toast is shown and null is returned, which callers must handle separately from "".
        if (TextUtils.isEmpty(signOriVal)) {
            if (null == signOriValList || signOriValList.isEmpty()) {
                showToast(R.string.qrCode_formatError);
                return null;
            }
        }
        // SM2 certificates are hashed with SM3 and every other type with SHA-256. Both are signed
        // in the PKCS#7 format constant using the PIN from Utils.getMD5PinCode.
        boolean isSM = signCert.getCertType().equals(CFCAPublicConstant.CERT_TYPE.CERT_SM2);
        //签名数组不为空时
        if (null != signOriValList && !signOriValList.isEmpty()) {
            // Each list entry is signed in place, so a caller reads the results from
            // signOriValList rather than from the return value.
            for (int i = 0; i < signOriValList.size(); i++) {
                signOriValList.get(i).signatureValue = mScap.signMessage(Utils.getMD5PinCode(context),
                        signOriValList.get(i).signOriVal.getBytes(),
                        isSM ? CFCAPublicConstant.HASH_TYPE.HASH_SM3 : CFCAPublicConstant.HASH_TYPE.HASH_SHA256,
                        CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);
            }
        }
        //当原始数据不为空时
        if (null != signOriVal && !signOriVal.isEmpty()) {
            return mScap.signMessage(Utils.getMD5PinCode(context),
                    signOriVal.getBytes(),
                    isSM ? CFCAPublicConstant.HASH_TYPE.HASH_SM3 : CFCAPublicConstant.HASH_TYPE.HASH_SHA256,
                    CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A, signCert);
        }
        // Reached when only the list was signed. The empty string means the signatures are inside
        // the list entries.
        return "";
    }

    public void getApplyCaList() {
        // The reply arrives as request 101 and is handed to showCertificateList. QRCodeSource is
        // read from qrCodeBean, which must be non-null.
        mPresenter.selectAvailableCert(orgId, platformCode, qrCodeBean.QRCodeSource, qrCodeType, roamCertType);
    }


    /**
     * 确认证书选择
     */
    public void submit(View view) {
        // Roaming with RecognitionPayment "01" and DefaultSelectMethod "00" leaves no billing
        // button preselected, so the user must pick one before continuing.
        if (isRoamCert && null != recognitionInfo && "01".equals(recognitionInfo.getRecognitionPayment()) && "00".equals(recognitionInfo.getDefaultSelectMethod())) {
            if (!btnUsePlatformCert.isSelected() && !btnUseNumCert.isSelected() && !btnUseDayCert.isSelected()) {
                showToast("请选择计费方式");
                return;
            }
        }
        // Without an adapter, meaning no list is loaded, the tap does nothing. Otherwise the
        // selected CA org and algorithm are kept for the later apply and sign steps.
        if (null != certAdapter) {
            caOrgType = certAdapter.getCaOrgType();
            algorithmType = certAdapter.getAlgorithmType();
            verificationUser();
        }
    }

    /**
     * verification user 验证用户
     */
    public void verificationUser() {
        // Fingerprint success reaches onVerificationTransactionPasswordSuccess either directly or,
        // for licence logins, by sending a fake request 102 through httpRequestSucceed. Closing
        // the fingerprint prompt, or having fingerprint off, falls back to the transaction
        // password dialog.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    if (isLicense) {
                        //当前是营业执照登录不需要校验交易密码
                        BaseCaUseActivity.this.httpRequestSucceed(102, null);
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

    /**
     * After a day package is bought elsewhere, recognition info is fetched again (request 106) so
     * the billing panel shows the new package.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyDayPackage(BuyDayPackageEvent event) {
        mPresenter.getRecognitionInfo(platformCode, getSelectedCaType(), orgId, qrCodeType, null);
    }

    /**
     * Reads the adapter's selected CA type, so a list must be loaded.
     */
    protected String getSelectedCaType() {
        return certAdapter.getCaType();
    }

    /**
     * 去续费
     */
    public void renewAccount() {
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
     * Called only after identity is verified and, for roaming certificates, the billing checks in
     * onVerificationTransactionPasswordSuccess have passed.
     */
    public abstract void verificationTransactionPasswordResult();

    /**
     * Only roaming, non-licence flows are checked, and recognitionInfo must be loaded first.
     * Platform type "00" needs YearValidStatus "01" or it goes to renewal. Day type "02" with paid
     * recognition and no package offers a purchase. Count type "01" with paid recognition and
     * BalanceEnough other than "01" asks for a recharge. Type "03" passes straight through.
     */
    public void onVerificationTransactionPasswordSuccess() {
        if (isRoamCert && !isLicense) {
            if ("00".equals(roamCertType)) {
                if (!"01".equals(recognitionInfo.getYearValidStatus())) {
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
                                    ARouter.getInstance().build("/pay/DayPackageBuyActivity")
                                            .withString("platformCode", platformCode)
                                            .withString("caType", getSelectedCaType())
                                            .withString("orgName", orgName)
                                            .withString("orgCode", orgCode)
                                            .withString("orgId", orgId)
                                            .navigation();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                    return;
                }
            } else if ("01".equals(roamCertType)) {
                if (!"01".equals(recognitionInfo.getBalanceEnough()) && "01".equals(recognitionInfo.getRecognitionPayment())) {
                    showRechargeDialog("互认账户余额不足，请充值后使用", false);
                    return;
                }
            }

        }
        verificationTransactionPasswordResult();
    }

    /**
     * The recharge button opens the recharge page with from=1, and closes this screen too when
     * isBack is true. The exit button returns to the home page.
     */
    protected void showRechargeDialog(String msg, boolean isBack) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/pay/RechargePayActivity").withInt("from", 1).navigation();
                        if (isBack) {
                            finish();
                        }
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                })
                .show();
    }

    /**
     * 密码校验对话框
     */
    private void showPasswordDialog() {
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String password) {
                // The loading dialog covers the wait for the presenter reply.
                BaseCaUseActivity.this.showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(BaseCaUseActivity.this.context, "sp_user_phone"), Base64Utils.encryptBASE64(password));
                dismiss();
            }
        }.show();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object result) {
        super.httpRequestSucceed(requestCode, result);
        // Request codes: 101 certificate list, 102 identity verified, 103 platform info, 104 CA
        // status, 105 apply, reissue, update or change reply, 106 recognition info. Any other code
        // is left to the base class.
        if (requestCode == 101) {
            showCertificateList((AvailableCertListBean) result);
        } else if (requestCode == 102) {
            onVerificationTransactionPasswordSuccess();
        } else if (requestCode == 103) {
            getPlatformByCodeDispose((SupportPlatformBean) result);
        } else if (requestCode == 104) {
            getCaEffectiveStatus((CaStatusBean) result);
        } else if (requestCode == 105) {
            // The gate operation is released as soon as the server answers, before the local
            // install starts.
            completeCertOperation();
            downloadCert((ApplyCertBean) result, false);
        } else if (requestCode == 106) {
            getRecognitionInfoSuccess((RecognitionInfoBean) result);
        }
    }

    /**
     * There are three cases. JumpPurchase "01" means no usable certificate, so the user is offered
     * in-app handling or told to go elsewhere. RecognitionPayment "00" lists certificates at once
     * with type "03" and no billing panel. Otherwise the billing panel is rebuilt from the flags.
     */
    private void getRecognitionInfoSuccess(RecognitionInfoBean result) {
        recognitionInfo = result;
        if ("01".equals(recognitionInfo.getJumpPurchase())) {
            errorLayout.setEmptyView();
            if ("01".equals(result.getSellPlatformCert())) {
                showHandleCertDialog(isPerson);
            } else {
                showBuyCertOutsideDialog();
            }
        } else if ("00".equals(recognitionInfo.getRecognitionPayment())) {
            // 非收费链接跳转
            roamCertType = "03";
            getApplyCaList();
        } else {
            // The reset clears visibility and selection left over from an earlier reply before the
            // flags below show buttons again.
            llRoamCert.setVisibility(View.VISIBLE);
            // 重置
            resetRoamView();
            tvNumPrice.setText(result.getTimesPaymentStandard());
            if ("01".equals(recognitionInfo.getYearPayment())) {
                btnUsePlatformCert.setVisibility(View.VISIBLE);
                // A year period is shown only when both dates are present. Otherwise the generic
                // unlimited-use text is shown and the year tag is hidden.
                if (!TextUtils.isEmpty(recognitionInfo.getYearCertStartDate()) && !TextUtils.isEmpty(recognitionInfo.getYearCertEndDate())) {
                    tvYearCertDate.setText(String.format("有效期：%s~%s", recognitionInfo.getYearCertStartDate(), recognitionInfo.getYearCertEndDate()));
                } else {
                    tvYearCertDate.setText("购买有效期内，不限次数使用");
                    tagYear.setVisibility(View.GONE);
                }
            }
            if ("01".equals(recognitionInfo.getDayPayment())) {
                btnUseDayCert.setVisibility(View.VISIBLE);
                if ("01".equals(recognitionInfo.getExsitsDayPackage())) {
                    showExsitsDayPackageView(recognitionInfo);
                } else {
                    showNormalDayPackageView(recognitionInfo);
                }
            }
            if ("01".equals(recognitionInfo.getTimesPayment())) {
                // An empty remaining balance is shown as "0.00" instead of a blank amount.
                tvBalance.setText(String.format("可用余额：%s元", TextUtils.isEmpty(recognitionInfo.getRemainBalance()) ? "0.00" : recognitionInfo.getRemainBalance()));
                btnUseNumCert.setVisibility(View.VISIBLE);
            }

            // DefaultSelectMethod codes differ from roamCertType codes: "01" selects platform
            // ("00"), "02" selects day ("02"), "03" selects count ("01").
            if ("01".equals(recognitionInfo.getDefaultSelectMethod())) {
                btnUsePlatformCert.setSelected(true);
                roamCertType = "00";
            } else if ("02".equals(recognitionInfo.getDefaultSelectMethod())) {
                btnUseDayCert.setSelected(true);
                roamCertType = "02";
            } else if ("03".equals(recognitionInfo.getDefaultSelectMethod())) {
                btnUseNumCert.setSelected(true);
                roamCertType = "01";
            }
            // Only a preselected method reloads the list. With "00" roamCertType keeps its earlier
            // value. A previous count choice ("01") reselects the count button without reloading,
            // and any other value, including the initial "00", shows error layout type 4.
            if (!"00".equals(recognitionInfo.getDefaultSelectMethod())) {
                // 刷新证书列表
                getApplyCaList();
            } else {
                if ("01".equals(roamCertType)) {
                    btnUseNumCert.setSelected(true);
                    roamCertType = "01";
                } else {
                    errorLayout.setErrorType(4);
                }
            }
        }
    }

    /**
     * All three billing buttons are hidden and unselected, so only those enabled by the current
     * reply become visible.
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
     * With an active day package, its term and end time are shown and the day tag is made visible.
     */
    private void showExsitsDayPackageView(RecognitionInfoBean recognitionInfo) {
        btnUseDayCert.setVisibility(View.VISIBLE);
        tvDayCount.setText(String.format("%s包", recognitionInfo.getDayPackageTerm()));
        tvDayCertDate.setText(String.format("有效期至：%s", recognitionInfo.getDayPackageEndTime()));
        tagDay.setVisibility(View.VISIBLE);
    }

    /**
     * Without a package, the button shows generic per-day billing text and hides the day tag.
     */
    private void showNormalDayPackageView(RecognitionInfoBean recognitionInfo) {
        btnUseDayCert.setVisibility(View.VISIBLE);
        tvDayCount.setText("按日计费");
        tvDayCertDate.setText("购买有效期内，不限次数使用");
        tagDay.setVisibility(View.GONE);
    }

    /**
     * The dialog's only button returns to the home page, so this flow cannot continue from here.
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
                })
                .show();
    }

    /**
     * Handling the certificate opens the roaming purchase screen. Cancelling returns home.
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
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().backToHomePage(context);
                    }
                })
                .show();
    }

    /**
     * The launching bundle is forwarded unchanged, so the purchase screen receives the same QR and
     * org data. This screen is then finished.
     */
    private void roamBuyCert(boolean isPerson) {
        if (!isPerson) {
            gotoActivity(OrgRoamBuyCertActivity.class, true, bundle);
        } else {
            gotoActivity(PersonalRoamBuyCertActivity.class, true, bundle);
        }
        finish();
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        super.httpRequestError(requestCode, msg);
        if (requestCode == 102) {
            showPasswordInputError(msg);
        } else if (requestCode == 103) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败");
            showErrorTips(msg, true);
        } else if (requestCode == 105) {
            completeCertOperation();
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP证书下载失败");
            showErrorTips(msg, true);
        } else if (requestCode == 104) {
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取证书有效期失败");
            showErrorTips(msg, true);
        }  else if (requestCode == 107) {
            showErrorTips(msg, true);
        } else {
            if (!StringUtil.isEmpty(msg)) {
                showErrorTips(msg, requestCode == 0);
            } else {
                showToast("操作失败");
            }
        }
    }


    /**
     * The platform name is inserted into an HTML font tag so it is shown in the highlight colour.
     */
    public void getPlatformByCodeDispose(SupportPlatformBean result) {
        this.platformData = result;
        platformName = result.platformName;
        title.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + platformName + "</font>"));
    }

    /**
     * A live connection with a failed load is shown as "no certificate to use". Otherwise the
     * network-error view is shown.
     */
    @Override
    public void executeOnLoadDataError() {
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView(R.string.no_cert_to_use, R.mipmap.no_cert);
        } else {
            errorLayout.setNetworkError();
        }
    }

    /**
     * 显示证书列表
     */
    public void showCertificateList(AvailableCertListBean result) {
        initSn();
    }

    /**
     * After a certificate purchase, roaming flows re-fetch recognition info (request 106) so
     * billing and certificate state refresh. Other flows just reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(BuyCertSuccessEvent event) {
        if (isRoamCert) {
            mPresenter.getRecognitionInfo(platformCode, getSelectedCaType(), orgId, qrCodeType, null);
        } else {
            getApplyCaList();
        }
    }


    //安装证书
    public void downCert(CaBean cert, CertType certType) {
        CertAuthGate.check(this, buildCertAuthParams(cert, certType), new CertAuthGate.GateListener() {
            @Override
            public void onPass(CertAuthGate.CsrPolicy csrPolicy, CertAuthGate.Operation certOperation) {
                BaseCaUseActivity.this.certOperation = certOperation;
                doDownCert(cert, certType, csrPolicy);
            }

            @Override
            public void onBlock() {
                hintDialog();
            }
        });
    }

    /**
     * Runs on a new thread, so UI work goes through runOnUiThread. Algorithm "00" selects SM2 with
     * a 256 key length, and anything else selects RSA with 2048. A CSR is generated only for
     * GENERATE_NEW, and otherwise "" is sent.
     */
    private void doDownCert(CaBean cert, CertType certType, CertAuthGate.CsrPolicy csrPolicy) {
        new Thread(() -> {
            try {
                //判断算法
                boolean isSM = StringUtil.sameStr(cert.algorithmType, "00");
                String algorithmType = isSM ? "SM2" : "RSA";
                String keyLength = isSM ? "256" : "2048";
                String certReq = "";
                if (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW) {
                    certReq = mScap.generateCertReq(isSM ? CFCAPublicConstant.CERT_TYPE.CERT_SM2 : CFCAPublicConstant.CERT_TYPE.CERT_RSA2048, Utils.getMD5PinCode(context), cert.caOrgType);
                    // An empty CSR stops here and releases the gate through showCsrFailure, so no
                    // request is sent without the key material that was asked for.
                    if (TextUtils.isEmpty(certReq)) {
                        runOnUiThread(this::showCsrFailure);
                        return;
                    }
                }
                showDownLoading();
                // A null presenter means no request can be sent, so the gate is released instead
                // of being left open.
                if (null == mPresenter) {
                    completeCertOperation();
                    return;
                }
                switch (certType) {
                    case applyMultiCert:
                        // Person certs send subject type "1" with the real name, id type "0" and
                        // id number from preferences. Org certs send "2" with orgName, orgType and
                        // orgCode. Every branch replies as request 105.
                        mPresenter.applyMultiCert(cert.caOrgType,
                                cert.isPerson() ? "1" : "2",
                                algorithmType,
                                keyLength,
                                "",
                                cert.caEffectiveDate,
                                certReq,
                                cert.isPerson() ? SPUtils.getString(context, "sp_user_real_name") : orgName,
                                cert.isPerson() ? "0" : orgType, cert.isPerson() ? SPUtils.getString(context, "sp_user_idnumber") : orgCode,
                                SPUtils.getString(context, "sp_user_phone"),
                                SPUtils.getString(context, "sp_user_id"),
                                orgId, platformCode, cert.algorithmType, roamCertType);
                        break;
                    case applyReissueMultiCert:
                        mPresenter.applyReissueMultiCert(cert.caOrgType, "", cert.certSn, certReq, userId,
                                orgId, cert.isPerson() ? "1" : "2", platformCode, cert.algorithmType, qrCodeType, roamCertType);
                        break;
                    case applyUpdateMultiCert:
                        mPresenter.applyUpdateMultiCert(cert.certSn, cert.caOrgType, cert.isPerson() ? "1" : "2", algorithmType, keyLength, certReq, platformCode, orgId, cert.caEffectiveDate, cert.algorithmType);
                        break;
                    case applyChangeMultiCert:
                        mPresenter.applyChangeMultiCert(cert.certSn, certReq, cert.caType, cert.caOrgType, orgName, orgId, platformCode, cert.algorithmType);
                        break;
                }
            } catch (CodeException e) {
                // SCAP reports CSR failure as a CodeException. It is logged as an analytics event
                // and the failure dialog is posted to the UI thread.
                UMEventUtil.onCertP10Event(cert.caOrgType, "P10生成失败");
                e.printStackTrace();
                runOnUiThread(this::showCsrFailure);
            }
        }).start();
    }

    /**
     * The gate is released first so a retry can pass it again. The dialog is shown only while the
     * activity is alive, because a finishing activity cannot host it.
     */
    private void showCsrFailure() {
        completeCertOperation();
        if (!isFinishing() && !isDestroyed()) {
            hintDialog();
            new GXAlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("证书请求生成失败，请重试")
                    .setPositiveButton("我知道了", null)
                    .show();
        }
    }

    /**
     * The field is read and cleared before complete is called, so success, error, CSR failure and
     * onDestroy together complete the operation at most once.
     */
    private void completeCertOperation() {
        CertAuthGate.Operation operation = certOperation;
        certOperation = null;
        if (operation != null) {
            operation.complete();
        }
    }

    /**
     * applyType follows the operation: apply "1", update "2", reissue "3", change "5". Example: a
     * reissue of cert "X" gives applyType "3" and certSn "X".
     */
    private CertAuthGate.Params buildCertAuthParams(CaBean cert, CertType certType) {
        CertAuthGate.Params params = new CertAuthGate.Params();
        params.caType = cert.caType;
        params.orgId = orgId;
        params.platformCode = platformCode;
        params.caOrgType = cert.caOrgType;
        params.algorithmType = cert.algorithmType;
        params.certSn = cert.certSn;
        if (certType == CertType.applyMultiCert) {
            params.applyType = "1";
        } else if (certType == CertType.applyReissueMultiCert) {
            params.applyType = "3";
        } else if (certType == CertType.applyUpdateMultiCert) {
            params.applyType = "2";
        } else if (certType == CertType.applyChangeMultiCert) {
            params.applyType = "5";
        }
        return params;
    }

    /**
     * Decides both the presenter call in doDownCert and the applyType in buildCertAuthParams.
     */
    public enum CertType {
        applyMultiCert,//申请证书
        applyReissueMultiCert,//补发证书
        applyUpdateMultiCert,//续约证书
        applyChangeMultiCert//变更证书
    }

    /**
     * Called by checkCertDownload once signCert and encryCert are set. It is empty here.
     */
    public void scanOperation() {
    }

    /**
     * Receives the request 104 reply. It is empty here.
     */
    public void getCaEffectiveStatus(CaStatusBean result) {
    }

    /**
     * The reply's serials are stored before caApplyRet is parsed into SCAP. Both outcomes go to
     * caInstallationSituation with the check flag passed through, and failures are also written to
     * XLog.
     */
    private void downloadCert(ApplyCertBean result, boolean isCheckCaEffectiveStatus) {
        certSn = result.certSn;
        encCertSn = result.encCertSn;
        DownLoadCertUtils.analysisCert(result.caApplyRet, mScap, new DownLoadCertUtils.OnAnalysisCertListener() {
            @Override
            public void onSuccess() {
                caInstallationSituation(true, null, isCheckCaEffectiveStatus);
            }

            @Override
            public void onFailed(String message) {
                // 证书安装失败处理
                caInstallationSituation(false, message, isCheckCaEffectiveStatus);
                XLog.tag("证书安装失败").e(result, new Throwable(message));
            }
        });
    }

    /**
     * Install result hook. It is empty here.
     */
    public void caInstallationSituation(boolean isSuccess, String msg, boolean isCheckCaEffectiveStatus) {
    }

    /**
     * Called from the CSR worker thread, so the dialog is posted to the UI thread.
     */
    public void showDownLoading() {
        runOnUiThread(() -> showDialog(R.string.down_cert_tips, true));
    }


    /**
     * When qrCodeType is "02", the first entry of needDownloadCertList is installed, and otherwise
     * the adapter's selection. An empty certSn means a first application, and any other value
     * means a reissue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downSubscribe(PaySuccessInstallEvent event) {
        CaBean caBean;
        if ("02".equals(qrCodeType)) {
            caBean = needDownloadCertList.get(0);
        } else {
            caBean = certAdapter.getCertSn();
        }
        downCert(caBean, TextUtils.isEmpty(caBean.certSn) ? CertType.applyMultiCert : CertType.applyReissueMultiCert);
    }

    /**
     * The server is told the user has no certificate authorisation before the dialog opens.
     * Applying opens the org application screen marked as coming from the scan page and finishes
     * this one.
     */
    public void showGoApplyDialog() {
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
                })
                .show();
    }

    /**
     * The cancel reason is reported before the activity is popped.
     */
    @Override
    public void onBackPressed() {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    /**
     * A cancel posted elsewhere is reported with the same reason, but this screen stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent scanCancelEvent) {
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

    /**
     * Retry reopens the password dialog. The other button opens the certificate password screen
     * without closing this one.
     */
    private void showPasswordInputError(String msg) {
        new GXAlertDialog.Builder(context)
                .setTitle("证书密码错误")
                .setMessage(msg)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPasswordDialog();
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
                    }
                })
                .show();
    }

    /**
     * The message is shown as the dialog title. Confirming returns home only when isBack is true.
     */
    public void showErrorTips(String title, boolean isBack) {
        new GXAlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isBack) {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                })
                .show();
    }

    /**
     * The user must tick the acknowledgement before confirming. Changing shows a blocking loader
     * and requests a changed certificate. Declining continues with the usual install check in
     * checkCertDownload.
     */
    public void showNeedChangeCertDialog() {
        new GXAcceptDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("<font color='#333333'>检测到您的单位名称已发生变更，您是否需要更新本地数字证书？</font>"
                        + "<br></br>"
                        + "<font color='#ff0000'>请注意：</font>"
                        + "<font color='#333333'>" + "<br></br>"
                        + "数字证书变更后，已加密的项目将无法使用新证书解密，请您慎重选择是否变更！")
                .setCheckText("我已知悉,确认变更")
                .setHintMessage("请阅读并同意数字证书更新说明")
                .setPositiveButton("立即变更", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog("正在变更证书，请勿退出应用", true);
                        downCert(certAdapter.getCertSn(), CertType.applyChangeMultiCert);
                    }
                })
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkCertDownload();
                    }
                })
                .show();
    }

    /**
     * An installed certificate goes straight to scanOperation with its sign and encryption certs.
     * One without a serial is applied for. Otherwise it is a reissue, and the reissue tips are
     * shown for another device unless the type is "01" or "02" or roaming recognition is free
     * ("00").
     */
    public void checkCertDownload() {
        if (certAdapter.getCertState()) {
            XLog.i("证书已安装");
            signCert = certAdapter.getSignCert();
            encryCert = certAdapter.getEncCert();
            scanOperation();
        } else {
            CaBean bean = certAdapter.getCertSn();
            if (certAdapter.getCertSn().certSnEmpty()) {
                XLog.i("首次安装证书");
                downCert(bean, CertType.applyMultiCert);
            } else {
                XLog.i("补发证书");
                // Example: roaming, RecognitionPayment "00", roamCertType "03", on a different
                // device skips the tips and reissues directly. The same case with
                // RecognitionPayment "01" shows them.
                if (!caStatusBean.isSameDevice()) {
                    if (!"01".equals(roamCertType) && !"02".equals(roamCertType)) {
                        if (!isRoamCert) {
                            showReissueTips(caStatusBean.reissueRemain);
                            return;
                        } else {
                            if (null == recognitionInfo || !"00".equals(recognitionInfo.getRecognitionPayment())) {
                                showReissueTips(caStatusBean.reissueRemain);
                                return;
                            }
                        }
                    }
                }
                downCert(bean, CertType.applyReissueMultiCert);
            }
        }
    }

    /**
     * A positive remaining count offers an immediate reissue. Zero or less offers to buy a reissue
     * package, which opens BuyReissueActivity with the adapter's CaBean and org details.
     */
    public void showReissueTips(int reissueRemain) {
        XLog.i("显示补发证书弹窗");
        String msg;
        if (reissueRemain > 0) {
            msg = String.format("，请确定是否要更换此设备补发证书。", reissueRemain);
        } else {
            msg = String.format("，请确定是否前往购买证书补发包。", reissueRemain);
        }
        String positiveBtnText;
        if (reissueRemain > 0) {
            positiveBtnText = "立即补发";
        } else {
            positiveBtnText = "立即购买";
        }
        new GXHintDialog.Builder(context)
                .setTitle("数字证书补发提示")
                .setMessage("根据CA公司的要求，每张证书可免费补发三次，超过三次后需购买补发次数，请您妥善管理您的数字证书" + "\n" + "当前证书补发剩余次数为：" + reissueRemain + msg)
                .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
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
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Checks fingerprint by default before going home.
     */
    public void succeedToastBack() {
        succeedToastBack(true);
    }

    /**
     * Waits 1000 ms on a Timer thread, does nothing if the activity is already destroyed, then on
     * the UI thread either goes home or goes home from the fingerprint check's callback.
     */
    public void succeedToastBack(boolean isCheckFingerPrint) {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (isCheckFingerPrint) {
                            FingerPrintManager.getInstance().checkFingerPrint(context, () -> IntentJumpUtil.getInstance().backToHomePage(context));
                        } else {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                });
            }
        };
        new Timer().schedule(timerTask, 1000L);
    }

    /**
     * Posted to the UI thread so worker threads can call it.
     */
    public void showLoading() {
        runOnUiThread(() -> showDialog("加载中", true));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Any gate operation still pending is released before the activity goes away, and the
        // EventBus subscription made in initView is removed.
        completeCertOperation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
