/*
 * A single scrolling wheel of text items. mOffset is the scroll position, and mSelected is the
 * last item the wheel settled on. Dragging moves mOffset directly, and a fling hands it to an
 * OverScroller, which computeScroll reads each frame. When motion ends, settle snaps to the
 * nearest item and then reports it. setCurrentItem and setItems move the wheel without telling the
 * listener. Drawing places every item from mOffset, highlights the one in the middle band and
 * fades the others.
 */
package com.torsalin.chinabidding.common.widget.tiemselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the time picker: a vertical wheel of texts, dragged or flung, that settles on
 * the item in the middle band. The middle item is drawn in the centre colour, with the unit label
 * after it (only there, or after every item when the label is not centred).
 */
public class WheelView extends View {

    /**
     * The wheel is measured seven rows tall, so three rows show above and three below the middle.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private List<String> mItems = new ArrayList<>();
    private String mLabel = "";
    private boolean mCenterLabel = true;
    private float mLineSpacingMultiplier = 1.6f;
    /**
     * The text height times the line spacing multiplier, worked out in updateItemHeight.
     */
    private float mItemHeight;
    /**
     * Scroll position in pixels: item i is in the middle when it equals i * mItemHeight.
     */
    private float mOffset;
    /**
     * The listener hears of a change only when settle lands on a different index than this one.
     */
    private int mSelected;
    private float mLastY;
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(Color.parseColor("#A8A8A8"));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.parseColor("#2A2A2A"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.parseColor("#D5D5D5"));
        mDividerPaint.setStrokeWidth(1f);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        updateItemHeight();
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<>() : items;
        // Keeps the selection inside the new list. When a day list shrinks from 31 to 28 items
        // with index 30 selected, it becomes 27. An empty list gives 0.
        setCurrentItem(Math.min(mSelected, Math.max(0, mItems.size() - 1)));
        requestLayout();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        // With an empty list the upper bound is -1, and the outer max then makes it 0.
        mSelected = Math.max(0, Math.min(index, mItems.size() - 1));
        mOffset = mSelected * mItemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        updateItemHeight();
        // The offset is recomputed because the row height has changed, which keeps the same item
        // in the middle.
        mOffset = mSelected * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mCenterPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // With an ascent of -40, a descent of 10 and a multiplier of 1.6, a row is 80 pixels tall.
        mItemHeight = (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits four digits plus the label, enough for a year followed by its unit.
        float textWidth = mCenterPaint.measureText("0000" + mLabel);
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - mItemHeight / 2;
        float bottom = centerY + mItemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // Shifts the baseline by half the glyph height, so the text is centred on each item's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            // Item i sits i rows below the centre, minus the scroll. When mOffset is 3 rows, item
            // 3 sits at the centre.
            float y = centerY + i * mItemHeight - mOffset;
            // Items more than one row outside the view are skipped.
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // The centre item is the one within half a row of the middle, the band between the two
            // divider lines.
            boolean center = Math.abs(y - centerY) < mItemHeight / 2;
            String text = mItems.get(i);
            if (!mCenterLabel || center) {
                text = text + mLabel;
            }
            Paint paint = center ? mCenterPaint : mOuterPaint;
            // Items fade out towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // Both paints are shared across items, so alpha is set each time. It falls from 255 at
            // the centre to about 76 at the top or bottom edge.
            paint.setAlpha(center ? 255 : (int) (255 * (1 - distance * 0.7f)));
            canvas.drawText(text, centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take the touch.
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Stops parents, such as a scroll container, from taking over the gesture while
                // the wheel is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                // Moving the finger down lowers the offset, which brings earlier items into the
                // middle. The drag may go one row past either end.
                mOffset = Math.max(-mItemHeight, Math.min(maxOffset() + mItemHeight, mOffset - dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The velocity is negated for the same reason as the drag. The fling stays
                    // between the first item and the last.
                    mScroller.fling(0, (int) mOffset, 0, (int) -velocity, 0, 0, 0, (int) maxOffset());
                    invalidate();
                } else {
                    // A slow release snaps straight to the nearest item.
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private float maxOffset() {
        // The offset that puts the last item in the middle; 0 for an empty or single-item list.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    /**
     * Scrolls to the nearest item; when already there, makes it the selection.
     */
    private void settle() {
        // With 80-pixel rows and an offset of 250, round(3.125) gives item 3 and a target of 240.
        // Overscroll past either end is clamped back to the first or last item.
        int index = Math.max(0, Math.min(mItems.size() - 1, Math.round(mOffset / mItemHeight)));
        int target = (int) (index * mItemHeight);
        // The first call animates to the target. The animation's last frame calls settle again,
        // now exactly on the target, and only then is the selection changed and reported.
        if ((int) mOffset != target) {
            mScroller.startScroll(0, (int) mOffset, 0, target - (int) mOffset, 200);
            invalidate();
        } else if (index != mSelected) {
            mSelected = index;
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(index);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the scroller runs, including on the frame where it ends, so the
        // isFinished check sees the last step and settles once.
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
