package io.dcloud.feature.gallery.imageedit.cropview;

import android.graphics.RectF;

/**
 * The part of the crop frame a touch grabbed: an edge or a corner. The mask has one bit per edge
 * in the order of getHandlePoints: left, right, top, bottom.
 */
public enum CropHandle {
    LEFT(1),
    RIGHT(2),
    TOP(4),
    BOTTOM(8),
    LEFT_TOP(1 | 4),
    RIGHT_TOP(2 | 4),
    LEFT_BOTTOM(1 | 8),
    RIGHT_BOTTOM(2 | 8);

    /**
     * The frame never gets smaller than this, so the handles of opposite edges (48 each) do not
     * overlap.
     */
    private static final float MIN_SIZE = 96.0f;

    private final int mask;

    CropHandle(int mask) {
        this.mask = mask;
    }

    /**
     * The handle for a mask of touched edges, or null when the mask names none (nothing touched,
     * or two opposite edges of a small frame).
     */
    public static CropHandle fromIndex(int mask) {
        for (CropHandle handle : values()) {
            if (handle.mask == mask) {
                return handle;
            }
        }
        return null;
    }

    /**
     * Whether (x, y) lies in rect shrunk by inset on every side; a negative inset grows it.
     */
    public static boolean isWithin(RectF rect, float inset, float x, float y) {
        return x >= rect.left + inset && x <= rect.right - inset
                && y >= rect.top + inset && y <= rect.bottom - inset;
    }

    /**
     * The edges of rect moved by (dx, dy): left, right, top, bottom.
     */
    public static float[] getHandlePoints(RectF rect, float dx, float dy) {
        return new float[]{rect.left + dx, rect.right + dx, rect.top + dy, rect.bottom + dy};
    }

    /**
     * Moves this handle's edges of frame by (dx, dy), within limits and not below the least size.
     * With a fixed aspect the other side follows the ratio (width to height in ratio): a corner
     * keeps the opposite corner in place, an edge keeps the frame's centre line.
     */
    public void resize(RectF limits, RectF frame, float dx, float dy, float[] ratio, boolean fixedAspect) {
        float left = frame.left;
        float top = frame.top;
        float right = frame.right;
        float bottom = frame.bottom;
        if (has(LEFT)) {
            left = clamp(left + dx, limits.left, right - MIN_SIZE);
        } else if (has(RIGHT)) {
            right = clamp(right + dx, left + MIN_SIZE, limits.right);
        }
        if (has(TOP)) {
            top = clamp(top + dy, limits.top, bottom - MIN_SIZE);
        } else if (has(BOTTOM)) {
            bottom = clamp(bottom + dy, top + MIN_SIZE, limits.bottom);
        }
        if (!fixedAspect) {
            frame.set(left, top, right, bottom);
            return;
        }
        float aspect = ratio[0] / ratio[1];
        float width = right - left;
        float height = bottom - top;
        boolean horizontal = has(LEFT) || has(RIGHT);
        boolean vertical = has(TOP) || has(BOTTOM);
        // A corner takes the larger of the two frames its sides give; an edge sets the side across
        // it.
        if (horizontal && (!vertical || width / aspect >= height)) {
            height = width / aspect;
        } else {
            width = height * aspect;
        }
        float scale = Math.min(1.0f, Math.min(limits.width() / width, limits.height() / height));
        width *= scale;
        height *= scale;
        left = has(LEFT) ? frame.right - width : has(RIGHT) ? frame.left : frame.centerX() - width / 2;
        top = has(TOP) ? frame.bottom - height : has(BOTTOM) ? frame.top : frame.centerY() - height / 2;
        // Pushed back inside the limits without changing the size.
        left += Math.max(limits.left - left, 0.0f) - Math.max(left + width - limits.right, 0.0f);
        top += Math.max(limits.top - top, 0.0f) - Math.max(top + height - limits.bottom, 0.0f);
        frame.set(left, top, left + width, top + height);
    }

    private boolean has(CropHandle edge) {
        return (mask & edge.mask) != 0;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
