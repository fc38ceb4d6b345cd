/*
 * Personal certificate purchase screen within the personal signing flow. It shows the step
 * indicator at function 0 and step 3, passes the order bundle to
 * PersonSignFlowOrderConfirmActivity, and only closes after a successful payment.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/pay/PersonSignFlowBuyCertActivity")
public class PersonSignFlowBuyCertActivity extends PersonalBuyCertActivity {
    @Override
    public void initView() {
        super.initView();
        binding.stepView.setFunction(0);
        binding.stepView.setCurrentStep(3);
        binding.stepView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void toOrderConfirmPage(Bundle bundle) {
        ARouter.getInstance().build("/pay/PersonSignFlowOrderConfirmActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void onPaySuccess() {
        finish();
    }

    @Override
    protected String getPageTitle() {
        return "个人签名";
    }
}
