/*
 * Once enable() is called, draws the image through a matrix built from two parts. baseMatrix fits
 * the drawable, centred, into the padded view, and suppMatrix holds the user's zoom and pan on top
 * of it. Pinches go to a ScaleGestureDetector, and drags and taps go to a GestureDetector. Each
 * change is written into suppMatrix, and applyMatrix then centres or clamps the result and sets it
 * as the image matrix. A new drawable, a size change or enable() rebuilds the fit and drops any
 * zoom.
 */
package com.torsalin.chinabidding.app.utils.browes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：调用 enable() 后支持双指缩放、拖动和双击放大/还原；未启用时与普通 ImageView 相同。
 * The image is first fitted into the view (centred, whole image visible); zoom runs from that
 * size up to MAX_SCALE times it.
 */
public class GXPhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Drawable-to-view fit computed in resetMatrix; a suppMatrix scale of 1 means the image is
     * shown at this fitted size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after baseMatrix. Its MSCALE_X is read as the current zoom, which
     * zoomBy keeps between 1 and MAX_SCALE.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch product of baseMatrix then suppMatrix, rebuilt and reused on each call rather than
     * allocated.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Returned by getDisplayRect and overwritten on every call, so callers read it before the next
     * call.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * False until enable(). While false, touches go to ImageView and resetMatrix does nothing, so
     * the view's own scale type stays in effect.
     */
    private boolean isEnable;

    public GXPhotoView(Context context) {
        this(context, null);
    }

    public GXPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GXPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDetectors(context);
    }

    private void initDetectors(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouchEvent return true for ACTION_DOWN, so the
                // view keeps receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch, scroll events are ignored so the moving focus does not also pan
                // the image.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the current one, hence
                // the negation. applyMatrix then clamps the pan so no gap opens at an edge.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At a horizontal edge the gesture is handed back to the parent (e.g. a ViewPager)
                // so the next page can be reached.
                RectF rect = getDisplayRect();
                // The 0.5 px slack absorbs float rounding after clamping. A negative distanceX is
                // a finger moving right, toward a left edge that is already reached.
                boolean atLeft = rect.left >= -0.5f && distanceX < 0;
                boolean atRight = rect.right <= getWidth() + 0.5f && distanceX > 0;
                if (atLeft || atRight) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getCurrentScale();
                // Just above 1 counts as zoomed, to allow for float error. A double tap while
                // zoomed returns to the fitted size. Otherwise it zooms to DOUBLE_TAP_SCALE at the
                // tap point: from 1, the factor is 2/1 = 2.
                if (scale > 1.01f) {
                    suppMatrix.reset();
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE / scale, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // never also fires the click listener.
                return performClick();
            }
        });
    }

    /**
     * 启用缩放手势
     */
    public void enable() {
        isEnable = true;
        // ImageView applies the image matrix only with ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // This also runs from the ImageView constructor, before this class's fields are set.
        // isEnable is still false then, so resetMatrix returns before touching the matrices.
        super.setImageDrawable(drawable);
        // A new image (e.g. when Glide finishes loading) starts again unzoomed.
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, which is 0 before the first layout; this redoes the
        // fit once the size is known.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not enabled or without an image, the normal ImageView touch handling applies,
        // including clicks.
        if (!isEnable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // While zoomed in, drags move the image instead of the parent's pages.
            disallowParentIntercept(getCurrentScale() > 1.01f);
        }
        // Both detectors see every event. The gesture detector is called before the || so
        // short-circuiting never skips it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getCurrentScale();
        // The target zoom is clamped to between 1 and MAX_SCALE, and only the ratio needed to
        // reach it is posted. At zoom 2.5, a pinch factor of 1.5 targets 3.75, which is clamped to
        // 3, so the matrix is scaled by 1.2 about the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float real = target / scale;
        suppMatrix.postScale(real, real, focusX, focusY);
        applyMatrix();
    }

    private float getCurrentScale() {
        suppMatrix.getValues(matrixValues);
        // suppMatrix only ever gets uniform scales and translations, so MSCALE_X alone is the zoom
        // factor.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        if (!isEnable) {
            return;
        }
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable d = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, an unmeasured view, or a drawable without an intrinsic size (-1, e.g.
        // a ColorDrawable), baseMatrix stays the identity.
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewW, viewH);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Image bounds in view coordinates after the fit and the current zoom and pan; empty when
     * there is no drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d == null) {
            displayRect.setEmpty();
        } else {
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
        }
        return displayRect;
    }

    /**
     * Keeps the image inside the view: centred along an axis where it is smaller than the view,
     * otherwise with no empty gap at either edge.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // For a view 1000 wide, an image shown 600 wide at left 0 gets dx = (1000 - 600) / 2 - 0 =
        // 200 and is centred. An image 2000 wide with its left edge at 100 gets dx = -100, closing
        // the gap.
        if (rect.width() <= viewW) {
            dx = (viewW - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewW) {
            dx = viewW - rect.right;
        }
        if (rect.height() <= viewH) {
            dy = (viewH - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewH) {
            dy = viewH - rect.bottom;
        }
        // The correction is posted onto suppMatrix so it persists into later gestures, and
        // drawMatrix is then rebuilt from the corrected suppMatrix.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (isEnable) {
            setImageMatrix(drawMatrix);
        }
    }
}
