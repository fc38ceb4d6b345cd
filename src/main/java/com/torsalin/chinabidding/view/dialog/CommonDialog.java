/*
 * Builds a non-cancelable AlertDialog around an inflated layout holding a title, a message and up
 * to two text buttons. The constructors only store the text and inflate the view. show() fills the
 * view, hides the title when it is empty, and hides each button and the divider when that button's
 * text is empty; it then creates and shows a fresh AlertDialog. Each button click dismisses the
 * current dialog, clears the dialog field and then calls its listener. The theme must be set
 * before show(), while listeners are read at click time.
 */
package com.torsalin.chinabidding.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.torsalin.chinabidding.R;

public class CommonDialog {

    public interface OnClickListener {
        public void onClick();
    }

    private Dialog dialog;
    private int themeResId;
    private Context context;
    private int layoutId;
    private String title;
    private String message;
    private String confirm;
    private String cancel;
    private View dialogView;
    private OnClickListener confirmListener;
    private OnClickListener cancelListener;

    /**
     * Uses the common layout with "取消" as the cancel text, so both buttons show unless confirm is
     * empty.
     */
    public CommonDialog(Context context, String title, String message, String confirm) {
        this(context, R.layout.layout_dialog_common, title, message, confirm, "取消");
    }

    public CommonDialog(Context context, String title, String message, String confirm, String cancel) {
        this(context, R.layout.layout_dialog_common, title, message, confirm, cancel);
    }


    public CommonDialog(Context context, int layoutId, String title, String message, String confirm, String cancel) {
        this.context = context;
        this.layoutId = layoutId;
        this.title = title;
        this.message = message;
        this.confirm = confirm;
        this.cancel = cancel;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent so that show() can attach it to each new AlertDialog.
        // getDialogView lets callers change it before then.
        dialogView = inflater.inflate(layoutId, null, false);
    }

    public View getDialogView() {
        return dialogView;
    }

    /**
     * show() looks up title, content, cancel_text and confirm_text in whatever view is set here,
     * plus divider_line when a button is hidden. A replacement view needs those ids.
     */
    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public int getThemeResId() {
        return themeResId;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public void show() {
        View dividerLine = dialogView.findViewById(R.id.divider_line);
        AppCompatTextView tvTitle = dialogView.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        AppCompatTextView tvContent = dialogView.findViewById(R.id.content);
        tvContent.setText(message);

        // 取消
        AppCompatTextView cancelText = dialogView.findViewById(R.id.cancel_text);
        if (!TextUtils.isEmpty(cancel)) {
            cancelText.setVisibility(View.VISIBLE);
            cancelText.setText(cancel);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                }
            });
        } else {
            // An empty cancel text hides both the button and the divider. The confirm branch below
            // does the same, so a single-button dialog has no divider.
            cancelText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }

        // 确定
        AppCompatTextView confirmText = dialogView.findViewById(R.id.confirm_text);
        if (!TextUtils.isEmpty(confirm)) {
            confirmText.setVisibility(View.VISIBLE);
            confirmText.setText(confirm);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                }
            });
        } else {
            confirmText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }


        AlertDialog.Builder builder;
        // A themeResId of 0, the field's default value, falls back to the builder that takes only
        // the context.
        if (themeResId > 0) {
            builder = new AlertDialog.Builder(context, themeResId);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        // The same dialogView is reused across show() calls, and a View can have only one parent,
        // so it is detached from its previous dialog first.
        if (dialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        builder.setView(dialogView);
        // Each call builds a new AlertDialog from the same dialogView; calling show() again while
        // an earlier dialog is still open moves that view out of the earlier dialog.
        dialog = builder.create();

        dialog.show();
        // The cancelable flags are set after show(). A back press or an outside tap does not close
        // the dialog; its buttons or a dismiss from code do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Returns false before the first show() and after any button click, because the click handlers
     * set dialog to null.
     */
    public boolean dialogIsShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Looks the view up on each call. Its text and click listener are set only during show().
     */
    public AppCompatTextView getCancelView() {
        return dialogView.findViewById(R.id.cancel_text);
    }

}
