/*
 * Single-method callback for triggering a load of more list items.
 */
package com.torsalin.chinabidding.view.adapter;

public interface OnLoadMoreListener {
    public void onLoadingMore();
}
