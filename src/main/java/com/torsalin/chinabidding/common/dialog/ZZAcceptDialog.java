/*
 * Shows a confirmation dialog with a title, an HTML message, up to two agreement links and a
 * checkbox that can gate the confirm button. A Builder fills a GXAcceptParams holder. create()
 * then builds the dialog, whose base constructor inflates the binding and wires the button
 * listeners, and afterwards calls setUp to copy the params into the views. The listeners read
 * params only when tapped, so setUp must run before any click, which create() ensures. Confirm
 * runs the positive listener and dismisses, unless a hint message is set and the checkbox is
 * unchecked; in that case it shows the hint as a toast and stays open.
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
import com.torsalin.chinabidding.common.databinding.CommonZzDialogAcceptBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.dialog.base.DialogStyle;

public class ZZAcceptDialog extends BaseDialog {
    /**
     * Assigned by getDialogView while the BaseDialog constructor is still running. Because this
     * field has no initializer, Java does not reset it when this class's own field initialization
     * runs afterwards, so adding "= null" here would wipe the binding.
     */
    CommonZzDialogAcceptBinding acceptBinding;

    /**
     * Null until setUp runs; the click handlers read it at tap time.
     */
    private GXAcceptParams params;

    public ZZAcceptDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // Runs from the BaseDialog constructor, before params exist, so these lambdas must only
        // dereference params when tapped. Cancel passes the cancel view's id as the "which"
        // argument to the negative listener, then always dismisses.
        acceptBinding.tvCancel.setOnClickListener(view -> {
            if (params.mNegativeButtonListener != null) {
                params.mNegativeButtonListener.onClick(ZZAcceptDialog.this, acceptBinding.tvCancel.getId());
            }
            dismiss();
        });

        acceptBinding.tvSure.setOnClickListener(view -> {
            // The checkbox is enforced only when a hint message is set; with a null or empty hint,
            // confirm works whether or not personReg is checked. When the check is enforced and
            // the box is unchecked, the return skips both the listener and dismiss.
            if (!TextUtils.isEmpty(params.mHintMessage)) {
                if (!acceptBinding.personReg.isChecked()) {
                    Toast.makeText(getContext(), params.mHintMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (params.mPositiveButtonListener != null) {
                params.mPositiveButtonListener.onClick(ZZAcceptDialog.this, acceptBinding.tvSure.getId());
            }
            dismiss();
        });
    }

    @Override
    protected View getDialogView() {
        // Called from the BaseDialog constructor before initDialog, so the binding exists by the
        // time listeners are attached.
        acceptBinding = CommonZzDialogAcceptBinding.inflate(getLayoutInflater());
        return acceptBinding.getRoot();
    }

    /**
     * Copies the params into the views and keeps them for the click handlers. Any text that is
     * null or empty hides its view with GONE, so it takes no space.
     */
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
        // The divider follows the negative button: with no cancel text, both the cancel view and
        // the line disappear and confirm stands alone.
        acceptBinding.viewLine.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);

        // The colour is resolved with the params' context. mDialogStyle must be non-null, because
        // a switch on a null enum throws NullPointerException.
        acceptBinding.tvSure.setTextColor(ContextCompat.getColor(this.params.mContext, getPositiveTextColorWithStyle(this.params.mDialogStyle)));

        acceptBinding.tvChecked.setText(params.mCheckText);

        acceptBinding.tvAgreement.setText(params.mAgreement);
        // Unlike the other texts, the first agreement is never hidden here; a null text just
        // leaves the view empty with its layout visibility.
        acceptBinding.tvAgreement.setOnClickListener(params.mAgreementListener);


        // The second agreement and its joining view tvHe are made visible only for non-null,
        // non-empty text; otherwise their visibility stays as the layout defines it.
        if (params.mAgreement2 != null) {
            if (!params.mAgreement2.toString().isEmpty()) {
                acceptBinding.tvHe.setVisibility(View.VISIBLE);
                acceptBinding.tvAgreement2.setVisibility(View.VISIBLE);
                acceptBinding.tvAgreement2.setText(params.mAgreement2);
                acceptBinding.tvAgreement2.setOnClickListener(params.mAgreementListener2);
            }
        }

        // One flag drives both back-button cancel and touch-outside cancel, so the builder cannot
        // set them apart.
        setCancelable(params.mCancelable);
        // Tapping the label text toggles the checkbox as if the box itself were tapped.
        acceptBinding.tvChecked.setOnClickListener(view -> acceptBinding.personReg.performClick());
        setCanceledOnTouchOutside(params.mCancelable);
    }

    private int getPositiveTextColorWithStyle(DialogStyle dialogStyle) {
        // RED maps to the red colour; BLUE and any other constant fall through to the primary
        // colour.
        switch (dialogStyle) {
            case RED:
                return R.color.red;

            case BLUE:
            default:
                return R.color.zzColorPrimary;
        }
    }

    private int getDialogBackgroundWithStyle(DialogStyle dialogStyle) {
        switch (dialogStyle) {
            case RED:
                return R.mipmap.bg_dialog_top_red;

            case BLUE:
            default:
                return R.mipmap.bg_dialog_top_blue;
        }
    }

    /**
     * Plain holder filled by the Builder and read by setUp and the click listeners; a null field
     * hides the matching view or skips the matching callback.
     */
    private static class GXAcceptParams {
        public CharSequence mTitle;

        public CharSequence mMessage;

        /**
         * When non-empty, this makes the checkbox mandatory for confirm and is the toast text
         * shown while it is unchecked.
         */
        public CharSequence mHintMessage;

        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;

        public DialogInterface.OnClickListener mPositiveButtonListener;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public CharSequence mAgreement;
        public CharSequence mAgreement2;

        public CharSequence mCheckText = "我已知悉"; //是否记住选项说明

        public View.OnClickListener mAgreementListener;
        public View.OnClickListener mAgreementListener2;

        public boolean mCancelable = false; //点外部不消失，不按返回键不消失
        /**
         * Used for resource lookups in the Builder, for constructing the dialog and for resolving
         * the confirm colour.
         */
        public Context mContext;

        /**
         * BLUE gives the primary colour on the confirm button.
         */
        public DialogStyle mDialogStyle = DialogStyle.BLUE;

        public GXAcceptParams(Context context) {
            mContext = context;
        }
    }

    /**
     * Each setter writes into alertParams and returns this for chaining. The int overloads resolve
     * string resources through the context immediately, so a text is fixed when its setter is
     * called.
     */
    public static class Builder {
        public final GXAcceptParams alertParams;

        public Builder(Context context) {
            alertParams = new GXAcceptParams(context);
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
            alertParams.mMessage = Html.fromHtml(alertParams.mContext.getText(messageId).toString());
            return this;
        }

        /**
         * The text is parsed as HTML, so tags in the string become spans, while spans already on a
         * passed CharSequence are lost through toString; a null message throws.
         */
        public Builder setMessage(CharSequence message) {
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

        public Builder setCheckText(int checkTextId) {
            alertParams.mCheckText = alertParams.mContext.getText(checkTextId);
            return this;
        }

        public Builder setCheckText(CharSequence checkText) {
            alertParams.mCheckText = checkText;
            return this;
        }

        public Builder setDialogStyle(DialogStyle dialogStyle) {
            alertParams.mDialogStyle = dialogStyle;
            return this;
        }

        public Builder setAgreement(CharSequence agreement, View.OnClickListener listener) {
            alertParams.mAgreement = agreement;
            alertParams.mAgreementListener = listener;
            return this;
        }

        public Builder setAgreement2(int textId, View.OnClickListener listener) {
            return setAgreement2(alertParams.mContext.getText(textId), listener);
        }

        public Builder setAgreement2(CharSequence text, View.OnClickListener listener) {
            alertParams.mAgreement2 = text;
            alertParams.mAgreementListener2 = listener;
            return this;
        }

        public Builder setAgreement(int textId, View.OnClickListener listener) {
            return setAgreement(alertParams.mContext.getText(textId), listener);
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
         * Each call creates a new dialog that holds this same params object. Later setter calls
         * therefore change what its click handlers read, though not the texts already set on its
         * views.
         */
        public ZZAcceptDialog create() {
            ZZAcceptDialog dialog = new ZZAcceptDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * Same as create() followed by Dialog.show(), returning the shown dialog.
         */
        public ZZAcceptDialog show() {
            ZZAcceptDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
