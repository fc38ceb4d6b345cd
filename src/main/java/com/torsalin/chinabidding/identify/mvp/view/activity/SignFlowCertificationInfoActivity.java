/*
 * Reuses the certification info screen inside the personal signature flow. After the base initView
 * it switches the step view to the PERSON_SIGN steps. Its goNext and editCommitInfo hooks route to
 * the sign-flow purchase and commit-info screens.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.widget.StepView;

@Route(path = "/certify/SignFlowCertificationInfoActivity")
public class SignFlowCertificationInfoActivity extends CertificationInfoActivity {

    @Override
    public void initView() {
        super.initView();
        binding.stepView.setFunction(StepView.PERSON_SIGN);
    }

    /**
     * Finishing here removes this screen, so going back from the purchase screen does not return
     * to it.
     */
    @Override
    protected void goNext() {
        ARouter.getInstance()
                .build("/pay/PersonSignFlowBuyCertActivity")
                .navigation();
        finish();
    }

    @Override
    protected void editCommitInfo() {
        ARouter.getInstance()
                .build("/certify/SignFlowCommitInfoActivity")
                .withBoolean("isEdit", true)
                .navigation();
    }

    @Override
    protected String getPageTitle() {
        return "个人签名";
    }
}
