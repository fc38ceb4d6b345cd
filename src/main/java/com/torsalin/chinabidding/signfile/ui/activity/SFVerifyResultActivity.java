/*
 * Lists signature verification results that are already held in memory by the SFVerifyResultData
 * singleton, rather than loading them through the presenter, which is an empty placeholder. The
 * base list activity calls sendRequestData, which takes the stored list and hands it to the
 * adapter in one batch.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.signfile.adapter.SFVerifyResultAdapter;
import com.torsalin.chinabidding.signfile.bean.SFVerifyResultData;
import com.lorvatix.mobile.pdfreader.signature.VerifySignatureResult;

import java.util.List;

public class SFVerifyResultActivity extends BaseListActivity<EmptyContract.IPresenter, VerifySignatureResult> implements EmptyContract.IView {

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<VerifySignatureResult> getListAdapter() {
        return new SFVerifyResultAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // A null result leaves mList unchanged and reports no load success, so the list stays as
        // the base class left it.
        List<VerifySignatureResult> data = SFVerifyResultData.getInstance().retrieve();
        if(data != null){
            mList = data;
            executeOnLoadDataSuccess(mList);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Paging and pull-to-refresh are turned off because the whole result set is delivered at
        // once from memory.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mTitleBar.setIsAppBar(true);
        mTitleBar.setTitle("验章结果");
    }

}
