package com.torsalin.chinabidding.signfile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Layer over the PDF that holds the seal sticker while it is being placed. While it is shown it
 * takes every touch, so the PDF below does not scroll or zoom under the seal.
 */
public class StickerContainerView extends FrameLayout {

    public StickerContainerView(Context context) {
        super(context);
    }

    public StickerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
