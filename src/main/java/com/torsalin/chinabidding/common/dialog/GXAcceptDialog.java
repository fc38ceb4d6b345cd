/*
 * Builds a confirm dialog whose positive button can be gated on a check box. Builder setters fill
 * one GXAcceptParams, and create constructs the dialog and passes those params to setUp. setUp
 * writes the texts, visibility, style colours and cancelability onto the inflated views, and it
 * keeps the params for the click handlers set in initDialog. When a hint message is set, pressing
 * the positive button without ticking the box shows the hint as a toast and leaves the dialog
 * open. Otherwise each button calls its listener, if there is one, and then dismisses.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogGxAcceptBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.dialog.base.DialogStyle;

public class GXAcceptDialog extends BaseDialog {

    private GXAcceptParams params;

    /**
     * No initializer, so a binding set while the base constructor runs is not overwritten once
     * super() returns. setUp, called right after construction, relies on it being set.
     */
    CommonDialogGxAcceptBinding acceptBinding;

    public GXAcceptDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Reads params when clicked, so setUp must run before either button is pressed; until then
        // params is null.
        acceptBinding.tvCancel.setOnClickListener(v -> {
            // The listener receives the dialog and the button's view id, not one of the
            // DialogInterface BUTTON constants.
            if (params.mNegativeButtonListener != null)
                params.mNegativeButtonListener.onClick(this, acceptBinding.tvCancel.getId());

            dismiss();
        });

        acceptBinding.tvSure.setOnClickListener(v -> {
            // A null or empty hint turns the check off, so the box only matters when
            // setHintMessage was given text.
            if (!TextUtils.isEmpty(params.mHintMessage) && !acceptBinding.personReg.isChecked()) {
                Toast.makeText(getContext(), params.mHintMessage, Toast.LENGTH_SHORT).show();
                // Returns without dismissing so the user can tick the box and press again; the
                // positive listener is not called.
                return;
            }

            if (params.mPositiveButtonListener != null)
                params.mPositiveButtonListener.onClick(this, acceptBinding.tvSure.getId());

            dismiss();
        });
    }

    @Override
    protected View getDialogView() {
        acceptBinding = CommonDialogGxAcceptBinding.inflate(getLayoutInflater());
        return acceptBinding.getRoot();
    }

    public void setUp(GXAcceptParams params) {
        this.params = params;
        acceptBinding.tvTitle.setText(params.mTitle);
        acceptBinding.tvContent.setText(params.mMessage);
        acceptBinding.tvSure.setText(params.mPositiveButtonText);
        acceptBinding.tvCancel.setText(params.mNegativeButtonText);
        acceptBinding.tvTitle.setVisibility(TextUtils.isEmpty(params.mTitle) ? View.GONE : View.VISIBLE);
        acceptBinding.tvContent.setVisibility(TextUtils.isEmpty(params.mMessage) ? View.GONE : View.VISIBLE);
        acceptBinding.tvSure.setVisibility(TextUtils.isEmpty(params.mPositiveButtonText) ? View.GONE : View.VISIBLE);
        acceptBinding.tvCancel.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        // The divider follows the negative text, so when there is only a positive button no line
        // is drawn.
        acceptBinding.viewLine.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        acceptBinding.bgDialogTop.setImageResource(getDialogBackgroundWithStyle(this.params.mDialogStyle));
        // getPositiveTextColorWithStyle returns a colour resource id, which getColor resolves to
        // the actual colour.
        acceptBinding.tvSure.setTextColor(ContextCompat.getColor(this.params.mContext, getPositiveTextColorWithStyle(this.params.mDialogStyle)));

        acceptBinding.personReg.setText(params.mCheckText);
        acceptBinding.tvAgreement.setText(params.mAgreement);
        acceptBinding.tvAgreement.setOnClickListener(params.mAgreementListener);

        // One flag controls both back-press and outside-touch dismissal; it stays false unless the
        // builder sets it.
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    /**
     * RED picks the red colour; BLUE and any other style fall back to the primary colour.
     */
    private int getPositiveTextColorWithStyle(DialogStyle style) {
        switch (style) {
            case RED:
                return R.color.red;
            case BLUE:
                return R.color.zzColorPrimary;
            default:
                return R.color.zzColorPrimary;
        }
    }

    /**
     * Same mapping as the text colour: RED gets the red header image and every other style gets
     * the blue one.
     */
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
     * A mutable object shared between the Builder and the dialog. Because the dialog keeps this
     * same instance, calling a builder setter after create changes what the click handlers read,
     * such as listeners and the hint, but not the texts already written to the views.
     */
    private static class GXAcceptParams {

        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mHintMessage;
        public CharSequence mCheckText = "我已知悉";
        public boolean mCancelable = false;
        /**
         * BLUE by default, which gives the blue header and primary-coloured positive text.
         */
        public DialogStyle mDialogStyle = DialogStyle.BLUE;

        public CharSequence mAgreement;

        public View.OnClickListener mAgreementListener;

        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;

        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        /**
         * Used for resource lookups in the builder and for resolving the positive text colour in
         * setUp.
         */
        public Context mContext;

        public GXAcceptParams(Context context) {
            mContext = context;
        }
    }

    public static class Builder {
        public final GXAcceptDialog.GXAcceptParams alertParams;

        public Builder(Context context) {
            alertParams = new GXAcceptDialog.GXAcceptParams(context);
        }

        public Context getContext() {
            return alertParams.mContext;
        }

        public Builder setTitle(int titleId) {
            alertParams.mTitle = alertParams.mContext.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            alertParams.mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            alertParams.mMessage = alertParams.mContext.getText(messageId);

            final String text = alertParams.mContext.getText(messageId).toString();
            // The resource text goes through toString, so any styling in it is dropped and only
            // HTML tags in the string render; for example, <b>x</b> shows x in bold.
            alertParams.mMessage = Html.fromHtml(text);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            // message must not be null because toString is called on it. Only the message is
            // HTML-parsed; the title, hint and check texts are not.
            alertParams.mMessage = Html.fromHtml(message.toString());
            return this;
        }

        public Builder setHintMessage(int messageId) {
            alertParams.mHintMessage = alertParams.mContext.getText(messageId);
            return this;
        }

        public Builder setHintMessage(CharSequence message) {
            alertParams.mHintMessage = message;
            return this;
        }

        public Builder setCheckText(int messageId) {
            alertParams.mCheckText = alertParams.mContext.getText(messageId);
            return this;
        }

        public Builder setCheckText(CharSequence message) {
            alertParams.mCheckText = message;
            return this;
        }

        public Builder setDialogStyle(DialogStyle dialogStyle){
            alertParams.mDialogStyle = dialogStyle;
            return this;
        }

        /**
         * The listener is attached to the agreement text view in setUp; the check box itself gets
         * no listener.
         */
        public Builder setAgreement(CharSequence agreement, View.OnClickListener listener) {
            alertParams.mAgreement = agreement;
            alertParams.mAgreementListener = listener;
            return this;
        }

        public Builder setAgreement(int agreementId, View.OnClickListener listener) {
            return setAgreement(alertParams.mContext.getText(agreementId), listener);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            alertParams.mPositiveButtonText = alertParams.mContext.getText(textId);
            alertParams.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonListener = listener;
            return this;
        }



        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            alertParams.mNegativeButtonText = alertParams.mContext.getText(textId);
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            alertParams.mNegativeButtonText = text;
            alertParams.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            alertParams.mCancelable = cancelable;
            return this;
        }

        /**
         * 创建弹框
         * @return
         */
        public GXAcceptDialog create() {
            final GXAcceptDialog dialog = new GXAcceptDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * 直接显示
         * @return
         */
        public GXAcceptDialog show() {
            final GXAcceptDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
