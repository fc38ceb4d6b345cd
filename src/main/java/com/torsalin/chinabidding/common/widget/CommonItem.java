/*
 * A settings-style row with an optional left icon, a title, right-side text, a right arrow, a
 * "new" badge and a bottom divider. The constructor first reads the CommonItem XML attributes into
 * fields in init, then inflates the row layout and applies those fields to its child views in
 * initView. The two steps must run in that order. After construction, only the right text, the
 * badge and the arrow visibility can be changed, through setters that act directly on the child
 * views.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.util.CommonUtil;

/**
 * desc   : 这是一个自定义的个人中心的view（如：1我的标准 ； 2 消息中心）
 */
public class CommonItem extends FrameLayout {
    /**
     * item的图片icon
     */
    private Drawable mTitleIcon;
    /**
     * 标题颜色
     */
    private int mTitleTextColor = 0xff000000;
    /**
     * 标题字号
     */
    private int mTitleTextSize;
    /**
     * 标题
     */
    private String mTitleText;
    /**
     * 右侧文本字号
     */
    private int mRightTextSize = 0;
    // 右侧文本颜色
    private int mRightTextColor = 0x00000000;
    /**
     * 默认展示箭头
     */
    private int mRightArrowVisibility = 0;
    /**
     * 右侧文本描述
     */
    private String mRightText;
    /**
     * 默认展示下划线
     */
    private boolean mDividerVisible = true;
    /**
     * 默认不展示new
     */
    private boolean mShowNewIcon = false;

    private ImageView ivTitleIcon;
    private TextView tvTitleView;
    private TextView tvRightView;
    private ImageView ivRightArrow;
    private ImageView ivNewVersion;
    private View dividerView;

    public CommonItem(@NonNull Context context) {
        this(context, null);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView(context);
    }

    private void init(Context context, AttributeSet attr) {
        // Attributes missing from the XML fall back to the defaults passed below, not to the field
        // initialisers, which are overwritten here.
        TypedArray meta = context.obtainStyledAttributes(attr, R.styleable.CommonItem);
        try {
            mTitleIcon = meta.getDrawable(R.styleable.CommonItem_title_icon);
            mTitleText = meta.getString(R.styleable.CommonItem_title_text_text);
            // Sizes are read as whole pixels. When unset, the default is CommonUtil.sp2px of 16
            // for the title and of 15 for the right text.
            mTitleTextSize = meta.getDimensionPixelSize(R.styleable.CommonItem_title_text_size,
                    CommonUtil.sp2px(context,16));
            mTitleTextColor = meta.getColor(R.styleable.CommonItem_title_text_color,
                    context.getResources().getColor(R.color.black));
            mRightText = meta.getString(R.styleable.CommonItem_right_text_text);
            mRightTextSize = meta.getDimensionPixelSize(R.styleable.CommonItem_right_text_size,
                    CommonUtil.sp2px(context,15));
            mRightTextColor = meta.getColor(R.styleable.CommonItem_right_text_color,
                    context.getResources().getColor(R.color.col_999));
            // Read as a plain int: 0 shows the arrow, 1 hides it but keeps its space, and anything
            // else removes it. The default View.VISIBLE equals 0, so the arrow shows unless the
            // attribute says otherwise.
            mRightArrowVisibility = meta.getInt(R.styleable.CommonItem_right_arrow_visibility, View.VISIBLE);
            mDividerVisible = meta.getBoolean(R.styleable.CommonItem_divider_visible, true);
            mShowNewIcon = meta.getBoolean(R.styleable.CommonItem_show_new_icon, false);

        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            meta.recycle();
        }
    }

    private void initView(Context context){
        // Inflated without a parent and attached by addView at the end, so this FrameLayout holds
        // the row as its only child.
        View root = LayoutInflater.from(context).inflate(R.layout.common_layout_common_item, null);
        ivTitleIcon = root.findViewById(R.id.iv_title_icon);
        tvTitleView = root.findViewById(R.id.tv_title_text);
        tvRightView = root.findViewById(R.id.tv_right_text);
        ivRightArrow = root.findViewById(R.id.iv_right_arrow);
        ivNewVersion = root.findViewById(R.id.iv_new_version);
        dividerView = root.findViewById(R.id.view_divider);
        ivNewVersion.setVisibility(mShowNewIcon ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(mDividerVisible ? View.VISIBLE : View.GONE);

        // With no icon attribute the icon view is set to GONE and takes no space.
        if (null == mTitleIcon){
            ivTitleIcon.setVisibility(View.GONE);
        }else {
            ivTitleIcon.setImageDrawable(mTitleIcon);
        }
        tvTitleView.setTextColor(mTitleTextColor);
        // Uses the pixel unit because the size is already in pixels; passing it as sp would scale
        // it a second time.
        tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        // A missing string attribute comes back null and is shown as empty text.
        tvTitleView.setText(mTitleText == null ? "":mTitleText);

        tvRightView.setTextColor(mRightTextColor);
        tvRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        tvRightView.setText(mRightText == null ? "":mRightText);

        // 属性值：0 显示，1 占位隐藏，其他 不显示
        switch (mRightArrowVisibility){
            case 0:
                ivRightArrow.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivRightArrow.setVisibility(View.INVISIBLE);
                break;
            default:
                ivRightArrow.setVisibility(View.GONE);
                break;
        }

        // 添加view
        addView(root);
    }

    /**
     * Changes the right text after construction; the colour and size from XML stay as set.
     */
    public void setRightText(String text) {
        this.tvRightView.setText(text);
    }

    public void setNewIconVisibility(int visibility) {
        this.ivNewVersion.setVisibility(visibility);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE (0, 4 or 8), not the 0/1/other scheme of the XML
     * attribute.
     */
    public void setRightArrowVisibility(int visibility) {
        this.ivRightArrow.setVisibility(visibility);
    }

}
