/*
 * Shows a paged list of the current user's application records for one organization on top of
 * BaseListActivity. sendRequestData reads orgId from the launching intent and asks the presenter
 * for page mCurrentPage. The presenter answers through VgetPersonalApplyOrgRecord, which hands the
 * rows to executeOnLoadDataSuccess. Tapping a child view in a row opens ReviewScheduleActivity for
 * that record.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.ApplyOrgRecordBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.ApplyRecordContract;
import com.torsalin.chinabidding.organization.mvp.view.activity.ReviewScheduleActivity;
import com.torsalin.chinabidding.presenter.ApplyRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterApplyRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 申请记录
 */

@Route(path = "/zzhl/ApplyRecordActivity")

public class ApplyRecordActivity extends BaseListActivity<ApplyRecordContract.IPresenter, ApplyOrgRecordBean> implements ApplyRecordContract.IView {

    private String orgId;


    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("申请记录");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        return new AdapterApplyRecord(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        super.initListener();

        mListAdapter.setOnItemChildClickListener((view, position) -> {

            Bundle bundle = new Bundle();
            // The row's bean is cast to Serializable so it can travel in the bundle under
            // "recordBean", together with the isFromUnitDetail flag set to true.
            bundle.putSerializable("recordBean", (Serializable) mListAdapter.getDataList().get(position));
            bundle.putBoolean("isFromUnitDetail", true);
            // This reuses this activity's own intent and only retargets its class, so the extras
            // it arrived with, including orgId, go along and are merged with the new bundle.
            startActivity(getIntent()
                    .setClass(this, ReviewScheduleActivity.class)
                    .putExtras(bundle));
        });
    }

    @Override
    protected void sendRequestData() {
        // getExtras() is dereferenced directly, so the activity must be started with extras. orgId
        // is read again on every page request.
        orgId = getIntent().getExtras().getString("orgId");
        // The fixed 15 is passed next to mCurrentPage on each request, and the stored user id
        // identifies whose records are fetched.
        mPresenter.getPersonalApplyOrgRecord(mCurrentPage, 15, SPUtils.getString(context, "sp_user_id"), orgId);
    }

    @Override
    public void VgetPersonalApplyOrgRecord(List<ApplyOrgRecordBean> mList) {
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }
}
