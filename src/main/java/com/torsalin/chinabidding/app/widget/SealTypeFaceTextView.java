/*
 * Text view that adds no behaviour of its own: its one- and two-argument constructors chain to the
 * three-argument one, which hands context and attributes to AppCompatTextView.
 */
package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SealTypeFaceTextView extends AppCompatTextView {

    public SealTypeFaceTextView(Context context) {
        this(context, null);
    }

    public SealTypeFaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealTypeFaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
