package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogInputBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;

/**
 * Dialog with one text field, shown either as a multi-line field with a clear button or as a
 * single-line field, plus sure and cancel buttons.
 */
public class GXInputDialog extends BaseDialog implements View.OnClickListener {
    GXAlertParams mAlertParams;
    CommonDialogInputBinding binding;

    public GXInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        binding.tvSure.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.clean.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {
        binding = CommonDialogInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Exactly one of the two input fields is visible, chosen by mIsSingleLine. The clear button
     * appears only with the multi-line field.
     */
    public void setUp(GXAlertParams params) {
        this.mAlertParams = params;
        binding.title.setText(params.mTitle);
        binding.invitation.setHint(params.mHint);
        binding.invitation.setVisibility(params.mIsSingleLine ? View.GONE : View.VISIBLE);
        binding.clean.setVisibility(params.mIsSingleLine ? View.GONE : View.VISIBLE);
        binding.invitationSingle.setHint(params.mHint);
        binding.invitationSingle.setVisibility(params.mIsSingleLine ? View.VISIBLE : View.GONE);
        binding.tvSure.setText(params.mPositiveButtonText);
        binding.tvCancel.setText(params.mNegativeButtonText);
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sure button does not dismiss the dialog. The listener decides when to close it, for
        // example after checking the input, and an empty input keeps it open with a toast.
        if (id == R.id.tv_sure) {
            String input;
            if (mAlertParams.mIsSingleLine) {
                // Single-line input is used as typed, while multi-line input is trimmed. So spaces
                // alone in the multi-line field count as empty, but the same spaces in the
                // single-line field do not.
                input = binding.invitationSingle.getText().toString();
            } else {
                input = binding.invitation.getText().toString().trim();
            }
            if (input.isEmpty()) {
                Toast.makeText(getContext(), "请输入6位数证书密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (null != mAlertParams.mPositiveButtonListener) {
                mAlertParams.mPositiveButtonListener.onSure(input);
            }
        } else if (id == R.id.tv_cancel) {
            dismiss();
            if (null != mAlertParams.mNegativeButtonListener) {
                mAlertParams.mNegativeButtonListener.onClick(this, v.getId());
            }
        } else if (id == R.id.clean) {
            // Clears only the multi-line field, which is the only one shown together with this
            // button.
            binding.invitation.getText().clear();
        }
    }

    /**
     * Receives the entered text when sure is pressed with non-empty input.
     */
    public interface OnSureClickListener {
        void onSure(String passwordOrSn);
    }

    private static class GXAlertParams {
        public CharSequence mTitle;

        public CharSequence mHint;
        public CharSequence mPositiveButtonText;
        public OnSureClickListener mPositiveButtonListener;

        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public boolean mCancelable = false;
        /**
         * Defaults to the multi-line field.
         */
        public boolean mIsSingleLine = false;

        Context mContext;

        public GXAlertParams(Context context) {
            mContext = context;
        }

    }

    public static class Builder {

        private final GXAlertParams alertParams;

        public Builder(Context context) {
            alertParams = new GXAlertParams(context);

        }

        public Context getContext() {
            return alertParams.mContext;
        }

        /**
         * Set the title using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(@StringRes int titleId) {
            alertParams.mTitle = getContext().getText(titleId);
            return this;
        }

        /**
         * Set the title displayed in the {@link Dialog}.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(CharSequence title) {
            alertParams.mTitle = title;
            return this;
        }

        /**
         * Set the hint to display using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setHint(@StringRes int hintId) {
            alertParams.mHint = getContext().getText(hintId);
            return this;
        }

        /**
         * Set the hint to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setHint(CharSequence hint) {
            alertParams.mHint = hint;
            return this;
        }

        /**
         * Set edittext only support 1 line input
         */
        public Builder setSingleLine(boolean isSingleLine) {
            alertParams.mIsSingleLine = isSingleLine;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link OnSureClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(@StringRes int textId,
                                         final OnSureClickListener listener) {
            alertParams.mPositiveButtonText = getContext().getText(textId);
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link OnSureClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(String text,
                                         final OnSureClickListener listener) {
            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(@StringRes int textId,
                                         final DialogInterface.OnClickListener listener) {
            alertParams.mNegativeButtonText = getContext().getText(textId);
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param text     The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(String text,
                                         final DialogInterface.OnClickListener listener) {
            alertParams.mNegativeButtonText = text;
            alertParams.mNegativeButtonListener = listener;
            return this;
        }


        /**
         * Sets whether the dialog is cancelable or not. Default is false.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelable(boolean cancelable) {
            alertParams.mCancelable = cancelable;
            return this;
        }


        /**
         * Creates a {@link GXInputDialog} with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link #show()} may be called instead to both
         * create and display the dialog.
         */
        public GXInputDialog create() {
            GXInputDialog dialog = new GXInputDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * Creates a {@link GXInputDialog} with the arguments supplied to this
         * builder and It will be pop dialog at once .
         */
        public GXInputDialog show() {
            GXInputDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
