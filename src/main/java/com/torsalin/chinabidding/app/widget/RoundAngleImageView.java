package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded-corner image of the older layouts; the common RoundAngleImageView under this package's name.
 */
public class RoundAngleImageView extends com.torsalin.chinabidding.common.widget.RoundAngleImageView {

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
