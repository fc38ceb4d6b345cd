/*
 * Runs the login screen with three routes: SMS-code login, one-key login through the
 * UMVerifyHelper SDK, and OAuth login through WxInfo. Each route calls LoginPresenter, and the
 * results come back through the LoginContract.IView methods here. SMS login fetches a verification
 * config, may run a slider captcha, sends the code, starts a 60-second countdown, and then submits
 * the account, code and mAreaCode. One-key login sets up the SDK auth page on every request,
 * installs its own token listener and submits the returned token; release() detaches those
 * listeners and custom views on each exit path. Every successful route ends in VpersonalRegister,
 * which saves the user, opens the main screen and finishes one second later.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.app.event.BaseEvent;
import com.torsalin.chinabidding.app.event.CancellationAccountEvent;
import com.torsalin.chinabidding.app.event.LoginEvent;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.bean.event.RefreshUserInfoEvent;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyCodeDialog;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.LoginContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.LoginPresenter;
import com.torsalin.chinabidding.update.GXUpdateManager;
import com.torsalin.chinabidding.view.activity.user.VerifyTelActivity;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.torsalin.chinabidding.xlog.XLog;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.quavania.dokit.ZZHLDokit;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.PackageUtil;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 类介绍 : 登录
 */
@Route(path = "/zzhl/LoginActivity")
public class LoginActivity extends BaseNotTitleActivity<LoginContract.IPresenter> implements LoginContract.IView, View.OnClickListener {
    private String TAG = "LoginActivity";
    /**
     * View references bound in initView; they stay null until then, so any callback that touches
     * them must run after initView.
     */
    Button login;
    TextView getcheckcode;
    ClearEditText accountEditor;
    EditText pswEditor;
    CheckBox personReg;
    LinearLayout getCheckCodeLayout;
    TextView tvCode;
    ImageView ivOneKeyLogin, iv_wx_login;
    RelativeLayout imgback;
    /**
     * Login type codes passed as the first argument of personalRegister or getOauthToken to choose
     * which credential the presenter sends.
     */
    private final String SMS_LOGIN = "00"; // 短信登录
    private final String ONE_KEY_LOGIN = "01"; // 一键登录
    private final String WX_LOGIN = "02"; // 微信登录
    /**
     * Last one-key token from the SDK, kept so oneKeyLoginEvent can submit it again when
     * loginAgain is set.
     */
    private String token;
    /**
     * Created fresh by each VsendPhoneCheckCode call and cancelled by the handler when the
     * countdown reaches 0.
     */
    private Timer timer;
    /**
     * Latest verification config. onDrag reads its codeId, so after a refresh through
     * getVerificationCodeSuccess the next drag is checked against the new puzzle.
     */
    private VerificationCodeBean mBean;
    /**
     * Slider captcha dialog, created lazily by showVerifyCodeDialog and reused on refresh.
     * checkVerificationCodeSuccess and checkVerificationCodeError dereference it; checks are only
     * started from its drag listener.
     */
    private GXVerifyCodeDialog dialog;
    /**
     * Kept so the environment-check callback can skip opening the auth page on its own while an
     * update dialog is visible.
     */
    private GXUpdateManager gxUpdateManager;
    /**
     * Request code that onActivityResult matches for the result from CountryListActivity.
     */
    private static final int REQ_COUNTRY_CODE = 10006;
    LinearLayout ll_area_code;
    TextView tv_changeTel;
    /**
     * Area code without the plus sign, used for sending SMS codes and for SMS login. A remembered
     * or chosen code replaces it, while one-key login always submits 86 instead.
     */
    private String mAreaCode = "86";
    /**
     * Read from the isLogout extra and true when the extra is missing. False stops the first
     * environment check from opening the auth page on its own, and that check then sets it back to
     * true. The auth page animation names depend on its value when configLoginTokenPort runs.
     */
    private boolean mIsLogout;
    /**
     * Set when a one-key token arrives; nothing in this class clears it. Once set, loginFailed
     * takes its one-key branch and VpersonalRegister closes the auth page.
     */
    private boolean mIsOneKeyLogin = false;
    /**
     * Set by the sticky cancellation event and consumed by whichever one-key callback fires next,
     * which shows the cancellation notice once and clears the flag.
     */
    private boolean mIsCancellation = false;
    /**
     * Created in initData. getLoginToken, release and several callbacks dereference it, so they
     * rely on initData having run.
     */
    private UMVerifyHelper mUmVerifyHelper;
    /**
     * Bound to the same view id as ivOneKeyLogin, so both fields hold the same ImageView; the
     * click listener is attached through this field and the enabled state is changed through the
     * other.
     */
    ImageView iv_one_key_login;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(activity, this);
    }

    /**
     * Countdown value sent as the message's what. The timer thread decrements it after each send,
     * and the handler resets it to 60 when 0 arrives.
     */
    private int seconds = 60;

    @Override
    protected void initView() {
        super.initView();
        login = (Button) findViewById(R.id.login);
        getcheckcode = (TextView) findViewById(R.id.getcheckcode);
        accountEditor = (ClearEditText) findViewById(R.id.accountEditor);
        pswEditor = (EditText) findViewById(R.id.pswEditor);
        personReg = (CheckBox) findViewById(R.id.person_reg);
        getCheckCodeLayout = (LinearLayout) findViewById(R.id.getCheckCodeLayout);
        tvCode = (TextView) findViewById(R.id.tv_code);
        ivOneKeyLogin = (ImageView) findViewById(R.id.iv_one_key_login);
        imgback = (RelativeLayout) findViewById(R.id.imgback);
        ll_area_code = (LinearLayout) findViewById(R.id.ll_area_code);
        tv_changeTel = (TextView) findViewById(R.id.tv_changeTel);
        iv_one_key_login = (ImageView) findViewById(R.id.iv_one_key_login);
        iv_wx_login = (ImageView) findViewById(R.id.iv_wx_login);
        // The back area takes both a click, which increments egg in onClick, and a long press,
        // which is checked here.
        imgback.setOnClickListener(this);
        imgback.setOnLongClickListener(v1 -> {
            // Opens AppConfigurationActivity only when exactly five taps came before the long
            // press. For example, five taps then a long press opens it, but six taps then a long
            // press does not; every long press resets the count to 0.
            if (egg == 5) {
                gotoActivity(AppConfigurationActivity.class);
            }
            egg = 0;
            return true;
        });
        getcheckcode.setOnClickListener(this);
        login.setOnClickListener(this);
        ll_area_code.setOnClickListener(this);
        tv_changeTel.setOnClickListener(this);
        iv_one_key_login.setOnClickListener(this);
        iv_wx_login.setOnClickListener(this);
        // A missing extra counts as true, so a normal launch opens the one-key page on its own
        // once the environment check passes.
        mIsLogout = getIntent().getBooleanExtra("isLogout", true);
        StatusBarUtil.setTranslucentStatus(this);
        //注册监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        gxUpdateManager = new GXUpdateManager(context, true);
        // Starts an update check. Error code 4000 shows a failed-download toast and 4001 a toast
        // asking for file read/write permission, both long toasts on the application context.
        gxUpdateManager.update(e -> {
            if (e.getCode() == 4000) {
                Toast.makeText(App.getInstance().getApplicationContext(), "下载更新失败,请重试", Toast.LENGTH_LONG).show();
            } else if (e.getCode() == 4001) {
                Toast.makeText(App.getInstance().getApplicationContext(), "安装新版需要授予文件读写权限，请同意", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 第一次进入App提示弹框
     */
    private void initFirstTips() {
        // Shows the agreement dialog only while the sp_user_protocol flag is false; only the
        // confirm button sets that flag.
        if (SPUtils.getBoolean(LoginActivity.this, "sp_user_protocol")) {
            return;
        }
        // The dialog can't be cancelled or dismissed by touching outside, so only confirm closes
        // it. Cancel opens showDisagree on top and leaves this dialog in place.
        new SYDialog.Builder(LoginActivity.this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_agreement)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    TextView content = view.findViewById(R.id.content);
                    TextView tvSure = view.findViewById(R.id.tv_sure);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    TextView agreement = view.findViewById(R.id.agreement);
                    TextView policy = view.findViewById(R.id.policy);
                    agreement.setText(R.string.agreement);
                    policy.setText(R.string.policy);
                    content.setText(R.string.user_agreement);
                    view.findViewById(R.id.agreement).setOnClickListener(v -> IntentJumpUtil.getInstance().startWebActivity(context, "http://manage.portal.example/smapp/announcement/userLicense.html",R.string.str_userAgreement));
                    view.findViewById(R.id.policy).setOnClickListener(v -> IntentJumpUtil.getInstance().startWebActivity(context, "http://manage.portal.example/smapp/announcement/privacyPolicy.html",R.string.str_privacyPolicy));
                    tvSure.setOnClickListener(view1 -> {
                        SPUtils.putBoolean(context, "sp_user_protocol", true);
                        dialog.dismiss();
                    });
                    tvCancel.setOnClickListener(view1 -> {
                        showDisagree();
                    });
                })
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setGravity(Gravity.CENTER)
                .setScreenWidthP(Float.parseFloat(getResources().getString(R.string.dialog_width))).setScreenHeightP(0.7f)
                .show();
    }

    /**
     * Tap counter for the back area, incremented in onClick and reset to 0 by every long press.
     */
    private int egg;

    @Override
    public void initData() {
        // Restores the agreement checkbox and the remembered phone and area code before
        // cleanLoginInfo runs.
        initLoginProtocol();
        App.getInstance().cleanLoginInfo();//清除登录信息
        //初始化一键登录
        mUmVerifyHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                try {
                    // Only the code logged as a passed check shows the one-key button; any other
                    // code leaves it hidden, and a JSON parse failure is printed and ignored.
                    if ("600024".equals(UMTokenRet.fromJson(result).getCode())) {
                        XLog.i("一键登录check成功");
                        ivOneKeyLogin.setVisibility(View.VISIBLE);
                        ivOneKeyLogin.setEnabled(false);
                        // When a request is started, the button stays disabled until
                        // getLoginToken's listener reports back.
                        // The auth page is only opened automatically when no update dialog is
                        // showing and mIsLogout is true.
                        if (!gxUpdateManager.isDialogShowing() && mIsLogout) getLoginToken(5000);
                        else ivOneKeyLogin.setEnabled(true);
                        // When mIsLogout is false, the else branch above has already enabled the
                        // button. Setting the flag to true here gives later one-key requests the
                        // enter and exit animation names.
                        if (!mIsLogout) {
                            ivOneKeyLogin.setEnabled(true);
                            mIsLogout = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String result) {
                XLog.tag("一键登录check失败").e(new Throwable(result));
                // Detaches the listeners when the check fails; the one-key button stays hidden.
                release();//注销监听
                // The pending cancellation notice is shown here as a dialog, because the auth page
                // callbacks that would otherwise show it won't run.
                if (mIsCancellation) {
                    new GXAlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage(R.string.cancel_account_tips)
                            .setPositiveButton("确定", null)
                            .show();
                    mIsCancellation = false;
                }
            }
        });
        // Logging and the SDK secret from a string resource are set before the check is requested;
        // the check's result arrives in the listener above.
        mUmVerifyHelper.setLoggerEnable(true);
        mUmVerifyHelper.setAuthSDKInfo(getString(R.string.UMeng_Secret));
        //检查当前环境是否支持号码认证
        mUmVerifyHelper.checkEnvAvailable(2);
    }

    private void initLoginProtocol() {
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append("阅读并同意《用户协议》和《隐私政策》");
        ClickableSpan userLicense = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Shows a loading dialog and hides it again right after startActivity returns for
                // the license page.
                showDialog("加载中", true);
                Intent intent = new Intent(LoginActivity.this, PublicWebActivity.class);
                intent.putExtra("url", "http://manage.portal.example/smapp/announcement/userLicense.html");
                intent.putExtra("title", "《用户协议》");
                startActivity(intent);
                hintDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除下划线
                ds.setColor(getResources().getColor(R.color.blue_text_00));
            }
        };
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, PublicWebActivity.class);
                intent.putExtra("url", "http://manage.portal.example/smapp/announcement/privacyPolicy.html");
                intent.putExtra("title", "《隐私政策》");
                startActivity(intent);
                hintDialog();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除下划线
                ds.setColor(getResources().getColor(R.color.blue_text_00));
            }
        };
        // Span offsets are character indices into this exact sentence. 5 to 11 covers the first
        // bracketed title and 12 to 18 the second, so editing the text means recomputing both
        // ranges.
        spannableStr.setSpan(userLicense, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(privacyPolicy, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans would be drawn but wouldn't receive taps inside the
        // checkbox label.
        personReg.setMovementMethod(LinkMovementMethod.getInstance());
        personReg.setText(spannableStr);
        // The checkbox state persists through sp_LoginAgreementType, which is written on every
        // toggle.
        personReg.setChecked(SPUtils.getBoolean(this, "sp_LoginAgreementType"));
        personReg.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.putBoolean(context, "sp_LoginAgreementType", isChecked));

        // Prefills the phone field and puts the cursor at its end when a remembered number exists;
        // a remembered area code updates both the label and mAreaCode.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_remember_phone"))) {
            accountEditor.setText(SPUtils.getString(context, "sp_user_remember_phone"));
            accountEditor.setSelection(accountEditor.getText().toString().length());
        }
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sp_user_remember_area"))) {
            tvCode.setText(String.format("+%s", SPUtils.getString(context, "sp_user_remember_area")));
            mAreaCode = SPUtils.getString(context, "sp_user_remember_area");
        }
    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();

        //隐藏键盘
        hideKeyboard();
        // The keyboard is hidden before any branch runs, including branches that return early on
        // validation.
        switch (id1) {
            case R.id.iv_wx_login://微信
                // OAuth login is blocked until the agreement box is checked; its result returns
                // later as a ShareResultEvent handled in getWXCode.
                if (!personReg.isChecked()) {
                    showToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                WxInfo.getInstance().login();
                break;
            case R.id.iv_one_key_login://一键登录
                // getLoginToken runs, with a 5000 timeout argument, only when
                // FastClickUtil.isFastClick() returns true.
                if (FastClickUtil.isFastClick()) getLoginToken(5000);
                break;
            case R.id.ll_area_code://选择国家地区码
                // The chosen country comes back in onActivityResult under REQ_COUNTRY_CODE.
                IntentJumpUtil.getInstance().startActivityForResult(activity, CountryListActivity.class, null, REQ_COUNTRY_CODE);
                break;
            case R.id.imgback://隐藏参数
                egg++;
                break;
            case R.id.getcheckcode://获取验证码
                // Only emptiness is checked here; the response arrives in
                // getVerificationCodeSuccess or getVerificationCodeError.
                if (TextUtils.isEmpty(accountEditor.getText().toString())) {
                    showToast(R.string.error_mobile);
                    return;
                }
                showDialog("", false);
                mPresenter.getVerificationCode();
                break;
            case R.id.login://登录
                // Checks run in order: phone, then code, then agreement, so only the first failing
                // check is reported.
                if (TextUtils.isEmpty(accountEditor.getText().toString())) {
                    showToast(R.string.error_mobile);
                    return;
                }
                if (pswEditor.getText().length() == 0) {
                    showToast(R.string.please_empty_verify);
                    return;
                }
                //判断同意条约
                if (!personReg.isChecked()) {
                    showToast("请阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                showDialog("", false);
                CheckUtil.getTextString(accountEditor);
                // SMS login sends an empty token plus phone, code, device id, serial number, app
                // version and the current mAreaCode. Success returns through VpersonalRegister and
                // failure through loginFailed.
                mPresenter.personalRegister(SMS_LOGIN, "",
                        CheckUtil.getTextString(accountEditor),
                        CheckUtil.getTextString(pswEditor), DeviceIdUtil.getDeviceId(context), CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(this), mAreaCode);
                break;
            case R.id.tv_changeTel://修改手机号
                IntentJumpUtil.getInstance().startActivity(this, VerifyTelActivity.class);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is handled, so a cancelled country pick keeps the previous area
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_COUNTRY_CODE://国家编码列表界面
                    // Requires the result intent to carry a CountryListBean under bundle_code.
                    CountryListBean CountryListBean = (CountryListBean) data.getSerializableExtra("bundle_code");
                    tvCode.setText("+" + CountryListBean.getAreaCode());
                    // The new code is used by later SMS sends and SMS logins, but not by one-key
                    // login.
                    mAreaCode = CountryListBean.getAreaCode();
                    break;
            }
        }
    }

    @Subscribe(sticky = true)
    public void onCancellation(CancellationAccountEvent event) {//帐号注销事件
        // The event is sticky, so a cancellation posted before this activity registered is still
        // delivered on register. Removing it stops it being delivered again to later
        // registrations.
        EventBus.getDefault().removeStickyEvent(event);//移除粘性事件
        mIsCancellation = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWXCode(ShareResultEvent event) {
        // Codes -4 and -2 only show a toast. Code 0 shows the loading screen and exchanges the
        // returned code through getOauthToken. Other codes are ignored.
        switch (event.getCode()) {
            case -4://用户拒绝授权
                XLog.i("微信登录发送请求被拒绝");
                showToast("拒绝授权");
                break;
            case -2://用户取消
                XLog.i("微信登录用户取消");
                showToast("取消登录");
                break;
            case 0://用户确认
                XLog.i("微信登录获取code成功");
                showLoading();
                mPresenter.getOauthToken(WX_LOGIN, event.getWxCode(), DeviceIdUtil.getDeviceId(context),
                        CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(this));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindPhoneSuccess(UserInfoBean userInfoBean) {
        // A UserInfoBean posted on the bus is treated as a completed login.
        VpersonalRegister(userInfoBean);
    }

    @Override
    public void VpersonalRegister(UserInfoBean info) {
        //登录成功后清除原有信息
        App.getInstance().cleanLoginInfo();
        App.getInstance().saveLoginUserInfo(info);
        // Only the device name is passed on to the next screen as an extra.
        Bundle mBundle = new Bundle();
        mBundle.putString("sp_user_deviceName", info.deviceName);
        //用户登录成功,保存指纹信息
        FingerPrintManager.getInstance().onUserLogin(context, info.getUserId());
        //发送消息刷新用户RefreshUserInfoEvent信息
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        Intent intent;
        // The target screen depends on the SP_LEGAL flag, which defaults to false: true opens
        // ZZLMainActivity, otherwise TabActivity opens. The flag is written back with the value
        // just read.
        boolean isZZL = SPUtils.getBoolean(activity.getApplicationContext(), "SP_LEGAL", false);
        if (isZZL) {
            SPUtils.putBoolean(activity.getApplicationContext(), "SP_LEGAL", true);
            intent = new Intent(this, ZZLMainActivity.class);
        } else {
            SPUtils.putBoolean(activity.getApplicationContext(), "SP_LEGAL", false);
            intent = new Intent(this, TabActivity.class);
        }
        intent.putExtras(mBundle);
        startActivity(intent);
        // finish is delayed 1000 ms after the next screen starts. On the one-key route, the same
        // delayed step shows the dev tool again, hides the SDK loading, closes the auth page and
        // releases its listeners.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsOneKeyLogin) {
                    ZZHLDokit.show();
                    mUmVerifyHelper.hideLoginLoading();
                    mUmVerifyHelper.quitLoginPage();
                    release();//释放监听
                }
                finish();
            }
        }, 1000);
        XLog.i("登录成功");
    }

    @Override
    public void executeOnLoadDataError() {
        // Re-enables the send-code button after a load error so the user can retry.
        getcheckcode.setEnabled(true);
    }

    //开始验证码倒计时
    @Override
    public void VsendPhoneCheckCode() {
        // Starts with a delay of 0 and a period of 1000 ms, so the label shows 60 at once and
        // reaches 0 after 60 seconds, when the handler restores the button and cancels this timer.
        timer = new Timer();
        //每隔1s 发送信息更新任务
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and only passes the number on; the handler makes every
                // view change.
                handler.sendEmptyMessage(seconds--);
            }
        }, 0, 1000);
    }

    /**
     * Built as an activity field, so it uses the looper of the thread that constructs the
     * activity, and handleMessage changes views there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A value of 0 ends the countdown: text, color and background are restored, the timer
            // is cancelled and seconds goes back to 60. Any other value keeps the button disabled
            // and shows the remaining seconds.
            if (msg.what == 0) {
                getcheckcode.setEnabled(true);
                getcheckcode.setText("获取验证码");
                getcheckcode.setTextColor(getResources().getColor(R.color.blue_text_00));
                getCheckCodeLayout.setBackgroundResource(R.drawable.frame_text);
                timer.cancel();
                seconds = 60;
            } else {
                getcheckcode.setEnabled(false);
                getcheckcode.setText("获取验证码(" + msg.what + ")");
                getcheckcode.setTextColor(getResources().getColor(R.color.code_text_color));
                getCheckCodeLayout.setBackgroundResource(R.drawable.frame_text_code);
            }
        }
    };

    @Override
    public void loginFailed(ApiException info) {
        // The SDK loading indicator is hidden on every failure; the null check covers calls made
        // before initData creates the helper.
        if (mUmVerifyHelper != null) mUmVerifyHelper.hideLoginLoading();
        // errCode 01 is handled differently per route. The SMS route shows a dialog and the
        // one-key route starts CancellationDialogActivity, and both return before the generic
        // handling below.
        if (!mIsOneKeyLogin) {
            if (info.getData() != null) {
                UserInfoBean userInfoBean = (UserInfoBean) info.getData();
                if ("01".equals(userInfoBean.errCode)) {//用户未注册
                    new GXAlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage(Html.fromHtml("您当前使用的手机号:<font color='#0087FF'><big>" + userInfoBean.message + "</big></font><br>尚未注册，是否继续使用该手机号登录?"))
                            .setPositiveButton("切换手机号登录", (dialog1, i) -> {
                                // Switching focuses the phone field, closes the auth page and
                                // releases its listeners.
                                accountEditor.requestFocus();
                                mUmVerifyHelper.quitLoginPage();
                                release();//释放监听
                            })
                            .setNegativeButton("继续登录", (dialog1, i) -> {
                                // Continuing submits the same SMS login again with the current
                                // fields and area code.
                                showDialog("", false);
                                mPresenter.personalRegister(SMS_LOGIN, "",
                                        CheckUtil.getTextString(accountEditor),
                                        CheckUtil.getTextString(pswEditor), DeviceIdUtil.getDeviceId(context), CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(this), mAreaCode);
                            }, R.color.blue_text_00)
                            .show();
                    return;
                }
            }
        } else {
            if (info.getData() != null) {
                UserInfoBean userInfoBean = (UserInfoBean) info.getData();
                if ("01".equals(userInfoBean.errCode)) {//用户未注册
                    Intent intent = new Intent(this, CancellationDialogActivity.class);
                    intent.putExtra("title", "提示");
                    // This Spanned message goes under the message1 key, unlike
                    // showCancellationDialog, which uses message; isNotRegister marks this
                    // variant.
                    intent.putExtra("message1", Html.fromHtml("您当前使用的手机号:<font color='#0087FF'><big>" + userInfoBean.message + "</big></font><br>尚未注册，是否继续使用该手机号登录?"));
                    intent.putExtra("positiveButton", "换个手机号登录");
                    intent.putExtra("negativeButton", "继续登录");
                    intent.putExtra("isNotRegister", true);
                    startActivity(intent);
                    return;
                }
            }
        }

        // Any other failure shows its message only when it is non-empty, but is always reported to
        // UMEventUtil and logged.
        if (!TextUtils.isEmpty(info.getMessage()))
            showCancellationDialog("提示", info.getMessage(), "确定");
        UMEventUtil.onLoginErrorEvent(info.getMessage());
        XLog.tag("登录失败").e(info);
    }

    private void showDisagree() {
        // Bottom dialog whose only button dismisses it; it is shown through showMultiple over the
        // agreement dialog.
        new SYDialog.Builder(LoginActivity.this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_bottom_tips)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    TextView tvSure = view.findViewById(R.id.tv_sure);
                    tvSure.setOnClickListener(view12 -> {
                        dialog.dismiss();
                    });
                })
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthP(Float.parseFloat(getResources().getString(R.string.dialog_width))).showMultiple();
    }


    /**
     * 获取验证码
     */
    @Override
    public void getVerificationCodeSuccess(VerificationCodeBean bean) {
        // Stores the config so onDrag can read its codeId.
        mBean = bean;
        if ("00".equals(bean.captchaOnOff)) {//滑块验证开关(00：无滑块，01：有滑块)
            // With the slider off, the SMS is requested at once with an empty captcha id, and the
            // button stays disabled until the countdown or a load error enables it again.
            showDialog("", false);
            getcheckcode.setEnabled(false);
            mPresenter.sendPhoneCheckCode(CheckUtil.getTextString(accountEditor), mAreaCode, "");
            return;
        }
        // A visible dialog is refreshed in place with the new images; otherwise a new dialog is
        // built and replaces the earlier reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.setUp(BitmapUtils.decodeImg(bean.originalImage), BitmapUtils.decodeImg(bean.slidingImage), BitmapUtils.decodeImg(bean.originalImage), bean.yheight);//刷新
        } else {
            showVerifyCodeDialog(bean);//创建dialog并显示
        }

    }

    @Override
    public void getVerificationCodeError() {

    }

    /**
     * 校验验证码
     */
    @Override
    public void checkVerificationCodeSuccess(CheckVerificationCodeBean bean) {
        // checkStatus 01 counts as passed: the dialog shows success, the SMS is sent with
        // captchaSuccessId and the dialog is dismissed after 1000 ms. Otherwise the dialog shows
        // failure, and a fresh puzzle is fetched only when freshCode is 01.
        if ("01".equals(bean.checkStatus)) {
            dialog.ok();
            mPresenter.sendPhoneCheckCode(CheckUtil.getTextString(accountEditor), mAreaCode, bean.captchaSuccessId);
            new Handler().postDelayed(() -> dialog.dismiss(), 1000);
        } else {
            dialog.fail();
            if ("01".equals(bean.freshCode)) {
                mPresenter.getVerificationCode();//刷新验证码
            }
        }
    }

    @Override
    public void checkVerificationCodeError() {
        dialog.fail();
    }

    @Override
    public void getOauthTokenSuccess(UserInfoBean bean) {
        //关闭加载中界面
        EventBus.getDefault().post(new BaseEvent());
        if ("01".equals(bean.getPhoneBindingStatus())) {//手机号绑定状态 00=无绑定 01=有绑定
            // Accounts with a bound phone finish login directly; accounts without one open
            // BindPhoneActivity with the oauthToken.
            VpersonalRegister(bean);
        } else {//无绑定手机号
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("token", bean.oauthToken);
            startActivity(intent);
        }
    }

    @Override
    public void getOauthTokenError(ApiException e) {
        //关闭加载中界面
        EventBus.getDefault().post(new BaseEvent());
        // Reports the error the same way as the generic branch of loginFailed.
        if (!TextUtils.isEmpty(e.getMessage()))
            showCancellationDialog("提示", e.getMessage(), "确定");
        UMEventUtil.onLoginErrorEvent(e.getMessage());
        XLog.tag("登录失败").e(e);
    }

    private void showVerifyCodeDialog(VerificationCodeBean bean) {
        dialog = new GXVerifyCodeDialog(this);
        dialog.setUp(BitmapUtils.decodeImg(bean.originalImage), BitmapUtils.decodeImg(bean.slidingImage), BitmapUtils.decodeImg(bean.originalImage), bean.yheight);//滑块图片本身的高度
        dialog.setDragListener(new GXVerifyCodeDialog.DragListener() {
            @Override
            public void onDrag(float progress) {
                // Progress is sent as its String.valueOf text together with mBean.codeId; the
                // answer comes back to checkVerificationCodeSuccess or checkVerificationCodeError.
                mPresenter.checkVerificationCode(mBean.codeId, String.valueOf(progress));
            }

            @Override
            public void onRevert() {
                mPresenter.getVerificationCode();//刷新验证码
            }
        });
        dialog.show();
    }


    //建立一个全局变量，记录上一次点击返回键的时间，并且每一次点击返回键的时候都要更新这个全局变量。
    private long exittime = 0;

    /**
     * <p>  双击退出</p>
     */
    @Override
    public void onBackPressed() {
        //判断和上次点击返回键的时间差，如果小于2s，则退出应用。
        if (System.currentTimeMillis() - exittime < 2000) {
            // A second press within 2000 ms runs the default back handling and then kills the
            // process. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and
            // 2500 ms just show the toast twice; the very first press always shows the toast
            // because exittime starts at 0.
            super.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            T.s("再按一次退出程序");
            exittime = System.currentTimeMillis();
        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //获取一键登录token
    public void getLoginToken(int timeOut) {
        // The auth page UI and custom views are set up again on every request, because release
        // removes the registered view config after each exit.
        configLoginTokenPort();
        // This listener replaces the environment-check listener installed in initData.
        UMTokenResultListener tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Re-enables the one-key button, which the environment check disabled, on every
                // success callback.
                ivOneKeyLogin.setEnabled(true);
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    // Once the auth page is open, the dev tool is hidden (onResume and the delayed
                    // step in VpersonalRegister show it again), and any pending cancellation
                    // notice is shown.
                    if ("600001".equals(umTokenRet.getCode())) {
                        XLog.i("一键登录唤起授权页成功");
                        ZZHLDokit.hide();
                        if (mIsCancellation) {
                            showCancellationDialog("提示", getString(R.string.cancel_account_tips), "确定");
                            mIsCancellation = false;
                        }
                    }
                    if ("600000".equals(umTokenRet.getCode())) {
                        // Once the token arrives, the one-key route is marked, the token is kept
                        // for oneKeyLoginEvent, and it is submitted with area code 86 and an empty
                        // phone and code.
                        mIsOneKeyLogin = true;
                        XLog.i("一键登录获取token成功");
                        token = umTokenRet.getToken();
                        mPresenter.personalRegister(ONE_KEY_LOGIN, token, "", "", DeviceIdUtil.getDeviceId(context), CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(LoginActivity.this), "86");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                mUmVerifyHelper.hideLoginLoading();
                ivOneKeyLogin.setEnabled(true);
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    XLog.tag("一键登录回调失败").e(new Throwable(umTokenRet.getCode() + "：" + umTokenRet.getMsg()));
                    if (mIsCancellation) {
                        showCancellationDialog("提示", getString(R.string.cancel_account_tips), "确定");
                        mIsCancellation = false;
                    }
                    // Code 700000 skips the toast; every other code is mapped first to an index
                    // and then to a message.
                    if (!"700000".equals(umTokenRet.getCode())) {
                        String errorMsg = "";
                        String errorCode = umTokenRet.getCode();
                        int desResId = -1;
                        // Two-step mapping. For example, 600007 gives 7 and the SIM message,
                        // 600013 gives 1 and the SDK's own msg, and 600015 gives 8 and the network
                        // message; unlisted codes give -1 and leave errorMsg empty.
                        switch (errorCode) {
                            case "600004":
                                desResId = 0;
                                break;
                            case "600013":
                                desResId = 1;
                                break;
                            case "600014":
                                desResId = 2;
                                break;
                            case "600021":
                                desResId = 3;
                                break;
                            case "600035":
                                desResId = 4;
                                break;
                            case "600036":
                                desResId = 5;
                                break;
                            case "600005":
                                desResId = 6;
                                break;
                            case "600007":
                                desResId = 7;//未检测到sim卡
                                break;
                            case "600015":
                                desResId = 8;
                                break;
                            case "600031":
                                desResId = 9;
                                break;
                            case "300001":
                                desResId = 10;
                                break;
                            case "600010":
                                desResId = 11;
                                break;
                            case "600009":
                                desResId = 12;//无法判断运营商
                                break;
                            case "600008":
                                desResId = 13;//移动数据未开启
                                break;
                            default:
                                desResId = -1;//其他错误
                                break;
                        }
                        switch (desResId) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                                errorMsg = umTokenRet.getMsg();
                                break;
                            case 7:
                                errorMsg = "未检测到sim卡，请检查sim卡后重试";
                                break;
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                errorMsg = "网络异常，请检查网络设置";
                                break;
                            case 12:
                                errorMsg = "无法判断运营商";
                                break;
                            case 13:
                                errorMsg = "手机网络未开启，请开启移动网络后重试";
                                break;
                            case -1:
                            default:
                                break;
                        }

                        T.s(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XLog.tag("一键登录异常").e(e);
                }
                // After any failure the auth page is closed and the listeners are released, even
                // if parsing threw.
                mUmVerifyHelper.quitLoginPage();//关闭授权页面
                release();//释放监听
            }
        };
        // The listener is installed before the request so the callbacks above receive its results.
        mUmVerifyHelper.setAuthListener(tokenListener);
        mUmVerifyHelper.getLoginToken(this, timeOut);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneKeyLoginEvent(LoginEvent event) {
        // When loginAgain is false the auth page is closed and the listeners are released; when
        // true, the stored one-key token is submitted again with area code 86.
        if (!event.loginAgain) {
            mUmVerifyHelper.quitLoginPage();//关闭授权页面
            release();//释放监听
        } else {
            mPresenter.personalRegister(ONE_KEY_LOGIN, token, "", "", DeviceIdUtil.getDeviceId(context), CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(this), "86");
        }

    }


    //用户从一键登录界面切换登录方式
    //一键登录界面底部上方添加切换登录方式view(通过自定义View的式方式,可以根据自己的需求定制)
    private void configLoginTokenPort() {
        // Registers the switch view under switch_acc_tv. Tapping it closes the auth page and
        // releases the listeners, which leaves the user on this activity's SMS form.
        mUmVerifyHelper.addAuthRegistViewConfig("switch_acc_tv", new UMAuthRegisterViewConfig.Builder()
                .setView(initDynamicView())
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mUmVerifyHelper.quitLoginPage();//关闭授权页面
                        release();//释放监听
                    }
                })
                .build());
        //Android 8.0 单独设置屏幕方向
        int screenOrientation = Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // The XML layout adds an OAuth button that does nothing but toast until
        // sp_LoginAgreementOneKey is true, the same flag the auth page checkbox writes below.
        mUmVerifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_onekey_login_other, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        view.findViewById(R.id.iv_wx_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!SPUtils.getBoolean(LoginActivity.this, "sp_LoginAgreementOneKey", false)) {
                                    showToast("请阅读并同意服务条款");
                                    return;
                                }
                                WxInfo.getInstance().login();
                            }
                        });
                    }
                })
                .build());

        // Only code 700003 is handled. Its isChecked JSON field is stored as
        // sp_LoginAgreementOneKey, which the builder below reads as the initial checkbox state on
        // the next request.
        mUmVerifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                //协议选择框事件
                if ("700003".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonObj);
                        SPUtils.putBoolean(context, "sp_LoginAgreementOneKey", "true".equals(jsonObject.getString("isChecked")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The enter and exit animation names passed to setAuthPageActIn are empty while mIsLogout
        // is false.
        mUmVerifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                //状态栏
                .setLightColor(true)
                .setStatusBarColor(getResources().getColor(R.color.col_E4ECFA))
                .setBottomNavColor(getResources().getColor(R.color.white))
                // 一键登录页面背景图片
                .setPageBackgroundDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_login_onekey_bg))
                // 一键登录页面导航栏
                .setNavText("").setNavReturnHidden(true).setNavColor(Color.TRANSPARENT)
                //一键登录页面Logo配置
                .setLogoOffsetY(0)
                .setLogoImgDrawable(ContextCompat.getDrawable(this, R.mipmap.login_logo))
                .setLogoWidth(85)
                .setLogoHeight(90)

                //一键登录页面掩码配置
                .setNumFieldOffsetY(135)
                .setSloganTextSize(12)    // 设置自定义品牌标签的字体大小(单位：sp)
                .setSloganOffsetY(180)   // 设置自定义品牌标签相对原布局底部的偏移量，单位是dp，可以为负值

                //一键登录页面登录按钮配置
                .setLogBtnText("本机号码一键登录")
                .setLogBtnOffsetY(255)
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_login))

                //一键登录页面底部一些文本、图片内容配置
                .setSwitchAccHidden(true)

                //协议栏配置
                .setPrivacyBefore("阅读并同意")
                .setAppPrivacyOne("《用户协议》", "http://manage.portal.example/smapp/announcement/userLicense.html")
                .setAppPrivacyTwo("《隐私政策》", "http://manage.portal.example/smapp/announcement/privacyPolicy.html")
                .setAppPrivacyColor(getResources().getColor(R.color.gray_text_99), getResources().getColor(R.color.blue_text_00))
                .setCheckedImgDrawable(ContextCompat.getDrawable(this, R.drawable.icon_check_on))
                .setUncheckedImgDrawable(ContextCompat.getDrawable(this, R.drawable.icon_check))
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyState(SPUtils.getBoolean(this, "sp_LoginAgreementOneKey", false))
                //协议网页页面配置
                .setWebNavReturnImgDrawable(ContextCompat.getDrawable(this, R.mipmap.back_btn_black))
                .setWebViewStatusBarColor(getResources().getColor(R.color.col_title_bar_bg))
                .setWebNavColor(getResources().getColor(R.color.col_title_bar_bg))
                .setWebNavTextColor(Color.BLACK)
                .setProtocolGravity(50)
                .setAuthPageActIn(mIsLogout ? "in" : "", mIsLogout ? "out" : "")
                .setScreenOrientation(screenOrientation)
                .create());
    }

    //自定义切换登录方式布局
    private View initDynamicView() {
        TextView textView = new TextView(this);
        // 48 dp tall, matching the parent's width, with 28 dp side margins and a 315 dp top
        // margin, all converted with ScreenUtils.dp2px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(this, 48));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(ScreenUtils.dp2px(this, 28), ScreenUtils.dp2px(this, 315), ScreenUtils.dp2px(this, 28), 0);
        textView.setText("切换手机号登录");
        textView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_blue_stroke));
        textView.setTextColor(getResources().getColor(R.color.blue_text_00));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    //释放一键登录监听
    public void release() {
        // Clears the auth and UI listeners and the registered custom views; getLoginToken calls
        // configLoginTokenPort to add them back before each request.
        mUmVerifyHelper.setAuthListener(null);
        mUmVerifyHelper.setUIClickListener(null);
        mUmVerifyHelper.removeAuthRegisterViewConfig();
    }

    /**
     * 帐号注销提示
     *
     * @param title          标题
     * @param message        内容
     * @param positiveButton 确定按钮内容
     */
    private void showCancellationDialog(String title, String message, String positiveButton) {
        // Messages are shown by starting CancellationDialogActivity with title, message and
        // positiveButton extras.
        Intent intent = new Intent(this, CancellationDialogActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("positiveButton", positiveButton);
        startActivity(intent);
    }

    /**
     * 加载中
     */
    private void showLoading() {
        // The loading screen is its own activity; the OAuth callbacks post a BaseEvent to close
        // it.
        startActivity(new Intent(this, LoadingDialogActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the dev tool on every resume; the auth page callback hides it when the page opens.
        ZZHLDokit.show();
    }
}
