package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogGxHintBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.dialog.base.DialogStyle;

/**
 * Two-button hint dialog with an optional title, message and style-driven colours. Build it
 * through Builder.
 */
public class GXHintDialog extends BaseDialog implements View.OnClickListener {
    GXHintParams params;
    CommonDialogGxHintBinding dialogGxHintBinding;

    private GXHintDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        dialogGxHintBinding.tvSure.setOnClickListener(this);
        dialogGxHintBinding.tvCancel.setOnClickListener(this);
    }

    @Override
    protected View getDialogView() {
        dialogGxHintBinding = CommonDialogGxHintBinding.inflate(getLayoutInflater());
        return dialogGxHintBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses the dialog first and only then notifies the matching listener.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_sure) {
            if (null != params.mPositiveButtonListener) {
                params.mPositiveButtonListener.onClick(this, v.getId());
            }
        } else if (id == R.id.tv_cancel) {
            if (null != params.mNegativeButtonListener) {
                params.mNegativeButtonListener.onClick(this, v.getId());
            }
        }
    }

    /**
     * Applies the builder's values. Any empty text hides its view, so leaving out a button text
     * removes that button.
     */
    private void setUp(GXHintParams params) {
        this.params = params;
        dialogGxHintBinding.tvTitle.setText(params.mTitle);
        dialogGxHintBinding.tvContent.setText(params.mMessage);
        dialogGxHintBinding.tvSure.setText(params.mPositiveButtonText);
        dialogGxHintBinding.tvCancel.setText(params.mNegativeButtonText);
        dialogGxHintBinding.tvTitle.setVisibility(TextUtils.isEmpty(params.mTitle) ? View.GONE : View.VISIBLE);
        dialogGxHintBinding.tvContent.setVisibility(TextUtils.isEmpty(params.mMessage) ? View.GONE : View.VISIBLE);
        dialogGxHintBinding.tvSure.setVisibility(TextUtils.isEmpty(params.mPositiveButtonText) ? View.GONE : View.VISIBLE);
        dialogGxHintBinding.tvCancel.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        // The divider follows the cancel button, so it disappears whenever there is no negative
        // text.
        dialogGxHintBinding.viewLine.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        dialogGxHintBinding.bgDialogTop.setImageResource(getDialogBackgroundWithStyle(this.params.mDialogStyle));
        // Colours resolve by style. Any style other than RED uses the primary colour and the blue
        // header.
        dialogGxHintBinding.tvSure.setTextColor(ContextCompat.getColor(this.params.mContext, getPositiveTextColorWithStyle(this.params.mDialogStyle)));
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    private int getPositiveTextColorWithStyle(DialogStyle dialogStyle) {
        switch (dialogStyle) {
            case RED:
                return R.color.red;
            case BLUE:
                return R.color.zzColorPrimary;
            default:
                return R.color.zzColorPrimary;
        }
    }

    private int getDialogBackgroundWithStyle(DialogStyle style) {
        switch (style) {
            case RED:
                return R.mipmap.bg_dialog_top_red;
            case BLUE:
                return R.mipmap.bg_dialog_top_blue;
            default:
                return R.mipmap.bg_dialog_top_blue;
        }
    }


    /**
     * Holds the values the Builder collects. The dialog keeps a reference to this object rather
     * than a copy.
     */
    private static class GXHintParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * Defaults to not cancelable, which applies to both the back key and touches outside the
         * dialog.
         */
        public boolean mCancelable = false;
        public DialogStyle mDialogStyle = DialogStyle.BLUE;

        Context mContext;

        public GXHintParams(Context context) {
            mContext = context;
        }
    }

    public static class Builder {

        private final GXHintParams alertParams;

        public Builder(Context context) {
            alertParams = new GXHintParams(context);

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
            alertParams.mTitle = alertParams.mContext.getText(titleId);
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
         * Set the message to display using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(@StringRes int messageId) {
            alertParams.mMessage = alertParams.mContext.getText(messageId);
            return this;
        }

        /**
         * Set the message to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(CharSequence message) {
            alertParams.mMessage = message;
            return this;
        }


        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
            alertParams.mPositiveButtonText = alertParams.mContext.getText(textId);
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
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
        public Builder setNegativeButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {

            alertParams.mNegativeButtonText = alertParams.mContext.getText(textId);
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
        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {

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
         * Set the Dialog Style to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setDialogStyle(DialogStyle dialogStyle) {
            alertParams.mDialogStyle = dialogStyle;
            return this;
        }

        /**
         * Creates a {@link GXHintDialog} with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link #show()} may be called instead to both
         * create and display the dialog.
         */
        public GXHintDialog create() {
            GXHintDialog dialog = new GXHintDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * Creates a {@link GXHintDialog} with the arguments supplied to this
         * builder and It will be pop dialog at once .
         */
        public GXHintDialog show() {
            GXHintDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
