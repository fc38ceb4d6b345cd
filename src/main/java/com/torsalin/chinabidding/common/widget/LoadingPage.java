package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonLayoutEmptyViewBinding;
import com.torsalin.chinabidding.common.databinding.CommonLayoutErrorViewBinding;
import com.torsalin.chinabidding.common.databinding.CommonLayoutLoadViewBinding;

/**
 * Page with four states stacked in one frame: the content from getLayoutView(), loading, empty and
 * error. It starts on the content; a tap on the error page shows loading and calls reloadData().
 */
public abstract class LoadingPage extends FrameLayout {

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private CommonLayoutEmptyViewBinding mEmptyBinding;
    private CommonLayoutErrorViewBinding mErrorBinding;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mContentView = getLayoutView();
        if (mContentView != null) {
            addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mLoadingView = CommonLayoutLoadViewBinding.inflate(inflater, this, true).getRoot();
        mEmptyBinding = CommonLayoutEmptyViewBinding.inflate(inflater, this, true);
        mEmptyView = mEmptyBinding.getRoot();
        mErrorBinding = CommonLayoutErrorViewBinding.inflate(inflater, this, true);
        mErrorView = mErrorBinding.getRoot();
        mErrorView.setOnClickListener(v -> {
            showLoadingPage();
            reloadData();
        });
        showContentPage();
    }

    /**
     * Loads the page's data again, after a tap on the error page.
     */
    protected abstract void reloadData();

    /**
     * The page's content; called once, while the page is being built.
     */
    protected abstract View getLayoutView();

    public void showContentPage() {
        show(mContentView);
    }

    public void showLoadingPage() {
        show(mLoadingView);
    }

    public void showEmptyPage() {
        show(mEmptyView);
    }

    public void showErrorPage(String errorText) {
        if (!TextUtils.isEmpty(errorText)) {
            mErrorBinding.tvErrorMessage.setText(errorText);
        }
        show(mErrorView);
    }

    /**
     * Puts {@code emptyView} in place of the default empty page.
     */
    public void setEmptyView(View emptyView) {
        boolean showing = mEmptyView.getVisibility() == VISIBLE;
        removeView(mEmptyView);
        mEmptyView = emptyView;
        if (emptyView.getParent() == null) {
            addView(emptyView);
        }
        emptyView.setVisibility(showing ? VISIBLE : GONE);
    }

    public void setEmptyContent(int emptyImg, int emptyStr) {
        setEmptyContent(emptyImg, getContext().getString(emptyStr));
    }

    /**
     * Fills the picture and text of the empty page shown, the default one or one put in its place
     * that holds the same ids.
     */
    public void setEmptyContent(int emptyImg, String emptyStr) {
        ImageView preview = mEmptyView.findViewById(R.id.iv_empty_preview);
        TextView content = mEmptyView.findViewById(R.id.tv_empty_content);
        if (preview != null) {
            preview.setImageResource(emptyImg);
        }
        if (content != null) {
            content.setText(emptyStr);
        }
    }

    private void show(View page) {
        setVisible(mContentView, page);
        setVisible(mLoadingView, page);
        setVisible(mEmptyView, page);
        setVisible(mErrorView, page);
    }

    private static void setVisible(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }
}
