/*
 * Base activity that pairs a SmartRefreshLayout pull-to-refresh with a paged list shown through a
 * BaseQuickAdapter, fetching each page through the abstract loadListData(page). initView sets up
 * the refresh layout, then the subclass views, then the list. initData then asks for the current
 * page. One private page counter is shared by every path: pull-to-refresh resets it to 1,
 * load-more increments it, addData replaces the list on page 1 and appends otherwise, and
 * showErrorPage steps it back when a later page fails. Subclasses supply the views and adapter
 * through the abstract getters and report each finished request by calling addData or
 * showErrorPage.
 */
package com.torsalin.chinabidding.common.mvp.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.common.mvp.inf.IPresenter;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : 集成有刷新加载更多的基本Activity(集成MVPActivity)
 * </pre>
 */

public abstract class LoadHelperActivity<LHP extends IPresenter,T extends Serializable> extends BaseLoadingActivity<LHP> {
    /**
     * If set, onDestroy calls finish() on this presenter and then clears the reference.
     */
    protected LHP mLHPresenter;
    /**
     * Comes from getRefreshView() and may be null, so every use below checks it first.
     */
    protected SmartRefreshLayout swipeRefreshLayout;
    //数据适配器
    protected BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter;
    protected RecyclerView recyclerView;

    //当前页
    private int page = 1;

    /**
     * Stays true until the first onResume has passed it to the onResume(boolean) hook.
     */
    protected boolean isFirstResume = true;

    /**
     * Order matters: the refresh layout and the subclass views are set up before initLoadView
     * reads getRecyclerView() and getBaseQuickAdapter().
     */
    @Override
    public void initView() {
        initSwipeRefreshLayout();              //初始化SwipeRefreshLayout
        initLHView();                          //初始化view
        initLoadView();
    }

    @Override
    public void initData() {
        // On the first call page is 1, so this loads the first page.
        loadListData(page);
    }

    @Override
    public void initListener() {
        initLHListener();                      //初始化监听器
    }

    @Override
    protected View createLoadingPage() {
        // Returns the subclass content view and registers the LoadingRecyclerView as mLoadingPage
        // for the base class.
        View view = getContentView();
        mLoadingPage = getRecyclerView();
        return view;
    }

    //初始化SwipeRefreshLayout
    private void initSwipeRefreshLayout() {
        swipeRefreshLayout = getRefreshView();
        // Load-more is switched off on the refresh layout because further pages are requested by
        // the adapter's load-more listener instead.
        if (swipeRefreshLayout != null) {
            //禁用上拉加载更多
            swipeRefreshLayout.setEnableLoadMore(false);
            //监听刷新
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    //设置刷新
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh goes through refreshList, which resets the counter to 1 before
            // loading.
            refreshList();
        }
    };

    //初始化加载视图
    private void initLoadView(){
        // getRecyclerView() is dereferenced here, so it must not return null; a null inner
        // RecyclerView or adapter skips all list setup, including load-more and the afreshReq
        // listener.
        recyclerView = getRecyclerView().getRecyclerView();
        baseQuickAdapter = getBaseQuickAdapter();
        if (baseQuickAdapter == null || recyclerView == null) {
            return;
        }
        initAdapter();
        // When isDisableLoadMore() returns true, no load-more listener is registered and the
        // adapter never asks for further pages.
        if (!isDisableLoadMore()) {
            //自动加载使能
            baseQuickAdapter.setOnLoadMoreListener(onLoadMoreListener, recyclerView);
        }
        //距离底部还剩3项时就自动加载
        baseQuickAdapter.setPreLoadNumber(3);

        // The afreshReq callback reloads whatever page currently holds rather than resetting it to
        // 1.
        getRecyclerView().setOnAfreshReqListener(new LoadingRecyclerView.OnAfreshReqListener() {
            @Override
            public void afreshReq() {
                loadListData(page);
            }
        });

    }

