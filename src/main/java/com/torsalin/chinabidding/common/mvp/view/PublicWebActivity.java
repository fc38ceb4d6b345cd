/*
 * Hosts H5 pages in a WebView with JavaScript and DOM storage on. initView reads the extras, sets
 * the title, attaches a CertificateBlobDownloads helper for the certificate flows and configures
 * the WebView, and initData then loads the URL. The chrome client drives the progress bar, title,
 * file picker, fullscreen video and window closing; the view client forwards page events to the
 * helper, shows the error layout and keeps only http(s) links inside. Downloads and activity
 * results go to the helper first. onDestroy answers any pending picker and tears the WebView down.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.databinding.CommonActivityPerviewWebviewBinding;
import com.torsalin.chinabidding.common.widget.ErrorLayout;

/**
 * 应用内H5页面：协议、指引、推送和扫码链接等，以及证书合规认证和审核进度页面。
 * <p>
 * Extras: "url"; the title as "title" (String) or "web_title_int" (string resource), else the
 * page's own title. The certificate flows are marked by "web_cert_auth_flow" and
 * "web_cert_auth_progress_flow"; CertAuthGate reads the outcome when this page is destroyed.
 * </p>
 */
@Route(path = "/public/PublicWebActivity")
public class PublicWebActivity extends BaseMvpActivity {

    /**
     * Request code for the file picker, matched in onActivityResult only after blobDownloads has
     * declined the result.
     */
    private static final int FILE_CHOOSER_REQUEST = 10001;

    CommonActivityPerviewWebviewBinding binding;

    private String mUrl;
    private boolean mHasTitle;
    private boolean mCertAuthFlow;
    private boolean mCertAuthProgressFlow;
    /**
     * Only when this extra is set does a self-closing auth page hand RESULT_OK with the flow flag
     * back to the caller.
     */
    private boolean mCertAuthReturnToCaller;
    /**
     * Set when the auth page closes itself (window.close()); leaving by back or close keeps it
     * false, so the gate blocks instead of checking the status again.
     */
    private boolean mCertAuthFlowCompleted;

    /**
     * Pending file-picker callback from the page, cleared each time it is answered: with the
     * picked files, with null when a new chooser replaces it, or with null in onDestroy.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Non-null while a page element is shown fullscreen; back presses and onHideCustomView depend
     * on it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Stays null outside the certificate flows, so every use is null-checked.
     */
    private CertificateBlobDownloads blobDownloads;

    @Override
    protected View getContentView() {
        binding = CommonActivityPerviewWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initContract() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mCertAuthFlow = intent.getBooleanExtra(Constants.WEB_CERT_AUTH_FLOW, false);
        mCertAuthProgressFlow = intent.getBooleanExtra(Constants.WEB_CERT_AUTH_PROGRESS_FLOW, false);
        mCertAuthReturnToCaller = intent.getBooleanExtra(Constants.WEB_CERT_AUTH_RETURN_TO_CALLER, false);

        String title = intent.getStringExtra(Constants.WEB_TITLE);
        int titleRes = intent.getIntExtra(Constants.WEB_TITLE_INT, 0);
        // A string title wins; the resource id is used only when no string was passed and the id
        // is nonzero.
        if (TextUtils.isEmpty(title) && titleRes != 0) {
            title = getString(titleRes);
        }
        // Without a title from the caller the page's own title is shown once it arrives.
        mHasTitle = !TextUtils.isEmpty(title);
        binding.mTitleBar.setTitleText(mHasTitle ? title : "");
        // The error layout starts hidden and is shown only by a main-frame load failure.
        binding.errorLayout.setVisibility(View.GONE);

        // 认证相关页面可能下载认证文件（blob地址），由 CertificateBlobDownloads 接收保存
        if (mCertAuthFlow || mCertAuthProgressFlow) {
            // The helper is created before the WebView clients are set and before initData loads
            // the URL, so it sees the events of the first page load.
            blobDownloads = new CertificateBlobDownloads(this, mUrl);
            blobDownloads.attach(binding.cerPubWeb);
        }
        initWebView();
    }

    @Override
    public void initListener() {
        // Hiding the layout before reloading means only a new main-frame failure brings it back.
        binding.errorLayout.setOnLayoutClickListener(v -> {
            //重新加载
            binding.errorLayout.setVisibility(View.GONE);
            binding.cerPubWeb.reload();
        });
    }

    @Override
    public void initData() {
        // A missing or empty URL closes the page with a message instead of loading.
        if (TextUtils.isEmpty(mUrl)) {
            showMessage("页面地址异常");
            finish();
            return;
        }
        binding.cerPubWeb.loadUrl(mUrl);
    }

