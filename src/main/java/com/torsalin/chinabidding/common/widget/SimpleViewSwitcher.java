/*
 * Holds a single child at a time, and setView swaps the one shown. The switcher measures to its
 * largest child, resolved against the parent's spec, and lays each visible child over its own full
 * area.
 */
package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one view at a time, e.g. the progress indicator of the refresh header; setView replaces
 * the one shown. The view is measured and laid out over the whole switcher.
 */
public class SimpleViewSwitcher extends ViewGroup {

    public SimpleViewSwitcher(Context context) {
        super(context);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleViewSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setView(View view) {
        if (getChildCount() > 0) {
            // The old view is removed first, so the switcher never holds more than the view just
            // given.
            removeAllViews();
        }
        addView(view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children the wanted size is 0 by 0, which resolveSize then fits to the spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // r - l and b - t are this view's own width and height, so the child fills it from
                // the top-left corner.
                child.layout(0, 0, r - l, b - t);
            }
        }
    }
}
