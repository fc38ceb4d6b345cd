/*
 * Shows the user's personal signature and seal list on the shared load-helper list screen, with a
 * step indicator, a scan button and a delete action on each item. loadListData asks the presenter
 * for the list, and the result comes back through VgetSignImageInfo into addData. A delete goes
 * through a confirm dialog to delSignImageInfo, and delSignImageSuccess reloads the whole list.
 * When the list is empty, a custom empty view opens a bottom sheet for creating a signature by
 * hand, by template or by scan. Every hook relies on binding being inflated in getContentView and
 * on mPresenter being set in initContract.
 */
package com.torsalin.chinabidding.seal.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.mvp.view.LoadHelperActivity;
import com.torsalin.chinabidding.common.util.FastClickUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Validator;
import com.torsalin.chinabidding.common.util.permissionutils.PermissionUtils;
import com.torsalin.chinabidding.common.widget.BottomSheet;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.common.widget.StepView;
import com.torsalin.chinabidding.seal.R;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.databinding.SealActivityHomeListBinding;
import com.torsalin.chinabidding.seal.mvp.contract.PersonSealContract;
import com.torsalin.chinabidding.seal.mvp.model.PersonSealModel;
import com.torsalin.chinabidding.seal.mvp.presenter.PersonSealPresenter;
import com.torsalin.chinabidding.seal.mvp.view.adapter.PersonSealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  个人签名/印章
 */

@Route(path = "/seal/HomePersonSealActivity")

public class HomePersonSealActivity extends LoadHelperActivity<PersonSealPresenter,SignImageBean>implements PersonSealContract.View {

    /**
     * Null until getContentView inflates it, and every hook below reads its widgets.
     */
    SealActivityHomeListBinding binding;


    @Override
    protected View getContentView() {
        binding = SealActivityHomeListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        // Switches the shared step indicator to its personal-signature flow and marks step 4 as
        // the current one.
        binding.stepView.setFunction(StepView.PERSON_SIGN);
        binding.stepView.setCurrentStep(4);
    }

    @Override
    protected void initLHView() {
        // Swaps in the empty view that carries the create button, then sets the empty-state image
        // and message.
        mLoadingPage.setEmptyView(createEmptyView());
        setEmptyContent(R.mipmap.seal_no_sign, "您还未设置个人印章哦～");

    }

    private View createEmptyView() {

        View emptyView = View.inflate(mContext,R.layout.seal_empty_home,null);
        // The button opens the creation bottom sheet rather than going straight to any one screen.
        emptyView.findViewById(R.id.btn_all_cert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionMenus();
            }
        });

        return emptyView;
    }

    @Override
    protected void initLHListener() {
        binding.btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击扫码标志
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera permission is requested on each tap. The scanner route opens only when it
                // is granted; otherwise a dialog explaining the missing CAMERA permission is
                // shown.
                PermissionUtils.applyPermission(granted -> {
                    if (granted) {
                        ARouter.getInstance().build("/zzhl/CaptureActivity").navigation();
                    }else {
                        PermissionUtils.showPermissionFailedDialog(mContext,Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
            }
        });

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that FastClickUtil treats as a double click, so one quick double tap
                // cannot stack two confirm dialogs.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                //删除按钮
                if (view.getId() == R.id.btn_del_sign) {
                    //弹框提示确定删除？
                    new GXAlertDialog.Builder(mContext)
                            .setTitle("您确定删除此个人印章？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The loading indicator goes up before the request. The item
                                    // id is read from the adapter using the position captured when
                                    // the child was clicked, and that position travels along so
                                    // the success callback receives it.
                                    showLoading();
                                    mPresenter.delSignImageInfo(baseQuickAdapter.getItem(position).id,position);
                                }
                            })
                            .setNegativeButton("取消",null)
                            .show();
                }

            }
        });

    }

    @Override
    protected String getPageTitle() {
        return "个人签名";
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
    protected BaseQuickAdapter<SignImageBean, BaseViewHolder> getBaseQuickAdapter() {
        return new PersonSealAdapter();
    }

    @Override
    protected boolean isDisableLoadMore() {
        // The whole list comes from one call, so load more is turned off.
        return true;
    }

    @Override
    protected void loadListData(int page) {
        // The page number is ignored, because the presenter call takes no paging argument.
        mPresenter.getSignImageInfo();
    }

    @Override
    public void initContract() {
        // Gives the presenter its model and this view, so its results return through
        // VgetSignImageInfo and delSignImageSuccess.
        mPresenter = new PersonSealPresenter(new PersonSealModel(),this);
    }

    @Override
    public void VgetSignImageInfo(List<SignImageBean> data) {
        addData(data);
    }

    @Override
    public void delSignImageSuccess(int position) {
        // The deleted position is not used; the full list is reloaded instead of removing one row.
        refreshList();
    }
    @Override
    protected void onResume(boolean isFirst) {
        // Skips the first resume and reloads on each later one, so signatures created on the
        // screens opened from here show up on return.
        if (!isFirst) {
            refreshList();
        }
    }


    /**
     * 弹框显示个人印章方式
     */
    private void showActionMenus() {
        //个人签名：手写签名\扫描印章\制作印章
        List<BottomSheet.SheetItem> items = new ArrayList<>();
        // The third argument is the type code that the listener switches on. Items appear in the
        // order they are added, so "make seal" (type 3) is listed before "scan seal" (type 2).
        items.add(new BottomSheet.SheetItem(R.mipmap.seal_icon_write_sign,"手写签名",1,"手写帐号持有人签名"));
        items.add(new BottomSheet.SheetItem(R.mipmap.seal_icon_make_seal,"制作印章",3,"根据印章模板生成印章"));
        items.add(new BottomSheet.SheetItem(R.mipmap.seal_icon_scan_sign,"扫描印章",2,"扫描纸张上的签名/印章"));
        new BottomSheet(mContext).setItems(items)
                .setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
                    @Override
                    public void onSelected(BottomSheet.SheetItem item) {
                        switch (item.type){
                            case 1:
                                //手写签名
                                ARouter.getInstance().build("/zzhl/SignatureActivity").navigation();
                                break;
                            case 2:
                                //上传签名
                                ARouter.getInstance().build("/zzhl/UserUploadSealActivity").navigation();

                                break;
                            case 3:
                                //制作印章
                                //判断名字只是2-4位
                                String realName = SPUtils.getString(mContext, "sp_user_real_name");
                                if (Validator.checkName(realName) && realName.length()>=2 && realName.length()<=4) {
                                    ARouter.getInstance().build("/zzhl/MakePersonSealActivity").navigation();
                                }else {
                                    showMessage("您的姓名不符合制作要求，请选择其他方式");
                                }

                                break;
                        }
                    }
                }).show();
    }
}
