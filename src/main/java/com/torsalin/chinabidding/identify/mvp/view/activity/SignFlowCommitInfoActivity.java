/*
 * Reuses the commit-info screen for the personal signature flow. It sets the step view to
 * PERSON_SIGN and redirects both exits to their sign-flow versions, and its title depends on the
 * inherited isEdit flag.
 */
package com.torsalin.chinabidding.identify.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.widget.StepView;

@Route(path = "/certify/SignFlowCommitInfoActivity")
public class SignFlowCommitInfoActivity extends CommitInfoActivity {

    @Override
    public void initView() {
        super.initView();
        binding.stepView.setFunction(StepView.PERSON_SIGN);
    }

    /**
     * Both exits add FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target in the task
     * comes forward with the screens above it cleared, and then this screen finishes.
     */
    @Override
    protected void toCertificationInfo() {
        ARouter
                .getInstance()
                .build("/certify/SignFlowCertificationInfoActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
        finish();
    }

    @Override
    protected void toForeignAuth() {
        ARouter.getInstance()
                .build("/certify/SignFlowForeignAuthActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withInt("type", 0)
                .navigation();
        finish();
    }

    @Override
    protected String getPageTitle() {
        return isEdit ? "修改提交信息" : "个人签名";
    }
}
