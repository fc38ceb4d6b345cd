/*
 * Shows the authorization screen that a scanned share-registration QR code opens. It reads the QR
 * data, the chosen identity and the platform info from the intent extras, then asks the presenter
 * for the prompt text, the two logos, the agreement URL and the selectable items. When the user
 * authorizes, authShare joins the selected item types into selectType and sets loginUserType. It
 * then takes one of two paths. If requiredCACert equals "01", it goes into the base class's
 * certificate check. Otherwise it verifies the user by fingerprint or by password and ends in
 * VverificationTransactionPassword. Both paths read the shared bundle, qrCodeBean, selectIdentity,
 * selectType and loginUserType, so authShare must run first.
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
import com.torsalin.chinabidding.contract.ShareRegisterAuthContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.ShareRegisterAuthPresenter;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.activity.sweep.BaseSweepActivity;
import com.torsalin.chinabidding.view.adapter.ShareRegisterAuthAdapter;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 共享注册授权
 */
public class ShareRegisterAuthActivity extends BaseSweepActivity<ShareRegisterAuthContract.IPresenter> implements ShareRegisterAuthContract.IView, View.OnClickListener {

    LinearLayout llContent;
    RecyclerView rvList;
    TextView tvTitle;
    ImageView ivPlatformLogo;
    ImageView ivZZHLLogo;
    CheckBox tvIsRead;
    ErrorLayout errorLayout;

