// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a header made by a DefaultRefreshHeaderCreator.
// In this stand-in the pull-down spinner of SmartRefreshLayout stands for the header on screen.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
