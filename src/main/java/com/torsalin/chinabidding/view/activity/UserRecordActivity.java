/*
 * Shows a user's records in two tabs, "个人" and "单位", each backed by its own UserRecordBaseFragment
 * built with code "01" or "00", and swaps them in one container by hiding and showing. initView
 * creates both fragments and shows the first. initData adds the tabs, and initListener routes tab
 * picks to showFragment and the title bar's "筛选" text to a right-hand filter drawer. The drawer is
 * filled from the visible fragment's filters and time range, and on confirm the chosen status,
 * times and filter text go back to that same fragment. mCurrentFragment is the shared state that
 * the filter, confirm and search paths all read.
 */
package com.torsalin.chinabidding.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.activity.record.UserCertOperationRecordSearchActivity;
import com.torsalin.chinabidding.view.fragment.record.UserRecordBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserRecordActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {
    TabLayout mTabLayout;
    FrameLayout mSubFragment;
    RecordFilterView rfvFilter;
    DrawerLayout recordDrawerLayout;
    /**
     * Tab order must match the order of the fragments list: a tab's position is used directly as
     * an index into it, so tab 0 maps to the "01" fragment and tab 1 to the "00" one.
     */
    String[] titles = {"个人", "单位"};
    private UserRecordBaseFragment mCurrentFragment;

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = findViewById(R.id.mTabLayout);
        mSubFragment = findViewById(R.id.mSubFragment);
        rfvFilter = findViewById(R.id.rfv_filter);
        recordDrawerLayout = findViewById(R.id.record_drawer_layout);
        findViewById(R.id.search).setOnClickListener(this);
        mTitleBar.getRightText().setText("筛选");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        Drawable rightDrawable = App.getInstance().isLegalApp() ?
                getResources().getDrawable(R.mipmap.icon_fliter_white) :
                getResources().getDrawable(R.mipmap.icon_fliter);
        mTitleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(
                null, null, rightDrawable, null
        );

        // Add order fixes which fragment each tab index shows; keep it aligned with titles.
        fragments.add(UserRecordBaseFragment.newInstance("01", 1));
        fragments.add(UserRecordBaseFragment.newInstance("00", 1));
        // Sets mCurrentFragment right away, so the filter and search click handlers find a
        // fragment to read even before any tab is touched.
        showFragment(0);
    }

    /**
     * Initialized at construction, so the list already exists when initView adds to it.
     */
    private List<UserRecordBaseFragment> fragments = new ArrayList<>();

    /**
     * Hides the visible fragment and adds the target the first time, or shows it on later visits,
     * so each fragment keeps its own state across switches; choosing the fragment already shown
     * returns early without committing.
     */
    private void showFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrentFragment != null) {
            if (fragments.get(position) == mCurrentFragment) {
                return;
            }
            ft.hide(mCurrentFragment);
        }
        if (!fragments.get(position).isAdded()) {
            ft.add(R.id.mSubFragment, fragments.get(position));
        } else {
            ft.show(fragments.get(position));
        }
        mCurrentFragment = fragments.get(position);
        // Committing now applies the switch synchronously, so the container already matches
        // mCurrentFragment when this returns; allowing state loss avoids an exception if the state
        // was already saved.
        ft.commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();
        for (String title : titles) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTitleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is refilled from whichever fragment is visible at the moment it
                // opens.
                showFilterView(mCurrentFragment.getFilters());
                recordDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    private void showFilterView(List<FilterConditionBean> conditionBeans) {
        rfvFilter.setFilters(conditionBeans, mCurrentFragment.getStartTime(), mCurrentFragment.getEndTime());
        // The confirm listener is set again on every open, and on confirm the filter is applied
        // and the drawer is closed.
        rfvFilter.setOnFilterConfirmListener((startTime, endTime, filter) -> {
            confirmFilters(startTime, endTime, filter);
            recordDrawerLayout.closeDrawer(Gravity.RIGHT);
        });
    }

    /**
     * Reads the status from the current fragment's filter groups, looking only at the group whose
     * conditionType is "07", and passes it to setFilter together with the times and filter text.
     * If several children there are selected, the last one wins. If none is selected, status stays
     * "". For example, with children A (unselected) and B (selected, type "2"), status becomes
     * "2".
     */
    private void confirmFilters(String startTime, String endTime, String filter) {
        String status = "";
        //筛选条件目前只有状态
        for (FilterConditionBean bean : mCurrentFragment.getFilters()) {
            for (FilterConditionBean.ListBean child : bean.list) {
                //根据condition_type判断是那类状态。
                if ("07".equals(bean.conditionType)) {
                    if (child.isSelected) {
                        status = child.type;
                    }
                }
            }
        }
        mCurrentFragment.setFilter(startTime, endTime, status, filter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                Bundle bundle = new Bundle();
                // The search screen gets the caType of the visible tab's fragment.
                bundle.putString("caType", mCurrentFragment.getCaType());
                gotoActivity(UserCertOperationRecordSearchActivity.class, bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_record;
    }
}
