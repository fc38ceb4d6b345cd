package com.torsalin.chinabidding.payment.mvp.view.widget;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

/**
 * Header tap listener for the order list. The list is empty while it loads or after a refresh
 * with no orders; there are no headers then, so touches pass straight to the list instead of
 * being looked up among headers.
 */
public class GXStickyRecyclerHeadersTouchListener extends StickyRecyclerHeadersTouchListener {

    public GXStickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        super(recyclerView, decor);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(view, e);
    }
}
