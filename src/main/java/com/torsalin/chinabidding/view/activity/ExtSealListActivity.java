/*
 * Lets the user pick one seal of an organization and hands it back to the caller over EventBus.
 * The organization id comes from the intent extras. The first request loads the organization's
 * details, and VgetOrgInfo stores them, shows the buttons and then loads seals. Managers get seal
 * image info turned into SealOrgBean items; other users get their seal authorizations, without
 * those marked invalid "02". Both paths end in the overridden executeOnLoadDataSuccess, which
 * clears the selection. One tapped row is selected at a time, next posts it and closes, and
 * RefreshOrgSealEvent reloads the list.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SealImageInfoBean;
import com.torsalin.chinabidding.app.event.RefreshOrgSealEvent;
import com.torsalin.chinabidding.app.widget.MediumBoldTextView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.ExtSealListContract;
import com.torsalin.chinabidding.presenter.ExtSealListPresenter;
import com.torsalin.chinabidding.seal.bean.SealOrgBean;
import com.torsalin.chinabidding.seal.mvp.view.activity.ApplySealActivity;
import com.torsalin.chinabidding.signfile.adapter.SFSealListAdapter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取印章
 */
public class ExtSealListActivity extends BaseListActivity<ExtSealListContract.IPresenter, SealOrgBean> implements ExtSealListContract.IView, View.OnClickListener {
    /**
     * Read from the "orgId" extra; stays null when the intent has no extras.
     */
    private String mOrgId;
    /**
     * Index of the selected row, or -1 for none; every load resets it because old positions no
     * longer match.
     */
    private int mSelectedSealPosition = -1;

    LinearLayout llBtns;
    MediumBoldTextView btn_get_seal;
    MediumBoldTextView btn_next;

    /**
     * Null until VgetOrgInfo runs. sendRequestData uses that to decide whether to fetch the
     * organization first; loadSealList and the get-seal button read it directly.
     */
    private OrgDetailsBean mOrgData;

    @Override
    public void VgetSealImageInfoList(List<SealImageInfoBean> sealList) {
        List<SealOrgBean> sealOrgList = new ArrayList<>();
        // Builds one SealOrgBean per image entry; the organization name comes from mOrgData, the
        // other fields from the entry.
        for (SealImageInfoBean sealImageInfoBean : sealList) {
            SealOrgBean sealOrgBean = new SealOrgBean();
            sealOrgBean.sealUrl = sealImageInfoBean.sealUrl;
            sealOrgBean.orgName = mOrgData.orgName;
            sealOrgBean.signType = sealImageInfoBean.signType;
            sealOrgBean.orgId = sealImageInfoBean.orgId;
            sealOrgList.add(sealOrgBean);
        }
        mList = sealOrgList;
        executeOnLoadDataSuccess(sealOrgList);
    }

    @Override
    public void VgetOrgInfo(OrgDetailsBean orgBean) {
        // The buttons become visible only now, after initView hid them, since both need mOrgData.
        llBtns.setVisibility(View.VISIBLE);
        this.mOrgData = orgBean;
        loadSealList();
    }

