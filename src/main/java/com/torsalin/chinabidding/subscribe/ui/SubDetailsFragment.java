/*
 * Shows the details of one notice, chosen by the "bundle_id" argument. initView binds the views
 * and reads the arguments, initData asks the presenter for the notice, and httpRequestSucceed
 * handles each response by its request code, filling the header, switching the collection icon or
 * hiding the add-channel button. The body is either loaded into a WebView when the download URL is
 * HTML, or downloaded into a local Download directory and shown in the PDF view. When the notice's
 * isNew flag is "01", the content area is captured, blurred and covered by a VIP prompt instead.
 * EventBus is registered in initView and unregistered in onDestroyView. It delivers VIPDetailsBean
 * updates, and the fragment posts read-count and channel events. fileName and mDefaultDir are
 * shared by the download, display and share paths, and each path joins them the same way.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.blurry.Blurry;
import com.torsalin.chinabidding.app.event.BaseEvent;
import com.torsalin.chinabidding.app.event.RefreshReadCountEvent;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.ShareUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.subscribe.bean.NoticeDetailsBean;
import com.torsalin.chinabidding.subscribe.bean.VIPDetailsBean;
import com.torsalin.chinabidding.subscribe.dialog.ShareDialog;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.presenter.SubDetailsPresenter;
import com.torsalin.chinabidding.subscribe.ui.fragment.NoticeFragment;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for every clickable view bound in initView; onClick tells them
 * apart by view id.
 */
public class SubDetailsFragment extends BaseModelFragment implements View.OnClickListener {
    TextView tvTitle;
    RoundAngleImageView imgPic;
    TextView tvNoticeType;
    TextView tvNoticeTime;
    TextView tvAttention;
    TextView tvShare;
    TextView tvCorrelation;
    TextView tvAdd;
    TextView tv_platformName;
    TextView tv_buyersName;
    TextView tv_agentName;
    TextView tv_biddingStartTime;
    TextView tv_biddingEndDate;
    TextView tv_null;
    RelativeLayout rootRl;
    ImageView ivBlur;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appbar;
    RelativeLayout llNoVip;
    TextView tvRead;
    TextView tvRemainDate;
    LinearLayout tableRemain;
    LinearLayout llContent;
    TextView tvRemainName;
    WebView webView;
    ProgressBar mProgressBar;
    RelativeLayout rl_web;
    PDFView pdfView;
    ImageView iv_buy_vip;
    ImageView iv_blur_close;

    private SubDetailsPresenter presenter;
    /**
     * 本地保存文件名
     */
    private String fileName;
    /**
     * Read from the "bundle_id" argument and reused for every presenter call, the related-notices
     * page and the read-count event.
     */
    private String detailsId;
    /**
     * Starts as an empty bean so that clicks before the detail response call getters on an object
     * rather than on null; the 2001 response replaces it.
     */
    private NoticeDetailsBean bean = new NoticeDetailsBean();
    /**
     * Taken from SubscribeMainFragment's cache, fetched again when still null, and replaced by
     * VIPDetailsBean events.
     */
    private VIPDetailsBean vipDetails;
    /**
     * Stays an empty array when no channels are known, so the limit check counts zero and
     * contains() is false.
     */
    private String[] platformCodes = new String[0];
    /**
     * On Android 10 and later this path has no trailing separator, while the older path ends with
     * "/", which is why every join below picks "/" + fileName or fileName by Constants.ISANDROIDQ.
     */
    private String mDefaultDir;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_details;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle = mVRoot.findViewById(R.id.tv_title);
        imgPic = mVRoot.findViewById(R.id.img_pic);
        tvAdd = mVRoot.findViewById(R.id.tv_add);
        tv_platformName = mVRoot.findViewById(R.id.tv_platformName);
        tvNoticeType = mVRoot.findViewById(R.id.tv_notice_type);
        tvNoticeTime = mVRoot.findViewById(R.id.tv_notice_time);
        tvAttention = mVRoot.findViewById(R.id.tv_attention);
        tvShare = mVRoot.findViewById(R.id.tv_share);
        tvCorrelation = mVRoot.findViewById(R.id.tv_correlation);
        tv_buyersName = mVRoot.findViewById(R.id.tv_buyersName);
        tv_agentName = mVRoot.findViewById(R.id.tv_agentName);
        tv_biddingStartTime = mVRoot.findViewById(R.id.tv_biddingStartTime);
        tv_biddingEndDate = mVRoot.findViewById(R.id.tv_biddingEndDate);
        tv_null = mVRoot.findViewById(R.id.tv_null);
        rootRl = mVRoot.findViewById(R.id.rl_root);
        ivBlur = mVRoot.findViewById(R.id.iv_blur);
        collapsingToolbarLayout = mVRoot.findViewById(R.id.collapsingToolbarLayout);
        appbar = mVRoot.findViewById(R.id.appbar);
        llNoVip = mVRoot.findViewById(R.id.ll_no_vip);
        tvRead = mVRoot.findViewById(R.id.tv_read);

