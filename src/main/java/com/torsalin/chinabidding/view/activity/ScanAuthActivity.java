/*
 * Shows a scanned QR code's authorization agreement, lets the user pick which items to share, and
 * submits the authorization for a person or an organization identity. Setup reads the QR data,
 * platform and chosen identity from the intent bundle, and initData then requests the agreement
 * details. Those details arrive in getShareRegisterInfoSuccess or getShareRegisterInfoFail. The
 * authorize button requires the agreement checkbox, joins the selected item types into selectType,
 * and then either runs the base class's certificate check or verifies the user by fingerprint or
 * transaction password. Either route ends in the share login request, and on success the screen
 * returns home after a one-second delay and a fingerprint check.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ScanAuthDetailBean;
import com.torsalin.chinabidding.app.bean.ShareRegisterAuthBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ScanAuthContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.ScanAuthPresenter;
import com.torsalin.chinabidding.view.activity.ca.CAScanAuthActivity;
import com.torsalin.chinabidding.view.activity.cav1.CAScanAuthV1Activity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.activity.sweep.BaseSweepActivity;
import com.torsalin.chinabidding.view.adapter.ScanAuthAdapter;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 扫一扫（授权协议）
 */
public class ScanAuthActivity extends BaseSweepActivity<ScanAuthContract.IPresenter> implements ScanAuthContract.IView, View.OnClickListener {

    RecyclerView rvList;
    TextView tv_clause;
    TextView btn_cancel;
    CheckBox tvIsRead;
    TextView tvTitle;
    ImageView ivPlatformLogo;
    ImageView ivZZHLLogo;

    ErrorLayout errorLayout;
    LinearLayout llContent;
    TextView btn_auth;
    LinearLayout btn_detail;


    private ScanAuthAdapter adapter;
    /**
     * Agreement URL opened by the clause link. It stays null until the agreement details load.
     */
    private String serviceUrl;
    private String loginUserType;
    /**
     * Comma-joined types of the selected items, built in authShare. It is later sent with the
     * share request and put into the bundle for the certificate screen.
     */
    private String selectType;
    /**
     * 登录所选的身份（个人或机构）
     */
    private OrgDetailsBean selectIdentity;

    @Override
    public void initView() {
        // The intent must carry extras with "bundle_object" and "bundle_ORG", because qrCodeBean
        // and selectIdentity are dereferenced right away.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        platformInfo = bundle.getParcelable("bundle_platform");
        selectIdentity = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
        // A person identity maps to "01" and an organization to "02". The same code is sent in the
        // info request, the share request and the detail screen bundle.
        if (selectIdentity.isPerson) {
            loginUserType = "01";
        } else {
            loginUserType = "02";
        }
        super.initView();
        rvList = findViewById(R.id.rv_list);
        tvTitle = findViewById(R.id.tv_title);
        ivPlatformLogo = findViewById(R.id.iv_platform_logo);
        ivZZHLLogo = findViewById(R.id.iv_zzhl_logo);
        tvIsRead = findViewById(R.id.tv_isRead);
        errorLayout = findViewById(R.id.error_layot);
        llContent = findViewById(R.id.ll_content);
        tv_clause = findViewById(R.id.tv_clause);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_auth = findViewById(R.id.btn_auth);
        btn_detail = findViewById(R.id.btn_detail);

        tv_clause.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_auth.setOnClickListener(this);
        btn_detail.setOnClickListener(this);

        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);

        adapter = new ScanAuthAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanAuthPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        // Tapping the error layout retries by running initData again.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    public void initData() {

