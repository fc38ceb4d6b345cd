/*
 * Verifies the logged-in user's stored phone number with an SMS code before either changing that
 * number or cancelling the account; the "bundle_type" extra picks which, defaulting to phone
 * change. Tapping the code button asks the presenter to send a code, and the presenter's
 * VsendPhoneCheckCode callback starts a one-second Timer whose ticks reach the handler to draw a
 * countdown. Submitting either has the presenter check the code and opens ChangePhoneActivity with
 * the returned id, or asks for confirmation before cancelling, after which VcancelUser logs out.
 * The "lose" link routes users who cannot receive codes according to their stored real-name and
 * face-recognition state.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.event.CancellationAccountEvent;
import com.torsalin.chinabidding.app.utils.TextviewUtils;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXHintDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PhoneVerificationContract;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.presenter.PhoneVerificationPresenter;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机验证
 */
public class PhoneVerificationActivity extends BaseActivity<PhoneVerificationContract.IPresenter> implements
        PhoneVerificationContract.IView,View.OnClickListener {
    /**
     * Values of the "bundle_type" extra; they also choose the code type sent to the server
     * ("modifyPhoneOld" or "cancelUser").
     */
    public static final int VERIFY_TYPE_MODIFY_PHONE = 1;
    public static final int VERIFY_TYPE_CANCELLATION = 2;
    TextView mTvPhone;
    EditText mEdCode;
    TextView mTvSubmit;
    TextView mTvCode;
    TextView tvLose;
    private int mVerifyType = VERIFY_TYPE_MODIFY_PHONE;
    private Timer timer;
    /**
     * Shared countdown: the Timer thread posts then decrements it, and the handler resets it to 60
     * when the count reaches 0.
     */
    private int seconds = 60;
    /**
     * msg.what carries the seconds left. Because the timer posts seconds-- (value before
     * decrement), the button shows 60s, 59s … 1s, and the message with 0 restores the button.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage( Message msg ) {
            if( msg.what == 0 ) {
                mTvCode.setEnabled(true);
                mTvCode.setText("获取验证码");
                mTvCode.setTextColor(getResources().getColor(R.color.bule_text_f3_test));
                // Cancelling here stops further ticks; otherwise the timer would keep posting
                // negative values and the button text would keep changing.
                timer.cancel();
                seconds = 60;
            } else {
                mTvCode.setText("已发送" + "(" + String.valueOf(msg.what) + "s)");
                mTvCode.setTextColor(getResources().getColor(R.color.brown_text_99));
            }
        }

    };

    @Override
    protected void initPresenter() {
        mPresenter = new PhoneVerificationPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_verification;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mEdCode = (EditText) findViewById(R.id.ed_code);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
        mTvCode = (TextView) findViewById(R.id.tv_code);
        tvLose = (TextView) findViewById(R.id.tv_lose);
        mTvCode.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        tvLose.setOnClickListener(this);
        // Without extras the screen stays in phone-change mode.
        if( getIntent().getExtras() != null ) {
            mVerifyType = getIntent().getExtras().getInt("bundle_type", VERIFY_TYPE_MODIFY_PHONE);
        }
        mTvPhone.setText(TextviewUtils.hidePhone(SPUtils.getString(this, "sp_user_phone")));
        mTvSubmit.setEnabled(false);
        // Cancellation mode hides the cannot-receive-code link and retitles the page.
        if( mVerifyType == VERIFY_TYPE_CANCELLATION ) {
            tvLose.setVisibility(View.GONE);
            mTitleBar.setTitle("注销帐号");
        }
        // Users whose stored identityType is "01" never see the cannot-receive-code link, in
        // either mode.
        if("01".equals(SPUtils.getString(context, "sp_user_identityType"))){
            tvLose.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when the trimmed input is non-empty, so a code of only
                // spaces keeps it disabled.
                if("".equals(s.toString().trim())){
                    mTvSubmit.setEnabled(false);
                }else{
                    mTvSubmit.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch( view.getId() ) {
            case R.id.tv_code:{
                verification();
                break;
            }
            case R.id.tv_submit:{
               if(mVerifyType == VERIFY_TYPE_MODIFY_PHONE){
                   showDialog("",false);
                   // Uses the same "modifyPhoneOld" type that verification() sends with in this
                   // mode, so the server checks the code against that request.
                   mPresenter.mobileVerification(SPUtils.getString(this,"sp_user_phone"),mEdCode.getText().toString(),"modifyPhoneOld");
               }else{
                   // Cancellation sends nothing yet; the server call waits for the confirmation
                   // dialog.
                   showCancelDialog(mEdCode.getText().toString());
               }
                break;
            }
            case R.id.tv_lose:{
                verifyRealName();
                break;
            }
        }
    }

    @Override
    public void VsendPhoneCheckCode() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(seconds--);
            }
        },0,1000);
    }

    @Override
    public void VmobileVerification(String mobileVerifyId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_mobileVerifyId",mobileVerifyId);
        gotoActivity(ChangePhoneActivity.class,bundle);
    }

    /**
     * Re-enables the code button that verification() disabled, so a failed request can be retried.
     */
    @Override
    public void executeOnLoadDataError(){
        mTvCode.setEnabled(true);
    }

    /**
     * 注销帐号
     */
    @Override
    public void VcancelUser() {
       logout();
    }
    /**
     * Clears stored login data, starts login as a new task with the old task cleared so Back
     * cannot return here, and posts a sticky event so subscribers that register later still
     * receive it.
     */
    public void logout(){
        App.getInstance().cleanLoginInfo();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        EventBus.getDefault().postSticky(new CancellationAccountEvent());
    }
    /**
     * 注销确认提示
     */
    private void showCancelDialog(final String code){
        new GXHintDialog.Builder(context)
                .setTitle("注销提示")
                .setMessage(R.string.cancellation_hint)
                .setPositiveButton("确定注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog("帐户注销中",true);
                        mPresenter.cancelUser(code);
                    }
                })
                .setNegativeButton("放弃注销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes this screen entirely rather than just dismissing the
                        // dialog.
                        finish();
                    }
                }).show();
    }

    /**
     * 手机号无法接收验证码时，按实名认证状态跳转
     */
    private void verifyRealName(){
        // Checked in order: missing name or ID number goes to info submission; otherwise a face
        // flag other than "01" goes to identity authentication; only "01" goes to face recognition
        // with type "phoneVer".
        if(TextUtils.isEmpty(SPUtils.getString(context,"sp_user_real_name"))||TextUtils.isEmpty(SPUtils.getString(context,"sp_user_idnumber"))){ //判断有没有实名认知，有一个没有就算没有
            gotoActivity(CommitInfoActivity.class);
        }else if(!"01".equals(SPUtils.getString(context,"sp_user_faceIdentification"))){//人脸识别标志
            IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("bundle_Type","phoneVer");
            gotoActivity(FaceDiscernActivity.class,bundle);
        }
    }

    /**
     * 发送短信验证码
     */
    private void verification(){
        hideKeyboard();
        // The network check comes before the button is disabled, so an offline tap leaves the
        // button usable.
        if(!NetUtil.isNetConnected(this)){
            showToast(R.string.unavailable_network);
            return;
        }
        showDialog("",false);
        mTvCode.setEnabled(false);
        //type：用户注销时为cancelUser，否则为modifyPhoneOld（更换手机号旧手机）
        mPresenter.sendPhoneCheckCode(SPUtils.getString(this,"sp_user_phone"),mVerifyType == VERIFY_TYPE_CANCELLATION?"cancelUser":"modifyPhoneOld");
    }
}
