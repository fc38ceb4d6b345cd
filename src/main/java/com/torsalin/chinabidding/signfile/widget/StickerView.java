/*
 * Keeps one bitmap and its placement rectangle in view coordinates, drawing the image with a
 * dashed border and three round buttons centred on the top-left, top-right and bottom-right
 * corners. ACTION_DOWN picks a mode from where the touch lands, later moves use that mode to shift
 * or resize the rectangle, and ACTION_UP fires the listener only when the gesture ends on the
 * button it began on. setBitmap must be called before anything draws or reacts to touch; the
 * caller reads the result back with getSealRect and getSealBytes.
 */
package com.torsalin.chinabidding.signfile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * The seal image being placed on a PDF page: drag it to move it, drag the corner handle at the
 * bottom right to resize it (keeping its proportions), tap the cross at the top left to drop it or
 * the tick at the top right to sign there. The seal stays inside the view.
 */
public class StickerView extends View {

    /**
     * Gesture modes chosen on ACTION_DOWN and kept until the finger lifts or the gesture is
     * cancelled.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE = 2;
    private static final int MODE_DELETE = 3;
    private static final int MODE_CONFIRM = 4;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty means no seal is placed yet; drawing and touch handling are skipped while it is empty.
     */
    private final RectF mSealRect = new RectF();
    private final float mButtonRadius;
    private final float mMinSize;

