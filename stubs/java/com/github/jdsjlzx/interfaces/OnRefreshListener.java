// Stand-in for LRecyclerView (com.github.jdsjlzx): the user pulled the list down to reload it.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
