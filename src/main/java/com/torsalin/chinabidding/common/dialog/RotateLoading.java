/*
 * Animates itself by redrawing in a loop: each onDraw paints a shadow copy and the coloured pair
 * of arcs, moves the angles and sweep one step, then calls invalidate() to ask for the next frame.
 * start() and stop() only flip mStarted and request a redraw; once stopped, onDraw returns before
 * invalidate(), so the loop ends. onSizeChanged must run before drawing, because it sets the
 * rectangles the arcs use.
 */
package com.torsalin.chinabidding.common.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Loading spinner: two opposite arcs that turn around the centre and stretch and shrink while
 * they turn. It draws nothing until start() and stops turning on stop().
 */
public class RotateLoading extends View {

    private static final int DEFAULT_COLOR = Color.parseColor("#2F7BF6");
    /**
     * Degrees added to the rotation on each frame.
     */
    private static final int SPEED_OF_DEGREE = 10;
    private static final float MIN_ARC = 10f;
    private static final float MAX_ARC = 160f;
    /**
     * The sweep starts at 10 and grows by 4, so after 38 frames it reaches 162, the first value at
     * or past MAX_ARC; then it falls by 4 and is back at 10 after another 38 frames.
     */
    private static final float ARC_STEP = 4f;

    private final Paint mPaint;
    private final RectF mLoadingRectF = new RectF();
    private final RectF mShadowRectF = new RectF();
    private final float mWidth;
    private final float mShadowOffset;

    /**
     * The two arcs start 180 degrees apart and both move by the same step each frame, so they stay
     * opposite; the % 360 below keeps each in 0..359.
     */
    private int mTopDegree = 10;
    private int mBottomDegree = 190;
    private float mArc = MIN_ARC;
    private boolean mChangeBigger = true;
    private boolean mStarted;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3dp and the shadow offset 2dp, turned into pixels for the screen density.
        mWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mShadowOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DEFAULT_COLOR);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arcs sit inside the view with room for the stroke and the shadow below it.
        mLoadingRectF.set(2 * mWidth, 2 * mWidth, w - 2 * mWidth, h - 2 * mWidth);
        // The shadow is the same circle moved down and to the right by mShadowOffset.
        mShadowRectF.set(mLoadingRectF);
        mShadowRectF.offset(mShadowOffset, mShadowOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mStarted) {
            return;
        }
        // The paint is shared, so its colour is saved before the shadow pass and put back
        // afterwards; without that the arcs would keep the shadow colour.
        int color = mPaint.getColor();
        mPaint.setColor(Color.parseColor("#1A000000"));
        canvas.drawArc(mShadowRectF, mTopDegree, mArc, false, mPaint);
        canvas.drawArc(mShadowRectF, mBottomDegree, mArc, false, mPaint);
        mPaint.setColor(color);
        canvas.drawArc(mLoadingRectF, mTopDegree, mArc, false, mPaint);
        canvas.drawArc(mLoadingRectF, mBottomDegree, mArc, false, mPaint);

        mTopDegree = (mTopDegree + SPEED_OF_DEGREE) % 360;
        mBottomDegree = (mBottomDegree + SPEED_OF_DEGREE) % 360;
        // The arcs grow to MAX_ARC, then shrink back to MIN_ARC, and so on.
        if (mChangeBigger) {
            mArc += ARC_STEP;
            if (mArc >= MAX_ARC) {
                mChangeBigger = false;
            }
        } else {
            mArc -= ARC_STEP;
            if (mArc <= MIN_ARC) {
                mChangeBigger = true;
            }
        }
        // Each onDraw advances one step, so the spin speed follows the frame rate.
        invalidate();
    }

    /**
     * The angles and sweep are not reset, so the spinner picks up where stop() left it.
     */
    public void start() {
        mStarted = true;
        invalidate();
    }

    public void stop() {
        mStarted = false;
        invalidate();
    }
}
