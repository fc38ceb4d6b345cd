/*
 * Shows the organisation's seals and lets the user choose exactly one. The chosen SealOrgBean is
 * posted on the EventBus for a listener, and then the page closes. The activity registers on the
 * EventBus in initView, unregisters in onDestroy, and reloads the list when a RefreshOrgSealEvent
 * arrives. The choice is tracked only by mSelectedSealPosition, where -1 means none. That position
 * is reset on every load, because a new list can put a different seal at the same index. If the
 * chosen seal lacks manage power, a notice dialog must be confirmed before the seal is returned.
 */
package com.torsalin.chinabidding.signfile.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.signfile.adapter.SFSealListAdapter;
import com.torsalin.chinabidding.signfile.contract.SFSealListContract;
import com.torsalin.chinabidding.signfile.presenter.SFSealListPresenter;
import com.torsalin.chinabidding.view.activity.UnitCertificateActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 电子签名企业印章列表页
 */
public class SFSealListActivity extends BaseListActivity<SFSealListContract.IPresenter, SealOrgBean> implements SFSealListContract.IView, View.OnClickListener {
    private String mOrgId;
    /**
     * 下一步
     */
    private MediumBoldTextView btn_next;
    /**
     * 获取印章按钮
     */
    private MediumBoldTextView btn_get_seal;
    /**
     * 选中的印章位置
     */
    private int mSelectedSealPosition = -1;

    @Override
    protected void initPresenter() {
        mPresenter = new SFSealListPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<SealOrgBean> getListAdapter() {
        return new SFSealListAdapter(context);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initView();
        mRecyclerView.setLoadMoreEnabled(false);
        // Extras are optional: without them mOrgId stays null and the title bar keeps its default
        // style.
        if (getIntent().getExtras() != null) {
            mOrgId = getIntent().getExtras().getString("orgId");
            final boolean isApp = getIntent().getExtras().getBoolean("bundle_is_app");
            mTitleBar.setIsAppBar(isApp);
        }
        btn_get_seal = findViewById(R.id.btn_get_seal);
        btn_get_seal.setOnClickListener(this);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
    }

    /**
     * 刷新企业印章列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOrgSealEvent event) {
        requestData();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.getSealList(1, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The previous row is cleared before the new one is marked, so at most one flag is
                // true. Tapping the selected row again clears it and sets it again, so it stays
                // chosen.
                if (mSelectedSealPosition >= 0) {
                    mListAdapter.getDataList().get(mSelectedSealPosition).isSelected = false;
                }
                mListAdapter.getDataList().get(position).isSelected = true;
                mSelectedSealPosition = position;
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void executeOnLoadDataSuccess(List<SealOrgBean> data) {
        // The old index is dropped because the new list replaces the old one; a stale index could
        // point at another seal or past the end.
        mSelectedSealPosition = -1;
        executeOnLoadFinish();
        // A null result is treated as an empty list, so the empty view below can still show.
        if (data == null) {
            data = new ArrayList<>();
        }
        mErrorLayout.hideLoading();
        mListAdapter.setDataList(data);
        // The empty view uses seal-specific text and an image instead of the base class default.
        if (mListAdapter.getItemCount() == 0 && needShowEmptyNoData()) {
            mErrorLayout.setEmptyView(R.string.no_seal, R.mipmap.seal_org_empty);
        }
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetSealAuthorizeList(List<SealOrgBean> mList) {
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_seal:
                //我要获取印章
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_Type", 3);
                IntentJumpUtil.getInstance().startActivity(context, UnitCertificateActivity.class, bundle);
                break;
            case R.id.btn_next:
                // A position of -1 means nothing was tapped since the last load, so the user is
                // asked to choose.
                if (mSelectedSealPosition >= 0) {
                    SealOrgBean selectSeal = mListAdapter.getDataList().get(mSelectedSealPosition);
                    // For a seal without manage power, the return waits on the dialog: confirm
                    // proceeds, and cancel leaves the page open.
                    if (!selectSeal.hasManagePower()) {
                        //无管理员权限的
                        showHintDialog();
                        return;
                    }
                    //选择印章完成
                    selectSealSuccess();
                } else {
                    showToast("请选择印章");
                }
                break;
        }

    }

    /**
     * 显示使用印章提示
     */
    private void showHintDialog() {
        new GXAlertDialog.Builder(context)

                .setTitle("提示")
                .setMessage("您本次的签章行为将向管理员发送一条系统消息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //选择印章完成
                        selectSealSuccess();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 通过事件总线返回选中的印章并关闭页面
     */
    protected void selectSealSuccess() {
        EventBus.getDefault().post(mListAdapter.getDataList().get(mSelectedSealPosition));
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_seal_list;
    }
}
