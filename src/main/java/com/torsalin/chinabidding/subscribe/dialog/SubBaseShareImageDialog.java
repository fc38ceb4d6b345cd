/*
 * Abstract bottom sheet whose body layout comes from a subclass and whose four buttons are btn_wx,
 * btn_wx_moments, btn_save and btn_cancel. The constructor calls init(), which asks
 * getDialogContentView() for the body, wires the buttons, and pins the window to the bottom at
 * screen width with an up animation. Clicks on btn_wx, btn_wx_moments and btn_save become platform
 * codes 0, 1 and SHARE_PLATFORM_SAVE and go to the listener set by the owner. Cancel only
 * dismisses.
 */
package com.torsalin.chinabidding.subscribe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.ScreenUtils;

/**
 * @描述 : 底部分享二维码dialog
 */
public abstract class SubBaseShareImageDialog extends Dialog implements View.OnClickListener {

    View btn_wx;
    View btn_wx_moments;
    View btn_save;
    View btn_cancel;
    private OnShareBtnClickListener mOnShareBtnClickListener;
    /**
     * Negative, so it stays apart from the share codes 0 and 1 used in onClick.
     */
    public static final int SHARE_PLATFORM_SAVE = -1;

    public SubBaseShareImageDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog2);
        // init() runs from this superclass constructor, so a subclass's getDialogContentView() is
        // called before that subclass's field initialisers and constructor body run. Overrides
        // must not depend on subclass fields.
        init();
    }

    private void init() {
        // The body layout must contain all four button ids; a missing one makes findViewById
        // return null, and setOnClickListener then throws.
        setContentView(getDialogContentView());
        ButterKnife.bind(this);

        btn_wx = findViewById(R.id.btn_wx);
        btn_wx.setOnClickListener(this);
        btn_wx_moments = findViewById(R.id.btn_wx_moments);
        btn_wx_moments.setOnClickListener(this);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width is set twice: MATCH_PARENT here, then an explicit pixel width from ScreenUtils
        // below.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.AnimUp);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getWidth(getContext());
        dialogWindow.setAttributes(lp);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    abstract View getDialogContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        // Share clicks are silently ignored while no listener is set, and they leave the dialog
        // open; only btn_cancel dismisses it.
        switch (v.getId()) {
            case R.id.btn_wx:
                if (mOnShareBtnClickListener != null) {
                    mOnShareBtnClickListener.onShare(0);
                }
                break;
            case R.id.btn_wx_moments:
                if (mOnShareBtnClickListener != null) {
                    mOnShareBtnClickListener.onShare(1);
                }
                break;
            case R.id.btn_save:
                if (mOnShareBtnClickListener != null) {
                    mOnShareBtnClickListener.onShare(SHARE_PLATFORM_SAVE);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the three share buttons into no-ops.
     */
    public void setOnShareBtnClickListener(OnShareBtnClickListener mOnShareBtnClickListener) {
        this.mOnShareBtnClickListener = mOnShareBtnClickListener;
    }


    /**
     * 分享按钮点击监听
     */
    public interface OnShareBtnClickListener {
        void onShare(int platform);
    }
}
