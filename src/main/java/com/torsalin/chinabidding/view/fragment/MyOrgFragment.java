/*
 * Shows the signed-in user's organisations in a pull-to-refresh list and sends each tapped item to
 * a detail, upload, audit or authentication page, chosen by the item's status strings. Every
 * reload goes through mPresenter.getAllOrgListInfoByUserId with the user id stored under
 * "sp_user_id", and the presenter answers through the V-prefixed and success callbacks below. Two
 * fields carry state from a tap to a later callback: mManagerName feeds the join-status dialogs,
 * and selectItem waits for the WeChat mini program result event. EventBus is registered in
 * initView_ and unregistered in onDestroy, so the @Subscribe methods only fire between those two
 * calls.
 */
package com.torsalin.chinabidding.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.AreaListBean;
import com.torsalin.chinabidding.organization.bean.InviteIntoOrgStatusBean;
import com.torsalin.chinabidding.app.bean.UnitDeleteBean;
import com.torsalin.chinabidding.organization.event.OrgInfoEvent;
import com.torsalin.chinabidding.app.event.OrgInformationEvent;
import com.torsalin.chinabidding.app.event.RefreshOrgListEvent;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.base.fragment.BaseFragment;
import com.torsalin.chinabidding.common.bean.event.FinishPageEvent;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.CallDialog;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.evnet.ClearSelectItemEvent;
import com.torsalin.chinabidding.common.evnet.WXMiniProgramResultEvent;
import com.torsalin.chinabidding.common.tools.WxInfo;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.StringUtil;
import com.torsalin.chinabidding.contract.UnitGroupContract;
import com.torsalin.chinabidding.organization.bean.LicenseAuthenticationBean;
import com.torsalin.chinabidding.presenter.UnitGroupPresenter;
import com.torsalin.chinabidding.view.activity.UnitDetailsActivity;
import com.torsalin.chinabidding.view.adapter.AdapterOrgList;
import com.torsalin.chinabidding.view.dialog.IDialog;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lanreno.wzm_sdk.utils.StatusBarUtil;

/**
 * The path other code uses to obtain this fragment through ARouter.
 */
@Route(path = "/zzhl/OrgFragment")
public class MyOrgFragment extends BaseFragment<UnitGroupContract.IPresenter> implements UnitGroupContract.IView,TitleBar.OnTitleBarClickListener, OnRefreshListener,View.OnClickListener {

    TitleBar mTitleBar;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView orgRecycler;
    ErrorLayout errorLayout;
    LinearLayout hintPage;
    TextView btnHint;
    TextView tvHintText;
    RelativeLayout rlRoot;

    /**
     * Defaults to false; the generated injector fills it from the arguments, and initView_ hides
     * mTitleBar when it is true.
     */
    boolean noTitleBar;//传值过来的 用来判断是否隐藏头部
    private AdapterOrgList adapterOrgList;
    private List<AreaListBean> mProvinceList;
    private List<AreaListBean> mOnlyAreaList;
    private ArrayList<ArrayList<AreaListBean.CityListBean>> mCityList;
    private ArrayList<ArrayList<ArrayList<AreaListBean.CityListBean.AreaBean>>> mAreaList;
    /**
     * Holds the manager name of the most recently tapped item; it is set before
     * getInviteIntoOrgStatus because the result dialogs read it rather than taking it from the
     * result.
     */
    private String mManagerName;


    /**
     * Any RefreshOrgListEvent reloads the whole list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refrshOrglist(RefreshOrgListEvent v){
    mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
  }

  /**
   * The right title icon opens the same search page as the hint button in initListener.
   */
  @Override
    public void onRightClick() {
        ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
    }


    @Override
    public void onLeftClick() {
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unitgroup;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UnitGroupPresenter(activity, this);
    }

    @Override
    protected void initView() {
        // Injection has to come before initView_ reads noTitleBar, or the argument would be
        // ignored and the title bar would always show.
        ARouter.getInstance().inject(this);
        super.initView();
        mTitleBar = mVRoot.findViewById(R.id.mTitleBar);
        smartRefreshLayout = mVRoot.findViewById(R.id.smart_refresh_layout);
        orgRecycler = mVRoot.findViewById(R.id.orgRecycler);
        errorLayout = mVRoot.findViewById(R.id.error_layout);
        hintPage = mVRoot.findViewById(R.id.hint_page);
        btnHint = mVRoot.findViewById(R.id.btn_hint);
        tvHintText = mVRoot.findViewById(R.id.tv_hint_text);
        rlRoot = mVRoot.findViewById(R.id.rl_root);


    }

