package com.torsalin.chinabidding.view.dialog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading spinner of the older screens; it is the common one under this package's name, so
 * layouts and casts that name this class keep working.
 */
public class RotateLoading extends com.torsalin.chinabidding.common.dialog.RotateLoading {

    public RotateLoading(Context context) {
        super(context);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
