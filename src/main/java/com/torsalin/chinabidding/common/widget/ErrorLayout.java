/*
 * A status view that shows either a loading spinner or an image with a tip message for errors,
 * empty results and similar states, and hides itself once content is ready. Callers switch states
 * through setErrorType with one of the int constants, or by calling the show and set methods
 * directly. Every image-and-text state goes through one of the setErrorView overloads. A shared
 * clickEnable flag decides whether taps reach the listener from setOnLayoutClickListener: loading
 * turns it off, each setErrorView turns it on, and the unclickable variants turn it off
 * afterwards.
 */
package com.torsalin.chinabidding.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.dialog.RotateLoading;
import com.torsalin.chinabidding.common.util.NetUtil;

public class ErrorLayout extends LinearLayout implements View.OnClickListener {
    private final Context context;
    public ImageView errorImage;
    private TextView tipText;
    public static final int NETWORK_ERROR = 0x01;// 网络错误
    public static final int NETWORK_LOADING = 0x02;// LOADING
    public static final int NODATA = 0x03;// 没有数据
    public static final int HIDE_LAYOUT = 0x04;// 隐藏控件
    public static final int NODATA_DISENABLE_CLICK = 0x05;// 没有数据 不监听点击事件
    public static final int NO_LOGIN = 0x06;// 未登陆
    public static final int NO_CERT = 0x07;// 未激活CA
    public static final int NETWORK_ERROR_CERT = 0x08;// 网络错误的CA


    private RotateLoading rotateLoading;
    private View.OnClickListener listener;
    /**
     * Gates tap forwarding. Every setErrorView call resets it to true, so anything that needs it
     * false must set it after that call.
     */
    private boolean clickEnable = true;

    public ErrorLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        View view = View.inflate(context, R.layout.common_error_layout_view, null);
        errorImage = (ImageView) view.findViewById(R.id.img_error);
        tipText = (TextView) view.findViewById(R.id.text_tip);
        rotateLoading = (RotateLoading) view.findViewById(R.id.rotateLoading);
        // Taps on the layout itself and on the image both go through the same clickEnable and
        // listener check.
        this.setOnClickListener(this);
        errorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(view);
        // The spinner is already running when the view is created.
        rotateLoading.start();
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    public void setErrorType(int i) {
        // Codes without a case here, such as NO_CERT and NETWORK_ERROR_CERT, leave the view
        // unchanged. NO_LOGIN shows the same empty page as NODATA.
        switch (i) {
            case NETWORK_ERROR:
                setErrorView(getNetworkErrorNotice(), R.mipmap.no_network);
                break;
            case NETWORK_LOADING:
                showLoading();
                break;
            case NODATA:
                setEmptyView(); // 添加设置空页面
                break;
            case NO_LOGIN:
                setEmptyView(); // 添加设置未登陆页面
                break;
            case HIDE_LAYOUT:
                hideLoading();
                break;
            case NODATA_DISENABLE_CLICK:
                setEmptyView();
                // Must come after setEmptyView, which sets clickEnable back to true.
                clickEnable = false;
                break;
        }
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        rotateLoading.setVisibility(VISIBLE);
        rotateLoading.start();
        errorImage.setVisibility(GONE);
        tipText.setText(R.string.error_view_loading);
        clickEnable = false;
    }

    public void hideLoading() {
        rotateLoading.stop();
        rotateLoading.clearAnimation();
        // Hiding the whole layout also takes the spinner out of view; showLoading or any
        // setErrorView call makes the layout visible again.
        setVisibility(GONE);
    }

    /**
     * 设置页面为搜索结果页面
     */
    public void setSearchEmpty(String text) {
        // text must not be null; an empty string selects the default search-empty message.
        if (text.isEmpty()) {
            setErrorView(R.string.error_search_empty, R.mipmap.search_empty);
        } else {
            setErrorView(text, R.mipmap.search_empty);
        }
    }

