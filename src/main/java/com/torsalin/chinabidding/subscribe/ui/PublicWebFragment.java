/*
 * Shows one URL from the fragment's arguments in a WebView with a title bar and a progress bar:
 * initView finds the views and sets the title, initData loads the page, and initListener
 * configures the WebView and its clients. Back presses step through the page history before
 * leaving, and the WebView is stopped and destroyed with the fragment's view.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 订阅模块内的H5页面（规则、协议），参数 "url"、"title"。
 */
public class PublicWebFragment extends BaseModelFragment {

    ProgressBar mProgressBar;
    WebView mWebView;

    public PublicWebFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_web;
    }

    @Override
    protected void initView() {
        super.initView();
        mProgressBar = (ProgressBar) mVRoot.findViewById(R.id.progress_bar);
        mWebView = (WebView) mVRoot.findViewById(R.id.webView);
        // This layout names its title bar titleBar, which the base setup does not look for.
        mTitleBar = (TitleBar) mVRoot.findViewById(R.id.titleBar);
        // The title bar is given the status bar height read from the hosting activity.
        mTitleBar.setViewheight(StatusBarUtil.getStatusBarHeight(activity));
        mTitleBar.setTitleBarClick(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Without arguments the title stays empty, so the page's own title fills it later in
        // onReceivedTitle.
        if (bundle != null) {
            mTitleBar.setTitle(bundle.getString("title"));
        }
    }

    @Override
    public void initData() {
        super.initData();
        String url = bundle == null ? null : bundle.getString("url");
        // No request is made when the url argument is missing or empty.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                contralProgressBar(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The caller's title wins; the page's own is used only when none was given.
                if (TextUtils.isEmpty(mTitleBar.getTitle()) && !TextUtils.isEmpty(title)) {
                    mTitleBar.setTitle(title);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only web pages open here; other schemes are not followed.
                String scheme = request.getUrl().getScheme();
                // Returning true cancels the navigation, so links such as tel: or mailto: do
                // nothing; false lets the WebView load http and https pages itself.
                return !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
            }
        });
    }

    /**
     * Hides the bar once progress goes above 99, meaning the page has fully loaded.
     */
    private void contralProgressBar(int newProgress) {
        // The bar is made visible on every update, so a new page load brings it back after an
        // earlier one hid it.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        if (newProgress > 99) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBack() {
        // Steps back through page history first; only with no history left does the fragment
        // itself go back.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBack();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The WebView is stopped and destroyed before the base class tears down the view, and
            // must not be used afterwards.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroyView();
    }
}
