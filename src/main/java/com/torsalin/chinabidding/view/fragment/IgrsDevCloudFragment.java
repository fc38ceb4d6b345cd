/*
 * Shows a two-tab platform list and lets the user filter both lists by platform type. A child
 * FragmentManager swaps a letter-ordered list and a region-ordered list inside the mSubFragment
 * container. onCreate builds both list fragments and then does one of two things: after recreation
 * it reuses the children found by tag, and on a fresh start it shows the first one. After that,
 * each tab selection sets currentIndex and calls showFragment, which hides currentFragment and
 * then adds or shows the chosen child. The radio group's type code is pushed to both children and
 * also stored in the static field type. The search entry opens SearchActivity with the letter
 * list's data.
 */
package com.torsalin.chinabidding.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.widget.tablayout.TabLayout;
import com.torsalin.chinabidding.contract.IgrsDevCloudContract;
import com.torsalin.chinabidding.presenter.IgrsDevCloudPresenter;
import com.torsalin.chinabidding.view.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class IgrsDevCloudFragment extends BaseFragment<IgrsDevCloudContract.IPresenter> implements IgrsDevCloudContract.IView, View.OnClickListener {
    TitleBar mTitleBar;
    TabLayout mTabLayout;
    FrameLayout mSubFragment;
    TextView searchAllProduct;
    RadioButton detection, caRecognition, publicLetterChain, all;
    RadioGroup radioGroup;

    private FragmentManager fragmentManager;
    /**
     * The position in this list is also the tab position and the child's fragment tag: 0 is the
     * letter list, tagged "0", and 1 is the region list, tagged "1".
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Starts as a fresh Fragment that was never added, so the first showFragment call has
     * something to hide before a real child becomes current.
     */
    private Fragment currentFragment = new Fragment();
    private PlatformLetterFragment platformLetter;
    private PlatformRegionFragment platformRegion;

    /**
     * Bundle key that onCreate reads to pick the tab shown after recreation; if the key is
     * missing, getInt falls back to 0.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";
    /**
     * The order must match the fragments list, because a tab's position is used directly as the
     * index into that list.
     */
    String[] titles = {"按字母", "按地区"};

    public static IgrsDevCloudFragment getInstance() {
        return new IgrsDevCloudFragment();
    }

    /**
     * Static, so the last chosen code is shared by every instance and outlives this one; "00" is
     * the code the all button maps to.
     */
    public static String type = "00";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lgrsdevcloud;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IgrsDevCloudPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        mTabLayout = mVRoot.findViewById(R.id.mTabLayout);
        mSubFragment = mVRoot.findViewById(R.id.mSubFragment);
        searchAllProduct = mVRoot.findViewById(R.id.search_all_product);

        detection = mVRoot.findViewById(R.id.detection);
        caRecognition = mVRoot.findViewById(R.id.caRecognition);
        publicLetterChain = mVRoot.findViewById(R.id.publicLetterChain);
        all = mVRoot.findViewById(R.id.all);
        radioGroup = mVRoot.findViewById(R.id.radioGroup);
        mVRoot.findViewById(R.id.search_all_product).setOnClickListener(this);
    }

    @Override
    protected void initView_(View v) {
        super.initView_(v);
        mTitleBar.getLeftButton().setVisibility(View.GONE);
        // The status bar height is handed to the title bar so it can size itself against the
        // status bar.
        int height = StatusBarUtil.getStatusBarHeight(activity);
        mTitleBar.setViewheight(height);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.getInt(CURRENT_FRAGMENT, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData() {
        mTabLayout.setSelectedTabIndicatorWidth(210);
        // Tabs are added in titles order, so tab 0 lines up with fragments.get(0).
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        all.setChecked(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A child manager keeps the list fragments scoped to this fragment rather than to the host
        // activity.
        fragmentManager = this.getChildFragmentManager();
        platformLetter = PlatformLetterFragment.getInstance();
        platformRegion = PlatformRegionFragment.getInstance();
        /**
         * 恢复
         */
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(CURRENT_FRAGMENT, 0);
            // The list is cleared before refilling so that the two slots end up in order 0 and 1
            // again.
            fragments.removeAll(fragments);
            // After recreation the manager may already hold the earlier children under tags "0"
            // and "1", which showFragment assigned. Reusing them instead of the new instances
            // avoids adding a second copy to the container.
            Fragment letter = fragmentManager.findFragmentByTag("0");
            Fragment region = fragmentManager.findFragmentByTag("1");
            if (letter != null) platformLetter = (PlatformLetterFragment) letter;
            if (region != null) platformRegion = (PlatformRegionFragment) region;
            fragments.add(platformLetter);
            fragments.add(platformRegion);
            // restoreFragment only toggles visibility; it never adds a fragment that is missing.
            restoreFragment();
            /**
             * 新建
             */
        } else {
            fragments.add(platformLetter);
            fragments.add(platformRegion);
            // On a fresh start currentIndex is 0, so this adds the letter list with tag "0".
            showFragment();
        }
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

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a two-character code that is passed to both lists; for
                // example, checking caRecognition sends "02". An unknown id falls through and
                // changes nothing.
                switch (checkedId) {
                    case R.id.all:
                        setPlatformType("00");
                        break;
                    case R.id.detection:
                        setPlatformType("01");
                        break;
                    case R.id.caRecognition:
                        setPlatformType("02");
                        break;
                    case R.id.publicLetterChain:
                        setPlatformType("03");
                        break;

                }

            }
        });
    }

    private void restoreFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // Fragments the manager never added are skipped. For example, if only tab 0 was opened
            // before recreation, the region list stays unadded until its tab is chosen and
            // showFragment adds it.
            if (!fragments.get(i).isAdded()) continue;
            if (i != currentIndex) ft.hide(fragments.get(i));
            else ft.show(fragments.get(i));
        }
        ft.commit();
        // Keeps currentFragment in step, so that the next showFragment hides the child that is
        // actually visible.
        currentFragment = fragments.get(currentIndex);
    }

    private void showFragment() {
        FragmentTransaction trantino = fragmentManager.beginTransaction();
        // Children are added lazily on first selection and tagged with their index so onCreate can
        // find them again; later selections only show them. For example, the first switch from tab
        // 0 to 1 hides the letter list and adds the region list tagged "1".
        if (!fragments.get(currentIndex).isAdded()) {
            trantino.hide(currentFragment).add(R.id.mSubFragment, fragments.get(currentIndex), "" + currentIndex);
        } else {
            trantino.hide(currentFragment).show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        trantino.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_all_product) {
            Bundle bundle = new Bundle();
            // The letter list's data is sent whichever tab is showing. It is cast because
            // putParcelableArrayList takes an ArrayList.
            ArrayList list = (ArrayList) platformLetter.getData();
            bundle.putParcelableArrayList("PlatformList", list);
            gotoActivity(SearchActivity.class, bundle);
        }
    }

    /**
     * Both children get the code, so whichever tab is switched to later already reflects the
     * filter.
     */
    private void setPlatformType(String type) {
        IgrsDevCloudFragment.type = type;
        platformLetter.setOnlyDocking(type);
        platformRegion.setOnlyDocking(type);
    }
}
