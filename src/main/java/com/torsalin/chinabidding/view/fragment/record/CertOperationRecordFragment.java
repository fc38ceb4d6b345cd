/*
 * Shows a paged list of certificate operation records. initView reads the cert data, org id, scope
 * type, page type and link flag from the arguments. sendRequestData combines these with the
 * current user id from SPUtils, the filter values and the searched platform name, and asks the
 * presenter for one page of 15 rows. onFilterSuccess and onSearchSuccess update those fields and
 * then call reloadData. Results return through VgetCaRecordList into the base list handling.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.record.CertOperationRecordListContract;
import com.torsalin.chinabidding.presenter.record.CertOperationRecordListPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterCertUseRecord;

import java.util.List;

/**
 * 证书操作记录列表
 */
public class CertOperationRecordFragment extends BaseListFragment<CertOperationRecordListContract.IPresenter, CertRecordBean> implements CertOperationRecordListContract.IView {

    /**
     * The search term. Null until onSearchSuccess, and it gates loading when mPageType is not 1.
     */
    private String mPlatformName;
    ErrorLayout errorLayout;
    private String mStartTime;
    private String mEndTime;
    /**
     * Set by onFilterSuccess and sent as the operation type.
     */
    private String mOperationType;
    private String mScopeType;
    private String mOrgId;
    private CaBean mCertData;
    private int mPageType;
    /**
     * Bundle.getBoolean gives false when "isEBLLinkCA" is absent, so the serial number is sent
     * only when the flag is set explicitly.
     */
    private boolean isEBLLinkCa = false;

    public void onFilterSuccess(String filter, String startTime, String endTime) {
        mOperationType = filter;
        mStartTime = startTime;
        mEndTime = endTime;
        reloadData();
    }

    /**
     * An empty term clears the rows and hides the layout without sending a request.
     */
    public void onSearchSuccess(String searchContent) {
        if (TextUtils.isEmpty(searchContent)) {
            mListAdapter.clear();
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            isRequestInProcess = false;
            mPlatformName = searchContent;
            reloadData();
        }
    }

    /**
     * Clears the rows and shows loading before onRefreshView asks for data again.
     */
    private void reloadData() {
        mListAdapter.clear();
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        onRefreshView();
    }

    /**
     * The empty body replaces the base initData, so none of its work runs for this fragment.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new CertOperationRecordListPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CertRecordBean> getListAdapter() {
        return new AdapterCertUseRecord(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void sendRequestData() {
        // For example, mPageType 0 with no search hides the layout, while mPageType 1 requests at
        // once.
        if (mPageType != 1 && TextUtils.isEmpty(mPlatformName)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // The page size is fixed at 15. certSn is sent only for linked CA pages; otherwise an
            // empty string is sent.
            mPresenter.getCaRecordList(mCurrentPage, 15,mOrgId, SPUtils.getString(context, "sp_user_id"), mCertData.caOrgType, mStartTime, mEndTime, mPlatformName, mOperationType, mCertData.caType, mCertData.algorithmType, mScopeType,isEBLLinkCa ? mCertData.certSn : "");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        errorLayout = mVRoot.findViewById(R.id.error_layout);

        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, so mPageType is 0 and loading waits for
        // a search.
        if (bundle != null) {

            mCertData = (CaBean) bundle.getSerializable("cert_data");
            mOrgId = bundle.getString("orgId");
            mScopeType = bundle.getString("bundle_scope_type");
            mPageType = bundle.getInt("bundle_type");
            isEBLLinkCa = bundle.getBoolean("isEBLLinkCA");
        }
    }

    @Override
    public void VgetCaRecordList(List<CertRecordBean> mlist) {
        // Keeps the page in the inherited mlist before passing it to the base list handling.
        this.mlist = mlist;
        executeOnLoadDataSuccess(this.mlist);
    }

    /**
     * Lets the host read the time range last set by onFilterSuccess.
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
