/*
 * A dialog that shows the legal representative's name and ID number and asks for a phone number.
 * When isNeedCode is "01" it also asks for a verification code, and it passes the inputs to an
 * OnDialogClickListener. The code button only calls listener.getVerifyCode. The caller must then
 * call getVerifyCodeSuccess, which starts a Timer whose ticks go through handler to update the
 * button each second and restore it at zero.
 */
package com.torsalin.chinabidding.organization.mvp.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.organization.databinding.OrgDialogLegalAuthorizationBinding;

import java.util.Timer;
import java.util.TimerTask;

public class LegalAuthorizationDialog extends BaseDialog {

    public interface OnDialogClickListener {
        void getVerifyCode(String phone);

        void submitInfo(String phone, String verifyCode);

    }

    /**
     * Only "01" shows the verification-code row and makes a code required on submit.
     */
    private String isNeedCode;
    private OnDialogClickListener listener;
    private Context context;

    private OrgDialogLegalAuthorizationBinding binding;

    private Timer timer;
    /**
     * The countdown value. The timer thread decrements it after sending each message, and it is
     * reset to 60 when the countdown ends or restarts.
     */
    private int seconds = 60;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 0 ends the countdown. The first tick sends 60 at once and is shown as
            // "60s", then 59 follows, and the 0 arrives about sixty seconds later and restores the
            // button.
            if (msg.what == 0) {
                binding.tvCode.setEnabled(true);
                binding.tvCode.setText("验证码");
                binding.tvCode.setTextColor(ContextCompat.getColor(context, R.color.blue_text_00));
                binding.tvCode.setBackgroundResource(R.drawable.btn_blue_stroke_4);
                timer.cancel();
                seconds = 60;
            } else {
                binding.tvCode.setText(msg.what + "s");
                binding.tvCode.setTextColor(ContextCompat.getColor(context, R.color.col_999));
                binding.tvCode.setBackgroundResource(R.drawable.bg_99_border);
            }
        }
    };

    public LegalAuthorizationDialog(Context context, String isNeedCode, String legalName, String legalIdNumber, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.isNeedCode = isNeedCode;
        this.listener = listener;
        // binding is read here, so it must already be inflated by the time super(context) returns.
        if ("01".equals(isNeedCode)) {
            binding.llVerifyCode.setVisibility(View.VISIBLE);
            binding.vVerifyCode.setVisibility(View.VISIBLE);
        }
        binding.tvLegalName.setText(legalName);
        binding.tvLegalIdNumber.setText(legalIdNumber);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initDialog() {
        binding.ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        binding.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = binding.etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showLongToast(context, "请输入法定代表人手机号");
                    return;
                }
                if (listener != null) {
                    // The countdown does not start here. It starts only when the caller reports
                    // success through getVerifyCodeSuccess.
                    listener.getVerifyCode(binding.etPhoneNumber.getText().toString().trim());
                }
            }
        });
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = binding.etPhoneNumber.getText().toString().trim();
                String verifyCode = binding.etVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showLongToast(context, "请输入法定代表人手机号");
                    return;
                }
                if ("01".equals(isNeedCode) && TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showLongToast(context, "请输入验证码");
                    return;
                }
                if (listener != null) {
                    // verifyCode is passed even when no code is required, and in that case it may
                    // be empty.
                    listener.submitInfo(phoneNum, verifyCode);
                }
            }
        });
    }

    // 关闭时停止倒计时
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected View getDialogView() {
        binding = OrgDialogLegalAuthorizationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void getVerifyCodeSuccess() {
        binding.tvCode.setEnabled(false);
        // Cancelling the running timer first stops two timers from ticking against the same
        // seconds counter when a code is requested again.
        if (timer != null) {
            timer.cancel();
        }
        seconds = 60;
        timer = new Timer();
        // counts down once per second; the handler resets the button at 0
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(seconds--);
            }
        }, 0, 1000);
    }
}
