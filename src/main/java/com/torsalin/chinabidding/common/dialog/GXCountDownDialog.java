package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.DialogGxCountdownBinding;
import com.torsalin.chinabidding.common.dialog.base.BaseDialog;
import com.torsalin.chinabidding.common.dialog.base.DialogStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose confirm button stays disabled for a countdown after it is shown; the cancel button
 * works at once. Build it through Builder, which calls setUp after the base class has created the
 * binding.
 */
public class GXCountDownDialog extends BaseDialog {
    private static final int COUNT_DOWN_TIME = 5;

    private GXCountDownParams params;
    private DialogGxCountdownBinding binding;
    private int mCurrentCount;

    private GXCountDownDialog(Context context) {
        super(context);
    }

    /**
     * Runs once per second while the dialog is showing. Each tick lowers the count by one and
     * either reposts itself or enables the confirm button. With the default duration of 5, the
     * button reads "(5)" on show, then "(4)" down to "(1)", and is enabled after five ticks, about
     * five seconds.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the dialog is gone, so a tick that fires after dismiss does not
            // touch the views.
            if (!isShowing()) {
                return;
            }
            mCurrentCount--;
            // Uses "<= 0" rather than "== 0", so a duration of 0 or less still ends after the
            // first tick instead of counting down forever.
            if (mCurrentCount <= 0) {
                countDownSuccess();
                return;
            }
            startCountDown();
        }
    };

    /**
     * The Handler is created with no Looper argument, so it binds to the looper of the thread that
     * builds the dialog, and ticks run on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void initDialog() {
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so a listener that shows another dialog
                // does so after this one has closed.
                dismiss();
                if (null != params.mNegativeButtonListener) {
                    params.mNegativeButtonListener.onClick(GXCountDownDialog.this, binding.btnCancel.getId());
                }
            }
        });
    }

    @Override
    protected View getDialogView() {
        binding = DialogGxCountdownBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initWindow(int width, int height) {
        // Ignores the requested height and always passes 90 to the base window setup.
        super.initWindow(width, 90);
    }

    /**
     * Each show restarts the countdown from the full duration and disables the confirm button
     * again. This covers a dialog that is dismissed and then shown again.
     */
    @Override
    public void show() {
        super.show();
        mCurrentCount = params.mDuration;
        // Removes any click listener left from an earlier countdown, so the button cannot be
        // clicked while the count is running.
        binding.btnConfirm.setOnClickListener(null);
        binding.btnConfirm.setBackground(ContextCompat.getDrawable(params.mContext, getPositiveBackgroundWithStyle(params.mDialogStyle, false)));
        startCountDown();
    }

    private void startCountDown() {
        // Sets the label for the current count, then schedules the next tick one second later.
        binding.btnConfirm.setText(params.mPositiveButtonText + " (" + mCurrentCount + ")");
        mHandler.postDelayed(mCountDownRunnable, 1000);
    }

