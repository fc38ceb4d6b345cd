/*
 * Shows the install history of one certificate for an organisation, with a header of logo, name,
 * algorithm icon, validity dates and remaining install count. initView reads the certificate and
 * organisation extras and fills the header. sendRequestData builds the request from the
 * certificate, falling back to the caType extra, and runs on every onResume, so the list is
 * reloaded each time the screen returns. httpRequestSucceed fills the remaining-count line and
 * hands the log entries to the base list handling. The buy button forwards the certificate and
 * organisation details to BuyReissueActivity.
 */
package com.torsalin.chinabidding.view.activity.pay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.newpayment.CaInstallRecordBean;
import com.torsalin.chinabidding.app.widget.RoundAngleImageView;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.contract.newpayment.CertInstallRecordContract;
import com.torsalin.chinabidding.presenter.newpayment.CertInstallRecordPresenter;
import com.torsalin.chinabidding.view.activity.buy.BuyReissueActivity;
import com.torsalin.chinabidding.view.adapter.newpayment.CertInstallRecordAdapter;

@Route(path = "/zzhl/CertInstallRecordActivity")

public class CertInstallRecordActivity
        extends BaseListActivity<CertInstallRecordContract.IPresenter, CaInstallRecordBean.LogListBean>
        implements
        CertInstallRecordContract.IView,
        View.OnClickListener {
    RoundAngleImageView ivCertLogo;
    TextView tvCertName;
    ImageView ivCertType;
    TextView tvCertExpiryDate;
    TextView btnBuy;
    TextView tvSurplusCount;
    LinearLayout btn_explain;
    /**
     * Type from the "caType" extra, used only when the certificate has no caType of its own.
     */
    private String mCaType;
    private String mOrgId;
    /**
     * Certificate from "cert_data"; it may be null, in which case the header keeps its layout
     * defaults and the request sends null for CA org type and algorithm.
     */
    private CaBean mCertData;
    private String mOrgName;
    private String mOrgCode;

    @Override
    protected void initPresenter() {
        mPresenter = new CertInstallRecordPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        return new CertInstallRecordAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_install_record;
    }

    @Override
    protected void sendRequestData() {
        // An empty or missing caType on the certificate, or no certificate at all, falls back
        // to the "caType" intent extra.
        String caType = mCertData == null || TextUtils.isEmpty(mCertData.caType) ? mCaType : mCertData.caType;
        mPresenter.getCertInstallRecordList(
                caType,
                mCertData == null ? null : mCertData.caOrgType,
                mOrgId,
                mCertData == null ? null : mCertData.algorithmType
        );
    }

    @Override
    public void initView() {
        // Without a Bundle every field stays null, and the request is built from null values only.
        if (getIntent().getExtras() != null) {
            mCertData = (CaBean) getIntent().getExtras().getSerializable("cert_data");
            mOrgId = getIntent().getStringExtra("orgId");
            mCaType = getIntent().getStringExtra("caType");
            mOrgName = getIntent().getStringExtra("orgName");
            mOrgCode = getIntent().getStringExtra("orgCode");
        }
        super.initView();
        ivCertLogo = (RoundAngleImageView) findViewById(R.id.iv_cert_logo);
        tvCertName = (TextView) findViewById(R.id.tv_cert_name);
        ivCertType = (ImageView) findViewById(R.id.iv_cert_type);
        tvCertExpiryDate = (TextView) findViewById(R.id.tv_cert_expiry_date);
        btnBuy = (TextView) findViewById(R.id.btn_buy);
        tvSurplusCount = (TextView) findViewById(R.id.tv_surplus_count);
        btn_explain = (LinearLayout) findViewById(R.id.btn_explain);

        btn_explain.setOnClickListener(this);
        btnBuy.setOnClickListener(this);

        mTitleBar.setTitle("安装记录");
        // Load-more is off, so one request returns the whole log list and the page only reloads
        // through onResume.
        mRecyclerView.setLoadMoreEnabled(false);

        if (mCertData != null) {
            ImageUtils.loadImage(
                    context,
                    mCertData.caLogoDownUrl,
                    R.mipmap.icon_org_logo,
                    ivCertLogo
            );
            tvCertName.setText(mCertData.caOrgName);
            // Algorithm "01" shows the RSA icon; any other value, including null, shows the SM2
            // icon.
            ivCertType.setImageResource(
                    "01".equals(mCertData.algorithmType)
                            ? R.mipmap.icon_rsa
                            : R.mipmap.icon_sm2
            );
            tvCertExpiryDate.setText(String.format("%s - %s", mCertData.startDate, mCertData.endDate));
            // The date line is hidden if either date is empty, so a range with only one end is
            // never shown.
            tvCertExpiryDate.setVisibility(
                    TextUtils.isEmpty(mCertData.startDate)
                            || TextUtils.isEmpty(mCertData.endDate)
                            ? View.GONE
                            : View.VISIBLE
            );

            // The buy button shows only when caType or payStatus is "01" and validStatus is not
            // "00". For example, caType "02", payStatus "01" and validStatus "01" show it.
            if ("01".equals(mCertData.caType)
                    || "01".equals(mCertData.payStatus)) {
                if ("00".equals(mCertData.validStatus)) {
                    btnBuy.setVisibility(View.GONE);
                } else {
                    btnBuy.setVisibility(View.VISIBLE);
                }
            }else {
                btnBuy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void httpRequestSucceed(int type, Object data) {
        // The cast requires the presenter to deliver a CaInstallRecordBean as the response object.
        CaInstallRecordBean installRecordBean = (CaInstallRecordBean) data;
        tvSurplusCount.setVisibility(
                TextUtils.isEmpty(installRecordBean.getReissueRemain())
                        ? View.GONE
                        : View.VISIBLE
        );
        // The text is set even when the line is hidden, so an empty count only changes visibility.
        tvSurplusCount.setText(String.format("当前剩余安装次数：%s", installRecordBean.getReissueRemain()));
        executeOnLoadDataSuccess(installRecordBean.getLogList());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list and count are also reloaded after
        // returning from the reissue purchase screen.
        sendRequestData();
    }

    @Override
    protected void executeOnLoadDataError(String error) {
        super.executeOnLoadDataError(error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                Bundle bundle = new Bundle();
                // The certificate goes to the reissue screen as the "bundle_object" extra,
                // together with the organisation id, name and code.
                bundle.putSerializable("bundle_object", mCertData);
                bundle.putString("orgId", mOrgId);
                bundle.putString("orgName", mOrgName);
                bundle.putString("orgCode", mOrgCode);
                IntentJumpUtil.getInstance().startActivity(context, BuyReissueActivity.class, bundle);
                break;
            case R.id.btn_explain:
                // Opens the install instructions at a fixed address in the in-app web page.
                IntentJumpUtil.getInstance().startWebActivity(context,
                        "http://manage.portal.example/smapp/announcement/cainstalldes.html",
                        "安装说明");
                break;
            default:
                break;
        }
    }
}
