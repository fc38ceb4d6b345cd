// Stand-in for XUpdate 2.x NumberProgressBar (JitPack-only): a horizontal bar with the percentage drawn where
// the reached part ends.
package com.xuexiang.xupdate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    /**
     * This stub passes attrs only to View and takes no colors or sizes from them, unlike the
     * library's bar, which reads its styled attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.rgb(0x00, 0x87, 0xFF));
        unreachedPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setColor(Color.rgb(0x00, 0x87, 0xFF));
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * This stub clamps a value outside 0..max to the nearer end (for example 150 with max 100
     * gives 100), whereas the library ignores such a value and keeps the old progress.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (Math.max(textPaint.descent() - textPaint.ascent(), 3 * density)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f, half = 1.5f * density / 2f, gap = 3 * density;
        float textWidth = textPaint.measureText(text);
        float textStart = left + (right - left - textWidth - 2 * gap) * progress / max;
        if (textStart > left) canvas.drawRect(left, centerY - half, textStart, centerY + half, reachedPaint);
        canvas.drawText(text, textStart + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        float rest = textStart + textWidth + 2 * gap;
        if (rest < right) canvas.drawRect(rest, centerY - half, right, centerY + half, unreachedPaint);
    }
}
