/*
 * A WebView page for inviting friends, or, for the receive type, the announcement-subscription
 * page for a QR id. The presenter fetches a SubRecommendBean. Its activity page link is loaded,
 * and its host is kept as mPageHost, and for request 3042 its QR image URL is kept too. When a
 * page on that host finishes loading, the user's name and avatar are pushed in through the page's
 * setInfo function. The page calls back through a bridge named "android", and each bridge action
 * first checks that the current URL is on the recorded host. Sharing draws the QR image into a
 * bitmap and hands it to WeChat or saves it, and share results come back through EventBus.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.ShareResultEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.subscribe.bean.SubRecommendBean;
import com.torsalin.chinabidding.subscribe.dialog.SubBaseShareImageDialog;
import com.torsalin.chinabidding.subscribe.dialog.SubRecommendShareDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubRecommendPresenter;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请好友/推荐有礼
 */

public class SubRecommendFragment extends BaseModelFragment {

    private static final String TAG = "SubRecommendFragment";

    WebView wvRecommend;
    ProgressBar progressBar;
    ErrorLayout errorLayout;

    private SubRecommendPresenter mPresenter;
    private SubRecommendShareDialog shareDialog;

    /**
     * Starts as the invite type and is replaced in initView by "bundle_type" when arguments exist.
     */
    private int mRecommendType = RECOMMEND_TYPE_INVITE;
    public static final int RECOMMEND_TYPE_INVITE = 0;
    public static final int RECOMMEND_TYPE_RECEIVE = 1;
    /**
     * The QR image URL, set only by response 3042. Until then, the share bridge action does
     * nothing.
     */
    private String mShareUrl;
    private String QRid;
    /**
     * The host of the last page link loaded. It stays null until a response arrives, and while it
     * is null isPageOrigin refuses everything.
     */
    private String mPageHost;

    public SubRecommendFragment(){

    }

    public SubRecommendFragment(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type",type);
        setArguments(bundle);
    }

