package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a LoadingPage: the list is the content, with loading, empty and error pages over
 * it. A tap on the error page asks the listener to request the data again.
 */
public class LoadingRecyclerView extends LoadingPage {

    // No initialiser: the list is created by getLayoutView() while the superclass is being built.
    private RecyclerView mRecyclerView;
    private OnAfreshReqListener mOnAfreshReqListener;

    public LoadingRecyclerView(Context context) {
        super(context);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getLayoutView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return mRecyclerView;
    }

    @Override
    protected void reloadData() {
        if (mOnAfreshReqListener != null) {
            mOnAfreshReqListener.afreshReq();
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setOnAfreshReqListener(OnAfreshReqListener listener) {
        mOnAfreshReqListener = listener;
    }

    public interface OnAfreshReqListener {
        void afreshReq();
    }
}
