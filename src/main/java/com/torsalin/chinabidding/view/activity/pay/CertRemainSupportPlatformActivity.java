/*
 * Shows the platforms a certificate remainder can be used on and lets the user buy or renew for
 * one platform, or open a search over the loaded platforms. The remainder id and type, org id and
 * certificate come from the intent extras, and the org name is fetched once in initView for later
 * forwarding. The list is requested again on every onResume, and the results are shown through
 * httpRequestSucceedList or getPlatformsSuccess. The buy button chooses the org renewal screen
 * when an org id is present and the personal purchase screen otherwise.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.newpayment.CertSupportPlatformContract;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgRenewPlatformActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity;
import com.torsalin.chinabidding.presenter.newpayment.CertSupportPlatformPresenter;
import com.torsalin.chinabidding.view.activity.SearchCertSupportPlatformActivity;
import com.torsalin.chinabidding.view.adapter.newpayment.CertRemainSupportPlatformAdapter;

import java.util.ArrayList;
import java.util.List;

public class CertRemainSupportPlatformActivity extends BaseListActivity<CertSupportPlatformContract.IPresenter,
        SupportPlatformBean> implements CertSupportPlatformContract.IView, View.OnClickListener {

    private String mCaRemainType;
    private String mCaRemainId;
    private String mOrgId;
    private String mOrgName;
    private CaBean mCertData;

    TextView search_all_product;

    @Override
    public void initView() {
        // Without extras these fields stay null, and the platform request is then sent with null
        // id and type.
        if (getIntent().getExtras() != null) {
            mCertData = (CaBean) getIntent().getExtras().getSerializable("cert_data");
            mOrgId = getIntent().getExtras().getString("orgId");
            mCaRemainId = getIntent().getExtras().getString("bundle_id");
            mCaRemainType = getIntent().getExtras().getString("bundle_type");
        }
        super.initView();

        search_all_product = (TextView) findViewById(R.id.search_all_product);
        search_all_product.setOnClickListener(this);

        mTitleBar.setTitle(getIntent().getExtras().getString("title"));
        mRecyclerView.setLoadMoreEnabled(false);

        // mOrgName is filled only when getOrgInfoSuccess arrives, so a buy tap before that
        // forwards a null org name.
        mPresenter.getOrgInfo(mOrgId, SPUtils.getString(context, "sp_user_id"));
    }

    @Override
    protected ListBaseAdapter<SupportPlatformBean> getListAdapter() {
        return new CertRemainSupportPlatformAdapter(this);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        mListAdapter.setOnItemChildClickListener(new ListBaseAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int i) {
                if (view.getId() ==R.id.btn_buy) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cert_data", mCertData);
                    // The platform code comes from the tapped row; the certificate is passed
                    // unchanged from this screen's extras.
                    bundle.putString("PlatformCode", mListAdapter.getDataList().get(i).platformCode);

                    // 有单位标识时走单位续费，否则走个人购买
                    if (!TextUtils.isEmpty(mOrgId)) {
                        bundle.putString("orgId", mOrgId);
                        bundle.putString("orgName", mOrgName);
                        IntentJumpUtil.getInstance().startActivity(context, OrgRenewPlatformActivity.class, bundle);
                    } else
                        IntentJumpUtil.getInstance().startActivity(context, PersonalBuyCertWithExtrasActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void sendRequestData() {
        // Queries the platforms for the remainder id and type from the extras; there is no paging,
        // and the base class's request step is not called.
        mPresenter.getCaSupportPlatform(mCaRemainId, mCaRemainType);
    }

    /**
     * Reloads on every return to the screen, such as after a purchase, so the list reflects the
     * current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        sendRequestData();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CertSupportPlatformPresenter(activity, this);
    }

    @Override
    public void httpRequestSucceedList(int requestCode, List mList) {
        this.mList = mList;
        executeOnLoadDataSuccess(mList);
    }

    @Override
    public void getOrgInfoSuccess(OrgDetailsBean orgDetailsBean) {
        mOrgName = orgDetailsBean.orgName;
    }

    @Override
    public void getPlatformsSuccess(List<SupportPlatformBean> list) {
        // A null or empty result switches to the empty view; otherwise the loading state is hidden
        // before the rows are shown.
        if (list == null || list.size() == 0) {
            mErrorLayout.setEmptyView();
        } else {
            mErrorLayout.hideLoading();
        }
        this.mList = list;
        executeOnLoadDataSuccess(this.mList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_all_product) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cert_data", mCertData);
            bundle.putSerializable("orgId", mOrgId);
            bundle.putSerializable("orgName", mOrgName);
            // The cast assumes mList is an ArrayList, as the list set by the two success callbacks
            // must be, and hands the already loaded platforms to the search screen rather than
            // having it query again.
            bundle.putParcelableArrayList("PlatformList", (ArrayList<SupportPlatformBean>) mList);
            Intent intent = new Intent(this, SearchCertSupportPlatformActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_remain_support_platform;
    }

}
