/*
 * Hosts four fragments switched by a bottom tab bar, plus a scan button. initView registers with
 * EventBus, wires the tab clicks and calls initFragment, which adds every fragment hidden and then
 * shows the one picked by the intent's "select" extra through selectTab. Tab clicks and
 * MainSelectEvent go through the same selectTab, which keeps mSelectedIndex and mSelectedTab in
 * step with what is shown. The org tab and scan both check the stored name, ID number and face
 * flag first, and route to info entry or authentication when any is missing. onResume refreshes
 * the unread badge, person info and update check, using objects created in initPresenter and
 * initView.
 */
package com.torsalin.chinabidding.zzl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.app.event.CloseLegalMainEvent;
import com.torsalin.chinabidding.app.event.MessageHandledEvent;
import com.torsalin.chinabidding.base.activity.BaseNotTitleActivity;
import com.torsalin.chinabidding.common.bean.event.MainSelectEvent;
import com.torsalin.chinabidding.common.bean.event.PersonAuthenticationCompleteEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.GXVerifyTipsDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.UMEventUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.main.event.ShowOtherGuideEvent;
import com.torsalin.chinabidding.main.mvp.model.HomeModel;
import com.torsalin.chinabidding.main.mvp.presenter.HomePresenter;
import com.torsalin.chinabidding.update.GXUpdateManager;
import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.view.activity.LegalOrgListActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLHomeFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLOrgFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLWorkPlatformFragment;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZlMainContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLMainPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.tools.T;
import top.lanreno.wzm_sdk.utils.StatusBarUtil;

@Route(path = "/zzhl/ZZLMainActivity")
public class ZZLMainActivity extends BaseNotTitleActivity<ZZlMainContract.IPresenter> implements ZZlMainContract.IView,View.OnClickListener{

