/*
 * Draws DOT_COUNT dots evenly across the view, each sized and faded by its distance from a phase
 * value. A repeating linear ValueAnimator moves the phase from 0 to DOT_COUNT once every CYCLE_MS
 * and redraws on each frame. Until started, the phase stays 0. The animator is cancelled on stop
 * and when the view leaves the window.
 */
package com.torsalin.chinabidding.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Three dots in a row that light up one after another while loading runs; startAnimation()
 * starts the cycle, stopAnimation() ends it.
 */
public class DotLoadingView extends View {

    private static final int DOT_COUNT = 3;
    private static final long CYCLE_MS = 1200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Position in the cycle, from 0 to DOT_COUNT: the dot at floor(mPhase) is the brightest.
     */
    private float mPhase;

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#2F7BF6"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into equal slots with one dot centred in each. The largest radius is
        // 60% of half the smaller of slot width and view height.
        float slot = getWidth() / (float) DOT_COUNT;
        float maxRadius = Math.min(slot, getHeight()) / 2f * 0.6f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Distance of this dot from the bright position, around the cycle.
            float d = Math.abs(mPhase - i - 0.5f);
            // Distance is measured around the ring, so the last dot is near phase 0. Phase 0.2 and
            // dot 2 give |0.2 - 2.5| = 2.3, which wraps to 3 - 2.3 = 0.7.
            d = Math.min(d, DOT_COUNT - d);
            // Scale falls linearly from 1 at distance 0 to 0 at distance 1.5. Alpha then runs from
            // 80 to 255 and the radius from 60% to 100% of maxRadius, so d = 0.7 gives scale ≈
            // 0.53 and alpha 173.
            float scale = Math.max(0f, 1f - d / 1.5f);
            mPaint.setAlpha((int) (80 + 175 * scale));
            canvas.drawCircle(slot * i + slot / 2, getHeight() / 2f, maxRadius * (0.6f + 0.4f * scale), mPaint);
        }
    }

    public void startAnimation() {
        // Any running animator is stopped first, so repeated calls never leave two running.
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, DOT_COUNT);
        mAnimator.setDuration(CYCLE_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
