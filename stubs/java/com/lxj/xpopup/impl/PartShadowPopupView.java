// Stand-in for XPopup (com.lxj.xpopup): a popup that drops down below its atView; the part of the screen below
// the view is shaded, and a tap on the shade dismisses it. Above the view, touches go through when
// isClickThrough is set, else they dismiss it too.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");
    private View mContent;
    private int mTop;
    private boolean mPassThrough;

    public PartShadowPopupView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected void addContent(View content) {
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void beforeShow() {
        View atView = popupInfo.atView;
        mTop = 0;
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationInWindow(at);
            mTop = at[1] + atView.getHeight();
        }
        setPadding(0, mTop, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipRect(0, mTop, getWidth(), getHeight());
        canvas.drawColor(SHADOW_COLOR);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPassThrough = popupInfo.isClickThrough && ev.getY() < mTop;
        }
        return !mPassThrough && super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached only when no view of the content took the touch.
        boolean inContent = mContent != null && ev.getY() >= mContent.getTop() && ev.getY() < mContent.getBottom();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !inContent) {
            dismiss();
        }
        return true;
    }
}