    /**
     * 加载印章列表
     */
    private void loadSealList() {
        // Managers see all of the organization's seal images; everyone else sees only seals
        // authorized to them.
        if (mOrgData.hasManagePower()) {
            mPresenter.getSealImageInfoList(mOrgId);
        } else {
            // Asks for page 1 with up to 100 entries, and paging is switched off in initView.
            // Example: 120 authorizations means only the first 100 can appear.
            mPresenter.getSealAuthorizeList(1, 100, mOrgId);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ExtSealListPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<SealOrgBean> getListAdapter() {
        return new SFSealListAdapter(context);
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent().getExtras() != null) {
            mOrgId = getIntent().getExtras().getString("orgId");
        }
        super.initView();
        llBtns = findViewById(R.id.ll_btns);
        btn_get_seal = findViewById(R.id.btn_get_seal);
        btn_next = findViewById(R.id.btn_next);

        llBtns.setOnClickListener(this);
        btn_get_seal.setOnClickListener(this);
        btn_next.setOnClickListener(this);

        // Paging is off, so each load replaces the whole list.
        mRecyclerView.setLoadMoreEnabled(false);
        if (getIntent().getExtras() != null) {
            boolean isApp = getIntent().getExtras().getBoolean("bundle_is_app");
            mTitleBar.setIsAppBar(isApp);
        }
        // Hidden until organization details arrive, so the buttons cannot be used with mOrgData
        // still null.
        llBtns.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshOrgSealEvent event) {
        // Goes back through the base request path; once mOrgData is set, sendRequestData skips the
        // organization call and only reloads seals.
        requestData();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // The first load fetches the organization; later loads go straight to the seal list.
        if (mOrgData == null) {
            mPresenter.getOrgInfo(mOrgId, SPUtils.getString(context, "sp_user_id"));
        } else {
            loadSealList();
        }
    }

    @Override
    protected void executeOnLoadDataSuccess(List<SealOrgBean> data) {
        // Replaces the base behaviour. It clears the selection, treats null data as an empty list
        // and shows the empty view only when there are no items and needShowEmptyNoData allows it.
        mSelectedSealPosition = -1;
        executeOnLoadFinish();
        if (data == null) {
            data = new ArrayList<>();
        }
        mErrorLayout.hideLoading();
        mListAdapter.setDataList(data);
        if (mListAdapter.getItemCount() == 0 && needShowEmptyNoData()) {
            mErrorLayout.setEmptyView();
        }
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
                // Clears the old row's flag so only one seal is marked. Example: row 2 selected,
                // then row 0 tapped, gives row 2 false, row 0 true and index 0.
                if (mSelectedSealPosition >= 0) {
                    mListAdapter.getDataList().get(mSelectedSealPosition).isSelected = false;
                }
                mListAdapter.getDataList().get(position).isSelected = true;
                mSelectedSealPosition = position;
                // Redraws every row, so both the old and the new row update.
                mRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void VgetSealAuthorizeList(List<SealOrgBean> loadList) {
        List<SealOrgBean> zcSealList = new ArrayList<>();
        for (SealOrgBean sealOrgBean : loadList) {
            // Anything other than exactly "02", including null, is kept.
            if (!"02".equals(sealOrgBean.invalid)) {
                //过滤掉invalid为02的印章
                zcSealList.add(sealOrgBean);
            }
        }
        // The input list is emptied once the kept items are copied into the new list.
        loadList.clear();
        mList = zcSealList;
        executeOnLoadDataSuccess(zcSealList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_seal) {//申请印章授权
            // This bundle is used only by the ApplySealActivity branch; the manager branch passes
            // the whole org object instead.
            Bundle bundle = new Bundle();
            bundle.putString("orgId", mOrgData.orgId);
            bundle.putString("orgCode", mOrgData.orgCode);
            bundle.putString("orgName", mOrgData.orgName);
            bundle.putString("orgManageName", mOrgData.manageName);// 管理人名称
            bundle.putString("manager_phone", mOrgData.telephoneNum);
            bundle.putInt("sealType", 1);
            bundle.putBoolean("bundle_is_app", true);
            bundle.putBoolean("is_from_scan_page", true);

            if (mOrgData.hasManagePower()) {
                // Managers open the organization seal screen by route, carrying mOrgData as a
                // serializable extra.
                ARouter.getInstance()
                        .build("/seal/OrgSealActivity")
                        .withSerializable("orgInfo", mOrgData)
                        .navigation();
            } else {
                //没有管理员权限，跳转申请印章页面
                IntentJumpUtil.getInstance().startActivity(context, ApplySealActivity.class, bundle);
            }
        } else if (id == R.id.btn_next) {
            if (mSelectedSealPosition >= 0) {
                // The selected SealOrgBean is posted as a plain event, so subscribers for that
                // type receive it just before this screen closes.
                EventBus.getDefault().post(mListAdapter.getDataList().get(mSelectedSealPosition));
                finish();
            } else {
                showToast("请选择印章");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sf_seal_list;
    }
}
