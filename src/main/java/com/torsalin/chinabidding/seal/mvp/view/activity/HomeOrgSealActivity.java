/*
 * Lists an organization's seals in one of two modes chosen by orgInfo.hasManagePower(). Users with
 * manage power see the organization's seals and can create one; others see seals authorized to
 * them and can apply for one. orgInfo and flowType are filled from the launching extras by the
 * ARouter injection in initContract. The mode decides the adapter, whether load-more is disabled,
 * which presenter request loadListData makes, the empty-state text and button, and which id is
 * passed on when a seal is opened. Results come back through getSealListSuccess, and the list
 * reloads on every resume after the first.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.widget.BottomSheet;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.databinding.SealActivityHomeListBinding;
import com.torsalin.chinabidding.seal.mvp.contract.OrgSealContract;
import com.torsalin.chinabidding.seal.mvp.model.OrgSealModel;
import com.torsalin.chinabidding.seal.mvp.presenter.OrgSealPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.OrgSealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/seal/HomeOrgSealActivity")

public class HomeOrgSealActivity extends LoadHelperActivity<OrgSealPresenter, SealOrgBean> implements OrgSealContract.View {

    SealActivityHomeListBinding binding;


    @Autowired
    OrgDetailsBean orgInfo;

    @Autowired
    int flowType;


    @Override
    public void initContract() {
        ARouter.getInstance().inject(this);
        mPresenter = new OrgSealPresenter(new OrgSealModel(), this);
    }


    /**
     * Picks the step indicator's function and current step. flowType 1 gives function 4 at step 3.
     * Otherwise, orgType "01" gives function 5 at step 4, and any other orgType gives function 2
     * at step 4.
     */
    @Override
    public void initView() {
        super.initView();
        int type = 4;
        int pos = 5;
        if (flowType == 1) {
            pos = 3;
        } else {
            if ("01".equals(orgInfo.orgType)) {
                pos = 4;
                type = 5;
            } else {
                pos = 4;
                type = 2;
            }
        }
        binding.stepView.setFunction(type);
        binding.stepView.setCurrentStep(pos);
    }


    @Override
    protected void initLHView() {
        // The custom empty view is installed first, then setEmptyContent supplies its image and
        // the mode-specific message.
        mLoadingPage.setEmptyView(createEmptyView());
        String empyTextMsg = "";
        if (orgInfo.hasManagePower()) {
            empyTextMsg = "您暂未设置单位印章";
        } else {
            empyTextMsg = "您还没有可用单位印章";
        }
        setEmptyContent(R.mipmap.seal_org_empty, empyTextMsg);
    }

    private View createEmptyView() {
        View view = View.inflate(mContext, R.layout.seal_empty_home, null);
        TextView btnAllCert = view.findViewById(R.id.btn_all_cert);
        // The button's text and its action both follow the same hasManagePower check: managers get
        // "立即设置", which leads to makeSeal, and others get "立即申请", which leads to applySeal.
        if (orgInfo.hasManagePower()) {
            btnAllCert.setText("立即设置");
        } else {
            btnAllCert.setText("立即申请");
        }
        btnAllCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orgInfo.hasManagePower()) {
                    makeSeal();
                } else {
                    applySeal();
                }
            }
        });
        return view;
    }

    @Override
    protected boolean isDisableLoadMore() {
        // Load-more is turned off for users with manage power and left on for everyone else.
        return orgInfo.hasManagePower();
    }

    @Override
    protected void initLHListener() {
        binding.btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the camera permission at runtime. If it is granted the capture page
                // opens; if it is refused a dialog explains that the camera permission is missing.
                PermissionUtils.applyPermission(granted -> {
                    if (granted) {
                        ARouter.getInstance().build("/zzhl/CaptureActivity").navigation();
                    } else {
                        PermissionUtils.showPermissionFailedDialog(mContext, "android.permission.CAMERA");
                    }
                }, Manifest.permission.CAMERA);

            }
        });

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SealOrgBean data = baseQuickAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The same "sealToOrgId" key carries data.id in manager mode and data.sealToOrgId
                // otherwise, so the receiving page gets the id that matches the list it came from.
                if (orgInfo.hasManagePower()) {
                    bundle.putString("sealToOrgId", data.id);
                } else {
                    bundle.putString("sealToOrgId", data.sealToOrgId);
                }

                bundle.putString("sealAuthorizeApplyId", data.sealAuthorizeApplyId);
                bundle.putString("sealImage", data.sealUrl);
                bundle.putString("orgId", data.orgId);
                bundle.putString("orgName", data.orgName);
                bundle.putInt("usertype", 2);
                // The validity line is added only when both the start and end times are present,
                // and reads "有效期：start 到 end"; otherwise the key is left out.
                if (!TextUtils.isEmpty(data.signStartTime) && !TextUtils.isEmpty(data.signEndTime)) {
                    bundle.putString("validity", "有效期：" + data.signStartTime + " 到 " + data.signEndTime);
                }
                ARouter.getInstance().build("/zzhl/SealOperationRecordActivity").with(bundle).navigation();
            }
        });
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
        // The adapter receives the mode flag so that its rows can match whichever list
        // loadListData requests.
        return new OrgSealAdapter(orgInfo.hasManagePower());
    }

    @Override
    protected void loadListData(int pageNum) {
        // Managers page through the organization's seals with orgSealListByOrgIdOfUser; others
        // page through their authorizations with getSealAuthorizeList. Both results arrive in
        // getSealListSuccess.
        if (orgInfo.hasManagePower()) {
            mPresenter.orgSealListByOrgIdOfUser(pageNum, orgInfo.orgId);
        } else {
            mPresenter.getSealAuthorizeList(pageNum, orgInfo.orgId);
        }
    }


    @Override
    protected View getContentView() {
        binding = SealActivityHomeListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onResume(boolean isFirst) {
        super.onResume(isFirst);
        // The first resume is skipped, and every later resume reloads the list, so changes made on
        // pages opened from here appear on return.
        if (!isFirst) {
            refreshList();
        }

    }

    @Override
    public void getSealListSuccess(List<SealOrgBean> datas) {
        addData(datas);
    }


    /**
     * Offers two bottom-sheet items, type 1 for making a seal from a template and type 2 for
     * scanning a paper seal. The chosen page receives this activity's own launching extras
     * unchanged.
     */
    private void makeSeal() {
        new BottomSheet(mContext)
                .setItems(new BottomSheet.SheetItem(R.mipmap.seal_icon_make_seal, "制作单位印章", 1, "根据印章模板生成印章")
                        , new BottomSheet.SheetItem(R.mipmap.seal_icon_scan_seal, "扫描单位印章", 2, "扫描纸张上的印章"))
                .setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
                    @Override
                    public void onSelected(BottomSheet.SheetItem item) {
                        switch (item.type) {
                            case 1:
                                ARouter.getInstance().build("/zzhl/MakeSealActivity").with(getIntent().getExtras()).navigation();
                                break;
                            case 2:
                                ARouter.getInstance().build("/zzhl/UploadSealActivity").with(getIntent().getExtras()).navigation();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Sends "orgInfo" and "is_from_scan_page" in the form ApplySealActivity.initView reads them,
     * with the scan flag fixed to false.
     */
    private void applySeal() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orgInfo", orgInfo);
        bundle.putBoolean("is_from_scan_page", false);
        ARouter.getInstance().build("/seal/ApplySealActivity").with(bundle).navigation();
    }

    @Override
    protected String getPageTitle() {
        return "单位盖章";
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
