/*
 * Lists the use records of one seal, chosen by signId from the intent extras, with a right-side
 * drawer for time and platform filters. initData fetches the filter conditions of type "12", which
 * VgetFilterConditionList keeps in mUseFilters. The title bar's right text loads them into
 * RecordFilterView and opens the drawer. Confirming stores the times, joins the selected platform
 * types into a comma-separated code and reloads from page 0. sendRequestData then sends signId,
 * the times and that code. The search row opens PersonalSealSearchUseRecordActivity with the same
 * signId.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.bean.PersonalSealRecordBean;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.contract.PersonalSealUseRecordContract;
import com.torsalin.chinabidding.presenter.PersonalSealUseRecordPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterPersonalSealUseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人使用记录
 */
public class PersonalSealUseRecordActivity extends BaseListActivity<PersonalSealUseRecordContract.IPresenter, PersonalSealRecordBean> implements PersonalSealUseRecordContract.IView, View.OnClickListener {


    DrawerLayout recordDrawerLayout;
    RecordFilterView rfvFilter;
    LinearLayout search;

    /**
     * 筛选条件
     */
    private String mPlatformName = "";
    /**
     * Start empty and are sent as they are until a filter is confirmed in the drawer.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String mTimeType = "";
    private String mPlatformCode = "";

    private String signId;

    /**
     * Holds only the condition beans of type "12" from VgetFilterConditionList. confirmUseFilters
     * reads index 0 only when it is not empty.
     */
    private List<FilterConditionBean> mUseFilters = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_use_record_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // The condition list is requested once per initData, and the reply arrives in
        // VgetFilterConditionList.
        mPresenter.getFilterConditionList("", "12");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard();
            }
        });
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signId = bundle.getString("signId");
        }
        super.initView();
        recordDrawerLayout = findViewById(R.id.record_drawer_layout);
        rfvFilter = findViewById(R.id.rfv_filter);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);

        initTitleBar();

        // Locked closed, so a swipe cannot open the drawer. The openDrawer call from the title
        // button still opens it.
        recordDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initTitleBar() {
        mTitleBar.setTitle("使用记录");
        mTitleBar.getRightText().setText("筛选");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        // The filter icon depends on App.isLegalApp, and the text is padded 10 px from it.
        Drawable drawable = App.getInstance().isLegalApp() ? getResources().getDrawable(R.mipmap.icon_fliter_white) : getResources().getDrawable(R.mipmap.icon_fliter);
        mTitleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTitleBar.getRightText().setCompoundDrawablePadding(10);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new PersonalSealUseRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<PersonalSealRecordBean> getListAdapter() {
        return new AdapterPersonalSealUseRecord(context);
    }

    @Override
    protected void initListener() {

        super.initListener();

        mTitleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filters and the current times are loaded into the view just before every
                // opening, so the drawer shows the last confirmed state.
                showFilterView(mUseFilters);
                recordDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    private void showFilterView(List<FilterConditionBean> list) {
        rfvFilter.setFilters(list, mStartTime, mEndTime);
        // The confirm listener is set again on each opening and holds the same list that was
        // passed in, here mUseFilters.
        rfvFilter.setOnFilterConfirmListener((startTime, endTime, timeType) -> {
            /*筛选确认*/
            confirmUseFilters(startTime, endTime, timeType, list);
            recordDrawerLayout.closeDrawer(Gravity.RIGHT);
        });
    }

    private void confirmUseFilters(String startTime, String endTime, String timeType, List<FilterConditionBean> filterConditionBeans) {

        mStartTime = startTime;
        mEndTime = endTime;
        mTimeType = timeType;

        StringBuilder platformCode = new StringBuilder();
        // Only the options of the first condition bean count. For options of type "a", "b" and "c"
        // with "a" and "c" selected, the builder holds "a,c,", and the trim below turns that into
        // "a,c".
        if (!filterConditionBeans.isEmpty())
        for (int i = 0; i < filterConditionBeans.get(0).list.size(); i++) {
            if (filterConditionBeans.get(0).list.get(i).isSelected) {
                platformCode.append(filterConditionBeans.get(0).list.get(i).type).append(",");
            }
        }

        mPlatformCode = platformCode.toString();


        // With nothing selected, mPlatformCode stays the empty string and no platform code is
        // sent.
        if (platformCode.length() > 0)
            mPlatformCode = platformCode.substring(0, platformCode.length() - 1);
        // The filter view is loaded again with the confirmed times before the list reloads from
        // page 0.
        rfvFilter.setFilters(filterConditionBeans, mStartTime, mEndTime);
        reloadData();
    }

    private void reloadData() {

        // Clears the old rows and resets the page, so filtered results start from the first page.
        // setNoMore(false) turns load-more back on.
        mListAdapter.clear();
        mCurrentPage = 0;
        onRefreshView();
        mRecyclerView.setNoMore(false);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetSealRecordList(List<PersonalSealRecordBean> list) {
        mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        this.mList = list;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> conditionBeansList) {
        // Only beans whose conditionType is "12" are kept, each with isRadio set to false. They
        // are appended to mUseFilters.
        for (FilterConditionBean bean : conditionBeansList) {
            if ("12".equals(bean.conditionType)) {
                bean.isRadio = false;
                mUseFilters.add(bean);
            }
        }
    }

    @Override
    protected void sendRequestData() {
        // Sends 15 rows per page with an empty keyword, because keyword search has its own screen.
        mPresenter.getSealRecordList(mCurrentPage, 15, signId, mStartTime, mEndTime, mPlatformCode, "");
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void hideKeyboard() {
        // With no focused view there is no keyboard to hide, so nothing is done.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                // Passes on the same signId, so the search screen looks only at this seal's
                // records.
                bundle.putString("signId", signId);
                startActivity(new Intent(this, PersonalSealSearchUseRecordActivity.class).putExtras(bundle));
                break;
        }
    }
}
