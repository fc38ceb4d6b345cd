package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonDialogAlertBinding;
import com.torsalin.chinabidding.common.databinding.CommonDialogItemBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;

import java.util.List;

/**
 * Alert dialog with optional title, message, two buttons and a numbered step list built from
 * ItemBean entries.
 */
public class GXAlertDialog extends BaseDialog implements View.OnClickListener {

    private GXAlertParams params;

    CommonDialogAlertBinding dialogAlertBinding;

    private GXAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected View getDialogView() {
        dialogAlertBinding = CommonDialogAlertBinding.inflate(getLayoutInflater());
        return dialogAlertBinding.getRoot();
    }

    @Override
    protected void initDialog() {
        dialogAlertBinding.tvSure.setOnClickListener(this);
        dialogAlertBinding.tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dismissal happens before the listener runs, so a listener can safely show a new dialog.
        dismiss();
        if (v.getId() == R.id.tv_sure) {
            if (params.mPositiveButtonListener != null)
                params.mPositiveButtonListener.onClick(this, v.getId());
        } else if (v.getId() == R.id.tv_cancel){
            if (params.mNegativeButtonListener != null)
                params.mNegativeButtonListener.onClick(this, v.getId());
        }
    }

    private void setUp(GXAlertParams params) {
        this.params = params;
        dialogAlertBinding.tvTitle.setText(params.mTitle);
        dialogAlertBinding.tvContent.setGravity(params.mMessageGravity);
        dialogAlertBinding.tvContent.setText(params.mMessage);
        dialogAlertBinding.tvContent.setTextColor(params.mMessageTextColor);
        dialogAlertBinding.tvSure.setText(params.mPositiveButtonText);
        dialogAlertBinding.tvCancel.setText(params.mNegativeButtonText);
        dialogAlertBinding.tvTitle.setVisibility(TextUtils.isEmpty(params.mTitle) ? View.GONE : View.VISIBLE);
        dialogAlertBinding.tvContent.setVisibility(TextUtils.isEmpty(params.mMessage) ? View.GONE : View.VISIBLE);
        dialogAlertBinding.tvSure.setVisibility(TextUtils.isEmpty(params.mPositiveButtonText) ? View.GONE : View.VISIBLE);
        dialogAlertBinding.tvCancel.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        dialogAlertBinding.viewLine.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        dialogAlertBinding.tvSure.setTextColor(params.mPositiveButtonColor);
        dialogAlertBinding.tvCancel.setTextColor(params.mNegativeButtonColor);

        // Clears earlier rows so that running setUp again does not duplicate the list.
        dialogAlertBinding.llList.removeAllViews();
        if (params.items != null) {
            for (int i = 0; i < params.items.size(); i++) {
                final ItemBean item = params.items.get(i);
                // Passing the root with attachToRoot false keeps the item's layout params while
                // the row is added to llList below.
                final CommonDialogItemBinding itemBinding = CommonDialogItemBinding.inflate(getLayoutInflater(), dialogAlertBinding.getRoot(), false);
                // The first row hides its upper connector and the last row its lower one; a single
                // item hides both.
                if (i == 0) itemBinding.vTopLine.setVisibility(View.INVISIBLE);
                if (i == params.items.size() - 1) itemBinding.vBottomLine.setVisibility(View.INVISIBLE);
                if (item.isComplete) {
                    itemBinding.tvIcon.setBackgroundResource(R.drawable.svg_icon_license_auth_complete);
                    itemBinding.tvItemTitle.setTextColor(Color.parseColor("#4198F5"));

                    itemBinding.vTopLine.setBackgroundColor(Color.parseColor("#4198F5"));
                    itemBinding.vBottomLine.setBackgroundColor(Color.parseColor("#4198F5"));
                    // Completed steps show only the icon; pending steps show their 1-based
                    // position, e.g. the third item shows "3".
                    itemBinding.tvIcon.setText(null);
                } else {
                    itemBinding.tvIcon.setBackgroundResource(R.drawable.svg_icon_license_auth_un_complete);
                    itemBinding.tvItemTitle.setTextColor(Color.parseColor("#999999"));

                    itemBinding.vTopLine.setBackgroundColor(Color.parseColor("#C5D8E9"));
                    itemBinding.vBottomLine.setBackgroundColor(Color.parseColor("#C5D8E9"));

                    itemBinding.tvIcon.setText((i + 1) +"");
                }
                itemBinding.tvItemTitle.setText(item.content);

                dialogAlertBinding.llList.addView(itemBinding.getRoot());
            }
        }

        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    private static class GXAlertParams {
        Context mContext;

        public CharSequence mTitle;
        public CharSequence mMessage;
        /**
         * By default the message is centered both horizontally and vertically.
         */
        public int mMessageGravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;

        /**
         * Stores a resolved color value rather than a resource id; the constructor defaults it to
         * col_333.
         */
        public int mMessageTextColor;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        /**
         * Stays 0, which is fully transparent, unless one of the setPositiveButton methods sets
         * it.
         */
        public int mPositiveButtonColor;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * Stays 0, which is fully transparent, unless one of the setNegativeButton methods sets
         * it; the color overloads resolve a resource id.
         */
        public int mNegativeButtonColor;
        public boolean mCancelable = false;
        public List<ItemBean> items;

        public GXAlertParams(Context context) {
            mContext = context;
            mMessageTextColor = ContextCompat.getColor(context, R.color.col_333);
        }
    }

    public static class ItemBean {
        public String content;
        public boolean isComplete;
    }

    public static class Builder {
        private final GXAlertParams alertParams;

        /**
         * Constructor using a context for this builder and the {@link Dialog} it creates.
         *
         * @param context the context
         */
        public Builder(Context context) {
            alertParams = new GXAlertParams(context);
        }

        public Context getContext() {
            return alertParams.mContext;
        }

        /**
         * Set the title using the given resource id.
         *
         * @param titleId the title's text resource id
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(int titleId) {
            alertParams.mTitle = alertParams.mContext.getText(titleId);
            return this;
        }

        /**
         * Set the title displayed in the {@link Dialog}.
         *
         * @param title the title
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setTitle(CharSequence title) {
            alertParams.mTitle = title;
            return this;
        }

        /**
         * Set the message to display using the given resource id.
         *
         * @param messageId the message's text resource id
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(int messageId) {
            alertParams.mMessage = alertParams.mContext.getText(messageId);
            return this;
        }

        /**
         * 内容显示代电，默认是 Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL
         * @param gravity
         * @return
         */
        public Builder setMessageGravity(int gravity) {
            alertParams.mMessageGravity = gravity;
            return this;
        }

        /**
         * Set the message to display.
         *
         * @param message the message to be displayed
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(CharSequence message) {
            alertParams.mMessage = message;
            return this;
        }

        /**
         * 设置Message文字颜色
         * @param resId
         * @return
         */
        public Builder setMessageTextColor(int resId){
            // Takes a color resource id and resolves it right away, unlike the color argument of
            // setPositiveButton.
            alertParams.mMessageTextColor = ContextCompat.getColor(alertParams.mContext, resId);
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener, ContextCompat.getColor(alertParams.mContext,R.color.zzColorPrimary));
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener, ContextCompat.getColor(alertParams.mContext,R.color.zzColorPrimary));
            return this;
        }

