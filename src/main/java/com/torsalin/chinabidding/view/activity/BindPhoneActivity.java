/*
 * Binds a phone number to the account identified by the "token" intent extra. Getting a code takes
 * two steps. getVerificationCode returns a captcha config: if captchaOnOff is "00", the SMS code
 * is sent at once; otherwise a slider dialog is shown, and its drag distance goes to
 * checkVerificationCode, whose success sends the SMS with captchaSuccessId. Once the SMS is sent,
 * a Timer ticks a main-thread Handler every second for a 60-second countdown on the code button.
 * Submit calls personalRegister; success posts the user bean on EventBus and finishes, while
 * failure with errCode "01" offers to retry the same request.
 */
package com.torsalin.chinabidding.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.bean.UserInfoBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyCodeDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.CommonUtils;
import com.torsalin.chinabidding.common.util.DeviceIdUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.BindPhoneContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;
import com.torsalin.chinabidding.presenter.BindPhonePresenter;
import com.torsalin.chinabidding.xlog.XLog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import top.lanreno.wzm_sdk.utils.PackageUtil;

public class BindPhoneActivity extends BaseActivity<BindPhoneContract.IPresenter> implements BindPhoneContract.IView, View.OnClickListener {

    TitleBar mTitleBar;
    ClearEditText mEdNewPhone;
    EditText mEdCode;
    TextView mTvCode;
    TextView mTvSubmit;
    private Timer timer;
    /**
     * Read from the launching intent in initData and sent with every register request.
     */
    private String mToken;
    TextView tvAreaCode;
    LinearLayout ll_area_code;
    /**
     * Sent without the "+" and replaced by the country picker's result; it starts as "86".
     */
    private String mAreaCode = "86";
    /**
     * Shared by the Timer thread, which posts and decrements it, and the handler, which resets it
     * to 60 when the countdown reaches 0.
     */
    private int seconds = 60;
    /**
     * Created on first need by showVerifyCodeDialog and reused while it is still showing.
     */
    private GXVerifyCodeDialog dialog;

    /**
     * The latest captcha config; the drag listener reads codeId from this field.
     */
    private VerificationCodeBean mBean;
    private static final int REQ_COUNTRY_CODE = 10006;



    @Override
    protected void initPresenter() {
        mPresenter = new BindPhonePresenter(activity, this);
    }
    @Override
    protected void initView() {
        super.initView();
        mTitleBar = findViewById(R.id.mTitleBar);
        mEdNewPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvSubmit = findViewById(R.id.tv_submit);
        tvAreaCode = findViewById(R.id.tv_area_code);
        ll_area_code = findViewById(R.id.ll_area_code);
        mTvCode.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        ll_area_code.setOnClickListener(this);
        mTitleBar.setTitle("绑定手机号");
    }

