/*
 * Order confirmation screen for the organization sealing flow. It shows the same step indicator as
 * the purchase screen, chosen from flowType and the organization type. On a successful payment it
 * opens the organization seal home screen with orgInfo and flowType, then runs the inherited
 * success handling.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

@Route(path = "/pay/OrgSignFlowOrderConfirmActivity")
public class OrgSignFlowOrderConfirmActivity extends OrgOrderConfirmActivity {
    @Autowired
    int flowType;
    @Autowired
    OrgDetailsBean orgInfo;

    @Override
    public void initView() {
        super.initView();
        int mCurrentFunction;
        int mCurrentStep;
        // flowType 1 gives function 4 at step 2. Otherwise orgType "01" gives function 5 and any
        // other type gives function 2, both at step 3.
        if (flowType == 1) {
            mCurrentFunction = 4;
            mCurrentStep = 2;
        } else {
            mCurrentFunction = "01".equals(orgInfo.orgType) ? 5 : 2;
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
    public void onPaySuccess() {
        // The seal screen receives the same orgInfo and flowType this screen was given, so the
        // flow continues for the same organization.
        ARouter.getInstance()
                .build("/seal/HomeOrgSealActivity")
                .withSerializable("orgInfo", orgInfo)
                .withInt("flowType", flowType)
                .navigation();
        super.onPaySuccess();
    }

    @Override
    protected String getPageTitle() {
        return "单位盖章";
    }
}
