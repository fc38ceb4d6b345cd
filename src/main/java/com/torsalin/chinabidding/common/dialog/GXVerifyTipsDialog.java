/*
 * A non-cancelable two-button prompt that reports the choice to an OnClickListener, true for
 * confirm and false for cancel, and dismisses after either button.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.view.View;

import com.torsalin.chinabidding.common.databinding.CommonDialogVerifyTipsBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;

public class GXVerifyTipsDialog extends BaseDialog {

    CommonDialogVerifyTipsBinding binding;

    private OnClickListener mListener;

    public GXVerifyTipsDialog(Context context, OnClickListener listener) {
        super(context);
        // binding is read right after super(context), so it must already be inflated through
        // getDialogView by then.
        binding.tvContent.setText("完成实名认证\n" +
                "立即解锁新功能");
        mListener = listener;
        // Back-press cannot dismiss it, so only the two buttons close it.
        setCancelable(false);
    }

    @Override
    protected void initDialog() {
        binding.btnConfirm.setOnClickListener(v -> {
            // A null listener just means the buttons only dismiss.
            if (mListener != null) mListener.onClick(true);
            dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> {
                    if (mListener != null) mListener.onClick(false);
                    dismiss();
                }
        );
    }

    @Override
    protected View getDialogView() {
        binding = CommonDialogVerifyTipsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public interface OnClickListener {
        void onClick(boolean openOrClose);
    }
}
