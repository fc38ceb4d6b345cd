/*
 * Lists seal authorization records for an organization, with a filter, a name search and deletion
 * of a record. Deletion starts at the adapter click in setSealAuthorize and goes through the
 * presenter. VsetSealAuthorizeApplyDelete then posts a RefreshOrgSealEvent, and refreshList
 * receives it and reloads the list through onrefesh. setFilter and onSearchSuccess update the
 * request fields and then call onrefesh. The EventBus registration made in initView is released in
 * onDestroy.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SignAuditBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.AuthorizeRecordContract;
import com.torsalin.chinabidding.presenter.AuthorizeRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterAuthorizeRecord;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SealAuthRecordFragment extends BaseListFragment<AuthorizeRecordContract.IPresenter, SignAuditBean> implements AuthorizeRecordContract.IView, AdapterAuthorizeRecord.onClick {

    private String orgId;
    /**
     * The filter fields start as empty strings, so requests send "" rather than null until
     * setFilter runs.
     */
    private String startTime = "";
    private String timeType = "";
    private String endTime = "";
    private String expire = "";
    private String operationType = "";
    /**
     * The searched name. While it is empty and mPageType is not 1, no request goes out.
     */
    private String realName = "";
    private String sealToOrgid;
    ErrorLayout errorLayout;
    private int mPageType;

    /**
     * Creates the fragment with no arguments. initView reads getArguments() without a null check,
     * so the caller must set the arguments before the view is built.
     */
    public static SealAuthRecordFragment getInstance() {
        return new SealAuthRecordFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AuthorizeRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<SignAuditBean> getListAdapter() {
        AdapterAuthorizeRecord adapter = new AdapterAuthorizeRecord(context);
        // Registering this fragment as the click handler is how setSealAuthorize gets called.
        adapter.setClick(this);
        return adapter;
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initView() {

        // Paired with the unregister in onDestroy, because EventBus keeps a reference to each
        // registered subscriber.
        EventBus.getDefault().register(this);
        // Read before super.initView(): the base class sends the first request while building the view.
        Bundle arguments = getArguments();
        // The id read here becomes the sealToOrgid passed to every request.
        sealToOrgid = arguments.getString("sealToOrgId");
        orgId = arguments.getString("orgId");
        mPageType = getArguments().getInt("bundle_type");
        super.initView();
        errorLayout = mVRoot.findViewById(R.id.error_layout);
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void sendRequestData() {
        // With mPageType 0 and no name, the layout is hidden and nothing is sent. With mPageType
        // 1, a request goes out even with an empty name.
        if (mPageType != 1 && TextUtils.isEmpty(realName)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // Page size 15. The fourth argument is always an empty string, and the user id is read
            // from SPUtils on each request.
            mPresenter.getSignAuditInfoPassList(mCurrentPage, 15, sealToOrgid, "", orgId, SPUtils.getString(context, "sp_user_id"), realName, timeType, startTime, endTime, operationType, expire);
        }
    }

    @Override
    public void VsetSealAuthorizeApplyDelete() {
        // This fragment is itself subscribed, so it refreshes too, along with any other
        // subscriber.
        EventBus.getDefault().post(new RefreshOrgSealEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshOrgSealEvent event) {
        onrefesh();
    }

    @Override
    public void VgetSignAuditInfoPassList(List<SignAuditBean> mlist) {
        // Keeps the page in the inherited mlist before the base class handles it.
        this.mlist = mlist;
        executeOnLoadDataSuccess(mlist);
    }

    @Override
    public void setSealAuthorize(String sealAuthorizeApplyId) {
        mPresenter.setSealAuthorizeApplyDelete(sealAuthorizeApplyId);
    }

    private void onrefesh() {
        // Clears the rows and shows loading before onRefreshView requests data again.
        mListAdapter.clear();
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        onRefreshView();
    }

    /**
     * The time argument is stored as timeType. All five values replace the old ones, and the list
     * then reloads.
     */
    public void setFilter(String startTime, String endTime, String operationType, String expire, String time) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.operationType = operationType;
        this.expire = expire;
        this.timeType = time;
        onrefesh();
    }

    /**
     * Lets the host read the range last given to setFilter.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void onSearchSuccess(String searchContent) {
        // An empty term clears the rows without a request, and realName keeps its previous value.
        if (TextUtils.isEmpty(searchContent)) {
            mListAdapter.clear();
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // Clears the inherited in-progress flag before onrefesh starts a load for the new
            // name.
            isRequestInProcess = false;
            realName = searchContent;
            onrefesh();
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the other record lists, which supplies error_layout.
        return R.layout.fragment_cert_operation_record;
    }
}
