/*
 * Subclasses com.torsalin.chinabidding.app.utils.browes.GXPhotoView and adds nothing; its three
 * constructors pass straight to the parent's.
 */
package com.torsalin.chinabidding.common.widget.browes;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放的图片控件，与 app.utils.browes.GXPhotoView 相同
 */
public class GXPhotoView extends com.torsalin.chinabidding.app.utils.browes.GXPhotoView {

    public GXPhotoView(Context context) {
        super(context);
    }

    public GXPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GXPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
