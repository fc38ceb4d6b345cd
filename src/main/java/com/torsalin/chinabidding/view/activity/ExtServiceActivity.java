/*
 * Hosts an external service page in a WebView and acts as its native bridge. The page calls
 * methods on the object registered as "android", and results go back by loading javascript: URLs
 * that call page functions such as pay_completion, native_js_envelopeDecrypt and
 * weixi_share_completion. Start-up reads the service from the intent, checks or grants service
 * authorization, then asks the presenter for the page URL, which arrives in VgetExtServiceWebUrl.
 * PDF signing either downloads or renders a PDF, hands it to ExtSignFileActivity and resumes in
 * onActivityResult; envelope decryption picks a matching CA, verifies the user, passes
 * CertAuthGate, finds or installs a certificate and asks the presenter to decrypt. mSignatureData,
 * mDecryptCaBean and mDecryptCert are shared across these asynchronous steps, so each step relies
 * on the ones before it having set them.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ExtPaymentInfo;
import com.torsalin.chinabidding.app.bean.ExtSignFileIntentData;
import com.torsalin.chinabidding.app.bean.PdfSignatureBean;
import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.utils.SoftKeyBoardListener;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.cert.util.DownLoadCertUtils;
import com.torsalin.chinabidding.common.bean.ApplyCertBean;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.Base64Utils;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.ExtServiceContract;
import com.torsalin.chinabidding.http.ApiException;
import com.torsalin.chinabidding.main.bean.HomeAppListBean;
import com.torsalin.chinabidding.manager.FingerPrintManager;
import com.torsalin.chinabidding.manager.ServiceAuthorizationManager;
import com.torsalin.chinabidding.payment.bean.AlipayResult;
import com.torsalin.chinabidding.payment.bean.PayOrderBean;
import com.torsalin.chinabidding.payment.event.PayResultEvent;
import com.torsalin.chinabidding.presenter.ExtServicePresenter;
import com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity;
import com.torsalin.chinabidding.view.activity.ca.CertAuthGate;
import com.torsalin.chinabidding.view.dialog.PasswordDialog;
import com.torsalin.chinabidding.view.dialog.ServiceAuthorizationDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.soltario.pdfgenerator.CreatePdf;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description：外部服务H5页面（JS交互）
 */
