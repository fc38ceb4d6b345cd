/*
 * Reuses the foreign identity upload screen in the personal signature flow. It shows the
 * PERSON_SIGN steps, uses the sign-flow commit-info route for editing, and sets its own title.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.widget.StepView;

@Route(path = "/certify/SignFlowForeignAuthActivity")
public class SignFlowForeignAuthActivity extends ForeignAuthActivity {

    @Override
    public void initView() {
        super.initView();
        binding.stepView.setFunction(StepView.PERSON_SIGN);
    }

    @Override
    protected void EditCommitInfo() {
        ARouter.getInstance().build("/certify/SignFlowCommitInfoActivity")
                .withBoolean("isEdit", true)
                .navigation();
    }

    /**
     * After approval the flow continues to the certificate purchase screen and this screen closes.
     */
    @Override
    protected void complete() {
        ARouter.getInstance().build("/pay/PersonSignFlowBuyCertActivity")
                .navigation();
        finish();
    }

    @Override
    protected String getPageTitle() {
        return "个人签名";
    }
}
