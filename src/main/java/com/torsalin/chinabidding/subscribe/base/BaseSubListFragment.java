/*
 * Abstract base for a paged list screen. Pull-to-refresh resets pageNum to 1 and load-more
 * advances it, and both then call the subclass's refreshList to fetch that page. The subclass
 * hands each page back through setDataChanged, which replaces or extends the shared list and stops
 * the matching spinner. httpRequestError stops both spinners and undoes a failed load-more's page
 * step. initView must run first, since it binds every view and the adapter the other methods use.
 */
package com.torsalin.chinabidding.subscribe.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.adapter.RecyclerAdapter;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSubListFragment<T> extends BaseModelFragment {

    /**
     * Called once from initRecycler. setDataChanged changes only list and then notifies this
     * adapter, so rows update only if the adapter reads from list.
     */
    protected abstract RecyclerAdapter<T> setAdapter();

    /**
     * Runs after pageNum is already set for the wanted page. The result has to reach
     * setDataChanged, or the refresh or load-more spinner keeps running.
     */
    protected abstract void refreshList();

    public int pageSize = 10;   //一页最大數
    /**
     * Page 1 is the state that makes setDataChanged replace the rows instead of appending them.
     */
    protected int pageNum = 1;  //頁碼
    public TextView tvNull;
    public RecyclerView recycler;
    public RecyclerAdapter<T> adapter;
    /**
     * Holds every page loaded so far, and is cleared only when a page-1 result arrives.
     */
    public List<T> list = new ArrayList<>();
    public ProgressBar progressBar;
    public SmartRefreshLayout refreshLayout;
    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pageNum = 1;
            refreshList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Incremented before the request; httpRequestError steps it back if the load-more
            // fails.
            pageNum++;
            refreshList();
        }
    };

    @Override
    protected void initView() {
        super.initView();
        tvNull = (TextView) mVRoot.findViewById(R.id.tv_null);
        recycler = (RecyclerView) mVRoot.findViewById(R.id.recycler);
        progressBar = (ProgressBar) mVRoot.findViewById(R.id.progressBar);
        refreshLayout = (SmartRefreshLayout) mVRoot.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(refreshLoadMoreListener);

        // Must follow the lookups above, because initRecycler uses recycler.
        initRecycler();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    private void initRecycler() {
        adapter = setAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    public void setEmptyStr(String str) {
        tvNull.setText(str);
    }

    /**
     * The parameter shadows the field, so this.list is the accumulated rows and list is the new
     * page. For example, at pageNum 2 with 10 items, load-more ends as successful and the rows
     * grow by 10. At pageNum 1 they are replaced, the refresh is closed after a 500 ms delay, and
     * no-more-data is lifted again.
     */
    public void setDataChanged(List list) {
        if (pageNum == 1) {
            this.list.clear();
            refreshLayout.finishRefresh(500);
            refreshLayout.setNoMoreData(false);  //重置加载状态
        } else {
            refreshLayout.finishLoadMore(true);
        }
        // An empty page, even a first page, locks load-more until the next page-1 result calls
        // setNoMoreData(false).
        if (list.size() <= 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        this.list.addAll(list);
        // Visibility depends on the accumulated rows, not on this page, so an empty later page
        // still leaves the list showing.
        refreshRecycler();
        adapter.notifyDataSetChanged();
    }


    public void refreshRecycler() {
        if (this.list.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            tvNull.setVisibility(View.GONE);
        } else {
            recycler.setVisibility(View.GONE);
            tvNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void httpRequestError(int code, String msg) {
        super.httpRequestError(code, msg);
        // Steps back only when the failure came from a load-more. A failed request for page 3
        // returns pageNum to 2, so the next pull asks for page 3 again. A failed refresh leaves
        // pageNum at 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageNum > 1) {
            pageNum--;
        }
        // Both are finished because the code does not know which one was active; false marks it as
        // failed.
        refreshLayout.finishLoadMore(false); //结束加載狀態
        refreshLayout.finishRefresh(false);
        // Keeps the empty-text view in line with whatever rows are still held after the failure.
        refreshRecycler();
        hintDialog();

    }

}