        super.initData();
        // The organization id is sent only for an organization identity; a person sends null.
        mPresenter.getShareRegisterInfo(qrCodeBean.TId, qrCodeBean.getPlatformCode(), loginUserType, selectIdentity.isPerson ? null : selectIdentity.orgId);
    }

    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        // Stores the identity flag as a boolean under both "isPerson" and "loginUserType", plus
        // the selected types. It then hands both CA screen classes and the QR version to
        // IntentJumpUtil and closes this screen.
        bundle.putBoolean("isPerson", isPerson);
        bundle.putBoolean("loginUserType", isPerson);
        bundle.putString("bundle_select_type", selectType);
        IntentJumpUtil.getInstance().intent(this, CAScanAuthActivity.class, CAScanAuthV1Activity.class, qrCodeBean.version, bundle);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_auth;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 密码验证
     */
    private void verificationUser() {
        FingerPrintManager fingerPrintManager = FingerPrintManager.getInstance();
        //判断手机是否开启指纹,是否设置指纹
        if (fingerPrintManager.isFingerprintOpenAndEnable(context)) {
            fingerPrintManager
                    .setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                        @Override
                        public void onSuccess() {
                            VverificationTransactionPassword();
                        }

                        @Override
                        public void onClose() {
                            showPasswordDialog();
                        }
                    })
                    .startFingerVerify(context);
        } else {
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String password) {
                // A progress dialog is shown while the presenter checks the stored user id and
                // phone together with the password run through Base64Utils.encryptBASE64.
                showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_id"), SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(password));
                dismiss();
            }
        }.show();
    }

    private void needPersonCertificate() {
        bundle.putString("PlatformCode", qrCodeBean.platformOrgCode);
        // A person identity passes a null organization id and true to the base class's platform
        // check.
        checkPlatformRecognition(null, qrCodeBean.getPlatformCode(), true, qrCodeBean.QRCodeSource);
    }

    private void needUnitCertificate() {
        bundle.putString("PlatformCode", qrCodeBean.platformOrgCode);
        bundle.putSerializable("bundle_ORG", selectIdentity);
        // An organization identity passes its id, false, and the identity stored in the bundle for
        // later screens.
        checkPlatformRecognition(selectIdentity.orgId, qrCodeBean.getPlatformCode(), false, qrCodeBean.QRCodeSource);
    }

    @Override
    public void showSoftInputFromWindow(EditText editText) {
        // The search action on the keyboard only hides the keyboard and consumes the event.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void httpRequestError(int errorType, String tips) {
        super.httpRequestError(errorType, tips);
        // Tips are shown only when non-empty, with a flag that is true exactly when errorType is
        // 0.
        if (!StringUtil.isEmpty(tips)) {
            showErrorTips(tips, errorType == 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clause) {
            IntentJumpUtil.getInstance().startWebActivity(context, serviceUrl, "用户授权协议");
        } else if (v.getId() == R.id.btn_cancel) {
            // Confirming exit first sends the exit notice through the presenter, then returns to
            // the home page.
            new GXAlertDialog.Builder(context).setTitle("退出" + qrCodeBean.QRCodeTitle + "？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.setExitNoticeToAppServer(qrCodeBean);
                    IntentJumpUtil.getInstance().backToHomePage(context);
                }
            }).setNegativeButton("取消", null).show();
        } else if (v.getId() == R.id.btn_auth) {
            authShare();
        } else if (v.getId() == R.id.btn_detail) {
            // The detail screen receives the login type as the string code "01" or "02".
            bundle.putString("loginUserType", loginUserType);
            gotoActivity(ScanAuthDetailActivity.class, bundle);
        }
    }

    private void authShare() {
        // Nothing proceeds until the agreement checkbox is ticked.
        if (!tvIsRead.isChecked()) {
            showToast("请阅读并同意《用户授权协议》");
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        List<ShareRegisterAuthBean.SelectInfo> data = adapter.getData();
        // Selected types are joined in list order with commas. If only the first and third items,
        // with types x and z, are selected, the result is "x,z"; with none selected it is empty.
        for (ShareRegisterAuthBean.SelectInfo selectInfo : data) {
            if (selectInfo.isSelected()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(selectInfo.getSelectType());
            }
        }
        selectType = stringBuilder.toString();

        // When requiredCACert is "01", the certificate path runs. Any other value goes to
        // fingerprint or password verification.
        if (StringUtil.sameStr(qrCodeBean.requiredCACert, "01")) {
            // A progress dialog is shown before the base class's platform check starts.
            showDialog("", true);
            if (selectIdentity.isPerson) {
                needPersonCertificate();
            } else {
                needUnitCertificate();
            }
        } else {
            verificationUser();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showApplyCertDialog() {
        // The base class's request is answered with the selected identity's organization id and
        // name.
        showApplyCertDialog(selectIdentity.orgId, selectIdentity.orgName);
    }

    @Override
    public void VverificationTransactionPassword() {
        showDialog("", false);

        // Sends the QR transaction id, the identity's organization id, the platform code, the
        // login type, the fixed "14", the QR data type and selectType. All other slots are null.
        mPresenter.setShareLoginInfo(qrCodeBean.TId, selectIdentity.orgId, qrCodeBean.getPlatformCode(), null, null,
                null, null, null, null, loginUserType, null, "14", null, qrCodeBean.dataType, selectType, null);
    }

    @Override
    public void setShareLoginInfoSuccess() {
        showToast(R.string.successful_operation);
        // After the success toast, a Timer waits 1000 ms off the UI thread, then switches back to
        // the UI thread to run the fingerprint check. Its callback returns to the home page.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FingerPrintManager.getInstance().checkFingerPrint(context, () -> {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        });
                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(timerTask, 1000);
    }

    @Override
    public void verificationTransactionPasswordFailed(final String errorMsg) {
        // Retry reopens the password dialog, while forgot-password opens CertPasswordActivity.
        new GXAlertDialog.Builder(context).setTitle("证书密码错误").setMessage(errorMsg).setPositiveButton("重试", new DialogInterface.OnClickListener() {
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

    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean bean) {
        // Saves the agreement URL for the clause link and renders the prompt as HTML. It also
        // loads both icons with a placeholder, fills the item list, and then reveals the content
        // while hiding the error layout.
        serviceUrl = bean.getAgreementUrl();
        tvTitle.setText(Html.fromHtml(bean.getPromptInfo()));
        ImageUtils.loadImage(context, bean.getPlatformIcon(), R.mipmap.icon_auth_placeholder, ivPlatformLogo);
        ImageUtils.loadImage(context, bean.getZzhlIcon(), R.mipmap.icon_auth_placeholder, ivZZHLLogo);
        adapter.setNewData(bean.getSelectInfo());
        llContent.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
    }

    @Override
    public void getShareRegisterInfoFail() {
        // Failure shows the no-data state. A tap on it retries through the listener set in
        // initListener.
        errorLayout.setErrorType(ErrorLayout.NODATA);
    }


    /**
     * Offers to apply for a certificate and builds a fresh bundle with the organization id and
     * name, the platform code and the is_from_scan_page flag.
     */
    private void showApplyCertDialog(String orgId, String orgName) {
        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("您还没有申请数字证书授权，请申请后再使用").setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgId);
                bundle.putString("orgName", orgName);
                bundle.putString("PlatformCode", qrCodeBean.getPlatformCode());
                bundle.putBoolean("is_from_scan_page", true);
                gotoActivity(ApplyOrgCertActivity.class, bundle);
            }
        }).setNegativeButton("取消", null).show();
    }

    @Override
    public void authPlatformDetailSuccess(List<ScanAuthDetailBean> bean) {


    }
}
