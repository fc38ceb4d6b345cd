/*
 * Collects a certificate password through a SecurityCodeView and hands the finished code to the
 * subclass's passwordInput. show checks a stored flag first, and only "01" lets the dialog appear.
 * Otherwise an alert offers the certificate password screen, and cancelling that alert calls
 * dialogDismiss even though this dialog never showed. The dismiss listener calls the same hook, so
 * subclasses clean up in one place for a closed dialog or a refused alert.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.SecurityCodeView;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 证书密码输入框。Callers receive the entered code through passwordInput; the views are bound by
 * PasswordDialog_ViewBinding from BaseDialog.
 */
public abstract class PasswordDialog extends BaseDialog {

    /**
     * Used straight after super(...), so they must already be bound by the BaseDialog constructor.
     */
    SecurityCodeView editPassWord;
    TextView tv_forgetPassword;

    public PasswordDialog(Context context) {
        super(context, R.layout.dialog_password);
        // 每次弹出，都自动弹出软键盘
        editPassWord.postDelayed(() -> showSoftInputFromWindow(editPassWord.getEditText()), 200);
        editPassWord.setInputCompleteListener(new com.torsalin.chinabidding.common.widget.SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Waits 100 ms on the computation scheduler and delivers on the main thread.
                // passwordInput therefore runs on the UI thread and reads the field's content as
                // it is when the timer fires.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ll -> passwordInput(editPassWord.getEditContent()));
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
        // Touches outside do not close it. The cancel image does.
        setCanceledOnTouchOutside(false);
        // Every dismissal, whatever its cause, reaches dialogDismiss.
        setOnDismissListener(d -> dialogDismiss());
    }

    /**
     * Receives the full entered code on the main thread.
     */
    public abstract void passwordInput(String password);

    @Override
    public void show() {
        // 未设置证书密码时提示先设置
        if ("01".equals(SPUtils.getString(getContext(), "sp_user_pincode"))) {
            super.show();
        } else {
            // Shown instead of this dialog. The positive button only navigates and leaves
            // dialogDismiss uncalled, while the negative one calls it.
            new GXAlertDialog.Builder(getContext())
                    .setTitle("您未设置证书密码")
                    .setMessage("未设置证书密码将无法使用证书功能")
                    .setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
                        }
                    })
                    .setNegativeButton("取消", (v, i) -> dialogDismiss())
                    .show();
        }
    }

    /**
     * Click handler for the bound views. Other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.tv_forgetPassword:
                // Same route as the alert's positive button, and the dialog stays open behind it.
                ARouter.getInstance().build("/cert/CertPasswordActivity").navigation();
                break;
        }
    }

    /**
     * 每次被清除Dialog就执行此方法
     */
    public void dialogDismiss() {

    }
}
