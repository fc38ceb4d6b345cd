package com.torsalin.chinabidding.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.databinding.CommonLayoutTitleBarBinding;

/**
 * Title bar of the pages built on BaseLoadingActivity/BaseLoadingFragment: back arrow, title, and
 * on the right a text, an image, an image with a text, or the app-bar capsule (menu and close).
 * The right text and the right image show once a page gives them a text or a picture (pages set
 * it and hide them themselves); the other right items start hidden, pages show the one they use.
 * A page whose code sets no title has it from its layout (title_text).
 */
public class GXTitleBar extends FrameLayout {

    private CommonLayoutTitleBarBinding binding;

    public GXTitleBar(Context context) {
        this(context, null);
    }

    public GXTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GXTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GXTitleBar);
        String title = a.getString(R.styleable.GXTitleBar_title_text);
        a.recycle();
        if (title != null) {
            setTitleText(title);
        }
    }

    private void init() {
        binding = CommonLayoutTitleBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivMainBack.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        // Close ends this page; pages that leave the whole flow set their own listener.
        binding.imgClose.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        binding.widgetRightImageText.setVisibility(GONE);
        binding.appBarBtn.setVisibility(GONE);
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String title) {
        binding.tvMainTitle.setText(title);
    }

    public void setLeftBackGone() {
        binding.ivMainBack.setVisibility(GONE);
    }

    /**
     * @param colorRes colour resource of the bar's background
     */
    public void setBgColor(int colorRes) {
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * For pages drawn under the status bar: the bar moves down by the status bar's height.
     */
    public void setFullScreenMargin() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams lp = binding.viewStatusBar.getLayoutParams();
        lp.height = height;
        binding.viewStatusBar.setLayoutParams(lp);
        binding.viewStatusBar.setVisibility(VISIBLE);
    }

    /**
     * White arrow, title and right items, for dark or picture backgrounds.
     */
    public void setWhiteMode() {
        binding.ivMainBack.setImageResource(R.mipmap.back_btn_white);
        binding.tvMainTitle.setTextColor(Color.WHITE);
        binding.widgetRightTextview.setTextColor(Color.WHITE);
        binding.tvSwitch.setTextColor(Color.WHITE);
        binding.ivSwitch.setColorFilter(Color.WHITE);
        binding.imgAbout.setColorFilter(Color.WHITE);
        binding.imgClose.setColorFilter(Color.WHITE);
    }

    /**
     * Colours of the legal-representative edition: its main colour with white content.
     */
    public void setLegaLMode() {
        setBgColor(R.color.color_legal_main);
        setWhiteMode();
    }

    public void setRightViewClick(View.OnClickListener listener) {
        binding.flMainRight.setOnClickListener(listener);
    }

    public View getRightView() {
        return binding.flMainRight;
    }

    public TextView getRightTextView() {
        return binding.widgetRightTextview;
    }

    public ImageView getRightImageView() {
        return binding.widgetRightImage;
    }

    /**
     * The right item with an icon (id iv_switch) above a text (id tv_switch).
     */
    public View getRightImageTextView() {
        return binding.widgetRightImageText;
    }

    public View getAppBarView() {
        return binding.appBarBtn;
    }

    public View getAppBarClose() {
        return binding.imgClose;
    }
}
