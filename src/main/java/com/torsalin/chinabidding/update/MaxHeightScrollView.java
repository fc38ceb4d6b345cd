/*
 * A ScrollView whose measured height is capped by the mhsv_max_height attribute, so tall content
 * scrolls inside a bounded box.
 */
package com.torsalin.chinabidding.update;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {

    private int mMaxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        // 默认最大高度为50
        mMaxHeight = a.getDimensionPixelSize(
                R.styleable.MaxHeightScrollView_mhsv_max_height, 50);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets content be shorter but never taller than mMaxHeight. The parent's height
        // spec is replaced, so a 300px cap inside a 200px parent can still measure 300px.
        int newHeightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }
}
