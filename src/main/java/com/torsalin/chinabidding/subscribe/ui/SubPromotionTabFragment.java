/*
 * A tab page for coupons with three tabs, each backed by its own SubPromotionListFragment that
 * filters by the status code paired with the tab title. initData fills tabs and fragments in the
 * same order, so a tab's position is also its fragment's index. Switching tabs hides the shown
 * list and adds or shows the chosen one in the mSubFragment container through the child fragment
 * manager. Lists that have already been created are kept, not rebuilt.
 */
package com.torsalin.chinabidding.subscribe.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.fragment.BaseModelFragment;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠码页面Tab布局
 */

public class SubPromotionTabFragment extends BaseModelFragment {

    TabLayout mTabLayout;

    FrameLayout mSubFragment;
    /**
     * Indexed by tab position. It is filled only in initData and holds one list per entry in tabs.
     */
    private List<SubPromotionListFragment> fragments = new ArrayList<>();
    /** 当前Fragment */
    private SubPromotionListFragment mCurrentFragment;
    /**
     * Each entry pairs a visible title with the status code passed to its list fragment.
     */
    private List<TabItem> tabs = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = (TabLayout) mVRoot.findViewById(R.id.mTabLayout);
        mSubFragment = (FrameLayout) mVRoot.findViewById(R.id.mSubFragment);

        mTitleBar.setTitle("优惠码");

    }
    /**
     * 动态加载当前选中的 Fragment
     *
     * @param position 代表当前选中的位置
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 优化：当前的fragment已经显示了，就不用切换了
        if (mCurrentFragment != null) {
            // Selecting the tab already on screen returns before commit, so the started
            // transaction is dropped unused.
            if (fragments.get(position) == mCurrentFragment) {
                return;
            }
            transaction.hide(mCurrentFragment);
        }
        // 当前的Fragment的还没添加
        if (!fragments.get(position).isAdded()) {
            // The first time a tab is chosen, its fragment is added to the container. Afterwards
            // it is only shown, which keeps its loaded rows.
            transaction.add(R.id.mSubFragment,fragments.get(position));
        } else {
            // 优化：当前的Fragment已经添加了，显示出来就行了
            transaction.show(fragments.get(position));
        }
        // The current fragment is recorded before commit so the next switch knows which one to
        // hide.
        mCurrentFragment = fragments.get(position);
        // commitNowAllowingStateLoss runs the transaction right away and does not throw if state
        // was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void initData() {
        super.initData();
        tabs.add(new TabItem("未使用", "00"));
        tabs.add(new TabItem("已使用", "01"));
        tabs.add(new TabItem("已过期", "02"));

        for (int i = 0; i < tabs.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabs.get(i).title));
            fragments.add(new SubPromotionListFragment(tabs.get(i).id));
        }
        // The first tab, status "00", is shown explicitly, so a list is visible before any tab
        // event arrives.
        showFragment(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps straight to the fragment list index built in initData.
                showFragment(tab.getPosition());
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
    protected int getLayoutId() {
        return R.layout.fragment_sub_promotion_tab;
    }

    class TabItem {
        String title;
        String id;

        public TabItem(String title, String id) {
            this.title = title;
            this.id = id;
        }
    }
}
