// Stand-in for BGABaseAdapter (cn.bingoogolapple.baseadapter): finds the first visible row of a vertical list
// and scrolls a row to the top, just below the sticky category header.
package cn.bingoogolapple.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class BGARVVerticalScrollHelper {
    private final RecyclerView mRecyclerView;
    private final SimpleDelegate mDelegate;

    private BGARVVerticalScrollHelper(RecyclerView recyclerView, SimpleDelegate delegate) {
        mRecyclerView = recyclerView;
        mDelegate = delegate;
    }

    public static BGARVVerticalScrollHelper newInstance(RecyclerView recyclerView, SimpleDelegate delegate) {
        return new BGARVVerticalScrollHelper(recyclerView, delegate);
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        return mRecyclerView.getChildCount() == 0 ? RecyclerView.NO_POSITION
                : mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(0));
    }

    public void smoothScrollToPosition(int position) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (manager == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            public int calculateDyToMakeVisible(View view, int snapPreference) {
                // The row's top goes just below the sticky header.
                int categoryHeight = mDelegate == null ? 0 : mDelegate.getCategoryHeight();
                return mRecyclerView.getPaddingTop() + categoryHeight - view.getTop();
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }

    public static class SimpleDelegate {
        public int getCategoryHeight() {
            return 0;
        }
    }
}