        tvRemainDate = mVRoot.findViewById(R.id.tv_remain_date);
        tableRemain = mVRoot.findViewById(R.id.table_remain);
        llContent = mVRoot.findViewById(R.id.ll_content);
        tvRemainName = mVRoot.findViewById(R.id.tv_remain_name);
        webView = mVRoot.findViewById(R.id.webView);
        mProgressBar = mVRoot.findViewById(R.id.progress_bar);
        rl_web = mVRoot.findViewById(R.id.rl_web);
        pdfView = mVRoot.findViewById(R.id.pdf_view);
        iv_buy_vip = mVRoot.findViewById(R.id.iv_buy_vip);
        iv_blur_close = mVRoot.findViewById(R.id.iv_blur_close);
        tvAdd.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvCorrelation.setOnClickListener(this);
        iv_buy_vip.setOnClickListener(this);
        llNoVip.setOnClickListener(this);
        iv_blur_close.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        vipDetails = SubscribeMainFragment.getVipDetails();
        // bundle is supplied by the base fragment; the id is null if the argument is missing.
        detailsId = bundle.getString("bundle_id");
        presenter = new SubDetailsPresenter(getActivity(), this);
        String str = NoticeFragment.platformCodes;
        if (!StringUtil.isEmpty(str)) {
            // The pipe is escaped because split takes a regex, where "|" alone means alternation;
            // for example "A|B|C" gives three codes.
            platformCodes = str.split("\\|");
        }

