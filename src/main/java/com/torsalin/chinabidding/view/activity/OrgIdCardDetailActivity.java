/*
 * Shows the details of an organization's network certificate, passed as the serializable "orgInfo"
 * extra, and asks the presenter how many platforms have authorized it. The labels are filled at
 * once in setOrgData, while the count arrives later through VgetCaPayByOrgIdCount. Two rows open
 * follow-up screens carrying the same orgId.
 */
package com.torsalin.chinabidding.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.CaPayByOrgIdCount;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.contract.OrgIdCardDetailContract;
import com.torsalin.chinabidding.presenter.OrgIdCardDetailPresenter;

/**
 * 机构网证详情
 */
public class OrgIdCardDetailActivity extends BaseActivity<OrgIdCardDetailContract.IPresenter> implements OrgIdCardDetailContract.IView, View.OnClickListener {

    TextView code ;
    TextView name ;
    TextView orgName ;
    TextView number ;
    TextView adminName ;
    TextView awardDate ;
    TextView tvCount ;
    LinearLayout ll_count;
    LinearLayout ll_record;

    /**
     * Read once in initData. The count request and both click targets use its orgId.
     */
    private OrgDetailsBean mOrgData ;

    @Override
    protected void initPresenter() {
        mPresenter = new OrgIdCardDetailPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_org_id_card_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        code = findViewById(R.id.code);
        name = findViewById(R.id.name);
        orgName = findViewById(R.id.orgName);
        number = findViewById(R.id.number);
        adminName = findViewById(R.id.adminName);
        awardDate = findViewById(R.id.awardDate);
        tvCount = findViewById(R.id.tv_count);
        ll_count = findViewById(R.id.ll_count);
        ll_record = findViewById(R.id.ll_record);
        ll_count.setOnClickListener(this);
        ll_record.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrgData = (OrgDetailsBean) getIntent().getExtras().getSerializable("orgInfo");
            if (mOrgData != null) {
                setOrgData();
            }
        }
        // The count request is sent after the labels are filled, and its answer is rendered in
        // VgetCaPayByOrgIdCount.
        mPresenter.getAuthorizedPlatformCount(mOrgData.orgId);
    }

    private void setOrgData() {
        awardDate.setText("颁发日期:"+mOrgData.effectiveDate);
        code.setText("交易码："+mOrgData.userOrgCard);
        // Each label is built as HTML, so the caption is grey (#99A5B4) and the value black.
        orgName.setText(Html.fromHtml("<font color='#99A5B4'>单位名称： </font><font color='#000000'>"+mOrgData.orgName+"</font>"));
        // The person's name comes from the saved preference "sp_user_real_name", not from the
        // organization bean.
        name.setText(Html.fromHtml("<font color='#99A5B4'>姓　　名： </font><font color='#000000'>"+SPUtils.getString(context, "sp_user_real_name")+"</font>"));
        adminName.setText(Html.fromHtml("<font color='#99A5B4'>授  权  人： </font><font color='#000000'>"+mOrgData.manageName+"</font>"));
        number.setText(Html.fromHtml("<font color='#99A5B4'>单位编码：</font><font color='#000000'>"+mOrgData.orgCode+"</font>"));
    }

    @Override
    public void VgetCaPayByOrgIdCount(CaPayByOrgIdCount count) {
        // Renders the two numbers as blue spans between grey text. For example, 3 authorized out
        // of 12 platforms shows 3 and 12 highlighted.
        tvCount.setText(Html.fromHtml("<font color='#999999'>（已认证平台</font><font color='#0087FF'>"+count.getAuthorizedCount()+
                "</font><font color='#999999'>家/总互连平台</font><font color='#0087FF'>"+count.getPlatformCount()+"</font><font color='#999999'>家）</font>"));
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle is made for each click. The count row also passes bundle_type 1 to
        // NetPlatformActivity, while the record row passes only orgId.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.ll_count:
                bundle.putInt("bundle_type", 1);
                bundle.putString("orgId", mOrgData.orgId);
                gotoActivity(NetPlatformActivity.class, bundle);
                break;
            case R.id.ll_record:
                bundle.putString("orgId", mOrgData.orgId);
                gotoActivity(OrgAuthorizationListActivity.class, bundle);
                break;
        }
    }
}
