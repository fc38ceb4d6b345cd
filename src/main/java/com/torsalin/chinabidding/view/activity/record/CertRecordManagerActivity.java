/*
 * Hosts two record pages for a certificate, authorization and usage, behind a custom tab bar, with
 * one shared filter drawer and one search bar. onCreate builds both fragments from the launch
 * extras and picks the pages, keeping only usage when isEBLLinkCa is set. It then either adds the
 * current page or, after recreation, looks up the existing fragments by their index tags and shows
 * the saved one. Condition groups from the presenter are split by type into mAuthFilters and
 * mUseFilters. The page currentFragment points at decides which list fills the drawer, which
 * fragment gets the confirmed filter and which search screen opens.
 */
package com.torsalin.chinabidding.view.activity.record;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.contract.OrgCertRecordContract;
import com.torsalin.chinabidding.presenter.OrgCertRecordPresenter;
import com.torsalin.chinabidding.view.fragment.record.CertAuthRecordFragment;
import com.torsalin.chinabidding.view.fragment.record.CertOperationRecordFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CertRecordManagerActivity extends BaseActivity<OrgCertRecordContract.IPresenter>
        implements OrgCertRecordContract.IView, View.OnClickListener {
    TabLayout mTabLayout;
    private FragmentManager fragmentManager;
    /**
     * Saved-state key under which onSaveInstanceState stores currentIndex, so onCreate can
     * reselect the same page after recreation.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * Tab position i selects fragments.get(i), and showFragment tags each fragment with its index
     * as a string, "0" or "1".
     */
    String[] titles = new String[]{"授权记录", "使用记录"};
    private int currentIndex = 0;
    private CertAuthRecordFragment certPayRecord;
    private CertOperationRecordFragment certUseRecord;
    private Fragment currentFragment = null;

    /**
     * Pages in tab order: authorization then usage normally, or only the usage fragment when
     * isEBLLinkCa is true.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Groups of condition type "07" for the usage page. VgetFilterConditionList fills this list
     * and confirmUseFilters reads it back.
     */
    private List<FilterConditionBean> mUseFilters = new ArrayList<>();
    /**
     * Groups of condition type "01" for the authorization page.
     */
    private List<FilterConditionBean> mAuthFilters = new ArrayList<>();


    RecordFilterView rfvFilter;
    DrawerLayout recordDrawerLayout;
    TextView tvSearch;
    LinearLayout search;
    private String certSn;
    private String orgId;
    /**
     * When true, the screen shows only usage records: the tab bar and search bar are hidden and
     * the usage fragment sits at index 0.
     */
    private boolean isEBLLinkCa = false;
    private boolean isManage = false;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgCertRecordPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        rfvFilter = (RecordFilterView) findViewById(R.id.rfv_filter);
        recordDrawerLayout = (DrawerLayout) findViewById(R.id.record_drawer_layout);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below uses search, mTabLayout and mTitleBar, so it relies on super.onCreate
        // having already run initView.
        super.onCreate(savedInstanceState);
        // The bundle returned here is a copy, so the bundle_type and bundle_scope_type put below
        // reach only the two fragments and not later calls to getIntent().getExtras().
        Bundle extras = getIntent().getExtras();
        String title = null;
        if (extras != null) {
            isEBLLinkCa = getIntent().getExtras().getBoolean("isEBLLinkCA");
            certSn = getIntent().getExtras().getString("certsn");
            isManage = getIntent().getExtras().getBoolean("isManager");
            orgId = extras.getString("orgId");
            // bundle_type 1 is the value the list screens give their fragments, while the search
            // screens give 2. The scope here is "00", where CertOperationRecordActivity uses "01".
            extras.putInt("bundle_type", 1);
            extras.putString("bundle_scope_type", "00");
            Serializable data = extras.getSerializable("cert_data");
            if (data != null) {
                title = ((CaBean) data).caOrgName;
            }
            // The title falls back to "操作记录" when cert_data is absent or has an empty caOrgName.
            // It is left untouched when there are no extras at all.
            if (title == null || title.isEmpty()) {
                title = "操作记录";
            }
            mTitleBar.setTitle(title);
        }
        certUseRecord = new CertOperationRecordFragment();
        certPayRecord = new CertAuthRecordFragment();
        // New fragments are created even on restore. After a restore, certPayRecord and
        // certUseRecord are replaced by the fragments found by tag, when those exist.
        certPayRecord.setArguments(extras);
        certUseRecord.setArguments(extras);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            fragments.clear();
            if (isEBLLinkCa) {
                search.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                // In single-page mode the usage fragment was added under tag "0", because
                // showFragment tags by index and usage sits at index 0.
                Fragment useFragment = fragmentManager.findFragmentByTag("" + 0);
                if (useFragment != null) {
                    certUseRecord = (CertOperationRecordFragment) useFragment;
                }
                fragments.add(certUseRecord);
            } else {
                // The fragment manager re-creates added fragments itself, so they are found by
                // their index tags. A page never added before recreation has no tag and keeps the
                // new instance.
                Fragment payFragment = fragmentManager.findFragmentByTag("" + 0);
                if (payFragment != null) {
                    certPayRecord = (CertAuthRecordFragment) payFragment;
                }
                Fragment useFragment = fragmentManager.findFragmentByTag("" + 1);
                if (useFragment != null) {
                    certUseRecord = (CertOperationRecordFragment) useFragment;
                }
                fragments.add(certPayRecord);
                fragments.add(certUseRecord);
            }
            // restoreFragment is used instead of showFragment because the recreated fragments are
            // already held by the manager and only need showing or hiding.
            restoreFragment();
        } else {
            if (isEBLLinkCa) {
                search.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.GONE);
                fragments.add(certUseRecord);
            } else {
                fragments.add(certPayRecord);
                fragments.add(certUseRecord);
            }

            showFragment();
        }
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
        // The drawer can be opened by the filter button only, not by an edge swipe.
        recordDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initData() {
        // Both tabs are added from titles even in single-page mode, where the tab bar is hidden.
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        // The conditions requested for orgId come back through VgetFilterConditionList, which
        // sorts them into the auth and usage lists.
        mPresenter.getFilterConditionList(orgId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_FRAGMENT, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentIndex = tab.getPosition();
                showFragment();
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
            public void onClick(View v) {
                // On each open, the drawer is refilled from the list that matches the visible
                // page, along with that page's own start and end times. Its confirm listener is
                // replaced so it routes to the matching confirm method.
                if (currentFragment instanceof CertAuthRecordFragment) {
                    rfvFilter.setFilters(mAuthFilters, certPayRecord.getStartTime(), certPayRecord.getEndTime());
                    rfvFilter.setOnFilterConfirmListener((start, end, selectList) -> {
                        confirmAuthFilters(start, end, selectList);
                        recordDrawerLayout.closeDrawer(Gravity.RIGHT);
                    });
                } else {
                    rfvFilter.setFilters(mUseFilters, certUseRecord.getStartTime(), certUseRecord.getEndTime());
                    rfvFilter.setOnFilterConfirmListener((start, end, selectList) -> {
                        confirmUseFilters(start, end, selectList);
                        recordDrawerLayout.closeDrawer(Gravity.RIGHT);
                    });
                }
                recordDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Takes the selected item of the "07" group, or "" when none is selected, and passes it with
     * the drawer's times to the usage fragment; selectList is not read. With two selected items
     * the later one wins, so types "3" then "5" give "5".
     */
    private void confirmUseFilters(String start, String end, String selectList) {
        String type = "";
        for (FilterConditionBean data : mUseFilters) {
            for (FilterConditionBean.ListBean item : data.list) {
                if (("07").equals(data.conditionType)) {
                    if (item.isSelected) {
                        type = item.type;
                    }
                }
            }
        }
        certUseRecord.onFilterSuccess(type, start, end);
    }

    /**
     * Works like confirmUseFilters but for condition type "01" in mAuthFilters, and sends the
     * result to the authorization fragment.
     */
    private void confirmAuthFilters(String start, String end, String selectList) {
        String type = "";
        for (FilterConditionBean data : mAuthFilters) {
            for (FilterConditionBean.ListBean item : data.list) {
                if (("01").equals(data.conditionType)) {
                    if (item.isSelected) {
                        type = item.type;
                    }
                }
            }
        }
        certPayRecord.onFilterSuccess(type, start, end);
    }

    /**
     * Switches to fragments.get(currentIndex) in one transaction. The previous page is hidden
     * rather than removed, so it keeps its state. The new page is added under its index tag the
     * first time and only shown afterwards. commit() runs asynchronously, while currentFragment
     * and the search hint change at once.
     */
    private void showFragment() {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (!fragments.get(currentIndex).isAdded()) {
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.add(R.id.mSubFragment, fragments.get(currentIndex), currentIndex + "");
        } else {
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            beginTransaction.show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        beginTransaction.commit();
        if (currentFragment instanceof CertAuthRecordFragment) {
            // The search bar hint follows the visible page, and onClick uses the same instanceof
            // test to choose the search screen.
            tvSearch.setHint("请输入被授权人姓名");
        } else {
            tvSearch.setHint("请输入平台名称或使用人姓名");
        }
    }

    /**
     * After recreation, shows the page at currentIndex and hides every other page the manager
     * already holds. It then points currentFragment at the shown page, so the filter button and
     * search bar act on it.
     */
    private void restoreFragment() {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                beginTransaction.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                beginTransaction.hide(fragments.get(i));
            }
        }
        beginTransaction.commit();
        currentFragment = fragments.get(currentIndex);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_cert_record;
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {
        for (FilterConditionBean item : list) {
            // Only groups with a non-empty list are kept, type "01" going to the auth list and
            // type "07" to the usage list, each marked single-choice. Groups of other types, or
            // with a null or empty list, are dropped.
            if ("01".equals(item.conditionType) && item.list != null && !item.list.isEmpty()) {
                item.isRadio = true;
                mAuthFilters.add(item);
            }
            if ("07".equals(item.conditionType) && item.list != null && !item.list.isEmpty()) {
                item.isRadio = true;
                mUseFilters.add(item);
            }
        }
        // Before any page is shown there is nothing to refresh; the lists are still used when the
        // filter button is tapped.
        if (currentFragment == null) {
            return;
        }
        if (currentFragment instanceof CertAuthRecordFragment) {
            rfvFilter.setFilters(mAuthFilters, certPayRecord.getStartTime(), certPayRecord.getEndTime());
        } else {
            rfvFilter.setFilters(mUseFilters, certUseRecord.getStartTime(), certUseRecord.getEndTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // This is a fresh copy of the launch extras, without the bundle_type and scope
                // added in onCreate. The search screens add bundle_type 2 themselves, and usage
                // search gets scope "00" so it shows the platform-or-user hint.
                Bundle extras = getIntent().getExtras();
                if (currentFragment instanceof CertAuthRecordFragment) {
                    gotoActivity(CertAuthRecordSearchActivity.class, extras);
                } else {
                    extras.putString("bundle_scope_type", "00");
                    gotoActivity(CertOperationRecordSearchActivity.class, extras);
                }
                break;
        }
    }

}
