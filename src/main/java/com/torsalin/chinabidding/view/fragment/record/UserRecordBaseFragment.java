/*
 * Lists the current user's CA usage records. newInstance packs the CA type and page type into the
 * arguments, and initView reads them before super.initView because getListAdapter uses the CA type
 * to choose between two adapters. initData also asks the presenter for filter conditions.
 * VgetFilterConditionList keeps the usable "07" conditions in mRecordFilters, which the host reads
 * through getFilters. setFilter and onSearchSuccess update the request fields and reload.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.UserRecordContract;
import com.torsalin.chinabidding.presenter.UserRecordPresenter;
import com.torsalin.chinabidding.view.adapter.UserOrgRecordAdapter;
import com.torsalin.chinabidding.view.adapter.UserRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * CA使用记录
 */

public class UserRecordBaseFragment extends BaseListFragment<UserRecordContract.IPresenter, CertRecordBean> implements UserRecordContract.IView {
    ErrorLayout errorLayout;
    /**
     * The search term. While it is empty and mPageType is not 1, no request is made.
     */
    private String mPlatformName;
    private String mOperationType;
    private String mStartTime;
    private String mEndTime;
    private String mCaType;
    private int mPageType;


    /**
     * Starts empty and is filled only by VgetFilterConditionList.
     */
    private List<FilterConditionBean> mRecordFilters = new ArrayList<>();

    /**
     * Callers should build the fragment here, because initView expects "caType" and "bundle_type"
     * in the arguments.
     */
    public static UserRecordBaseFragment newInstance(String caType, int type) {
        UserRecordBaseFragment fragment = new UserRecordBaseFragment();
        Bundle args = new Bundle();
        args.putString("caType", caType);
        args.putInt("bundle_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserRecordPresenter(activity, this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetCaRecordList(List<CertRecordBean> mlist) {
        this.mlist = mlist;
        executeOnLoadDataSuccess(mlist);
    }

    /**
     * Only the operation type and the time range are stored before the reload.
     */
    public void setFilter(String startTime, String endTime, String operationType, String time) {
        mOperationType = operationType;
        mStartTime = startTime;
        mEndTime = endTime;
        reloadData();
    }

    public void onSearchSuccess(String searchContent) {
        // An empty term clears the rows without a request, and mPlatformName keeps its previous
        // value.
        if (TextUtils.isEmpty(searchContent)) {
            mListAdapter.clear();
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // Clears the inherited in-progress flag before reloadData starts a load for the new
            // term.
            isRequestInProcess = false;
            mPlatformName = searchContent;
            reloadData();
        }
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        // Without arguments, mCaType stays null, which selects UserRecordAdapter, and mPageType
        // stays 0, so loading waits for a search.
        if (bundle != null) {
            mCaType = bundle.getString("caType");
            mPageType = bundle.getInt("bundle_type");
        }
        super.initView();
        errorLayout = (ErrorLayout) mVRoot.findViewById(R.id.error_layout);
    }


    @Override
    protected void sendRequestData() {
        // With mPageType 1 the list loads without a search term. With any other value it waits for
        // one.
        if (mPageType != 1 && TextUtils.isEmpty(mPlatformName)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // The user id is read from SPUtils on each request, so a change there affects the next
            // page.
            String userId = SPUtils.getString(activity, "sp_user_id");
            // Page size 15, filtered by the time range, platform name, operation type and CA type.
            mPresenter.getCaRecordList(mCurrentPage, 15, userId, mStartTime, mEndTime, mPlatformName, mOperationType, mCaType);
        }
    }

    @Override
    protected void initView_(View mVRoot) {
        super.initView_(mVRoot);
    }

    @Override
    protected void initData() {
        // The base initData runs first, and the filter-condition request follows, separate from
        // the list data.
        super.initData();

        mPresenter.getFilterConditionList("");
    }

    @Override
    protected ListBaseAdapter<CertRecordBean> getListAdapter() {
        // "00".equals is null-safe. For example, "00" gives UserOrgRecordAdapter, while "01" or
        // null gives UserRecordAdapter.
        return "00".equals(mCaType) ? new UserOrgRecordAdapter(context) : new UserRecordAdapter(context);

    }

    /**
     * Clears the rows and shows loading before onRefreshView requests data again.
     */
    private void reloadData() {
        mListAdapter.clear();
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        onRefreshView();
    }

    /**
     * Returns the live list rather than a copy, so conditions added later are visible to the
     * caller.
     */
    public List<FilterConditionBean> getFilters() {
        return mRecordFilters;
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {
        // For example, a "07" condition with two options is kept and marked radio, a "07"
        // condition with a null or empty list is skipped, and every other type is ignored.
        for (FilterConditionBean filterConditionBean : list) {
            if ("07".equals(filterConditionBean.conditionType)) {
                if (filterConditionBean.list == null || filterConditionBean.list.isEmpty()) {
                    continue;
                }
                filterConditionBean.isRadio = true;
                mRecordFilters.add(filterConditionBean);
            }
        }
    }


    /**
     * Lets the host read the range last given to setFilter.
     */
    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    /**
     * Exposes the CA type that was read from the arguments.
     */
    public String getCaType() {
        return mCaType;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other record lists, which supplies error_layout.
        return R.layout.fragment_cert_operation_record;
    }
}
