/*
 * Shows a remote reminder page in a WebView with a progress bar, an error layout for network
 * failures and a confirm button. initView sets up the WebView clients and settings before initData
 * loads the page. Confirming moves on to phone verification and closes this screen.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;

public class ImportantHintActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView,
        View.OnClickListener {
    WebView wvImportant;
    ProgressBar progressBar;
    ErrorLayout errorLayout;
    TextView btn_confirm;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_important_hint;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        wvImportant = findViewById(R.id.wv_important);
        progressBar = findViewById(R.id.progress_bar);
        errorLayout = findViewById(R.id.error_layout);

        btn_confirm =  findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        initWebView();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the fixed reminder page; initWebView has already run in initView, so the clients
        // and settings apply to this load.
        wvImportant.loadUrl("http://manage.portal.example/smapp/recommend/logoutRemind.html");

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_confirm:

                // Passes bundle_type 2 to phone verification, then finishes so that back
                // navigation skips this reminder.
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_type",2);
                gotoActivity(PhoneVerificationActivity.class,bundle);

                finish();
                break;
        }
    }


    private void initWebView() {
        // Each progress report from the page drives contralProgressBar.
        wvImportant.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                contralProgressBar(progress);
            }
        });

        wvImportant.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // 网络错误
                if (Build.VERSION.SDK_INT <= 23 || error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancelling stops the load when the certificate fails, instead of going on.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link is handed to the system through ACTION_VIEW, and returning true
                // stops the WebView from loading it. Returning false lets the WebView load every
                // other URL itself.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        WebSettings webSettings = wvImportant.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        wvImportant.removeJavascriptInterface("searchBoxJavaBridge_");
        //设置是否允许内容访问（默认开启）
        webSettings.setAllowContentAccess(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //不保存表单数据
        webSettings.setSaveFormData(false);
        // Honours the page's viewport meta tag and zooms out so the page fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pins text at 100% so the system font scale does not resize the page text.
        webSettings.setTextZoom(100);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }


    /**
     * The bar is shown on every report and hidden only past 99: for example, 45 shows 45%, while
     * 100 sets the value and then hides the bar.
     */
    private void contralProgressBar(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        if (progress > 99) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
