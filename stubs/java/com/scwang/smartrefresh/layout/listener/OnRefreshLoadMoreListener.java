// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): refresh, and load the next page when the content reached its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
