/*
 * Runs the personal-certificate purchase screen on top of BasePaymentActivity. It fixes the CA
 * type to "01", hides the organisation, amount, self-install and cdCertRemain sections, and leaves
 * most presenter callbacks empty. Choosing a platform shows the certificate and payment cards and
 * queries the supported CAs. The mUseLinkCert flag picks between the link and platform presenter
 * calls for that query and for the fee lookup. The confirmation page opens only once a certificate
 * and a fee are chosen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.CaRemainBean;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.payment.bean.PlatformTermStatusBean;

import java.util.List;

/**
 * @ClassName: PersonalBuyCertActivity
 * @Description: 购买个人证书
 */
@Route(path = "/pay/PersonalBuyCertActivity")
public class PersonalBuyCertActivity extends BasePaymentActivity {

    /**
     * 区分互连证书和工作台证书
     */
    public boolean mUseLinkCert = false;

    @Override
    protected String getPageTitle() {
        return "个人证书信息";
    }

    @Override
    public void initView() {
        super.initView();
        showContentPage();
        // Set after super.initView() so that whatever the base setup leaves is overridden; every
        // CA and fee query below passes this value.
        mCaType = "01";
        binding.cvSelectOrg.setVisibility(View.GONE);
        binding.rlCertAmount.setVisibility(View.GONE);
        binding.rlSelfInstall.setVisibility(View.GONE);
        binding.cdCertRemain.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the remaining-certificate entry does nothing here; its card is hidden in
     * initView anyway.
     */
    @Override
    protected void onSelectCaRemainClicked() {

    }

    @Override
    public void selectPlatformTermStatusSuccess(PlatformTermStatusBean payBean) {

    }

    @Override
    public void selectPlatformTermStatusFailed() {

    }

    @Override
    public void selectCaRemainSuccess(CaRemainBean bean) {

    }

    @Override
    public void getOrgListSuccess(List<OrgDetailsBean> data) {

    }

    @Override
    public void getOrgInfoSuccess(OrgDetailsBean item) {

    }

    @Override
    public void getOrgInfoByIdSuccess(OrgDetailsBean item) {

    }

    @Override
    public void getOrgInfoByIdFailed(int code, String msg) {

    }

    @Override
    protected void onPlatformSelected() {
        binding.btnPlatformCert.setSelected(true);
        // The link-certificate button is hidden whenever a platform is picked, so the platform
        // path takes over the screen.
        hideLinkCertBtn();
        binding.cvCert.setVisibility(View.VISIBLE);
        binding.cdPayInfo.setVisibility(View.VISIBLE);
        // Shows loading, then waits for the presenter's supported-CA callback to fill the
        // certificate list.
        selectPlatformSupportCa();
    }

    @Override
    protected void selectPlatformSupportCa() {
        showLoading();
        // mUseLinkCert is public and false by default, so link queries happen only if it is set
        // before this runs; the second argument is null in both branches.
        if (mUseLinkCert) {
            mPresenter.selectPlatformSupportLinkCa(mSelectedPlatform.platformCode, null, mCaType);
        }
        else {
            mPresenter.selectPlatformSupportCa(mSelectedPlatform.platformCode, null, mCaType);
        }
    }

    @Override
    void selectPlatformServiceFee() {
        // Link certificates price by the selected certificate's own platform code and caOrgType,
        // so mSelectedCert must be non-null when this runs.
        if (mUseLinkCert) {
            mPresenter.selectPlatformServiceFee(mSelectedCert.platformCode, mCaType, mSelectedCert.caOrgType);
        }
        else {
            super.selectPlatformServiceFee();
        }
    }

    @Override
    protected void toConfirmPage(Bundle bundle) {
        // Each check returns early with a message, so the confirmation page never receives a null
        // certificate or fee.
        if (mSelectedCert == null) {
            showMessage("请选择数字证书");
            return;
        }
        if (mSelectedFee == null) {
            showMessage("请选择证书有效期");
            return;
        }
        setConfirmExtras(bundle);
        // PersonalOrderConfirmActivity reads this flag to choose its fee title, platform name,
        // platform code and channel code.
        bundle.putBoolean("bundle_link_cert", mUseLinkCert);

        toOrderConfirmPage(bundle);
    }

    public void toOrderConfirmPage(Bundle bundle) {
        gotoActivity(PersonalOrderConfirmActivity.class, bundle);
    }

    /**
     * 非流程内进入时，支付成功后回到个人证书页面
     */
    @Override
    protected void onPaySuccess() {
        // Outside a flow, the personal certificate page is brought back with CLEAR_TOP so the
        // screens stacked above it close; in both cases this screen then finishes.
        if (!fromFlow) {
            ARouter.getInstance().build("/cert/PersonalCertActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }
        finish();
    }
}
