/*
 * Extends the Material tab strip with one option: swapping its selection indicator for a drawable
 * that draws a bar of fixed width centred in the bounds the strip gives it. The bar's height is
 * taken from the old indicator's bounds.
 */
package com.torsalin.chinabidding.common.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Material tab strip whose selection line can be given a fixed width, centred under the tab,
 * instead of spanning the whole tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width width of the selection line in pixels; the line keeps its height and colour
     */
    public void setSelectedTabIndicatorWidth(int width) {
        Drawable current = getTabSelectedIndicator();
        // When there is no indicator yet, or it has not been laid out and its bounds are empty,
        // the height falls back to 2dp.
        int height = current != null ? current.getBounds().height() : 0;
        if (height <= 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        }
        setSelectedTabIndicator(new FixedWidthIndicator(width, height));
    }

    /**
     * A bar of fixed width centred in the bounds the tab strip gives it, coloured by its tint.
     */
    private static class FixedWidthIndicator extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Width asked for, in pixels; at draw time it is cut to the width of the bounds.
         */
        private final int width;
        private final int height;

        FixedWidthIndicator(int width, int height) {
            this.width = width;
            this.height = height;
            // Default colour, used until a tint is set.
            paint.setColor(Color.parseColor("#2F7BF6"));
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // With bounds from 0 to 200 and a width of 60, the bar runs from 70 to 130. A width of
            // 200 or more fills the bounds.
            float w = Math.min(width, bounds.width());
            float centerX = bounds.exactCenterX();
            canvas.drawRect(centerX - w / 2, bounds.top, centerX + w / 2, bounds.bottom, paint);
        }

        @Override
        public int getIntrinsicHeight() {
            // Reports the height kept from the old indicator, so whatever sizes the line from this
            // drawable gets that height.
            return height;
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            // A null tint leaves the current colour. Otherwise the tint's colour for the current
            // state replaces it, and the default colour is used when no state matches.
            if (tint != null) {
                paint.setColor(tint.getColorForState(getState(), tint.getDefaultColor()));
                invalidateSelf();
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because alpha and the colour filter can make the bar partly
            // see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
