/*
 * Lists the install records of one remaining-certificate entry of an organisation. initView reads
 * the entry from the extras and fills a header with its CA logo, name, validity, algorithm, type
 * and platform name. sendRequestData asks the presenter for the records by the entry's id and
 * remain type. getCertInstallRecordListSuccess passes the records to the base list and shows how
 * many installs remain.
 */
package com.torsalin.chinabidding.view.activity.pay;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.newpayment.CaRemainAuthorizeRecord;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.contract.newpayment.OrgCertInstallRecordContract;
import com.torsalin.chinabidding.presenter.newpayment.OrgCertInstallPresenter;
import com.torsalin.chinabidding.view.adapter.newpayment.OrgCertInstallRecordAdapter;

import java.util.List;

/**
 *    @desc   : 单位顺位证书安装记录列表
 */
public class OrgCertInstallRecordActivity extends BaseListActivity<OrgCertInstallRecordContract.IPresenter, CaRemainAuthorizeRecord.ListBean> implements OrgCertInstallRecordContract.IView {

    ImageView ivCertLogo;//CA LOGO

    TextView tvName;//名称

    TextView tvCertName;//CA名称
    ImageView ivCertType;//签名类型(sm2/rsa)
    TextView tvValidTerm;//多少有效期

    ImageView ivType;

    TextView tvRemainNum;//顺位证书剩余可安装次数



    private String mOrgId;
    /**
     * Entry passed in as "bundle_object"; it supplies every header value and both request
     * parameters.
     */
    private CaRemainBean.CaRemainListBean remainListBean;
    @Override
    protected void initPresenter() {
        mPresenter = new OrgCertInstallPresenter(activity, this);
    }

    @Override
    protected ListBaseAdapter<CaRemainAuthorizeRecord.ListBean> getListAdapter() {
        return new OrgCertInstallRecordAdapter(context);
    }

    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void initView() {
        // Extras are read before super.initView so the entry is set before the base setup runs.
        mOrgId = getIntent().getExtras().getString("orgId");
        remainListBean= (CaRemainBean.CaRemainListBean) getIntent().getExtras().getSerializable("bundle_object");

        super.initView();

        ivCertLogo = (ImageView) findViewById( R.id.iv_cert_logo);
        tvName = (TextView) findViewById( R.id.tvName);
        tvCertName = (TextView) findViewById( R.id.tv_cert_name);
        ivCertType = (ImageView) findViewById( R.id.iv_cert_type);
        tvValidTerm = (TextView) findViewById( R.id.tv_valid_term);

        ivType = (ImageView) findViewById( R.id.ivType);

        tvRemainNum = (TextView) findViewById( R.id.tvRemainNum);

        mTitleBar.setTitle("安装记录");
        // Load-more is off, so the list is filled only by the request in sendRequestData.
        mRecyclerView.setLoadMoreEnabled(false);
        ImageUtils.loadImage(context, remainListBean.getCaLogoDownUrl(), R.mipmap.icon_ca_default, ivCertLogo);

        tvCertName.setText(remainListBean.getCaOrgName());
        // Validity is shown as the term followed by "年期", for example a term of 3 gives "3年期".
        tvValidTerm.setText(remainListBean.getValidTerm() + "年期");
        // algorithmType "01" shows the RSA icon; any other value shows SM2.
        ivCertType.setImageResource("01".equals(remainListBean.getAlgorithmType()) ? R.mipmap.icon_rsa : R.mipmap.icon_sm2);
        // Remain type "02" shows the other certificate icon; a null type shows the platform icon.
        ivType.setImageResource("02".equals(remainListBean.getCaRemainType())?R.mipmap.icon_hl_cert:R.mipmap.icon_platform_cert);
        tvName.setText(remainListBean.getPlatformName());

    }

    @Override
    public void httpRequestSucceedList(int pageIndex, List pageCustList) {

    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Records are fetched by the entry's id together with its remain type, so the same id with
        // a different type is a different query.
        mPresenter.getCertInstallRecordList(remainListBean.getId(),remainListBean.getCaRemainType());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_cert_install_record;
    }

    @Override
    public void getCertInstallRecordListSuccess(CaRemainAuthorizeRecord caRemainAuthorizeRecord) {
        // The records go to the base list handling, and the remaining install count from the same
        // response fills tvRemainNum.
        executeOnLoadDataSuccess(caRemainAuthorizeRecord.getList());
        tvRemainNum.setText(caRemainAuthorizeRecord.getRemainNum());
    }
}
