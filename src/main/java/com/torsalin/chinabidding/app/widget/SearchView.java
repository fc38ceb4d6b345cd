package com.torsalin.chinabidding.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search box of the older pages; the common SearchView under this package's name.
 */
public class SearchView extends com.torsalin.chinabidding.common.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
