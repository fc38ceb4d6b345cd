/*
 * Hosts the work screen. Four tab views choose one of four child list fragments that share a
 * single container, and four counters show task and message totals fetched by the presenter.
 * initData creates all four children, adds them hidden in one transaction, then selects tab 0.
 * selectTab shows the chosen child, hides the previous one and moves the selected highlight
 * between tab views. Counts are fetched again on init, on each tab change, on resume, when this
 * fragment is shown again, and whenever a MessageHandledEvent is posted, for example after the
 * waiting tab finishes an audit.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ZZLGroupTaskCountBean;
import com.torsalin.chinabidding.app.event.MessageHandledEvent;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLGroupTaskCountContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLGroupTaskCountPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class ZZLWorkPlatformFragment
        extends BaseFragment<ZZLGroupTaskCountContract.IPresenter>
        implements ZZLGroupTaskCountContract.IView, View.OnClickListener {

    LinearLayout llTabsContainer;
    TitleBar mTitleBar;
    TextView tvWaitTaskCount;
    TextView tvWaitSignTaskCount;
    TextView tvAlreadyTaskCount;
    TextView tvMsgCount;

    /**
     * The list order defines the tab indices used by onClick and selectTab: 0 ZZLWorkWaitFragment,
     * 1 ZZLWorkCompleteFragment, 2 ZZlWorkSignFragment, 3 ZZLWorkSystemFragment.
     */
    private List<ZZLWorkChildFragment> mFragments;
    /**
     * -1 means no tab has been selected yet. selectTab uses it to skip hiding a previous child on
     * the first selection, and onHiddenChanged uses it to skip refreshing.
     */
    private int mSelectedIndex = -1;
    /**
     * This is the tab view last passed to selectTab. It is non-null whenever mSelectedIndex is not
     * -1, and its highlight is cleared when another tab is chosen.
     */
    private View mSelectedTab = null;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLGroupTaskCountPresenter(activity, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onEvent receive MessageHandledEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        llTabsContainer = mVRoot.findViewById(R.id.ll_tabs_container);
        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        tvWaitTaskCount = mVRoot.findViewById(R.id.tvWaitTaskCount);
        tvWaitSignTaskCount = mVRoot.findViewById(R.id.tvWaitSignTaskCount);
        tvAlreadyTaskCount = mVRoot.findViewById(R.id.tvAlreadyTaskCount);
        tvMsgCount = mVRoot.findViewById(R.id.tvMsgCount);
        mVRoot.findViewById(R.id.llCheckPending).setOnClickListener(this);
        mVRoot.findViewById(R.id.llWaitSign).setOnClickListener(this);
        mVRoot.findViewById(R.id.llAlreadyDone).setOnClickListener(this);
        mVRoot.findViewById(R.id.llSystemNotice).setOnClickListener(this);
        // First count request, made before any tab is selected.
        mPresenter.getGroupTaskCount();
    }

    @Override
    protected void initView_(View root) {
        super.initView_(root);
        mTitleBar.getLeftButton().setVisibility(View.GONE);
        int bar_height = StatusBarUtil.getStatusBarHeight(activity);
        // The title bar height is set from the status bar height reported by StatusBarUtil.
        mTitleBar.setViewheight(bar_height);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_fragment_work;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        super.initData();
        initFragment();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new ZZLWorkWaitFragment());
        mFragments.add(new ZZLWorkCompleteFragment());
        mFragments.add(new ZZlWorkSignFragment());
        mFragments.add(new ZZLWorkSystemFragment());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment f : mFragments) {
            ft.add(R.id.fl_fragment_container, f);
            ft.hide(f);
        }
        // commitNow applies the additions synchronously, so isAdded is already true when selectTab
        // runs just below and the show branch is taken. Allowing state loss avoids the exception a
        // normal commit throws after state has been saved.
        ft.commitNowAllowingStateLoss();
        // selectTab calls setSelected on this view, so the tabs container must hold a view tagged
        // "0" or this lookup returns null.
        View v = llTabsContainer.findViewWithTag("0");
        selectTab(0, v);
    }

    private void selectTab(int position, View view) {
        // Reselecting the current tab, or passing an index outside 0 to size-1, does nothing, and
        // counts are not fetched then. For example, tapping the completed tab while index 1 is
        // selected returns at once.
        if (mSelectedIndex != position && position < mFragments.size() && position >= 0) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!mFragments.get(position).isAdded()) {
                ft.add(R.id.fl_fragment_container, mFragments.get(position));
            } else {
                ft.show(mFragments.get(position));
            }
            view.setSelected(true);
            // Hiding and un-highlighting happen only when an earlier tab exists, which also keeps
            // mSelectedTab from being read while it is still null.
            if (mSelectedIndex != -1) {
                ft.hide(mFragments.get(mSelectedIndex));
                mSelectedTab.setSelected(false);
            }
            // The show and hide are applied together and synchronously before the bookkeeping
            // fields are updated.
            ft.commitNowAllowingStateLoss();
            mSelectedTab = view;
            mSelectedIndex = position;
            mPresenter.getGroupTaskCount();
        }
    }

    @Override
    public void onClick(View v) {
        // Each click maps to a child index in initFragment's order, so the sign tab is 2 and the
        // completed tab is 1.
        switch (v.getId()) {
            case R.id.llCheckPending:
                selectTab(0, v);
                break;
            case R.id.llAlreadyDone:
                selectTab(1, v);
                break;
            case R.id.llWaitSign:
                selectTab(2, v);
                break;
            case R.id.llSystemNotice:
                selectTab(3, v);
                break;
        }
    }

    @Override
    public void getCountSuccess(ZZLGroupTaskCountBean zzlGroupTaskCountBean) {
        // A null bean leaves the previously shown counts unchanged.
        if (zzlGroupTaskCountBean != null) {
            tvWaitTaskCount.setText(zzlGroupTaskCountBean.getWaitTaskCount() + "");
            tvWaitSignTaskCount.setText(zzlGroupTaskCountBean.getWaitSignTaskCount() + "");
            tvAlreadyTaskCount.setText(zzlGroupTaskCountBean.getAlreadyTaskCount() + "");
            tvMsgCount.setText(zzlGroupTaskCountBean.getMsgCount() + "");
        }
    }

    @Override
    public void getCountError() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refresh runs only after initData has built the children and selected a tab. The
        // visible child reloads from page 0, and the counts are fetched again.
        if (!hidden && mSelectedIndex != -1 && mFragments != null) {
            mFragments.get(mSelectedIndex).refreshData();
            mPresenter.getGroupTaskCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getGroupTaskCount();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageHandledEvent event) {
        mPresenter.getGroupTaskCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bus no longer delivers events to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
