/*
 * Changes the account's phone number. The user enters a new number, requests an SMS code for it
 * with the selected area code, and submits both along with a `mobileVerifyId` received from the
 * launching Intent. The code button starts a 60-second countdown: a `Timer` ticks on a background
 * thread and a main-thread `Handler` updates the label. After a successful change, login data is
 * cleared and the task restarts at the login screen, which is pre-filled with the new number and
 * area code.
 */
package com.torsalin.chinabidding.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CountryListBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.ChangePhoneContract;
import com.torsalin.chinabidding.presenter.ChangePhonePresenter;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneContract.IPresenter> implements ChangePhoneContract.IView, View.OnClickListener {

    /**
     * Request code used to start the country list screen. `onActivityResult` matches on it to pick
     * up the chosen area code.
     */
    private static final int REQ_COUNTRY_CODE = 10006;
    /**
     * A new `Timer` is created for each successful send. The handler cancels it when the countdown
     * reaches zero.
     */
    private Timer timer;


    TextView mTvLocalPhone;
    ClearEditText mEdNewPhone;
    EditText mEdCode;
    TextView mTvCode;
    TextView mTvSubmit;
    /**
     * Read from the "intent_key_mobileVerifyId" extra and forwarded to `modifyPhone`. It stays
     * null when the Intent has no extras.
     */
    private String mobileVerifyId;
    TextView tvAreaCode;
    LinearLayout ll_area_code;
    /**
     * Area code without the plus sign. It is sent with both the code request and the change
     * request, and replaced by the country picker's result.
     */
    private String mAreaCode = "86";

    @Override
    protected void initPresenter() {
        mPresenter = new ChangePhonePresenter(activity,this);
    }

    @Override
    protected void initView() {
        super.initView();

        mTvLocalPhone = findViewById(R.id.tv_local_phone);
        mEdNewPhone = findViewById(R.id.ed_phone);
        mEdCode = findViewById(R.id.ed_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvSubmit = findViewById(R.id.tv_submit);
        tvAreaCode = findViewById(R.id.tv_area_code);
        ll_area_code = findViewById(R.id.ll_area_code);

        mTvCode.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        ll_area_code.setOnClickListener(this);

        mTvLocalPhone.setText("当前手机号为:"+ SPUtils.getString(this,"sp_user_phone"));

        // Both buttons start disabled; the text watchers in `initListener` enable them.
        mTvSubmit.setEnabled(false);
        mTvCode.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null){
            mobileVerifyId = getIntent().getExtras().getString("intent_key_mobileVerifyId");
        }

    }

    @Override
    protected void initListener() {
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when both the code field and the new-number field are
                // non-empty. The new-number watcher applies the same rule.
                if (s.length() > 0 && mEdNewPhone.getText().length() > 0) {
                    mTvSubmit.setEnabled(true);
                } else {
                    mTvSubmit.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only while it shows its idle label. During a
                // countdown the label reads "已发送(…s)", so editing the number does not re-enable
                // it.
                if (s.length() > 0 && mTvCode.getText().equals("获取验证码")) {
                    mTvCode.setEnabled(true);
                    mTvCode.setTextColor(getResources().getColor(R.color.blue_text_00));
                } else {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_code:
                IntentJumpUtil.getInstance().startActivityForResult(activity, CountryListActivity.class,null, REQ_COUNTRY_CODE);
                break;
            case R.id.tv_code:
                verification();
                break;
            case R.id.tv_submit:
                // Only an empty new number is rejected locally. The code field being non-empty is
                // already enforced by the submit button's enabled state.
                if (TextUtils.isEmpty(mEdNewPhone.getText().toString())) {
                    showToast(R.string.error_mobile);
                    return;
                }
                showDialog("",false);
                mPresenter.modifyPhone(SPUtils.getString(this, "sp_user_id"), SPUtils.getString(this, "sp_user_phone"), mEdNewPhone.getText().toString(), mEdCode.getText().toString(),mobileVerifyId,mAreaCode);
                break;
        }
    }

    //获取验证码
    private void  verification(){
        hideKeyboard();  //收起软键盘
        if (TextUtils.isEmpty(mEdNewPhone.getText().toString())) {
            showToast(R.string.error_mobile);
            return;
        }
        showDialog("",false);
        // Disabled before sending, so a second tap cannot issue another request.
        // `executeOnLoadDataError` re-enables it on failure, and the handler re-enables it when
        // the countdown ends.
        mTvCode.setEnabled(false);
        mPresenter.sendPhoneCheckCode(mEdNewPhone.getText().toString(),mAreaCode);
    }

    /**
     * Remaining countdown seconds, decremented on the timer thread.
     */
    private int seconds = 60;
    /**
     * Created during field initialisation, so the no-argument `Handler` binds to the main looper
     * and view updates from timer ticks run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // `msg.what` carries the remaining seconds. A value of 0 restores the idle label,
            // stops the timer and resets the count for the next send.
            if (msg.what == 0) {
                mTvCode.setEnabled(true);
                mTvCode.setText("获取验证码");
                mTvCode.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
                timer.cancel();
                seconds = 60;
            } else {
                mTvCode.setText("已发送(" + msg.what + "s)");
                mTvCode.setTextColor(getResources().getColor(R.color.brown_text_99));
            }
        }
    };

    //验证码发送成功，开始倒计时
    @Override
    public void VsendPhoneCheckCode() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With zero delay and a 1000 ms period, the first tick sends 60, then 59 and so
                // on. The 61st tick sends 0, which ends the countdown.
                handler.sendEmptyMessage(seconds--);
            }
        }, 0, 1000);
    }

    //修改成功
    @Override
    public void VmodifyPhone() {
        showTip();
    }

    @Override
    public void executeOnLoadDataError() {
        // Called when a request fails, so a failed send does not leave the code button disabled.
        mTvCode.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change;
    }

    private void showTip() {
        new GXAlertDialog.Builder(this).setTitle(R.string.phone_changge_tip)
                .setCancelable(false)
                .setPositiveButton("确定", (di, which) -> {
                    di.dismiss();
                    // The new number and area code are saved under the "remember" keys before the
                    // login screen opens. `FLAG_ACTIVITY_CLEAR_TASK` removes this screen and the
                    // rest of the old task.
                    App.getInstance().cleanLoginInfo();
                    SPUtils.putString(context, "sp_user_remember_phone",mEdNewPhone.getText().toString());
                    SPUtils.putString(context, "sp_user_remember_area",mAreaCode);
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns a `CountryListBean` under "bundle_code". For example, an area code of
        // "1" shows "+1" in the label and makes `mAreaCode` "1".
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_COUNTRY_CODE) {
            Serializable serializable = data.getSerializableExtra("bundle_code");
            CountryListBean countryListBean = (CountryListBean) serializable;
            tvAreaCode.setText("+" + countryListBean.getAreaCode());
            mAreaCode = countryListBean.getAreaCode();
        }

    }
}
