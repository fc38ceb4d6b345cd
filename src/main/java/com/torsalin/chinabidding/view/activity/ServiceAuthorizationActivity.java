/*
 * Lists the services the user has granted access to, built on BaseListActivity. sendRequestData
 * asks the presenter for the grants, and VgetGrantServiceList stores the result and hands it to
 * executeOnLoadDataSuccess. The screen registers with EventBus in initView and unregisters in
 * onDestroy, so a ServiceGrantEvent posted after a revoke on the detail screen reloads the list.
 */
package com.torsalin.chinabidding.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.ServiceListBean;
import com.torsalin.chinabidding.app.event.ServiceGrantEvent;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.ServiceAuthorzationContract;
import com.torsalin.chinabidding.presenter.ServiceAuthorzationPresenter;
import com.torsalin.chinabidding.view.adapter.ServiceAuthGrantAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 服务授权：the services the user granted access to; a row opens its detail, where the grant is revoked.
 */
public class ServiceAuthorizationActivity extends BaseListActivity<ServiceAuthorzationContract.IPresenter, ServiceListBean> implements ServiceAuthorzationContract.IView {

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("服务授权");
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ServiceAuthorzationPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<ServiceListBean> getListAdapter() {
        return new ServiceAuthGrantAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        mPresenter.getGrantServiceList();
    }

    @Override
    public void VgetGrantServiceList(List<ServiceListBean> list) {
        // Keeps the base class's list field pointing at the latest response before the base class
        // renders it.
        this.mList = list;
        executeOnLoadDataSuccess(list);
    }

    @Override
    public void removeServiceGrantSuccess() {
        // Hides the progress dialog, then reloads the list from the server.
        hintDialog();
        onRefreshView();
    }

    /**
     * 授权状态变化（详情页解除授权）后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceGrant(ServiceGrantEvent event) {
        // MAIN thread mode makes the reload run on the UI thread whichever thread posted the
        // event.
        onRefreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
