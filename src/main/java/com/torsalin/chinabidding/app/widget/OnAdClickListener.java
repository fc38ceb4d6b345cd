/*
 * Callback with one method, fired when an ad is clicked.
 */
package com.torsalin.chinabidding.app.widget;

public interface OnAdClickListener {
    /**
     * 某个广告被点击
     */
    void onAdClick();
}
