/*
 * Shows the organisations the signed-in user belongs to and, for the selected one, either a grid
 * of its members or a hint page explaining which verification step is still open. The presenter
 * loads the organisation list on create, on resume and when the fragment is unhidden;
 * getLegalOrgListSuccess restores the previously chosen organisation from SharedPreferences, and
 * selectOrgSuccess walks its status fields to decide between requesting members and calling
 * showHintPage. The hint page overlays the content page, so every page-state method hides it
 * again. EventBus events reload the member list or store a newly joined organisation as the next
 * selection.
 */
package com.torsalin.chinabidding.zzl.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.OrgMemberListBean;
import com.torsalin.chinabidding.app.event.AuditTaskEvent;
import com.torsalin.chinabidding.app.event.JoinAndRegisterOrgEvent;
import com.torsalin.chinabidding.app.event.RefrushMemberEvent;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseLoadingFragment;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.ScreenUtils;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionListener;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.util.permissionutils.XPermission;
import com.torsalin.chinabidding.seal.mvp.view.activity.OrgSealActivity;
import com.torsalin.chinabidding.view.activity.DeleteMemberActivity;
import com.torsalin.chinabidding.view.activity.EBLInfoActivity;
import com.torsalin.chinabidding.view.activity.InvitationActivity;
import com.torsalin.chinabidding.view.activity.MoveMemberActivity;
import com.torsalin.chinabidding.view.activity.OrgBasicInfoActivity;
import com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity;
import com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgAdminInfoActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgCertRecordActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgInfoActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgSealRecordActivity;
import com.torsalin.chinabidding.zzl.adapter.ZZLOrgMemberAdapter;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLOrgContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLOrgPresenter;
import com.torsalin.chinabidding.zzl.widget.ZZLSelectPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

public class ZZLOrgFragment extends BaseLoadingFragment<ZZLOrgContract.IPresenter> implements ZZLOrgContract.IView, TitleBar.OnTitleBarClickListener, View.OnClickListener {

    /**
     * Null until the first successful list load and replaced on every reload; the title-bar
     * dropdown and the error handler both treat null or empty as "no data yet".
     */
    private List<OrgDetailsBean> allOrgList;

    /**
     * Set only from a non-empty allOrgList, so it stays null while the user has no organisation;
     * click handlers and event subscribers dereference it without checking.
     */
    private OrgDetailsBean mSelectedOrg;

    RecyclerView rvMemberList;

    LinearLayout llEBL;

    TextView moreMember;

    LinearLayout hintPage;

    TextView btnHint;

    TextView tvHintText;

    private ZZLOrgMemberAdapter adapterMember;

    /**
     * Created lazily on the first title-bar tap and reused afterwards, so its listeners are
     * attached only once.
     */
    private ZZLSelectPopupWindow popupView;


