/*
 * Implements the list library's IRefreshHeader by resizing an inner container whose layout height
 * is the visible header height. onMove grows or shrinks it with each drag offset and switches
 * between normal and release-to-refresh around the natural height. onRelease either starts
 * refreshing and animates to the natural height or animates back to zero. refreshComplete shows
 * the done state and closes after 200 ms. setState swaps arrow and spinner, and smoothScrollTo
 * animates the height.
 */
package com.torsalin.chinabidding.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.torsalin.chinabidding.common.databinding.CommonLayoutCustomRefreshHeaderBinding;

/**
 * Pull-to-refresh header of the list pages: it opens as the list is pulled down, its arrow turns
 * up once the pull is far enough to refresh, and after release a spinner shows until the refresh
 * completes and the header closes again.
 */
public class CustomRefreshHeader extends LinearLayout implements IRefreshHeader {

    /**
     * The state values are ordered. onMove only changes state while mState is at most
     * STATE_RELEASE_TO_REFRESH, and onRelease only starts a refresh from a state below
     * STATE_REFRESHING.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    private final CommonLayoutCustomRefreshHeaderBinding binding;
    private final View mContainer;
    /**
     * Natural height of the header: a pull beyond it refreshes, and it stays this tall while
     * refreshing.
     */
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;
    private ValueAnimator mAnimator;

    public CustomRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        binding = CommonLayoutCustomRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, false);
        mContainer = binding.getRoot();
        // The container starts with height 0, so the header takes no space until it is pulled.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        binding.listviewHeaderProgressbar.setView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        binding.listviewHeaderProgressbar.setVisibility(GONE);

        // Measured without limits at construction to learn the height the layout needs for itself.
        // The zero-height layout params do not affect this measurement.
        mContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mMeasuredHeight = mContainer.getMeasuredHeight();
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    @Override
    public int getVisibleHeight() {
        // This is the layout param height, so it is the value last set by setVisibleHeight,
        // including mid-animation.
        return mContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // A negative height, e.g. from an upward drag larger than the open part, is clamped to 0.
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float offSet, float sumOffSet) {
        // Upward moves (offSet < 0) apply only while the header is open. A closed header ignores
        // them, so pushing the list up leaves it alone.
        if (getVisibleHeight() > 0 || offSet > 0) {
            setVisibleHeight(getVisibleHeight() + (int) offSet);
            // While refreshing or done, dragging resizes the header but keeps its state. With a
            // natural height of 150, an open height of 120 plus a pull of 40 gives 160 and
            // release-to-refresh.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean refresh = false;
        // A release during a running refresh returns false, and the header settles back to its
        // natural height.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A refreshing header settles at its natural height; otherwise it closes.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(() -> {
            smoothScrollTo(0);
            setState(STATE_NORMAL);
        }, 200);
    }

    private void setState(int state) {
        // onMove calls this on every drag event. Returning on an unchanged state keeps the arrow
        // rotation from being restarted each time.
        if (state == mState) {
            return;
        }
        if (state == STATE_REFRESHING) {
            binding.listviewHeaderArrow.clearAnimation();
            binding.listviewHeaderArrow.setVisibility(INVISIBLE);
            binding.listviewHeaderProgressbar.setVisibility(VISIBLE);
        } else if (state == STATE_DONE) {
            binding.listviewHeaderArrow.setVisibility(INVISIBLE);
            binding.listviewHeaderProgressbar.setVisibility(GONE);
        } else {
            binding.listviewHeaderArrow.setVisibility(VISIBLE);
            binding.listviewHeaderProgressbar.setVisibility(GONE);
            // The arrow points down while pulling and turns up when a release would refresh.
            binding.listviewHeaderArrow.animate().rotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0).setDuration(180).start();
        }
        mState = state;
    }

    private void smoothScrollTo(int destHeight) {
        // The running animator is cancelled so two animators never write the height in turns. The
        // new one starts from wherever the old one stopped.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        mAnimator.start();
    }
}
