/*
 * A FrameLayout whose only direct child is a SealContainer that fills it. The container holds the
 * seal image with the confirm/cancel row below it, and it handles dragging and pinch zoom. The
 * public methods set the seal image, read it back as a bitmap or bytes, report where the scaled
 * image sits in this view's coordinates, and forward the button listeners and top state.
 */
package com.torsalin.chinabidding.signfile.widget.sealviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.torsalin.chinabidding.common.util.Utils;

public class SealView extends FrameLayout {

    private static final String TAG = "SealView";
    private SealImageView sealImage;
    private SealButtons sealButtons;
    private SealContainer container;

    public SealView(Context context) {
        super(context);
        init(context);
    }

    public SealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        container = new SealContainer(context);
        ViewGroup.LayoutParams containerlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, containerlp);

        sealImage = new SealImageView(context);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The image is a square one fifth of the screen width, e.g. 216 by 216 pixels on a
        // 1080-pixel-wide screen. SealContainer only uses these sizes through measureChild.
        LinearLayout.LayoutParams sealImageLayoutParams = new LinearLayout.LayoutParams(
                displayMetrics.widthPixels / 5, displayMetrics.widthPixels / 5);
        // The image must be added first: SealContainer zooms child 0 and stacks children in the
        // order they were added.
        container.addView(sealImage, sealImageLayoutParams);

        sealButtons = new SealButtons(context);
        LinearLayout.LayoutParams buttonLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added second, so the buttons are laid out directly below the image.
        container.addView(sealButtons, buttonLayoutParams);
    }

    public void setButtonsTop(boolean top) {
        sealButtons.setStateTop(top);
    }

    public void showSeal(Bitmap bitmap) {
        sealImage.setImageBitmap(bitmap);
    }

    public void showSeal(BitmapDrawable bitmapDrawable) {
        sealImage.setImageDrawable(bitmapDrawable);
    }

    /**
     * Takes a drawable resource id.
     */
    public void showSeal(int redId) {
        sealImage.setImageResource(redId);
    }

    public Bitmap getSealBitmap() {
        // This cast succeeds only when the current drawable is a BitmapDrawable, as after showSeal
        // with a Bitmap or a BitmapDrawable. It throws if the drawable is some other type, and
        // fails with a NullPointerException if no image is set.
        return ((BitmapDrawable)sealImage.getDrawable()).getBitmap();
    }

    public byte[] getSealBytes() {
        return Utils.bitmapToMemoryBytes(getSealBitmap());
    }

    /**
     * Writes into the caller's Rect the image's visible bounds in this view's coordinates. The
     * bounds include the pinch scale, which grows the image about its default centre pivot.
     */
    public void getSealRect(Rect rect) {
        int sealImageWidth = (int)(sealImage.getWidth() * sealImage.getScaleX());
        int sealImageHeight = (int)(sealImage.getHeight() * sealImage.getScaleY());

        // Half of the growth spreads to each side; e.g. width 200 at scale 1.5 becomes 300, so
        // scaleDx is 50 and a left of 100 becomes 50.
        int scaleDx = (sealImageWidth - sealImage.getWidth()) / 2, scaleDy =
                (sealImageHeight - sealImage.getHeight()) / 2;
        int sealLeft = sealImage.getLeft() - scaleDx, sealTop = sealImage.getTop() - scaleDy;

        // The child's position is relative to the container. Adding the container's offset
        // converts it to SealView coordinates, and the child's left and top already include any
        // drag offset.
        int actSealLeft = container.getLeft() + sealLeft, actSealTop = container.getTop() + sealTop;

        rect.set(actSealLeft, actSealTop, actSealLeft + sealImageWidth, actSealTop + sealImageHeight);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        sealButtons.setOnConfirmClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        sealButtons.setOnCancelClickListener(listener);
    }

    private static int clamp(int v, int min, int max) {
        // When max is below min the result is max; e.g. clamp(5, 10, 3) returns 3.
        return Math.min(Math.max(v, min), max);
    }

    private final ViewDragHelper.Callback dragHelperCallback =
            new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(@NonNull View child, int pointerId) {
                    return child == container;
                }

                @Override
                public int clampViewPositionHorizontal(@NonNull View child,
                                                       int left, int dx) {
                    return clamp(left, getPaddingLeft(), getWidth() - child.getWidth());
                }

                @Override
                public int clampViewPositionVertical(@NonNull View child,
                                                     int top, int dy) {
                    return clamp(top, getPaddingTop(), getHeight() - child.getHeight());
                }

                @Override
                public int getViewHorizontalDragRange(@NonNull View child) {
                    return getWidth();
                }

                @Override
                public int getViewVerticalDragRange(@NonNull View child) {
                    return getHeight();
                }

                @Override
                public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                }

                @Override
                public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                    super.onViewCaptured(capturedChild, activePointerId);
                }

                @Override
                public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                    super.onViewReleased(releasedChild, xvel, yvel);
                }

            };

}
