package com.torsalin.chinabidding.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh container the layouts of the list pages name; it refreshes and loads more
 * as SmartRefreshLayout does, with the header and footer set up in the application.
 */
public class GXSmartRefreshLayout extends SmartRefreshLayout {

    public GXSmartRefreshLayout(Context context) {
        super(context);
    }

    public GXSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
