/*
 * Order confirmation in the personal signing flow. It shows the step indicator at function 0 and
 * step 3, plus a visible previous button that only closes the screen. On a successful payment it
 * opens the personal seal home screen, then runs the inherited success handling.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/pay/PersonSignFlowOrderConfirmActivity")
public class PersonSignFlowOrderConfirmActivity extends PersonalOrderConfirmActivity {
    @Override
    public void initView() {
        super.initView();
        binding.stepView.setFunction(0);
        binding.stepView.setCurrentStep(3);
        binding.stepView.setVisibility(View.VISIBLE);
        binding.btnPrevious.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.btnPrevious.setOnClickListener(view -> finish());
    }

    @Override
    public void onPaySuccess() {
        // No extras are passed to the seal screen, unlike the organization flow.
        ARouter.getInstance()
                .build("/seal/HomePersonSealActivity")
                .navigation();
        super.onPaySuccess();
    }

    @Override
    protected String getPageTitle() {
        return "个人签名";
    }
}