    /**
     * The bundle should carry "bundle_type", plus "bundle_id" (the QR id) when the type is
     * RECOMMEND_TYPE_RECEIVE.
     */
    public SubRecommendFragment(Bundle bundle){
        setArguments(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // The isRegistered guard keeps a second initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        wvRecommend = (WebView) mVRoot.findViewById(R.id.wv_recommend);
        progressBar = (ProgressBar) mVRoot.findViewById(R.id.progress_bar);
        errorLayout = (ErrorLayout) mVRoot.findViewById(R.id.error_layout);

        mPresenter = new SubRecommendPresenter(activity, this);

        if(getArguments() != null){
            mRecommendType = getArguments().getInt("bundle_type");
            // QRid is read only for the receive type. The invite type never needs it.
            if(mRecommendType == RECOMMEND_TYPE_RECEIVE){
                QRid = getArguments().getString("bundle_id");}
            }
    }


    /**
     * Shows the bar on every progress update and hides it once progress passes 99, i.e. at 100.
     */
    private void contralProgressBar(int newProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);
        if (newProgress > 99) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** 转义后放入单引号包裹的 JS 字符串 */
    private static String escapeJs(String value) {
        if (value == null) return null;
        // Backslashes are escaped before quotes. In the other order, the backslash added for a
        // quote would be doubled again. Example: a'b becomes a\'b. Null stays null and appears as
        // the text null once concatenated.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /** 判断地址是否属于服务端下发的活动页面 */
    private boolean isPageOrigin(String url) {
        if (url == null || mPageHost == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && mPageHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void initData() {
        super.initData();
        // The invite type asks for the share URL, and the receive type asks for QR info with the
        // id from the arguments.
        if(mRecommendType == RECOMMEND_TYPE_INVITE) {
            mPresenter.getShareUrl();
            mTitleBar.setTitle("邀请好友");
        } else {
            mPresenter.getQRInfo(QRid);
            mTitleBar.setTitle("公告订阅");
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initListener() {
        super.initListener();

        WebSettings webSettings = wvRecommend.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        // File access is off, so loaded pages cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);//是否显示缩放工具按钮
        webSettings.setSupportZoom(false);//是否可以缩放
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvRecommend.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        wvRecommend.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                contralProgressBar(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped so an untitled page keeps the title set in initData.
                if (TextUtils.isEmpty(title) || mTitleBar == null) return;
                mTitleBar.setTitle(title);

            }
        });
        wvRecommend.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The super call returns false, so the WebView follows every navigation itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Above API 23, only host-lookup failures show the error layout and every other
                // error is ignored. At 23 and below, every error shows it.
                if (Build.VERSION.SDK_INT > 23) {

                    if (error.getErrorCode() != WebViewClient.ERROR_HOST_LOOKUP) {
                        return;
                    }
                }
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only pages on the recorded host receive the user's details.
                if (!isPageOrigin(url)) return;
                String userName = SPUtils.getString(context,"sp_user_real_name");
                // Falls back to the stored phone number when no real name is saved.
                if(TextUtils.isEmpty(userName))
                    userName = SPUtils.getString(context,"sp_user_phone");
                // Builds a call such as setInfo('name','url(avatar)'), with each value escaped for
                // a single-quoted JS string.
                wvRecommend.loadUrl("javascript:setInfo('"+escapeJs(userName)+"',"+"'url("+escapeJs(SPUtils.getString(context,"sp_user_headportraiturl"))+")')");
            }


        });
        // The bridge is reachable from whatever page is loaded, which is why each action rechecks
        // the URL.
        wvRecommend.addJavascriptInterface(new SubRecommendFragment.JsonInterfaceDelegate(context),"android");
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object response) {
        super.httpRequestSucceed(requestCode, response);
        // Every success code is cast to SubRecommendBean, and every response reloads the WebView
        // with its page link.
        SubRecommendBean recommendBean = (SubRecommendBean) response;
        if(requestCode == 3042) {
            mShareUrl = recommendBean.getQrImage();
            ImageUtils.loadImage(context, mShareUrl);
        }
        String pageLink = recommendBean.getActivityPageLink();
        // The host is recorded before loadUrl so the new page's onPageFinished and bridge calls
        // pass isPageOrigin. A null link leaves the host null.
        mPageHost = pageLink == null ? null : Uri.parse(pageLink).getHost();
        wvRecommend.loadUrl(pageLink);
    }

    /**
     * A platform of -1 means save the QR image through the presenter instead of sharing it.
     */
    private void downloadImage(int platform) {
        showDialog();
        Glide.with(context).load(mShareUrl).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The bitmap matches the drawable's intrinsic size. Drawables that are not opaque
                // use ARGB_8888 to keep transparency, and opaque ones use RGB_565 at 2 bytes per
                // pixel instead of 4.
                Bitmap newBitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(),
                        resource.getIntrinsicHeight(),
                        resource.getOpacity() != PixelFormat.OPAQUE
                                ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(newBitmap);
                resource.setBounds(0, 0,
                        resource.getIntrinsicWidth(),
                        resource.getIntrinsicHeight());
                resource.draw(canvas);
                hintDialog();
                if(platform != -1) {
                    WxInfo.getInstance().shareImage(newBitmap, platform);
                } else {
                    mPresenter.saveQrCodeImage(newBitmap);
                }
                // shareDialog cannot be null here, because downloadImage is reached only from that
                // dialog's share listener.
                shareDialog.dismiss();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // On failure only the loading dialog closes, and the share dialog stays open for
                // another try.
                hintDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ShareResultEvent eventBusWX){
        // Any other result code is ignored without a message.
        if (eventBusWX.getCode() == 0){
            //分享成功
            showToast("分享成功");
        }
    }

    @Override
    public void httpRequestError(int requestCode, String msg) {
        super.httpRequestError(requestCode, msg);
        // Any failed request shows the same network-error layout.
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_recommend;
    }

    /** Js访问本地 */
    private class JsonInterfaceDelegate {
        private Context mContext;

        public JsonInterfaceDelegate(Context context){
            mContext = context;
        }

        @JavascriptInterface
        public boolean is_Android(){
            // Lets the page tell that it is running inside the Android app.
            return true;
        }

        @JavascriptInterface
        public String zzhl_bulletin_shareClick() {
            // Bridge methods run on a WebView background thread, so the UI work is posted to the
            // UI thread and the method returns "" at once.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL is checked when the runnable runs, not when JavaScript made the
                    // call.
                    if (!isPageOrigin(wvRecommend.getUrl())) return;
                    if(mShareUrl == null) return;
                    // The dialog is created once and reused, and only its share URL is updated on
                    // each call.
                    if(shareDialog == null) {
                        shareDialog = new SubRecommendShareDialog(context);
                        shareDialog.setOnShareBtnClickListener(new SubBaseShareImageDialog.OnShareBtnClickListener() {
                            @Override
                            public void onShare(int platform) {
                                downloadImage(platform);
                            }
                        });
                    }
                    shareDialog.setShareUrl(mShareUrl);
                    shareDialog.show();
                }
            });
            return "";
        }

        @JavascriptInterface
        public String zzhl_bulletin_pointsClick() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isPageOrigin(wvRecommend.getUrl())) return;
                    PublicWebFragment mPublicWeb = new PublicWebFragment();
                    Bundle bundle = new Bundle();
                    // Opens a fixed points-rules page in PublicWebFragment.
                    bundle.putString("url", "http://manage.portal.example/smapp/bulletin/points.html");
                    bundle.putString("title", "公告订阅积分规则");
                    mPublicWeb.setArguments(bundle);
                    ((ModelSupportActivity)getActivity()).addFragmentPage(mPublicWeb);
                }
            });
            return "";
        }

        @JavascriptInterface
        public String zzhl_bulletin_buyClick() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isPageOrigin(wvRecommend.getUrl())) return;
                    SubVIPBuyFragment fragment = new SubVIPBuyFragment();
                    // The buy page gets this page's own arguments, and this page is then removed
                    // from the activity.
                    fragment.setArguments(getArguments());
                    ((ModelSupportActivity)getActivity()).addFragmentPage(fragment);
                    ((ModelSupportActivity)getActivity()).removeFragment(SubRecommendFragment.this.fragment);
                }
            });
            return "";
        }
    }
}
