/*
 * Manages the fingerprint-verification switch. The switch starts from FingerPrintManager.isOpen.
 * Turning it on first unchecks it, checks device support and asks for the password. The presenter
 * checks the Base64-encoded password together with the stored user id and phone, and
 * VverificationTransactionPassword starts the fingerprint check on success. Only a passed
 * fingerprint check turns verification on and the switch back on. Turning the switch off closes
 * verification at once.
 */
package com.torsalin.chinabidding.view.activity;

import android.widget.Switch;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.PasswordManagerContract;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.presenter.PasswordManagerPresenter;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;

/**
 * 密码管理：指纹验证开关。Turning it on needs the certificate password and then a fingerprint.
 */
public class PasswordManagerActivity extends BaseActivity<PasswordManagerContract.IPresenter> implements PasswordManagerContract.IView {

    Switch switchFinger;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PasswordManagerPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("密码管理");
        switchFinger = findViewById(R.id.switch_finger);
        // The switch starts from the stored state, not from its last on-screen position.
        switchFinger.setChecked(FingerPrintManager.getInstance().isOpen(context));
        switchFinger.setOnClickListener(v -> {
            if (switchFinger.isChecked()) {
                // The switch shows the stored state until the checks pass.
                switchFinger.setChecked(false);
                if (!FingerPrintManager.getInstance().isFingerprintEnable(context)) {
                    showToast("当前设备不支持指纹识别");
                    return;
                }
                showPasswordDialog();
            } else {
                // Turning the switch off needs no password or fingerprint.
                FingerPrintManager.getInstance().closeFingerVerification(context);
            }
        });
    }

    private void showPasswordDialog() {
        new PasswordDialog(this) {
            @Override
            public void passwordInput(String password) {
                showDialog("", false);
                // The password is Base64-encoded before it goes to the presenter, along with the
                // stored user id and phone.
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_id"),
                        SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(password));
                // The password dialog closes as soon as the request is sent; the result comes back
                // in VverificationTransactionPassword.
                dismiss();
            }
        }.show();
    }

    @Override
    public void VverificationTransactionPassword(boolean result, String e) {
        // On a failed check, the message from the presenter is shown and the switch stays off.
        if (!result) {
            showToast(e);
            return;
        }
        // The listener is set before startFingerVerify so that it receives this check's result.
        FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
            @Override
            public void onSuccess() {
                FingerPrintManager.getInstance().openFingerVerification(context);
                switchFinger.setChecked(true);
                showToast("指纹验证开启成功");
            }

            @Override
            public void onClose() {
                // A closed or abandoned fingerprint prompt leaves verification off.
                switchFinger.setChecked(false);
            }
        }).startFingerVerify(context);
    }
}