    /**
     * Depends on the views that initView bound; calling it first would hit null fields.
     */
    @Override
    protected void initView_(View view) {
        super.initView_(view);

        if (noTitleBar){//不显示标头
            mTitleBar.setVisibility(View.GONE);
        }
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated view
        // setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A nonzero id, so initTitleRight uses it instead of its icon_more_dot fallback.
        initTitleRight(R.mipmap.icon_add_black);
        smartRefreshLayout.setOnRefreshListener(this);
        // The presenter returns the whole list in one request, so only pull-to-refresh is offered.
        smartRefreshLayout.setEnableLoadMore(false);
        orgRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapterOrgList = new AdapterOrgList();
        orgRecycler.setAdapter(adapterOrgList);

        // A long press offers deletion only for items whose legalAuthorizationStatus is "00";
        // returning true consumes the press either way.
        adapterOrgList.setOnItemLongClickListener((adapter, view1, position) -> {
            OrgDetailsBean item = adapterOrgList.getData().get(position);
            if(StringUtil.sameStr(item.legalAuthorizationStatus,"00")){//未认证
                showTips(item.orgId);
            }
            return true;
        });

        // Users without manage power go straight to details when auditStatus is "01", and
        // otherwise the join status is fetched first and handled in getInviteIntoOrgStatusSuccess.
        // Users with manage power are routed first by businessLicenseCertificationStatus, then by
        // auditStatus, legalAuthorizationStatus and enterprisePaymentStatus.
        adapterOrgList.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                OrgDetailsBean item = adapterOrgList.getItem(i);
                if(!item.hasManagePower()){
                    if(!StringUtil.sameStr(item.auditStatus,"01")){
                        // The callback receives only the result and the item, so the manager name
                        // is kept here for its dialogs.
                        mManagerName = item.manageName;
                        mPresenter.getInviteIntoOrgStatus(item);
                    }else{
                        goToUnitDetails(item);
                    }

                }else{
                    // The constant-first equals lets a null status fall through to the else
                    // branches instead of throwing.
                    if("01".equals(item.businessLicenseCertificationStatus)){
                        goToUnitDetails(item);
                    }else if("02".equals(item.businessLicenseCertificationStatus)
                            || "03".equals(item.businessLicenseCertificationStatus)){
                        // Kept so intentLegalAuth can open the licence page for this item once the
                        // mini program reports back; the presenter's answer arrives in
                        // showAuthentication.
                        selectItem = item;
                        mPresenter.loadLicenseAuthentication(item.orgCode,item.orgName);
                    } else{
                        // Example: auditStatus "01", legalAuthorizationStatus "01" and
                        // enterprisePaymentStatus "00" lead to goToOrgAuthenticationPage.
                        if("01".equals(item.auditStatus)){
                            if("01".equals(item.legalAuthorizationStatus)){
                                if("01".equals(item.enterprisePaymentStatus)){
                                    goToUnitDetails(item);

                                }else{
                                    goToOrgAuthenticationPage(item);
                                }

                            }else if("00".equals(item.legalAuthorizationStatus)){
                                String path;
                                // orgType "01" picks the other upload page; any other or null
                                // orgType uses the default one.
                                if("01".equals(item.orgType)){
                                    path= "/org/OrgUploadCertificateOtherActivity";
                                }else{
                                    path= "/org/OrgUploadCertificateActivity";
                                }
                                ARouter.getInstance().build(path)
                                        .withSerializable("bundle_ORG",item)
                                        .navigation();
                            }else {
                                // Any legalAuthorizationStatus other than "00" or "01", including
                                // null, ends here.
                                ARouter.getInstance().build("/org/OrgApprovalInfoActivity").withString("orgId",item.orgId).withString("orgType",item.orgType).navigation();
                            }

                        }else {
                            // Reached when auditStatus is anything but "01" and the licence status
                            // matched none of "01", "02" or "03".
                            ARouter.getInstance().build("/org/OrgBasicAuditStatusActivity").withString("orgId",item.orgId).navigation();
                        }

                    }
                }

            }
        });
    }

    /**
     * 前往认证页面的路由
     *
     * @param item
     */
    private void goToOrgAuthenticationPage(OrgDetailsBean item) {
        // A status outside "00" to "05", or none, matches no case and nothing opens.
        switch (item.enterpriseVerificationStatus == null ? "" : item.enterpriseVerificationStatus) {
            case "00"://未认证
            case "05"://验证失败
                toAuthentication(item);
                break;
            case "01"://认证中
            case "02"://待确认
            case "03"://验证成功
            case "04"://拒绝认证
                toAuthenticationVerify(item);
                break;
        }
    }

    /**
     * Passes the whole item serialized under "bundle_ORG", the same key toAuthentication and the
     * upload pages use.
     */
    private void toAuthenticationVerify(OrgDetailsBean item) {
        ARouter.getInstance().build("/org/OrgAuthenticationVerifyActivity")
                .withSerializable("bundle_ORG",item).navigation();
    }

    private void toAuthentication(OrgDetailsBean item) {
        ARouter.getInstance().build("/org/OrgAuthenticationRemitActivity")
                .withSerializable("bundle_ORG",item).navigation();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/org/OrgSearchActivity").navigation();
            }
        });
    }

    /**
     * A drawableId of 0 falls back to icon_more_dot; the left button is hidden and the status bar
     * height is handed to the title bar.
     */
    public void initTitleRight(int drawableId) {
        mTitleBar.setTitleBarClick(this);
        mTitleBar.getRightImageView().setImageResource(drawableId==0?R.drawable.icon_more_dot:drawableId);
        mTitleBar.getRightImageView().setVisibility(View.VISIBLE);
        mTitleBar.getLeftButton().setVisibility(View.GONE);
        int realStatusHeight = StatusBarUtil.getStatusBarHeight(activity);
        mTitleBar.setViewheight(realStatusHeight);
    }

    /**
     * Stops the refresh spinner and hides both the list and the hint page so only the network
     * error shows; tapping it retries through the listener set in initData.
     */
    @Override
    public void executeOnLoadDataError() {
        smartRefreshLayout.finishRefresh();
        orgRecycler.setVisibility(View.GONE);
        hintPage.setVisibility(View.GONE);
        errorLayout.setNetworkError();
    }

    /**
     * Loads the list once, and lets the error layout retry by showing its loading state before
     * requesting again; VgetAllOrgListInfoByUserId hides that loading state.
     */
    @Override
    public void initData() {
        super.initData();
        mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
        errorLayout.setOnLayoutClickListener((View view) -> {
            errorLayout.showLoading();
            mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context, "sp_user_id"));
        });
    }




    /**
     * An empty list hides the recycler and shows the hint page but leaves the adapter's old data
     * in place, which stays hidden until a non-empty list arrives.
     */
    @Override
    public void VgetAllOrgListInfoByUserId(List<OrgDetailsBean> list) {
        errorLayout.hideLoading();
        smartRefreshLayout.finishRefresh();
        if (list.size()>0){
            orgRecycler.setVisibility(View.VISIBLE);
            hintPage.setVisibility(View.GONE);
            adapterOrgList.setNewData(list);
        }else {
            orgRecycler.setVisibility(View.GONE);
            hintPage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Confirms deleting an organisation; confirming dismisses the dialog, shows loadingDialog and
     * asks the presenter, whose answer comes to VdeleteUncertifiedOrg.
     */
    private void showTips(String orgId) {
        new SYDialog.Builder(context)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_logout)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        TextView sureText = view.findViewById(R.id.tv_sure);
                        TextView cancelText = view.findViewById(R.id.tv_cancel);
                        //加粗设置
                        MediumBoldTextView title =(MediumBoldTextView) view.findViewById(R.id.tv_title);
                        title.setText("确定删除该单位吗？");
                        sureText.setText(R.string.sure);
                        cancelText.setText(R.string.cancel);
                        sureText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                loadingDialog.show();
                                mPresenter.deleteUncertifiedOrg(orgId,SPUtils.getString(context,"sp_user_id"));
                            }
                        });
                        cancelText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelable(true)// 点击空白是否能够取消
                .setCancelableOutSide(false)// 点击外部是否能够取消
                .setScreenWidthP(Float.parseFloat(context.getResources().getString(R.string.dialog_width)))// 屏幕的宽度
                .show();
    }
    /**
     * Only status "01" reloads the list and shows the toast; any other status does nothing.
     */
    @Override
    public void VdeleteUncertifiedOrg(UnitDeleteBean bean){
        if(bean.status.equals("01")){
            mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
            showToast("删除成功");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
    }

    /**
     * Fragments switched by show and hide get no onResume when shown again, so the list is
     * reloaded here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){//重新显示时刷新列表
            mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
         // Reloads each time the fragment resumes, for example after returning from a page opened
         // from the list.
         mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView_ so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取是否加入组织结果
     * @param result
     * @param orgDetails
     */
    @Override
    public void getInviteIntoOrgStatusSuccess(InviteIntoOrgStatusBean result, OrgDetailsBean orgDetails) {
        // A status matching none of the cases does nothing. "01" offers a reminder to the manager,
        // "02" offers a call, "03" opens the details page, and "00" and "04" only show a dialog.
        switch (result.status){
            case "00"://已加入
                new GXAlertDialog.Builder(context)
                        .setTitle(result.msg)
                        .setMessage("管理员："+StringUtil.getNameWithStart(mManagerName))
                        .setMessageTextColor(R.color.red_text_00)
                        .setPositiveButton("确定", (di, i) ->{
                            di.dismiss();
                        })
                        .create().show();
                break;
            case "01"://待审核
                new GXAlertDialog.Builder(context)
                        .setTitle(result.msg)
                        .setMessage("管理员："+StringUtil.getNameWithStart(mManagerName))
                        .setMessageTextColor(R.color.red_text_00)
                        .setNegativeButton("取消", (di, i) ->{
                            di.dismiss();
                        })
                        .setPositiveButton("催审", (di, i) ->{
                            // This button does not dismiss the dialog itself; it only sends the
                            // reminder for the tapped item.
                            mPresenter.remindManagerAudit(orgDetails.orgId);
                        })
                        .create().show();
                break;
            case "02"://未通过
                showCallDialog(result.telephone,result.msg);
                break;
            case "03"://邀请加入
                // Reloads the list before opening details, like the other reload paths, and opens
                // the page without the OrgInformationEvent that goToUnitDetails also posts.
                mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
                // Sticky, so the details page can still read the id after it starts and registers.
                EventBus.getDefault().postSticky(new OrgInfoEvent(orgDetails.orgId));//发送当前点击的单位id
                EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity")); //先关闭已打开的单位详情 再开新的
                Intent intent = new Intent(context, UnitDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgInfo", orgDetails);
                context.startActivity(intent.putExtras(bundle));
                break;
            case "04"://已拒绝
                new GXAlertDialog.Builder(context)
                        .setTitle(result.msg)
                        .setMessage("管理员："+StringUtil.getNameWithStart(mManagerName))
                        .setMessageTextColor(R.color.red_text_00)
                        .setPositiveButton("确定", (di, i) ->{
                            // This button reloads the list and does not dismiss the dialog itself.
                            mPresenter.getAllOrgListInfoByUserId(SPUtils.getString(context,"sp_user_id"));
                        })
                        .create().show();
                break;

        }
    }

    /**
     * Set only on the "02"/"03" licence branch of a tap; ClearSelectItemEvent resets it to null,
     * which stops intentLegalAuth from navigating.
     */
    private OrgDetailsBean selectItem;

    @Override
    public void showAuthentication(LicenseAuthenticationBean bean) {
        // The class name given as the first argument is the tag that intentLegalAuth compares with
        // Constants.CURRENT_WX_REQUEST_TAG; bean.toString() is passed as the payload.
        WxInfo.getInstance().intentWeChatMini(getClass().getName(), "pages/app/login/login", bean.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intentLegalAuth(WXMiniProgramResultEvent event) {
        // Results whose tag names another screen are ignored, so only requests made from this
        // fragment are acted on.
        if(!(getClass().getName()).equals(Constants.CURRENT_WX_REQUEST_TAG))return;

        if(!event.msg.isEmpty()){
            showToast(event.msg);
        }
        // Code "200" with an item still selected opens licence registration; any other code, or a
        // cleared selection, only shows the message.
        if("200".equals(event.code) && selectItem != null) {
            ARouter.getInstance().build("/org/OrgRegisterLicenseAuthActivity").withSerializable("bundle_ORG", selectItem).navigation();
        }
    }

    /**
     * 清除选中项
     * @param v
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectItem(ClearSelectItemEvent v) {
        selectItem = null;
    }

    /**
     * 询问联系客服
     */
    private void showCallDialog(String telephone, String subTitle) {
        new GXAlertDialog.Builder(context)
                .setTitle(subTitle)
                .setMessage("管理员："+StringUtil.getNameWithStart(mManagerName))
                .setMessageTextColor(R.color.red_text_00)
                .setNegativeButton("取消", (di, i) ->{
                    di.dismiss();
                })
                .setPositiveButton("联系客服", (di, i) ->{
                    // An empty telephone falls back to the customer service number kept in
                    // resources.
                    if(telephone.isEmpty()){
                        String kefuTel = getResources().getString(R.string.customer_service);
                        new CallDialog(context,kefuTel).show();
                    }else{
                        new CallDialog(context,telephone).show();
                    }
                })
                .create().show();
    }

    /**
     * 去单位详情界面
     */
    private void goToUnitDetails(OrgDetailsBean orgDetails) {
        //事件总线
        EventBus.getDefault().postSticky(new OrgInformationEvent(orgDetails));
        EventBus.getDefault().postSticky(new OrgInfoEvent(orgDetails.orgId));//发送当前点击的单位id
        EventBus.getDefault().post(new FinishPageEvent("/zzhl/UnitDetailsActivity")); //先关闭已打开的单位详情 再开新的
        // Unlike case "03", this posts OrgInformationEvent too and starts the activity through the
        // fragment rather than the context.
        Intent intent = new Intent(getContext(), UnitDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orgInfo", orgDetails);
        startActivity(intent.putExtras(bundle));
    }
}
