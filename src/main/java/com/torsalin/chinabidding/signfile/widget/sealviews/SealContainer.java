/*
 * A ViewGroup that stacks its visible children top to bottom and centres each one in a column as
 * wide as the widest child. It centres the whole stack in the padded area and lets the user drag
 * it with one finger and pinch to scale the first child. onMeasure records the column width and
 * stack height, and onLayout reads them, so layout depends on a prior measure. The drag offset
 * posX/posY builds up across gestures and is added back in every layout, so a relayout keeps the
 * dragged position. A pinch scales only child 0 and does not move the stack.
 */
package com.torsalin.chinabidding.signfile.widget.sealviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class SealContainer extends ViewGroup {

    private static final String TAG = "SealContainer";
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Total drag offset in pixels, added to the centred position in onLayout.
     */
    private float posX, posY;
    /**
     * Written by onMeasure: the widest visible child and the summed height of all visible
     * children.
     */
    private int childMaxWidth, childMaxHeight;
    /**
     * Id of the pointer whose movement drives dragging, or INVALID_POINTER_ID after the gesture
     * ends.
     */
    private int activePointerId;
    private float lastX, lastY;
    /**
     * Current scale applied to the first child, kept between 0.5 and 5.
     */
    private float zoom = 1.0f;
    private ScaleGestureDetector scaleGestureDetector;
    private final ScaleGestureDetector.OnScaleGestureListener scaleGestureListener =
            new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float zoomBy = detector.getScaleFactor();
                    // The factor is multiplied into the running zoom, then clamped; e.g. zoom 4
                    // with factor 1.5 gives 6, which is cut back to 5.
                    zoom *= zoomBy;
                    if (zoom < 0.5f) {
                        zoom = 0.5f;
                    }
                    if (zoom > 5d) {
                        zoom = 5f;
                    }
                    // Only child 0 is scaled. Scaling is a draw-time transform, so the child's
                    // layout box and the positions of the other children stay the same.
                    ViewCompat.setScaleX(getChildAt(0), zoom);
                    ViewCompat.setScaleY(getChildAt(0), zoom);
                    return true;
                }

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    // Returning true lets the detector go on to report onScale for this gesture.
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {}
            };

    public SealContainer(Context context) {
        this(context, null);
    }

    public SealContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector is fed every touch event from onTouchEvent.
        scaleGestureDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getMeasuredWidth() - getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getMeasuredHeight() - getPaddingBottom();
        int width = paddingRight - paddingLeft;
        // Column width that each child is centred within.
        int realWidth = Math.min(width, childMaxWidth);
        // Centres the block horizontally, then shifts it by the drag offset; e.g. width 300 and
        // childMaxWidth 200 with padding 0 and no drag gives offsetX 50, and a negative value when
        // the block is wider than the space.
        int offsetX = (width - childMaxWidth) / 2 + paddingLeft + (int) posX;
        // childMaxHeight is the sum of child heights from onMeasure, so this centres the whole
        // stack vertically before the drag offset is added.
        int offsetY = paddingTop + (paddingBottom - paddingTop - childMaxHeight) / 2 + (int) posY;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            int cw = v.getMeasuredWidth();
            int ch = v.getMeasuredHeight();
            // e.g. realWidth 200 and a child 120 wide place the child 40 pixels right of offsetX.
            int childLeft = offsetX + (realWidth - cw) / 2;
            int childTop = offsetY;
            int childRight = childLeft + cw;
            int childBottom = childTop + ch;
            v.layout(childLeft, childTop, childRight, childBottom);
            offsetX = (width - childMaxWidth) / 2 + paddingLeft + (int) posX;
            // The next child starts at this child's bottom, so children stack with no gap.
            offsetY = childBottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = 0, height = 0;
        int sizeState = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            // measureChild passes the parent specs minus this view's padding to each child.
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, v.getMeasuredWidth());
            height += v.getMeasuredHeight();
            sizeState = combineMeasuredStates(sizeState, v.getMeasuredState());
        }
        // Stored before the minimum-size adjustment, so onLayout centres the real content and not
        // the padded minimum.
        childMaxWidth = width;
        childMaxHeight = height;
        height = Math.max(height, getSuggestedMinimumHeight());
        width = Math.max(width, getSuggestedMinimumWidth());
        // Under an EXACTLY spec the spec size wins. Under AT_MOST the size is capped at the spec
        // and flagged as too small if the content needed more.
        int realWidth = resolveSizeAndState(width, widthMeasureSpec, sizeState);
        int realHeight = resolveSizeAndState(height, heightMeasureSpec, sizeState);
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so it can track all pointers for pinch detection.
        scaleGestureDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                final float x = event.getX(), y = event.getY();
                lastX = x;
                lastY = y;
                // The first finger to go down becomes the drag pointer.
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:

                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float mx = event.getX(pointerIndex), my = event.getY(pointerIndex);

                // Only drag the children while no pinch zoom is running
                if (!scaleGestureDetector.isInProgress()) {
                    final float dx = mx - lastX, dy = my - lastY;
                    posX += dx;
                    posY += dy;
                    // Children are shifted directly for immediate feedback without a new layout.
                    // posX/posY hold the same offset so the next onLayout places them there too.
                    for (int i = 0, count = getChildCount(); i < count; i++) {
                        ViewCompat.offsetLeftAndRight(getChildAt(i), (int) dx);
                        ViewCompat.offsetTopAndBottom(getChildAt(i), (int) dy);
                    }
                }
                // The last position is updated even while a pinch runs, so the drag does not jump
                // by the distance moved during the pinch once it ends.
                lastX = mx;
                lastY = my;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the pointer that was lifted.
                final int upPointerIndex =
                        (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(upPointerIndex);
                if (pointerId == activePointerId) {
                    // If the drag pointer lifts, another remaining pointer (index 1 when index 0
                    // lifted, else index 0) takes over. Its position becomes the new reference so
                    // the stack does not jump.
                    final int newPointerIndex = upPointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
        }
        // Every event is consumed, including ACTION_DOWN, so the rest of the gesture keeps coming
        // to this view.
        return true;
    }
}
