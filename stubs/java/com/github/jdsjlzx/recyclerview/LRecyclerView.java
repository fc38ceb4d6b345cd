// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with pull-to-refresh through an IRefreshHeader
// row, a load-more footer (loading / no more / network error with retry), an empty view and scroll callbacks.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;
    private static final int HIDE_THRESHOLD = 20;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private IRefreshHeader mRefreshHeader;
    private final LinearLayout mFooterView;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    private LRecyclerViewAdapter mWrapAdapter;
    private View mEmptyView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private float mLastY = -1;
    private float mSumOffSet;
    private int mDistance;
    private boolean mScrollingDown;
    private int mReported;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float dp = context.getResources().getDisplayMetrics().density;
        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterView.addView(mFooterProgress);
        mFooterText = new TextView(context);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterText.setPadding((int) (8 * dp), 0, 0, 0);
        mFooterView.addView(mFooterText);
        showFooter();
    }

    // ---- setup ----

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        wire();
    }

    /** The stand-in draws one spinner for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The stand-in draws one spinner for every style. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Colours (resource ids) of the footer's spinner, its text and its background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        mFooterProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColor)));
        mFooterText.setTextColor(ContextCompat.getColor(context, hintColor));
        mFooterView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        wire();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        wire();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        if (mWrapAdapter != null) {
            mWrapAdapter.registerAdapterDataObserver(mEmptyObserver);
        }
        wire();
        checkEmpty();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && mWrapAdapter.isFullRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void wire() {
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mPullRefreshEnabled ? mRefreshHeader : null);
            mWrapAdapter.setFooterView(mLoadMoreEnabled ? mFooterView : null);
        }
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** Shows the network error in the footer; a tap on it loads again through the listener. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mLoadingData = false;
        mFooterProgress.setVisibility(GONE);
        mFooterView.setVisibility(VISIBLE);
        mFooterText.setText("网络不给力，点击重试");
        mFooterView.setOnClickListener(v -> {
            mFooterView.setOnClickListener(null);
            mLoadingData = true;
            showFooter();
            listener.reload();
        });
    }

    // ---- state ----

    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        showFooter();
    }

    /** Ends a refresh or a page load; a refresh that brought fewer than {@code pageSize} rows has nothing more. */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.refreshComplete();
            }
            if (mWrapAdapter != null && mWrapAdapter.getInnerAdapter().getItemCount() < pageSize) {
                mNoMore = true;
            }
        }
        mLoadingData = false;
        showFooter();
    }

    private void showFooter() {
        mFooterView.setOnClickListener(null);
        mFooterProgress.setVisibility(mLoadingData ? VISIBLE : GONE);
        boolean hasRows = mWrapAdapter != null && mWrapAdapter.getInnerAdapter().getItemCount() > 0;
        mFooterText.setText(mLoadingData ? "正在加载..." : mNoMore && hasRows ? "没有更多数据了" : "");
        mFooterView.setVisibility(mFooterText.length() > 0 ? VISIBLE : GONE);
    }

    // ---- pull to refresh ----

    private boolean isOnTop() {
        return mRefreshHeader != null && mRefreshHeader.getHeaderView().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean canPull = mPullRefreshEnabled && mRefreshListener != null && !mRefreshing && isOnTop();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                mSumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = e.getRawY();
                }
                float deltaY = (e.getRawY() - mLastY) / DRAG_RATE;
                mLastY = e.getRawY();
                mSumOffSet += deltaY;
                if (canPull) {
                    mRefreshHeader.onMove(deltaY, mSumOffSet);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPull && mRefreshHeader.onRelease()) {
                    mRefreshing = true;
                    mNoMore = false;
                    mLoadingData = false;
                    showFooter();
                    mRefreshListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    // ---- scrolling and load more ----

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener == null) {
            return;
        }
        if (dy != 0) {
            // A direction is reported once the list has moved more than HIDE_THRESHOLD pixels that way.
            boolean down = dy > 0;
            mDistance = down == mScrollingDown ? mDistance + Math.abs(dy) : Math.abs(dy);
            mScrollingDown = down;
            int direction = down ? 1 : -1;
            if (mDistance > HIDE_THRESHOLD && mReported != direction) {
                mReported = direction;
                if (down) {
                    mLScrollListener.onScrollDown();
                } else {
                    mLScrollListener.onScrollUp();
                }
            }
        }
        if (isOnTop() || computeVerticalScrollOffset() == 0) {
            mReported = 0;   // back at its head (its refresh row shown; a jump there moves it with no dy): the next move is reported again
        }
        mLScrollListener.onScrolled(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || !mLoadMoreEnabled || mRefreshing
                || mLoadingData || mNoMore || mWrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        // Only LinearLayoutManager and its subclass GridLayoutManager get past this check. A
        // StaggeredGridLayoutManager list therefore never asks for the next page in this stub,
        // unlike LRecyclerView, which also finds the last visible position of a staggered grid and
        // loads more there.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        int total = manager.getItemCount();
        if (manager.getChildCount() > 0 && last >= total - 1 && total > manager.getChildCount()) {
            mLoadingData = true;
            showFooter();
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface LScrollListener {
        /** The list is moving back towards its top. */
        void onScrollUp();

        /** The list is moving on towards its end. */
        void onScrollDown();

        /** Total distances scrolled from the top. */
        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
