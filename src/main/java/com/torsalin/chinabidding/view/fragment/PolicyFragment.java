/*
 * Shows a paged list of policy items for the title passed in the fragment arguments.
 * BaseListFragment drives paging and calls sendRequestData, and the presenter returns each page
 * through VgetTsPolicyStatuteList, which hands it to executeOnLoadDataSuccess.
 */
package com.torsalin.chinabidding.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.app.bean.PolicyBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.contract.PolicyStatuteContract;
import com.torsalin.chinabidding.presenter.PolicyStatutePresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPolicy;

import java.util.List;

public class PolicyFragment extends BaseListFragment<PolicyStatuteContract.IPresenter, PolicyBean> implements PolicyStatuteContract.IView {

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            // title stays null when no arguments were set, and it is then sent as-is in every
            // request.
            title= bundle.getString("title");
        }
    }

    @Override
    protected void initView_(View view) {
        super.initView_(view);
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * The title is stored in the arguments rather than a field, so the framework restores it when
     * it recreates the fragment.
     */
    public static Fragment getFragment(String title) {
        PolicyFragment fragment = new PolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PolicyStatutePresenter(activity,this);
    }

    @Override
    protected ListBaseAdapter<PolicyBean> getListAdapter() {
        return new AdapterPolicy(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        // Requests page mCurrentPage with a page size of 15, filtered by title, with an empty
        // second filter.
        mPresenter.getTsPolicyStatuteList(title,"",mCurrentPage,15);
    }

    @Override
    public void VgetTsPolicyStatuteList(List<PolicyBean> mlist) {
        // Stores the page in the base class's mlist field before the base success handler
        // processes it.
        this.mlist = mlist;
        executeOnLoadDataSuccess(this.mlist);
    }
}
