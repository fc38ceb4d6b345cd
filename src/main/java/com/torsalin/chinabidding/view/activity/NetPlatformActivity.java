/*
 * Shows a list of platforms that is loaded once, with no paging. The intent's "bundle_type" picks
 * one of three list kinds and "orgId" scopes the query. sendRequestData calls the matching
 * presenter method, and VgetAuthorizedPlatformList feeds the result to the base list handling.
 */
package com.torsalin.chinabidding.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.NetPlatformContract;
import com.torsalin.chinabidding.presenter.NetPlatformPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterNetPlatform;

import java.util.List;

public class NetPlatformActivity extends BaseListActivity<NetPlatformContract.IPresenter, AuthorizedPlatformBean>
        implements NetPlatformContract.IView {
    //已认证平台
    public static final int LIST_TYPE_AUTH = 1;
    //机构已交易平台
    public static final int LIST_TYPE_ORG_TRANS = 2;
    //用户个人所属的已交易平台
    public static final int LIST_TYPE_USER_TRANS = 3;
    /**
     * Bound in initView before the super call, so it is ready for the title update.
     */
    TitleBar mTitleBar;

    @Override
    protected void initPresenter() {
        mPresenter = new NetPlatformPresenter(activity, this);
    }

    /**
     * Stays at the authorized-list type when the intent has no extras at all.
     */
    private int listType = LIST_TYPE_AUTH;

    @Override
    protected ListBaseAdapter getListAdapter() {
        return new AdapterNetPlatform(this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-more is turned off because each request returns the whole list.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Null when no extras are passed; it is passed to the presenter unchanged.
     */
    private String orgId;

    @Override
    public void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.mTitleBar);
        if (getIntent().getExtras() != null) {
            orgId = getIntent().getExtras().getString("orgId");
            // If extras exist but lack "bundle_type", getInt gives 0. That matches no case in
            // sendRequestData, so no request is sent, and the title falls to "已交易的平台".
            listType = getIntent().getExtras().getInt("bundle_type");
        }

        // The extras are read before the base setup runs, so listType and orgId are already set
        // when it does.
        super.initView();
        mTitleBar.setTitle(listType == LIST_TYPE_AUTH ? "已认证平台" : "已交易的平台");
    }

    @Override
    protected void sendRequestData() {
        // All three list kinds return through VgetAuthorizedPlatformList.
        switch (listType) {
            case LIST_TYPE_ORG_TRANS://机构已交易平台
                mPresenter.getCaPayPlatformByOrgId(orgId);
                break;
            case LIST_TYPE_AUTH://已认证平台
                // Only the authorized list sends the stored user id along with orgId.
                mPresenter.getAuthorizedPlatformList(SPUtils.getString(this, "sp_user_id"), orgId);
                break;
            case LIST_TYPE_USER_TRANS://用户个人所属的已交易平台
                mPresenter.getCaPayPlatformByUserId();
                break;
        }

    }

    /**
     * 已认证平台
     */
    @Override
    public void VgetAuthorizedPlatformList(List<AuthorizedPlatformBean> mList) {
        // The returned list replaces mList before the base class refreshes the view.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_platform;
    }
}
