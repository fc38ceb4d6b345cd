/*
 * Drives the login screen shown after a login QR code is scanned. The QR code's data comes from
 * the intent extras and fills the fields. A successful platform lookup builds the list adapter and
 * requests the user's organisations, and the reply fills orgList. On submit, the chosen row picks
 * one of two routes: a certificate check through checkPlatformRecognition, or fingerprint or
 * transaction-password verification that ends in appSetLoginInfoToAppService. The bundle, orgList,
 * adapter.select, loginUserType and orgId are shared state across these steps, so the submit and
 * dialog paths depend on the list already being loaded.
 */
package com.torsalin.chinabidding.view.activity.sweep;

import android.content.Context;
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
import com.torsalin.chinabidding.contract.LoginSweepContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.presenter.LoginSweepPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.ca.CALoginActivity;
import com.torsalin.chinabidding.view.activity.cav1.CALoginV1Activity;
import com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点击通过支持平台判断是否支持该平台 的扫二维码
 *
 */
public class LoginSweepActivity extends BaseSweepActivity<LoginSweepContract.IPresenter> implements LoginSweepContract.IView, AdapterLoginSweep.SendOrgId, View.OnClickListener {


    /**
     * The view fields are all bound in initView with findViewById, so they are null before it
     * runs.
     */
    ErrorLayout errorLayout;
    Button join;
    RelativeLayout submit;
    TextView tvInfo;
    RecyclerView recyclerview;

    /**
     * 组织列表的适配器
     */
    private AdapterLoginSweep adapter;

    /**
     * 空白布局
     */
    private View layout;

    RelativeLayout reOrg;

    /**
     * 绑定单位info
     */
    private String orgId;

    /**
     * 可选择的登录用户列表
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    //只有个人的话选择登录的类型
    private String loginUserType;
    //tid
    private String tId;
    //签名服务器后台数据
    private String QRCodeSource;

    //支持平台的的属性值
    private String userType;
    /**
     * A value of "01" sends a submit down the certificate route instead of fingerprint or password
     * verification; when the QR code leaves it empty, the platform lookup fills it.
     */
    private String requiredCACert;//证书类型


    /**
     * The submit path checks the network first and then a valid selection. A person row sets
     * loginUserType to "01" through a confirm dialog, and an organisation row sets "02" directly.
     * Both then branch on requiredCACert.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (!NetUtil.isNetConnected(this)) {
                    showToast(R.string.unavailable_network);
                    return;
                }
                // adapter stays null until the platform lookup succeeds, and select is -1 when the
                // list is empty, so either case blocks a submit.
                if (adapter == null || adapter.select == -1) {
                    showToast("请选择登录用户");
                    return;
                }
                if (orgList.get(adapter.select).isPerson) {
                    showHintDialog();
                } else {
                    loginUserType = "02";//单位登录

                    if (requiredCACert != null && requiredCACert.equals("01")) {
                        needUnitCertificate();
                    } else {
                        verificationUser();
                    }

                }
                break;
            case R.id.join:
                //跳转至搜索页面
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

    /**
     * The QR code values are copied into fields before super.initView() runs, and the later
     * presenter calls and bundle extras read them.
     */
    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        tId = qrCodeBean.TId;
        QRCodeSource = qrCodeBean.QRCodeSource;
        platformCode = qrCodeBean.getPlatformCode();
        userType = qrCodeBean.userType;
        requiredCACert = qrCodeBean.requiredCACert;
        super.initView();

