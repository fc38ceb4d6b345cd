// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the footer SmartRefreshLayout shows at its bottom edge while a page loads.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Colours (not ids): [0] background, [1] accent. */
    void setPrimaryColors(int... colors);

    /** Shows the loading spinner. */
    void onLoading();

    /** Shows a message instead of the spinner. */
    void onMessage(CharSequence message);
}
