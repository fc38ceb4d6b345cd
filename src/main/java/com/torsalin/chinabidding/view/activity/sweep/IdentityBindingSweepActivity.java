/*
 * Binds the signed-in user's identity to a platform after a QR code scan. initView reads the
 * scanned QRCodeBean from the intent extras, and initData asks the presenter for the platform and
 * builds a one-row list, either the natural person from stored preferences or the unit passed in
 * under "bundle_ORG". The adapter exists only after getPlatformByCodeSuccess. Submit then goes one
 * of two ways: certificate checks through checkPlatformRecognition, or fingerprint or password
 * verification that leads to VverificationTransactionPassword and the binding request. The shared
 * bundle collects orgId, PlatformCode, bundle_ORG and isPerson for the screens opened next, and
 * errors, back presses and cancel events send an exit notice to the server.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.event.ScanCancelEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.common.bean.event.BuyOrgPlatformCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.IdentityBindingContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.presenter.IdentityBindingPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份绑定扫码登录 二维码场景
 */
public class IdentityBindingSweepActivity extends BaseSweepActivity<IdentityBindingContract.IPresenter>
        implements IdentityBindingContract.IView, AdapterLoginSweep.SendOrgId, View.OnClickListener {

    /**
     * Transaction id from the QR code; it is sent as a parameter of the binding request.
     */
    private String tId;
    private String qrCodeType;
    /**
     * Holds exactly one row, built in initData; the adapter's select index points into it.
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    private AdapterLoginSweep adapter;
    private String platformCode;
    /**
     * Empty for a natural person and the unit's id otherwise; the adapter can replace it through
     * sendOrgId, and the binding request sends it.
     */
    private String orgId;
    private String isScaned = "02";
    private boolean isSyncSweepState = true;

    RelativeLayout submit;
    Button join;
    RecyclerView recyclerview;
    ErrorLayout errorLayout;
    TextView tvInfo;
    RelativeLayout reOrg;
    private String QRCodeSource;
    private View layout;

    /**
     * In the checks below, userType "01" means acting as a natural person and requiredCACert "01"
     * means certificate authorization is required; an empty requiredCACert is filled from the
     * platform's answer.
     */
    private String userType, requiredCACert;
    private String platformUserId;
    private String platformOrgCode;

    @Override
    protected void initPresenter() {
        mPresenter = new IdentityBindingPresenter(activity, this);
    }

    @Override
    public void initView() {
        // The extras bundle is reused: later steps add keys to it and pass it on to the purchase,
        // certificate and routing screens.
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        tId = qrCodeBean.TId;
        QRCodeSource = qrCodeBean.QRCodeSource;
        qrCodeType = qrCodeBean.QRCodeType;
        platformCode = qrCodeBean.getPlatformCode();
        userType = qrCodeBean.userType;
        requiredCACert = qrCodeBean.requiredCACert;
        platformUserId = qrCodeBean.platformUserId;
        platformOrgCode = qrCodeBean.platformOrgCode;
        super.initView();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);
        submit = (RelativeLayout) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        join = (Button) findViewById(R.id.join);
        join.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        reOrg = (RelativeLayout) findViewById(R.id.re_org);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        layout = findViewById(R.id.layout);
    }

    @Override
    public void initData() {
        // The platform lookup is asynchronous, so the adapter stays null until
        // getPlatformByCodeSuccess runs; until then submit only shows the selection prompt.
        mPresenter.getPlatformByCode(platformCode);
        // For a natural person the single row is made from the stored real name, with a suffix,
        // and the stored portrait, and orgId stays empty.
        if(StringUtil.sameStr(userType, "01")){
            String name = SPUtils.getString(context, "sp_user_real_name") + "(以自然人身份操作)";
            String portrait = SPUtils.getString(context, "sp_user_headportraiturl");
            orgId = "";
            orgList.add(new OrgDetailsBean(name, portrait));
        } else {
            // Otherwise the unit comes from the extras, the list area is hidden and the submit
            // button shown.
            OrgDetailsBean orgDetailsBean = (OrgDetailsBean) getIntent().getExtras().getSerializable("bundle_ORG");
            orgList.add(orgDetailsBean);
            layout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
            orgId = orgDetailsBean.orgId;
        }
        // The bundle keeps the orgId set here.
        bundle.putString("orgId", orgId);
        errorLayout.hideLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join:
                // Opens the unit search and closes this screen without sending an exit notice.
                ARouter.getInstance().build("/org/OrgSearchActivity")
                        .navigation();//机构搜索
                finish();
                break;
            case R.id.submit:
                if (!NetUtil.isNetConnected(IdentityBindingSweepActivity.this)) {
                    showToast(R.string.unavailable_network);
                } else if (adapter == null) {// the platform's answer builds the list
                    showToast("请选择登录用户");
                } else {
                    // Example: requiredCACert "01" with userType "01" leads to the confirmation
                    // dialog and then the person certificate check; "01" with any other type leads
                    // to the unit check; any other value goes to fingerprint or password
                    // verification.
                    if (StringUtil.sameStr(requiredCACert, "01")) {//证书授权
                        showDialog("", true);
                        if (StringUtil.sameStr(userType, "01")) {//自然人
                            showHintDialog();
                        } else {//集团、单位
                            needUnitCertificate();//单位身份确认认证
                        }
                    } else {
                        verificationUser();
                    }
                }
                break;
        }
    }

    /**
     * After a unit buys a platform certificate, the flow goes on to certificate selection as a
     * unit (isPerson false), which also closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyOrgPlatformCertSuccess(BuyOrgPlatformCertSuccessEvent object) {
        gotoChoseCertificateActivity(false);
    }

    @Override
    public void VappSetBindingInfoToAppService() {//绑定操作成功
        showToast(R.string.successful_operation);
        //初始化指纹登录相关
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                IdentityBindingSweepActivity.this.activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        FingerPrintManager.getInstance().checkFingerPrint(context, new FingerPrintManager.FingerPrintOpenListener() {
                            @Override
                            public void complete() {
                                IntentJumpUtil.getInstance().backToHomePage(context);
                            }
                        });
                    }
                });
            }
        };
        // A fresh Timer runs the task once, 1000 ms after the success toast.
        Timer timer = new Timer();
        timer.schedule(task, 1000);
    }

    @Override
    public void executeOnLoadDataError() {
        // A load failure shows an empty view when the network is up, and a network error view
        // otherwise.
        if (NetUtil.isNetConnected(context)) {//有网
            errorLayout.setEmptyView();
        } else {
            errorLayout.setNetworkError();
        }
    }

    @Override
    protected void passiveBuyCert(boolean isPerson) {
        // Both purchase screens receive the shared bundle, which includes orgId and, on the unit
        // path, bundle_ORG.
        if (isPerson) {
            gotoActivity(PersonalPassiveBuyCertActivity.class, false, bundle);
        } else {
            gotoActivity(OrgPassiveBuyCertActivity.class, false, bundle);
        }
    }

    @Override
    public void VverificationTransactionPassword() {
        // Reached directly after a fingerprint success and also as a contract callback.
        showDialog("", true);
        // Sends phone, tId, platformCode, user id, orgId, platformUserId and platformOrgCode with
        // a fixed "01", plus the user type narrowed to two values: "01" stays "01" and anything
        // else, null included, becomes "02".
        mPresenter.appSetBindingInfoToAppService(SPUtils.getString(context, "sp_user_phone"), "",
                "", "", "", tId, platformCode,
                SPUtils.getString(context, "sp_user_id"), "", orgId, platformUserId, platformOrgCode, "01", StringUtil.sameStr(userType, "01")?userType : "02", "", "");
    }

    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean platformBean) {
        // Base handling runs first; a null bean or a missing platform name leaves the adapter
        // null, so submit keeps asking for a selection.
        super.getPlatformByCodeSuccess(platformBean);
        if (platformBean != null && platformBean.platformName != null) {
            // A requiredCACert from the QR code takes precedence over the platform's value.
            if (TextUtils.isEmpty(requiredCACert)) {
                requiredCACert = platformBean.requiredCACert;
            }
            adapter = new AdapterLoginSweep(orgList, platformBean);
            adapter.setSendOrgId(IdentityBindingSweepActivity.this);
            // Preselects the only row; needUnitCertificate and showApplyCertDialog read orgList at
            // this index.
            adapter.select = 0;
            recyclerview.setAdapter(adapter);
            // The platform name is coloured with an HTML font tag through Html.fromHtml.
            tvInfo.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + platformBean.platformName + "</font>，请选择登录用户"));
        }
    }

    private void verificationUser() {//扫码登录后的用户验证
        // With fingerprint login enabled, a match goes straight to the binding request, and
        // closing the fingerprint prompt falls back to the password dialog; otherwise the password
        // dialog opens directly.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance()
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
            public void passwordInput(String parameter) {
                // The password is Base64-encoded and sent with the stored user id and phone. A
                // failure arrives as error type 101, which opens the retry dialog.
                showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_id"), SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(parameter));
                dismiss();
            }
        }.show();
    }

    @Override
    public void showSoftInputFromWindow(EditText et) {
        // The search action on the keyboard hides it and consumes the event; other actions pass
        // through.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // The field is made focusable and focused before showSoftInput, which shows the keyboard
        // only for the view that has focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    @Override
    public void sendOrgId(String orgId) {
        // Called by the adapter when a row is chosen; it updates only this field, not the bundle.
        this.orgId = orgId;
    }

    private void showHintDialog() {
        new GXAlertDialog.Builder(this)
                .setTitle("你确定以自然人身份操作？")
                .setMessage("自然人身份无法代表单位进行后续操作")
                .setPositiveButton("确定", (dialog, which) -> {
                    // Confirming runs the person certificate check; cancelling only closes the
                    // dialog.
                    dialog.dismiss();
                    needPersonCertificate();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void needPersonCertificate() {
        // Runs the base class's platform check with no unit id, isPerson true and the QR code's
        // source.
        bundle.putString("PlatformCode", platformCode);
        showDialog("", true);
        checkPlatformRecognition(null, platformCode, true, QRCodeSource);
    }

    /**
     * adapter must exist and have a selection here; onClick comes here only once the platform's
     * answer has built it.
     */
    private void needUnitCertificate() {
        bundle.putString("PlatformCode", platformCode);
        // A select of -1 means no row is chosen; otherwise the chosen unit goes into the bundle
        // for later screens.
        if (adapter != null && adapter.select != -1) {
            bundle.putSerializable("bundle_ORG", orgList.get(adapter.select));
        }

        // The unit check uses the id of the selected row with isPerson false.
        checkPlatformRecognition(orgList.get(adapter.select).orgId, platformCode, false, QRCodeSource);
    }

    @Override
    protected void showApplyCertDialog() {//立即申请数字证书 dialog
        // Applies for the unit in the selected row, passing its id and name.
        showApplyCertDialog(orgList.get(adapter.select).orgId, orgList.get(adapter.select).orgName);
    }

    private void showApplyCertDialog(String orgId, String orgName) {//立即申请数字证书 dialog
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还没有申请数字证书授权，请申请后再使用")
                .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new bundle, not the shared one, carries the unit, the platform and a
                        // flag marking the scan page as the caller.
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId", orgId);
                        bundle.putString("orgName", orgName);
                        bundle.putString("PlatformCode", platformCode);
                        bundle.putBoolean("is_from_scan_page", true);
                        gotoActivity(ApplyOrgCertActivity.class, bundle);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {//跳进证书选择
        // The router picks one of two certificate-binding routes by qrCodeBean.version, and this
        // screen finishes once the route is started.
        bundle.putBoolean("isPerson", isPerson);
        IntentJumpUtil.getInstance().router("/zzhl/CaBindingActivity", "/zzhl/CaBindingV1Activity", qrCodeBean.version, bundle);
        finish();
    }

    @Override
    public void httpRequestError(int requestErrorType, String throwable) {
        super.httpRequestError(requestErrorType, throwable);
        // Type 101 is a password failure and reopens the password flow. Types 1104 and 1103 notify
        // the server with a reason before showing the tip, with true as the second argument. Other
        // types show a tip only when the message is non-empty, passing true only for type 0.
        if (requestErrorType == 101) {//验证口令服务失败
            showPasswordInputError(throwable);
        } else if (requestErrorType == 1104) {//获取平台信息失败
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败");
            showErrorTips(throwable, true);
        } else if (requestErrorType == 1103) {//设置绑定及签名信息失败
            mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP设置绑定及签名信息失败");
            showErrorTips(throwable, true);
        } else {
            if (!StringUtil.isEmpty(throwable)){
                showErrorTips(throwable, requestErrorType == 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The server is told that the user cancelled before the default back handling runs.
        mPresenter.setExitNoticeToAppServer(qrCodeBean,"用户取消");
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent event) {
        // Sends the same cancel notice as a back press, but leaves the screen open.
        mPresenter.setExitNoticeToAppServer(qrCodeBean,"用户取消");
    }

    private void showPasswordInputError(String error) {
        // Retry reopens the password dialog; "forgot password" opens the certificate password
        // screen.
        new GXAlertDialog.Builder(context)
                .setTitle("证书密码错误")
                .setMessage(error)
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

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the list, the info text, the error layout and the submit and join
        // controls looked up in initView.
        return R.layout.activity_sweepsignin;
    }
}
