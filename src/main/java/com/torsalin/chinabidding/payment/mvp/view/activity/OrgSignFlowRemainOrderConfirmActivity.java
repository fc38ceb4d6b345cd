/*
 * Confirms the use of a remaining certificate within the organization sealing flow. It shows the
 * flow's step indicator based on flowType and the organization type. When payment succeeds it
 * shows an alert, and that alert's confirm button posts a BuyCertSuccessEvent, opens the
 * organization seal home screen with orgInfo and flowType, and closes this screen.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.bean.event.BuyCertSuccessEvent;
import com.torsalin.chinabidding.common.contract.OrgDetailsBean;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class OrgSignFlowRemainOrderConfirmActivity extends RemainOrderConfirmActivity {
    @Autowired
    int flowType;
    @Autowired
    OrgDetailsBean orgInfo;

    @Override
    public void initView() {
        super.initView();
        int mCurrentFunction;
        int mCurrentStep;
        // This uses the same mapping as the other sealing-flow screens. flowType 1 gives function
        // 4 at step 2; otherwise orgType "01" gives function 5 and any other type gives 2, at step
        // 3.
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
        // Unlike the order confirm screen, nothing happens until the user taps the dialog's
        // button. The event, the navigation and finish all run inside its click handler.
        new GXAlertDialog.Builder(mContext).setTitle("余量使用成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new BuyCertSuccessEvent());
                        ARouter.getInstance()
                                .build("/seal/HomeOrgSealActivity")
                                .withSerializable("orgInfo", orgInfo)
                                .withInt("flowType", flowType)
                                .navigation();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected String getPageTitle() {
        return "单位盖章";
    }
}
