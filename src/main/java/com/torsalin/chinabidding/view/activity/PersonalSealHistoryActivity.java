/*
 * Shows a paged list of voided signature images. BaseListActivity runs the paging: it calls
 * sendRequestData with mCurrentPage, the presenter fetches 15 rows for that page, and
 * VlistSignImageHistory passes the result back through executeOnLoadDataSuccess to
 * PersonalSealHistoryAdapter.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.PersonalSealHistoryContract;
import com.torsalin.chinabidding.presenter.PersonalSealHistoryPresenter;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.view.adapter.PersonalSealHistoryAdapter;

import java.util.List;

@Route(path = "/zzhl/PersonalSealHistoryActivity")
public class PersonalSealHistoryActivity extends BaseListActivity<PersonalSealHistoryContract.IPresenter, SignImageBean> implements PersonalSealHistoryContract.IView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_deprecated_seal_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleBar.setTitle("作废记录");
    }


    @Override
    protected void initPresenter() {
        mPresenter = new PersonalSealHistoryPresenter(activity, PersonalSealHistoryActivity.this);
    }

    @Override
    protected ListBaseAdapter<SignImageBean> getListAdapter() {
        return new PersonalSealHistoryAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    protected void sendRequestData() {
        // The base implementation runs before the request, and then a page of 15 rows is asked
        // for.
        super.sendRequestData();
        mPresenter.listSignImageHistory(mCurrentPage, 15);
    }

    @Override
    public void VlistSignImageHistory(List<SignImageBean> mList) {
        // mList holds only the most recent page, because the base class appends each page to the
        // adapter.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }
}