    @Override
    public void initData() {
        super.initData();
        mToken = getIntent().getStringExtra("token");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_area_code:
                // The result comes back in onActivityResult under REQ_COUNTRY_CODE.
                IntentJumpUtil.getInstance().startActivityForResult(activity, CountryListActivity.class, null, REQ_COUNTRY_CODE);
                break;
            case R.id.tv_code:
                // Only emptiness is checked here; the number's format is not validated.
                if (TextUtils.isEmpty(mEdNewPhone.getText().toString())) {
                    showToast(R.string.error_mobile);
                    return;
                }
                //显示 验证码

                showDialog("",false);
                // The reply arrives in getVerificationCodeSuccess.
                mPresenter.getVerificationCode();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(mEdNewPhone.getText().toString())) {
                    showToast(R.string.error_mobile);
                    return;
                }
                if (mEdCode.getText().length() == 0) {
                    showToast(R.string.please_empty_verify);
                    return;
                }
                showDialog("",false);
                // Sends "02", the token, phone, typed code, device id, serial number, app version
                // name and area code; the same call is repeated from the "continue" button in
                // loginFailed.
                mPresenter.personalRegister("02", mToken, mEdNewPhone.getText().toString(),
                        mEdCode.getText().toString(), DeviceIdUtil.getDeviceId(context),
                        CommonUtils.getUniqueSerialNumber(), PackageUtil.getVersionName(this),
                        mAreaCode);
                break;
        }
    }

    /**
     * 返回验证信息成功
     *
     * @param mBean 返回的bean
     */
    @Override
    public void getVerificationCodeSuccess(VerificationCodeBean mBean) {

        this.mBean = mBean;
        // With the slider turned off, the SMS is sent directly, and the button stays disabled
        // until the countdown ends or executeOnLoadDataError re-enables it.
        if ("00".equals(mBean.captchaOnOff)) {
            showDialog("", false);
            mTvCode.setEnabled(false);
            mPresenter.sendPhoneCheckCode(CheckUtil.getTextString(mEdNewPhone), mAreaCode, "");
        } else {
            if (null != dialog && dialog.isShowing()) {
                // A refreshed puzzle, for example after a failed check or onRevert, is loaded into
                // the open dialog instead of opening a second one.
                dialog.setUp(BitmapUtils.decodeImg(mBean.originalImage),
                        BitmapUtils.decodeImg(mBean.slidingImage),
                        BitmapUtils.decodeImg(mBean.originalImage),
                        mBean.yheight);
            } else {
                showVerifyCodeDialog(mBean);
            }
        }

    }

    @Override
    public void checkVerificationCodeSuccess(CheckVerificationCodeBean bean) {
        // A "01" status sends the SMS with the success id and closes the dialog 1000 ms later. Any
        // other status marks a failure, and a "01" freshCode requests a new puzzle.
        if ("01".equals(bean.checkStatus)) {
            dialog.ok();
            mPresenter.sendPhoneCheckCode(CheckUtil.getTextString(mEdNewPhone), mAreaCode, bean.captchaSuccessId);

            new Handler().postDelayed(() -> dialog.dismiss(), 1000);
        } else {
            dialog.fail();
            if ("01".equals(bean.freshCode)) {
                mPresenter.getVerificationCode();
            }
        }

    }

    @Override
    public void checkVerificationCodeError() {
        dialog.fail();
    }


    @Override
    public void VsendPhoneCheckCode() {
        // The task runs at once and then every 1000 ms, posting seconds before decrementing it.
        // Messages go 60, 59, …, 1, and the 0 arrives on the 61st tick, about 60 s later.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(seconds--);
            }
        }, 0, 1000);

    }

    @Override
    public void executeOnLoadDataError() {
        // Re-enables the code button so the user can ask again after a failed request.
        mTvCode.setEnabled(true);
    }

    @Override
    public void VpersonalRegister(UserInfoBean bean) {
        // Subscribers receive the bound user's info, and the screen closes 1000 ms later.
        EventBus.getDefault().post(bean);
        //延时销毁界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void loginFailed(ApiException e) {

        // The exception's data is cast to UserInfoBean; with errCode "01", a dialog shows
        // bean.message highlighted and lets the user pick another number or resend the same
        // register request.
        if (e.getData() != null) {
            UserInfoBean bean = (UserInfoBean) e.getData();
            if ("01".equals(bean.errCode)) {
                new GXAlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(Html.fromHtml("您当前使用的手机号:"
                                + "<font color='#0087FF'><big>"
                                + bean.message + "</big></font>"
                                + "<br>尚未注册，是否继续使用该手机号绑定?"))
                        .setPositiveButton("切换手机号绑定", (dialogInterface, i) -> {
                            mEdNewPhone.requestFocus();
                        })
                        .setNegativeButton("继续绑定", (dialogInterface, i) -> {
                            showDialog("", false);
                            mPresenter.personalRegister("02", mToken, mEdNewPhone.getText().toString(),
                                    mEdCode.getText().toString(),
                                    DeviceIdUtil.getDeviceId(context),
                                    CommonUtils.getUniqueSerialNumber(),
                                    PackageUtil.getVersionName(this),
                                    mAreaCode);
                        }, R.color.blue_text_00)
                        .show();
                // Skips the generic error dialog, analytics event and log below.
                return;

            }

        }
        // Every other failure shows the message, reports it as a login error event and logs the
        // exception.
        showIsCancellationDialog(e.getMessage());
        UMEventUtil.onLoginErrorEvent(e.getMessage());
        XLog.tag("登录失败").e(e);

    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_COUNTRY_CODE) {
            // The picked country comes back under "bundle_code". It is shown with a "+" but stored
            // without one.
            CountryListBean bean = (CountryListBean) data.getSerializableExtra("bundle_code");
            tvAreaCode.setText("+" + bean.getAreaCode());
            mAreaCode = bean.getAreaCode();
        }
    }

    /**
     * Created on the main thread, so Timer messages are handled there. what is the remaining
     * seconds: 0 resets the button, cancels the timer and restores 60; any other value shows the
     * count and keeps the button disabled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mTvCode.setEnabled(true);
                mTvCode.setText("获取验证码");
                mTvCode.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
                timer.cancel();
                seconds = 60;
            } else {
                mTvCode.setEnabled(false);
                mTvCode.setText("已发送(" + msg.what + "s)");
                mTvCode.setTextColor(getResources().getColor(R.color.brown_text_99));
            }
        }
    };

    /**
     * Click listeners are attached in initView, so this override is empty and does not call super.
     */
    @Override
    protected void initListener() {

    }

    /**
     * 对 验证码 框进行的处理
     */
    private void showVerifyCodeDialog(VerificationCodeBean mBean) {
        // The original image is passed twice alongside the sliding piece and yheight.
        dialog = new GXVerifyCodeDialog(this);
        dialog.setUp(BitmapUtils.decodeImg(mBean.originalImage),
                BitmapUtils.decodeImg(mBean.slidingImage),
                BitmapUtils.decodeImg(mBean.originalImage),
                mBean.yheight);
        dialog.setDragListener(new GXVerifyCodeDialog.DragListener() {
            @Override
            public void onDrag(float distance) {
                // Reads codeId from the mBean field, not from the parameter, so after a puzzle
                // refresh the newest id is checked. The drag distance is sent as a string.
                mPresenter.checkVerificationCode(
                        BindPhoneActivity.this.mBean.codeId,
                        String.valueOf(distance));
            }

            @Override
            public void onRevert() {
                // Reverting requests a new puzzle, which getVerificationCodeSuccess loads into
                // this open dialog.
                mPresenter.getVerificationCode();
            }
        });
        dialog.show();
    }

    private void showIsCancellationDialog(String message) {
        new GXAlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind;
    }


}
