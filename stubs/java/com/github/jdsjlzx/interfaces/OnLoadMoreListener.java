// Stand-in for LRecyclerView (com.github.jdsjlzx): the list reached its end and wants the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
