/*
 * Keeps a crop rectangle inside a bounds area, animates it toward an adjusted target, resizes it
 * from dragged handles and draws its frame, grid and corner marks. setViewSize derives boundsRect
 * from the view size and topOffset, and fitCropRect or rotateBounds then sizes cropRect to an
 * image extent. refreshChanged snapshots cropRect into lastRect and computes targetRect, and while
 * changed is set interpolate moves cropRect between the two. hitTest picks a CropHandle and clears
 * changed so an animation does not fight a drag, and moveHandle then resizes cropRect with it.
 */
package io.dcloud.feature.gallery.imageedit.cropview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import io.dcloud.feature.gallery.imageedit.core.util.RectUtils;

import java.lang.reflect.Array;

public class CropOverlay implements CropConstants {
    private boolean changed;
    Path clipPath;
    RectF cropRect;
    private boolean hidden;
    RectF lastRect;
    private boolean locked;
    Paint paint;
    Matrix rotateMatrix;
    /**
     * Read only by setViewSize, so it must be set before that call to move the top edge of
     * boundsRect.
     */
    public int topOffset;
    /**
     * Where interpolate moves cropRect to; also the resize limit in moveHandle when the aspect is
     * fixed.
     */
    RectF targetRect = new RectF();
    RectF boundsRect = new RectF();
    RectF viewRect = new RectF();
    /**
     * Four grid segments stored as x0,y0,x1,y1 quads for drawLines; handleLines holds eight such
     * segments.
     */
    float[] gridLines = new float[16];
    float[] handleLines = new float[32];
    /**
     * Row 0 holds x offsets scaled from the crop width and row 1 y offsets from the crop height;
     * both are rebuilt on each draw.
     */
    float[][] gridPoints = (float[][]) Array.newInstance(float.class, 2, 4);
    boolean moving = false;
    private boolean fixedAspect = false;
    private float[] aspectRatio = {1.0f, 1.0f};

    public CropOverlay() {
        this.locked = false;
        // Starts hidden, so draw does nothing until a caller calls setHidden(false).
        this.hidden = true;
        this.changed = false;
        this.cropRect = new RectF();
        this.lastRect = new RectF();
        this.rotateMatrix = new Matrix();
        this.clipPath = new Path();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = this.paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.topOffset = 0;
    }

    /**
     * Only the size of the rotated box is used: rotating a 400x300 bounds by 90 degrees gives a
     * 300x400 box, and fitCropRect rebuilds cropRect at the origin with that size before
     * RectUtils.adjustRect is applied.
     */
    public void rotateBounds(RectF boundsRect, float rotate) {
        RectF rotated = new RectF();
        this.rotateMatrix.setRotate(rotate, boundsRect.centerX(), boundsRect.centerY());
        this.rotateMatrix.mapRect(rotated, boundsRect);
        fitCropRect(rotated.width(), rotated.height());
    }

    /**
     * Copies cropRect into both lastRect and targetRect, runs the 60-unit adjustment on targetRect
     * only, and reports whether that moved it; a true result lets interpolate animate from the old
     * rect to the adjusted one.
     */
    public boolean refreshChanged() {
        this.lastRect.set(this.cropRect);
        this.targetRect.set(this.cropRect);
        RectUtils.adjustRect(this.boundsRect, this.targetRect, 60.0f);
        boolean isNotEmpty = !this.targetRect.equals(this.lastRect);
        this.changed = isNotEmpty;
        return isNotEmpty;
    }

    void fitCropRect(float width, float height) {
        // Hides the overlay; a caller has to show it again after fitting.
        setHidden(true);
        if (this.fixedAspect) {
            float[] ratio = this.aspectRatio;
            float ratioWidth = ratio[0];
            float ratioHeight = ratio[1];
            // Keeps the largest rect of the ratio inside width x height: with 4:3 and 1000x800,
            // 1000/4*3=750 fits, so height becomes 750; with 1:1, 1000 exceeds 800, so width
            // becomes 800.
            if ((width / ratioWidth) * ratioHeight > height) {
                width = (height / ratioHeight) * ratioWidth;
            } else {
                height = (width / ratioWidth) * ratioHeight;
            }
        }
        this.cropRect.set(0.0f, 0.0f, width, height);
        RectUtils.adjustRect(this.boundsRect, this.cropRect, 60.0f);
        this.targetRect.set(this.cropRect);
    }

    public void setViewSize(float w, float h) {
        this.viewRect.set(0.0f, 0.0f, w, h);
        // The top is topOffset and the bottom is 85 percent of the view height, so h=2000 gives
        // 1700.
        this.boundsRect.set(0.0f, this.topOffset, w, h * 0.85f);
        // An empty cropRect has not been fitted yet, so there is nothing to refit.
        if (!this.cropRect.isEmpty()) {
            RectUtils.fitRect(this.boundsRect, this.cropRect);
            this.targetRect.set(this.cropRect);
        }
    }