    private void initWebView() {
        WebSettings webSettings = binding.cerPubWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        binding.cerPubWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                contralProgressBar(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is shown only when the caller gave none, and empty titles are
                // ignored.
                if (!mHasTitle && !TextUtils.isEmpty(title)) {
                    binding.mTitleBar.setTitleText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still open answers null so the page can ask again.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = filePathCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
                Intent wrapperIntent = new Intent(Intent.ACTION_CHOOSER);
                wrapperIntent.putExtra(Intent.EXTRA_INTENT, i);
                wrapperIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");
                try {
                    startActivityForResult(wrapperIntent, FILE_CHOOSER_REQUEST);
                } catch (Exception e) {
                    // Returning false tells the WebView that this callback will not be invoked, so
                    // the stored reference is dropped too.
                    mUploadMessage = null;
                    showMessage("无法打开文件选择");
                    return false;
                }
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second fullscreen request while one is showing is dismissed at once.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                binding.videoContainer.addView(customView);
                // The landscape orientation and fullscreen flag set here are undone in
                // onHideCustomView, which returns to portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                binding.videoContainer.removeView(customView);
                customView = null;
                // The view is removed and the field cleared before the WebView is told, so a
                // repeated hide call returns early.
                customViewCallback.onCustomViewHidden();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // 认证页面完成后自行关闭（window.close()），视为认证流程已提交
                if (mCertAuthFlow) {
                    // This is the only place the flag becomes true, and only for the auth flow.
                    mCertAuthFlowCompleted = true;
                    if (mCertAuthReturnToCaller) {
                        setResult(RESULT_OK, new Intent().putExtra(Constants.WEB_CERT_AUTH_FLOW, true));
                    }
                }
                // Any page that closes its window closes this activity, whatever the flow.
                finish();
            }
        });

        binding.cerPubWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The helper is told of each page start and is installed again after each page
                // finishes, so every loaded page gets it.
                if (blobDownloads != null) {
                    blobDownloads.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (blobDownloads != null) {
                    blobDownloads.install(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main page replaces the content; failed sub-resources are ignored.
                if (request.isForMainFrame() && !isDestroyed()) {
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    binding.errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning false lets the WebView load http(s) links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // tel:, weixin:, alipays: and other app links go to the app that handles them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    showMessage("未找到可打开该链接的应用");
                }
                // true is returned even when no app handled the link, so the WebView never tries
                // to load these schemes.
                return true;
            }
        });

        binding.cerPubWeb.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The file name is guessed from the URL, Content-Disposition and MIME type; a true
            // return means the helper took over the download.
            if (blobDownloads != null && blobDownloads.handleDownload(binding.cerPubWeb, url,
                    URLUtil.guessFileName(url, contentDisposition, mimetype), mimetype)) {
                return;
            }
            // blob: URLs exist only inside the page, so no outside app could open them; null is
            // checked before Uri.parse.
            if (url == null || url.startsWith("blob:")) {
                showMessage("暂不支持下载该文件");
                return;
            }
            //交给浏览器下载
            try {
                // Anything else goes to whichever app handles the URL, typically a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                showMessage("未找到可下载该文件的应用");
            }
        });
    }

    /**
     * Hides the bar once progress goes above 99, meaning the page has fully loaded.
     */
    private void contralProgressBar(int newProgress) {
        // At 60 the bar shows 60%; at 100 it is shown and hidden again in the same call.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(newProgress);
        if (newProgress > 99) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为证书合规认证页面
     */
    public boolean isCertificateAuthFlow() {
        return mCertAuthFlow;
    }

    /**
     * 证书合规认证页面是否已完成
     */
    public boolean isCertificateAuthFlowCompleted() {
        // A completed flag counts only on the auth page, so other pages always report false.
        return mCertAuthFlow && mCertAuthFlowCompleted;
    }

    /**
     * 是否为证书审核进度页面
     */
    public boolean isCertificateAuthProgressFlow() {
        return mCertAuthProgressFlow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper's own request codes are checked first; if it consumes the result, the
        // file-picker handling is skipped.
        if (blobDownloads != null && blobDownloads.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == FILE_CHOOSER_REQUEST && mUploadMessage != null) {
            Uri[] result = null;
            // A cancelled pick or a missing Intent answers null, which tells the page nothing was
            // chosen.
            if (resultCode == RESULT_OK && data != null) {
                // Multiple selections arrive as ClipData, a single pick as getData.
                if (data.getClipData() != null) {
                    result = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < result.length; i++) {
                        result[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    result = new Uri[]{data.getData()};
                }
            }
            mUploadMessage.onReceiveValue(result);
            // The callback is cleared after answering so onDestroy does not answer it a second
            // time.
            mUploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video instead of navigating.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        // Page history is walked back before the activity itself closes.
        if (binding.cerPubWeb.canGoBack()) {
            binding.cerPubWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is closed while the WebView still exists.
        if (blobDownloads != null) {
            blobDownloads.close();
        }
        // An unanswered picker is given null so the page's request completes.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        binding.cerPubWeb.stopLoading();
        // The clients are detached before destroy so no further callbacks reach this finishing
        // activity.
        binding.cerPubWeb.setWebChromeClient(null);
        binding.cerPubWeb.setWebViewClient(null);
        binding.cerPubWeb.destroy();
        super.onDestroy();
    }
}
