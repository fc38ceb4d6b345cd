/*
 * Adapts the organization certificate purchase screen to the sealing flow. It shows a step
 * indicator whose function and step depend on flowType and the organization type. It passes
 * flowType and the organization data on to whichever confirm screen it opens: normal orders go to
 * OrgSignFlowOrderConfirmActivity, and purchases that use a remaining certificate go to
 * OrgSignFlowRemainOrderConfirmActivity. After a successful payment this screen only closes.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

@Route(path = "/pay/OrgSignFlowBuyCertActivity")
public class OrgSignFlowBuyCertActivity extends OrgBuyCertActivity {
    /**
     * Filled from the flowType Intent extra. A value of 1 selects function 4 at step 2; any other
     * value uses step 3.
     */
    @Autowired
    public int flowType;
    @Autowired(name = "bundle_ORG")
    OrgDetailsBean orgDetailsBean;

    @Override
    public void initView() {
        super.initView();
        int mCurrentFunction;
        int mCurrentStep;
        // Example: flowType 0 with orgType "01" gives function 5 at step 3; the same flowType with
        // any other orgType gives function 2 at step 3.
        if (flowType == 1) {
            mCurrentFunction = 4;
            mCurrentStep = 2;
        } else {
            mCurrentFunction = "01".equals(orgDetailsBean.orgType) ? 5 : 2;
            mCurrentStep = 3;
        }
        binding.stepView.setFunction(mCurrentFunction);
        binding.stepView.setCurrentStep(mCurrentStep);
        binding.stepView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void toOrderConfirmPage(Bundle bundle) {
        // The base extras go in first, then flowType is added, so the confirm screen can rebuild
        // the same step indicator from it.
        setConfirmExtras(bundle);
        bundle.putInt("flowType", flowType);
        ARouter.getInstance().build("/pay/OrgSignFlowOrderConfirmActivity")
                .with(bundle)
                .withSerializable("orgInfo", orgUserInfoBean)
                .navigation();
    }

    @Override
    public void toRemainConfirmPage(Bundle bundle) {
        setConfirmExtras(bundle);
        bundle.putSerializable("orgInfo", orgUserInfoBean);
        bundle.putInt("flowType", flowType);
        bundle.putSerializable("bundle_object", mRemainCert);
        bundle.putBoolean("bundle_link_cert", mUseLinkCert);
        gotoActivity(OrgSignFlowRemainOrderConfirmActivity.class, bundle);
    }

    @Override
    protected void onPaySuccess() {
        finish();
    }

    @Override
    protected String getPageTitle() {
        return "单位盖章";
    }
}
