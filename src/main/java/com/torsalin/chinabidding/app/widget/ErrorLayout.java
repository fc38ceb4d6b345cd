/*
 * Shows a placeholder view that switches between a spinner, an error or empty notice with an
 * image, and hidden. Each non-loading state goes through an overload of setErrorView, which makes
 * the view visible, stops and hides the spinner, loads the image with Glide and re-enables clicks.
 * setErrorType maps the int constants onto these helpers. Taps on the layout or the image go to
 * the listener from setOnLayoutClickListener while clickEnable is true, and the action text keeps
 * its own separate listener.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.view.dialog.RotateLoading;

/**
 * Keeps no state field, so the current mode can only be inferred from what is visible.
 */
public class ErrorLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 0x1;
    public static final int NETWORK_LOADING = 0x2;
    public static final int NODATA = 0x3;
    public static final int NO_LOGIN = 0x6;
    public static final int NODATA_DISENABLE_CLICK = 0x5;
    public static final int HIDE_LAYOUT = 0x4;

    public static final int NETWORK_ERROR_CERT = 0x8;
    public static final int NO_CERT = 0x7;
    private final Context context;
    private TextView tipText;
    private TextView actionText;
    public ImageView errorImage;


    /**
     * Cleared by showLoading and by the unclickable empty variants, and set again by every
     * setErrorView overload.
     */
    private boolean clickEnable = true;
    private RotateLoading rotateLoading;

    private OnClickListener listener;
    private OnClickListener actionListener;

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

    private void init() {
        View view = View.inflate(context, R.layout.view_error_layout, null);
        errorImage = (ImageView) view.findViewById(R.id.img_error);
        tipText = (TextView) view.findViewById(R.id.text_tip);
        actionText = (TextView) view.findViewById(R.id.text_action);
        rotateLoading = (RotateLoading) view.findViewById(R.id.rotateLoading);
        setOnClickListener(this);
        // The image, not the whole inflated child, is wired here, so taps on the tip or action
        // text do not reach the layout listener.
        errorImage.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (clickEnable) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            }
        });
        addView(view);
        rotateLoading.start();
    }


    public void onClick(View view) {
        if (clickEnable) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * NODATA and NO_LOGIN look the same. NODATA_DISENABLE_CLICK clears clickEnable after
     * setEmptyView, because setErrorView sets it back to true. Unknown values do nothing.
     */
    public void setErrorType(int i) {
        switch (i) {
            case NETWORK_ERROR:
                setErrorView(getNetworkErrorNotice(), R.mipmap.no_network);
                break;
            case NETWORK_LOADING:
                showLoading();
                break;
            case HIDE_LAYOUT:
                hideLoading();
                break;
            case NODATA:
            case NO_LOGIN:
                setEmptyView();
                break;
            case NODATA_DISENABLE_CLICK:
                setEmptyView();
                clickEnable = false;
                break;
            default:
                break;
        }
    }

    /**
     * Loading makes the view visible and blocks taps until an error or empty state is shown.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        rotateLoading.setVisibility(View.VISIBLE);
        rotateLoading.start();
        errorImage.setVisibility(View.GONE);
        tipText.setText(R.string.error_view_loading);
        clickEnable = false;
    }

    /**
     * Hides the whole layout; the next setErrorView or showLoading makes it visible again.
     */
    public void hideLoading() {
        rotateLoading.stop();
        rotateLoading.clearAnimation();
        setVisibility(View.GONE);
    }


    public void setSearchEmpty() {
        setErrorView(R.string.error_search_empty, R.mipmap.search_empty);
    }
    /**
     * Resizes the image to 600 by 600 pixels; the size stays for every later state on this
     * instance.
     */
    public void setSearchAdminEmpty(String message) {
        ViewGroup.LayoutParams params = errorImage.getLayoutParams();
        params.height = 600;
        params.width = 600;
        errorImage.setLayoutParams(params);
        setErrorView(message, R.mipmap.search_empty);
    }

    public void setEmptyView() {
        setEmptyView(0, 0);
    }

    public void setEmptyWithUnClickable() {
        setEmptyView();
        clickEnable = false;
    }

    /**
     * A 0 argument falls back to a default. For example, setEmptyView(0, 0) shows the no-data
     * string with the no_data image.
     */
    public void setEmptyView(int msg, int image) {
        if (msg == 0) {
            msg = R.string.error_view_no_data;
        }
        if (image == 0) {
            image = R.mipmap.no_data;
        }
        setErrorView(msg, image);
    }

    /**
     * This listener is not gated by clickEnable and stays attached after any state change.
     */
    public void setActionView(int resid, OnClickListener listener) {
        actionText.setText(resid);
        actionText.setOnClickListener(listener);
    }

    /**
     * Shrinks the image to 180 by 180 pixels before showing the empty view; later states keep this
     * size.
     */
    public void setSmallEmptyView(int msg, int image) {

        ViewGroup.LayoutParams params = errorImage.getLayoutParams();
        params.height = 180;
        params.width = 180;
        errorImage.setLayoutParams(params);

        setEmptyView(msg, image);


    }

    public void setNetworkError() {
        setErrorView(getNetworkErrorNotice(), R.mipmap.no_network);
    }

    /**
     * Picks the load-error text when a connection exists and the network-error text when offline.
     */
    private int getNetworkErrorNotice() {
        if (NetUtil.isNetConnected(getContext())) {
            return R.string.error_view_load_error_click_to_refresh;
        } else {
            return R.string.error_view_network_error_click_to_refresh;
        }
    }

    /**
     * Shared body of all error and empty states; it ends by enabling clicks, so callers that want
     * taps blocked must clear clickEnable after calling it.
     */
    private void setErrorView(int msg, int image) {
        setVisibility(View.VISIBLE);
        tipText.setText(msg);

        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);


        RequestOptions imgOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(image).apply(imgOptions).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }
    /**
     * Lets Glide resolve the image from a string source.
     */
    private void setErrorView(String msg, String image) {
        setVisibility(View.VISIBLE);
        tipText.setText(msg);

        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);


        RequestOptions imgOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(image).apply(imgOptions).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }

    /**
     * Same steps as the resource-id overload, but takes a literal message.
     */
    public void setErrorView(String msg, int image) {
        setVisibility(View.VISIBLE);
        tipText.setText(msg);

        rotateLoading.stop();
        rotateLoading.setVisibility(View.GONE);


        RequestOptions imgOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(image).apply(imgOptions).into(errorImage);
        errorImage.setVisibility(View.VISIBLE);
        clickEnable = true;
    }




    /**
     * Receives taps from both the layout and the error image.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
