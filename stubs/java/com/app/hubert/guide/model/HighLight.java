// Stand-in for NewbieGuide (com.app.hubert.guide): one highlighted view of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }

    final View view;
    final Shape shape;
    final int round;
    final int padding;

    HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    /** The view's bounds (grown by the padding) in the coordinates of {@code host}. */
    RectF rectIn(View host) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        host.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding,
                top + view.getHeight() + padding);
    }
}