        initEmptyLayout();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);// 设置左边的标题
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(LoginSweepActivity.this);
        join = findViewById(R.id.join);
        join.setOnClickListener(LoginSweepActivity.this);
        recyclerview = findViewById(R.id.recyclerview);
        errorLayout = findViewById(R.id.error_layout);
        reOrg = findViewById(R.id.re_org);
        tvInfo = findViewById(R.id.tv_info);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginSweepPresenter(activity, this);
    }

    @Override
    protected void initListener() {
        // A tap on the error layout retries the platform lookup, and on success the adapter is
        // rebuilt and the org list is requested again.
        errorLayout.setOnLayoutClickListener(v -> {
            errorLayout.showLoading();
            mPresenter.getPlatformByCode(platformCode);
        });
    }

    //接口返回的数据
    @Override
    public void VgetOrgListInfoByUserIdIsBind(List<OrgDetailsBean> list) {
        orgList.clear();

        if (!"01".equals(userType)) {
            for (OrgDetailsBean bean : list) {
                if (StringUtil.sameStr("01", bean.bingdingStatus))//已绑定
                    orgList.add(0, bean);
                else
                    orgList.add(orgList.size(), bean);
            }
        }

        if (!StringUtil.sameStr("02", userType)) {
            String name = SPUtils.getString(context, "sp_user_real_name");
            String headPortraitURL =
                    SPUtils.getString(context, "sp_user_headportraiturl");
            OrgDetailsBean personBean =
                    new OrgDetailsBean(name, headPortraitURL);
            orgList.add(personBean);
        }

        if (orgList.size() != 0) //为固定默认显示第一个信息
        {
            // The default orgId matches the first row, which agrees with select being reset to 0
            // below; sendOrgId replaces it when the user picks another row.
            this.orgId = orgList.get(0).orgId;
        }
        // An empty list shows the blank layout and hides submit and the info text, so no login can
        // start.
        if (orgList.size() == 0) {
            //组织操作
            layout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
            tvInfo.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
            errorLayout.hideLoading();
            //个人单位操作
            layout.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.select = orgList.size() > 0 ? 0 : -1;
            adapter.notifyDataSetChanged();
        }
    }

    //process the wrong information
    @Override
    public void executeOnLoadDataError() {
        // A connected device gets the empty view and a disconnected one gets the network error,
        // telling "no data" apart from "no network".
        if (NetUtil.isNetConnected(context)) {
            errorLayout.setEmptyView();
        } else {
            errorLayout.setNetworkError();
        }
    }

    @Override
    protected void passiveBuyCert(boolean isPerson) {
        if (!isPerson) {
            // The shared bundle is passed along, so it carries the PlatformCode and any bundle_ORG
            // stored by needUnitCertificate.
            gotoActivity(OrgPassiveBuyCertActivity.class, false, bundle);
        } else {
            gotoActivity(PersonalPassiveBuyCertActivity.class, false, bundle);
        }

    }

    @Override
    protected void gotoChoseCertificateActivity(boolean isPerson) {
        bundle.putBoolean("isPerson", isPerson);
        // The extra is true only for a person login ("01"). A non-empty QR code version picks
        // CALoginV1Activity as the target class, and otherwise CALoginActivity is used.
        bundle.putBoolean("loginUserType", StringUtil.sameStr(loginUserType, "01"));
        if (qrCodeBean.version != null && !qrCodeBean.version.isEmpty()) {
            bundle.putSerializable("bundle_class", CALoginV1Activity.class);
        } else {
            bundle.putSerializable("bundle_class", CALoginActivity.class);
        }
        gotoActivity(SelectLicenseTypeActivity.class, true, bundle);
    }


    @Override
    protected void showApplyCertDialog() {

        // This reads the selected row, so it needs adapter to be non-null and select to be a valid
        // index into orgList.
        showApplyCertDialog(orgList.get(adapter.select).orgId //
                , orgList.get(adapter.select).orgName);
    }


    /**
     * 去绑定数字证书
     */
    private void showApplyCertDialog(final String orgId, final String orgName) {
        // Confirming opens the certificate application for that organisation, tells the server the
        // scan ended for lack of a certificate, and closes this screen.
        new GXAlertDialog.Builder(context).setTitle("提示").setMessage("您还没有申请数字证书授权，请申请后再使用").setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgId);
                bundle.putString("orgName", orgName);
                bundle.putString("PlatformCode", platformCode);
                bundle.putBoolean("is_from_scan_page", true);
                LoginSweepActivity.this.gotoActivity(ApplyOrgCertActivity.class, bundle);
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户无数字证书授权");
                finish();
            }
        }).setNegativeButton("取消", null).show();
    }


    /**
     * 从支持平台的接品返回的值
     *
     * @param supportPlatformBean
     */
    @Override
    public void getPlatformByCodeSuccess(SupportPlatformBean supportPlatformBean) {
        // Values already supplied by the QR code take priority; the platform's allowUserType and
        // requiredCACert only fill fields that are still empty.
        super.getPlatformByCodeSuccess(supportPlatformBean);
        if (supportPlatformBean != null) {
            if (TextUtils.isEmpty(userType)) {
                userType = supportPlatformBean.allowUserType;
            }
            if (TextUtils.isEmpty(requiredCACert)) {
                requiredCACert = supportPlatformBean.requiredCACert;
            }

            if (supportPlatformBean.platformName != null) {
                // The text is built as HTML so that the platform name is shown in the highlight
                // colour through Html.fromHtml.
                StringBuilder info = new StringBuilder("正在使用<font color='#FF8351'>");
                info.append(supportPlatformBean.platformName);
                info.append("</font>，请选择登录用户");
                if ("01".equals(supportPlatformBean.supportBusinessLicense)) {
                    info.append("，该平台已开通电子营业执照一照通投");
                }
                tvInfo.setText(Html.fromHtml(info.toString()));
            }

            // The adapter is created only here, after the platform lookup, so until this succeeds
            // adapter is null and onClick rejects submission; select is set again to the first
            // row when the request below refills orgList.
            adapter = new AdapterLoginSweep(orgList, supportPlatformBean);
            adapter.setSendOrgId(LoginSweepActivity.this);
            adapter.select = (orgList.size() > 0 ? 0 : -1);
            recyclerview.setAdapter(adapter);
            mPresenter.getOrgListInfoByUserIdIsBind(SPUtils.getString(context, "sp_user_id"), platformCode);
        } else {
            // A null result is treated like a network failure.
            errorLayout.setNetworkError();
        }
    }

    /**
     * The success toast shows at once. A Timer then waits 1000 ms on a background thread and posts
     * to the UI thread, where the fingerprint check runs before returning to the home page.
     */
    @Override
    public void VappSetLoginInfoToAppService() {
        //登录成功
        showToast(R.string.successful_operation);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This skips the UI work if activity has been cleared before the timer fires.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //检测指纹信息
                        FingerPrintManager.getInstance().checkFingerPrint(context,
                                () -> IntentJumpUtil.getInstance().backToHomePage(context));

                    }
                });
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 1000);
    }

    /**
     * 通过交易密码进行判断
     */
    @Override
    public void VverificationTransactionPassword() {
        // Unused parameters are sent as empty strings. orgId comes from the default first row or
        // from the user's last pick, and loginUserType is the value set during submit.
        mPresenter.appSetLoginInfoToAppService(SPUtils.getString(context, "sp_user_phone"),
                "", "", "", "", tId, platformCode,
                SPUtils.getString(context, "sp_user_id"), "", orgId, loginUserType, "");
    }

    /**
     * The person route passes a null org id and true for the isPerson flag to
     * checkPlatformRecognition.
     */
    private void needPersonCertificate() {

        bundle.putString("PlatformCode", platformCode);
        checkPlatformRecognition(null, platformCode, true, QRCodeSource);

    }

    /**
     * The selected organisation is saved in the shared bundle so that later certificate or
     * purchase screens opened with that bundle can read it.
     */
    private void needUnitCertificate() {
        bundle.putString("PlatformCode", platformCode);
        if (adapter != null) {
            if (adapter.select != -1) {
                bundle.putSerializable("bundle_ORG", orgList.get(adapter.select));
            }
        }
        checkPlatformRecognition(orgList.get(adapter.select).orgId, platformCode, false, QRCodeSource);

    }

    /**
     * The adapter calls this whenever a row is chosen, which keeps orgId in step with the
     * selection.
     */
    @Override
    public void sendOrgId(String orgId) {
        this.orgId = orgId;
    }

    private void initEmptyLayout()

    {
        layout = findViewById(R.id.layout);
    }

    /**
     * 指纹校验成功后去登录
     */
    private void verificationUser() {
        // With fingerprint enabled, a successful scan skips the password and logs in directly.
        // Closing the fingerprint prompt falls back to the password dialog, which is also used
        // when fingerprint is off.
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

    private void showPasswordDialog() {
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String pwd) {
                // The password is Base64-encoded before it is sent for verification, and the
                // dialog closes right after the request is made.
                LoginSweepActivity.this.showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(LoginSweepActivity.this.context, "sp_user_id")
                        , SPUtils.getString(LoginSweepActivity.this.context, "sp_user_phone")
                        , Base64Utils.encryptBASE64(pwd));
                dismiss();
            }
        }.show();
    }

    @Override
    public void showSoftInputFromWindow(final EditText editText) {
        // The search action on the keyboard only hides the keyboard and consumes the event; other
        // actions are left to the default handling.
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
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * Confirming the person identity sets loginUserType to "01" and then follows the same
     * certificate-or-verification branch that organisations use.
     */
    private void showHintDialog() {

        new GXAlertDialog.Builder(this).setTitle("你确定以自然人身份操作？").setMessage("自然人身份无法代表单位进行后续操作").setPositiveButton("确定", (dialog, which) -> {
            loginUserType = "01";
            if (requiredCACert != null && requiredCACert.equals("01")) {
                needPersonCertificate();
            } else {
                verificationUser();
            }

        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();


    }

    @Override
    public void httpRequestError(int errorCode, String msg) {
        super.httpRequestError(errorCode, msg);
        // Code 11 offers retry or reset through the password error dialog. Code 13 tells the
        // server that setting the login info failed before showing the tip. Other codes show a tip
        // only when a message is present, passing true only for code 0.
        switch (errorCode) {
            case 11:
                showPasswordInputError(msg);
                break;
            case 13:
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP设置登录信息失败");
                showErrorTips(msg, true);
                break;
            default:
                if (!StringUtil.isEmpty(msg)) {
                    showErrorTips(msg, errorCode == 0);
                }
                break;
        }
    }


    /**
     * After an organisation certificate is bought, the flow goes on to certificate selection as an
     * organisation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyOrgPlatformCertSuccess(BuyOrgPlatformCertSuccessEvent event) {
        gotoChoseCertificateActivity(false);
    }

    /**
     * password error dialog
     *
     * @param message
     */
    private void showPasswordInputError(String message) {
        // Retry reopens the transaction password dialog, and "forgot password" opens
        // CertPasswordActivity.
        new GXAlertDialog.Builder(context).setTitle("证书密码错误").setMessage(message).setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPasswordDialog();
            }
        }).setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
            }
        }).show();
    }


    @Override
    public void onBackPressed() {
        // The server is told that the user cancelled before the screen closes.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InvoiceEvent(ScanCancelEvent event) {
        // A scan-cancel event sends the same user-cancel notice to the server.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
    }

    @Override
    protected void onDestroy() {
        // Nothing is done here beyond the base class's own teardown.
        super.onDestroy();
    }
}
