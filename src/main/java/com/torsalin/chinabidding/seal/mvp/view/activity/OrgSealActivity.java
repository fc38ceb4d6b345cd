/*
 * Lists an organization's seals in one of two modes chosen by pageType: using seals (0) or void
 * management (1). Whether orgInfo grants manage power decides the title-bar action, which of the
 * add or apply buttons shows, the empty text, the adapter mode, whether load more is on, and which
 * presenter query fills the list. Tapping an item builds extras from that row and opens either the
 * operation record screen or the seal manager screen. Nearly every hook dereferences orgInfo, so
 * it must be set before they run. A SignatureEvent closes the screen when it was opened with
 * bundle_type "2".
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.widget.BottomSheet;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.databinding.SealActivitySealListBinding;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.seal.mvp.contract.OrgSealContract;
import com.torsalin.chinabidding.seal.mvp.model.OrgSealModel;
import com.torsalin.chinabidding.seal.mvp.presenter.OrgSealPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.OrgSealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  单位印章
 */
@Route(path = "/seal/OrgSealActivity")
public class OrgSealActivity extends LoadHelperActivity<OrgSealPresenter, SealOrgBean> implements OrgSealContract.View {


    OrgDetailsBean orgInfo;
    int pageType;   //0=单位印章 1= 作废管理
    /**
     * Only forwarded to the apply screen as is_from_scan_page.
     */
    boolean isFromScan;

    private SealActivitySealListBinding binding;

    @Override
    public void initContract() {
        // Runs ARouter injection on this activity before the presenter is built.
        ARouter.getInstance().inject(this);
        mPresenter = new OrgSealPresenter(new OrgSealModel(),this);
    }