    /**
     * Agreement page URL; it stays null until getShareRegisterInfoSuccess fills it, so tapping the
     * clause before the data loads opens the web page with a null URL.
     */
    private String serviceUrl;
    /**
     * Comma-joined select types of the checked list items, built in authShare and later sent to
     * the server or put in the bundle.
     */
    private String selectType;
    /**
     * "01" when selectIdentity.isPerson is true and "02" otherwise, as set in authShare.
     */
    private String loginUserType;
    private ShareRegisterAuthAdapter adapter;
    private OrgDetailsBean selectIdentity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_register_auth;
    }


    @Override
    public void initView() {
        // bundle, qrCodeBean, platformCode and platformInfo are not declared in this class, so
        // they are inherited fields. All four are filled before super.initView() runs. Without
        // extras, getExtras() returns null and the next line throws a NullPointerException.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        platformCode = qrCodeBean.getPlatformCode();
        selectIdentity = (OrgDetailsBean) bundle.getSerializable("bundle_ORG");
        platformInfo = bundle.getParcelable("bundle_platform");
        super.initView();
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivPlatformLogo = (ImageView) findViewById(R.id.iv_platform_logo);
        ivZZHLLogo = (ImageView) findViewById(R.id.iv_zzhl_logo);
        tvIsRead = (CheckBox) findViewById(R.id.tv_isRead);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layot);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        findViewById(R.id.tv_clause).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_auth).setOnClickListener(this);
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        adapter = new ShareRegisterAuthAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShareRegisterAuthPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        // Tapping the error layout (shown as NODATA after a failed load) simply repeats the info
        // request.
        errorLayout.setOnLayoutClickListener(v -> {
            initData();
        });
    }


    @Override
    public void initData() {
        super.initData();
        // The result arrives in getShareRegisterInfoSuccess or getShareRegisterInfoFailed.
        mPresenter.getShareRegisterInfo(qrCodeBean.TId, qrCodeBean.getPlatformCode());
    }

    /**
     * Forwards the shared bundle to the certificate share-register screen. The bundle already
     * holds the original extras plus PlatformCode (and bundle_ORG for a unit) added in
     * needPersonCertificate or needUnitCertificate. The router picks one of two routes from
     * qrCodeBean.version. finish() then removes this screen from the back stack.
     */
    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        bundle.putBoolean("isPerson", isPerson);
        // This key receives the same boolean as isPerson, not the "01"/"02" string held in the
        // loginUserType field.
        bundle.putBoolean("loginUserType", isPerson);
        bundle.putString("bundle_select_type", selectType);
        IntentJumpUtil.getInstance().router("/zzhl/CAShareRegisterActivity", "/zzhl/CAShareRegisterV1Activity", qrCodeBean.version, bundle);
        finish();
    }


    @Override
    protected void showApplyCertDialog() {
        // The apply-certificate prompt always uses the identity that was passed in via bundle_ORG.
        showApplyCertDialog(selectIdentity.orgId, selectIdentity.orgName);
    }

    @Override
    public void httpRequestError(int requestCode, String error) {
        super.httpRequestError(requestCode, error);
        // Empty error messages show nothing. The second argument is true only for request code 0.
        if (!StringUtil.isEmpty(error)) {
            showErrorTips(error, requestCode == 0);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clause: //点击用户授权协议
                IntentJumpUtil.getInstance().startWebActivity(context, serviceUrl, "用户授权协议");
                break;
            case R.id.btn_cancel: //点击取消
                IntentJumpUtil.getInstance().backToHomePage(context);
                break;
            case R.id.btn_auth: //点击授权登录
                authShare();
                break;
        }
    }

    /**
     * 授权登录
     */
    private void authShare() {
        // The agreement checkbox must be ticked before anything else runs.
        if (!tvIsRead.isChecked()) {
            showToast("请阅读并同意《用户授权协议》");
            return;
        }
        // Example: if the adapter holds three items and only the first and third are selected,
        // with select types 1 and 3, selectType becomes "1,3". With nothing selected it is an
        // empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (ShareRegisterAuthBean.SelectInfo info : adapter.getData()) {
            if (info.isSelected()) {
                if (stringBuilder.length() > 0)
                    stringBuilder.append(",");
                stringBuilder.append(info.getSelectType());
            }
        }
        selectType = stringBuilder.toString();

        // Only the exact value "01" takes the certificate path. Any other value, including null,
        // goes to fingerprint or password verification.
        if (StringUtil.sameStr(qrCodeBean.requiredCACert, "01")) {
            // The loading dialog opens before the certificate check starts.
            showDialog("", true);
            if (selectIdentity.isPerson) { //个人类型
                loginUserType = "01";
                needPersonCertificate();
            } else {
                loginUserType = "02";
                needUnitCertificate();
            }
        } else {
            if (selectIdentity.isPerson) { //个人类型
                loginUserType = "01";
            } else {
                loginUserType = "02";
            }
            // 指纹或输入登录密码
            verificationUser();
        }
    }

    private void verificationUser() {
        // Fingerprint is used only when it is both turned on and available. A successful scan
        // submits the share login directly. Closing the prompt falls back to the password dialog.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    VverificationTransactionPassword();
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
     * ca协议交易密码输入窗
     */
    private void showPasswordDialog() {
        new PasswordDialog(ShareRegisterAuthActivity.this) {
            @Override
            public void passwordInput(String password) {
                // The password is Base64-encoded and sent together with the user id and phone
                // taken from shared preferences. A wrong password comes back through
                // verificationTransactionPasswordFailed.
                showDialog("", false);

                //验证ca协议 交易密码
                mPresenter.verificationTransactionPassword(SPUtils.getString(ShareRegisterAuthActivity.this.context, "sp_user_id"),
                        SPUtils.getString(ShareRegisterAuthActivity.this.context, "sp_user_phone"),
                        Base64Utils.encryptBASE64(password));
                dismiss();
            }
        }.show();
    }


    /**
     * 含有个人ca 情况
     */
    private void needPersonCertificate() {
        // For a person, no orgId is passed and the person flag is true. The platform org code is
        // stored under PlatformCode so the next screen can read it.
        bundle.putString("PlatformCode", qrCodeBean.platformOrgCode);
        checkPlatformRecognition(null, qrCodeBean.getPlatformCode(), true, qrCodeBean.QRCodeSource);
    }

    /**
     * 单位ca情况
     */
    private void needUnitCertificate() {
        // For a unit, the identity itself is also put back into the bundle, and its orgId is
        // passed with the person flag false.
        bundle.putString("PlatformCode", qrCodeBean.platformOrgCode);
        bundle.putSerializable("bundle_ORG", selectIdentity);
        checkPlatformRecognition(selectIdentity.orgId, qrCodeBean.getPlatformCode(), false, qrCodeBean.QRCodeSource);
    }

    /**
     * 监听软键盘的确定搜索按钮
     *
     * @param mEtSearchContent
     */
    @Override
    public void showSoftInputFromWindow(EditText mEtSearchContent) {
        mEtSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed, by hiding the keyboard. Other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // The field must be focusable and focused first, because showSoftInput has no effect on a
        // view that does not have focus.
        mEtSearchContent.setFocusable(true);
        mEtSearchContent.setFocusableInTouchMode(true);
        mEtSearchContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearchContent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setShareLoginInfoSuccess() {
        showToast(R.string.successful_operation);

        // 延时1秒后返回首页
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
        timer.schedule(timerTask, 1 * 1000);
    }

    /**
     * 验证ca 交易密码失败
     *
     * @param message
     */
    @Override
    public void verificationTransactionPasswordFailed(String message) {
        // "Retry" reopens the password dialog. "Forgot password" opens CertPasswordActivity, and
        // this screen stays in place.
        new GXAlertDialog.Builder(context)
                .setTitle("证书密码错误")
                .setMessage(message)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPasswordDialog();
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击 忘记密码 跳转  CA协议重置交易密码
                        IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
                    }
                })
                .show();
    }


    @Override
    public void getShareRegisterInfoSuccess(ShareRegisterAuthBean shareRegisterAuthBean) {
        // The agreement URL is stored here for the clause link. The prompt is rendered as HTML,
        // and each logo shows a placeholder until it loads.
        serviceUrl = shareRegisterAuthBean.getAgreementUrl();
        tvTitle.setText(Html.fromHtml(shareRegisterAuthBean.getPromptInfo()));
        ImageUtils.loadImage(context, shareRegisterAuthBean.getPlatformIcon(), R.mipmap.icon_auth_placeholder, ivPlatformLogo);
        ImageUtils.loadImage(context, shareRegisterAuthBean.getZzhlIcon(), R.mipmap.icon_auth_placeholder, ivZZHLLogo);
        adapter.setNewData(shareRegisterAuthBean.getSelectInfo());
        // The content is shown and the error layout is hidden only after the data arrives.
        llContent.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
    }

    @Override
    public void getShareRegisterInfoFailed() {
        errorLayout.setErrorType(ErrorLayout.NODATA);
    }


    /**
     * 提示申请ca
     */
    private void showApplyCertDialog(String orgId, String orgName) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有申请数字证书授权，请申请后再使用")
                .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转申请ca 页面
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", orgId);
                        bundle.putString("orgName", orgName);
                        bundle.putString("PlatformCode", qrCodeBean.getPlatformCode());
                        bundle.putBoolean("is_from_scan_page", true);
                        gotoActivity(ApplyOrgCertActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void VverificationTransactionPassword() {
        // Submits the share login with the QR TId, the identity's orgId, the platform code,
        // loginUserType, the QR dataType and selectType. The other arguments are fixed: the
        // constant "14" and nulls.
        showDialog("", false);
        mPresenter.setShareLoginInfo(qrCodeBean.TId, selectIdentity.orgId, qrCodeBean.getPlatformCode(),
                null, null, null, null, null, null,
                loginUserType, null, "14", null, qrCodeBean.dataType, selectType);
    }
}