@Route(path = "/zzhl/ExtServiceActivity")
public class ExtServiceActivity extends BaseActivity<ExtServiceContract.IPresenter> implements ExtServiceContract.IView {
    private static final String TAG = "ExtServiceActivity";
    /**
     * Request codes matched in onActivityResult: 10001 answers the page's file chooser, 10002
     * follows signing of a downloaded PDF, and 10003 follows signing of a PDF rendered from HTML.
     */
    private static final int FILECHOOSER_RESULTCODE = 10001;
    private static final int SIGN_FILE_RESULTCODE = 10002;
    private static final int SIGN_FILE_ENCRYPT_RESULTCODE = 10003;
    private static final int DECRYPT_REQUESTCODE = 10004;
    /**
     * Message.what that alipay() uses to post the SDK result string from its worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * App id passed to each WXAPIFactory.createWXAPI call in this class and to wechatPay.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    ErrorLayout errorLayout;
    ProgressBar mProgressBar;
    TitleBar mTitleBar; //TitleBar
    FrameLayout flWebContainer; //WebView 容器
    FrameLayout videoContainer;

    /**
     * Pending callback from the page's file chooser. It is held until onActivityResult answers it
     * with a URI array, empty on cancel, and is then set to null so no later result reaches it.
     */
    public ValueCallback<Uri[]> mUploadMessage;
    /**
     * Full-screen view from onShowCustomView. While it is non-null a second show request is
     * refused, and onHideCustomView uses it to know there is something to remove.
     */
    private View customView;
    private SCAP mScap;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private HomeAppListBean mServiceData;
    private PdfSignatureBean mSignatureData;
    private CaBean mDecryptCaBean;
    private CFCACertificate mDecryptCert;
    /**
     * Set from the gate's CsrPolicy. When true, VgetCaP10Value treats an empty P10 value as a
     * failure instead of going on. completeCertOperation resets it to false.
     */
    private boolean requireGeneratedCsr;
    /**
     * Operation returned by CertAuthGate on pass. completeCertOperation completes it at most once,
     * whether the flow ends in success, an error or onDestroy.
     */
    private CertAuthGate.Operation certOperation;
    /**
     * Receives the Alipay result on the main thread. alipay() runs the blocking SDK call on its
     * own thread, and the WebView calls in the notify methods must run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        // 8000 has no break, so it falls into 6004 and both reach the page as
                        // status 0 with the pending message. 6001 becomes status 2, and any other
                        // code becomes status 0 with a generic message.
                        case "8000":
                            // 代表支付结果确认中
                        case "6004":
                            notifyPayFailed("订单正在处理中，请稍后查看支付结果");
                            break;
                        case "9000":
                            // 代表支付成功
                            notifyPaySuccess();
                            break;
                        case "6001":
                            // 代表支付取消
                            notifyPayCanceled();
                            break;
                        default:
                            notifyPayFailed("其他错误");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ext_service;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExtServicePresenter(activity, this);
    }

    @Override
    protected void initView() {
        // Registers with EventBus at most once, even if initView runs again; onDestroy
        // unregisters. onPayResult and refresh only receive WeChat pay and share results while
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.initView();

        errorLayout = findViewById(R.id.error_layout);
        mProgressBar = findViewById(R.id.progress_bar);
        mTitleBar = findViewById(R.id.mTitleBar);
        flWebContainer = findViewById(R.id.fl_web_container);
        videoContainer = findViewById(R.id.videoContainer);
        mScap = SCAP.getInstance(context);

        //隐藏返回按钮
        mTitleBar.getLeftButton().setVisibility(View.GONE);

        // The service comes as a serializable extra under bundle_object. Without it the title is
        // not set and neither the authorization check nor any URL load runs, so the WebView stays
        // empty.
        if (getIntent().getExtras() != null) {
            mServiceData = (HomeAppListBean) getIntent().getSerializableExtra("bundle_object");
        }
        if (mServiceData != null) {
            mTitleBar.setTitle(mServiceData.getServiceName());
            checkAuthStatus();
        }

        // The WebView is built in code and fills its container, since -1 is MATCH_PARENT for both
        // sides. initWebView sets up the clients, settings and the android bridge before any URL
        // can be loaded into it.
        mWebView = new WebView(context);
        flWebContainer.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        initWebView();
    }

    protected int getStatusBarColor() {
        return getColor(R.color.col_title_bar_bg);
    }

    /**
     * 页面业务处理
     */
    private void checkAuthStatus() {
        //服务授权状态判断
        ServiceAuthorizationManager.get().checkServiceAuthStatusByType(mServiceData, new ServiceAuthorizationManager.OnCheckServiceAuthListener() {
            //服务需要授权
            @Override
            public void serviceShouldAuth(ServiceListBean serviceData) {
                // The dialog needs a live window, so the callback stops once the activity has been
                // destroyed.
                if (isDestroyed()) return;

                ServiceAuthorizationDialog serviceAuthorizationDialog = new ServiceAuthorizationDialog(context);
                // Confirming grants the service and, on success, loads the page. Declining closes
                // the activity.
                serviceAuthorizationDialog.setInfo(serviceData).serOnConfirmListener((isConfirmed, authorizationDialog) -> {
                    if (isConfirmed) {
                        grantExtService(authorizationDialog);
                    } else {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onError(Throwable throwable) {
                // An ApiException with code 5000 is not handled here: the activity stays open and
                // nothing is loaded. Any other ApiException shows its message and closes the
                // activity, and any non-API error shows a generic network message and closes it.
                if (throwable instanceof ApiException && !"5000".equals(((ApiException) throwable).getCode())) {
                    showToast(throwable.getMessage());
                    finish();
                } else if (!(throwable instanceof ApiException)) {
                    showToast("网络异常，请稍后重试");
                    finish();
                }
            }

            //服务已授权
            @Override
            public void serviceIsAuth(ServiceListBean serviceData) {
                loadExtData();
            }
        });
    }

    /**
     * Asks the presenter for the final page URL from the service id, type and URL; the answer
     * comes back through VgetExtServiceWebUrl. The error layout's retry also calls this.
     */
    private void loadExtData() {
        if (mServiceData != null) {
            mPresenter.getExtServiceWebUrl(mServiceData.getId(), mServiceData.getServiceType(), mServiceData.getServiceUrl());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回键监听处理
        mTitleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Retry asks the presenter for the page URL again and hides the error view straight away,
        // before any result comes in.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                loadExtData();
                errorLayout.setVisibility(View.GONE);
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {

                //键盘收起时清除焦点
                View v = getCurrentFocus();
                if (null != v) {
                    v.clearFocus();
                }
            }
        });
    }

    /**
     * Grants the service through the authorization manager. The dialog is dismissed here only on
     * success; an error leaves it open with a toast, so the user can confirm again.
     */
    private void grantExtService(Dialog dialog) {
        ServiceAuthorizationManager.get().grantServiceByType(mServiceData, new ServiceAuthorizationManager.OnGrantServiceResultListener() {
            @Override
            public void onSuccess() {
                if (isDestroyed()) return;

                dialog.dismiss();
                loadExtData();
            }

            @Override
            public void onError(Throwable throwable) {
                if (isDestroyed()) return;

                showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initWebView() {
        // The chrome client handles the page title, JS alerts, progress, the file chooser and
        // full-screen video. The view client below handles back-button visibility, load errors,
        // SSL errors and external URL schemes.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                //设置页面标题
                if (!TextUtils.isEmpty(s))
                    mTitleBar.setTitle(s);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new GXAlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                result.cancel();
                            }
                        })
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //设置进度
                contralProgressBar(newProgress);
            }

            // For 5.0+
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileChooserImpl(filePathCallback);
                return true;
            }

            private void openFileChooserImpl(ValueCallback<Uri[]> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});

                // 自定义文件选择器
                Intent wrapperIntent = new Intent(Intent.ACTION_CHOOSER);
                wrapperIntent.putExtra(Intent.EXTRA_INTENT, i);
                wrapperIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");

                startActivityForResult(wrapperIntent, FILECHOOSER_RESULTCODE);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view is kept. If one is already showing, the new request is
                // closed at once through its own callback. Otherwise the view goes into
                // videoContainer, the screen is locked to landscape and the status bar is hidden.
                super.onShowCustomView(view, callback);
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                customView = view;
                customViewCallback = callback;
                videoContainer.addView(customView);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                // Undoes onShowCustomView and returns to portrait. The null check makes a second
                // hide do nothing, so the stored callback is not told twice.
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                videoContainer.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mWebView.canGoBack()) {
                    mTitleBar.getLeftButton().setVisibility(View.VISIBLE);
                } else {
                    mTitleBar.getLeftButton().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //判断网络状态
                boolean flag = false;
                if (Build.VERSION.SDK_INT > 23) {
                    if (error.getErrorCode() == -2) {
                        flag = true;
                    }
                } else {
                    flag = true;
                }
                if (!isDestroyed() && flag) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                }
            }

