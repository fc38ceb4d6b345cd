/*
 * An ImageView drawn at 0.8 alpha with a dashed black rectangle stroked over the image.
 * onSizeChanged rebuilds the rectangle path for the new size, and onDraw strokes it after the
 * image is drawn.
 */
package com.torsalin.chinabidding.signfile.widget.sealviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torsalin.chinabidding.common.util.Utils;

public class SealImageView extends ImageView {
    public static final float ALPHA = 0.8f;
    public static final int CORNER_SIZE = 0;
    public static final int CORNER_STROKE_SIZE = 2;
    private Paint borderPaint, cornerPaint;
    private int cornerSize, cornerStrokeSize;
    private Path borderPath;

    public SealImageView(Context context) {
        super(context);
        init(context);
    }

    public SealImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SealImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(Utils.px2dip(context, 1));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The dash pattern uses equal on and off lengths, starting at phase 0.
        borderPaint.setPathEffect(
                new DashPathEffect(new float[] {Utils.px2dip(context, 4), Utils.px2dip(context, 4)}, 0));
        borderPath = new Path();

        cornerStrokeSize = Utils.px2dip(context, CORNER_STROKE_SIZE);
        cornerSize = Utils.px2dip(context, CORNER_SIZE);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(0xffE14B28);
        cornerPaint.setStrokeWidth(cornerStrokeSize);
        cornerPaint.setStyle(Paint.Style.STROKE);

        // View alpha applies to the whole view, so the border is just as translucent as the image.
        setAlpha(ALPHA);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the dashed border sits on top of it.
        super.onDraw(canvas);
        canvas.drawPath(borderPath, borderPaint);
    }

    private void onDrawCorner(Canvas canvas, int width, int height) {
        /* 左上角 */
        canvas.drawLine(0, 0, cornerSize, 0, cornerPaint);
        canvas.drawLine(0, 0, 0, cornerSize, cornerPaint);
        /* 右上角 */
        canvas.drawLine(width - cornerSize, 0, width, 0, cornerPaint);
        canvas.drawLine(width, 0, width, cornerSize, cornerPaint);
        /* 右下角 */
        canvas.drawLine(width - cornerSize, height, width, height, cornerPaint);
        canvas.drawLine(width, height - cornerSize, width, height, cornerPaint);
        /* 左下角 */
        canvas.drawLine(0, height - cornerSize, 0, height, cornerPaint);
        canvas.drawLine(0, height, cornerSize, height, cornerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The path is rebuilt only when the size actually changed.
        if (w != oldw || h != oldh) {
            // Each edge is inset by half of cornerSize; e.g. cornerSize 8 on a 100 by 100 view
            // gives a rectangle from 4 to 96 on both axes.
            int correctValue = cornerSize / 2;
            borderPath.reset();
            borderPath.addRect(
                    correctValue, correctValue, w - correctValue, h - correctValue, Path.Direction.CW);
        }
    }
}
