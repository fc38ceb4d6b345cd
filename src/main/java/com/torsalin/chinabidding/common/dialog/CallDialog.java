/*
 * Shows a phone number in a dialog that back presses do not close; the confirm button opens the
 * system dialer with that number filled in, and the cancel button runs an optional callback. The
 * base class gets the view through getDialogView and the click wiring through initDialog. Both
 * constructors read the binding only after super(context) returns.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torsalin.chinabidding.common.databinding.CommonDialogCallBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;

public class CallDialog extends BaseDialog {

    private String mPhone;

    /**
     * Has no initializer because Java runs field initializers after super() returns, so one here
     * would wipe a binding set while the base constructor runs.
     */
    CommonDialogCallBinding binding;

    private OnCancelClickListener mListener;

    public CallDialog(Context context, String phone) {
        super(context);
        mPhone = phone;
        binding.tvTitle.setText(mPhone);
        binding.tvCancel.setText("取消");

        setCancelable(false);
    }

    public CallDialog(Context context, String phone, OnCancelClickListener listener) {
        super(context);
        mPhone = phone;
        binding.tvTitle.setText(mPhone);
        mListener = listener;

        setCancelable(false);
    }

    @Override
    protected void initDialog() {
        binding.tvSure.setOnClickListener(v -> {
            // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            dismiss();
        });

        binding.tvCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }

            dismiss();
        });
    }

    @Override
    protected View getDialogView() {
        binding = CommonDialogCallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public interface OnCancelClickListener { // 回调接口
        void onClick();
    }
}
