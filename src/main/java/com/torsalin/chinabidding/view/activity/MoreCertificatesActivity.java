/*
 * Shows one certificate type for the current user in a single non-paging list. The type comes from
 * the "ORG" extra, and the request is sent when the base list activity asks for data. The loaded
 * list goes straight to the base class.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.MoreCertificatesBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.MoreCertificatesContract;
import com.torsalin.chinabidding.presenter.MoreCertificatesPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterMoreCertificates;

import java.util.List;

@Route(path = "/zzhl/MoreCertificatesActivity")
public class MoreCertificatesActivity extends BaseListActivity<MoreCertificatesContract.IPresenter, MoreCertificatesBean> implements MoreCertificatesContract.IView {


    private String caType, orgId;

    @Override
    protected void initPresenter() {
        mPresenter = new MoreCertificatesPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_certificates;
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // caType and orgId are handed to the adapter here, so initView must set them before the
        // base class asks for the adapter.
        return new AdapterMoreCertificates(context, caType, orgId);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-more is off, because one request returns the whole list.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.getAllCaTypeList(SPUtils.getString(this, "sp_user_id"), caType);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("ORG");
        orgId = bundle.getString("orgId");
        // An "ORG" value maps to type "00" and anything else to "01". The extras and the "ORG"
        // string must be present, or this throws.
        caType = type.equals("ORG") ? "00" : "01";
        super.initView();
    }

    @Override
    public void VgetAllCaTypeList(List<MoreCertificatesBean> mList) {
        // Replaces the whole list before giving it to the base success handler.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

}
