/*
 * Gives a screen a shared frame: a title bar slot above a content slot that holds a LoadingPage
 * wrapping the subclass's own content view, so the screen can switch between loading, error, empty
 * and content states. The base onCreate builds the frame by calling createContentView before the
 * subclass's init methods run. This class's onCreate then titles the bar and applies the legal
 * styling. Retries from the LoadingPage go through onReloadData, which by default reruns initData.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonActivityBaseBinding;
import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.GXTitleBar;
import com.torsalin.chinabidding.common.widget.LoadingPage;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 带有fl布局的 基类Activity
 * 在initData()中实现 showErrorPage();
 */

public abstract class BaseLoadingActivity<P extends IPresenter> extends BaseMvpActivity<P> {

    private GXTitleBar titleBar;

    protected LoadingPage mLoadingPage;
    protected CommonActivityBaseBinding activityBaseBinding;

    @Override
    protected void createContentView() {
        // Replaces the base setContentView path: the frame becomes the activity's content, and
        // getContentView() is reached only through the LoadingPage's getLayoutView hook.
        activityBaseBinding = CommonActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(activityBaseBinding.getRoot());
        activityBaseBinding.flContent.addView(createLoadingPage());
        // Created after the loading page, so titleBar stays null until the base onCreate has
        // reached this method.
        titleBar = createTitleBarView();
        if (titleBar != null) {
            activityBaseBinding.flTitleBar.addView(titleBar);
        }
    }

    /**
     * 创建 loadingPage 实例
     */
    protected View createLoadingPage() {
        mLoadingPage = new LoadingPage(this) {

            @Override
            protected void reloadData() {
                BaseLoadingActivity.this.onReloadData();
            }

            @Override
            protected View getLayoutView() {
                return BaseLoadingActivity.this.getContentView();
            }
        };
        return mLoadingPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs createContentView, so titleBar is only assigned once this call
        // returns.
        super.onCreate(savedInstanceState);
        // Skipped when createTitleBarView() was overridden to return null for screens without a
        // title bar.
        if (titleBar != null) {
            titleBar.setTitleText(getPageTitle());
        }

        // When the stored SP_LEGAL flag is true, the bar switches mode and the status bar is
        // recoloured. This runs after the base setStatusBar, so it overrides the colour chosen
        // there.
        if (SPUtils.getBoolean(getApplicationContext(),"SP_LEGAL")){
            if (titleBar != null) {
                titleBar.setLegaLMode();
            }
            StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.color_legal_main),false);
        }

    }

    protected abstract String getPageTitle();

    /**
     * 刷新界面
     */
    protected void onReloadData() {
        // Default retry from the loading page. Override it to reload in a different way.
        initData();
    }

    /**
     * 创建标题栏
     *
     * @return 需要添加标题栏则返回 GXTitleBar ，否则返回null
     */
    protected GXTitleBar createTitleBarView() {
        return new GXTitleBar(this);
    }

    public void showErrorPage(String errorText) {
        // mLoadingPage is null until createContentView has built the page, so a call made before
        // that is ignored.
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
        // Unlike the show methods, this has no null check, so it may only be called after
        // createContentView has run.
        mLoadingPage.setEmptyContent(emptyImg, emptySr);
    }

    protected void setEmptyContent(int emptyImg, String emptySr) {
        mLoadingPage.setEmptyContent(emptyImg, emptySr);
    }

    public GXTitleBar getTitleBar() {
        return titleBar;
    }

    protected View getPagePublicView() {
        return null;
    }
}
