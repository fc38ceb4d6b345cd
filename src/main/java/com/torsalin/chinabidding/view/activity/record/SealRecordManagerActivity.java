/*
 * Management screen for one organisation seal. The header shows the organisation name, the seal
 * image and its status, and two tabs hold an authorisation-record fragment and a use-record
 * fragment. The fragments are added once under the tags "0" and "1" and are then shown or hidden,
 * so each keeps its loaded list. Filter groups fetched from the presenter are split into
 * authorisation groups (types 01 and 02) and use groups (type 11), and both tabs share one
 * right-hand drawer filter panel. The cancel button asks for confirmation and then calls
 * setSignDelete; on success VsetSignDelete posts a refresh event and closes the screen.
 */
package com.torsalin.chinabidding.view.activity.record;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.FilterConditionBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.RecordFilterView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.contract.SealLicenseLoggingContract;
import com.torsalin.chinabidding.presenter.SealLicenseLoggingPresenter;
import com.torsalin.chinabidding.view.fragment.record.SealAuthRecordFragment;
import com.torsalin.chinabidding.view.fragment.record.SealOperationRecordFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/zzhl/SealRecordManagerActivity")
public class SealRecordManagerActivity extends BaseActivity<SealLicenseLoggingContract.IPresenter> implements SealLicenseLoggingContract.IView, View.OnClickListener {

    TabLayout mTabLayout;
    FrameLayout mSubFragment;
    Button cancel;
    ImageView imgSeal;
    TextView orgName;
    RecordFilterView rfvFilter;                             // 公用筛选列表

    DrawerLayout sealDrawerLayout;
    ImageView invalid;
    TitleBar mTitleBar;
    private FragmentManager fragmentManager;
    /**
     * Key read from the saved state to find which tab index was showing.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    private SealAuthRecordFragment sealAuthorizeRecord;               // 授权记录
    private SealOperationRecordFragment sealUseRecord;                     // 使用记录
    /**
     * Tab positions 0 and 1 index the fragments list and match the fragment tags, so all three
     * must keep the same order.
     */
    String[] titles = new String[]{"授权记录", "使用记录"};
    private int currentIndex = 0;
    /**
     * Starts as an unattached placeholder so the first showFragment has a non-null fragment to
     * pass to hide.
     */
    private Fragment currentFragment = new Fragment();
    private String sealToOrgId;
    TextView tvSearch;
    LinearLayout search;

    private List<Fragment> fragments = new ArrayList<>();
    private String sealImage;
    private String mOrgId;
    private List<FilterConditionBean> mAuthFilters = new ArrayList<>();    // 授权记录筛选条件
    private List<FilterConditionBean> mUseFilters = new ArrayList<>();     // 使用记录筛选条件

    @Override
    protected void initPresenter() {
        mPresenter = new SealLicenseLoggingPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_license_logging;
    }

    @Override
    protected void initListener() {

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the index into fragments: 0 is
                // authorisation and 1 is use.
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
    }

