/*
 * Personal purchase screen for a given platform. After the parent's initData it shows loading,
 * reads the "PlatformCode" extra and asks the presenter for that target platform.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

/**
 * @ClassName: PlatformBuyPersonCertActivity
 * @Description: 平台购买个人证书
 */
public class PlatformBuyPersonCertActivity extends PersonalBuyCertActivity {


    @Override
    public void initData() {
        super.initData();
        showLoading();
        platformCode = getIntent().getExtras().getString("PlatformCode");
        mPresenter.getTargetPlatformCode(platformCode);
    }
}
