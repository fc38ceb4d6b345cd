/*
 * A title/content dialog with left and right text buttons, sized to 80% of the display width. The
 * one-argument constructor goes through the layout constructor, which sizes the window, and then
 * binds the dialog_hint views. Callers then fill in text through the setters or the initDialog
 * overloads. A click dismisses the dialog and then calls empty hook methods that subclasses or
 * anonymous classes override to react.
 */
package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.dialog.BaseDialog;
import com.torsalin.chinabidding.common.util.StringUtil;

public class HintDialog extends BaseDialog implements View.OnClickListener {
    TextView tvTitle, tvContent;
    View view_line;
    MediumBoldTextView tvCancel, tvSure;

    public HintDialog(Context context) {
        // Only this constructor binds the view fields. The layoutId constructor on its own leaves
        // them null, so the text setters rely on this path.
        this(context, R.layout.dialog_hint);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        view_line = findViewById(R.id.view_line);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    public HintDialog(Context context, boolean isCancelable) {
        this(context);
        setDialogCancelable(isCancelable);
    }

    public HintDialog(Context context, int layoutId) {
        super(context, layoutId);
        initWindow();
    }


    protected void initWindow() {
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point point = new Point();
        d.getSize(point);
        // Integer division runs first. A 1080-pixel-wide display gives 1080 / 10 * 8 = 864, and a
        // width of 1085 also gives 864 because the remainder is dropped.
        lp.width = point.x / 10 * 8;
        dialogWindow.setAttributes(lp);
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * 设置弹框背景之外区域是否可点击
     *
     * @param isCancelable false的话不可关闭弹框，true则相反
     */
    public void setDialogCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
    }

    public void setContent(String content) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
    }

    public void setContent(int content) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
    }


    /**
     * Hides the left button and the separator line, leaving only the right button.
     */
    public void hintLeftView() {
        view_line.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
    }

    public void setBottomButton(String cancel, String sure) {
        tvSure.setText(sure);
        tvCancel.setText(cancel);
    }

    public void initDialog(String title, String content) {
        tvTitle.setText(title);
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
    }

    public void initDialog(String title, String content, String sure) {
        tvTitle.setText(title);
        // Empty content hides the content view instead of showing a blank line. The two-argument
        // initDialog always shows it.
        if (StringUtil.isEmpty(content)) tvContent.setVisibility(View.GONE);
        else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        tvSure.setText(sure);
    }

    public void setCustomDialog(int title, int cancel, int sure) {
        tvTitle.setText(title);
        tvCancel.setText(cancel);
        tvSure.setText(sure);
    }

    /**
     * 可设置标题，左右按钮的不同显示
     *
     * @param title  标题
     * @param cancel 左按钮显示
     * @param sure   右按钮显示
     */
    public void setCustomDialog(String title, String cancel, String sure) {
        tvTitle.setText(title);
        setBottomButton(cancel, sure);
    }

    /**
     * Shows the content unconditionally through the two-argument initDialog, then sets both button
     * texts.
     */
    public void initDialog(String title, String content, String cancel, String sure) {
        initDialog(title, content);
        setBottomButton(cancel, sure);
    }

    public void setRightButton(String sure) {
        tvSure.setText(sure);
    }

    public void setRightColor(int color) {
        // color is a color resource id resolved through the context's resources, not an ARGB
        // value.
        tvSure.setTextColor(getContext().getResources().getColor(color));
    }

    public void setLeftButton(String cancel) {
        tvCancel.setText(cancel);
    }

    @Override
    public void onClick(View view) {
        // Dismisses first and then calls onViewClick with the view id. It then runs the pair of
        // hooks for that button: onCancel then onLeft for the left button, or onSure then onRight
        // for the right one.
        dismiss();
        onViewClick(view.getId());
        switch (view.getId()) {
            case R.id.tv_cancel:
                onCancel();
                onLeft();
                break;
            case R.id.tv_sure:
                onSure();
                onRight();
                break;
        }
    }

    /**
     * 确定
     */
    public void onSure() {
    }

    /**
     * 取消
     */
    public void onCancel() {
    }

    /**
     * Receives the id of whichever button was clicked, before the button-specific hooks run.
     */
    public void onViewClick(int where) {
    }

    public void onLeft() {

    }

    public void onRight() {

    }


}
