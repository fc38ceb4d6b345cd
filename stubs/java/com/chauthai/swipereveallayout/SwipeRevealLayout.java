// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): a row whose main view (second child) is
// dragged sideways with ViewDragHelper to reveal the secondary view (first child) at the drag edge.
// XML: app:dragEdge "left" (default) or "right"; app:mode "normal" (default, secondary underneath) or
// "same_level" (secondary moves with the main view).
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Lays the second child over the first and lets ViewDragHelper drag it sideways, up to the first
 * child's width. On release it settles open or closed, based on fling speed or on whether it is
 * past half the range. Only horizontal dragging is built. Any dragEdge other than right acts as
 * left here, unlike the library, which also drags from the top or bottom edge.
 */
public class SwipeRevealLayout extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int CLOSED = 0, OPENED = 1;

    private final boolean mDragFromRight;
    private final boolean mSameLevel;
    private final ViewDragHelper mDragHelper;
    private final float mMinFlingVelocity;
    private View mMainView;
    private View mSecondaryView;
    private int mOffset;
    private boolean mOpen;
    private int mReported = CLOSED;
    private SwipeListener mSwipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw XML attribute strings, so a dragEdge or mode set through a style or theme
        // is not seen here. The library reads them through obtainStyledAttributes.
        String edge = attrs == null ? null : attrs.getAttributeValue(APP_NS, "dragEdge");
        String mode = attrs == null ? null : attrs.getAttributeValue(APP_NS, "mode");
        mDragFromRight = "right".equals(edge) || "2".equals(edge) || "0x2".equals(edge) || "0x00000002".equals(edge);
        mSameLevel = "same_level".equals(mode) || "1".equals(mode) || "0x1".equals(mode) || "0x00000001".equals(mode);
        mMinFlingVelocity = 300 * getResources().getDisplayMetrics().density;
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /** The secondary view is the first child, the main view the second (or the only) one. */
    private void bindChildren() {
        mSecondaryView = getChildCount() >= 2 ? getChildAt(0) : null;
        mMainView = getChildCount() >= 1 ? getChildAt(getChildCount() >= 2 ? 1 : 0) : null;
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public boolean isOpened() {
        return mOpen;
    }

    /** Slides the main view back over the secondary view. */
    public void close(boolean animation) {
        bindChildren();
        if (mMainView == null) {
            return;
        }
        if (animation && isLaidOut()) {
            if (mDragHelper.smoothSlideViewTo(mMainView, getPaddingLeft(), mMainView.getTop())) {
                postInvalidateOnAnimation();
            }
        } else {
            mDragHelper.abort();
            mOffset = 0;
            mOpen = false;
            mReported = CLOSED;
            requestLayout();
        }
    }

    private int range() {
        return mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        bindChildren();
        if (mMainView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int r = right - left - getPaddingRight();
        mOffset = Math.max(-range(), Math.min(range(), mOffset));
        int mainLeft = l + mOffset;
        mMainView.layout(mainLeft, t, mainLeft + mMainView.getMeasuredWidth(), t + mMainView.getMeasuredHeight());
        if (mSecondaryView != null) {
            int w = mSecondaryView.getMeasuredWidth();
            int secondaryLeft;
            if (mSameLevel) {
                secondaryLeft = mDragFromRight ? mainLeft + mMainView.getMeasuredWidth() : mainLeft - w;
            } else {
                secondaryLeft = mDragFromRight ? r - w : l;
            }
            mSecondaryView.layout(secondaryLeft, t, secondaryLeft + w, t + mSecondaryView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        bindChildren();
        return mMainView != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMainView == null) {
            return super.onTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // A drag is not a click: the list must not scroll and this view must not be pressed.
            getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(ev);
        }
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mMainView && range() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            return mDragFromRight ? Math.max(closed - range(), Math.min(closed, left))
                    : Math.max(closed, Math.min(closed + range(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            float toOpen = mDragFromRight ? -xvel : xvel;
            boolean open = toOpen > mMinFlingVelocity || (toOpen > -mMinFlingVelocity && Math.abs(mOffset) > range() / 2);
            int closed = getPaddingLeft();
            int target = !open ? closed : mDragFromRight ? closed - range() : closed + range();
            mDragHelper.settleCapturedViewAt(target, child.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            mOffset = left - getPaddingLeft();
            if (mSameLevel && mSecondaryView != null) {
                mSecondaryView.offsetLeftAndRight(dx);
            }
            int range = range();
            SwipeListener listener = mSwipeListener;
            if (listener != null) {
                listener.onSlide(SwipeRevealLayout.this, range == 0 ? 0 : Math.abs(mOffset) / (float) range);
            }
            // Reported before isOpened() changes, which happens once the view has come to rest.
            if (mOffset == 0 && mReported != CLOSED) {
                mReported = CLOSED;
                if (listener != null) {
                    listener.onClosed(SwipeRevealLayout.this);
                }
            } else if (range > 0 && Math.abs(mOffset) == range && mReported != OPENED) {
                mReported = OPENED;
                if (listener != null) {
                    listener.onOpened(SwipeRevealLayout.this);
                }
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                mOpen = range() > 0 && Math.abs(mOffset) == range();
            }
        }
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /** {@code slideOffset} goes from 0 (closed) to 1 (open). */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }
}
