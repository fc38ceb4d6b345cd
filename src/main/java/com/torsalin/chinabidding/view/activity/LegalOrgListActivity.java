/*
 * Loads a list of organisations from the presenter, shows them with every entry pre-selected, and
 * lets the user toggle entries before submitting. Each item's isSelected flag and selectOrgIdList
 * are updated together on every toggle, so the list always holds the ids of the checked items. The
 * completion button joins those ids with commas and sends them through branchInfoOrg. When that
 * succeeds, the progress dialog closes, a toast appears and the screen finishes.
 */
package com.torsalin.chinabidding.view.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.contract.LegalOrgListContract;
import com.torsalin.chinabidding.presenter.LegalOrgListPresenter;
import com.torsalin.chinabidding.view.adapter.LegalOrgListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 加入单位
 */
public class LegalOrgListActivity extends BaseListActivity<LegalOrgListContract.IPresenter, OrgDetailsBean>
        implements LegalOrgListContract.IView, View.OnClickListener {
    AppCompatButton completion;

    /**
     * Ids of the items whose isSelected is true, in the order they were selected.
     */
    private List<String> selectOrgIdList = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new LegalOrgListPresenter(activity, this);
    }

    @Override
    public void initView() {
        super.initView();
        completion = findViewById(R.id.completion);
        completion.setOnClickListener(this);
        // The button starts enabled; only a toggle re-checks it against the selection count.
        completion.setEnabled(true);
        // The whole list arrives in one response, so paging and pull-to-refresh are turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mTitleBar.setTitle("加入单位");
    }

    @Override
    protected ListBaseAdapter<OrgDetailsBean> getListAdapter() {
        return new LegalOrgListAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void departListAsLegalInfoSuccess(List<OrgDetailsBean> list) {
        // Every returned organisation starts selected, and its id is recorded so the list and the
        // flags agree from the start.
        for (OrgDetailsBean detailsBean : list) {
            detailsBean.isSelected = true;
            selectOrgIdList.add(detailsBean.orgId);
        }
        executeOnLoadDataSuccess(list);
    }

    @Override
    public void branchInfoOrgSuccess() {
        hintDialog();
        showToast("加入成功");
        finish();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.departListAsLegalInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mListAdapter.setOnItemChildClickListener(new ListBaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                OrgDetailsBean detailsBean = mListAdapter.getDataList().get(position);
                // The old flag decides whether the id is removed or added, and only then is the
                // flag flipped.
                if (detailsBean.isSelected) {
                    selectOrgIdList.remove(detailsBean.orgId);
                } else {
                    selectOrgIdList.add(detailsBean.orgId);
                }
                detailsBean.isSelected = !detailsBean.isSelected;
                updateCompleteBtnStatus();
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateCompleteBtnStatus() {
        // With nothing selected the button is disabled, so an empty id string cannot be submitted
        // after a toggle.
        completion.setEnabled(selectOrgIdList.size() > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completion:
                // The progress dialog opened here is closed by hintDialog in branchInfoOrgSuccess.
                showDialog("", false);
                StringBuilder orgIdString = new StringBuilder();
                // Joins ids with commas and no trailing separator: ["a", "b", "c"] gives "a,b,c",
                // and a single id gives just that id.
                for (String orgId : selectOrgIdList) {
                    if (orgIdString.length() > 0) {
                        orgIdString.append(",");
                    }
                    orgIdString.append(orgId);
                }
                mPresenter.branchInfoOrg(orgIdString.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_org_list;
    }
}