    /**
     * 设置页面为证书页面
     */
    public void setCertEmpty(boolean isCompany) {
        if (isCompany) {
            setErrorView(R.string.error_cert_empty, R.mipmap.no_cert);
        } else {
            setErrorView(R.string.error_person_cert_empty, R.mipmap.no_cert);
        }
    }

    /**
     * 设置页面为空页面
     */
    public void setEmptyView() {
        setEmptyView(0, 0);
    }

    /**
     * 设置Empty不可点击
     */
    public void setEmptyWithUnClickable() {
        setEmptyView();
        clickEnable = false;
    }

    /**
     * 设置页面为空页面
     */
    public void setEmptyView(int text, int tipIcon) {
        // Zero for either argument picks the default no-data message or icon, e.g. setEmptyView(0,
        // R.mipmap.no_cert) keeps that icon with the default text.
        if (0 == text) {
            text = R.string.error_view_no_data;
        }
        if (0 == tipIcon) {
            tipIcon = R.mipmap.no_data;
        }
        setErrorView(text, tipIcon);
    }

    /**
     * 设置小空布局(图片宽高为 180px)
     */
    public void setSmallEmptyView(int text, int tipIcon) {
        ViewGroup.LayoutParams lp = errorImage.getLayoutParams();
        // The 180-pixel size stays on the image for every later state, since no other method here
        // resets these layout params.
        lp.height = 180;
        lp.width = 180;
        errorImage.setLayoutParams(lp);
        setEmptyView(text, tipIcon);
    }

    /**
     * 设置页面为点击重新加载
     */
    public void setNetworkError() {
        setErrorView(getNetworkErrorNotice(), R.mipmap.no_network);
    }

    private int getNetworkErrorNotice() {
        // Chooses between two retry messages by current connectivity: a load error when the device
        // is connected, a network error when it is not.
        return NetUtil.isNetConnected(getContext()) ? R.string.error_view_load_error_click_to_refresh
                : R.string.error_view_network_error_click_to_refresh;
    }

    /**
     * 设置页面为点击重新加载
     */
    @SuppressLint("CheckResult")
    public void setErrorView(int text, int iconResourceId) {
        setVisibility(View.VISIBLE);
        tipText.setText(text);
        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);
        // Glide loads the resource id into the image and keeps only the decoded result in its disk
        // cache.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(iconResourceId).apply(options).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }

    /**
     * 设置空页面为点击重新加载
     *
     * @param text   tip
     * @param rsclId resource
     */
    public void setEmptyView(String text, int rsclId) {
        // Only the icon has a default here; the text is shown as given.
        if (0 == rsclId) {
            rsclId = R.mipmap.no_data;
        }
        setErrorView(text, rsclId);
    }

    /**
     * 设置页面为点击重新加载
     *
     * @param text   错误信息
     * @param rsclId resource
     */
    @SuppressLint("CheckResult")
    public void setErrorView(String text, int rsclId) {
        // A String argument resolves to this overload rather than the CharSequence one, so passing
        // a plain String never adds the blue arrow.
        setVisibility(View.VISIBLE);
        tipText.setText(text);
        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(rsclId).apply(options).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }

    /**
     * 设置页面为点击重新加载
     *
     * @param text   错误信息
     * @param rsclId resource
     */
    @SuppressLint("CheckResult")
    public void setErrorView(CharSequence text, int rsclId) {
        setVisibility(View.VISIBLE);
        tipText.setText(text);

        // Only this overload adds a right arrow after the tip text, and it is reached only when
        // the argument's static type is CharSequence. The other setErrorView overloads leave the
        // arrow in place.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.arrow_right_blue, null);
        // Bounds are set from the drawable's minimum size because setCompoundDrawables draws with
        // whatever bounds the drawable already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tipText.setCompoundDrawables(null, null, drawable, null);

        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(rsclId).apply(options).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

}
