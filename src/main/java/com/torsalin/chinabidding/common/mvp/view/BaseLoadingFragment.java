/*
 * Fragment counterpart of the loading activity. The base fragment's onCreateView calls
 * createContentView, which returns a frame with the title bar on top and a LoadingPage around
 * getContentView(). The show methods switch that page between its states, and a retry from the
 * page reruns initData directly.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalin.chinabidding.common.databinding.CommonActivityBaseBinding;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.LoadingPage;

/**
 * 带有fl布局的 基类Fragment
 * 在initData()中实现 showErrorPage();
 */

public abstract class BaseLoadingFragment<P extends IPresenter> extends BaseMvpFragment<P> {

    private GXTitleBar titleBar;

    protected LoadingPage mLoadingPage;
    protected CommonActivityBaseBinding activityBaseBinding;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The single-argument inflate has no parent, so the returned root is not yet attached to
        // the container passed in.
        activityBaseBinding = CommonActivityBaseBinding.inflate(getLayoutInflater());
        activityBaseBinding.flContent.addView(createLoadingPage());
        titleBar = createTitleBarView();
        if (titleBar != null) {
            activityBaseBinding.flTitleBar.addView(titleBar);
        }
        return activityBaseBinding.getRoot();
    }

    /**
     * 创建 loadingPage 实例
     */
    protected View createLoadingPage() {
        mLoadingPage = new LoadingPage(getContext()) {

            @Override
            protected void reloadData() {
                // There is no overridable reload hook here, so a retry always reruns initData.
                BaseLoadingFragment.this.initData();
            }

            @Override
            protected View getLayoutView() {
                return BaseLoadingFragment.this.getContentView();
            }
        };
        return mLoadingPage;
    }

    protected abstract String getPageTitle();

    /**
     * 创建标题栏
     *
     * @return 需要添加标题栏则返回 GXTitleBar ，否则返回null
     */
    protected GXTitleBar createTitleBarView() {
        // mContext is set in onAttach, which runs before onCreateView, so it is non-null here.
        // getPageTitle is called during view creation, so it must not depend on state that is set
        // later.
        GXTitleBar titleBar = new GXTitleBar(mContext);
        titleBar.setTitleText(getPageTitle());
        titleBar.setLeftBackGone();
        return titleBar;
    }

    public void showErrorPage(String errorText) {
        // Guards against calls made before the view, and with it the loading page, has been
        // created.
        if (mLoadingPage != null) {
            mLoadingPage.showErrorPage(errorText);
        }
    }

    public void showEmptyPage() {
        if (mLoadingPage != null) {
            mLoadingPage.showEmptyPage();
        }
    }

    public void showContentPage() {
        if (mLoadingPage != null) {
            mLoadingPage.showContentPage();
        }
    }

    public void showLoadingPage() {
        if (mLoadingPage != null) {
            mLoadingPage.showLoadingPage();
        }
    }

    protected void setEmptyContent(int emptyImg, int emptySr) {
        mLoadingPage.setEmptyContent(emptyImg, emptySr);
    }

    public GXTitleBar getTitleBar() {
        return titleBar;
    }
}
