/*
 * Tab page for the sign state that never contacts a server. It uses the empty presenter and
 * answers every data request by calling executeOnLoadDataSuccess with null, so the inherited list
 * handling receives a null page each time, including after the resets from page 0 done by the
 * parent.
 */
package com.torsalin.chinabidding.zzl.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.TaskListBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterWaitTask;

/**
 * 待标书签收状态,暂无数据
 */
public class ZZlWorkSignFragment extends ZZLWorkChildFragment<EmptyContract.IPresenter,TaskListBean>
        implements EmptyContract.IView {

    @Override
    protected void initPresenter() {
        mPresenter=new EmptyPresenter(activity,this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected ListBaseAdapter<TaskListBean> getListAdapter() {
        // Unlike the other task tabs, this adapter has no click listener attached.
        return new AdapterWaitTask(context,true);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        executeOnLoadDataSuccess(null);
    }
}
