package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The medium-bold text of the older layouts; the common MediumBoldTextView under this package's name.
 */
public class MediumBoldTextView extends com.torsalin.chinabidding.common.widget.MediumBoldTextView {

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
