/*
 * Hosts four fragments in one container and switches between them by showing and hiding, not
 * replacing. initFragment adds all four hidden, then selectTab shows the requested one;
 * mSelectedIndex and mSelectedTab together track the current tab. Tab views are found in
 * ll_tabs_container by a tag equal to their index as a string. The my-units tab and the scan
 * button need a verified user, read from SharedPreferences; otherwise a tips dialog sends the user
 * to info entry or face authentication. EventBus events switch tabs, close the screen, look for
 * units where the user is legal representative and refresh the task count. onResume refreshes
 * tasks and personal info and checks for an app update.
 */
package com.torsalin.chinabidding.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.app.event.CloseMainEvent;
import com.torsalin.chinabidding.app.event.MessageHandledEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.bean.event.PersonAuthenticationCompleteEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyTipsDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.contract.MainContract;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.main.bean.UserMessageNumberBean;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.presenter.MainPresenter;
import com.torsalin.chinabidding.update.GXUpdateManager;
import com.torsalin.chinabidding.view.fragment.IgrsDevCloudFragment;
import com.torsalin.chinabidding.view.fragment.MyFragment;
import com.torsalin.chinabidding.view.fragment.MyOrgFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * 标准版首页：首页、我的单位、平台、我的四个tab加扫一扫按钮。Tab indices 0 home, 1 my units,
 * 2 platform, 3 me, as MainSelectEvent and the "select" extra use them.
 */
@Route(path = "/zzhl/TabActivity")
public class TabActivity extends BaseNotTitleActivity<MainContract.IPresenter> implements MainContract.IView {

    LinearLayout llTabsContainer;//tabs父布局
    MediumBoldTextView tvUnreadNum;//待办任务条数
    RelativeLayout scanView;
    RelativeLayout tabOrg;//我的单位