    @Override
    public void initView() {
        super.initView();

        // Void management links to the void-record list. Otherwise only non-managers get an
        // apply-record link, so a manager in mode 0 sees no right-hand action.
        if (pageType == 1) {
            getTitleBar().getRightTextView().setText("作废记录");
            getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //作废记录
                    ARouter.getInstance().build("/zzhl/RevokeSealListActivity")
                            .withString("orgId",orgInfo.orgId)
                            .withString("orgName",orgInfo.orgName)
                            .navigation();
                }
            });

        }else if (!orgInfo.hasManagePower()) {
            // 非管理员显示申请记录
            getTitleBar().getRightTextView().setText("申请记录");
            getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //申请记录
                    ARouter.getInstance().build("/seal/ApplySealRecordActivity")
                            .withString("orgId",orgInfo.orgId)
                            .navigation();
                }
            });
        }


    }

    /**
     * Exactly one of the two buttons is visible: managers get add, members get apply. The
     * empty-state text follows the same split.
     */
    @Override
    protected void initLHView() {
        //显示是否有管理员权限
        binding.btnAdd.setVisibility(orgInfo.hasManagePower()?View.VISIBLE:View.GONE);
        binding.btnApply.setVisibility(orgInfo.hasManagePower()?View.GONE:View.VISIBLE);
        setEmptyContent(R.mipmap.seal_org_empty,orgInfo.hasManagePower()?R.string.error_seal_empty:R.string.error_seal_empty_member);
    }

    @Override
    protected boolean isDisableLoadMore() {
        // Load more is turned off for managers and left on for members.
        return orgInfo.hasManagePower();
    }

    @Override
    protected void initLHListener() {
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter at the tapped position; the click handler's own
                // adapter argument is not used.
                SealOrgBean itemBean = baseQuickAdapter.getItem(position);

                //跳转印章记录列表
                Bundle extras = new Bundle();
                // Mode 0 opens the operation record screen as an authorized user (usertype 2).
                // Managers pass the row's own id as sealToOrgId, while members pass the row's
                // sealToOrgId field.
                if (pageType == 0) {

                    //申请和管理员操作其他用户盖章单独处理
                    if (orgInfo.hasManagePower()) {
                        //管理员盖章用id盖章
                        extras.putString("sealToOrgId", itemBean.id);
                    }else {
                        //申请盖章用sealtoId盖章
                        extras.putString("sealToOrgId",itemBean.sealToOrgId);
                    }

                    extras.putString("sealAuthorizeApplyId",itemBean.sealAuthorizeApplyId);
                    extras.putString("sealImage", itemBean.sealUrl);
                    extras.putString("orgId", itemBean.orgId);
                    extras.putString("orgName", itemBean.orgName);
                    extras.putInt("usertype", 2);//1用户，2授权用户
                    //拼接有效期
                    if (!TextUtils.isEmpty(itemBean.signStartTime) && !TextUtils.isEmpty(itemBean.signEndTime)) {
                        // Added only when both dates are non-empty. For example, start A and end B
                        // give "有效期：A 到 B"; if either is missing, no validity extra is sent.
                        extras.putString("validity", "有效期：" + itemBean.signStartTime + " 到 " + itemBean.signEndTime);
                    }

                    ARouter.getInstance().build("/zzhl/SealOperationRecordActivity").with(extras).navigation();
                }else {
                    //单位印章管理
                    extras.putString("sealToOrgId", itemBean.id);      //记录id  
                    extras.putString("sealImage",itemBean.sealUrl);     //印章图片
                    extras.putString("orgId", itemBean.orgId);         //单位id
                    extras.putString("orgName", orgInfo.orgName);       //单位名称
                    extras.putString("sealType", itemBean.signTypeValue);//印章类型
                    extras.putString("bundle_seal_status",itemBean.useStatus);//启用停用
                    // Mode 1 opens the seal manager with the row's record id, type and enable
                    // status, but takes the organization name from orgInfo rather than from the
                    // row.
                    ARouter.getInstance().build("/zzhl/SealRecordManagerActivity").with(extras).navigation();
                }


            }
        });
        //添加印章
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeSeal();
            }
        });

        //申请印章
        binding.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySeal();
            }
        });
    }

    /**
     * 制作印章
     */
    private void makeSeal() {
        //弹出选择框
        new BottomSheet(mContext).setItems(new BottomSheet.SheetItem(R.mipmap.seal_icon_make_seal, "制作单位印章", 1, "根据印章模板生成印章"),
                new BottomSheet.SheetItem(R.mipmap.seal_icon_scan_seal, "扫描单位印章", 2, "扫描纸张上的印章"))
                .setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
                    @Override
                    public void onSelected(BottomSheet.SheetItem item) {
                        switch (item.type){
                            case 1:
                                //制作印章
                                ARouter.getInstance().build("/zzhl/MakeSealActivity").with(getIntent().getExtras()).navigation();
                                break;
                            case 2:
                                //扫描印章
                                ARouter.getInstance().build("/zzhl/UploadSealActivity").with(getIntent().getExtras()).navigation();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 申请印章
     */
    private void applySeal() {
        Bundle extras = new Bundle();
        // Sends the whole orgInfo as a Serializable together with the scan flag.
        extras.putSerializable("orgInfo", orgInfo);
        extras.putBoolean("is_from_scan_page", isFromScan);
        ARouter.getInstance().build("/seal/ApplySealActivity").with(extras).navigation();
    }

    @Override
    protected SmartRefreshLayout getRefreshView() {
        return binding.refresh;
    }

    @Override
    protected LoadingRecyclerView getRecyclerView() {
        return binding.rvList;
    }

    @Override
    protected BaseQuickAdapter<SealOrgBean, BaseViewHolder> getBaseQuickAdapter() {
        // The adapter is built with the same manage-power flag that picks the query, so each row
        // layout matches the data source.
        return new OrgSealAdapter(orgInfo.hasManagePower());
    }

    @Override
    protected void loadListData(int page) {
        if (orgInfo.hasManagePower()) {
            // Managers get the organization's seal list and members get their authorized seals;
            // both queries take the page and the orgId.
            mPresenter.orgSealListByOrgIdOfUser(page, orgInfo.orgId);
        }else {
            mPresenter.getSealAuthorizeList(page, orgInfo.orgId);
        }
    }

    @Override
    protected View getContentView() {

        binding = SealActivitySealListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSignature(SignatureEvent signatureEvent) {
        // Closes only when the extras exist and bundle_type equals "2". With no extras, or any
        // other type, the screen stays open.
        if (getIntent().getExtras() != null && "2".equals(getIntent().getExtras().getString("bundle_type"))){
            finish();
        }
    }

    @Override
    public boolean useEventBus(){
        // setSignature can only be delivered while this activity is registered with EventBus, and
        // returning true is how this class asks the base activity for that.
        return true;
    }

    @Override
    public void onResume(boolean firstResume) {
        // Calls the base resume first, then reloads on every resume after the first, so changes
        // made on screens opened from here are shown on return.
        super.onResume(firstResume);
        if (!firstResume) {
            refreshList();
        }
    }

    @Override
    public void getSealListSuccess(List<SealOrgBean> data) {

        // Each result page is handed to the base list through addData.
        addData(data);
    }

    @Override
    protected String getPageTitle() {
        return "单位印章";
    }


}