    /**
     * Called once the count reaches zero. Switches to the enabled background, drops the count from
     * the label and attaches the confirm action.
     */
    private void countDownSuccess() {
        binding.btnConfirm.setBackground(ContextCompat.getDrawable(params.mContext, getPositiveBackgroundWithStyle(params.mDialogStyle, true)));
        binding.btnConfirm.setText(params.mPositiveButtonText);
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != params.mPositiveButtonListener) {
                    params.mPositiveButtonListener.onClick(GXCountDownDialog.this, binding.btnConfirm.getId());
                }
            }
        });
    }

    /**
     * Must run after the binding is inflated. create calls it straight after the constructor, so
     * the base class is expected to inflate the binding in the constructor. mMessage must be
     * non-null.
     */
    private void setUp(GXCountDownParams params) {
        this.params = params;
        List<LinearLayout> layouts = new ArrayList<>();
        layouts.add(binding.llItem1);
        layouts.add(binding.llItem2);
        layouts.add(binding.llItem3);
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setVisibility(View.GONE);
        }
        // The message is split on "||" into at most three rows, one row per item layout. A fourth
        // segment would index past the list and throw.
        String messages = params.mMessage.toString();
        String[] split = messages.split("\\|\\|");
        for (int i = 0; i < split.length; i++) {
            LinearLayout linearLayout = layouts.get(i);
            linearLayout.setVisibility(View.VISIBLE);
            // Expects the TextView to be the second child of each row layout.
            TextView textView = (TextView) linearLayout.getChildAt(1);
            StringBuilder messageBuilder = new StringBuilder();
            String s = split[i];
            // A segment starting with "_" loses that first character and is shown underlined, bold
            // and blue, for example "_Notice" shows "Notice".
            if (s.startsWith("_")) {
                messageBuilder.append("<u><b><font color='#4198F5'>");
                messageBuilder.append(s.substring(1));
                messageBuilder.append("</font></b></u>");
            } else if (s.contains("%s")) {
                if (null == params.mTitle) {
                    messageBuilder.append(String.format(s, ""));
                } else {
                    messageBuilder.append(String.format(s, "<u><b><font color='#4198F5'>" + params.mTitle + "</font></b></u>"));
                }
            } else {
                messageBuilder.append(s);
            }
            textView.setText(Html.fromHtml(messageBuilder.toString()));
        }
        binding.btnConfirm.setText(params.mPositiveButtonText);
        binding.btnCancel.setText(params.mNegativeButtonText);
        binding.btnConfirm.setVisibility(TextUtils.isEmpty(params.mPositiveButtonText) ? View.GONE : View.VISIBLE);
        binding.btnCancel.setVisibility(TextUtils.isEmpty(params.mNegativeButtonText) ? View.GONE : View.VISIBLE);
        binding.btnConfirm.setTextColor(params.mPositiveButtonColor);
        binding.tvHint.setVisibility(TextUtils.isEmpty(params.mHintMessage) ? View.GONE : View.VISIBLE);
        binding.tvHint.setText(params.mHintMessage);
        // Starts with the disabled background; show applies it again and then starts the
        // countdown.
        binding.btnConfirm.setBackground(ContextCompat.getDrawable(this.params.mContext, getPositiveBackgroundWithStyle(this.params.mDialogStyle, false)));
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCancelable);
    }

    /**
     * Picks the confirm button background for the style and state. Any style other than RED falls
     * back to the blue drawables.
     */
    private int getPositiveBackgroundWithStyle(DialogStyle style, boolean isCanClick) {
        switch (style) {
            case RED:
                return isCanClick ? R.drawable.btn_red_corner : R.drawable.btn_red_corner_disenble;
            case BLUE:
                return isCanClick ? R.drawable.btn_dialog_blue_corner : R.drawable.btn_service_disenble;
            default:
                return isCanClick ? R.drawable.btn_dialog_blue_corner : R.drawable.btn_service_disenble;
        }
    }

    private int getDialogBackgroundWithStyle(DialogStyle style) {
        switch (style) {
            case RED:
                return R.mipmap.bg_dialog_top_red;
            case BLUE:
                return R.mipmap.bg_dialog_top_blue;
            default:
                return R.mipmap.bg_sms_message_dialog;
        }
    }


    /**
     * Holds the values the Builder collects. The dialog keeps a reference to this object rather
     * than a copy.
     */
    private static class GXCountDownParams {
        public CharSequence mTitle;


        public CharSequence mMessage;
        public CharSequence mHintMessage;

        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public int mPositiveButtonColor;

        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public boolean mCancelable = false;

        /**
         * 默认倒数5秒
         */
        public int mDuration = COUNT_DOWN_TIME;

        public DialogStyle mDialogStyle = DialogStyle.BLUE;


        Context mContext;


        public GXCountDownParams(Context context) {
            mContext = context;
        }

    }

    public static class Builder {

        private final GXCountDownParams alertParams;

        public Builder(Context context) {
            alertParams = new GXCountDownParams(context);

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
         * Set the hint message to display using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setHintMessage(@StringRes int messageId) {
            alertParams.mHintMessage = alertParams.mContext.getText(messageId);
            return this;
        }

        /**
         * Set the hint message to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setHintMessage(CharSequence hintMessage) {
            alertParams.mHintMessage = hintMessage;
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
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(@StringRes int textId,
                                         final DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener, ContextCompat.getColor(alertParams.mContext, R.color.white));
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text,
                                         final DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener, ContextCompat.getColor(alertParams.mContext, R.color.white));
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @param color    The {@link Color} of positive text.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(CharSequence text,
                                         final DialogInterface.OnClickListener listener, int color) {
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
         * @param color    The {@link Color} of positive text.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(@StringRes int textId,
                                         final DialogInterface.OnClickListener listener, int color) {
            alertParams.mPositiveButtonText = alertParams.mContext.getText(textId);
            alertParams.mPositiveButtonListener = listener;
            alertParams.mPositiveButtonColor = color;
            return this;
        }

        /**
         * 设置弹窗显示后确认按钮不可点击的倒计时秒数
         */
        public Builder setDuration(int duration) {
            alertParams.mDuration = duration;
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
        public Builder setNegativeButton(CharSequence text,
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
         * Creates a {@link GXCountDownDialog} with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link #show()} may be called instead to both
         * create and display the dialog.
         */
        public GXCountDownDialog create() {
            GXCountDownDialog dialog = new GXCountDownDialog(alertParams.mContext);
            dialog.setUp(alertParams);
            return dialog;
        }

        /**
         * Creates a {@link GXCountDownDialog} with the arguments supplied to this
         * builder and It will be pop dialog at once .
         */
        public GXCountDownDialog show() {
            GXCountDownDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

}
