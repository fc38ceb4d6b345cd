/*
 * Shows the current user's activation-code records as a paged list. The base list screen calls
 * sendRequestData for each page, passing its own page counter. The presenter's reply comes back
 * through httpRequestSucceedList, which gives the rows to the base loader. The user id is read
 * from shared preferences the first time it is needed and is then kept.
 */
package com.torsalin.chinabidding.view.activity.key;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.ActivationRecodeBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.presenter.ActivationRecordPresenter;
import com.torsalin.chinabidding.view.adapter.ActivationRecordAdapter;

import java.util.List;

public class ActivationRecordActivity extends BaseListActivity<ActivationRecordPresenter, ActivationRecodeBean> {

    /**
     * Stays empty until the first request, then holds the stored user id for later pages.
     */
    private String userId;

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("激活记录");
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ActivationRecordPresenter(activity, this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void sendRequestData() {
        // If the stored value is itself empty, this lookup is tried again on each request.
        if (StringUtil.isEmpty(userId)) {
            userId = SPUtils.getString(context, "sp_user_id");
        }
        // Page size is fixed at 15, and mCurrentPage is advanced by the base list class.
        mPresenter.listActivationCodeManagementPages(userId, mCurrentPage, 15);
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List mList) {
        super.httpRequestSucceedList(requestCode, mList);
        // Stores this page as mList and hands that same list to the base loader, which adds it to
        // the adapter.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        return new ActivationRecordAdapter(this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

}