    private Bitmap mBitmap;
    private int mMode = MODE_NONE;
    /**
     * Previous touch position, so each ACTION_MOVE applies only the delta since the last event.
     */
    private float mLastX;
    private float mLastY;
    private OperationListener mOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Button radius is 11dp and the other sizes (strokes, dash, minimum width, touch radius)
        // are fractions or multiples of it, e.g. at density 2 it is 22px and the minimum seal
        // width 66px.
        mButtonRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, getResources().getDisplayMetrics());
        mMinSize = mButtonRadius * 3;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.parseColor("#2F7BF6"));
        mBorderPaint.setStrokeWidth(mButtonRadius / 6);
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{mButtonRadius / 2, mButtonRadius / 3}, 0));
        mButtonPaint.setColor(Color.parseColor("#2F7BF6"));
        mIconPaint.setColor(Color.WHITE);
        mIconPaint.setStyle(Paint.Style.STROKE);
        mIconPaint.setStrokeWidth(mButtonRadius / 5);
        mIconPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    /**
     * Puts a new seal in the middle of the view, a quarter of its width wide.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // Clearing first lets placeInitially re-centre the new seal instead of keeping the old
        // rectangle.
        mSealRect.setEmpty();
        placeInitially();
        invalidate();
    }

    private void placeInitially() {
        // A non-empty rectangle means the seal is already placed, so a later size change keeps the
        // user's position instead of re-centring.
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0 || !mSealRect.isEmpty()) {
            return;
        }
        float width = Math.max(mMinSize, getWidth() / 4f);
        // Height follows the bitmap's aspect ratio and Math.max guards against a zero-width
        // bitmap. Example: a 1080px wide view and a 400x200 bitmap give width 270, height 135 and
        // left 405.
        float height = width * mBitmap.getHeight() / Math.max(1, mBitmap.getWidth());
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        mSealRect.set(left, top, left + width, top + height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A seal set while the view was hidden (no size yet) is placed once the view has one.
        placeInitially();
    }

    /**
     * Fills {@code rect} with the seal's bounds in this view's coordinates.
     */
    public void getSealRect(Rect rect) {
        // Each edge is rounded to the nearest whole pixel.
        mSealRect.round(rect);
    }

    /**
     * The seal image as PNG bytes.
     */
    public byte[] getSealBytes() {
        if (mBitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mSealRect.isEmpty()) {
            return;
        }
        // A null source rect stretches the whole bitmap into the seal rectangle.
        canvas.drawBitmap(mBitmap, null, mSealRect, mBitmapPaint);
        canvas.drawRect(mSealRect, mBorderPaint);
        // Icon half-size: strokes reach 0.45 of the radius out from each button centre.
        float r = mButtonRadius * 0.45f;
        // Cross: drop the seal.
        float cx = mSealRect.left;
        float cy = mSealRect.top;
        canvas.drawCircle(cx, cy, mButtonRadius, mButtonPaint);
        canvas.drawLine(cx - r, cy - r, cx + r, cy + r, mIconPaint);
        canvas.drawLine(cx - r, cy + r, cx + r, cy - r, mIconPaint);
        // Tick: sign here.
        cx = mSealRect.right;
        canvas.drawCircle(cx, cy, mButtonRadius, mButtonPaint);
        canvas.drawLine(cx - r, cy, cx - r / 3, cy + r * 0.7f, mIconPaint);
        canvas.drawLine(cx - r / 3, cy + r * 0.7f, cx + r, cy - r * 0.6f, mIconPaint);
        // Diagonal arrow: resize.
        cy = mSealRect.bottom;
        canvas.drawCircle(cx, cy, mButtonRadius, mButtonPaint);
        canvas.drawLine(cx - r, cy - r, cx + r, cy + r, mIconPaint);
        canvas.drawLine(cx + r, cy + r, cx + r, cy, mIconPaint);
        canvas.drawLine(cx + r, cy + r, cx, cy + r, mIconPaint);
    }

    private boolean inButton(float x, float y, float cx, float cy) {
        float dx = x - cx;
        float dy = y - cy;
        // The touch area is a little larger than the drawn circle.
        return dx * dx + dy * dy <= mButtonRadius * mButtonRadius * 2.25f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mSealRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Buttons are tested before the body because they overlap its corners; at the
                // minimum width of three radii the two top touch circles meet at the top edge's
                // midpoint, where delete wins by coming first.
                if (inButton(x, y, mSealRect.left, mSealRect.top)) {
                    mMode = MODE_DELETE;
                } else if (inButton(x, y, mSealRect.right, mSealRect.top)) {
                    mMode = MODE_CONFIRM;
                } else if (inButton(x, y, mSealRect.right, mSealRect.bottom)) {
                    mMode = MODE_SCALE;
                } else if (mSealRect.contains(x, y)) {
                    mMode = MODE_MOVE;
                } else {
                    mMode = MODE_NONE;
                    // Returning false for a touch outside the seal and its buttons passes the rest
                    // of the gesture to the parent or views behind.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                // Keeps parents such as a scrolling container from taking over a gesture that
                // started on the seal.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // In delete or confirm mode movement changes nothing; only the last position is
                // updated.
                if (mMode == MODE_MOVE) {
                    move(x - mLastX, y - mLastY);
                } else if (mMode == MODE_SCALE) {
                    scaleTo(x);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if it also ends inside the same button, so sliding off a
                // button cancels it.
                if (mMode == MODE_DELETE && inButton(x, y, mSealRect.left, mSealRect.top)) {
                    if (mOperationListener != null) {
                        mOperationListener.onDeleteClick();
                    }
                } else if (mMode == MODE_CONFIRM && inButton(x, y, mSealRect.right, mSealRect.top)) {
                    if (mOperationListener != null) {
                        mOperationListener.onConfirm();
                    }
                }
                mMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    private void move(float dx, float dy) {
        // The delta is clamped so no edge leaves the view, e.g. left 10 with dx -30 becomes dx -10
        // and the seal stops at the left edge.
        dx = Math.max(-mSealRect.left, Math.min(getWidth() - mSealRect.right, dx));
        dy = Math.max(-mSealRect.top, Math.min(getHeight() - mSealRect.bottom, dy));
        mSealRect.offset(dx, dy);
    }

    /**
     * Resizes around the top-left corner so the right edge follows {@code x}, keeping the
     * proportions and staying inside the view.
     */
    private void scaleTo(float x) {
        // The current ratio is reused, so repeated resizing keeps the proportions the seal had
        // when placed.
        float ratio = mSealRect.height() / mSealRect.width();
        float width = Math.max(mMinSize, x - mSealRect.left);
        width = Math.min(width, getWidth() - mSealRect.left);
        // Example: rect (100,100,300,200), ratio 0.5, view 600x300, x 700: width 600, then 500 at
        // the right edge, then 400 since only 200 fits below, giving (100,100,500,300). The edge
        // limits come after the minimum, so near an edge they take precedence.
        width = Math.min(width, (getHeight() - mSealRect.top) / ratio);
        mSealRect.right = mSealRect.left + width;
        mSealRect.bottom = mSealRect.top + width * ratio;
    }

    /**
     * Both callbacks are made from onTouchEvent on ACTION_UP, on the UI thread.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onConfirm();
    }
}
