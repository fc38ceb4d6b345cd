/*
 * Tab page that lists completed tasks. The presenter is asked for page mCurrentPage with 15 rows
 * per page, and its success callback hands those rows to the inherited list handling. The row
 * adapter is built with true as its second argument and reports row clicks back to this fragment
 * through the ClickTask callbacks, which take no action on this page.
 */
package com.torsalin.chinabidding.zzl.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.view.adapter.AdapterWaitTask;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLWorkCompleteContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLWorkCompletePresenter;

import java.util.List;

/**
 * 已完成
 */
public class ZZLWorkCompleteFragment extends ZZLWorkChildFragment<ZZLWorkCompleteContract.IPresenter, TaskListBean>
        implements ZZLWorkCompleteContract.IView, AdapterWaitTask.ClickTask {

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLWorkCompletePresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected ListBaseAdapter<TaskListBean> getListAdapter() {
        AdapterWaitTask adapter=new AdapterWaitTask(context,true);
        adapter.setTask(this);
        return adapter;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        // 15 is the page size. The parent resets mCurrentPage to 0 on resume, when the page is
        // shown again and in refreshData.
        mPresenter.listCompleteTask(mCurrentPage, 15);
    }

    @Override
    public void callphone(String phone) {

    }

    @Override
    public void sendTask(boolean isOk, TaskListBean bean) {

    }

    @Override
    public void listCompleteTaskSuccess(List<TaskListBean> mlist) {
        // The received page is stored in the inherited mlist field before it is passed on, so the
        // field and the displayed data refer to the same list.
        this.mlist = mlist;
        executeOnLoadDataSuccess(this.mlist);
    }
}
