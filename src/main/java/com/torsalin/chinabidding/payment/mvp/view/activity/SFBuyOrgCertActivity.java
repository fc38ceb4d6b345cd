/*
 * Variant of the org buy-certificate screen that hides the platform list and always works in
 * link-certificate mode. Closing the title bar goes to the home page. Confirmation goes to
 * SFOrgOrderConfirmActivity, and the deduction type is always "03".
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.os.Bundle;
import android.view.View;

import com.torsalin.chinabidding.common.bean.CaBean;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class SFBuyOrgCertActivity extends OrgBuyCertWithExtrasActivity {
    @Override
    public void initView() {
        super.initView();
        //隐藏平台列表
        binding.tvPlatformName.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Replaces the close action set by super.initListener, so it must run after that call.
        getTitleBar().getAppBarClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.getInstance().backToHomePage(mContext);
            }
        });
    }

    @Override
    public void toOrderConfirmPage(Bundle bundle) {
        // Confirm extras are added to the bundle before it is handed to the next screen.
        setConfirmExtras(bundle);
        gotoActivity(SFOrgOrderConfirmActivity.class, bundle);
    }

    @Override
    protected void onPlatformSelected() {
        //隐藏平台证书
        setUseLinkCert(true);
        hidePlatformCertBtn();
        binding.cvCertHint.setVisibility(View.GONE);
        binding.tvCertRemainHint.setText("");
        //根据产品类型和申购方式，选择可使用的证书
        selectCaRemain();
    }

    @Override
    protected List<CaBean> combinationCaList(List<CaBean> mCaBeanList, int position) {
        List<CaBean> caBeans = new ArrayList<>();
        caBeans.add(mCaBeanList.get(position));
        return caBeans;
    }

    @Override
    public String getDeductionType() {
        return "03";
    }
}