    @Override
    public void initData() {
        sealToOrgId = getIntent().getExtras().getString("sealToOrgId");
        sealImage = getIntent().getExtras().getString("sealImage");
        String orgname = getIntent().getExtras().getString("orgName");
        orgName.setText(orgname);
        mOrgId = getIntent().getExtras().getString("orgId");
        String sealStatus = getIntent().getExtras().getString("bundle_seal_status");             // 印章状态
        if("01".equals(sealStatus)) {         // 有效印章 显示注销按钮
            cancel.setVisibility(View.VISIBLE);
        }else {
            invalid.setVisibility(View.VISIBLE);
        }
        ImageUtils.loadRoundedCornersImage(context, sealImage, R.mipmap.icon_contract_seal_number,imgSeal);

        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        // The groups arrive asynchronously in VgetFilterConditionList.
        mPresenter.getFilterConditionList(mOrgId);                          // 初始化筛选条件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // bundle_type 1 puts both fragments in list mode. The use-record fragment also gets scope
        // "00", which its search page later uses to pick a name hint.
        bundle.putInt("bundle_type", 1);
        sealUseRecord =new SealOperationRecordFragment();        // 使用记录
        sealAuthorizeRecord =SealAuthRecordFragment.getInstance();      // 授权记录
        sealAuthorizeRecord.setArguments(bundle);
        bundle.putString("bundle_scope_type", "00");
        sealUseRecord.setArguments(bundle);

        fragmentManager = getSupportFragmentManager();                          // fragment管理器
        // After the activity is recreated, the fragment manager already holds the fragments, so
        // they are looked up by the tags "0" and "1" given in showFragment. The new instances made
        // above are kept only for a tab whose fragment was never added.
        if (savedInstanceState != null) {                                               // 界面重启恢复数据
            // Defaults to 0, the authorisation tab, when no index was saved.
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);

            fragments.removeAll(fragments);
            Fragment restoredAuth = fragmentManager.findFragmentByTag("0");
            if (restoredAuth != null) {
                sealAuthorizeRecord = (SealAuthRecordFragment) restoredAuth;
            }
            Fragment restoredUse = fragmentManager.findFragmentByTag("1");
            if (restoredUse != null) {
                sealUseRecord = (SealOperationRecordFragment) restoredUse;
            }
            fragments.add(sealAuthorizeRecord);
            fragments.add(sealUseRecord);

            // Only shows or hides fragments the manager already holds; nothing is added here.
            restoreFragment();
        } else {
            fragments.add(sealAuthorizeRecord);
            fragments.add(sealUseRecord);
            showFragment();
        }
    }

    @Override
    protected void initView() {
        super.initView();

        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        mSubFragment = (FrameLayout) findViewById(R.id.mSubFragment);
        cancel = (Button) findViewById(R.id.cancel);
        imgSeal = (ImageView) findViewById(R.id.imgSeal);
        orgName = (TextView) findViewById(R.id.orgName);
        rfvFilter = (RecordFilterView) findViewById(R.id.rfv_filter);
        sealDrawerLayout = (DrawerLayout) findViewById(R.id.seal_drawer_layout);
        invalid = (ImageView) findViewById(R.id.invalid);
        mTitleBar = (TitleBar) findViewById(R.id.mTitleBar);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        search = (LinearLayout) findViewById(R.id.search);
        cancel.setOnClickListener(this);
        search.setOnClickListener(this);
        sealDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);             // 禁用滑动打开
        mTitleBar.getRightText().setText("筛选");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        Drawable topDrawable=!App.getInstance().isLegalApp()? getResources().getDrawable(R.mipmap.icon_fliter):getResources().getDrawable(R.mipmap.icon_fliter_white);
        mTitleBar.getRightText().setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
        mTitleBar.getRightText().setCompoundDrawablePadding(10);
    }

    private void showFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first visit adds the fragment with its index as tag, which onCreate uses to find it
        // after recreation. Later visits only show it, keeping its state. showFragment also writes
        // tvSearch, so the views must already be bound.
        if (!fragments.get(currentIndex).isAdded()) {
            ft.hide(currentFragment).add(R.id.mSubFragment, fragments.get(currentIndex), (currentIndex + ""));       // 添加
        } else {
            ft.hide(currentFragment).show(fragments.get(currentIndex));             // 切换
        }
        currentFragment = fragments.get(currentIndex);
        if(currentFragment instanceof SealAuthRecordFragment) {
            tvSearch.setText("请输入被授权人名称");
        }else {
            tvSearch.setText("请输入平台名称或使用人姓名");
        }
        // commit is asynchronous, so the switch takes effect on a later frame.
        ft.commit();
    }

    /**
     * 恢复fragment
     */
    private void restoreFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentIndex) {
                ft.show(fragments.get(i));
            } else if (fragments.get(i).isAdded()) {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
        currentFragment = fragments.get(currentIndex);
    }

    /**
     * 展示筛选列表
     */
    private void showFilters(){
        // Each tab keeps its own filter groups and takes its start and end times from its own
        // fragment.
        if(currentFragment instanceof SealAuthRecordFragment) {
            showFilterView(mAuthFilters, sealAuthorizeRecord.getStartTime(), sealAuthorizeRecord.getEndTime());
        }else {
            showFilterView(mUseFilters, sealUseRecord.getStartTime(), sealUseRecord.getEndTime());
        }
        sealDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 展示筛选列表
     */
    private void showFilterView(List<FilterConditionBean> filters, String startTime, String endTime) {
        rfvFilter.setFilters(filters, startTime, endTime);
        // The listener is set again each time the drawer opens. It checks currentFragment when the
        // user confirms, not when the drawer opened.
        rfvFilter.setOnFilterConfirmListener((startDate, endDate, filter) -> {
            if(currentFragment instanceof SealAuthRecordFragment) {
                confirmAuthFilters(startDate, endDate, filter);
            }else {
                confirmUseFilters(startDate, endDate, filter);
            }
            sealDrawerLayout.closeDrawer(Gravity.RIGHT);
        });
    }

    /**
     * 筛选条件确定【使用记录】
     */
    private void confirmUseFilters(String startTime, String endTime, String searchName) {
        String operation = getSelectedOperation();
        sealUseRecord.onFilterSuccess(operation, startTime, endTime);
    }

    /**
     * 获取所有选中的操作类型
     * @return 操作类型，逗号分隔
     */
    private String getSelectedOperation() {
        StringBuilder type = new StringBuilder();
        for(int i = 0; i<mUseFilters.size(); i++) {
            // Only groups of condition type "11" count, and a comma follows a selected item unless
            // it is the last in its group. Items [A selected, B not, C selected] give "A,C".
            if("11".equals( mUseFilters.get(i).conditionType)) {                // 印章使用
                for(int j=0; j < mUseFilters.get(i).list.size(); j++) {
                    if(mUseFilters.get(i).list.get(j).isSelected) {
                        type.append(mUseFilters.get(i).list.get(j).type);
                        if(j < mUseFilters.get(i).list.size() - 1) {
                            type.append(",");
                        }
                    }
                }
            }
        }
        return type.toString();
    }

    private void showTips(){
        new GXAlertDialog.Builder(this)
                .setTitle(R.string.cancellation_tips)
                .setCancelable(false)
                .setPositiveButton("确定",(dialog, which) -> {
                    dialog.dismiss();
                    // The loading dialog stays up until the presenter answers; on success
                    // VsetSignDelete ends the screen.
                    mPresenter.setSignDelete(sealToOrgId);
                    loadingDialog.show();
                })
                .setNegativeButton("我再想想",(dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            showTips();
        } else if (id == R.id.search) {
            Bundle bundle = new Bundle();                                       // 搜索
            bundle.putString("orgId",mOrgId);
            bundle.putString("sealToOrgId",sealToOrgId);
            // Both search pages receive usertype 2. The use-record page also gets scope "00",
            // which selects the platform-or-user-name hint.
            bundle.putInt("usertype",2);
            if(currentFragment instanceof SealAuthRecordFragment) { // 授权记录
                gotoActivity(SealAuthRecordSearchActivity.class,bundle);
            } else {                                                            // 使用记录
                bundle.putString("bundle_scope_type", "00");
                gotoActivity(SealOperationRecordSearchActivity.class,bundle);
            }
        }
    }

    @Override
    public void VsetSignDelete() {
        // Posted before finish so that subscribers can refresh their seal lists after the
        // cancellation.
        EventBus.getDefault().post(new RefreshOrgSealEvent());
        finish();
    }

    @Override
    public void VgetFilterConditionList(List<FilterConditionBean> list) {
        for (FilterConditionBean item : list) {
            // Type 01 groups are always taken; type 02 groups are taken only when they have items.
            // Both are marked single-choice.
            if (("01".equals(item.conditionType)) || "02".equals(item.conditionType) && (item.list != null &&  !item.list.isEmpty())) {
                item.isRadio = true;
                mAuthFilters.add(item);
            }
            if("11".equals(item.conditionType)) {         // 印章使用
                 mUseFilters.add(item);
            }
        }
        if(null == currentFragment) {
            return;
        }
        // Refreshes the panel with the groups of whichever tab is visible.
        if(currentFragment instanceof SealAuthRecordFragment) {
            rfvFilter.setFilters(mAuthFilters, sealAuthorizeRecord.getStartTime(), sealAuthorizeRecord.getEndTime());
        }else {
            rfvFilter.setFilters(mUseFilters, sealUseRecord.getStartTime(), sealUseRecord.getEndTime());
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showFilters();
    }

    /**
     * 筛选条件确定 【授权记录】
     */
    private void confirmAuthFilters(String startTime, String endTime, String searchName) {
        // Stays empty when nothing is selected. If several items in a group are selected, the last
        // one wins.
        String type = "";
        String status = "";
        for(FilterConditionBean item : mAuthFilters) {
            for (FilterConditionBean.ListBean bean : item.list) {
                if (("01".equals(item.conditionType)) && bean.isSelected) {
                    type = bean.type;
                } else if ("02".equals(item.conditionType) && bean.isSelected) {
                    status = bean.type;
                }
            }
        }
        sealAuthorizeRecord.setFilter(startTime, endTime, type, status, searchName);

    }
}
