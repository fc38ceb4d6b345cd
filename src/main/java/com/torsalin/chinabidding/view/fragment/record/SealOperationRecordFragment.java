/*
 * Lists seal operation records for two kinds of user. When mUserType is 1, sendRequestData asks
 * for sign records by signId; otherwise it asks for seal records by org, user, target org and
 * apply ids. The scope type and user type also set two display flags on the adapter.
 * onFilterSuccess stores a platform code and a time range, onSearchSuccess stores a platform name,
 * and both reload the list.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealRecordBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.record.SealOperationRecordListContract;
import com.torsalin.chinabidding.presenter.record.SealOperationRecordListPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterSealAuthorize;

import java.util.List;

/**
 * 签章授权/印章操作列表
 */

public class SealOperationRecordFragment extends BaseListFragment<SealOperationRecordListContract.IPresenter, SealRecordBean> implements SealOperationRecordListContract.IView {
    private String mOrgId;
    ErrorLayout errorLayout;
    private String mEndTime;
    private String mStartTime;
    /**
     * Set by onFilterSuccess and sent as the platform filter in both kinds of request.
     */
    private String mPlatformCode;
    /**
     * The search term. While it is null or empty and mPageType is not 1, no request is sent.
     */
    private String mPlatformName;
    private String mScopeType;
    private String sealToOrgid;

    private int mPageType;
    /**
     * Chooses the request branch and one adapter flag. getInt gives 0 when "usertype" is missing,
     * which selects seal records.
     */
    private int mUserType;
    /**
     * Used only by the sign-record request.
     */
    private String signId;
    /**
     * Used only by the seal-record request.
     */
    private String sealAuthorizeApplyId;

    /**
     * The filter value is a platform code, not an operation type as in the other record lists.
     */
    public void onFilterSuccess(String filter, String startTime, String endTime) {
        mPlatformCode = filter;
        mStartTime = startTime;
        mEndTime = endTime;
        reloadData();
    }

    public void onSearchSuccess(String searchContent) {
        // An empty term clears the rows and hides the layout without a request.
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

    /**
     * Clears the rows and shows loading before onRefreshView requests data again.
     */
    private void reloadData() {
        mListAdapter.clear();
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        onRefreshView();
    }


    /**
     * The empty body replaces the base initData, so none of its work runs here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new SealOperationRecordListPresenter(activity, this);
    }

    /**
     * "01".equals(...) is null-safe, so a missing scope type gives false instead of throwing. For
     * example, scope "01" with user type 2 gives the flags true and false.
     */
    @Override
    protected ListBaseAdapter<SealRecordBean> getListAdapter() {
        // Both flags are read when the adapter is built, in onViewCreated, after initView has read
        // the arguments.
        return new AdapterSealAuthorize(context, "01".equals(mScopeType), mUserType == 1);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        // For example, mPageType 0 with no term hides the layout, while mPageType 1 loads at once.
        if (mPageType != 1 && TextUtils.isEmpty(mPlatformName)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            if (mUserType == 1) {
                // The sign-record request carries the time range, platform code and name, but no
                // org ids.
                mPresenter.getSignRecordList(mCurrentPage, 15, signId, mStartTime, mEndTime, mPlatformCode, mPlatformName);
            } else {
                // Page size 15. The user id is read from SPUtils on each request, and the scope
                // type is sent as well.
                mPresenter.getSealRecordList(mCurrentPage, 15, mOrgId, SPUtils.getString(context, "sp_user_id"),sealToOrgid, mPlatformName, sealAuthorizeApplyId, mStartTime, mEndTime, mScopeType, mPlatformCode);
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments() is used without a null check, so this fragment requires arguments.
        Bundle arguments = getArguments();
        // the adapter depends on the scope type, so it must be read before super.initView()
        mScopeType = arguments.getString("bundle_scope_type");
        super.initView();
        errorLayout = mVRoot.findViewById(R.id.error_layout);
        mOrgId = arguments.getString("orgId");
        mPageType = arguments.getInt("bundle_type");
        mUserType = arguments.getInt("usertype");
        signId = arguments.getString("bundle_id");
        sealToOrgid = arguments.getString("sealToOrgId");
        sealAuthorizeApplyId = arguments.getString("sealAuthorizeApplyId");

    }

    @Override
    public void VgetSealRecordList(List<SealRecordBean> mlist) {
        this.mlist = mlist;
        executeOnLoadDataSuccess(mlist);
    }

    /**
     * Lets the host read the range last set by onFilterSuccess.
     */
    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other record lists, which supplies error_layout.
        return R.layout.fragment_cert_operation_record;
    }
}
