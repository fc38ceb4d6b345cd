/*
 * Draws the index letters in a column that is centred vertically in a strip mBarWidth wide at the
 * right edge, with each row 1.6 times the text size high. Touch handling and drawing share two
 * fields: select stores the finger's y in mTouchY and the row under it in mCurrentIndex, and
 * onDraw reads them to shift nearby letters left and to place the bubble. Both fields are -1 while
 * no finger is down, which turns off the bulge, the highlight and the bubble.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Index bar on the right edge of a list. While a finger slides over it the letters near the
 * finger bulge out to the left like a wave, the letter under the finger is shown enlarged in a
 * bubble beside it, and the listener is told each letter the finger reaches.
 */
public class WaveSideBar extends View {

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#2F7BF6");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final float mBarWidth;
    /**
     * The largest leftward shift of a letter, reached at the finger's own height.
     */
    private final float mMaxOffset;
    private final float mBubbleRadius;

    private String[] mIndexItems = new String[0];
    /**
     * -1 means no letter is selected and none is highlighted.
     */
    private int mCurrentIndex = -1;
    private float mTouchY = -1;
    private OnSelectIndexItemListener mOnSelectIndexItemListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mMaxOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mBubbleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubblePaint.setColor(SELECTED_COLOR);
        mBubbleTextPaint.setColor(Color.WHITE);
        mBubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        mBubbleTextPaint.setTextSize(mTextSize * 2);
    }

    public void setIndexItems(String... indexItems) {
        // A null list becomes empty so that onDraw and onTouchEvent need no null test; the old
        // selection is dropped because its index may not fit the new list.
        mIndexItems = indexItems == null ? new String[0] : indexItems;
        mCurrentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mOnSelectIndexItemListener = listener;
    }

    private float itemHeight() {
        return mTextSize * 1.6f;
    }

    /**
     * Top of the first letter; the letters are centred vertically.
     */
    private float startY() {
        // With 10 letters, rows of 19.2 px and a view 400 px high, this gives (400 - 192) / 2 =
        // 104 px.
        return (getHeight() - itemHeight() * mIndexItems.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = startY();
        // The text paint is centre-aligned, so this x puts the middle of each letter in the middle
        // of the bar strip.
        float baseX = getWidth() - mBarWidth / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Because ascent is negative, this baseline places the middle of the glyphs at the middle
        // of the row.
        float baseline = (itemHeight - fm.ascent - fm.descent) / 2f;
        for (int i = 0; i < mIndexItems.length; i++) {
            float centerY = top + i * itemHeight + itemHeight / 2f;
            float offset = 0;
            if (mTouchY >= 0) {
                // Cosine bulge: full at the finger, none beyond three letters away.
                float distance = Math.abs(centerY - mTouchY) / (itemHeight * 3);
                if (distance < 1) {
                    // A distance of 0 gives the full mMaxOffset, 0.5 (a row and a half away) gives
                    // half of it, and 1 gives nothing, so the bulge fades smoothly to zero.
                    offset = (float) (mMaxOffset * (1 + Math.cos(Math.PI * distance)) / 2);
                }
            }
            mTextPaint.setColor(i == mCurrentIndex ? SELECTED_COLOR : TEXT_COLOR);
            mTextPaint.setFakeBoldText(i == mCurrentIndex);
            canvas.drawText(mIndexItems[i], baseX - offset, top + i * itemHeight + baseline, mTextPaint);
        }
        if (mTouchY >= 0 && mCurrentIndex >= 0) {
            // Placed left of the furthest any letter can bulge, with a gap of half a radius, so
            // the bubble follows the finger's height without covering the letters.
            float bubbleX = getWidth() - mBarWidth - mMaxOffset - mBubbleRadius * 1.5f;
            canvas.drawCircle(bubbleX, mTouchY, mBubbleRadius, mBubblePaint);
            Paint.FontMetrics bfm = mBubbleTextPaint.getFontMetrics();
            canvas.drawText(mIndexItems[mCurrentIndex], bubbleX, mTouchY - (bfm.ascent + bfm.descent) / 2f, mBubbleTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty bar refuses the gesture, so touches pass on to the views beneath it.
        if (mIndexItems.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the bar itself start a selection, not on the empty area left of it.
                if (event.getX() < getWidth() - mBarWidth * 1.5f) {
                    return false;
                }
                // Keeps a scrolling parent from taking over the rest of the gesture once the bar
                // has claimed it.
                getParent().requestDisallowInterceptTouchEvent(true);
                select(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting both fields hides the bubble and flattens the wave on the next draw.
                mTouchY = -1;
                mCurrentIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(float y) {
        mTouchY = y;
        // Truncation picks the row the finger is in: 50 px below startY at 19.2 px per row gives
        // 2.6, so row 2; a finger above or below the letters is clamped to the first or last one.
        int index = (int) ((y - startY()) / itemHeight());
        index = Math.max(0, Math.min(mIndexItems.length - 1, index));
        // The listener hears only a change of letter, not every move within one row, but
        // invalidate still runs so the bulge follows the finger.
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (mOnSelectIndexItemListener != null) {
                mOnSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
            }
        }
        invalidate();
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
