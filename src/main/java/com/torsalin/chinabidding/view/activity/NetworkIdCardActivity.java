/*
 * Lists the organisations linked to the logged-in user, fetched by the user id stored in
 * preferences. The base list class drives loading through sendRequestData, and
 * VgetOrgListInfoByUserId delivers the single result page. The result turns off any further
 * paging. joinOrg opens the organisation search screen.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.NetworkIdCardContract;
import com.torsalin.chinabidding.organization.mvp.view.activity.SearchOrgActivity;
import com.torsalin.chinabidding.presenter.NetWordIdCardPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterNetworkIdCard;

import java.util.List;

/**
 * Registered under this route path for ARouter navigation.
 */
@Route(path = "/zzhl/NetworkIdCardActivity")
public class NetworkIdCardActivity extends BaseListActivity<NetworkIdCardContract.IPresenter, OrgDetailsBean>
        implements NetworkIdCardContract.IView {

    @Override
    protected void initPresenter() {
        mPresenter = new NetWordIdCardPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<OrgDetailsBean> getListAdapter() {
        return new AdapterNetworkIdCard(context);
    }

    @Override
    protected void sendRequestData() {
        // The user id comes from preferences, not from the intent.
        mPresenter.getOrgListInfoByUserId(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initData() {
        // Sets only the title; loading is started by the base class through sendRequestData.
        mTitleBar.setTitle(R.string.authorization_card);
    }

    @Override
    public void VgetOrgListInfoByUserId(List<OrgDetailsBean> mList) {

        this.mList = mList;
        executeOnLoadDataSuccess(mList);
        // The full list arrives in one response, so "no more" is marked and load-more is disabled
        // after each result.
        mRecyclerView.setNoMore(true);
        mRecyclerView.setLoadMoreEnabled(false);
    }

    /**
     * Opens organisation search so the user can join another organisation.
     */
    public void joinOrg(View v) {
        startActivity(new Intent(context, SearchOrgActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netword_idcard;
    }
}
