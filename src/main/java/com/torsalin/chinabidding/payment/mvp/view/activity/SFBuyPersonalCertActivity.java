/*
 * Personal buy-certificate screen that hides the platform list and its title-bar buttons and sets
 * link-certificate mode after the parent's setup. Choosing a platform selects the link button and
 * shows the certificate and payment cards. Confirmation goes to SFPersonalOrderConfirmActivity.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.util.ArrayList;
import java.util.List;

public class SFBuyPersonalCertActivity extends PersonalBuyCertWithExtrasActivity {
    @Override
    public void initView() {
        super.initView();
        // Assigned after super.initView(), so it overrides whatever the parent set there.
        mUseLinkCert = true;
        //隐藏平台列表
        binding.tvPlatformName.setVisibility(View.GONE);
    }

    @Override
    protected List<CaBean> combinationCaList(List<CaBean> mCaBeanList, int position) {
        List<CaBean> caBeans = new ArrayList<>();
        caBeans.add(mCaBeanList.get(position));
        return caBeans;
    }

    @Override
    public void setTitlebarBtns() {
        //不显示标题栏按钮
    }

    @Override
    protected void onPlatformSelected() {
        // Marks the link button selected and shows the certificate and pay-info cards before the
        // supported certificates are loaded.
        binding.btnLinkCert.setSelected(true);
        hidePlatformCertBtn();
        binding.cvCert.setVisibility(View.VISIBLE);
        binding.cdPayInfo.setVisibility(View.VISIBLE);
        //根据产品类型和申购方式，选择可使用的证书
        selectPlatformSupportCa();
    }

    @Override
    public void toOrderConfirmPage(Bundle bundle) {
        // The bundle is passed on as received, with no extra fields added.
        gotoActivity(SFPersonalOrderConfirmActivity.class, bundle);
    }
}
