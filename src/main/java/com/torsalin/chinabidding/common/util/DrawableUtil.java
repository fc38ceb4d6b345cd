package com.torsalin.chinabidding.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable着色
 */
public class DrawableUtil {

    /**
     * 给drawable着色
     *
     * @param colorRes 颜色资源id，如R.color.zzColorPrimary
     */
    public static void setTintColor(Context context, Drawable drawable, int colorRes) {
        if (context == null || drawable == null) {
            return;
        }
        // mutate() keeps the tint off other users of the same cached resource; it returns this
        // same object, so the caller's reference is the tinted one.
        drawable.mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
    }
}
