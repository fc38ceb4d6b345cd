/*
 * A draggable page-number thumb that CFCAPDFView hosts. setupLayout must run first: it stores the
 * view, reads the orientation once, styles the thumb and adds it to the view. Until then, and
 * after destroyLayout, pdfView is null and setScroll ignores every call. Scroll updates and touch
 * drags share one path: show the thumb, move it to a 0..1 proportion of the free track, then
 * schedule hideRunnable. Dragging also sends the proportion back to the view, so the document
 * follows the finger.
 */
package com.lorvatix.mobile.pdfreader.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatix.mobile.pdfreader.CFCAPDFView;

/**
 * A page-number thumb at the right edge of a vertical document (bottom edge of a horizontal one).
 * It follows the scroll position, shows the current page number, and can be dragged to scroll.
 * It fades out a moment after the last scroll.
 */
public class DefaultScrollHandle extends RelativeLayout implements ScrollHandle {
    /**
     * Size across the reading axis. The size along the axis is HANDLE_SHORT_DP, which
     * getHandleLength also uses.
     */
    private static final int HANDLE_LONG_DP = 40;
    private static final int HANDLE_SHORT_DP = 32;
    /**
     * Milliseconds from the last scroll or drag release until hideRunnable makes the thumb
     * invisible.
     */
    private static final long HIDE_DELAY = 1000;

    private final TextView textView;
    /**
     * Bound to the main looper, so hideRunnable touches the view on the UI thread. Reusing one
     * runnable instance lets removeCallbacks cancel a pending hide.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };
    private CFCAPDFView pdfView;
    private boolean vertical;
    private float dragOffset;

    public DefaultScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until the first setScroll or touch calls show.
        setVisibility(INVISIBLE);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void setupLayout(CFCAPDFView pdfView) {
        this.pdfView = pdfView;
        // Read once here, so a later change of orientation takes effect only after setupLayout
        // runs again.
        this.vertical = pdfView.isVerticalContinuous();
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xDDEEEEEE);
        // The radius equals the short side. The radii pairs run top-left, top-right, bottom-right,
        // bottom-left, so a vertical thumb rounds its left corners and a horizontal one its top
        // corners.
        float radius = dp(HANDLE_SHORT_DP);
        // Rounded on the side facing the document.
        background.setCornerRadii(vertical
                ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                : new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        setBackground(background);
        LayoutParams params;
        if (vertical) {
            params = new LayoutParams(dp(HANDLE_LONG_DP), dp(HANDLE_SHORT_DP));
            params.addRule(ALIGN_PARENT_RIGHT);
        } else {
            params = new LayoutParams(dp(HANDLE_SHORT_DP), dp(HANDLE_LONG_DP));
            params.addRule(ALIGN_PARENT_BOTTOM);
        }
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        // Drops a pending hide so it cannot fire on a view that has been detached.
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
        pdfView = null;
    }

    @Override
    public void setScroll(float position) {
        if (pdfView == null) {
            return;
        }
        show();
        moveTo(position);
        hideDelayed();
    }

    private void moveTo(float position) {
        if (vertical) {
            // Example: with position 0.5, a view 1000px high and a 64px thumb (32dp at density 2),
            // setY gets 0.5*936 = 468. The max(0) pins the thumb at 0 when the view is shorter
            // than the thumb.
            setY(position * Math.max(0, pdfView.getHeight() - getHandleLength()));
        } else {
            setX(position * Math.max(0, pdfView.getWidth() - getHandleLength()));
        }
    }

    /**
     * The thumb's extent along the reading axis.
     */
    private float getHandleLength() {
        // In both orientations the along-axis extent is the short side, matching the LayoutParams
        // chosen in setupLayout.
        return dp(HANDLE_SHORT_DP);
    }

    @Override
    public void setPageNum(int pageNum) {
        String text = String.valueOf(pageNum);
        // Skips setText when the digits are unchanged, which avoids a text relayout on every
        // scroll step.
        if (!text.contentEquals(textView.getText())) {
            textView.setText(text);
        }
    }

    private void show() {
        handler.removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
    }

    private void hideDelayed() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing loaded, or a document that already fits, the thumb takes no drag and defers
        // to default handling.
        if (pdfView == null || !pdfView.isPdfLoaded() || pdfView.documentFitsView()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any fling first so it does not fight the drag.
                pdfView.stopFling();
                show();
                // Where on the thumb the finger landed, so the thumb does not jump under it.
                dragOffset = vertical ? event.getRawY() - getY() : event.getRawX() - getX();
                // Returning true on down is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The free track is the view length minus the thumb. A view no longer than the
                // thumb leaves nothing to drag, so the event is consumed without moving.
                float travel = vertical ? pdfView.getHeight() - getHandleLength() : pdfView.getWidth() - getHandleLength();
                if (travel <= 0) {
                    return true;
                }
                float start = (vertical ? event.getRawY() : event.getRawX()) - dragOffset;
                // Example: rawY 500, dragOffset 20 and travel 936 give 480/936, about 0.513.
                // Moving past either end clamps to 0 or 1.
                float position = Math.max(0, Math.min(1, start / travel));
                moveTo(position);
                pdfView.setPositionOffsetProportion(position, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel starts the hide timer. The thumb stays visible for the whole drag
                // because show ran on down.
                hideDelayed();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
