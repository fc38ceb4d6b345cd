/*
 * Builds the whole bar in code rather than from a layout: a vertical stack of a status strip,
 * which is 0 px high until setViewheight, and a 44dp RelativeLayout that holds the back button at
 * the start, the title in the centre and a horizontal group at the end. The title_text and
 * right_text attributes are applied only after those views exist. Each click listener reads
 * titleBarClickListener or appBarActionListener at the moment of the click, so a page may set them
 * after inflation, and while one is null its clicks do nothing.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.widget.MediumBoldTextView;

/**
 * Title bar of the older pages (found by the id mTitleBar): a strip of settable height for the
 * status bar, then the back button on the left, the title in the middle and on the right a text,
 * an image (the more icon, as BaseActivity.initTitleRight(0) gives, until a page sets its own), a
 * button or a free container (all hidden until a page shows them). In app-bar mode a
 * capsule with a menu and a close button sits on the right instead.
 * Back goes to OnTitleBarClickListener.onLeftClick, the right text, image, button and container
 * to onRightClick, the capsule to AppBarActionListener.
 */
public class TitleBar extends LinearLayout {

    /**
     * Zero-height spacer above the bar; only setViewheight changes its height.
     */
    private View statusView;
    private TextView leftButton;
    private TextView titleView;
    private TextView rightText;
    private ImageView rightImageView;
    private TextView rightButton;
    private RelativeLayout rightContainer;
    private LinearLayout appBarView;
    /**
     * Records the last value passed to setIsAppBar; the capsule's visibility is set in the same
     * call.
     */
    private boolean isAppBar;
    private OnTitleBarClickListener titleBarClickListener;
    private AppBarActionListener appBarActionListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical so that the status strip sits above the 44dp bar.
        setOrientation(VERTICAL);
        // Runs before the attributes are read, because title_text and right_text are written into
        // views that initView creates.
        initView(context);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String right = a.getString(R.styleable.TitleBar_right_text);
        String title = a.getString(R.styleable.TitleBar_title_text);
        // Recycled as soon as both strings are read; the TypedArray must not be used after this.
        a.recycle();
        if (title != null) {
            titleView.setText(title);
        }
        // Without a right_text attribute, rightText stays GONE until a page shows it through
        // getRightText.
        if (right != null) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
    }

    /**
     * Converts dp to pixels for this screen and truncates the fraction: at density 2.75, dp(15) is
     * 41.25, which becomes 41.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        // The View constructor has already applied any android:background from the layout, so only
        // a bar without one gets the default colour.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.col_title_bar_bg));
        }
        statusView = new View(context);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        RelativeLayout barView = new RelativeLayout(context);
        // The visible bar always has the same 44dp height; extra height comes only from the status
        // strip above it.
        addView(barView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        leftButton = new TextView(context);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setPadding(dp(15), 0, dp(15), 0);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftButton.setTextColor(Color.parseColor("#333333"));
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.back_btn_black, 0, 0, 0);
        // The back button finishes nothing by itself; with no listener set, a tap on it does
        // nothing.
        leftButton.setOnClickListener(v -> {
            if (titleBarClickListener != null) {
                titleBarClickListener.onLeftClick();
            }
        });
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        barView.addView(leftButton, leftLp);

        titleView = new MediumBoldTextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title so a long one ends in an ellipsis before it reaches the side views: on a
        // screen 1080 px wide at density 3, 1080 - dp(160) = 600 px.
        titleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(160));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        barView.addView(titleView, titleLp);

        // Its children line up from the start in the order they are added (text, button, image,
        // capsule), and a GONE child takes no space.
        LinearLayout rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        barView.addView(rightGroup, rightLp);

        // One listener serves the right text, button, image and container, so onRightClick cannot
        // tell which of them was tapped.
        OnClickListener rightClick = v -> {
            if (titleBarClickListener != null) {
                titleBarClickListener.onRightClick();
            }
        };
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(dp(10), 0, dp(15), 0);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setOnClickListener(rightClick);
        rightText.setVisibility(GONE);
        rightGroup.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        rightButton = new TextView(context);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(dp(10), dp(4), dp(10), dp(4));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.app_theme));
        rightButton.setOnClickListener(rightClick);
        rightButton.setVisibility(GONE);
        LayoutParams buttonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin keeps the bordered-size button off the screen edge, because it has no end
        // padding of its own like the text and image.
        buttonLp.setMarginEnd(dp(15));
        rightGroup.addView(rightButton, buttonLp);

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setImageResource(R.drawable.icon_more_dot);
        rightImageView.setPadding(dp(10), 0, dp(15), 0);
        rightImageView.setOnClickListener(rightClick);
        rightImageView.setVisibility(GONE);
        rightGroup.addView(rightImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // Hidden until setIsAppBar(true); its two icons report to appBarActionListener, not to
        // onRightClick.
        appBarView = new LinearLayout(context);
        appBarView.setGravity(Gravity.CENTER_VERTICAL);
        appBarView.setVisibility(GONE);
        ImageView menu = new ImageView(context);
        menu.setImageResource(R.drawable.icon_more_dot);
        menu.setPadding(dp(8), dp(4), dp(8), dp(4));
        menu.setOnClickListener(v -> {
            if (appBarActionListener != null) {
                appBarActionListener.onMenuClick();
            }
        });
        appBarView.addView(menu);
        ImageView close = new ImageView(context);
        close.setImageResource(R.mipmap.icon_close);
        close.setPadding(dp(8), dp(4), dp(8), dp(4));
        close.setOnClickListener(v -> {
            if (appBarActionListener != null) {
                appBarActionListener.onCloseClick();
            }
        });
        appBarView.addView(close);
        LayoutParams appBarLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        appBarLp.setMarginEnd(dp(10));
        rightGroup.addView(appBarView, appBarLp);

        // Added to barView after rightGroup and aligned to the same end, so when shown it is drawn
        // over the end of the group; taps on the container as a whole go to rightClick.
        rightContainer = new RelativeLayout(context);
        rightContainer.setOnClickListener(rightClick);
        rightContainer.setVisibility(GONE);
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        containerLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        barView.addView(rightContainer, containerLp);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    /**
     * These getters return the live views, so a page can change their text, image or visibility
     * directly; setting a text does not show a view that is GONE.
     */
    public TextView getRightText() {
        return rightText;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public RelativeLayout getRightContainer() {
        return rightContainer;
    }

    /**
     * @param height height of the strip above the bar, e.g. the status bar's for a page drawn
     *               under it
     */
    public void setViewheight(int height) {
        // The cast holds because statusView was added with LinearLayout.LayoutParams; calling
        // setLayoutParams again makes the new height trigger a fresh layout.
        LayoutParams lp = (LayoutParams) statusView.getLayoutParams();
        lp.height = height;
        statusView.setLayoutParams(lp);
    }

    public void setTitleBackground(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * App-bar mode shows the menu/close capsule on the right.
     */
    public void setIsAppBar(boolean isAppBar) {
        // Only the capsule changes here; the right text, button, image and container keep whatever
        // visibility a page gave them.
        this.isAppBar = isAppBar;
        appBarView.setVisibility(isAppBar ? VISIBLE : GONE);
    }

    public boolean isAppBar() {
        return isAppBar;
    }

    public void setTitleBarClick(OnTitleBarClickListener listener) {
        this.titleBarClickListener = listener;
    }

    public void setAppBarActionListener(AppBarActionListener listener) {
        this.appBarActionListener = listener;
    }

    /**
     * onLeftClick comes only from the back button; onRightClick comes from any of the four
     * right-side views.
     */
    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Receives the capsule's close and menu icons; it is unused unless app-bar mode is on.
     */
    public interface AppBarActionListener {
        void onCloseClick();

        void onMenuClick();
    }
}
