/*
 * A dialog that collects a name and an ID card number and checks that neither is empty before it
 * hands control to the caller's commitClickListener. That listener can still read the entered
 * values through getName and getIDCard, because dismiss runs only after the listener returns.
 */
package com.torsalin.chinabidding.organization.mvp.view.dialog;

import android.content.Context;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.util.ToastUtil;
import com.torsalin.chinabidding.organization.databinding.OrgDialogCorporateVerificationBinding;

import java.util.List;

public class CorporateVerificationDialog extends BaseDialog {

    OrgDialogCorporateVerificationBinding mViewBinding;
    /**
     * Called only when both fields are non-empty. If it is null, the confirm button still
     * validates, but it calls nothing and leaves the dialog open.
     */
    public View.OnClickListener commitClickListener;

    public CorporateVerificationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        mViewBinding.btnConfirm.setOnClickListener(view -> {
            if (mViewBinding.etName.getText().length() == 0) {
                ToastUtil.showToast(getContext(),"请输入姓名");
                return;
            }
            if (mViewBinding.etIDCard.getText().length() == 0) {
                ToastUtil.showToast(getContext(),"请输入身份证号");
                return;
            }
            if (commitClickListener != null) {
                commitClickListener.onClick(view);
                dismiss();
            }
        });
    }

    @Override
    protected View getDialogView() {
        // initDialog, getName and getIDCard all read mViewBinding, so they depend on this
        // inflation having happened first.
        mViewBinding = OrgDialogCorporateVerificationBinding.inflate(getLayoutInflater());
        return mViewBinding.getRoot();
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    public String getName(){
        return mViewBinding.etName.getText().toString();
    }

    public String getIDCard(){
        return mViewBinding.etIDCard.getText().toString();
    }

}
