/*
 * Android screen where a user who has already passed an identity check (the `VerifyUserBean`
 * passed in the intent) replaces their phone number with a new one. Tapping the code button runs
 * `verification()`, which asks the presenter for a captcha. The reply either triggers the SMS code
 * request directly or opens a slider dialog, and a successful drag triggers the request instead. A
 * success with request code 1 starts a 60-second countdown on the code button, driven by a `Timer`
 * that posts to `handler`. A success with request code 2 shows a closing dialog that leads to the
 * login screen. `mBean`, `dialog`, `mAreaCode`, `timer` and `seconds` are shared across these
 * callbacks.
 */
package com.torsalin.chinabidding.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CheckVerificationCodeBean;
import com.torsalin.chinabidding.app.bean.VerifyUserBean;
import com.torsalin.chinabidding.app.utils.BitmapUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.dialog.GXVerifyCodeDialog;
import com.torsalin.chinabidding.common.util.CheckUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.ChangeTelContact;
import com.torsalin.chinabidding.identify.bean.VerificationCodeBean;
import com.torsalin.chinabidding.presenter.user.ChangeNewTelPresenter;
import com.torsalin.chinabidding.view.activity.CountryListActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  description : 修改新手机号
 */
public class ChangeNewTelActivity extends BaseActivity<ChangeNewTelPresenter> implements ChangeTelContact.IView, View.OnClickListener {
    /**
     * Created on the first slider captcha and kept, so a captcha refresh while it is still showing
     * updates this instance instead of stacking a new dialog.
     */
    private GXVerifyCodeDialog dialog;
    /**
     * 跳转至国家列表
     */
    private static final int REQ_COUNTRY_CODE = 10006;
    LinearLayout ll_hint;
    TextView mTvLocalPhone;
    ClearEditText mEdNewPhone;
    EditText mEdCode;
    TextView mTvCode;
    TextView mTvSubmit;
    TextView tvAreaCode;

    /**
     * Latest captcha reply; the drag listener reads its `codeId` when the drag happens, so a
     * refreshed captcha also changes the id that is checked.
     */
    private VerificationCodeBean mBean;
    private VerifyUserBean verifyUserBean;
    /**
     * Defaults to "86" and is replaced only by a country list result; it is sent with both the SMS
     * code request and the change request.
     */
    private String mAreaCode = "86";
    private Timer timer;
    /**
     * Countdown value: the timer thread decrements it, and the handler resets it to 60 once 0
     * arrives.
     */
    private int seconds = 60;

    @Override
    protected void initPresenter() {
        mPresenter = new ChangeNewTelPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    @Override
    protected void initView() {
        super.initView();

        ll_hint = findViewById(R.id.ll_hint);
        mTvLocalPhone = findViewById(R.id.tv_local_phone);
        mEdNewPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvSubmit = findViewById(R.id.tv_submit);
        tvAreaCode = findViewById(R.id.tv_area_code);

        findViewById(R.id.tv_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.ll_area_code).setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verifyUserBean = (VerifyUserBean) bundle.getSerializable("bundle_object");
        }

        mTvLocalPhone.setText("当前手机号为:" + verifyUserBean.getTelephoneNum());

        // Posted 200 ms later so the keyboard is requested after the field is laid out.
        mEdNewPhone.postDelayed(() -> showSoftInputFromWindow(mEdNewPhone), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code: //获取验证码
                verification();
                break;
            case R.id.tv_submit: //提交
                if (!CheckUtil.checkEditText(context, mEdNewPhone, mEdCode)) {
                    return;
                }
                // This check runs after `checkEditText` and only repeats the empty test for the
                // new phone field.
                if(TextUtils.isEmpty(CheckUtil.getTextString(mEdNewPhone))) {
                    showToast(R.string.error_mobile);
                    return;
                }
                showDialog("正在更换手机号",true);
                // `getModifyId()` comes from the earlier verification step and is sent with the
                // new number, the code and the area code.
                mPresenter.modifyPhoneCancelled(CheckUtil.getTextString(mEdNewPhone),CheckUtil.getTextString(mEdCode),verifyUserBean.getModifyId(),mAreaCode);
                break;
            case R.id.ll_area_code:
                IntentJumpUtil.getInstance().startActivityForResult(activity, CountryListActivity.class, null, REQ_COUNTRY_CODE);
                break;
            default:
                break;
        }
    }

    private void verification() {
        hideKeyboard();
        if(TextUtils.isEmpty(CheckUtil.getTextString(mEdNewPhone))) {
            showToast(R.string.error_mobile);
            return;
        }

        // Only the raw digits are compared with the old number; the chosen area code plays no
        // part.
        if(mEdNewPhone.getText().toString().equals(verifyUserBean.getTelephoneNum())){
            showToast("新手机号不能与旧手机号一致");
            return;
        }

        showDialog("正在获取验证码",false);
        mPresenter.getVerificationCode();
    }

