// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the refresh layout as its creators and listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: [0] the background, [1] the accent (spinner and text) of the header and footer. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
