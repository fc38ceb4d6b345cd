/*
 * Letter index of 27 rows, A to Z and then #. It splits the padded height into equal rows, draws
 * each letter in its row and highlights the selected one. A down or move works out the row under
 * the finger, and only a row change updates the tip view, tells the delegate and redraws. An up or
 * cancel clears the selection and hides the tip. The tip view and the delegate are both optional.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index down the side of a sorted list (A to Z, then #). Touching or sliding over a letter
 * shows it in the tip view and tells the delegate, which scrolls the list to that letter.
 */
public class SupportPlatformIndexView extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#2F7BF6");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is selected, which is its state after every up or cancel.
     */
    private int mSelected = -1;
    private TextView mTipTv;
    private Delegate mDelegate;

    public SupportPlatformIndexView(Context context) {
        this(context, null);
    }

    public SupportPlatformIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportPlatformIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setTipTv(TextView tipTv) {
        mTipTv = tipTv;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    private float itemHeight() {
        // With a height of 540 and no padding, each row is 20 pixels tall.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEXES.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyph box, from top to bottom, in the row. With a row of 40, top -30 and
        // bottom 8, the offset is 31, so the text spans 1 to 39 of the row.
        float baselineOffset = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < INDEXES.length; i++) {
            mPaint.setColor(i == mSelected ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawText(INDEXES[i], x, getPaddingTop() + i * itemHeight + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                // Before layout the height is 0, so the row height is 0 too; the event is consumed
                // without dividing by it.
                if (itemHeight <= 0) {
                    return true;
                }
                // With 20-pixel rows, a touch at y = 105 gives row 5, "F". The clamp keeps a
                // finger above or below the strip on "A" or "#".
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                index = Math.max(0, Math.min(INDEXES.length - 1, index));
                // Sliding within one row sends nothing more. Because an up resets the selection to
                // -1, a new touch on the same letter reports it again.
                if (index != mSelected) {
                    mSelected = index;
                    if (mTipTv != null) {
                        mTipTv.setText(INDEXES[index]);
                        mTipTv.setVisibility(VISIBLE);
                    }
                    if (mDelegate != null) {
                        mDelegate.onIndexViewSelectedChanged(this, INDEXES[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                if (mTipTv != null) {
                    mTipTv.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    public interface Delegate {
        void onIndexViewSelectedChanged(SupportPlatformIndexView indexView, String text);
    }
}