        //实时获取内存卡路径
        if (Constants.ISANDROIDQ) {
            //Android 10 及以上使用应用专属下载目录
            mDefaultDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "";
        } else {
            //Android 10 以下使用外部存储的 Download 目录
            mDefaultDir = Environment.getExternalStorageDirectory() + "/Download/";
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        super.initData();
        // The loading dialog shown here is dismissed by hintDialog in httpRequestSucceed once the
        // 2001 result arrives.
        showDialog();
        presenter.getReportBulletinById(detailsId);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_blur_close:
                onBack();
                break;
            case R.id.iv_buy_vip:
                ((ModelSupportActivity) getActivity()).addFragmentPage(new SubVIPBuyFragment());
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.tv_correlation:
                CorrelationNoticeFragment correlationNoticeFragment = new CorrelationNoticeFragment();
                // Passes the same id under the same key so the related-notices page can look up
                // notices for this one.
                Bundle bundle = new Bundle();
                bundle.putString("bundle_id", detailsId);
                correlationNoticeFragment.setArguments(bundle);
                ((ModelSupportActivity) getActivity()).addFragmentPage(correlationNoticeFragment);
                break;
            case R.id.tv_add:
                if (vipDetails == null) {
                    // Fetches the VIP data again in case the cache was filled after initView ran.
                    vipDetails = SubscribeMainFragment.getVipDetails();
                }
                // Any vipFlag other than "02" shows the VIP hint and stops before a channel can be
                // added.
                if (vipDetails != null && !StringUtil.sameStr("02", vipDetails.getVipFlag())) {
                    VIPHintDialog dialog = new VIPHintDialog(getActivity());
                    dialog.show();
                    return;
                }
                // For example, with a limit of 5 and five codes already subscribed, a toast is
                // shown and no request is sent.
                if (platformCodes.length >= vipDetails.getPlatformLimit()) {
                    showToast("用户频道不能超过" + vipDetails.getPlatformLimit() + "个");
                    return;
                }
                // A loading dialog is shown; the 2004 response hides the add button and posts
                // BaseEvent.
                showDialog("", false);
                presenter.saveReportChannel(detailsId, bean.getPlatformCode());
                break;
            case R.id.tv_attention:
                //请求关注\取消关注
                if (bean.getIsCollection()) {
                    //请求取消关注
                    presenter.removeReportCollectionBatch(detailsId);
                } else {
                    //请求关注
                    presenter.saveReportCollection(detailsId);
                }
                break;

        }
    }

    private void showShareDialog() {
        // HTML links are shared as a link through ShareDialog; any other URL is shared as the
        // local file saved by initFileLook, with its path joined the same way.
        String downloadUrl = bean.getDownloadUrl();
        if (StringUtil.isEmpty(downloadUrl)) {
            showToast("暂无分享内容");
            return;
        }
        if (StringUtil.isHtml(downloadUrl)) {
            ShareDialog dialog = new ShareDialog(context, downloadUrl, bean.getTitle(), bean.getContent(), bean.getPlatformImage()) {
            };
            dialog.show();
        } else {
            if (Constants.ISANDROIDQ) {
                ShareUtils.sendFileByOtherApp(context, mDefaultDir + "/" + fileName);
            } else {
                ShareUtils.sendFileByOtherApp(context, mDefaultDir + fileName);
            }
        }
    }

    @Override
    public void httpRequestSucceed(int requestCode, Object result) {
        super.httpRequestSucceed(requestCode, result);
        // The loading dialog is dismissed for every successful request code.
        hintDialog();
        if (requestCode == 2001) {//详情
            // The whole bean is replaced, so the collection state, platform code and URL all come
            // from the server response.
            bean = (NoticeDetailsBean) result;
            initUI();
        } else if (requestCode == 2002) {//关注
            bean.setIsCollection(true);
            changeCollectionStatus();
        } else if (requestCode == 2003) {//取消关注
            bean.setIsCollection(false);
            changeCollectionStatus();
        } else if (requestCode == 2004) {//添加频道
            tvAdd.setVisibility(View.GONE);
            showToast("添加成功，您可在首页进行筛选");
            // Posts an empty BaseEvent to EventBus subscribers after the channel is saved.
            EventBus.getDefault().post(new BaseEvent());
        }
    }

    @Override
    public void httpRequestError(int requestCode, String errorMsg) {
        super.httpRequestError(requestCode, errorMsg);
        // Only a failed detail load closes the page; other request codes get nothing here beyond
        // the base handling.
        if (requestCode == 2001) {
            showToast("详情暂时不可查看" + (TextUtils.isEmpty(errorMsg) ? "" : ":" + errorMsg));
            onBack();
        }
    }

    private void changeCollectionStatus() {
        // The icon resource chosen by the bean goes in the top drawable slot, above the text.
        tvAttention.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bean.getIsCollectionIcon(), 0, 0);
    }

    private void initUI() {
        tvTitle.setText(bean.getTitle());
        ImageUtils.loadImage(context, bean.getPlatformImage(), R.mipmap.icon_platformlogo, imgPic);
        tvNoticeType.setText(bean.getTenderMethodStr());
        tvNoticeTime.setText(bean.getBulletinCreateTime());
        tv_platformName.setText(bean.getPlatformName());
        tv_buyersName.setText(bean.getBuyersName());
        tv_agentName.setText(bean.getAgentName());
        tv_biddingStartTime.setText(bean.getBiddingStartTime());
        tv_biddingEndDate.setText(bean.getBiddingEndDate());
        changeCollectionStatus();
        bean.getDownloadUrlStr();
        bean.getIsCollection();

        tvRead.setText(String.format("阅读：%s", bean.getCountNum()));
        // The add-channel button is hidden when this notice's platform code is already among the
        // user's codes.
        tvAdd.setVisibility(Arrays.asList(platformCodes).contains(bean.getPlatformCode()) ? View.GONE : View.VISIBLE);
        //发送阅读量变更通知
        EventBus.getDefault().post(new RefreshReadCountEvent(detailsId, bean.getCountNum(), bean.getBulletinType()));
        // The remaining-days row appears only for bulletin types "00" and "01" with a non-empty
        // rest time; for example, a rest time of "3" shows "3天".
        if (!StringUtil.isEmpty(bean.getRestTime()) && ("00".equals(bean.getBulletinType()) || "01".equals(bean.getBulletinType()))) {
            tvRemainDate.setText(String.format("%s天", bean.getRestTime()));
            tableRemain.setVisibility(View.VISIBLE);
        } else {
            tableRemain.setVisibility(View.GONE);
        }
        // Hidden notices never load their web or file content; the blur captures the content area
        // as it is currently laid out.
        if (hideDetailPage()) {//隐藏详情内容
            showBlurryView();
        } else {
            initFileLookType(bean.getDownloadUrl());
        }
    }

    //文件的浏览方式 是网页浏览 还是文件浏览
    private void initFileLookType(String urlStr) {
        // An empty URL shows the empty hint and loads nothing.
        if (StringUtil.isEmpty(urlStr)) {
            tv_null.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_null.setVisibility(View.GONE);
        }

        // StringUtil.isHtml decides between the WebView container and the PDF container.
        if (StringUtil.isHtml(urlStr)) {
            rl_web.setVisibility(View.VISIBLE);
            initWebView(urlStr);
        } else {
            rootRl.setVisibility(View.VISIBLE);
            initFileLook(urlStr);
        }
    }

    //进行文件的浏览
    private void initFileLook(String urlStr) {
        if (urlStr == null) {
            return;
        }
        // Takes the text after the last "/" and cuts it at a later "?". For example,
        // "h/x/a.pdf?t=1" gives "a.pdf". Without a "?", lastIndexOf returns -1, which is below
        // startIndex, so the whole tail is kept.
        int startIndex = urlStr.lastIndexOf('/') + 1;
        fileName = urlStr.substring(startIndex);

        int queryIndex = urlStr.lastIndexOf('?');
        if (queryIndex >= startIndex) {
            fileName = urlStr.substring(startIndex, queryIndex);
        }
        Log.d("snn", "initData: urlName=" + fileName);
        File file;
        if (Constants.ISANDROIDQ) {
            file = new File(mDefaultDir + "/" + fileName);
        } else {
            file = new File(mDefaultDir + fileName);
        }
        // A file already saved under this name is shown directly, so each name is downloaded only
        // once.
        if (!file.exists()) {
            OkHttpUtils.get(urlStr) // 请求方式和请求url
                    .tag(this)// 请求的 tag, 主要用于取消对应的请求
                    .execute(new DownloadFileCallBack(mDefaultDir, fileName));
        } else {
            displayFile();
        }
    }

    /**
     * Rebuilds the same path as initFileLook. It is reached after a download, for a file already
     * saved, and from onResume.
     */
    private void displayFile() {
        File file;
        if (Constants.ISANDROIDQ) {
            file = new File(mDefaultDir + "/" + fileName);
        } else {
            file = new File(mDefaultDir + fileName);
        }
        if (file.exists()) {
            pdfView.fromFile(file)
                    .swipeHorizontal(false)
                    .enableDoubletap(false)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .onLoad(nbPages -> {
                        if (bean != null && hideDetailPage()) {
                            pdfView.postDelayed(() -> showBlurryView(), 500);
                        }
                    })
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .load();
        } else {
            showToast("文件不存在!");
        }
    }

    //显示 模糊哦
    private void showBlurryView() {
        // Posting to llContent delays the capture until the view has been laid out. The content is
        // blurred with radius 25 into ivBlur before the VIP overlay is made visible.
        llContent.post(() -> {
            //截取内容部分的页面，加上模糊
            Blurry.with(context)
                    .radius(25)
                    .capture(llContent)
                    .into(ivBlur);
            llNoVip.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redisplays the PDF on resume only once a file name is known and the activity reports
        // this fragment as the current one.
        if (!StringUtil.isEmpty(fileName)) {
            if (((ModelSupportActivity) getActivity()).isThisFragment(fragment)) {
                displayFile();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPDetailsBean(VIPDetailsBean details) {
        // When the content is no longer hidden and the VIP overlay is still showing, the overlay
        // is removed and the content is loaded.
        vipDetails = details;
        if (!hideDetailPage() && llNoVip.getVisibility() == View.VISIBLE) {
            llNoVip.setVisibility(View.GONE);
            if (bean != null) initFileLookType(bean.getDownloadUrl());
        }
    }

    /*判断文件类型*/
    private String parseFormat(String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    /**
     * Builds the same location as mDefaultDir plus fileName, using the platform Download directory
     * constants directly.
     */
    private File getLocalFile() {
        if (Constants.ISANDROIDQ) {
            return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        }
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    /**
     * The FileCallback receives the directory and the name separately and saves the response body
     * there; success then goes through displayFile, which rebuilds the path itself.
     */
    private class DownloadFileCallBack extends FileCallback {
        DownloadFileCallBack(String destFileDir, String destFileName) {
            super(destFileDir, destFileName);
        }

        @Override
        public void onBefore(BaseRequest request) {
            showToast("文件加载中...");
        }

        @Override
        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

        }

        @Override
        public void onResponse(boolean isFromCache, File file, Request request, Response response) {
            //noinspection ConstantConditions
            if (getActivity() != null && !getActivity().isDestroyed() && context != null) {
                displayFile();
            }
        }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) {
            super.onError(isFromCache, call, response, e);
            showToast("下载失败");
        }
    }

    @Override
    public void onDestroyView() {

        // Pairs with the registration in initView, which checks isRegistered so that a rebuilt
        // view does not register twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*是否隐藏 掉 详情页*/
    private boolean hideDetailPage() {
        // Refreshes the cached VIP data as a side effect; the result depends only on the bean's
        // isNew value being "01".
        if (vipDetails == null) {
            vipDetails = SubscribeMainFragment.getVipDetails();
        }
        return "01".equals(bean.getIsNew());
    }

    private void initWebView(String urlStr) {
        if (StringUtil.isEmpty(urlStr)) {
            tv_null.setVisibility(View.VISIBLE);
        } else {
            tv_null.setVisibility(View.GONE);
        }
        if (StringUtil.isEmpty(urlStr)) {// 避免处理空链接
            return;
        }
        // Every followed link is loaded in this same WebView, and returning true marks it as
        // handled.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // 加载出错时显示空内容提示
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and lower any error shows the empty hint; on newer versions only a
                // failed host-name lookup does.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    tv_null.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each progress change from the page is forwarded to the bar below.
                contralProgressBar(newProgress);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);    //设置支持JavaScript
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webSettings.setAllowContentAccess(true);    //启用或禁止WebView访问内容URL
        webSettings.setDatabaseEnabled(true);        //是否支持web本地存储
        webSettings.setDomStorageEnabled(true);        //设置是否支持DOM存储
        webSettings.setSavePassword(false);            //设置是否保存密码
        webSettings.setSaveFormData(false);            //设置是否保存表单数据
        webSettings.setUseWideViewPort(true);        //支持viewport宽度
        webSettings.setLoadWithOverviewMode(true);    //调整图片到适合webview的大小
        webSettings.setTextZoom(100);                //设置文本缩放百分比
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The settings above are applied before loadUrl so that they take effect for the first
        // page.
        webView.loadUrl(urlStr);
    }

    /**
     * 控制进度条
     *
     * @param progress 当前加载进度
     */
    private void contralProgressBar(int progress) {
        // The bar is made visible on every update so that a later page load shows it again after
        // it was hidden.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        // Only 100 exceeds 99, so for example 60 keeps the bar showing and 100 hides it.
        if (progress > 99) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