    /**
     * Keeps every member of the selected organisation, including those beyond the eight shown in
     * the grid, so the delete screen receives the complete list; the cast in deleteMember relies
     * on this staying an ArrayList.
     */
    private List<OrgMemberListBean> orgMemberlist = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLOrgPresenter(activity, this);
    }

    @Override
    public void getLegalOrgListSuccess(List<OrgDetailsBean> allOrgList) {
        // Stored before the empty check, so an empty reply still overwrites older data and the
        // dropdown stops opening.
        this.allOrgList = allOrgList;
        // Without an organisation there is nothing to select, so the title reverts to its default
        // text and no selection is saved.
        if (allOrgList.size() == 0) {
            showHintPage(OrgNotAuthStatus.STATUS_NO_ORG);
            mTitleBar.getLeftButton().setText("我的单位");
            return;
        }
        // The saved selection is keyed per user id, so two accounts on one device each restore
        // their own organisation.
        String key = "sp_zzl_selected_org" + SPUtils.getString(context, "sp_user_id");
        String orgId = SPUtils.getString(context, key);
        if (TextUtils.isEmpty(orgId)) {
            mSelectedOrg = this.allOrgList.get(0);
        } else {
            boolean findSelectedOrg = false;
            // The loop does not break, so if the same id appears twice the last match wins; an id
            // that no longer exists falls back to the first entry.
            for (OrgDetailsBean item : this.allOrgList) {
                if (item.orgId.equals(orgId)) {
                    mSelectedOrg = item;
                    findSelectedOrg = true;
                }
            }
            if (!findSelectedOrg) {
                mSelectedOrg = this.allOrgList.get(0);
            }
        }
        selectOrgSuccess();
    }

    /**
     * 网络请求失败时，如果已经有单位列表的数据，就继续展示已有数据，否则显示加载失败页面
     */
    @Override
    public void executeOnLoadDataError() {
        // A null list means nothing was ever loaded and an empty list means there is nothing to
        // keep, so both reach the base error page.
        if (allOrgList != null && allOrgList.size() > 0) {
            return;
        }
        super.executeOnLoadDataError();
    }

    /**
     * 显示主页面
     */

    @Override
    public void showContentPage() {
        super.showContentPage();
        // The hint page sits above the regular content, so it must be hidden here or it would stay
        // on screen after a state change; showHintPage relies on calling this first and then
        // making it visible again.
        mVRoot.findViewById(R.id.hint_page).setVisibility(View.GONE);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载中页面
     */

    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
        mVRoot.findViewById(R.id.hint_page).setVisibility(View.GONE);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
    }

    /**
     * 显示数据加载失败页面
     */
    @Override
    public void showErrorPage() {
        super.showErrorPage();
        mVRoot.findViewById(R.id.hint_page).setVisibility(View.GONE);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView_(View rootView) {
        super.initView_(rootView);
    }


    /**
     * Reached only for managers whose business licence is not yet certified and whose audit
     * passed. Status "01" moves on to the payment check, "00" and "02" pick their own hints, and
     * any other value, null included, is treated as still under review.
     */
    private void handleAuthFile() {
        if ("01".equals(mSelectedOrg.legalAuthorizationStatus)){
            handleEnterprisePaymentStatus();
        }else if ("00".equals(mSelectedOrg.legalAuthorizationStatus)){
            showHintPage(OrgNotAuthStatus.STATUS_NO_AUTH_FILE);
        }else if ("02".equals(mSelectedOrg.legalAuthorizationStatus)){
            showHintPage(OrgNotAuthStatus.STATUS_AUTH_FILE_REFUSE);
        }else {
            showHintPage(OrgNotAuthStatus.STATUS_AUTH_FILE);
        }
    }


    private void handleEnterprisePaymentStatus() {
        // Only when payment status is "01" does the decision continue; for example isLegal "01"
        // requests members, otherwise auditStatus "01" gives STATUS_MEMBER and any other value
        // STATUS_MEMBER_APPROVE.
        if ("01".equals(mSelectedOrg.enterprisePaymentStatus)) {
            if ("01".equals(mSelectedOrg.isLegal)) {//是法人
                mPresenter.getOrgMemberListInfo(mSelectedOrg.orgId);
            } else {
                if ("01".equals(mSelectedOrg.auditStatus)) {
                    showHintPage(OrgNotAuthStatus.STATUS_MEMBER);
                } else {
                    showHintPage(OrgNotAuthStatus.STATUS_MEMBER_APPROVE);
                }
            }
        } else {
            //未完成企业支付认证
            showHintPage(OrgNotAuthStatus.STATUS_ENTERPRISE);
        }
    }

    /**
     * 跳转企业对公打款认证页面
     */
    private void goToOrgAuthenticationPage(OrgDetailsBean orgBean) {

        // A switch on a String throws NullPointerException when the value is null, so this status
        // must be set; values outside the listed cases open no page.
        String verificationStatus = orgBean.enterpriseVerificationStatus;
        switch (verificationStatus) {
            case "00":
            case "05":
                toAuthentication(orgBean);
                break;
            case "01":
            case "02":
            case "03":
            case "04":
                toAuthenticationVerify(orgBean);
                break;
        }
    }

    /**
     * Both routes pass the organisation as a Serializable under "bundle_ORG" and set
     * "isFromLegal", so the target screens receive the same extras and differ only in path.
     */
    private void toAuthenticationVerify(OrgDetailsBean orgBean) {
        ARouter.getInstance()
                .build("/org/OrgAuthenticationVerifyActivity")
                .withSerializable("bundle_ORG", orgBean)
                .withBoolean("isFromLegal", true)
                .navigation();
    }

    private void toAuthentication(OrgDetailsBean orgBean) {
        ARouter.getInstance()
                .build("/org/OrgAuthenticationRemitActivity")
                .withSerializable("bundle_ORG", orgBean)
                .withBoolean("isFromLegal", true)
                .navigation();
    }

    /**
     * 选中单位成功
     */
    protected void selectOrgSuccess() {
        // Runs before any branch, so the CA hint reflects the new organisation even when a hint
        // page replaces the member grid.
        setCaHintVisible();
        //当前用户选中的单位信息
        String key = "sp_zzl_selected_org" + SPUtils.getString(context, "sp_user_id");
        // Persisting here, not only in getLegalOrgListSuccess, lets a selection made from the
        // dropdown survive the next reload triggered by onResume.
        SPUtils.putString(context, key, mSelectedOrg.orgId);
        // Clears any loading or error state left from the list request before the branches decide
        // what to show.
        showContentPage();
        mTitleBar.getLeftButton().setText(mSelectedOrg.orgName);
        //根据单位状态信息显示当前页面
        if (mSelectedOrg.hasManagePower()) {//是管理员
            //判断是否认证
            if ("01".equals(mSelectedOrg.businessLicenseCertificationStatus)) {//营业执照已认证
                if ("01".equals(mSelectedOrg.isLegal)) {//是法人
                    mPresenter.getOrgMemberListInfo(mSelectedOrg.orgId);
                } else {
                    if ("01".equals(mSelectedOrg.auditStatus)) {//单位审核通过
                        showHintPage(OrgNotAuthStatus.STATUS_MEMBER);
                    } else {
                        showHintPage(OrgNotAuthStatus.STATUS_MEMBER_APPROVE);
                    }
                }
            } else {//营业执照未认证
                // auditStatus values other than "01", "02" and "03" fall through every branch: the
                // content page stays visible with no hint and no member request.
                if ("01".equals(mSelectedOrg.auditStatus)) {//单位审核通过
                    //检查法人授权委托书状态
                    handleAuthFile();
                } else if ("02".equals(mSelectedOrg.auditStatus)) {
                    showHintPage(OrgNotAuthStatus.STATUS_BASIC_FAIL);
                } else if ("03".equals(mSelectedOrg.auditStatus)) {
                    showHintPage(OrgNotAuthStatus.STATUS_BASIC_AUDIT);
                }
            }
        } else {//不是管理员
            if ("01".equals(mSelectedOrg.auditStatus)) {
                showHintPage(OrgNotAuthStatus.STATUS_MEMBER);
            } else {
                showHintPage(OrgNotAuthStatus.STATUS_MEMBER_APPROVE);
            }

        }
    }

    /**
     * Each case resets visibility, text and listener of the shared btnHint, because the button
     * keeps whatever the previous status set; the listeners read mSelectedOrg when clicked, not
     * when attached.
     */
    private void showHintPage(OrgNotAuthStatus status) {
        showContentPage();
        mVRoot.findViewById(R.id.hint_page).setVisibility(View.VISIBLE);
        switch (status) {
            case STATUS_MEMBER://不是法人
                tvHintText.setText("您不是当前单位的法定代表人，请前往中招互连标准版");
                btnHint.setVisibility(View.GONE);
                break;
            case STATUS_MEMBER_APPROVE://成员审批中
                // The span range 0 to 17 covers exactly the first line before the blank line, so
                // only that sentence is styled in bold.
                initTips("正在申请加入单位，单位管理员审核中\n"+"\n"+"您不是当前单位的法定代表人，请前往中招互连标准版查看最新审核进度",0,17);
                btnHint.setVisibility(View.GONE);
                break;
            case STATUS_ENTERPRISE://没有企业支付认证
                tvHintText.setText(getString(R.string.org_remit_not_verify));
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText("立即认证");
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToOrgAuthenticationPage(mSelectedOrg);
                    }
                });
                break;
            case STATUS_AUTH_FILE_REFUSE:
                // orgType "01" switches the wording from the authorisation letter to organisation
                // information; the same choice selects the upload route in STATUS_NO_AUTH_FILE.
                String tips = "01".equals(mSelectedOrg.orgType)?
                        "单位信息人工认证审核失败，点击查看详情":
                        "法定代表人授权委托书审核未通过";
                tvHintText.setText(tips);
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText("查看详情");
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ARouter.getInstance()
                                .build("/org/OrgApprovalInfoActivity")
                                .withString("orgId", mSelectedOrg.orgId)
                                .withString("orgType", mSelectedOrg.orgType)
                                .withBoolean("isFromLegal", true)
                                .navigation();
                    }
                });
                break;
            case STATUS_AUTH_FILE:
                String tips1 = "01".equals(mSelectedOrg.orgType)?
                        "单位信息正在人工审核中，请耐心等待":
                        "法定代表人授权委托书正在审核中";
                tvHintText.setText(tips1);
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText("查看审核进度");
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ARouter.getInstance()
                                .build("/org/OrgApprovalInfoActivity")
                                .withString("orgId", mSelectedOrg.orgId)
                                .withString("orgType", mSelectedOrg.orgType)
                                .withBoolean("isFromLegal", true)
                                .navigation();
                    }
                });
                break;
            case STATUS_NO_AUTH_FILE:
                String tips2 = "01".equals(mSelectedOrg.orgType)?
                        "单位信息尚未认证，请上传单位证明文件":
                        "法定代表人授权委托书尚未认证";
                tvHintText.setText(tips2);
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText("立即认证");
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = "01".equals(mSelectedOrg.orgType) ?
                                "/org/OrgUploadCertificateOtherActivity" :
                                "/org/OrgUploadCertificateActivity";
                        ARouter.getInstance()
                                .build(path)
                                .withSerializable("bundle_ORG", mSelectedOrg)
                                .withBoolean("isFromLegal", true)
                                .navigation();
                    }
                });
                break;
            case STATUS_NO_ORG://没有加入单位
                tvHintText.setText("您还未加入单位！");
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText("立即加入");
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ARouter.getInstance()
                                .build("/org/OrgSearchActivity")
                                .withBoolean("isFromLegal", true)
                                .navigation();
                    }
                });
                break;
            case STATUS_BASIC_FAIL://审核未通过
            case STATUS_BASIC_AUDIT://正在审核中
                // One case body serves two statuses, so the message and button label are chosen by
                // comparing status again inside it; both open the same audit-status route.
                String content = status == OrgNotAuthStatus.STATUS_BASIC_AUDIT ? "单位基本信息正在人工审核中，请耐心等待" : "单位基本信息人工审核未通过";
                String name = status == OrgNotAuthStatus.STATUS_BASIC_AUDIT ? "查看审核进度" : "点击查看详情";
                tvHintText.setText(content);
                btnHint.setVisibility(View.VISIBLE);
                btnHint.setText(name);
                btnHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ARouter.getInstance()
                                .build("/org/OrgBasicAuditStatusActivity")
                                .withString("orgId", mSelectedOrg.orgId)
                                .navigation();
                    }
                });
                break;
        }
    }


    @Override
    public void getOrgMemberListInfoSuccess(List<OrgMemberListBean> orgListBeanList) {
        List<OrgMemberListBean> list;
        // The grid shows at most eight members; for example twelve members give the first eight
        // plus the two action cells, ten cells filling two rows of five.
        if (orgListBeanList.size() > 8) {
            moreMember.setVisibility(View.VISIBLE);
            list = new ArrayList<>(orgListBeanList.subList(0, 8));
        } else {
            list = new ArrayList<>(orgListBeanList);
        }
        // The full list, not the truncated one, is kept for the delete screen.
        orgMemberlist.clear();
        orgMemberlist.addAll(orgListBeanList);
        // Types 1 and 2 are placeholder cells that the item-click listener maps to invite and
        // delete, so they must stay the last two entries.
        list.add(new OrgMemberListBean(1));
        list.add(new OrgMemberListBean(2));
        adapterMember.setNewData(list);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The guard stops a second registration when initView runs again for the same instance,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.initView();
        rvMemberList = mVRoot.findViewById(R.id.rv_member_list);

        moreMember = mVRoot.findViewById(R.id.moreMember);
        btnHint = mVRoot.findViewById(R.id.btn_hint);
        tvHintText =mVRoot.findViewById(R.id.tv_hint_text);
        llEBL = mVRoot.findViewById(R.id.ll_ebl);
        llEBL.setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_seal).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_cert).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_manager).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_manage).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_info).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_seal_record).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_cert_record).setOnClickListener(this);
        mVRoot.findViewById(R.id.btn_org_cert_remain).setOnClickListener(this);
        moreMember.setOnClickListener(this);

        mTitleBar.getLeftButton().setVisibility(View.VISIBLE);
        // dp2px converts 5 dp to pixels for the gap between the organisation name and the dropdown
        // arrow.
        mTitleBar.getLeftButton().setCompoundDrawablePadding(ScreenUtils.dp2px(context, 5));
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
        mTitleBar.getRightImageView().setImageResource(R.mipmap.icon_add_black);
        mTitleBar.setTitleBarClick(this);
        mTitleBar.getLeftButton().setText("我的单位");
        mTitleBar.setTitle("我的单位");
        int height = StatusBarUtil.getStatusBarHeight(activity);
        mTitleBar.setViewheight(height);
        adapterMember = new ZZLOrgMemberAdapter();
        // Five columns match the eight-member limit plus two action cells in
        // getOrgMemberListInfoSuccess.
        rvMemberList.setLayoutManager(new GridLayoutManager(context, 5));
        rvMemberList.setAdapter(adapterMember);
        // Scrolling is handed to the enclosing layout so the grid shows all rows instead of
        // scrolling inside itself.
        rvMemberList.setNestedScrollingEnabled(false);
        refreshNavigationBarBtn(R.mipmap.drop_down_white);

        // These views are bound last, but setCaHintVisible is only reached after the list loads,
        // by which time they exist.
        llCaHint = mVRoot.findViewById(R.id.llCaHint);
        tvAuthentication = mVRoot.findViewById(R.id.tvAuthentication);
        tvAuthentication.setOnClickListener(this);

    }

    LinearLayout llCaHint;
    TextView tvAuthentication;

    /**
     * The hint is hidden first so switching organisations removes a hint shown for the previous
     * one; it reappears only for a certified licence with management rights when either
     * authorisation or payment is incomplete, e.g. legal status "01" and verification "05" shows
     * it.
     */
    private void setCaHintVisible(){
        llCaHint.setVisibility(View.GONE);
        //如果已认证，并且有管理权限，但是，法人授权委托书或者企业对公打款认证未通过，展示CA提示
        if ("01".equals(mSelectedOrg.businessLicenseCertificationStatus)
                && mSelectedOrg.hasManagePower()
                && (!"01"
                .equals(mSelectedOrg.legalAuthorizationStatus)
                || !"06"
                .equals(mSelectedOrg.enterpriseVerificationStatus))){
            llCaHint.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Fired from outside this fragment, for example after a member request is handled, so the grid
     * reloads for whichever organisation is selected; mSelectedOrg must already be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMemberList(AuditTaskEvent auditTaskEvent) {

        mPresenter.getOrgMemberListInfo(mSelectedOrg.orgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinAndRegisterOrgEvent(JoinAndRegisterOrgEvent event) {

        // Only the stored preference changes; the new organisation becomes the selection the next
        // time getLegalOrgList reports back, e.g. in onResume.
        String key = "sp_zzl_selected_org" + SPUtils.getString(context, "sp_user_id");
        SPUtils.putString(context, key, event.orgId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMemberList(RefrushMemberEvent refrushMemberEvent) {

        mPresenter.getOrgMemberListInfo(mSelectedOrg.orgId);
    }


    @Override
    public void initData() {
        // initData and onResume both request the list, so the first appearance can load it twice;
        // each reply simply replaces allOrgList and reselects.
        super.initData();
        mPresenter.getLegalOrgList();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown or hidden by a transaction gets no onResume, so reloading here keeps
        // the data current when switching back to this tab.
        if (!isHidden()){
            mPresenter.getLegalOrgList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getLegalOrgList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping before any organisation is loaded, or with none at all, does nothing,
                // which keeps togglePopMenu from indexing an empty list.
                if (allOrgList == null || allOrgList.size() <= 0) {
                    return;
                }
                togglePopMenu();
            }
        });

        adapterMember.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Regular member cells carry neither type, so tapping them does nothing.
                OrgMemberListBean orgListBean = adapterMember.getData().get(position);
                if (orgListBean.type == 2) {
                    deleteMember();
                } else if (orgListBean.type == 1) {
                    inviteMember();
                }
            }
        });

    }

    /**
     * The span is a ClickableSpan with an empty onClick, used only for updateDrawState to restyle
     * the given character range; the text size goes through dp2px, so 15 dp becomes pixels for the
     * paint.
     */
    private void initTips(String textStr,int startStr,int endStr){
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(textStr);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, R.color.black));
                ds.setTextSize(ScreenUtils.dp2px(context,15));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onClick(View widget) {

            }
        }, startStr, endStr,  SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHintText.setText(spannable);
    }

    private void inviteMember() {
        // The invitation screen is started only after contacts permission is granted; a refusal
        // shows the shared permission-failed dialog.
        new XPermission(activity).permissions(Manifest.permission.READ_CONTACTS)
                .request(new PermissionListener() {
                    @Override
                    public void onSucceed() {

                        startActivity(new Intent(context, InvitationActivity.class)
                                .putExtra("orgId", mSelectedOrg.orgId));

                    }

                    @Override
                    public void onFiled() {
                        PermissionUtils.showPermissionFailedDialog(context, Manifest.permission.READ_CONTACTS);
                    }
                });
    }

    private void deleteMember() {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", mSelectedOrg.orgId);
        bundle.putBoolean("isManager", true);
        // The cast works because orgMemberlist is created as an ArrayList and only cleared and
        // refilled, never reassigned.
        bundle.putParcelableArrayList("orgMember", (ArrayList<? extends Parcelable>) orgMemberlist);
        gotoActivity(DeleteMemberActivity.class, bundle);
    }

    private void togglePopMenu() {
        if (popupView == null) {
            popupView = ((ZZLSelectPopupWindow) new XPopup.Builder(getContext())
                    .atView(mTitleBar)
                    .isClickThrough(true)
                    .asCustom(new ZZLSelectPopupWindow(context)))
                    .setOnSelectedListener(new ZZLSelectPopupWindow.OnSelectedListener() {
                        @Override
                        public void onSelected(int position) {
                            // Popup positions follow allOrgList because setDataList hands it the
                            // same list before it opens.
                            mSelectedOrg = allOrgList.get(position);
                            selectOrgSuccess();
                        }
                    })
                    .setOnShowStatusChangedListener(new ZZLSelectPopupWindow.OnShowStatusChangedListener() {
                        @Override
                        public void onDismiss() {
                            refreshNavigationBarBtn(R.mipmap.drop_down_white);
                        }

                        @Override
                        public void onShow() {
                            refreshNavigationBarBtn(R.mipmap.drop_up_white);
                        }
                    });
        }
        // Data is refreshed only while closed, so a reload during display cannot change the
        // entries under the user's finger; the current selection is passed so the popup can mark
        // it.
        if (!popupView.isShow()) {
            popupView.setDataList(allOrgList, mSelectedOrg);
        }
        popupView.toggle();
    }

    protected void refreshNavigationBarBtn(int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);

        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
        // would be drawn with zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        mTitleBar.getLeftButton().setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.zzl_fragment_org;
    }

    @Override
    public void onLeftClick() {

    }

    /**
     * The same search route as the no-organisation hint, opened from the add icon.
     */
    @Override
    public void onRightClick() {
        ARouter.getInstance()
                .build("/org/OrgSearchActivity")
                .withBoolean("isFromLegal", true)
                .navigation();
    }

    @Override
    public void onClick(View v) {

        // One Bundle is created per click and filled only with the extras the chosen target reads;
        // every case uses mSelectedOrg, so these buttons assume an organisation is selected.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_ebl:
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putString("orgCode", mSelectedOrg.orgCode);
                bundle.putString("orgName", mSelectedOrg.orgName);
                bundle.putBoolean("isManager", mSelectedOrg.hasManagePower());
                gotoActivity(EBLInfoActivity.class, bundle);
                break;
            case R.id.btn_org_seal:
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putString("orgName",mSelectedOrg.orgName);
                bundle.putBoolean("isManager", mSelectedOrg.hasManagePower());
                bundle.putSerializable("orgInfo", mSelectedOrg);
                bundle.putInt("pageType",1);
                IntentJumpUtil.getInstance().startActivity(context , OrgSealActivity.class , bundle);
                break;
            case R.id.btn_org_cert:

                bundle.putBoolean("isManager", mSelectedOrg.hasManagePower());
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putSerializable("orgInfo", mSelectedOrg);
                gotoActivity(OrgCertManageActivity.class, bundle);
                break;
            case R.id.btn_org_manager:
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putString("orgName", mSelectedOrg.orgName);
                gotoActivity(ZZLOrgAdminInfoActivity.class, bundle);
                break;
            case R.id.btn_org_manage:
                bundle.putString("orgId", mSelectedOrg.orgId);
                gotoActivity(ZZLOrgInfoActivity.class, bundle);
                break;
            case R.id.btn_org_info:
                bundle.putSerializable("orgInfo", mSelectedOrg);
                gotoActivity(OrgBasicInfoActivity.class, bundle);
                break;
            case R.id.btn_org_seal_record:
                bundle.putString("orgId", mSelectedOrg.orgId);
                gotoActivity(ZZLOrgSealRecordActivity.class, bundle);
                break;
            case R.id.btn_org_cert_record:
                bundle.putString("orgId", mSelectedOrg.orgId);
                gotoActivity(ZZLOrgCertRecordActivity.class, bundle);
                break;
            case R.id.btn_org_cert_remain:
                bundle.putBoolean("isManager", mSelectedOrg.hasManagePower());
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putString("orgName", mSelectedOrg.orgName);

                gotoActivity(CertRemainListActivity.class, bundle);
                break;

            case R.id.moreMember:
                bundle.putString("orgId", mSelectedOrg.orgId);
                bundle.putString("orgCode", mSelectedOrg.orgCode);
                gotoActivity(MoveMemberActivity.class, bundle);

                break;
            case R.id.tvAuthentication:
                // Non-managers get no dialog at all.
                if (mSelectedOrg.hasManagePower()){
                    String userId = SPUtils.getString(context, "sp_user_id");
                    List<GXAlertDialog.ItemBean> itemList = new ArrayList<>();
                    GXAlertDialog.ItemBean item;
                    item = new GXAlertDialog.ItemBean();
                    item.content = "法人授权委托书";
                    //法人授权委托书已认证
                    if (userId.equals(mSelectedOrg.legalUserId)
                            || "01".equals(mSelectedOrg.legalAuthorizationStatus)){
                        item.isComplete = true;
                    }
                    itemList.add(item);
                    item = new GXAlertDialog.ItemBean();
                    item.content = "企业对公打款认证";
                    // Payment verification is complete only at "06", the same value
                    // setCaHintVisible checks, so the dialog lists what caused the hint.
                    if ("06".equals(mSelectedOrg.enterpriseVerificationStatus)){
                        item.isComplete = true;
                    }
                    itemList.add(item);

                    LicenseAuthDialog dialog = new LicenseAuthDialog(requireContext() ,mSelectedOrg);
                    dialog.setIsFinish(false);
                    dialog.setTitle("提示")
                            .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                            .setItems(itemList)
                            .show();
                }
                break;
        }
    }

    /**
     * Each value selects one branch of showHintPage, which sets its text, button label and
     * navigation target.
     */
    enum OrgNotAuthStatus {
        STATUS_MEMBER,//不是法人
        STATUS_MEMBER_APPROVE,//不是法人，成员审批中
        STATUS_NO_AUTH_FILE,//没有认证授权委托书
        STATUS_AUTH_FILE,//授权委托书正在审核
        STATUS_AUTH_FILE_REFUSE,//授权委托书审核未通过
        STATUS_ENTERPRISE,//没有企业支付认证
        STATUS_NO_ORG,//没有单位
        STATUS_BASIC_FAIL,//单位基本信息审核未通过
        STATUS_BASIC_AUDIT//单位基本信息审核中
    }
}