    /**
     * List order must match the tab index convention, because selectTab uses the index directly.
     */
    private List<Fragment> mFragments;//首页fragment
    /**
     * -1 means no tab has been shown yet.
     */
    private int mSelectedIndex = -1;//当前选中的下标
    /**
     * Paired with mSelectedIndex; it is null only while the index is still -1.
     */
    private View mSelectedTab = null;//当前选中的tab
    /**
     * Holds the time of the last back press that showed the exit toast; starting at 0 makes the
     * first press always show the toast.
     */
    private long exittime = 0;//客户点击返回按钮的时间
    private GXUpdateManager gxUpdateManager;//更新管理类

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(activity, this);
    }

    @Override
    protected void initView() {
        // The isRegistered check avoids EventBus throwing on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initView();
        llTabsContainer = findViewById(R.id.ll_tabs_container);
        tvUnreadNum = findViewById(R.id.tv_unread_num);
        scanView = findViewById(R.id.scan_view);
        tabOrg = findViewById(R.id.rl_tab_org);
        tabOrg.setOnClickListener(this::onViewClicked);
        findViewById(R.id.tab_home).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tab_scan).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tab_my).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tab_org).setOnClickListener(this::onViewClicked);

        // Without extras the first tab is used; with extras but no "select", getIntExtra also
        // falls back to 0. An out-of-range value such as 5 is ignored by selectTab, so every
        // fragment stays hidden.
        int selectIndex = getIntent().getExtras() == null ? 0 : getIntent().getIntExtra("select", 0);//外部传入的值为选中位置
        initFragment(selectIndex);

        gxUpdateManager = new GXUpdateManager(context, true);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.initStatusBar(this, true, false, true);
    }

    /**
     * 初始化fragment
     * @param selectIndex 选择的下标
     */
    private void initFragment(int selectIndex) {
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        MyOrgFragment orgFragment = new MyOrgFragment();
        Bundle args = new Bundle();
        args.putBoolean("noTitleBar", false);
        orgFragment.setArguments(args);
        mFragments.add(orgFragment);
        mFragments.add(IgrsDevCloudFragment.getInstance());
        mFragments.add(MyFragment.getInstance());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments are added and hidden in one transaction. commitNowAllowingStateLoss runs
        // it at once, so they are already added when selectTab checks isAdded, and it does not
        // throw if state was already saved.
        for (Fragment fragment : mFragments) {
            transaction.add(R.id.fl_fragment_container, fragment);
            transaction.hide(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        // Every tab view must carry its index as a string tag such as "1"; a missing tag gives
        // selectTab a null view.
        selectTab(selectIndex, llTabsContainer.findViewWithTag(selectIndex + ""));
    }

    /**
     * @param index: 下标
     * @param tab: 当前选中项布局
     */
    private void selectTab(int index, View tab) {
        // Re-selecting the current tab and indices outside the fragment list do nothing; e.g.
        // tapping home while on tab 0 changes nothing.
        if (mSelectedIndex != index && index < mFragments.size() && index >= 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!mFragments.get(index).isAdded()) {
                transaction.add(R.id.fl_fragment_container, mFragments.get(index));
            } else {
                transaction.show(mFragments.get(index));
            }
            tab.setSelected(true);
            // With -1 nothing has been shown yet, so there is no previous fragment to hide or tab
            // to deselect.
            if (mSelectedIndex != -1) {
                transaction.hide(mFragments.get(mSelectedIndex));
                mSelectedTab.setSelected(false);
            }
            transaction.commitNowAllowingStateLoss();
            // The new tab and index are recorded only after the transaction has committed.
            mSelectedTab = tab;
            mSelectedIndex = index;
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                selectTab(0, v);
                break;
            case R.id.rl_tab_org: //我的单位
                // Only the my-units tab is gated by verification; the other tabs switch directly.
                showVerifyDialog(1, v);
                break;
            case R.id.tab_org: //平台
                selectTab(2, v);
                break;
            case R.id.tab_my:
                selectTab(3, v);
                break;
            case R.id.tab_scan:
                sweepCode();
                break;
            default:
                break;
        }
    }

    /**
     * 选择item
     * @param event 参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(MainSelectEvent event) {
        // The event's select value follows the same index convention, and its tab view is found by
        // tag.
        selectTab(event.select, llTabsContainer.findViewWithTag(event.select + ""));
    }

    /**
     * 切换版本后关闭首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(CloseMainEvent event) {
        finish();
    }

    /**
     * After personal authentication completes, asks for units linked to the user as legal
     * representative; the answer arrives in departListAsLegalInfoSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(PersonAuthenticationCompleteEvent event) {
        mPresenter.departListAsLegalInfo();
    }

    /**
     * POSTING mode runs the task-count request on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MessageHandledEvent event) {
        mPresenter.whetherExistsTask();
    }

    /**
     * 两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, presses at t and t+1500 exit, while a
        // second press at t+2500 shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - exittime) < 2000) {
            super.onBackPressed();
        } else {
            T.s("再按一次退出程序");
            exittime = System.currentTimeMillis();
        }
    }

    private void sweepCode() {
        // The camera permission is requested first; verification is checked only after it is
        // granted, and a refusal shows the permission-failed dialog.
        PermissionUtils.applyPermission(granted -> {
            if (granted) {
                if (isVerified()) {
                    startActivity(new Intent(context, CaptureActivity.class));
                } else {
                    showVerifyTips();
                }
            } else {
                PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Name, ID number and a face verification of "01" are all needed.
     */
    private boolean isVerified() {
        // Reads SharedPreferences on every call, so a finished authentication takes effect without
        // restarting the screen.
        return !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                && !TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))
                && "01".equals(SPUtils.getString(context, "sp_user_faceIdentification"));
    }

    private void showVerifyTips() {
        new GXVerifyTipsDialog(context, confirmed -> {
            if (confirmed) {
                // A missing name or ID number goes to CommitInfoActivity first; face
                // authentication is offered only when both are present but the face result is not
                // "01". Dismissing the dialog does nothing.
                if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                        || TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))) { //未完善信息(姓名，证件号码)
                    gotoActivity(CommitInfoActivity.class);
                    return;
                }
                if (!"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) { //信息完善后，未实人认证通过
                    IntentJumpUtil.getInstance().toIdentityAuthenticationPage(context);
                }
            }
        }).show();
    }

    private void showVerifyDialog(int index, View tab) {
        // Verified users switch to the tab at once; others get the tips dialog and the current tab
        // stays.
        if (isVerified()) {
            selectTab(index, tab);
        } else {
            showVerifyTips();
        }
    }

    @Override
    public void whetherExistsTaskSuccess(TaskCountBean taskCountBean) {
        int unreadCount = taskCountBean.getWaitTaskCount();
        // Zero or a negative count hides the badge; otherwise the count is shown as a plain
        // number.
        if (unreadCount > 0) {
            tvUnreadNum.setVisibility(View.VISIBLE);
            tvUnreadNum.setText(unreadCount + "");
        } else {
            tvUnreadNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void VgetUserAllMessageUnreadNum(UserMessageNumberBean userMessageNumberBean) {
    }

    @Override
    public void departListAsLegalInfoSuccess(List<OrgDetailsBean> orgBeans) {
        // The join prompt appears only when at least one such unit exists.
        if (orgBeans.size() > 0)//存在以法定代表人身份关联的单位
        {
            new GXAlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("检测到你有法定代表人身份的单位存在，是否加入单位。\n也可稍后在“我的单位-加入单位”进行加入单位。")
                    .setPositiveButton("立即加入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoActivity(LegalOrgListActivity.class);
                        }
                    })
                    .setNegativeButton("暂不加入", null)
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the badge and personal info refresh after
        // other screens.
        mPresenter.whetherExistsTask();
        mPresenter.getPersonalInfo();
        // Checks for an update on every resume. Code 4000 and code 4001 each show a long toast
        // through the application context; other codes show nothing.
        gxUpdateManager.update((e) -> {
            if (e.getCode() == 4000) {
                Toast.makeText(App.getInstance().getApplicationContext(), "下载更新失败,请重试", Toast.LENGTH_LONG).show();
            } else if (e.getCode() == 4001) {
                Toast.makeText(App.getInstance().getApplicationContext(), "安装新版需要授予文件读写权限，请同意", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the screen while it is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
