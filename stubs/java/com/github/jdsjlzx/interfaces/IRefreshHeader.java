// Stand-in for LRecyclerView (com.github.jdsjlzx): what a pull-to-refresh header gives LRecyclerView. The list
// shows getHeaderView() as its first row and drives it by these calls.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface IRefreshHeader {
    /** The view shown above the first row; it starts with no visible height. */
    View getHeaderView();

    /** The height of the header now showing, 0 when it is closed. */
    int getVisibleHeight();

    /** The finger moved by {@code offSet} (pixels, already damped); {@code sumOffSet} since it went down. */
    void onMove(float offSet, float sumOffSet);

    /** The finger went up: true when the pull went far enough to refresh (the header then shows it refreshing). */
    boolean onRelease();

    /** The refresh has finished: the header closes. */
    void refreshComplete();
}
