/*
 * Drives the confirmation screen shown after a QR code is scanned to log in to a platform.
 * initView reads a QRCodeBean from the intent extras and copies its fields. initData asks the
 * presenter for the platform's details and adds the stored user as the only list entry; the
 * platform response then fills the label and builds the list adapter. On submit, a certificate
 * pay-status check either opens another activity, or the user is verified by fingerprint or
 * transaction password, after which sign info is synced to the server. Presenter results come back
 * through httpRequestSucceed and httpRequestError, keyed by a method code; failed platform
 * lookups, failed sign syncs and back presses each send an exit notice to the server.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckPayStatusBean;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.contract.QRCodeBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.IdentityAffirmContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.presenter.IdentityAffirmPresenter;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.ca.CaSignElseActivity;
import com.torsalin.chinabidding.view.adapter.AdapterLoginSweep;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Function:扫码登录
 */

public class IdentityAffirmSweepActivity extends BaseActivity<IdentityAffirmContract.IPresenter> implements IdentityAffirmContract.IView, View.OnClickListener {

    /**
     * The activity's own intent extras; later steps add keys to it (PlatformCode, isPerson,
     * status) and pass the same object to the next screen, so that screen gets the scanned payload
     * plus these keys.
     */
    private Bundle bundle;
    private QRCodeBean qrCodeBean;

    /**
     * These values come from the scanned QRCodeBean and stay null when the bean is absent;
     * requiredCACert may later be filled from the platform response.
     */
    private String qrCodeType;
    private String requiredCACert;
    private String signOriVal;
    private String platformCode;
    private String tId;

    RecyclerView recyclerview;
    private AdapterLoginSweep adapter;

    private RelativeLayout submit;
    /**
     * initData puts exactly one entry here for the logged-in user, and the adapter is built over
     * this list once platform info arrives.
     */
    private ArrayList<OrgDetailsBean> orgList = new ArrayList<>();
    ErrorLayout errorLayout;
    TextView tvInfo;

    private String isScaned = "02";
    RelativeLayout reOrg;
    ImageView img;
    Button join;
    private View layout;

    private boolean isSyncSweepState = true;

