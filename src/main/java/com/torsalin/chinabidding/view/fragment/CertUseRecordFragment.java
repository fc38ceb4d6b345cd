/*
 * Shows a paged list of usage records for one certificate within one organization, narrowed by a
 * date and operation filter and by a platform-name search. initView reads the certificate and
 * organization id from the arguments before the base class sets up. The base class drives paging
 * by calling sendRequestData, which asks the presenter for pages of 15. Results return through
 * VgetCaRecordList into executeOnLoadDataSuccess. Each filter or search change stores its values
 * in fields and calls reloadData to start again from page 0.
 */
package com.torsalin.chinabidding.view.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.base.fragment.BaseRecordSearchFragment;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.CertRecordContract;
import com.torsalin.chinabidding.presenter.CertRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterOrgManagerCertUseRecord;

import java.util.List;

public class CertUseRecordFragment extends BaseRecordSearchFragment<CertRecordContract.IPresenter, CertRecordBean> implements CertRecordContract.IView {
    private CaBean mCertData;
    private String orgId;

    /**
     * 获取对象
     */
    public static CertUseRecordFragment getInstance() {
        return new CertUseRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_use_record;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CertRecordPresenter(activity, this);
    }

    @Override
    protected void initView() {
        // The arguments must carry "cert_data" and "orgId", and they are read before
        // super.initView so both are in place when the base setup runs.
        mCertData = (CaBean) getArguments().getSerializable("cert_data");
        orgId = getArguments().getString("orgId");
        super.initView();
    }

    @Override
    protected ListBaseAdapter<CertRecordBean> getListAdapter() {
        return new AdapterOrgManagerCertUseRecord(context);
    }

    @Override
    protected void sendRequestData() {
        // 按平台名称搜索时不带操作类型
        String opType = operationType;
        // If searching "abc" while operationType is "01", the request carries platform name "abc"
        // and a null operation type.
        if (!TextUtils.isEmpty(platformName)) {
            opType = null;
        }
        // The page size is fixed at 15, the user id is read from SPUtils, and the "00" arguments
        // are sent as constants on every request.
        mPresenter.getCaRecordList(mCurrentPage, 15, orgId, SPUtils.getString(context, "sp_user_id"),
                mCertData.caOrgType, startTime, endTime, platformName,
                opType, "00", mCertData.algorithmType, "00");
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    public void VgetCaRecordList(List<CertRecordBean> mlist) {
        this.mlist = mlist;
        executeOnLoadDataSuccess(this.mlist);
    }


    /**
     * platformName starts as "" and becomes null on search cancel. Both count as empty in
     * sendRequestData, so the operation type is sent again in either case.
     */
    String platformName = "";
    String operationType = "";

    /**
     * Only the dates and the operation type are stored before the list reloads; the platform
     * filter comes only from the search callbacks.
     */
    public void setFilter(String startTime, String endTime, String operationType, String platformType) {
        this.operationType = operationType;
        this.startTime = startTime;
        this.endTime = endTime;
        reloadData();
    }

    /**
     * The list is emptied and the page reset to 0 before refreshing, so new results do not mix
     * with the old ones. setNoMore(false) lets loading more pages start again after an earlier
     * load reached the end.
     */
    private void reloadData() {
        mListAdapter.clear();
        mCurrentPage = 0;
        onRefreshView();
        mRecyclerView.setNoMore(false);
    }

    @Override
    public void onSearchStart() {
        mErrorLayout.hideLoading();
    }

    @Override
    public void onSearch(String key) {
        platformName = key;
        reloadData();
    }

    @Override
    public void onSearchCancel() {
        platformName = null;
        reloadData();
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {

    }
}
