/*
 * Lists an organisation's certificate remainders and routes each row's actions. The activity
 * registers on EventBus in initView and unregisters in onDestroy; the list is reloaded after a
 * BuyCertSuccessEvent, a UseRemainErrorEvent, or an OK result from the distribution screen. On the
 * use button, managers go to CertDistributionActivity for a result, while other users first check
 * the use state through the presenter, which calls back getCertUseStateSuccess. Tapping a row
 * opens its install records, and the support-platform button opens
 * CertRemainSupportPlatformActivity with the remainder's id and type.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.newpayment.CertUseStateBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.bean.event.UseRemainErrorEvent;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.contract.newpayment.CertRemainListContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.RemainOrderConfirmActivity;
import com.torsalin.chinabidding.presenter.newpayment.CertRemainListPresenter;
import com.torsalin.chinabidding.view.adapter.newpayment.CertRemainListAdapter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CertRemainListActivity extends BaseListActivity<CertRemainListContract.IPresenter, CaRemainBean.CaRemainListBean> implements CertRemainListContract.IView {

    /**
     * Request code for CertDistributionActivity, matched in onActivityResult to reload the list.
     */
    public static final int REMAIN_CODE = 1;

    private String mOrgId;
    private String mOrgName;

    /**
     * Chooses both the adapter passed to getListAdapter and the use-button route, so it must be
     * set before the adapter is built.
     */
    private boolean mIsManager;

    @Override
    public void initView() {
        // Registered before any other setup so events posted while this screen is open reach it;
        // it stays registered until onDestroy.
        EventBus.getDefault().register(this);

        mIsManager = getIntent().getExtras().getBoolean("isManager");
        mOrgId = getIntent().getExtras().getString("orgId");
        mOrgName = getIntent().getExtras().getString("orgName");
        super.initView();

        mRecyclerView.setLoadMoreEnabled(false);

        mTitleBar.setTitle("单位证书余量");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CertRemainListPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CaRemainBean.CaRemainListBean> getListAdapter() {
        return new CertRemainListAdapter(context, mIsManager);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The remainder is taken by position from the adapter's data before the clicked view is
        // checked, so both buttons act on the same row.
        mListAdapter.setOnItemChildClickListener((view, position) -> {
            CaRemainBean.CaRemainListBean remainBean = (CaRemainBean.CaRemainListBean) mListAdapter.getDataList().get(position);
            if (view.getId() == R.id.btn_use) {
                if (mIsManager) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orgId", mOrgId);
                    bundle.putSerializable("remainBean", remainBean);
                    IntentJumpUtil.getInstance().startActivityForResult(this, CertDistributionActivity.class, bundle, REMAIN_CODE);
                } else {
                    // A progress dialog is shown before the use-state request; the result comes
                    // back through getCertUseStateSuccess with the same remainder.
                    showDialog("", false);
                    mPresenter.getCertUseState(remainBean);
                }
            } else if (view.getId() == R.id.btn_support_platform) {
                Bundle bundle = new Bundle();
                bundle.putString("bundle_id", remainBean.getId());
                bundle.putString("bundle_type", remainBean.getCaRemainType());
                bundle.putString("orgId", mOrgId);
                bundle.putString("title", "可用平台");
                IntentJumpUtil.getInstance().startActivity(context, CertRemainSupportPlatformActivity.class, bundle);
            }
        });

        // A row tap passes the whole remainder object as "bundle_object", which requires it to be
        // Serializable.
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", mOrgId);
                bundle.putSerializable("bundle_object", (Serializable) mListAdapter.getDataList().get(i));
                IntentJumpUtil.getInstance().startActivity(context, OrgCertInstallRecordActivity.class, bundle);
            }
        });
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // 单位证书余量
        mPresenter.getCertRemainList(mOrgId);
    }

    /**
     * Runs on the main thread and calls the presenter directly; onEvent below reloads through
     * sendRequestData instead, which also runs the base class's request step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(BuyCertSuccessEvent event) {
        mPresenter.getCertRemainList(mOrgId);
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List list) {
        executeOnLoadDataSuccess(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed distribution leaves the list as it is; only RESULT_OK with
        // REMAIN_CODE reloads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REMAIN_CODE:
                    mPresenter.getCertRemainList(mOrgId);
                    break;
            }
        }
    }

    @Override
    public void getCertUseStateSuccess(CertUseStateBean useStateBean, CaRemainBean.CaRemainListBean remainBean) {
        // Status "00" stops the flow and shows the message from the response instead of opening
        // order confirmation.
        if ("00".equals(useStateBean.getUseStatus())) {
            showToast(useStateBean.getMessage());
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("orgId", mOrgId);
        bundle.putString("orgName", mOrgName);
        bundle.putSerializable("bundle_object", remainBean);
        IntentJumpUtil.getInstance().startActivity(context, RemainOrderConfirmActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UseRemainErrorEvent event) {
        sendRequestData();
    }
}