    //初始化Adapter
    private void initAdapter(){
        // A column count above 1 gives a grid, so 2 gives a two-column grid; 1 or less gives a
        // vertical linear list.
        if(getColumnNumber() > 1){
            recyclerView.setLayoutManager(new GridLayoutManager(this,getColumnNumber()));
        }else{
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        recyclerView.setAdapter(baseQuickAdapter);
    }

    //加载更多
    private BaseQuickAdapter.RequestLoadMoreListener onLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The counter is advanced before loading, so a list on page 1 requests page 2; if that
            // request fails, showErrorPage steps the counter back.
            setPage(++page);
            loadListData(page);
        }
    };


    //退出界面关闭presenter资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLHPresenter != null) {
            mLHPresenter.finish();
            mLHPresenter = null;
        }
    }

    //向数据适配器传递数据
    protected void addData(List<T> data) {
        // Without both the adapter and the list, the data is dropped and no refresh or load-more
        // state is reset.
        if (baseQuickAdapter == null || recyclerView == null) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
        }
        // The adapter's load-more state is cleared on every result before deciding whether the
        // data is empty.
        baseQuickAdapter.loadMoreComplete();
        // A non-empty result shows the content; an empty one shows the empty page on page 1, and
        // on later pages calls loadMoreEnd to mark that no more data exists.
        if (data != null && data.size() > 0) {
            showContentPage();
        } else {
            if (page == 1) {
                showEmptyPage();
            } else {
                baseQuickAdapter.loadMoreEnd();
            }
        }
        // Page 1 always replaces the list, even with null or empty data, while later pages append
        // only a non-empty result.
        if (page == 1) {
            baseQuickAdapter.setNewData(data);
        } else {
            if (data != null && data.size() > 0) {
                baseQuickAdapter.addData(data);
            }
        }
        baseQuickAdapter.notifyDataSetChanged();
    }

    protected int getPage(){
        return page;
    }

    protected void setPage(int page){
        this.page = page;
    }

    //显示SwipeRefreshLayout
    protected void swipeRefreshLayoutShow(final SmartRefreshLayout swipeRefreshLayout) {
        // The autoRefresh call is posted to the view's queue rather than run at once.
        if (swipeRefreshLayout != null) {
            //post(Runnable r):实际上就是View.post(new Runnable(){});
            //作用：实际上就是让我们定义的代码块在执行到View.measure()之后执行。
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.autoRefresh();   //使用刷新状态模式
                }
            });
        }
    }

    //关闭SwipeRefreshLayout
    protected void swipeRefreshLayoutHide(final SmartRefreshLayout swipeRefreshLayout) {
        // finishRefresh is likewise posted, so it runs after any work already queued on the view.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.finishRefresh();
                }
            });
        }
    }

    //加载失败：第一页显示错误页，否则回退页码
    @Override
    public void showErrorPage(String message) {
        // A failure on page 1 stops the refresh, shows the error page and a message; a failure on
        // a later page undoes the increment from onLoadMoreRequested, so a failed page 3 leaves
        // page at 2 and the next load-more asks for 3 again.
        if (page == 1) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefresh();
            }
            super.showErrorPage(message);
            showMessage(message);
        } else {
            --page;
            baseQuickAdapter.loadMoreFail();
        }
    }

    //资源的首次加载，只需要在onCreat或者initData里面做一次，即可。

    protected void onResume(boolean isFirstResume){
    }

    /**
     * The hook gets true only on the first resume and false on every later one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResume(isFirstResume);
        isFirstResume = false;
    }

    /**
     * Resets the counter so the next addData replaces the whole list instead of appending.
     */
    protected void refreshList(){
        page = 1;
        loadListData(page);
    }

    /**
     * Default of 1 gives a linear list; override with a value above 1 for a grid.
     */
    protected int getColumnNumber(){
        return 1;
    }

    /**
     * Default lets the adapter load further pages; override to return true for a single-page list.
     */
    protected boolean isDisableLoadMore(){
        return false;
    }

    //初始化view
    protected abstract void initLHView();

    //初始化监听器
    protected abstract void initLHListener();
    //加载数据
    protected abstract void loadListData(int page);

    /**
     * May return null, which skips all pull-to-refresh wiring.
     */
    protected abstract SmartRefreshLayout getRefreshView();

    /**
     * May return null, which skips the list setup in initLoadView and makes addData ignore its
     * data.
     */
    protected abstract BaseQuickAdapter<T,BaseViewHolder> getBaseQuickAdapter();

    /**
     * Must not return null, because initLoadView calls getRecyclerView() on its result.
     */
    protected abstract LoadingRecyclerView getRecyclerView();
}
