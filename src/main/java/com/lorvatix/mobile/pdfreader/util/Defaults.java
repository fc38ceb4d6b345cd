package com.lorvatix.mobile.pdfreader.util;

import android.graphics.RectF;

/**
 * Shared immutable defaults, so empty results do not allocate.
 */
public final class Defaults {
    public static final RectF[] EMPTY_RECTS = new RectF[0];

    private Defaults() {
    }
}
