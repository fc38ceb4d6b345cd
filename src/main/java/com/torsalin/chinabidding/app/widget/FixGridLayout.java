package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tag grid of the authorisation lists: tags are laid out left to right and wrap to the next row,
 * as AutoWarpGroup does.
 */
public class FixGridLayout extends AutoWarpGroup {

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