            // Any certificate error cancels the load; the user is never asked whether to continue.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("tel:") || url.startsWith("weixin:") || url.startsWith("alipays://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default implementation passes the request's URL to the string overload
                // above, so the scheme handling applies here too.
                return super.shouldOverrideUrlLoading(view, request);
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return null;
            }
        });

        WebSettings mSettings = mWebView.getSettings();
        // JavaScript must stay enabled for the android bridge and for every javascript: callback
        // this class loads. Wide viewport with overview mode fits the page to the screen width.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setSupportZoom(false);//设置缩放
        mSettings.setUseWideViewPort(true);//扩大比例的缩放
        mSettings.setLoadWithOverviewMode(true);//自适应屏幕
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        mSettings.setDatabaseEnabled(true);
        mSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        mSettings.setDefaultTextEncodingName("UTF-8");
        mSettings.setBuiltInZoomControls(false);
        mSettings.setSupportZoom(false);
        mSettings.setBlockNetworkImage(false);// 解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 5.0以上允许加载http和https混合的页面
        }
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//优先加载可视页面
        // Exposes ExtServiceJavaScriptInterface to page scripts as window.android. Only its
        // @JavascriptInterface methods can be called from the page.
        mWebView.addJavascriptInterface(new ExtServiceJavaScriptInterface(), "android");
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //设置下载监听
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history and consumes the key. With no history it finishes the
        // activity and returns false. Other keys also return false, and super is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    private void contralProgressBar(int newProgress) {
        // The bar is made visible on every progress update and hidden once progress goes past 99,
        // which in practice means at 100.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
        if (newProgress > 99) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancel, a non-OK result or an intent with no URI still answers the page, with an empty
        // array. That way the pending callback is always answered once and then cleared.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (result != null) {
                mUploadMessage.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessage.onReceiveValue(new Uri[]{});
            }
            mUploadMessage = null;
        } else if (requestCode == SIGN_FILE_RESULTCODE) {
            if (resultCode == RESULT_OK) {
                String filePath = intent.getStringExtra("bundle_file_path");
                mPresenter.getFileStringData(filePath);
            }
        } else if (requestCode == SIGN_FILE_ENCRYPT_RESULTCODE) {
            // After a rendered PDF is signed, ExtSignFileActivity leaves its signature data in
            // ExtSignFileIntentData. That data replaces mSignatureData and goes to the page as a
            // JSON object literal, not a quoted string.
            if (resultCode == RESULT_OK) {
                mSignatureData = ExtSignFileIntentData.getInstance().retrieve();
                String json = new Gson().toJson(mSignatureData);
                mWebView.loadUrl("javascript:native_js_signature_corresp(" + json + ")");
            }
        }
    }

    @Override
    public void VgetExtServiceWebUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void VgetFileStringData(String base64Data) {
        if ("1".equals(mSignatureData.getType())) {
            mWebView.loadUrl("javascript:native_js_signature_entrust('" + base64Data + "','" + mSignatureData.getAttachType() + "','" + mSignatureData.getAttachCode() + "')");
        }
    }

    @Override
    public void VcreatePayOrder(PayOrderBean orderData, ExtPaymentInfo paymentInfo) {

    }

    private void notifyPayFailed(String payResult) {
        // pay_completion gets a status and a message. In this class 0 means failed or pending, 1
        // success and 2 cancelled.
        mWebView.loadUrl("javascript:pay_completion('0','" + payResult + "')");
    }

    private void notifyPaySuccess() {
        mWebView.loadUrl("javascript:pay_completion('1','支付成功')");
    }

    private void notifyPayCanceled() {
        mWebView.loadUrl("javascript:pay_completion('2','取消支付')");
    }

    private void alipay(final String payInfo) {
        // PayTask.pay blocks until the payment ends, so it runs on a new thread. The result string
        // reaches mHandler as an SDK_PAY_FLAG message, and mHandler maps it to a status for the
        // page.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void VgetAllAvailableCaList(List<CaBean> list) {

        // Closes the loading dialog opened by envelopeDecrypt. It then picks a CA whose org type
        // and algorithm both match the encrypt info the page sent. With several matches the last
        // one in the list wins, and with none the page gets a 00 result.
        hintDialog();
        mDecryptCaBean = null;
        for (CaBean caBean : list) {
            boolean matchOrgType = caBean.caOrgType != null && caBean.caOrgType.equals(mSignatureData.getEncryptCaInfo().getCaOrgType());
            boolean matchAlgorithm = matchOrgType && caBean.algorithmType != null && caBean.algorithmType.equals(mSignatureData.getEncryptCaInfo().getAlgorithmType());
            if (matchOrgType && matchAlgorithm) {
                mDecryptCaBean = caBean;
            }
        }

        if (mDecryptCaBean != null) {
            verifyUser();
        } else {//未找到可用证书
            decryptMessageFailed("未找到可用证书");
        }
    }

    private void decryptMessageComplete(String code, String msg, String data) {
        // code and msg are quoted, but data is inserted as it is, so it must already be a
        // JavaScript literal. For example, the failure path gives
        // native_js_envelopeDecrypt('00','未找到可用证书',null), because a null string becomes the
        // literal null.
        mWebView.loadUrl("javascript:native_js_envelopeDecrypt('" + code + "','" + msg + "'," + data + ")");
    }

    private void decryptMessageSuccess(String data) {
        decryptMessageComplete("01", "解密成功", data);
    }

    private void decryptMessageFailed(String msg) {
        decryptMessageComplete("00", msg, null);
    }

    /**
     * 交易密码
     */
    private void verifyUser() {
        // With fingerprint enabled, a successful match skips the password and goes straight to the
        // certificate gate. Closing the fingerprint prompt falls back to the password dialog.
        if (FingerPrintManager.getInstance().isFingerprintOpenAndEnable(context)) {
            FingerPrintManager.getInstance().setFingerPrintListener(new FingerPrintManager.FingerPrintListener() {
                @Override
                public void onSuccess() {
                    VverificationTransactionPassword();
                }

                @Override
                public void onClose() {
                    showPasswordDialog();
                }
            }).startFingerVerify(context);
        } else {
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {
        new PasswordDialog(ExtServiceActivity.this) {
            @Override
            public void passwordInput(String pwd) {
                showDialog("正在解密", false);
                // The password is sent base64 encoded, together with the stored user id and phone.
                // A 101 error in httpRequestError brings this dialog back through
                // showPasswordInputError.
                mPresenter.verificationTransactionPassword(SPUtils.getString(context, "sp_user_id"), SPUtils.getString(context, "sp_user_phone"), Base64Utils.encryptBASE64(pwd));
                dismiss();
            }

            @Override
            public void dialogDismiss() {
                super.dialogDismiss();
                // Hides the soft keyboard 10 ms after the dialog closes. The hide is posted
                // through the WebView and uses its window token.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
                    }
                }, 10);
            }
        }.show();
    }

    @Override
    public void httpRequestError(int response, String msg) {
        // Every error first releases any pending gate operation. Code 101 offers a password retry,
        // code 1 closes the loading dialog and sends a 00 decrypt failure to the page, and any
        // other code shows the network error view.
        completeCertOperation();
        if (response == 101) {
            showPasswordInputError(msg);
        } else if (response == 1) {
            hintDialog();
            decryptMessageFailed(msg);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
        }
    }

    private void showPasswordInputError(String msg) {
        // Retry reopens the password dialog; the other button opens CertPasswordActivity instead.
        new GXAlertDialog.Builder(context)
                .setTitle("证书密码错误")
                .setMessage(msg)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        showPasswordDialog();
                    }
                })
                .setNegativeButton("忘记密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        IntentJumpUtil.getInstance().startActivity(context, CertPasswordActivity.class);
                    }
                }).show();
    }

    @Override
    public void VverificationTransactionPassword() {
        // After the user is verified, CertAuthGate decides whether to go on. On pass it keeps the
        // operation token and whether a new CSR is required, for the later steps. On block it only
        // closes the loading dialog.
        CertAuthGate.check(this, buildCertAuthParams(), new CertAuthGate.GateListener() {
            @Override
            public void onPass(CertAuthGate.CsrPolicy csrPolicy, CertAuthGate.Operation operation) {
                certOperation = operation;
                requireGeneratedCsr = csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW;
                doVerificationAfterGate(csrPolicy);
            }

            @Override
            public void onBlock() {
                hintDialog();
            }
        });
    }

    private void doVerificationAfterGate(CertAuthGate.CsrPolicy csrPolicy) {
        // If the encryption certificate is already in SCAP, the operation is completed and
        // decryption starts. Otherwise, under GENERATE_NEW the presenter is asked for a CSR; under
        // any other policy an empty P10 value goes straight to VgetCaP10Value.
        mDecryptCert = getEncryptCa();
        if (mDecryptCert == null) {
            if (csrPolicy == CertAuthGate.CsrPolicy.GENERATE_NEW) {
                mPresenter.getCaP10Value(mDecryptCaBean.caOrgType, mDecryptCaBean.algorithmType);
            } else {
                VgetCaP10Value("");
            }
        } else {
            completeCertOperation();
            doDecryptMessage();
        }
    }

    private CertAuthGate.Params buildCertAuthParams() {
        CertAuthGate.Params params = new CertAuthGate.Params();
        params.caType = mDecryptCaBean.caType;
        params.orgId = mSignatureData.getOrgId();
        params.platformCode = mDecryptCaBean.platformCode;
        params.caOrgType = mDecryptCaBean.caOrgType;
        params.algorithmType = mDecryptCaBean.algorithmType;
        params.certSn = mDecryptCaBean.certSn;
        // The apply type depends only on whether the chosen CA already has a serial number: a
        // non-empty certSn gives 3, and a null or empty one gives 1.
        params.applyType = mDecryptCaBean.certSn != null && !mDecryptCaBean.certSn.isEmpty() ? "3" : "1";
        return params;
    }

    public CFCACertificate getEncryptCa() {
        // Searches the certificates installed in SCAP for one whose serial number equals the CA's
        // encCertSn. Returns null when none match, and also when encCertSn is null, because
        // equals(null) is false.
        List<CFCACertificate> list = mScap.getCertificates();
        for (CFCACertificate cfcaCertificate : list) {
            if (cfcaCertificate.getSerialNumber() != null && cfcaCertificate.getSerialNumber().equals(mDecryptCaBean.encCertSn)) {
                return cfcaCertificate;
            }
        }
        return null;
    }

    @Override
    public void VgetCaP10Value(String p10Value) {
        // If a new CSR was required but came back empty, the flow stops: the operation is
        // completed, and a toast is shown only while the activity is alive. Otherwise a CA with no
        // certSn applies for a new certificate through getOrgInfo and VgetOrgInfo, and one with a
        // certSn asks for a reissue.
        if (requireGeneratedCsr && StringUtil.isEmpty(p10Value)) {
            completeCertOperation();
            if (!isFinishing() && !isDestroyed()) {
                hintDialog();
                showToast("证书请求生成失败，请重试");
            }
            return;
        }
        if (StringUtil.isEmpty(mDecryptCaBean.certSn)) {
            mPresenter.getOrgInfo(mSignatureData.getOrgId(), p10Value);
        } else {
            mPresenter.applyReissueMultiCert(mDecryptCaBean.caOrgType, "", mDecryptCaBean.certSn, p10Value, SPUtils.getString(context, "sp_user_id"),
                    mSignatureData.getOrgId(), "2", mDecryptCaBean.platformCode, mDecryptCaBean.algorithmType);
        }
    }

    private void installCFCA(ApplyCertBean applyCertBean) {
        // Parses the returned certificate data into SCAP off the main flow. On success it copies
        // both serial numbers from the application result into the CA, so getEncryptCa can find
        // the new encryption certificate by encCertSn before decrypting.
        DownLoadCertUtils.analysisCertAsync(applyCertBean.caApplyRet, SCAP.getInstance(context), new DownLoadCertUtils.OnAnalysisCertListener() {
            @Override
            public void onSuccess() {
                mDecryptCaBean.certSn = applyCertBean.certSn;
                mDecryptCaBean.encCertSn = applyCertBean.encCertSn;
                mDecryptCert = getEncryptCa();
                if (mDecryptCert != null) {
                    doDecryptMessage();
                } else {
                    hintDialog();
                    decryptMessageFailed("未找到可用证书");
                }
            }

            @Override
            public void onFailed(String msg) {
                hintDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void VapplyMultiCert(ApplyCertBean applyCertBean) {
        // Both apply callbacks complete the gate operation before installing, so it is released
        // even when installation or the later lookup fails.
        completeCertOperation();
        installCFCA(applyCertBean);
    }

    @Override
    public void VapplyReissueMultiCert(ApplyCertBean applyCertBean) {
        completeCertOperation();
        installCFCA(applyCertBean);
    }

    private void doDecryptMessage() {
        // mSignatureData, mDecryptCert and mDecryptCaBean must all be set by this point. The
        // result comes back in decryptMessage.
        mPresenter.decryptMessage(mSignatureData, mDecryptCert, mDecryptCaBean);
    }

    @Override
    public void VgetOrgInfo(OrgDetailsBean orgData, String p10Value) {
        // Algorithm type 00 becomes SM2 with a 256-bit key; any other value becomes RSA with 2048.
        // The application uses the stored user phone, email and id together with the organization
        // details.
        boolean isSM2P10 = StringUtil.sameStr(mDecryptCaBean.algorithmType, "00");
        String algorithm = isSM2P10 ? "SM2" : "RSA";
        String keyLength = isSM2P10 ? "256" : "2048";
        mPresenter.applyMultiCert(mDecryptCaBean.caOrgType, "2", algorithm, keyLength, "", mDecryptCaBean.caEffectiveDate, p10Value, orgData.orgName,
                orgData.getIdentCodeType(), orgData.orgCode, SPUtils.getString(context, "sp_user_phone"), SPUtils.getString(context, "sp_user_email"),
                SPUtils.getString(context, "sp_user_id"), orgData.orgId, mDecryptCaBean.platformCode, mDecryptCaBean.algorithmType);
    }


    @Override
    public void decryptMessage(String result) {
        // Closes the loading dialog and passes the result to the page with code 01. It is inserted
        // without quotes, like every data argument of native_js_envelopeDecrypt.
        hintDialog();
        decryptMessageSuccess(result);
    }

    /**
     * 分享文件：生成文件名并下载文件
     *
     * @param title         返回标题
     * @param fileExtension 返回文件后缀
     * @param url           分享的文件链接
     */
    private void downloadShareFile(String title, String fileExtension, String url) {
        // Saves into the share directory under a timestamp name. The presenter reports back
        // through downloadFileSuccess or downloadFileFailed.
        String downloadFilePath = FileUtil.getShareFileDir(context);
        String downloadFileName = getShareFileName(title, fileExtension, url);

        //下载文件
        mPresenter.downloadFile(url, downloadFilePath, downloadFileName, title);
    }

    /**
     * 生成下载文件名称
     *
     * @param title         文件标题
     * @param fileExtension 文件后缀名
     * @param url           文件下载链接
     */
    private String getShareFileName(String title, String fileExtension, String url) {
        // Only the current time in milliseconds and the extension make up the name, so the
        // extension pdf gives the millisecond count followed by .pdf. title and url do not affect
        // it.
        return System.currentTimeMillis() + "." + fileExtension;
    }

    /**
     * 文件分享到微信对话框
     *
     * @param filePath - 文件路径
     * @param text     - 文件内容
     * @param title    - 文件标题
     */
    @Override
    public void downloadFileSuccess(String filePath, String text, String title) {

        WXFileObject fileObject = new WXFileObject();

        // When WeChat reports a supported API level at or above 0x27000D00 and Android is N or
        // later, the file is passed as a FileProvider content URI granted to WeChat. Otherwise the
        // plain file path is sent.
        if (checkVersionValid(context) && checkAndroidNotBelowN()) {//判断Android版本，对其进行适宜处理
            File file = new File(filePath);
            fileObject.filePath = getFileUri(context, file);
        } else {
            fileObject.filePath = filePath;
        }

        WXMediaMessage message = new WXMediaMessage(fileObject);
        message.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = 0;//SendMessageToWX.Req.WXSceneSession;是分享到微信好友会话，为0。如果要分享到朋友圈，为SendMessageToWX.Req.WXSceneTimeline，为1。

        IWXAPI mWxaApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        mWxaApi.sendReq(req);

        // The page is told the share succeeded as soon as the request is sent. A later
        // ShareResultEvent still reaches refresh and reports again.
        notifyShareSuccess();
    }

    public String getFileUri(Context context, File file) {
        // Returns null when the file is missing. Otherwise it builds a content URI under the app's
        // FileProvider authority and gives read permission on it to the com.tencent.mm package.
        if (file != null && file.exists()) {
            //兼容Android 7.0以上版本
            String authority = "com.torsalin.chinabidding.fileProvider";
            Uri contentUri = FileProvider.getUriForFile(context, authority, file);
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            return contentUri.toString();
        }
        return null;
    }

    /**
     * 判断微信版本
     */
    public boolean checkVersionValid(Context context) {
        IWXAPI mWxaApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        return mWxaApi.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * 判断Android版本
     */
    public boolean checkAndroidNotBelowN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Override
    public void downloadFileFailed(String message) {
        // The presenter's message is not passed on; the page always gets the same fixed failure
        // text.
        shareFileFailed("分享失败，请重试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShareResultEvent shareResultEvent) {
        // Share result from EventBus: code 0 is reported as status 1, and any other code as status
        // 0.
        if (shareResultEvent.getCode() == 0) {
            notifyShareSuccess();
        } else {
            shareFileFailed("分享失败");
        }
    }

    protected void notifyShareSuccess() {
        mWebView.loadUrl("javascript:weixi_share_completion('1','分享成功')");
    }

    protected void shareFileFailed(String message) {
        mWebView.loadUrl("javascript:weixi_share_completion('0','" + message + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        // WeChat pay result: success is status 1. A failure with a non-zero mWxCode is reported as
        // cancelled (2), and one with zero as failed (0).
        if (event.isSuccess) {
            notifyPaySuccess();
        } else {
            if (event.mWxCode != 0) {
                notifyPayCanceled();
            } else {
                notifyPayFailed("支付失败");
            }
        }
    }

    /**
     * 这只是一种通过type标志，用前端取名字的方式回调字段参数分享图片
     *
     * @param title      分享标题
     * @param percentage 分享描述
     * @param url        分享所执行的链接地址
     * @param imgUrl     分享的图片地址
     * @param type       分享类型
     * @param mShareType 分享方式
     */

    private void downloadImage(String title, String percentage, String url, String imgUrl, String type, int mShareType) {

        //获取Glide.with 引用，并调用load 方法来加载图片
        showDialog("", false);

        // Loads the image with Glide and draws it into a bitmap at its intrinsic size. The bitmap
        // is ARGB_8888 when the drawable is not opaque and RGB_565 when it is. Type 00 shares a
        // link with that bitmap; any other type shares the bitmap itself.
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                //当真正被加载到内存之后会回调此方法
                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(),
                        resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                resource.draw(canvas);

                hintDialog();

                if ("00".equals(type)) {
                    //分享链接
                    WxInfo.getInstance().shareLink(bitmap, mShareType, url, title, percentage);
                } else {
                    //分享图片
                    WxInfo.getInstance().shareImage(bitmap, mShareType);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // If the image fails to load, a link share still goes ahead without an image. An
                // image share is dropped, and only the dialog is closed.
                if ("00".equals(type)) {
                    hintDialog();
                    //如没有封面图仍然支持分享链接
                    WxInfo.getInstance().shareLink(null, mShareType, url, title, percentage);
                } else {
                    //分享图片
                    hintDialog();
                }
            }
        });
    }

    private void signaturePdfAndEncrypt(final PdfSignatureBean pdfSignatureBean) {
        // Renders the page's HTML into an A4 PDF named after the bean in the ext service
        // directory, then opens ExtSignFileActivity with request code 10003. The bean travels
        // through ExtSignFileIntentData rather than the intent.
        showDialog("", false);

        File file = new File(FileUtil.getExtServiceFileDir(context) + File.separator + pdfSignatureBean.getName() + ".pdf");
        // The file name comes from the page, so the resolved path must stay inside the ext service
        // directory. A name whose .. or separators lead outside it ends the flow with a toast.
        if (!isInsideDir(FileUtil.getExtServiceFileDir(context), file)) {
            hintDialog();
            showToast("签章失败");
            return;
        }
        // An earlier file with the same name is deleted before rendering.
        if (file.exists()) {
            file.delete();
        }

        new CreatePdf(context)
                .setPdfName(pdfSignatureBean.getName())
                .openPrintDialog(false)
                .setContentBaseUrl(null)
                .setPageSize(PrintAttributes.MediaSize.ISO_A4)
                .setContent(pdfSignatureBean.getHtml())
                .setFilePath(FileUtil.getExtServiceFileDir(context))
                .setCallbackListener(new CreatePdf.PdfCallbackListener() {
                    @Override
                    public void onFailure(String errorMsg) {
                        hintDialog();
                        showToast("签章失败");
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        hintDialog();

                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_file_path", filePath);
                        ExtSignFileIntentData.getInstance().save(pdfSignatureBean);
                        Intent intent = new Intent(context, ExtSignFileActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, SIGN_FILE_ENCRYPT_RESULTCODE);
                    }
                })
                .create();
    }

    private void signaturePdf(PdfSignatureBean pdfSignatureBean) {
        // Does anything only when wtDownloadUrl is set; otherwise it just closes the dialog. The
        // target name is the bean's name with .pdf added if it is missing, so contract becomes
        // contract.pdf, and an empty name becomes the current milliseconds plus .pdf.
        showDialog("", false);
        if (!TextUtils.isEmpty(pdfSignatureBean.getWtDownloadUrl())) {
            String destFileName;
            if (!TextUtils.isEmpty(pdfSignatureBean.getName())) {
                String name = pdfSignatureBean.getName();
                if (name.endsWith(".pdf")) {
                    destFileName = name;
                } else {
                    destFileName = name + ".pdf";
                }
            } else {
                destFileName = System.currentTimeMillis() + ".pdf";
            }

            String destFileDir = FileUtil.getExtServiceFileDir(context);
            if (!isInsideDir(destFileDir, new File(destFileDir, destFileName))) {
                hintDialog();
                showToast("下载失败");
                return;
            }

            // The request is tagged with the activity. DownloadFileCallBack takes over and, once
            // the file is saved, opens ExtSignFileActivity.
            OkHttpUtils.get(pdfSignatureBean.getWtDownloadUrl())
                    .tag(this)
                    .execute(new DownloadFileCallBack(FileUtil.getExtServiceFileDir(context), destFileName, pdfSignatureBean));
        } else {
            hintDialog();
        }
    }

    /**
     * Compares canonical paths, so .. segments and symlinks are resolved first. A separator is
     * added to the base so that a sibling such as dir2 does not count as inside dir. For example,
     * dir /a/b with file /a/b/../c.pdf resolves to /a/c.pdf and gives false. The directory itself
     * is not inside it, and an IOException also gives false.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases any pending gate operation and unregisters from EventBus before the base class
        // tears down.
        completeCertOperation();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void completeCertOperation() {
        // The field is cleared before complete is called, so a second call, such as an error
        // followed by onDestroy, does nothing. requireGeneratedCsr is reset at the same time.
        CertAuthGate.Operation operation = certOperation;
        certOperation = null;
        requireGeneratedCsr = false;
        if (operation != null) {
            operation.complete();
        }
    }

    @Override
    protected void setSoftInputMode() {
    }

    /**
     * Its methods are called by page scripts on a WebView background thread. Each one posts its
     * work to the UI thread, because dialogs, the presenter flows and the WebView are used from
     * there. Parse failures are printed, and the page hears of them only where a method reports
     * them itself.
     */
    private class ExtServiceJavaScriptInterface {
        /**
         * 文件上传签章加密
         *
         * @param data PDF文件签章信息
         */
        @JavascriptInterface
        public void zzhl_guarantee_pdfSignature(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // mSignatureData is set first because the later result handlers read it.
                        // Type 1 downloads a ready PDF from wtDownloadUrl; any other type renders
                        // the bean's HTML into a PDF that is then signed and encrypted.
                        PdfSignatureBean pdfSignatureBean = new Gson().fromJson(data, new TypeToken<PdfSignatureBean>() {
                        }.getType());
                        mSignatureData = pdfSignatureBean;
                        if ("1".equals(pdfSignatureBean.getType())) {
                            signaturePdf(pdfSignatureBean);
                        } else {
                            signaturePdfAndEncrypt(pdfSignatureBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 信封解密
         *
         * @param data PDF文件签章信息
         */
        @JavascriptInterface
        public void envelopeDecrypt(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PdfSignatureBean pdfSignatureBean = new Gson().fromJson(data, new TypeToken<PdfSignatureBean>() {
                        }.getType());
                        mSignatureData = pdfSignatureBean;
                        showDialog("", false);
                        // Asks for the user's available CAs with type 00 for the bean's org, with
                        // a loading dialog showing; the flow continues in VgetAllAvailableCaList.
                        mPresenter.getAllAvailableCaList(SPUtils.getString(context, "sp_user_id"), "00", mSignatureData.getOrgId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * h5触发文件下载
         *
         * @param fileDown 文件下载地址
         */
        @JavascriptInterface
        public void downloadFile(String fileDown) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //JSONObject 获取下载链接并下载
                        JSONObject jsonObject = new JSONObject(fileDown);
                        String fileUrl = jsonObject.optString("fileUrl");

                        if (!TextUtils.isEmpty(fileUrl)) {
                            //调取系统浏览器下载
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(fileUrl));
                            startActivity(intent);
                        } else {
                            mWebView.loadUrl("javascript:download_file_completion('0','下载失败，下载地址为空')");
                        }
                    } catch (Exception e) {
                        mWebView.loadUrl("javascript:download_file_completion('0','下载失败，数据格式错误')");
                        e.printStackTrace();
                    }
                }
            });
        }


        /**
         * h5触发分享
         *
         * @param initConfig 分享信息
         */
        @JavascriptInterface
        public void weixiShareAction(String initConfig) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // WeChat has to be installed for every share type; without it the page
                        // gets a share failure at once.
                        IWXAPI mWxaApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
                        if (!mWxaApi.isWXAppInstalled()) {
                            shareFileFailed("您未安装微信");
                            return;
                        }

                        //JSONObject 获取分享信息
                        JSONObject jsonObject = new JSONObject(initConfig);
                        String title = jsonObject.optString("title");
                        final String url = jsonObject.optString("url");
                        final String percentage = jsonObject.optString("content");
                        final String imgUrl = jsonObject.optString("imgUrl");
                        final String type = jsonObject.optString("type");
                        final String shareType = jsonObject.optString("shareType");
                        final String fileExtension = jsonObject.optString("fileExtension");

                        int mShareType;
                        // shareType 00 gives scene value 0, and any other value gives 1.
                        if ("00".equals(shareType)) {
                            mShareType = 0;
                        } else {
                            mShareType = 1;
                        }

                        /*-------判断是否有无封面分享图------*/
                        //如果分享链接参数中有Img 那么执行带拿封面分享图，不带的话就执行无封面图
                        if ("00".equals(type) && TextUtils.isEmpty(imgUrl)) {
                            WxInfo.getInstance().shareLink(null, mShareType, url, title, percentage);
                        } else if ("00".equals(type) || "01".equals(type)) {
                            downloadImage(title, percentage, url, imgUrl, type, mShareType);
                        } else if ("02".equals(type)) {
                            downloadShareFile(title, fileExtension, url);
                        } else {
                            shareFileFailed("分享失败，不支持该类型");
                        }
                    } catch (Exception e) {
                        shareFileFailed("分享失败，参数异常");
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * h5触发支付
         *
         * @param payInfo 支付信息
         */
        @JavascriptInterface
        public void payAction(String payInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ExtPaymentInfo info = new Gson().fromJson(payInfo, new TypeToken<ExtPaymentInfo>() {
                        }.getType());
                        // payMode 01 passes the order number to the Alipay SDK; any other mode
                        // pays through WeChat if it is installed. Results come back through
                        // mHandler or onPayResult.
                        if (StringUtil.sameStr("01", info.getPayMode())) {
                            alipay(info.getOrderNo());
                        } else {
                            IWXAPI mWxaApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
                            if (!mWxaApi.isWXAppInstalled()) {
                                notifyPayFailed("您未安装微信");
                                return;
                            }

                            WxInfo.getInstance().wechatPay(info.getOrderNo(), WX_APP_ID);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Keeps the signature bean through the download so it can be saved for ExtSignFileActivity
     * once the file is on disk.
     */
    private class DownloadFileCallBack extends FileCallback {

        private PdfSignatureBean mSignatureBean;

        DownloadFileCallBack(String destFileDir, String destFileName, PdfSignatureBean signatureBean) {
            super(destFileDir, destFileName);
            this.mSignatureBean = signatureBean;
        }

        @Override
        public void onBefore(BaseRequest request) {
            showDialog("正在加载", false);
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            // Passes the saved file's absolute path to ExtSignFileActivity with request code
            // 10002, after storing the bean in ExtSignFileIntentData for it to read.
            hintDialog();

            Bundle bundle = new Bundle();
            bundle.putString("bundle_file_path", file.getAbsolutePath());
            ExtSignFileIntentData.getInstance().save(mSignatureBean);
            Intent intent = new Intent(context, ExtSignFileActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, SIGN_FILE_RESULTCODE);
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            // A failed download closes the dialog and shows a toast; the page is not told.
            super.onError(isFromCache, call, response, e);
            hintDialog();
            showToast("下载失败");
        }
    }
}
