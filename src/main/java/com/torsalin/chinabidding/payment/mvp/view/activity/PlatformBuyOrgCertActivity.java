/*
 * Buys an organisation certificate for a given platform. initData keeps the activity alive by
 * default and requests the user's organisations. With exactly one organisation it is selected
 * automatically, link certificates are turned off and the "PlatformCode" extra's platform is
 * requested. Otherwise the content page is shown for a manual choice. The picker card and the
 * organisation details container are shown depending on whether mOrgId is empty.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

import java.util.List;

/**
 * @ClassName: PlatformBuyOrgCertActivity
 * @Description: 平台购买单位证书
 */
public class PlatformBuyOrgCertActivity extends OrgBuyCertActivity {

    @Override
    public void initData() {
        super.initData();
        // 默认不销毁Activity
        isFinish = false;
        mPresenter.getOrgListInfoByUserId();
    }

    @Override
    public void getOrgListSuccess(List<OrgDetailsBean> data) {
        // Zero organisations take the else branch too, leaving mOrgId as it was.
        if (data.size() == 1) {
            onOrgSelected(data.get(0));
            showLoading();
            setUseLinkCert(false);
            mPresenter.getTargetPlatformCode(getIntent().getExtras().getString("PlatformCode"));
        } else {
            showContentPage();
        }
        // The two views are shown in opposite states: an empty mOrgId shows the picker, a set one
        // shows the details.
        binding.cvSelectOrg.setVisibility(TextUtils.isEmpty(mOrgId) ? View.VISIBLE : View.GONE);
        binding.llOrgContainer.setVisibility(TextUtils.isEmpty(mOrgId) ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty, so no bundle extras are read at this step; the platform code is read only in
     * getOrgListSuccess.
     */
    @Override
    protected void getBundleData() {

    }

}
