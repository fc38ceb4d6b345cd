/*
 * Shows the authorization records for one organisation. The id comes from the intent's "orgId".
 * The base list class starts loading through sendRequestData, and VselectUserApplyRecord hands the
 * whole result to the list at once.
 */
package com.torsalin.chinabidding.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.OrgAuthorizationListBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.OrgAuthorizationContract;
import com.torsalin.chinabidding.presenter.OrgAuthorizationPresenter;
import com.torsalin.chinabidding.view.adapter.OrgAuthorizationAdapter;

import java.util.List;

/**
 * @describe: 机构授权列表界面
 */

public class OrgAuthorizationListActivity
        extends BaseListActivity<OrgAuthorizationContract.IPresenter, OrgAuthorizationListBean>
        implements OrgAuthorizationContract.IView {

    /**
     * Null when the activity was started without extras.
     */
    private String mOrgId;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgAuthorizationPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<OrgAuthorizationListBean> getListAdapter() {
        return new OrgAuthorizationAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        if(getIntent().getExtras()!=null){
            // The id is read before the base setup runs.
            mOrgId = getIntent().getStringExtra("orgId");
        }

        super.initView();
        // 不显示加载更多 view
        mRecyclerView.setLoadMoreEnabled(false);
        mTitleBar.setTitle("授权记录");

    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();

        // The request is sent after the base class's own request step.
        mPresenter.selectUserApplyRecord(mOrgId);
    }

    @Override
    public void VselectUserApplyRecord(List<OrgAuthorizationListBean> mList) {
        // The new list replaces mList before the base class shows it.
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }

}
