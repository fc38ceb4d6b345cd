/*
 * Lists certificate application records for the organisation whose id arrives in the "orgId"
 * extra, as a single page with load-more turned off. Each request fires two presenter calls. One
 * fetches organisation info, and VfetchOrgInfo keeps the manager phone from it. The other fetches
 * the records, which arrive in httpRequestSucceedList. Tapping an item's child view opens
 * ReviewScheduleActivity with that record, the manager phone and the routed orgName.
 */
package com.torsalin.chinabidding.view.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.contract.newpayment.ApplyCertRecordContract;
import com.torsalin.chinabidding.organization.mvp.view.activity.ReviewScheduleActivity;
import com.torsalin.chinabidding.presenter.newpayment.ApplyCertRecordPresenter;
import com.torsalin.chinabidding.view.adapter.newpayment.ApplyCertRecordAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 申请记录
 *
 */
@Route(path = "/zzhl/ApplyCertRecordActivity")
public class ApplyCertRecordActivity extends BaseListActivity<ApplyCertRecordContract.IPresenter, ApplyOrgRecordBean> implements ApplyCertRecordContract.IView {

    private String mOrgId;
    private String mMangerPhone;

    @Autowired
    String orgName;

    @Override
    public void initView() {
        // Fills the @Autowired orgName from the route parameters.
        ARouter.getInstance().inject(this);
        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        mOrgId = getIntent().getExtras().getString("orgId");
        super.initView();
        // Everything is loaded by one request, so paging is switched off.
        mRecyclerView.setLoadMoreEnabled(false);
        mTitleBar.setTitle("申请记录");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mListAdapter.setOnItemChildClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("recordBean", (Serializable) mListAdapter.getDataList().get(position));
            bundle.putBoolean("isFromUnitDetail",false);
            // This is whatever VfetchOrgInfo has stored so far, and it is still null if that reply
            // has not arrived.
            bundle.putString("managerPhone", mMangerPhone);
            bundle.putString("orgName", orgName);
            // Reuses this screen's intent, so its existing extras such as orgId travel along with
            // the new bundle.
            startActivity(getIntent().setClass(this, ReviewScheduleActivity.class).putExtras(bundle));
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyCertRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        return new ApplyCertRecordAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        // Two independent requests, and the code does not enforce which reply comes first.
        mPresenter.fetchOrgInfo(mOrgId);
        mPresenter.selectCertificateApplyRecord(mOrgId);
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List mList) {
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void VfetchOrgInfo(FetchOrgBean bean) {
        // linkTel is kept only for the item-click bundle.
        mMangerPhone = bean.linkTel;
    }
}
