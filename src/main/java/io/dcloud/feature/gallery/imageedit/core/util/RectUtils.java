package io.dcloud.feature.gallery.imageedit.core.util;

import android.graphics.RectF;

/**
 * Fits a rectangle into bounds, keeping its aspect ratio.
 */
public class RectUtils {

    /**
     * Scales rect up or down to the largest size that fits in bounds less padding on every side,
     * and centres it in bounds.
     */
    public static void adjustRect(RectF bounds, RectF rect, float padding) {
        if (rect.isEmpty()) {
            return;
        }
        float width = Math.max(bounds.width() - 2 * padding, 0.0f);
        float height = Math.max(bounds.height() - 2 * padding, 0.0f);
        scaleToCenter(bounds, rect, Math.min(width / rect.width(), height / rect.height()));
    }

    /**
     * Shrinks rect only when it does not fit in bounds, then centres it in bounds.
     */
    public static void fitRect(RectF bounds, RectF rect) {
        if (rect.isEmpty()) {
            return;
        }
        scaleToCenter(bounds, rect, Math.min(1.0f, Math.min(bounds.width() / rect.width(), bounds.height() / rect.height())));
    }

    private static void scaleToCenter(RectF bounds, RectF rect, float scale) {
        float halfWidth = rect.width() * scale / 2;
        float halfHeight = rect.height() * scale / 2;
        rect.set(bounds.centerX() - halfWidth, bounds.centerY() - halfHeight,
                bounds.centerX() + halfWidth, bounds.centerY() + halfHeight);
    }
}
