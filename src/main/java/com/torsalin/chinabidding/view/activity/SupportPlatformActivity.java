/*
 * Lists the platforms that a certificate can be used on, under a header showing the certificate's
 * name, validity and image taken from the intent extras. The base list activity drives loading.
 * sendRequestData asks the presenter using caOrgType. The result arrives in VgetCaSupportPlatform,
 * which stores it and passes it to executeOnLoadDataSuccess for display.
 */
package com.torsalin.chinabidding.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.bean.SupportPlatformBean;
import com.torsalin.chinabidding.base.activity.BaseListActivity;
import com.torsalin.chinabidding.base.adapter.ListBaseAdapter;
import com.torsalin.chinabidding.common.util.ImageUtils;
import com.torsalin.chinabidding.contract.SupportPlatformContract;
import com.torsalin.chinabidding.presenter.SupportPlatformPresenter;
import com.torsalin.chinabidding.view.adapter.AdapterSupportPlatform;

import java.util.List;

/**
 * Describe:受支持平台
 */
public class SupportPlatformActivity extends BaseListActivity<SupportPlatformContract.IPresenter, SupportPlatformBean> implements SupportPlatformContract.IView {

    TextView mTvCaName;//证书名称
    TextView mTvData;//证书有效期
    ImageView mImgCa;//证书图标
    private String caOrgType;
    private String caType;
    private String orgId;
    private AdapterSupportPlatform positionAdapter;

    @Override
    protected void initPresenter() {
        mPresenter = new SupportPlatformPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_platform;
    }

    @Override
    public void initView() {
        // Extras are read before super.initView(). A missing extras bundle makes getExtras()
        // return null and throws here.
        caOrgType = getIntent().getExtras().getString("certificates_caorgtype");
        String certificates_ca_name = getIntent().getExtras().getString("certificates_ca_name");
        String certificates_image = getIntent().getExtras().getString("certificates_image");
        String certificates_caeffectivedate = getIntent().getExtras().getString("certificates_caeffectivedate");
        caType = getIntent().getExtras().getString("caType");
        orgId = getIntent().getExtras().getString("orgId");
        super.initView();
        mTvCaName = (TextView) findViewById(R.id.tv_ca_name);
        mTvData = (TextView) findViewById(R.id.tv_data);
        mImgCa = (ImageView) findViewById(R.id.img_ca);
        mTvCaName.setText(certificates_ca_name);
        mTvData.setText(certificates_caeffectivedate);
        ImageUtils.loadRoundedCornersImage(this, certificates_image, R.mipmap.icon_ca_default, mImgCa);
    }

    @Override
    protected ListBaseAdapter getListAdapter() {
        // The adapter is kept in a field and also returned, so the base class can use it.
        return positionAdapter = new AdapterSupportPlatform(context);
    }


    @Override
    protected void initLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-more is turned off because the whole list comes back in one request.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        mPresenter.VgetCaSupportPlatform(caOrgType);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void VgetCaSupportPlatform(List<SupportPlatformBean> mList) {
        // The list is stored in the inherited mList field before the base class shows it.
        this.mList = mList;
        executeOnLoadDataSuccess(this.mList);
    }

}
