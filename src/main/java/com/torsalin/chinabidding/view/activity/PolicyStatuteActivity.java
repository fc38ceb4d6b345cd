/*
 * Shows policy and regulation categories as swipeable tabs, one PolicyFragment per category, and
 * opens the search screen when the search field is tapped. arr supplies the tab labels and title
 * supplies the code given to each fragment. The two are paired by index, so both arrays must keep
 * the same length and order. Selecting a tab hides the keyboard.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.contract.EmptyContract;
import com.torsalin.chinabidding.presenter.EmptyPresenter;
import com.torsalin.chinabidding.view.adapter.FragmentApader;
import com.torsalin.chinabidding.view.fragment.PolicyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策法规
 */
@Route(path = "/zzhl/PolicyStatuteActivity")
public class PolicyStatuteActivity extends BaseActivity<EmptyContract.IPresenter> implements EmptyContract.IView, View.OnClickListener {


    TabLayout mTabLayout;
    ViewPager viewPage;
    TextView mSearch;
    /**
     * Tab labels. The label at index i belongs to the fragment built from title[i].
     */
    private String[] arr = new String[]{"全部", "行政法规", "部门法规", "地方法规规章", "规范性文件"};
    /**
     * Codes handed to PolicyFragment.getFragment, index-aligned with arr. The empty first entry
     * pairs with the first label.
     */
    private String[] title = new String[]{"", "01", "02", "03", "04"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_statute;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EmptyPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = findViewById(R.id.mTabLayout);
        viewPage = findViewById(R.id.viewPage);
        mSearch = findViewById(R.id.search_ed);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // One fragment is built per code, in order, so the five codes give five pages.
        for (int i = 0; i < title.length; i++) {
            fragments.add(PolicyFragment.getFragment(title[i]));
        }
        mTabLayout.setSelectedTabIndicatorWidth(100);
        // The adapter receives the fragments and the labels together, which is where the index
        // pairing of the two arrays is relied on.
        FragmentApader apader = new FragmentApader(getSupportFragmentManager(), fragments, arr);
        viewPage.setAdapter(apader);
        // The tabs are linked to the pager only after its adapter is set, so they follow the pages
        // the adapter provides.
        mTabLayout.setupWithViewPager(viewPage);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideKeyboard();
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
    public void onClick(View view) {
        // The search field works as a button on this screen: a tap opens the search results
        // screen, where the actual typing happens.
        if (view.getId() == R.id.search_ed) {
            gotoActivity(PolicySearchResultActivity.class);
        }
    }
}