    @Override
    public void initView() {
        bundle = getIntent().getExtras();
        qrCodeBean = (QRCodeBean) bundle.getSerializable("bundle_object");
        // Each field keeps its null default if no bean was passed.
        if (qrCodeBean != null) {
            this.tId = qrCodeBean.TId;
            this.qrCodeType = qrCodeBean.QRCodeType;
            this.platformCode = qrCodeBean.getPlatformCode();
            this.requiredCACert = qrCodeBean.requiredCACert;
            this.signOriVal = qrCodeBean.signOriVal;
        }
        super.initView();
        mTitleBar.setTitle(qrCodeBean.QRCodeTitle);

        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        recyclerview = findViewById(R.id.recyclerview);

        errorLayout = findViewById(R.id.error_layout);
        tvInfo = findViewById(R.id.tv_info);
        reOrg = findViewById(R.id.re_org);
        img = findViewById(R.id.img);
        join = findViewById(R.id.join);
        join.setOnClickListener(this);
        layout = findViewById(R.id.layout);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));//这里用线性显示 类似于listview
    }

    @Override
    public void initData() {
        // The reply arrives asynchronously as method 1104, in either httpRequestSucceed or
        // httpRequestError; the adapter is created only there, so the list stays empty until then.
        mPresenter.getPlatformByCode(platformCode);

        String username = SPUtils.getString(context, "sp_user_real_name");
        String headPortraitUrl = SPUtils.getString(context, "sp_user_headportraiturl");
        // The entry is added right away, before the platform reply, so the adapter built later
        // already sees it.
        orgList.add(new OrgDetailsBean(username, headPortraitUrl));
        errorLayout.hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweepsignin;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IdentityAffirmPresenter(activity, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit: //确定登录
                if (!NetUtil.isNetConnected(this)) {
                    showToast(R.string.unavailable_network);
                    return;
                }
                // If requiredCACert equals "01", submit takes the pay-status route behind a
                // progress dialog instead of fingerprint or password checks. A tap made before the
                // platform reply sees only the QR code's value.
                if (StringUtil.sameStr(requiredCACert, "01")) {
                    showDialog("", true);
                    needPersonCertificate();
                } else {
                    verificationUser();
                }
                break;
            case R.id.join:
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
                finish();
                break;

            default:
                break;

        }
    }

    private void needPersonCertificate() {
        // Stored in the shared bundle so whichever activity the 1102 reply opens receives the
        // platform code.
        bundle.putString("PlatformCode", platformCode);
        mPresenter.checkUserPayStatus(SPUtils.getString(this, "sp_user_id"), platformCode);
    }


    private void verificationUser() {
        //判断用户是否开通指纹
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    verificationTransacionPasswordSuccess();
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
        new PasswordDialog(IdentityAffirmSweepActivity.this) {
            @Override
            public void passwordInput(String password) {
                // The password is Base64-encoded before it is sent, and the dialog closes as soon
                // as the request is dispatched; the result returns as method 1101.
                showDialog("", false);
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_id"),
                        SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(password));
                dismiss();
            }
        }.show();
    }

    @Override
    public void showSoftInputFromWindow(EditText editText) {
        // Only the IME search action is consumed, and it just hides the keyboard; other actions
        // return false and keep their default handling.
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

    @Override
    public void httpRequestSucceed(int method, Object datas) {
        super.httpRequestSucceed(method, datas);
        switch (method) {
            case 1104://根据平台编号获取平台信息
                SupportPlatformBean supportPlatformBean = (SupportPlatformBean) datas;
                // The reply is applied only when platformName is non-empty; otherwise the label
                // stays unchanged and no adapter is set.
                if (supportPlatformBean != null && !StringUtil.isEmpty(supportPlatformBean.platformName)) {
                    // A requiredCACert from the QR code takes precedence, and the platform's value
                    // only fills a null or "" one. For example, if the QR value is "" and the
                    // platform sends "01", submit then takes the certificate route.
                    if (TextUtils.isEmpty(requiredCACert)) {
                        requiredCACert = supportPlatformBean.requiredCACert;
                    }
                    tvInfo.setText(Html.fromHtml("正在使用<font color='#7D5821'>" + supportPlatformBean.platformName + "</font>，请选择登录用户"));

                    if (TextUtils.isEmpty(requiredCACert)) {
                        requiredCACert = supportPlatformBean.requiredCACert;
                    }

                    adapter = new AdapterLoginSweep(orgList, supportPlatformBean);
                    // Preselects the first row, which is the user entry added in initData.
                    adapter.select = 0;
                    recyclerview.setAdapter(adapter);
                }
                break;
            case 1103://扫码登录结果同步给服务端
                succeedToastBack();
                break;
            case 1101://校验交易密码
                verificationTransacionPasswordSuccess();
                break;
            case 1102://校验支付状态
                CheckPayStatusBean bean = (CheckPayStatusBean) datas;
                // Routing by status: "01" opens CaSignElseActivity with isPerson set to true; "02"
                // opens OrgPassiveBuyCertActivity; any other value opens
                // PersonalPassiveBuyCertActivity. For the last two, the status is also stored in
                // the bundle.
                if (StringUtil.sameStr(bean.status, "01")) {
                    bundle.putBoolean("isPerson", true);
                    gotoActivity(CaSignElseActivity.class, true, bundle);
                } else {
                    bundle.putString("status", bean.status);
                    if ("02".equals(bean.status)) {
                        gotoActivity(OrgPassiveBuyCertActivity.class, true, bundle);
                    } else {
                        gotoActivity(PersonalPassiveBuyCertActivity.class, true, bundle);
                    }
                }
                isSyncSweepState = false;
                break;
        }
    }

    @Override
    public void httpRequestError(int method, String error) {
        super.httpRequestError(method, error);
        switch (method) {
            case 1101:
                // A rejected password opens a dialog that either reopens the password prompt or
                // opens the certificate password screen.
                showPasswordInputError(error);
                break;
            case 1104:
                // If the platform lookup fails, the server is told the session ended with a
                // reason, and confirming the error dialog returns to the home page.
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP获取平台信息失败");
                showErrorTips(error, true);
                break;
            case 1103:
                // The same exit notice and return home apply when syncing the sign info fails.
                mPresenter.setExitNoticeToAppServer(qrCodeBean, "APP设置签名信息失败");
                showErrorTips(error, true);
                break;
            default:
                if (!StringUtil.isEmpty(error)) {
                    // Other failures show a dialog only for a non-empty message, and confirming it
                    // goes home only when the method code is 0.
                    showErrorTips(error, method == 0);
                }
                break;
        }
    }

    private void showPasswordInputError(String error) {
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

    private void showErrorTips(String error, boolean isBack) {
        new GXAlertDialog.Builder(context)
                .setTitle(error)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When isBack is false, confirming just closes the dialog and the user
                        // stays on this screen.
                        if (isBack) {
                            IntentJumpUtil.getInstance().backToHomePage(context);
                        }
                    }
                })
                .show();
    }

    private void succeedToastBack() {
        showToast(R.string.successful_operation);
        // The task runs on the Timer's background thread, so the UI work is posted back to the
        // main thread with runOnUiThread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to the home page is passed as the callback to
                        // checkFingerPrint rather than called directly.
                        FingerPrintManager.getInstance().checkFingerPrint(context, () ->
                                IntentJumpUtil.getInstance().backToHomePage(context));
                    }
                });
            }
        };

        Timer timer = new Timer();//设置定时任务
        // The one-second delay (1000 ms) keeps the success toast visible before the screen moves
        // on; a new Timer is created for each success.
        timer.schedule(timerTask, 1000);//一秒后设置
    }

    //交易密码验证通过后同步签名信息
    private void verificationTransacionPasswordSuccess() {
        showDialog("", true);
        // Only the user's phone, signOriVal, tId, platformCode, user id and qrCodeType are filled
        // from stored prefs and the QR code; the other slots are empty strings. The reply returns
        // as method 1103.
        mPresenter.appSetSignInfoToAppService(SPUtils.getString(context, "sp_user_phone"), "", signOriVal,
                "", "", "", tId, platformCode, "",
                SPUtils.getString(context, "sp_user_id"), "", qrCodeType, "");
    }

    @Override
    public void onBackPressed() {
        // The server is told the user cancelled before the default back handling closes the
        // screen.
        mPresenter.setExitNoticeToAppServer(qrCodeBean, "用户取消");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
