package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-box PIN entry of the older pages; the common SecurityCodeView under this package's name.
 */
public class SecurityCodeView extends com.torsalin.chinabidding.common.widget.SecurityCodeView {

    public SecurityCodeView(Context context) {
        super(context);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
