/*
 * Lists an organisation's certificates, opens a certificate's record screen on tap, and shows a
 * hint that leads to the authentication steps still open. initView reads the org id and org
 * details from the extras before the base setup, then inflates the hint stub and decides whether
 * it is visible. sendRequestData loads the list for the org in one request, and
 * httpRequestSucceedList passes the result to the base list. A tap on the hint gives managers a
 * dialog listing two steps with their completion state; other users get a message that
 * authentication is in progress.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.dialog.LicenseAuthDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.newpayment.OrgCertManageContract;
import com.torsalin.chinabidding.presenter.newpayment.OrgCertManagePresenter;
import com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity;
import com.torsalin.chinabidding.view.adapter.newpayment.OrgCertManageAdapter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc : 单位证书管理
 * </pre>
 */
public class OrgCertManageActivity extends BaseListActivity<OrgCertManageContract.IPresenter, CaBean> implements OrgCertManageContract.IView {

    private String mOrgId;
    LinearLayout llCaHint;
    TextView tvAuthentication;
    /**
     * Read from the "orgInfo" extra; when it is absent, setCaHintVisible is not called and the
     * hint keeps its inflated visibility.
     */
    private OrgDetailsBean orgDetailsBean;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgCertManagePresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CaBean> getListAdapter() {
        return new OrgCertManageAdapter(context);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle !=null){
            mOrgId = getIntent().getExtras().getString("orgId");
            orgDetailsBean = (OrgDetailsBean) bundle.getSerializable("orgInfo");
        }

        super.initView();
        // The stub's layout must be set before inflate, and llCaHint and tvAuthentication can only
        // be found after inflation.
        hintStub.setLayoutResource(R.layout.common_layout_ca_authentication_hint);
        hintStub.inflate();
        llCaHint = (LinearLayout) findViewById(R.id.llCaHint);
        tvAuthentication = (TextView) findViewById(R.id.tvAuthentication);
        mRecyclerView.setLoadMoreEnabled(false);

        mTitleBar.setTitle("单位证书管理");
        if (orgDetailsBean != null) {
            setCaHintVisible();
        }
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap opens the record manager with the org id, caType "00" and the tapped certificate
        // from the adapter's data list.
        mRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", mOrgId);
                bundle.putString("caType", "00");
                bundle.putSerializable("cert_data", mListAdapter.getDataList().get(position));
                IntentJumpUtil.getInstance().startActivity(context, CertRecordManagerActivity.class, bundle);

            }
        });
        tvAuthentication.setOnClickListener(v->{
                    // Users with manage power get the checklist dialog; the two items start
                    // incomplete and are marked complete from the org details.
                    if (orgDetailsBean.hasManagePower()){
                        String userId = SPUtils.getString(context, "sp_user_id");
                        List<GXAlertDialog.ItemBean> items = new ArrayList<>();
                        GXAlertDialog.ItemBean license = new GXAlertDialog.ItemBean();
                        license.content = "法人授权委托书";
                        // The power-of-attorney step counts as done when the current user is the
                        // legal person or the legal authorization status is "01".
                        if (userId.equals(orgDetailsBean.legalUserId) ||
                                "01".equals(orgDetailsBean.legalAuthorizationStatus)) {
                            license.isComplete = true;
                        }
                        items.add(license);

                        GXAlertDialog.ItemBean words = new GXAlertDialog.ItemBean();
                        words.content = "企业对公打款认证";
                        // The corporate payment verification step counts as done when the
                        // enterprise verification status is "06".
                        if ("06".equals(orgDetailsBean.enterpriseVerificationStatus)) {
                            words.isComplete = true;
                        }
                        items.add(words);
                        new LicenseAuthDialog(this, orgDetailsBean)
                                .setTitle("提示")
                                .setMessage("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理")
                                .setItems(items)
                                .show();
                    }else {
                        // Users without manage power see only the "being authenticated" message,
                        // with no items.
                        new LicenseAuthDialog(this, orgDetailsBean)
                                .setTitle("提示")
                                .setMessage("企业单位正在认证中")
                                .show();
                    }
                }
        );
    }

    /**
     * The hint is hidden first and shown only when the business licence status is "01", the user
     * has manage power, and either legal authorization is not "01" or enterprise verification is
     * not "06". For example licence "01", manager, legal "01" and enterprise "05" shows the hint.
     */
    private void setCaHintVisible() {
        llCaHint.setVisibility(View.GONE);

        if ("01".equals(orgDetailsBean.businessLicenseCertificationStatus) && orgDetailsBean.hasManagePower()){

            if (!"01".equals(orgDetailsBean.legalAuthorizationStatus)||!"06".equals(orgDetailsBean.enterpriseVerificationStatus)){
                    llCaHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void httpRequestSucceedList(int pageIndex, List pageCustList) {
        // Each result page goes straight to the base list, which handles empty and filled states.
        executeOnLoadDataSuccess(pageCustList);
    }

    @Override
    protected void sendRequestData() {
                // The whole certificate list for the org comes from one request; load-more is off,
                // so no later pages are asked for.
                mPresenter.organizationCertificateManage(mOrgId);
    }

    @Override
    protected int getEmptyResId() {
        // Image and text shown by the base list when the org has no certificates.
        return R.mipmap.no_cert;
    }

    @Override
    protected int getNoDataTip() {
        return R.string.error_cert_empty;
    }

}