        /**
         * 注意：color 为颜色值，不是资源 id
         * @param text
         * @param listener
         * @param color
         * @return
         */
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener, int color) {
            alertParams.mPositiveButtonText = text;
            alertParams.mPositiveButtonListener = listener;
            alertParams.mPositiveButtonColor = color;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener, int color) {
            alertParams.mPositiveButtonText = alertParams.mContext.getText(textId);
            alertParams.mPositiveButtonListener = listener;
            alertParams.mPositiveButtonColor = color;
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            // Passes a resource id, which the three-argument overload then resolves.
            setNegativeButton(textId, listener, R.color.col_333);
            return this;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param text     The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener, R.color.col_333);
            return this;
        }

        /**
         * Here color is a resource id, unlike setPositiveButton, where it is a resolved color
         * value.
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener,int color) {
            alertParams.mNegativeButtonText = alertParams.mContext.getText(textId);
            alertParams.mNegativeButtonListener = listener;
            alertParams.mNegativeButtonColor = ContextCompat.getColor(alertParams.mContext,color);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener,int color) {
            alertParams.mNegativeButtonText = text;
            alertParams.mNegativeButtonListener = listener;
            alertParams.mNegativeButtonColor = ContextCompat.getColor(alertParams.mContext,color);
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.  Default is false.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setCancelable(boolean cancelable) {
            alertParams.mCancelable = cancelable;
            return this;
        }

        /**
         * The list is kept by reference and read only in setUp, so later changes are not shown
         * once create has run.
         */
        public Builder setItems(List<ItemBean> items) {
            alertParams.items = items;
            return this;
        }

        /**
         * Creates an {@link GXAlertDialog} with the arguments supplied to this builder. It does not
         * {@link Dialog#show()} the dialog. This allows the user to do any extra processing
         * before displaying the dialog. Use {@link #show()} if you don't have any other
         * processing to do and want this to be created and displayed.
         *
         * @return
         */
        public GXAlertDialog create() {
            final GXAlertDialog dialog = new GXAlertDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * Creates an {@link GXAlertDialog} with the arguments supplied to this builder and
         * {@link Dialog#show()}'s the dialog.
         *
         * @return
         */
        public GXAlertDialog show() {
            final GXAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
