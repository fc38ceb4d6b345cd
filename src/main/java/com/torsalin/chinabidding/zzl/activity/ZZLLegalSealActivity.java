/*
 * Lists the user's signature or seal images of the kind given by the "bundle_type" extra. "00"
 * picks one text set and add flow, and any other value picks the other, for the title, the delete
 * prompt and the add button. Loading and deleting go through the presenter and come back as view
 * callbacks, which switch between the list, the empty view and the network error view. The add
 * button opens a bottom sheet whose entries start other screens. Any SignatureEvent on the
 * EventBus, such as the one ZZLMakeSealActivity posts after saving, makes this screen reload its
 * list.
 */
package com.torsalin.chinabidding.zzl.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.ErrorLayout;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.widget.BottomSheet;
import com.torsalin.chinabidding.seal.bean.SignImageBean;
import com.torsalin.chinabidding.seal.event.SignatureEvent;
import com.torsalin.chinabidding.view.activity.PersonalSealHistoryActivity;
import com.torsalin.chinabidding.view.activity.SignatureActivity;
import com.torsalin.chinabidding.view.activity.UserUploadSealActivity;
import com.torsalin.chinabidding.view.adapter.PersonSealAdapter;
import com.torsalin.chinabidding.zzl.mvp.contract.ZZLLegalSealContract;
import com.torsalin.chinabidding.zzl.mvp.presenter.ZZLLegalSealPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZZLLegalSealActivity extends BaseActivity<ZZLLegalSealContract.IPresenter> implements ZZLLegalSealContract.IView, View.OnClickListener {

    RecyclerView rvSignatureList;
    ErrorLayout errorLayout;

    private PersonSealAdapter mPersonSealAdapter;

    /**
     * Copied from "bundle_type" and passed unchanged to the presenter's load call. It is also
     * compared with "00" to pick the texts and the add flow.
     */
    private String sealType;

    @Override
    protected void initPresenter() {
        mPresenter = new ZZLLegalSealPresenter(this, this);
    }

    @Override
    protected void initView() {
        sealType = getIntent().getExtras().getString("bundle_type");
        super.initView();
        rvSignatureList = findViewById(R.id.rv_signature_list);
        errorLayout = findViewById(R.id.error_layout);
        findViewById(R.id.fb_add).setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so SignatureEvent reloads reach this
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        rvSignatureList.setLayoutManager(new LinearLayoutManager(context));
        mPersonSealAdapter = new PersonSealAdapter();
        rvSignatureList.setAdapter(mPersonSealAdapter);

        mTitleBar.setTitle("00".equals(sealType) ? "个人签名" : "法定代表人章");
        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightText().setText("作废记录");
    }

    @Override
    public void initData() {
        mPresenter.getSignImageInfo(sealType);
    }

    @Override
    public void VgetSignImageInfo(List<SignImageBean> signImageBeanList) {
        // Hides the loading dialog first, then shows the no-data view for an empty result or hides
        // the error layout so the list is visible.
        hintDialog();
        if (signImageBeanList.size() == 0) {
            errorLayout.setErrorType(ErrorLayout.NODATA);
        } else {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        }
        mPersonSealAdapter.setNewData(signImageBeanList);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        gotoActivity(PersonalSealHistoryActivity.class);
    }

    @Override
    public void delSignImageSuccess(int position) {
        // Removes the row at the position that was sent with the delete request, then works out
        // the empty state again from the rows that are left.
        mPersonSealAdapter.remove(position);
        if (mPersonSealAdapter.getData().size() == 0) {
            errorLayout.setErrorType(ErrorLayout.NODATA);
        } else {
            errorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
        }
    }

    @Override
    protected void initListener() {
        mPersonSealAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.btn_del_sign) {
                    new GXAlertDialog.Builder(context)
                            .setTitle("您确定删除此" + ("00".equals(sealType) ? "个人签名" : "法定代表人章") + "？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDialog("", false);
                                    // The item id is read from the tapped position when the user
                                    // confirms. The same position is carried through the presenter
                                    // so that delSignImageSuccess can remove that row.
                                    mPresenter.delSignImageInfo(mPersonSealAdapter.getItem(position).id, position);
                                }


                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    @Override
    public void executeOnLoadDataError() {
        // Replaces the list area with the network error view and leaves the adapter data as it
        // was.
        errorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fb_add) {
            if ("00".equals(sealType)) {
                showAddSign();
            } else {
                showAddLegalSeal();
            }
        }
    }

    /**
     * Offers a single choice, type 1, which opens SignatureActivity.
     */
    private void showAddSign() {
        new BottomSheet(context)
                .setItems(
                        new BottomSheet.SheetItem(R.mipmap.seal_icon_write_sign, "手写签名", 1, "手写帐号持有人签名")
                ).setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
            @Override
            public void onSelected(BottomSheet.SheetItem item) {
                switch (item.type) {
                    case 1:
                        //跳转到编辑签名界面
                        gotoActivity(SignatureActivity.class);
                        break;
                }
            }
        }).show();
    }

    /**
     * The sheet item type selects the action: 1 opens ZZLMakeSealActivity with this screen's own
     * extras, and 2 opens UserUploadSealActivity with a "legal" flag set to true.
     */
    protected void showAddLegalSeal() {
        new BottomSheet(context)
                .setItems(
                        new BottomSheet.SheetItem(R.mipmap.seal_icon_scan_sign, "扫描印章", 2, "扫描纸张上的印章"),
                        new BottomSheet.SheetItem(R.mipmap.seal_icon_make_seal, "制作印章", 1, "根据印章模板生成印章")
                ).setOnItemSelectedListener(new BottomSheet.OnItemSelectedListener() {
            @Override
            public void onSelected(BottomSheet.SheetItem item) {
                Bundle bundle;
                switch (item.type) {
                    case 1:
                        IntentJumpUtil.getInstance().startActivity(context, ZZLMakeSealActivity.class, getIntent().getExtras());
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putBoolean("legal",true);
                        IntentJumpUtil.getInstance().startActivity(context, UserUploadSealActivity.class,bundle);
                        break;
                }
            }
        }).show();
    }

    /**
     * Delivered on the main thread, since the reload ends in adapter and view updates. Every
     * SignatureEvent triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSignature(SignatureEvent event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps later events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zzl_activity_legal_seal;
    }
}
