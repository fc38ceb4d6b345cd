/*
 * Shared logic for record lists that can be narrowed by condition and time range from a right-side
 * drawer. initData asks the presenter for filter conditions, using orgId and the subclass's
 * condition types, and the subclass's view callback fills mFilterConditionList. Tapping the title
 * bar's right text loads that list and the last confirmed times into RecordFilterView, then opens
 * the drawer. Confirming stores the times and calls the subclass's confirmFilters. The search bar
 * hands off to the subclass's toSearchPage.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.contract.record.OperationRecordContract;
import com.torsalin.chinabidding.presenter.record.OperationRecordPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作记录 使用记录
 */
public abstract class BaseOperationRecordActivity extends BaseActivity<OperationRecordContract.IPresenter> implements
        OperationRecordContract.IView, View.OnClickListener {

    DrawerLayout recordDrawerLayout;
    RecordFilterView rfvFilter;
    LinearLayout search;
    /**
     * Filter groups shared with RecordFilterView. Subclasses read the isSelected flags on these
     * same beans in confirmFilters, so the list is refilled in place rather than reassigned.
     */
    List<FilterConditionBean> mFilterConditionList = new ArrayList<>();

    /**
     * Subclasses set this from their intent extras, and it must be set before initData sends the
     * condition request.
     */
    String orgId;

    /**
     * Last confirmed time range, null until the first confirm. It is passed back into the filter
     * view so the drawer reopens with the previous choice.
     */
    String mStartTime;
    String mEndTime;
    @Override
    protected void initPresenter() {
        mPresenter = new OperationRecordPresenter(activity, this);
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getFilterConditionList(orgId, getConditionTypes());
    }

    private void initTitlebar() {
        mTitleBar.getRightText().setText("筛选");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        Drawable drawable;
        if (App.getInstance().isLegalApp()) {
            drawable = getResources().getDrawable(R.mipmap.icon_fliter_white);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_fliter);
        }
        mTitleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTitleBar.getRightText().setCompoundDrawablePadding(10);
    }

    @Override
    protected void initView() {
        super.initView();
        recordDrawerLayout = (DrawerLayout) findViewById(R.id.record_drawer_layout);
        rfvFilter = (RecordFilterView) findViewById(R.id.rfv_filter);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);
        // Locking the drawer closed stops an edge swipe from opening it, but the programmatic
        // openDrawer from the filter button still works.
        recordDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initTitlebar();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showFilterView(mFilterConditionList);
                recordDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    private void showFilterView(List<FilterConditionBean> filterConditionList) {
        rfvFilter.setFilters(filterConditionList, mStartTime, mEndTime);
        // The selectList argument is ignored here. The chosen items are read later from the beans'
        // isSelected flags.
        rfvFilter.setOnFilterConfirmListener((startTime, endTime, selectList) -> {
            mStartTime = startTime;
            mEndTime = endTime;
            confirmFilters();
            recordDrawerLayout.closeDrawer(Gravity.RIGHT);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_record;
    }

    protected abstract String getConditionTypes();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                toSearchPage();
                break;
        }
    }

    protected abstract void confirmFilters();

    protected abstract void toSearchPage();
}
