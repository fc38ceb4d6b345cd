/*
 * Lists one organization's revoked seal images in pages of 15. The organization id and name come
 * from the launching intent's extras and are read before the base setup runs. Each page request
 * sends the current page and that id. Returned items with no organization name get the passed-in
 * name before the list goes to the base class for display.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.RevokeSealListContract;
import com.torsalin.chinabidding.presenter.RevokeSealListPresenter;
import com.torsalin.chinabidding.view.adapter.RevokeSealListAdapter;

import java.util.List;

/***
 * 已注销印章列表
 */

@Route(path = "/zzhl/RevokeSealListActivity")

public class RevokeSealListActivity extends BaseListActivity<RevokeSealListContract.IPresenter, SealImageInfoBean> implements RevokeSealListContract.IView {

    private String mOrgId;
    private String mOrgName;

    @Override
    public void initView() {
        // Without extras, both fields stay null. Requests then carry a null id, and name filling
        // writes null.
        if (getIntent().getExtras() != null) {
            mOrgId = getIntent().getExtras().getString("orgId");
            mOrgName = getIntent().getExtras().getString("orgName");
        }
        // The extras are read before the base class setup is called.
        super.initView();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new RevokeSealListPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<SealImageInfoBean> getListAdapter() {
        return new RevokeSealListAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deprecated_seal_list;
    }


    @Override
    protected void sendRequestData() {
        // The base class's request step runs first, then this page request with the current page,
        // 15 items and the organization id.
        super.sendRequestData();
        mPresenter.getSealImageInfoRevokeList(mCurrentPage, 15, mOrgId);
    }

    @Override
    public void VgetSealImageInfoRevokeList(List<SealImageInfoBean> mList) {
        // A null result skips the name filling but is still passed on to the base class.
        if (mList != null) {
            for (SealImageInfoBean bean : mList) {
                // Only null or empty names are replaced. For example, an item with orgName ""
                // takes mOrgName, while an item with a name keeps it.
                if (TextUtils.isEmpty(bean.orgName)) {
                    bean.orgName = mOrgName;
                }
            }
        }
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

}
