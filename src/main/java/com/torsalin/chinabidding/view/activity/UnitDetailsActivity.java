/*
 * Shows one organization's details and drives actions on it. initData reads an OrgDetailsBean from
 * the launching intent, sets orgId and the manager flag, then asks the presenter for members, task
 * counts, platforms, CA applications and contact data. Presenter callbacks (the V-prefixed methods
 * and httpRequestSucceed) fill the views as results arrive. The isManage flag decides which of the
 * manager or member sections setBtnsVisible shows, and it is recomputed whenever a param 1 result
 * arrives. EventBus, registered in initPresenter and unregistered in onDestroy, triggers reloads
 * on member or audit events and closes the page on a matching FinishPageEvent.
 */
package com.torsalin.chinabidding.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.ApplyAdminStatusBean;
import com.torsalin.chinabidding.app.bean.ApplyCaListBean;
import com.torsalin.chinabidding.app.bean.AuthorizedPlatformBean;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.bean.TaskCountBean;
import com.torsalin.chinabidding.app.event.AuditTaskEvent;
import com.torsalin.chinabidding.app.event.IsManageEvent;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.app.event.RefrushMemberEvent;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.bean.FetchOrgBean;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.CallDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.contract.UnitDetailsContract;
import com.torsalin.chinabidding.presenter.UnitDetailsPresenter;
import com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity;
import com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity;
import com.torsalin.chinabidding.view.adapter.AdapterMember;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The same path string is compared in finishEvent, so both must change together.
 */
@Route(path = "/zzhl/UnitDetailsActivity")