    @Override
    public void getVerificationCodeSuccess(VerificationCodeBean mBean) {
        this.mBean = mBean;
        // A `captchaOnOff` of "00" skips the slider and requests the SMS code with an empty
        // captcha success id.
        if ("00".equals(mBean.captchaOnOff)) {
            showDialog("",false);
            mPresenter.sendPhoneCheckCode(mEdNewPhone.getText().toString(),  mAreaCode, "");
            return;
        }
        // A new captcha arriving while the dialog is open (after `onRevert` or a `freshCode`
        // refresh) only swaps its images and `yheight`.
        if (dialog != null && dialog.isShowing()) {
            dialog.setUp(BitmapUtils.decodeImg(mBean.originalImage), BitmapUtils.decodeImg(mBean.slidingImage), BitmapUtils.decodeImg(mBean.originalImage), mBean.yheight);
        } else {
            showVerifyCodeDialog(mBean);
        }

    }

    @Override
    public void getVerificationCodeError() {

    }

    private void showVerifyCodeDialog(VerificationCodeBean mBean) {
        dialog = new GXVerifyCodeDialog(this);
        dialog.setUp(BitmapUtils.decodeImg(mBean.originalImage), BitmapUtils.decodeImg(mBean.slidingImage), BitmapUtils.decodeImg(mBean.originalImage), mBean.yheight);
        dialog.setDragListener(new GXVerifyCodeDialog.DragListener() {
            @Override
            public void onDrag(float proportion) {
                // The drag position arrives as a float proportion and is sent as its string form
                // with the current captcha id.
                mPresenter.checkVerificationCode(ChangeNewTelActivity.this.mBean.codeId, String.valueOf(proportion));
            }

            @Override
            public void onRevert() {
                mPresenter.getVerificationCode();
            }
        });
        dialog.show();
    }

    @Override
    public void checkVerificationCodeSuccess(CheckVerificationCodeBean mExtraBean) {
        // A `checkStatus` of "01" means the drag passed: the dialog shows its success state, the
        // SMS code request carries `captchaSuccessId`, and the dialog closes 1000 ms later.
        if ("01".equals(mExtraBean.checkStatus)) {
            dialog.ok();
            mPresenter.sendPhoneCheckCode(mEdNewPhone.getText().toString(), mAreaCode, mExtraBean.captchaSuccessId);
            new Handler().postDelayed(() -> dialog.dismiss(), 1000);
        } else {
            dialog.fail();
            // When `freshCode` is "01" a new captcha is fetched, and since the dialog is still
            // showing, `getVerificationCodeSuccess` refreshes it in place.
            if ("01".equals(mExtraBean.freshCode)) {
                mPresenter.getVerificationCode();
            }
        }
    }

    @Override
    public void checkVerificationCodeError() {
        dialog.fail();
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object result) {
        super.httpRequestSucceed(requestCode, result);
        if(requestCode == 1){
            mTvCode.setEnabled(false);
            // Ticks start at once and repeat every 1000 ms. Because `seconds--` posts before
            // decrementing, the messages run 60, 59, …, 1, then 0, which is 61 messages over 60
            // seconds.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(seconds--);
                }
            },0,1000);
        }else if(requestCode == 2){
            // Cannot be cancelled by back or an outside tap, so `tv_sure` is the only way out: it
            // goes to the login screen and finishes this activity.
            new SYDialog.Builder(this)
                    .setAnimStyle(R.style.AnimUp)
                    .setDialogView(R.layout.dialog_tips_text)
                    .setBuildChildListener(new IDialog.OnBuildListener() {
                        @Override
                        public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                            TextView tv = view.findViewById(R.id.invitation);
                            tv.setText(R.string.phone_changge_tip);
                            tv.getPaint().setFakeBoldText(true);

                            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast("手机号更换成功");
                                    gotoActivity(LoginActivity.class);
                                    finish();
                                }
                            });
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setScreenWidthP(0.7f)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .show();
        }
    }

    /**
     * Receives the remaining seconds as `msg.what` from the timer thread and applies them to the
     * code button.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                mTvCode.setEnabled(true);
                mTvCode.setText("获取验证码");
                mTvCode.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
                timer.cancel();
                seconds = 60;
            }else{
                // For example, a message of 42 shows "已发送(42s)" in the grey colour while the
                // button stays disabled.
                mTvCode.setText("已发送(" +msg.what+ "s)");
                mTvCode.setTextColor(getResources().getColor(R.color.brown_text_99));
            }
        }
    };

    @Override
    protected void initListener() {
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when both the code and the new phone number are
                // non-empty; the phone watcher applies the same rule from its side.
                if (s.length() > 0 && mEdNewPhone.getText().length() > 0) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label test keeps the button disabled while a countdown is shown, even if the
                // user types. For example, editing the number at "已发送(30s)" leaves it grey and
                // disabled.
                if(s.length() > 0 && mTvCode.getText().equals("获取验证码")) {
                    mTvCode.setEnabled(true);
                    mTvCode.setTextColor(getResources().getColor(R.color.blue_text_00));
                }else {
                    mTvCode.setEnabled(false);
                    mTvCode.setTextColor(getResources().getColor(R.color.brown_text_99));
                }
                if (s.length() > 0 && mEdCode.getText().length() > 0) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the country list is used; it updates the "+"-prefixed label and
        // the stored code together.
        if (resultCode == RESULT_OK && requestCode == REQ_COUNTRY_CODE) {
            CountryListBean countryListBean = (CountryListBean) data.getSerializableExtra("bundle_code");

            tvAreaCode.setText("+"+countryListBean.getAreaCode());
            mAreaCode = countryListBean.getAreaCode();

        }
    }
}
