/*
 * Shows a paged list of certificate authorization entries for one organization and lets the user
 * revoke an entry. The cert data, org id and page type come from the fragment arguments in
 * initView and feed sendRequestData, which combines them with the filter fields and the searched
 * name for the presenter call. Each page comes back through VgetCaAuthDetailList. The filter and
 * search callbacks store their values and call reloadData. A revoke starts at the adapter click,
 * goes through the presenter, and on success posts a RefreshOrgSealEvent that this fragment also
 * receives, so the list reloads.
 */
package com.torsalin.chinabidding.view.fragment.record;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertAuthBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseListFragment;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.contract.CertAuthContract;
import com.torsalin.chinabidding.presenter.CertAuthPresenter;
import com.torsalin.chinabidding.view.adapter.CertAuthAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 证书授权信息列表
 */

public class CertAuthRecordFragment extends BaseListFragment<CertAuthContract.IPresenter, CertAuthBean> implements CertAuthContract.IView , CertAuthAdapter.onClick {

    /**
     * Starts empty and is replaced by onFilterSuccess; every request sends it as the audit status.
     */
    private String auditStatus = "";
    /**
     * Also gates loading: while it is empty and mPageType is not 1, sendRequestData sends nothing.
     */
    private String realName = "";
    /**
     * Null until the first onFilterSuccess, so earlier requests carry no time range.
     */
    private String mStartTime;
    private String mEndTime;
    ErrorLayout errorLayout;
    private String mOrgId;
    private CaBean mCertData;
    /**
     * Taken from "bundle_type". With 1 the list loads without a search; with any other value it
     * waits for a non-empty search term.
     */
    private int mPageType;

    @Override
    protected void initPresenter() {
        mPresenter = new CertAuthPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CertAuthBean> getListAdapter() {
        // Registering this fragment as the click handler is how takeBackAuth gets called.
        CertAuthAdapter adapter = new CertAuthAdapter(context);
        adapter.setClick(this);
        return adapter;
    }

    @Override
    protected void initView() {

        // Paired with the unregister in onDestroy, because EventBus keeps a reference to each
        // registered subscriber.
        EventBus.getDefault().register(this);
        // Read before super.initView(): the base class sends the first request while building the view.
        mCertData = (CaBean) getArguments().getSerializable("cert_data");
        mOrgId = getArguments().getString("orgId");
        mPageType = getArguments().getInt("bundle_type");
        super.initView();
        errorLayout = mVRoot.findViewById(R.id.error_layout);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void sendRequestData() {

        // With mPageType 2 and realName "", the layout is hidden and no request goes out. With
        // mPageType 1 and realName "", a request goes out with the empty name.
        if (mPageType != 1 && TextUtils.isEmpty(realName)) {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // mCertData comes from the "cert_data" argument read in initView, so this request
            // needs that argument to be present.
            mPresenter.getCaAuthDetailList(mCertData.caOrgType, mOrgId, mCurrentPage, mStartTime, mEndTime, null, auditStatus, realName,mCertData.algorithmType);
        }

    }

    @Override
    public void VgetCaAuthDetailList(List<CertAuthBean> mlist) {
        // Keeps the page in the inherited mlist before the base class handles it.
        this.mlist = mlist;
        executeOnLoadDataSuccess(mlist);
    }

    @Override
    public void revokeCaAuthorization() {
        // The posted event also reaches refreshList below, so this list reloads after a revoke.
        hintDialog();
        EventBus.getDefault().post(new RefreshOrgSealEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshOrgSealEvent event) {
        reloadData();
    }

    public void onFilterSuccess(String filter, String startTime, String endTime) {
        auditStatus = filter;
        mStartTime = startTime;
        mEndTime = endTime;
        reloadData();
    }

    public void onSearchSuccess(String searchContent) {
        // An empty search clears the rows without a request, and realName keeps its previous
        // value.
        if (TextUtils.isEmpty(searchContent)) {
            mListAdapter.clear();
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        } else {
            // Clears the inherited in-progress flag before reloadData starts a load for the new
            // name.
            isRequestInProcess = false;
            realName = searchContent;
            reloadData();
        }
    }

    private void reloadData() {
        // The adapter is cleared and the loading state shown before onRefreshView, so old rows
        // never sit beside the new results.
        mListAdapter.clear();
        errorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        onRefreshView();
    }

    @Override
    public void takeBackAuth(String caOrgId, String certId) {
        // The dialog opened here is the one that hintDialog in revokeCaAuthorization handles once
        // the presenter reports success.
        showDialog("正在收回", true);

        mPresenter.revokeCaAuthorization(mOrgId, caOrgId, certId,mCertData.algorithmType);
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
        return R.layout.fragment_cert_operation_record;
    }
}
