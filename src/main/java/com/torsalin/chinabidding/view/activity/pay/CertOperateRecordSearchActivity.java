/*
 * Shows a paged list of one certificate's use records, which can be narrowed by typed text and by
 * operation-type filter options. initView takes the certificate, its type and the org id from the
 * intent extras, and initData then asks the presenter for filter conditions;
 * VgetFilterConditionList keeps the usable ones in mUseFilters. Every page request is built in
 * sendRequestData from the stored search text, time range and operation type, and results come
 * back through VgetCaRecordList. Typing text or confirming filters stores the new values and calls
 * reloadData, which restarts paging from page 0.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.CertRecordBean;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.widget.ClearEditText;
import com.torsalin.chinabidding.contract.CertRecordContract;
import com.torsalin.chinabidding.presenter.CertRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterCertUseRecord;

import java.util.ArrayList;
import java.util.List;

public class CertOperateRecordSearchActivity extends BaseListActivity<CertRecordContract.IPresenter, CertRecordBean> implements CertRecordContract.IView {
    /**
     * Source of the title (caOrgName) and of caOrgType and algorithmType sent with every request,
     * so it must be set before the first request.
     */
    private CaBean mCertData;
    private String mCertType;
    private String mOrgId;
    private String mPlatformName;

    ClearEditText editText;
    DrawerLayout recordDrawerLayout;
    RecordFilterView rfvFilter;

    /**
     * Operation-type filter groups kept from VgetFilterConditionList and read by confirmUseFilters
     * to find the chosen option.
     */
    private List<FilterConditionBean> mUseFilters = new ArrayList<FilterConditionBean>();

    private String mStartTime;
    private String mEndTime;
    private String mOperationType;

    @Override
    protected void initPresenter() {
        mPresenter = new CertRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CertRecordBean> getListAdapter() {
        return new AdapterCertUseRecord(context);
    }

    @Override
    protected void initData() {
        super.initData();
        /**
         * 获取筛选条件，用于加载筛选列表
         */
        mPresenter.getFilterConditionList(mOrgId);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        // The extras are read before super.initView so the fields hold values when base setup
        // runs; a missing "cert_data" extra leaves mCertData null and the setTitle call below
        // fails.
        mCertData = (CaBean) getIntent().getExtras().getSerializable("cert_data");
        mCertType = getIntent().getExtras().getString("caType");
        mOrgId = getIntent().getExtras().getString("orgId");
        super.initView();
        recordDrawerLayout = (DrawerLayout) findViewById(R.id.record_drawer_layout);
        rfvFilter = (RecordFilterView) findViewById(R.id.rfv_filter);
        editText = (ClearEditText) findViewById(R.id.editText);

        setTitle(mCertData.caOrgName);
        recordDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); // 设置手势不可以
    }

    @Override
    public void VgetCaRecordList(List<CertRecordBean> mList) {
        // The delivered page replaces mList before it is handed to the base class for display.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Example: with search text "abc" and a chosen operation type, the request carries a null
        // operation type, while the start and end times are still sent.
        String operationType = mOperationType;
        if (!TextUtils.isEmpty(mPlatformName)) operationType = null;    // 搜索时 过滤条件 不生效
        // Page size is fixed at 15; the user id is read through SPUtils under the key
        // "sp_user_id".
        mPresenter.getCaRecordList(this.mCurrentPage, 15, mOrgId,
                SPUtils.getString(context, "sp_user_id"), mCertData.caOrgType, mStartTime, mEndTime,
                mPlatformName, operationType, mCertType, mCertData.algorithmType, "01");
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {
        // Only groups whose conditionType is "07" and that have at least one option are kept;
        // entries are appended without clearing, so each call adds to what earlier calls kept.
        for (FilterConditionBean filterConditionBean : list) {
            if ("07".equals(filterConditionBean.conditionType)) {
                if (filterConditionBean.list != null && !filterConditionBean.list.isEmpty()) {
                    // Marks the group as single choice for the filter UI.
                    filterConditionBean.isRadio = true;
                    mUseFilters.add(filterConditionBean);
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mErrorLayout.hideLoading();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the full text and restarts loading from page 0; once the
                // text is cleared, isEmpty holds again and the chosen operation type is applied to
                // requests.
                mPlatformName = s.toString();
                reloadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action hides the keyboard; returning false leaves the event to
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) App.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    private void confirmUseFilters(String startTime, String endTime, String confirmFilterDataList) {
        String operationType = "";
        // The last selected option found across the "07" groups wins; if none is selected the
        // operation type becomes an empty string, not null.
        for (FilterConditionBean filterConditionBean : mUseFilters) {
            for (FilterConditionBean.ListBean bean : filterConditionBean.list) {
                if ("07".equals(filterConditionBean.conditionType) && bean.isSelected)
                    operationType = bean.type;
            }
        }
        mStartTime = startTime;
        mEndTime = endTime;
        mOperationType = operationType;

        reloadData();
    }

    /**
     * Clears old rows, resets the page counter and refreshes, then re-enables load-more so paging
     * works again after an earlier end of list.
     */
    private void reloadData() {
        mListAdapter.clear();
        mCurrentPage = 0;
        onRefreshView();
        mRecyclerView.setNoMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_operate_record;
    }


}
