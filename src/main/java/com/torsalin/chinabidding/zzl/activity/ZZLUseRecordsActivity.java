/*
 * Shows an organisation's seal use records as a list with a right-hand drawer of filters. Filter
 * groups arrive through VgetFilterConditionList and getPlatformListUsedSealOfOrgSuccess and
 * collect in mUseFilters. When there are more platforms than the pick size, the full platform list
 * is kept in mPlatformFilters and shown in a second drawer opened by onMoreClick. Confirming the
 * main drawer stores the chosen times and turns the selected platform entries into a
 * comma-separated code in mPlatformCode. Record loading and the list itself come from
 * BaseListActivity, and getSealRecordListSuccess passes each result back to it.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.view.adapter.SealFilterAdapter;
import com.torsalin.chinabidding.zzl.adapter.ZZLSealRecordAdapter;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordBean;
import com.torsalin.chinabidding.zzl.bean.ZZLRecordPlatformFilterBean;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLUseRecordContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLUseRecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZZLUseRecordsActivity extends BaseListActivity<ZZLUseRecordContract.IPresenter, ZZLRecordBean> implements ZZLUseRecordContract.IView, SealFilterAdapter.OnMoreItemClickListener {
    DrawerLayout recordDrawerLayout;
    RecordFilterView rfvFilter;
    RecordFilterView rfvFilter1;

    /**
     * Filter state is kept between drawer openings; the start and end times are fed back into the
     * drawer each time it is shown.
     */
    String mStartTime = "";//开始时间
    String mEndTime = "";//结束时间
    String mTimeType = "";
    /**
     * null until the first confirm; after that, getOperationType as written sets it to an empty
     * string.
     */
    String mOperationType = null;//操作类型
    /**
     * null until the first confirm; after that, the comma-joined selected platform types, or empty
     * when none are selected.
     */
    String mPlatformCode = null;//交易平台编码,多个用“,”分割
    /**
     * Read from the intent extras before super.initView; getExtras() must be non-null.
     */
    String mOrgId;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLUseRecordPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_use_record;
    }

    @Override
    public void initView() {
        mOrgId = getIntent().getExtras().getString("orgId");
        super.initView();
        recordDrawerLayout = findViewById(R.id.record_drawer_layout);
        rfvFilter = findViewById(R.id.rfv_filter);
        rfvFilter1 = findViewById(R.id.rfv_filter1);
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        // The drawer is repopulated from mUseFilters on each tap, so it shows whichever filter
        // groups have arrived so far.
        mTitleBar.getRightText().setOnClickListener(v -> {
            showFilterView(mUseFilters);
            recordDrawerLayout.openDrawer(rfvFilter);
        });
        mTitleBar.getRightText().setText("筛选");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        App.getInstance();
        // The white icon is used when App.isLegalApp() returns true, and the default icon
        // otherwise.
        Drawable drawable = App.isLegalApp()?getResources().getDrawable(R.mipmap.icon_fliter_white)
                :getResources().getDrawable(R.mipmap.icon_fliter);
        mTitleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTitleBar.getRightText().setCompoundDrawablePadding(10);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        getFilterConditionList();

    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> bean) {
        // Every condition is flagged as a record filter. Each condition whose conditionType is not
        // "15" gets an "all" option at index 0, which getSelectedFiltersValue skips and
        // isAllSelected checks.
        for (FilterConditionBean filterConditionBean : bean) {
            filterConditionBean.isRecord = true;
            if (!"15".equals(filterConditionBean.conditionType)) {
                FilterConditionBean.ListBean listBean = new FilterConditionBean.ListBean();
                listBean.typeValue = "全部";
                listBean.type = "all";
                filterConditionBean.list.add(0, listBean);
            }
            mUseFilters.add(filterConditionBean);
        }
        // Platform filters are requested once the general conditions have been added.
        getPlatformFilters();
    }

    @Override
    public void getSealRecordListSuccess(List<ZZLRecordBean> list) {
        // mList is replaced, not appended to, before the base class renders it.
        mList = list;
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void getPlatformListUsedSealOfOrgSuccess(ZZLRecordPlatformFilterBean bean) {
        // With no platforms nothing is added. When pickSize is below the list size, for example 5
        // against 8, the main entry gets an empty list with isOpenAll set, and all 8 platforms go
        // into a separate entry in mPlatformFilters for the second drawer. Otherwise the entry
        // holds the platforms directly. No "all" option is added on this path.
        if (bean.getList() != null && bean.getList().size() > 0) {
            FilterConditionBean filterAll = new FilterConditionBean();
            filterAll.conditionType = "platform";
            filterAll.desc = bean.getDesc();
            if (bean.getPickSize() < bean.getList().size()) {
                filterAll.isOpenAll = true;
                filterAll.list = new ArrayList<>();
                FilterConditionBean filterCondition = new FilterConditionBean();
                filterCondition.desc = bean.getDesc();
                filterCondition.list = bean.getList();
                mPlatformFilters.add(filterCondition);
            } else {
                filterAll.list = bean.getList();
            }
            mUseFilters.add(filterAll);
        }

    }

    private void showFilterView(List<FilterConditionBean> mFilters) {
        // Listeners and content are set each time the drawer opens, and the confirm lambda
        // captures the list passed in.
        rfvFilter.setMoreItemClickListener(this);
        rfvFilter.setFilters(mFilters, mStartTime, mEndTime);
        rfvFilter.setOnFilterConfirmListener((startTime, endTime, timeType) -> {
            confirmUseFilters(startTime, endTime, timeType, mFilters);
            recordDrawerLayout.closeDrawer(rfvFilter);
        });
    }

    void confirmUseFilters(String startTime, String endTime, String
            timeType, List<FilterConditionBean> filters) {
        mStartTime = startTime;
        mEndTime = endTime;
        mTimeType = timeType;
        // Pushes the confirmed times back into the drawer so that reopening it shows them.
        rfvFilter.setFilters(filters, startTime, endTime);
        mPlatformCode = getPlatformCode(filters);
        mOperationType = getOperationType(filters);
    }

    /**
     * Only groups with conditionType "platform" contribute. For an isOpenAll group the selection
     * lives in the first mPlatformFilters entry, which is edited through the second drawer. For
     * example, selected types "a" and "c" give "a,c".
     */
    private String getPlatformCode(List<FilterConditionBean> mFilters) {
        StringBuilder sb = new StringBuilder();
        for (FilterConditionBean filter : mFilters) {
            if ("platform".equals(filter.conditionType)) {
                if (filter.isOpenAll) {
                    getSelectedFiltersValue(sb, mPlatformFilters.get(0), false);
                } else {
                    getSelectedFiltersValue(sb, filter, false);
                }
            }
        }
        return sb.toString();
    }

    String getOperationType(List<FilterConditionBean> mFilters) {
        return "";
    }

    /**
     * When isGetClickFilterValue is true, every non-"all" type is appended whether selected or
     * not; when false, only selected types are. A comma is added only when sb is non-empty, so
     * text already in sb from an earlier call is joined as well.
     */
    void getSelectedFiltersValue(StringBuilder sb, FilterConditionBean filters, boolean
            isGetClickFilterValue) {
        for (int i = 0; i < filters.list.size(); i++) {
            if (!"all".equals(filters.list.get(i).type)) {
                if (isGetClickFilterValue) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(filters.list.get(i).type);
                } else if (filters.list.get(i).isSelected) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(filters.list.get(i).type);
                }

            }
        }
    }

    /**
     * True only when the list is non-empty, its first option is the "all" entry, and that option
     * is selected.
     */
    boolean isAllSelected(FilterConditionBean filter) {
        return filter.list != null && !filter.list.isEmpty() && "all".equals(filter.list.get(0).type) && filter.list.get(0).isSelected;
    }

    //用印记录筛选条件列表
    List<FilterConditionBean> mUseFilters = new ArrayList<>();
    //platform类型存放平台所有列表
    List<FilterConditionBean> mPlatformFilters = new ArrayList<>();

    void getFilterConditionList() {

    }

    @Override
    public void onMoreClick() {
        // The second drawer shows the full platform list without a time selector. Its selections
        // stay on the mPlatformFilters beans, where getPlatformCode reads them when the main
        // drawer is confirmed.
        rfvFilter1.setMoreItemClickListener(this);
        rfvFilter1.setFilters(mPlatformFilters, "", "");
        rfvFilter1.hideTimeSelector();
        rfvFilter1.setOnFilterConfirmListener((startTime, endTime, timeType) -> {
            rfvFilter1.setFilters(mPlatformFilters, "", "");
            recordDrawerLayout.closeDrawer(rfvFilter1);
        });
        recordDrawerLayout.openDrawer(rfvFilter1);
    }

    void getPlatformFilters() {

    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();

    }

    @Override
    protected ListBaseAdapter<ZZLRecordBean> getListAdapter() {
        return new ZZLSealRecordAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

}
