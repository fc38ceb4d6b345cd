/*
 * Wraps a subclass layout in a shared frame that holds a TitleBar and an ErrorLayout. initView
 * inflates the frame, places the getLayoutId() view in its content container, binds views,
 * requires the title bar and starts in the loading state. The subclass then switches states with
 * showContentPage, showEmptyPage or showErrorPage, and a tap on the error layout reruns initData()
 * and returns to loading.
 */
package com.torsalin.chinabidding.base.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public abstract class BaseLoadingFragment<P extends IBasePresenter> extends BaseFragment<P> implements TitleBar.OnTitleBarClickListener, TitleBar.AppBarActionListener {
    protected int statusBarHeight;
    ErrorLayout errorLayout;

    protected void initTitleBar() {
        mTitleBar = (TitleBar) mVRoot.findViewById(R.id.mTitleBar);
        // Without a TitleBar, the status bar is still initialised before the exception is thrown,
        // so the layout must provide R.id.mTitleBar.
        if (mTitleBar == null) {
            StatusBarUtil.initStatusBar(activity, true, true, true);
            throw new IllegalArgumentException("the layout does not contain TitleBar or The TitleBar Id");
        }
        mTitleBar.setTitleBarClick(this);
        mTitleBar.setAppBarActionListener(this);
    }

    /**
     * title点击事件
     */
    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onMenuClick() {

    }

    public TitleBar mTitleBar;

    @Override
    protected void initView() {
        loadingDialog = new Loading_dialog(activity);
        mVRoot = mInflater.inflate(R.layout.activity_base_loading, null);
        // The content is added before ButterKnife.bind, so fields declared for the subclass layout
        // are found inside mVRoot.
        View mContentView = View.inflate(context, getLayoutId(), null);
        FrameLayout mContentLayout = mVRoot.findViewById(R.id.content_container);
        mContentLayout.addView(mContentView);
        ButterKnife.bind(this, mVRoot);
        // The status bar height is read here for subclasses to use when laying out below it.
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        initTitleBar();
        // errorLayout is assigned here, so initListener and the show*Page methods require initView
        // to have run first.
        errorLayout = (ErrorLayout) mVRoot.findViewById(R.id.error_layout);
        showLoadingPage();
    }

    @Override
    protected void initListener() {
        super.initListener();
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads through initData() and shows the loading state until the subclass
                // switches to another page.
                initData();
                showLoadingPage();
            }
        });
    }

    /**
     * 加载数据出错时执行
     */
    @Override
    public void executeOnLoadDataError() {
        // A failed load replaces the content with the network-error state, which a tap retries.
        showErrorPage();
    }

    public void showLoadingPage() {
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
    }

    public void showEmptyPage() {
        errorLayout.setErrorType(ErrorLayout.NODATA);
    }

    public void showErrorPage() {
        errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
    }

    public void showContentPage() {
        errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
    }

}
