/*
 * Shows a white placeholder view over content in one of several states: a spinning loader, a
 * network or load error, an empty-data notice, or hidden. Callers drive it through setErrorType
 * with one of the int constants. That call records the state in mErrorState, switches the spinner,
 * image and tip text, and decides whether taps reach the listener set with
 * setOnLayoutClickListener. The setVisibility override keeps mErrorState in step, so any hide
 * reads back as HIDE_LAYOUT.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.NetUtil;
import com.torsalin.chinabidding.view.dialog.RotateLoading;

public class ErrorCertLayout extends LinearLayout implements View.OnClickListener {
    public static final int HIDE_LAYOUT = 0x04;
    public static final int NETWORK_ERROR = 0x01;
    public static final int NETWORK_ERROR_CERT = 0x08;

    public static final int NETWORK_LOADING = 0x02;
    public static final int NODATA = 0x03;
    public static final int NO_LOGIN = 0x06;
    public static final int NO_CERT_DATA = 0x07;
    public static final int NODATA_ENABLE_CLICK = 0x05;
    /**
     * Used for inflating the child layout and as the Glide request context.
     */
    private final Context context;
    public ImageView errorImage;
    /**
     * Gate shared by both click handlers; setErrorType turns it off only for the loading state and
     * back on for every other handled state.
     */
    private boolean clickEnable = true;
    /**
     * Custom empty-state text used by setTvNoDataContent; it must stay non-null because equals is
     * called on it.
     */
    private String strNoDataContent = "";
    private RotateLoading rotateLoading;
    private OnClickListener listener;
    /**
     * Starts at 0, which matches none of the constants, so isLoading and isLoadError both return
     * false until setErrorType, dismiss or a hide runs.
     */
    private int mErrorState;
    private TextView tipText;

    public ErrorCertLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ErrorCertLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    /**
     * Inflates the child layout, wires both the outer view and the child to the same gated
     * listener, and starts the spinner, so a fresh instance shows the loading animation before any
     * setErrorType call.
     */
    private void init() {
        View view = View.inflate(context, R.layout.cert_error_layout, null);
        errorImage = view.findViewById(R.id.img_error);
        tipText = view.findViewById(R.id.text_tip);
        rotateLoading = view
                .findViewById(R.id.rotateLoading);
        setBackgroundColor(Color.WHITE);
        setOnClickListener(this);
        // The inflated child fills this layout and takes taps itself, so it needs its own
        // forwarding handler; the view passed on is the child, not this layout.
        view.setOnClickListener(new OnClickListener() {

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

    /**
     * Same effect as setVisibility(GONE); the override already records HIDE_LAYOUT.
     */
    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    public void setDayNight(boolean flag) {

    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * NETWORK_ERROR_CERT also stores NETWORK_ERROR, so this returns true after either error type.
     */
    public boolean isLoadError() {
        return mErrorState == NETWORK_ERROR;
    }

    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    /**
     * Handles taps that land on this layout outside the inflated child, with the same clickEnable
     * gate.
     */
    public void onClick(View view) {
        if (clickEnable) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies skin styling each time the view is attached to a window.
        onSkinChanged();
    }

    public void onSkinChanged() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setErrorMessage(String msg) {
        tipText.setText(msg);
    }

    public void setErrorMessage(int resId) {
        tipText.setText(resId);
    }

    //内容图片
    private int imageResId;

    public void setImageGone() {
        errorImage.setVisibility(GONE);
    }

    public void setErrorImageResId(int resId) {
    }

    /**
     * Makes the view visible first, then configures it for the given state. For example, NODATA
     * stores 3, shows the empty image through Glide, hides the spinner and shows the no-data text.
     * Unknown values only make the view visible and leave the previous state in place.
     */
    public void setErrorType(int i) {
        setVisibility(View.VISIBLE);
        RequestOptions imgOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Integer showEmpty = R.mipmap.empty_image;
        switch (i) {
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                // The tip text depends on the live connection: offline gives the network-error
                // text and the network icon id, and online gives the load-error text.
                if (!NetUtil.isNetConnected(getContext())) {
                    tipText.setText(R.string.error_view_network_error_click_to_refresh);
                    imageResId = R.mipmap.ic_page_icon_network;
                } else {
                    tipText.setText(R.string.error_view_load_error_click_to_refresh);
                }
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);

                RequestOptions options5 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

                // The error image is always the empty placeholder loaded through Glide; the
                // network icon id chosen above is only stored.
                Glide.with(context).load(showEmpty).apply(options5).into(errorImage);

                errorImage.setVisibility(View.VISIBLE);

                clickEnable = true;
                break;
            case NETWORK_ERROR_CERT:
                // Stores NETWORK_ERROR rather than its own value, so callers cannot tell the two
                // error types apart by getErrorState.
                mErrorState = NETWORK_ERROR;
                if (!NetUtil.isNetConnected(getContext())) {
                    tipText.setText(R.string.error_view_network_error_click_to_refresh);
                    imageResId = R.mipmap.ic_page_icon_network;
                } else {
                    tipText.setText(R.string.error_view_load_error_click_to_refresh);
                }
                rotateLoading.stop();
                rotateLoading.setVisibility(View.GONE);


                clickEnable = true;
                break;
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                rotateLoading.setVisibility(View.VISIBLE);
                rotateLoading.start();
                errorImage.setVisibility(View.GONE);
                tipText.setText(R.string.error_view_loading);
                // Taps are ignored while loading, so the listener cannot start a second load.
                clickEnable = false;
                break;
            case NODATA_ENABLE_CLICK:
                mErrorState = NODATA_ENABLE_CLICK;
                // Once imageResId is non-zero, for example after an offline error, this branch
                // keeps that id.
                if (imageResId == 0) {
                    imageResId = R.mipmap.ic_page_icon_empty;
                }
                errorImage.setVisibility(View.VISIBLE);
                rotateLoading.setVisibility(View.GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;
            case NO_LOGIN:
                mErrorState = NO_LOGIN;
                if (imageResId == 0) {
                    imageResId = R.mipmap.ic_page_icon_empty;
                }
                errorImage.setVisibility(View.VISIBLE);
                rotateLoading.setVisibility(View.GONE);

                setTvNoDataContent();
                clickEnable = true;
                break;

            case NODATA:
                mErrorState = NODATA;
                if (imageResId == 0) {
                    imageResId = R.mipmap.ic_page_icon_empty;
                }
                errorImage.setVisibility(View.VISIBLE);

                RequestOptions options2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(showEmpty).apply(options2).into(errorImage);

                rotateLoading.setVisibility(View.GONE);

                setTvNoDataContent();
                clickEnable = true;
                break;
            case NO_CERT_DATA:
                mErrorState = NO_CERT_DATA;
                if (imageResId == 0) {
                    imageResId = R.mipmap.ic_page_icon_empty;
                }
                // The image is hidden and then shown again below, so the empty placeholder ends up
                // visible.
                errorImage.setVisibility(View.GONE);
                tipText.setText(R.string.no_data);
                rotateLoading.setVisibility(View.GONE);
                clickEnable = true;
                errorImage.setVisibility(View.VISIBLE);

                RequestOptions options4 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(context).load(showEmpty).apply(options4).into(errorImage);
                break;
            // GONE goes through the override, which sets mErrorState to HIDE_LAYOUT.
            case HIDE_LAYOUT:
                setVisibility(GONE);
                break;
            default:
                break;
        }

    }

    public void setNoDataContent(String noDataContent) {
        strNoDataContent = noDataContent;
    }

    /**
     * Shows the custom empty text when one was set with setNoDataContent, and otherwise the
     * default no-data string.
     */
    public void setTvNoDataContent() {
        if (!strNoDataContent.equals("")) {
            tipText.setText(strNoDataContent);
        } else {
            tipText.setText(R.string.error_view_no_data);
        }
    }

    /**
     * Sets imageResId as a background, separate from the Glide-loaded foreground; if it is still 0
     * the view gets no background.
     */
    public void setErrorImage() {
        errorImage.setBackgroundResource(imageResId);
    }


    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ties the state to visibility, so hiding from outside still makes getErrorState report
     * HIDE_LAYOUT; INVISIBLE leaves the state as it was.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE) {
            mErrorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }
}
