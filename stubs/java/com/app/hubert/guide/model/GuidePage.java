// Stand-in for NewbieGuide (com.app.hubert.guide): one page of a guide, its highlights and its layout. It draws
// itself: the shade with the highlights cut out, and the page layout over it.
package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private static final int BACKGROUND = Color.parseColor("#B2000000");
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape) {
        return addHighLight(view, shape, 0, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding));
        return this;
    }

    /** The page's own layout, drawn over the shade; the ids (views that close the page) are not needed here. */
    public GuidePage setLayoutRes(int resId, int... id) {
        layoutResId = resId;
        return this;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /** Draws the shade over {@code host} with each highlight cut out of it. */
    public void drawShade(Canvas canvas, View host) {
        int layer = canvas.saveLayer(0, 0, host.getWidth(), host.getHeight(), null);
        canvas.drawColor(BACKGROUND);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (HighLight h : highLights) {
            if (h.view.getWidth() == 0 && h.view.getHeight() == 0) {
                continue;
            }
            RectF r = h.rectIn(host);
            if (h.shape == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
            } else {
                canvas.drawRoundRect(r, h.round, h.round, clear);
            }
        }
        canvas.restoreToCount(layer);
    }
}
