/*
 * Wraps each subclass layout in a shared page that holds an ErrorLayout, so the screen can switch
 * between loading, empty, error and content states. The page starts in the loading state. The four
 * show methods each set one ErrorLayout type. Tapping the error layout runs initData again and
 * returns to loading.
 */
package com.torsalin.chinabidding.base.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.contract.IBasePresenter;
import com.torsalin.chinabidding.view.dialog.Loading_dialog;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public abstract class BaseLoadingActivity<P extends IBasePresenter> extends BaseActivity<P> {

    ErrorLayout errorLayout;

    @Override
    protected void initView() {
        // The shared layout is set first; the subclass layout from getLayoutId is inflated into
        // content_container before binding, so bound views exist.
        setContentView(R.layout.activity_base_loading);
        errorLayout = findViewById(R.id.error_layout);
        FrameLayout container = findViewById(R.id.content_container);
        View view = View.inflate(context, getLayoutId(), null);
        container.addView(view);
        ButterKnife.bind(this);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        loadingDialog = new Loading_dialog(context);
        initTitleBar();
        showLoadingPage();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Retry reloads the data and shows the loading state.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                showLoadingPage();
            }
        });
    }

    @Override
    public void executeOnLoadDataError() {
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