    /**
     * The order is fixed: index i is the fragment for the tab view found by the tag string of i
     * (for example "2"), and for the number onClick passes.
     */
    private List<Fragment> mFragments;//首页fragment
    /**
     * -1 means nothing is shown yet; selectTab relies on it to skip hiding a previous fragment on
     * the first selection.
     */
    private int mSelectedIndex = -1;//首页点击的item
    private View mSelectedTab = null;//当前选中的tab
    /**
     * Time of the last back press that only showed the hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exittime = 0;//客户点击返回按钮的时间
    private GXUpdateManager gxUpdateManager;//更新管理类
    LinearLayout llTabsContainer;//五个tabs父布局
    /**
     * Created with null as its second argument; here it is used only for getPersonInfo in onResume
     * and released in onDestroy.
     */
    private HomePresenter homePresenter;
    TextView tvUnReadNum;//未读任务条数
    /**
     * rlTabWork and scanView are the views highlighted by the first and second pages of
     * showScanGuide.
     */
    RelativeLayout rlTabWork;
    RelativeLayout scanView;

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_main;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLMainPresenter(activity,this);
        homePresenter = new HomePresenter(new HomeModel(), null);
    }

    @Override
    protected void initView() {
        // The guard stops a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.initView();
        rlTabWork = findViewById(R.id.rl_tab_work);
        scanView=findViewById(R.id.scan_view);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.rl_tab_org).setOnClickListener(this);
        findViewById(R.id.tab_scan).setOnClickListener(this);
        findViewById(R.id.rl_tab_work).setOnClickListener(this);
        findViewById(R.id.rl_tab_my).setOnClickListener(this);

        // Without extras index 0 is used; otherwise the "select" int, defaulting to 0. An
        // out-of-range value such as 7 fails selectTab's range check, leaving every fragment
        // hidden.
        int selectIndex = getIntent().getExtras() == null ? 0 : getIntent().getIntExtra("select",0);//外部传入的值为选中位置
        // Must be set before initFragment, which looks up the selected tab view inside it.
        llTabsContainer = findViewById(R.id.ll_tabs_container);
        tvUnReadNum = findViewById(R.id.tv_unread_num);

        initFragment(selectIndex);

        mPresenter.addLegalVisitRecord();

        UMEventUtil.onZZLAppStartEvent();

        // onResume calls update on this, so it must exist before the first resume.
        gxUpdateManager = new GXUpdateManager(context, true);
    }

    @Override
    public void initData() {
        showScanGuide();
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
        // Adding in this order makes indices 0 to 3 agree with onClick and the tab tags.
        mFragments = new ArrayList<>();
        mFragments.add(new ZZLHomeFragment());
        mFragments.add(new ZZLWorkPlatformFragment());
        mFragments.add(new ZZLOrgFragment());
        mFragments.add(new MyFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Every fragment is added and hidden up front, so selectTab later only has to show one and
        // hide another.
        for (Fragment fragment: mFragments){
            transaction.add(R.id.fl_fragment_container,fragment);
            transaction.hide(fragment);
        }
        // The commit runs synchronously, so the fragments are already added when selectTab checks
        // isAdded; losing saved state is tolerated.
        transaction.commitNowAllowingStateLoss();
        // Example: selectIndex 1 finds the view tagged "1" and shows the second fragment.
        selectTab(selectIndex,llTabsContainer.findViewWithTag(selectIndex+""));
    }

    /**
     * @param index: 下标
     * @param tab: 当前选中项布局
     */
    private void selectTab(int index,View tab){
        // Reselecting the shown index does nothing, and so does any index outside 0 to size-1; for
        // example, index 2 while 2 is shown changes nothing.
        if (mSelectedIndex!=index&&index<mFragments.size()&&index>=0){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // After initFragment all four fragments are added, so normally the show branch runs.
            if (!mFragments.get(index).isAdded()){
                transaction.add(R.id.fl_fragment_container,mFragments.get(index));
            }else {
                transaction.show(mFragments.get(index));
            }
            // tab must not be null here; a tag lookup that found no view would fail at this call.
            tab.setSelected(true);
            // The old fragment and tab are hidden only when one was shown before.
            if (mSelectedIndex!=-1){
                transaction.hide(mFragments.get(mSelectedIndex));
                mSelectedTab.setSelected(false);
            }
            transaction.commitNowAllowingStateLoss();
            // The fields change only after the commit, so the hide above still used the previous
            // index.
            mSelectedTab = tab;
            mSelectedIndex = index;
        }
    }

    @Override
    public void onClick(View v) {
        // Home, work and my switch tabs directly, org first passes the verification check, and
        // scan opens the camera flow instead of a tab.
        switch (v.getId()) {
            case R.id.tab_home:
                selectTab(0,v);
                break;
            case R.id.rl_tab_work:
                selectTab(1,v);
                break;
            case R.id.rl_tab_org: //我的单位
                showVerifyDialog(2, v);
                break;
            case R.id.rl_tab_my:
                selectTab(3,v);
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
    public void select(MainSelectEvent event){
        // Lets other screens switch tabs by index on the main thread; unlike the org tab click, no
        // verification check is made.
        selectTab(event.select,llTabsContainer.findViewWithTag(event.select+""));
    }

    /**
     * 结束
     * @param event 参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(CloseLegalMainEvent event){
        finish();
    }

    /**
     * POSTING delivers on the poster's thread, so getWaitTaskCount may run off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(final MessageHandledEvent event) {
        mPresenter.getWaitTaskCount();
    }

    /**
     * 两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Presses at 10000 and 11500 exit; at 10000 and 12500
        // the second press shows the hint again and resets the time.
        if ((System.currentTimeMillis() - exittime) < 2000) {
            super.onBackPressed();
        } else {
            T.s("再按一次退出程序");
            exittime = System.currentTimeMillis();
        }
    }

    private void sweepCode() {
        // Camera permission comes first; the stored identity fields are checked only once it is
        // granted.
        PermissionUtils.applyPermission(granted -> {
            if (granted) {
                // Scanning needs a stored real name, ID number and a face-identification flag
                // equal to "01"; if any fails, the tips dialog appears instead of the scanner.
                if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                        || TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))
                        || !"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
                    new GXVerifyTipsDialog(context, confirmed -> {
                        if (confirmed) {
                            // On confirm the values are read again: a missing name or ID number
                            // leads to info entry and stops there, and only otherwise is face
                            // authentication opened.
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
                } else {
                    startActivity(new Intent(context, CaptureActivity.class));
                }
            } else {
                // Denial shows a dialog about the camera permission and opens nothing else.
                PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.CAMERA);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void getCountSuccess(int unreadCount) {
        // Counts of zero or less hide the badge; for example, 3 shows "3".
        if (unreadCount > 0) {
            tvUnReadNum.setVisibility(View.VISIBLE);
            tvUnReadNum.setText(unreadCount + "");
        } else {
            tvUnReadNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCountError() {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared after finish so no later code reuses the released presenter.
        if(homePresenter!=null){
            homePresenter.finish();
            homePresenter = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(PersonAuthenticationCompleteEvent event){
        // Asks for units where the user is legal representative; the reply arrives in
        // departListAsLegalInfoSuccess.
        mPresenter.departListAsLegalInfo();
    }

    @Override
    public void departListAsLegalInfoSuccess(List<OrgDetailsBean> orgBeans) {
        // Only a non-empty list prompts; orgBeans must not be null.
        if(orgBeans.size()>0)//存在以法定代表人身份关联的单位
        {
            new GXAlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("检测到你有法定代表人身份的单位存在，是否加入单位。\n也可稍后在“我的单位-加入单位”进行加入单位。")
                    .setPositiveButton("立即加入", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button opens the unit list; the negative button has no
                            // listener.
                            gotoActivity(LegalOrgListActivity.class);
                        }
                    })
                    .setNegativeButton("暂不加入  ",null)
                    .show();
        }
    }

    //发现更新，如果有最新版本会更新
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge and person info refresh each time the screen comes
        // back to the front.
        mPresenter.getWaitTaskCount();
        homePresenter.getPersonInfo();
        // Only codes 4000, a failed download, and 4001, a missing file permission for install,
        // show a toast; other codes are ignored.
        gxUpdateManager.update((e)->{
            if (e.getCode() == 4000) {
                Toast.makeText(App.getInstance().getApplicationContext(),"下载更新失败,请重试",Toast.LENGTH_LONG).show();
            }
            else if (e.getCode() == 4001) {
                Toast.makeText(App.getInstance().getApplicationContext(),"安装新版需要授予文件读写权限，请同意",Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showScanGuide() {
        // Two pages: the first highlights the work tab and the second highlights the scan view.
        NewbieGuide.with(activity)
                .setLabel("zzl_scan")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(rlTabWork, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_work_zzl))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(scanView, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.guide_scan_zzl))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }
                    @Override
                    public void onRemoved(Controller controller) {
                        // Posted once the guide is removed, for other subscribers to react.
                        EventBus.getDefault().post(new ShowOtherGuideEvent());
                    }
                }).show();

    }

    /**
     * Gate for the org tab: selectTab runs only when a name, an ID number and face flag "01" are
     * all stored; otherwise the tab stays as it was.
     */
    private void showVerifyDialog(int index, View tab) {
        if (TextUtils.isEmpty(SPUtils.getString(context, "sp_user_real_name"))
                || TextUtils.isEmpty(SPUtils.getString(context, "sp_user_idnumber"))
                || !"01".equals(SPUtils.getString(context, "sp_user_faceIdentification"))) {
            new GXVerifyTipsDialog(context, confirmed -> {
                // Declining the dialog does nothing; confirming sends the user to info entry
                // before authentication.
                if (confirmed) {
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
        } else {
            selectTab(index, tab);
        }
    }
}
