/*
 * Abstract PIN dialog whose subclass supplies passwordInput, which receives the entered code once
 * the code view reports it complete. show() opens the dialog only when the stored pincode flag
 * equals "01"; otherwise it shows a prompt offering the certificate-password screen. Closing
 * through the cancel icon, the prompt's cancel, or a dismissal of the shown dialog leads to the
 * dialogDismiss hook.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogPasswordBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.SecurityCodeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class PasswordDialog extends BaseDialog implements View.OnClickListener {

    CommonDialogPasswordBinding binding;


    public PasswordDialog(Context context) {
        super(context);

        ARouter.getInstance().inject(this);
    }

    /**
     * Requests the soft keyboard 200 ms later each time the dialog is set up.
     */
    @Override
    protected void initDialog() {

        // 每次进入页面，都自动弹出软键盘
        binding.editSecurityCode.postDelayed(() -> showSoftInputFromWindow(binding.editSecurityCode.
        getEditText()), 200);

        binding.editSecurityCode.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Waits 100 ms on the computation scheduler, then delivers on the main thread, so
                // passwordInput runs on the UI thread.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ll -> {
                            passwordInput(binding.editSecurityCode.getEditContent());
                        });
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });

        setCanceledOnTouchOutside(false);
        // A dismissal of the shown dialog calls dialogDismiss.
        setOnDismissListener(d -> dialogDismiss());
        binding.imgCancel.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {
        binding = CommonDialogPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public abstract void passwordInput(String password);

    @Override
    public void show() {
        // The flag is read on every show(), so a password set meanwhile takes effect on the next
        // call.
        if ("01".equals(SPUtils.getString(getContext(), "sp_user_pincode"))) {
            super.show();
        } else {
            showTips();
        }
    }

    private void showTips() {
        new GXAlertDialog.Builder(getContext())
                .setTitle("您未设置证书密码")
                .setMessage("未设置证书密码将无法使用证书功能")
                .setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
                    }
                })
                .setNegativeButton("取消", (v, i) -> {
                    // On this path super.show() was skipped, so dialogDismiss is called directly
                    // rather than through the dismiss listener.
                    dismiss();
                    dialogDismiss();
                })
                .show();
    }

    /**
     * 隐藏忘记密码按钮
     */
    public void HintForgetPasswordButtonView() {
        // INVISIBLE keeps the link's space in the layout.
        binding.tvForgetPassword.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cancel) {
            dismiss();
            // dismiss() on the shown dialog also triggers the dismiss listener, so dialogDismiss
            // runs twice on this path and overrides should tolerate repeat calls.
            dialogDismiss();
        } else if (id == R.id.tv_forgetPassword) {
            ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
        }
    }

    /**
     * 每次被清除Dialog就执行此方法
     */
    public void dialogDismiss() {

    }
}
