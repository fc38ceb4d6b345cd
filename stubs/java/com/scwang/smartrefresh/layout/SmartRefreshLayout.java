// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): pull-down refresh built on androidx
// SwipeRefreshLayout (its spinner stands for the header), plus loading the next page when the content reaches
// its end (scrolled there, or pulled up), with the footer shown at the bottom edge while it loads.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static final int MESSAGE_TIME = 1000;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    // Named in full: inside this class OnRefreshListener means SwipeRefreshLayout's own.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private Boolean mEnableLoadMore;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private final int mTouchSlop;
    private final Runnable mHideFooter = () -> {
        if (mRefreshFooter != null && !mLoading) {
            mRefreshFooter.getView().setVisibility(GONE);
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = () -> {
        if (mContent != null && canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            tryLoadMore(false);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh(2000);
            }
        });
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpParts();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        removeCallbacks(mHideFooter);
        super.onDetachedFromWindow();
    }

    /** The content is the last child when the header and footer are made; the footer goes on top of it. */
    private void setUpParts() {
        if (mContent == null && getChildCount() > 1) {
            mContent = getChildAt(getChildCount() - 1);
        }
        Context context = getContext();
        // The header is made, so a set creator still runs, but it is never added or shown; the
        // SwipeRefreshLayout spinner stands in for it, where SmartRefreshLayout displays the
        // header view while pulling and refreshing.
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this)
                    : new ClassicsHeader(context);
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this)
                    : new ClassicsFooter(context);
            View footer = mRefreshFooter.getView();
            footer.setVisibility(GONE);
            addView(footer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (colors.length > 0) {
            setProgressBackgroundColorSchemeColor(colors[0]);
        }
        if (colors.length > 1) {
            setColorSchemeColors(colors[1]);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    // ---- measuring: SwipeRefreshLayout lays out only the content and its spinner ----

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && mContent != null) {
            // in a scroll container it takes its content's height, as SmartRefreshLayout does
            mContent.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
        View footer = mRefreshFooter == null ? null : mRefreshFooter.getView();
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View footer = mRefreshFooter == null ? null : mRefreshFooter.getView();
        if (footer != null && footer.getVisibility() != GONE) {
            // The footer is drawn over the bottom of the content; SmartRefreshLayout instead moves
            // the content up by the footer's height.
            int bottomEdge = getMeasuredHeight() - getPaddingBottom();
            footer.layout(getPaddingLeft(), bottomEdge - footer.getMeasuredHeight(),
                    getMeasuredWidth() - getPaddingRight(), bottomEdge);
        }
    }

    // ---- refresh ----

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean canChildScrollUp() {
        return mContent != null ? canScroll(mContent, -1) : super.canChildScrollUp();
    }

    /** Shows the spinner and refreshes as if the user had pulled. */
    public boolean autoRefresh() {
        if (isRefreshing() || mLoading) {
            return false;
        }
        // Here the spinner shows and the listener runs at once, with no pull animation;
        // SmartRefreshLayout animates the header open first.
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(2000);
        }
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), Math.max(0, delayed));
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        // success is ignored here; SmartRefreshLayout passes it to the header, whose classic
        // version shows a done or a failed text.
        return finishRefresh(0);
    }

    public RefreshState getState() {
        // Only None, Refreshing and Loading come back here; SmartRefreshLayout also reports the
        // pulling, releasing and finishing states.
        return mLoading ? RefreshState.Loading : isRefreshing() ? RefreshState.Refreshing : RefreshState.None;
    }

    // ---- load more ----

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Load more is on when set so, or else when a load-more listener is set. */
    private boolean isEnableLoadMore() {
        return mEnableLoadMore != null ? mEnableLoadMore : mLoadMoreListener != null;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (!noMoreData) {
            mHideFooter.run();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        if (success) {
            mHideFooter.run();
        } else {
            showMessage("加载失败");
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        showMessage("没有更多数据了");
        return this;
    }

    private void showMessage(CharSequence message) {
        if (mRefreshFooter == null) {
            return;
        }
        mRefreshFooter.onMessage(message);
        mRefreshFooter.getView().setVisibility(VISIBLE);
        removeCallbacks(mHideFooter);
        postDelayed(mHideFooter, MESSAGE_TIME);
    }

    private void tryLoadMore(boolean pulled) {
        if (!isEnableLoadMore() || mLoading || isRefreshing() || mRefreshFooter == null) {
            return;
        }
        if (mNoMoreData) {
            if (pulled) {
                showMessage("没有更多数据了");
            }
            return;
        }
        if (mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        removeCallbacks(mHideFooter);
        mRefreshFooter.onLoading();
        mRefreshFooter.getView().setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pulling up at the end of the content (or on content shorter than the layout) loads more.
                if (mDownY - ev.getY() > 2 * mTouchSlop && mContent != null && !canScroll(mContent, 1)) {
                    mDownY = Float.MAX_VALUE;
                    // The content is not dragged here; the load starts once the finger has gone up
                    // more than twice the touch slop, where SmartRefreshLayout drags the content
                    // up to reveal the footer.
                    tryLoadMore(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view, or a visible view inside it, can still scroll in that direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