public class UnitDetailsActivity extends BaseActivity<UnitDetailsContract.IPresenter>
    implements UnitDetailsContract.IView, AdapterMember.AddMember, OnRefreshListener, View.OnClickListener {

    RecyclerView recycler;
    RelativeLayout selectAdmin;
    TextView moreMember;
    RelativeLayout waitTask;
    LinearLayout isMember;
    RelativeLayout orgInfo;
    RelativeLayout applyRecord;
    TextView waitTaskNumber;
    TextView logoutOrg;
    RelativeLayout rl_applyAdmin;
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout rlViewRemain;
    LinearLayout llMember;
    LinearLayout llManager;
    TextView waitTaskNumberRed; //待审核数量红点
    RelativeLayout rlEBL; //电子营业执照
    LinearLayout llCaHint;
    TextView tvAuthentication; //ca 申办
    /**
     * Starts from the intent bean's hasManagePower, is forced to false by a RefrushMemberEvent,
     * and is overwritten by every param 1 result in httpRequestSucceed.
     */
    private boolean isManage;
    private AdapterMember adapterMember;
    /**
     * Created once here and only cleared and refilled afterwards, so the raw ArrayList casts in
     * onClick and deleteOnClick always see an ArrayList holding the latest members.
     */
    private List<OrgMemberListBean> orgMemberlist = new ArrayList<>();
    /**
     * Stays empty until initData finds an orgInfo extra, and every presenter request sends
     * whatever value it holds at that moment.
     */
    private String orgId = "";
    private String orgName = "";
    private OrgDetailsBean orgInfoBean;
    private Intent intent;
    /**
     * Filled by VfetchOrgInfo; when it is empty, the contact phone falls back to the bean's
     * telephoneNum.
     */
    private String mMangerPhone;

    @Override protected int getLayoutId() {
        return R.layout.activity_unitdatails;
    }

    @Override protected void initPresenter() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initPresenter call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new UnitDetailsPresenter(activity, this);
    }

    /**
     * Drops the manager flag before reloading; it stays false until a param 1 result restores it
     * through httpRequestSucceed, and this handler does not request the task count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshMemberList(RefrushMemberEvent event) {
        isManage = false;
        mPresenter.getOrgMemberListInfo(orgId, SPUtils.getString(context, "sp_user_id"));
        mPresenter.getOrgInfo(orgId);
        mPresenter.fetchOrgInfo(orgId);
    }

    /**
     * Unlike the member event, this one keeps isManage and also refreshes the pending-task count,
     * whatever the current role.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshMemberList(AuditTaskEvent event) {
        mPresenter.getOrgMemberListInfo(orgId, SPUtils.getString(context, "sp_user_id"));
        mPresenter.getTaskListCount(SPUtils.getString(context, "sp_user_id"), orgId);
        mPresenter.getOrgInfo(orgId);
        mPresenter.fetchOrgInfo(orgId);
    }

    /**
     * Every clickable row routes to the single onClick switch below; load-more is turned off, so
     * the refresh layout only offers pull-to-refresh.
     */
    @Override protected void initView() {
        super.initView();
        recycler = (RecyclerView) findViewById(R.id.recycler);
        selectAdmin = (RelativeLayout) findViewById(R.id.selectAdmin);
        moreMember = (TextView) findViewById(R.id.moreMember);
        waitTask = (RelativeLayout) findViewById(R.id.waitTask);
        isMember = (LinearLayout) findViewById(R.id.isMember);
        orgInfo = (RelativeLayout) findViewById(R.id.orgInfo);
        applyRecord = (RelativeLayout) findViewById(R.id.applyRecord);
        waitTaskNumber = (TextView) findViewById(R.id.waitTaskNumber);
        logoutOrg = (TextView) findViewById(R.id.logoutOrg);
        rl_applyAdmin = (RelativeLayout) findViewById(R.id.rl_applyAdmin);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        rlViewRemain = (RelativeLayout) findViewById(R.id.rl_view_remain);
        llMember = (LinearLayout) findViewById(R.id.ll_member);
        llManager = (LinearLayout) findViewById(R.id.ll_manager);
        waitTaskNumberRed = (TextView) findViewById(R.id.waitTaskNumberRed);
        rlEBL = (RelativeLayout) findViewById(R.id.rlEBL);
        llCaHint = (LinearLayout) findViewById(R.id.llCaHint);
        tvAuthentication = (TextView) findViewById(R.id.tvAuthentication);
        selectAdmin.setOnClickListener(this);
        moreMember.setOnClickListener(this);
        waitTask.setOnClickListener(this);
        orgInfo.setOnClickListener(this);
        rlViewRemain.setOnClickListener(this);
        applyRecord.setOnClickListener(this);
        logoutOrg.setOnClickListener(this);
        findViewById(R.id.org_manage).setOnClickListener(this);
        rl_applyAdmin.setOnClickListener(this);
        findViewById(R.id.rl_manage_cert).setOnClickListener(this);
        findViewById(R.id.rl_manage_remain).setOnClickListener(this);
        findViewById(R.id.rl_manage_seal).setOnClickListener(this);
        rlEBL.setOnClickListener(this);
        tvAuthentication.setOnClickListener(this); //ca 认证
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override public void initData() {
        intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, orgInfoBean stays null, leaving orgId and orgName empty and isManage
        // false.
        if (extras != null) {
            orgInfoBean = (OrgDetailsBean) extras.getSerializable("orgInfo");
        }
        if (orgInfoBean != null) {
            orgId = orgInfoBean.orgId;
            orgName = orgInfoBean.orgName;
            isManage = orgInfoBean.hasManagePower();
            // Called only inside the null check because it reads fields of orgInfoBean.
            setCaHintVisible();
        }
        mTitleBar.getTitleView().setText(orgName);
        mPresenter.getOrgMemberListInfo(orgId, SPUtils.getString(context, "sp_user_id"));
        // Sticky, so screens that subscribe later still receive the starting manager flag.
        EventBus.getDefault().postSticky(new IsManageEvent(isManage));
        setBtnsVisible();
        ArrayList<OrgMemberListBean> list = new ArrayList<>();
        // Starts empty; VgetOrgMemberListInfo later pushes the real members into it.
        adapterMember = new AdapterMember(context, list, false);
        adapterMember.setAddMember(this);
        // Five columns, so a row of eight members fills one full row and three cells of the next.
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        recycler.setAdapter(adapterMember);
        recycler.setNestedScrollingEnabled(false);
        mPresenter.getAuthorizedPlatformList(SPUtils.getString(this, "sp_user_id"), orgId);
        mPresenter.getApplyCaList(SPUtils.getString(this, "sp_user_id"), orgId, "00"); //申请中
        mPresenter.fetchOrgInfo(orgId);
    }

    /**
     * The hint is hidden first and shown only if license status is "01", the user manages, and
     * either authorization is not "01" or verification is not "06". Example: license "01",
     * manager, authorization "01", verification "02" gives a visible hint; authorization "01" with
     * verification "06" keeps it hidden. Needs a non-null orgInfoBean.
     */
    private void setCaHintVisible() {
        llCaHint.setVisibility(View.GONE);
        if ("01".equals(orgInfoBean.businessLicenseCertificationStatus) && isManage) {
            if (!"01".equals(orgInfoBean.legalAuthorizationStatus) || !"06".equals(orgInfoBean.enterpriseVerificationStatus)) {
                llCaHint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both branches set the same group of rows; the manager branch also requests the pending-task
     * count, so each call with isManage true triggers a new count request.
     */
    protected void setBtnsVisible() {
        if (isManage) {
            mPresenter.getTaskListCount(SPUtils.getString(context, "sp_user_id"), orgId);
            isMember.setVisibility(View.VISIBLE);
            applyRecord.setVisibility(View.GONE);
            rl_applyAdmin.setVisibility(View.GONE);
            llMember.setVisibility(View.GONE);
            rlViewRemain.setVisibility(View.GONE);
            llManager.setVisibility(View.VISIBLE);
        } else {
            isMember.setVisibility(View.GONE);
            applyRecord.setVisibility(View.VISIBLE);
            rl_applyAdmin.setVisibility(View.VISIBLE);
            rlViewRemain.setVisibility(View.VISIBLE);
            llMember.setVisibility(View.VISIBLE);
            llManager.setVisibility(View.GONE);
        }
    }

    @Override public void onClick(View v) {
        // The bundle is built before the switch for every click, so each target screen gets the
        // same org id, code, name, manager name, bean and contact phone.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManager", isManage);
        bundle.putString("orgId", orgInfoBean.orgId);
        bundle.putString("orgCode", orgInfoBean.orgCode);
        bundle.putString("orgName", orgInfoBean.orgName);
        bundle.putString("orgManageName", orgInfoBean.manageName);
        bundle.putSerializable("orgInfo", orgInfoBean);
        // Before VfetchOrgInfo has answered, or if it returned an empty linkTel, the bean's
        // telephoneNum is passed instead.
        bundle.putString("manager_phone", StringUtil.isEmpty(mMangerPhone) ? orgInfoBean.telephoneNum : mMangerPhone);
        switch (v.getId()) {
            case R.id.org_manage:
                gotoActivity(UnitManagerActivity.class, bundle);
                break;
            case R.id.rl_view_remain:
            case R.id.rl_manage_remain: // 查看管理剩余证书
                gotoActivity(CertRemainListActivity.class, bundle);
                break;
            case R.id.rl_manage_cert: // 单位证书管理
                gotoActivity(OrgCertManageActivity.class, bundle);
                break;
            case R.id.rl_manage_seal: // 签章管理
                // The seal screen is opened through ARouter with pageType 1 and only the bean, not
                // the shared bundle.
                ARouter.getInstance().build("/seal/OrgSealActivity")
                    .withInt("pageType", 1)
                    .withSerializable("orgInfo", orgInfoBean)
                    .navigation();
                break;
            case R.id.selectAdmin:
                // Only the admin picker also receives the member list snapshot held in
                // orgMemberlist.
                bundle.putParcelableArrayList("orgMember", (ArrayList) orgMemberlist);
                gotoActivity(SelectAdminActivity.class, bundle);
                break;
            case R.id.moreMember:
                gotoActivity(MoveMemberActivity.class, bundle);
                break;
            case R.id.waitTask:
                gotoActivity(WaitTaskActivity.class, bundle);
                break;
            case R.id.orgInfo: //单位信息详情
                bundle.putSerializable("orgInfo", orgInfoBean);
                gotoActivity(OrgBasicInfoActivity.class, bundle);
                break;
            case R.id.applyRecord: //申请记录
                gotoActivity(ApplyRecordActivity.class, bundle);
                break;
            case R.id.logoutOrg: // 退出单位
                // Managers only see a blocking notice; members get a confirmation that leads to
                // the exit request.
                if (isManage) {
                    showManageTips();
                } else {
                    showMemberTips();
                }
                break;
            case R.id.rl_applyAdmin: // 申请成为管理员
                // No screen opens here; the choice is made in getManagerApplicationStatusSuccess
                // once the status arrives.
                mPresenter.getManagerApplicationStatus(orgId);
                break;
            case R.id.rlEBL:
                gotoActivity(EBLInfoActivity.class, bundle);
                break;
            case R.id.tvAuthentication:
                // Builds two checklist items for the license dialog; each is marked complete or
                // left incomplete from the bean and the stored user id.
                if (orgInfoBean.hasManagePower()) {
                    String userId = SPUtils.getString(context, "sp_user_id");
                    List<GXAlertDialog.ItemBean> records = new ArrayList<>();
                    GXAlertDialog.ItemBean entity = new GXAlertDialog.ItemBean();
                    entity.content = "法人授权委托书";
                    // The authorization item counts as done when the current user is the legal
                    // person or the authorization status is "01". The payment-verification item
                    // once verification is "06".
                    if (userId.equals(orgInfoBean.legalUserId) || "01".equals(orgInfoBean.legalAuthorizationStatus)) {
                        entity.isComplete = true;
                    }
                    records.add(entity);
                    GXAlertDialog.ItemBean entity1 = new GXAlertDialog.ItemBean();
                    entity1.content = "企业对公打款认证";
                    if ("06".equals(orgInfoBean.enterpriseVerificationStatus)) {
                        entity1.isComplete = true;
                    }
                    records.add(entity1);

                    new LicenseAuthDialog(this, orgInfoBean)
                        .setTitle("提示")
                        .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                        .setItems(records)
                        .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查通讯录权限后打开邀请页面
     */
    private void check() {
        // Requests READ_CONTACTS; on grant opens the invitation screen for orgId, on denial shows
        // the shared permission-failed dialog.
        new XPermission(activity).permissions("android.permission.READ_CONTACTS")
            .request(new PermissionListener() {
                @Override
                public void onSucceed() {
                    startActivity(new Intent(context, InvitationActivity.class).putExtra("orgId", orgId));
                }

                @Override
                public void onFiled() {
                    PermissionUtils.showPermissionFailedDialog(context, "android.permission.READ_CONTACTS");
                }
            });
    }

    /**
     * Called by AdapterMember when its add cell is tapped.
     */
    @Override public void addOnClick() {
        check();
    }

    /**
     * Called by AdapterMember for removal; passes only org id, role and the current member list.
     */
    @Override public void deleteOnClick() {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putBoolean("isManager", isManage);
        bundle.putParcelableArrayList("orgMember", (ArrayList) orgMemberlist);
        gotoActivity(DeleteMemberActivity.class, bundle);
    }

    /**
     * Stops the pull-to-refresh spinner so a failed load does not leave it running.
     */
    @Override public void executeOnLoadDataError() {
        super.executeOnLoadDataError();
        smartRefreshLayout.finishRefresh();
    }

    @Override public void VgetApplyCaList(List<ApplyCaListBean> datas) {
    }

    @Override public void VgetOrgMemberListInfo(List<OrgMemberListBean> datas) {
        smartRefreshLayout.finishRefresh();
        // More than eight members, for example nine, shows the more link; this method only ever
        // makes it visible.
        if (datas.size() > 8) {
            moreMember.setVisibility(View.VISIBLE);
        }
        // Copies into the shared list so later clicks pass the same members that the grid shows.
        orgMemberlist.clear();
        orgMemberlist.addAll(datas);
        adapterMember.setMemberList(datas);
    }

    @Override public void VgetAuthorizedPlatformList(List<AuthorizedPlatformBean> datas) {

    }

    /**
     * A null result leaves the views unchanged; a count of 3 yields "3个待审核处理事项" and a red badge
     * reading 3, while 0 hides the badge.
     */
    @Override public void VgetTaskListCount(TaskCountBean result) {
        if (result != null) {
            waitTaskNumber.setText(String.format("%d个待审核处理事项", result.getWaitTaskCount()));
            if (result.getWaitTaskCount() != 0) {
                waitTaskNumberRed.setVisibility(View.VISIBLE);
                waitTaskNumberRed.setText(String.valueOf(result.getWaitTaskCount()));
            } else {
                waitTaskNumberRed.setVisibility(View.GONE);
            }
        }
    }

    @Override public void VexitDepartGroup() {
        // Posted before finish so the organization list can reload without this screen.
        EventBus.getDefault().post(new RefreshOrgListEvent());
        finish();
    }

    @Override public void httpRequestSucceed(int param, Object result) {
        super.httpRequestSucceed(param, result);
        // A param 1 result is cast to OrgDetailsBean and replaces the bean, then the flag, the CA
        // hint and the role-based rows are all recomputed from it.
        if (param == 1) {
            orgInfoBean = (OrgDetailsBean) result;
            isManage = orgInfoBean.hasManagePower();
            setCaHintVisible();
            setBtnsVisible();
        }
    }

    @Override
    public void VfetchOrgInfo(FetchOrgBean data) {
        // Only linkTel is kept; it becomes the preferred manager phone for the bundle and the call
        // dialog.
        mMangerPhone = data.linkTel;
    }

    @Override public void getManagerApplicationStatusSuccess(ApplyAdminStatusBean bean) {
        String status = bean.applyStatus;
        // Status "00" offers calling the manager or filing an appeal; any other value, including
        // null, opens the applying screen instead.
        if ("00".equals(status)) {
            // Final so the positive-button lambda can capture it; it starts empty and only gets
            // the bean when the appeal button is pressed.
            final Bundle bundle = new Bundle();
            new GXAlertDialog.Builder(this).setTitle("请联系管理员自行转让，若联系不上原来的管理员，或者原管理员不配合转让，请您提交相关资料进行申诉，审核通过后自行转让。")
                .setNegativeButton("联系管理员", (dialog, which) -> {
                    // Uses the same phone fallback as onClick, so an empty linkTel dials the
                    // bean's telephoneNum.
                    new CallDialog(this,
                        StringUtil.isEmpty(mMangerPhone) ? orgInfoBean.telephoneNum : mMangerPhone).show();
                },
                    R.color.blue_text_00)
                .setPositiveButton("去申诉",
                    (dialog, which) -> {
                        bundle.putSerializable("orgInfo", orgInfoBean);
                        gotoActivity(ApplyAdminActivity.class, bundle);
                    })
                .setCancelable(true)
                .create()
                .show();
        } else {
            startActivity(new Intent(this, ApplyingAdminActivity.class));
        }
    }

    private void showMemberTips() {
        new GXAlertDialog.Builder(this).setTitle("确定退出该单位")
            .setMessage(R.string.logout_content)
            .setPositiveButton("确定", (dialog, which) -> {
                // The loading dialog shows before the request; on success VexitDepartGroup closes
                // the page.
                loadingDialog.show();
                mPresenter.exitDepartGroup(orgId, SPUtils.getString(context, "sp_user_id"));
            })
            .setNegativeButton("取消", null)
            .show();
    }

    private void showManageTips() {
        new GXAlertDialog.Builder(this).setTitle("退出单位失败")
            .setMessage("单位管理员需要转让管理员后才可以退出")
            .setPositiveButton("确定", null)
            .show();
    }

    @Override protected void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads members and organization details, plus the task count for managers; fetchOrgInfo is
     * not called here, so the manager phone keeps its previous value.
     */
    @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getOrgMemberListInfo(orgId, SPUtils.getString(context, "sp_user_id"));
        if (isManage) {
            mPresenter.getTaskListCount(SPUtils.getString(context, "sp_user_id"), orgId);
        }
        mPresenter.getOrgInfo(orgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void finishEvent(FinishPageEvent event) {
        // Other pages close this one by posting a FinishPageEvent whose tag equals this route
        // path; any other tag is ignored.
        if ("/zzhl/UnitDetailsActivity".equals(event.tag)) {
            finish();
        }
    }
}