    public void setAspectRatio(float w, float h) {
        // Zero or negative values are ignored, and nothing in this class clears fixedAspect once
        // it is set.
        if (w > 0.0f && h > 0.0f) {
            this.aspectRatio = new float[]{w, h};
            this.fixedAspect = true;
        }
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public boolean isFixedAspect() {
        return this.fixedAspect;
    }

    /**
     * Linear blend from lastRect to targetRect with dt as the fraction: a left edge going from 0
     * to 100 at dt 0.5 gives 50. It always starts from lastRect, not from the current cropRect.
     */
    public void interpolate(float dt) {
        if (this.changed) {
            RectF current = this.cropRect;
            RectF from = this.lastRect;
            float fromLeft = from.left;
            RectF to = this.targetRect;
            float left = fromLeft + ((to.left - fromLeft) * dt);
            float fromTop = from.top;
            float top = fromTop + ((to.top - fromTop) * dt);
            float fromRight = from.right;
            float right = fromRight + ((to.right - fromRight) * dt);
            float fromBottom = from.bottom;
            current.set(left, top, right, fromBottom + ((to.bottom - fromBottom) * dt));
        }
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public RectF getShiftedRect(float x, float y) {
        // Works on a copy, so cropRect itself is not moved.
        RectF shifted = new RectF(this.cropRect);
        shifted.offset(x, y);
        return shifted;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public RectF getTargetRect() {
        return this.targetRect;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void draw(Canvas canvas) {
        if (this.hidden) {
            return;
        }
        // Sizes come from the crop width and height, so every point below is in crop-local
        // coordinates.
        float[] size = {this.cropRect.width(), this.cropRect.height()};
        int i = 0;
        while (true) {
            float[][] points = this.gridPoints;
            if (i >= points.length) {
                break;
            }
            int col = 0;
            while (true) {
                float[] row = points[i];
                if (col >= row.length) {
                    break;
                }
                row[col] = size[i] * gridFactors[col];
                col++;
            }
            i++;
        }
        // grid line endpoints: the literal packs two bits of point index per coordinate
        int lineIndex = 0;
        while (true) {
            float[] lines = this.gridLines;
            if (lineIndex >= lines.length) {
                break;
            }
            // Even indexes read row 0 (x) and odd indexes read row 1 (y), matching the x,y pairs
            // drawLines expects.
            lines[lineIndex] = this.gridPoints[lineIndex & 1][(1935858840 >>> (lineIndex << 1)) & 3];
            lineIndex++;
        }
        // corner handle endpoints: the literal packs one bit of point index per coordinate
        int handleIndex = 0;
        while (true) {
            float[] handles = this.handleLines;
            if (handleIndex >= handles.length) {
                break;
            }
            // Each handle coordinate is a grid point plus an offset and a scale term picked from
            // the constant tables through handleIndices.
            handles[handleIndex] = this.gridPoints[handleIndex & 1][(179303760 >>> handleIndex) & 1] + handleOffsets[handleIndices[handleIndex] & 3] + handleScales[handleIndices[handleIndex] >> 2];
            handleIndex++;
        }
        // The grid and handles are drawn after translating to the crop origin, while the frame
        // rect is in view coordinates, so the translation is undone for it. The canvas is left
        // translated by the crop origin on return.
        canvas.translate(this.cropRect.left, this.cropRect.top);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(-2130706433);
        this.paint.setStrokeWidth(3.0f);
        canvas.drawLines(this.gridLines, this.paint);
        canvas.translate(-this.cropRect.left, -this.cropRect.top);
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(4.0f);
        canvas.drawRect(this.cropRect, this.paint);
        canvas.translate(this.cropRect.left, this.cropRect.top);
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(10.0f);
        canvas.drawLines(this.handleLines, this.paint);
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public CropHandle hitTest(float x, float y) {
        // The touch must pass CropHandle.isWithin with margin -48 and fail it with margin 48;
        // otherwise no handle is hit.
        if (!CropHandle.isWithin(this.cropRect, -48.0f, x, y) || CropHandle.isWithin(this.cropRect, 48.0f, x, y)) {
            return null;
        }
        float[] handlePoints = CropHandle.getHandlePoints(this.cropRect, 0.0f, 0.0f);
        float[] touch = {x, y};
        int mask = 0;
        // Indexes 0 and 1 are compared with x and 2 and 3 with y (index >> 1), and each one within
        // 48 sets one bit. Hitting points 0 and 2 gives mask 0b0101 = 5, which fromIndex maps to a
        // handle or null.
        for (int index = 0; index < handlePoints.length; index++) {
            if (Math.abs(handlePoints[index] - touch[index >> 1]) < 48.0f) {
                mask |= 1 << index;
            }
        }
        CropHandle fromIndex = CropHandle.fromIndex(mask);
        if (fromIndex != null) {
            // Stops any running interpolate so the drag owns cropRect.
            this.changed = false;
        }
        return fromIndex;
    }

    public void moveHandle(CropHandle handle, float x, float y) {
        // With a fixed aspect the resize is limited by targetRect, otherwise by boundsRect.
        RectF limits = this.fixedAspect ? this.targetRect : this.boundsRect;
        float[] ratio = this.aspectRatio;
        handle.resize(limits, this.cropRect, x, y, ratio, this.fixedAspect);
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }
}
