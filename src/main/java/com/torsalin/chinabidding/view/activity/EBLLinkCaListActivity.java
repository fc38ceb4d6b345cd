/*
 * Lists the certificates of the organization given by the "orgId" extra. BaseListActivity drives
 * loading through sendRequestData. The presenter answers with queryEBLLinkCaSuccess, which hands
 * the list to executeOnLoadDataSuccess for display.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.ebl.EBLLinkCaContract;
import com.torsalin.chinabidding.presenter.ebl.EBLLinkPresenter;
import com.torsalin.chinabidding.view.adapter.EBLLinkCaAdapter;
import com.torsalin.chinabidding.view.bean.EBLLinkCaBean;

import java.util.List;

public class EBLLinkCaListActivity extends BaseListActivity<EBLLinkPresenter, EBLLinkCaBean> implements EBLLinkCaContract.View {

    public String orgId;
    public boolean isManage;

    @Override
    protected void initPresenter() {
        this.mPresenter = new EBLLinkPresenter(this, this);
    }

    @Override
    public void initView() {
        // orgId and isManage are read before super.initView(), so both are already set for any
        // base setup that follows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orgId = bundle.getString("orgId");
            isManage = bundle.getBoolean("isManager");
        }
        super.initView();
        mTitleBar.setTitle("电子营业执照链证书");
    }

    @Override
    protected void sendRequestData() {
        mPresenter.queryEBLLinkCa(orgId);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // The adapter receives orgId and isManage, the same values this screen took from its
        // extras.
        return new EBLLinkCaAdapter(this, orgId, isManage);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void queryEBLLinkCaSuccess(List<EBLLinkCaBean> caList) {
        executeOnLoadDataSuccess(caList);
    }
}
