/*
 * A review-schedule screen reused for the sign flow. It hides the step view and the previous
 * button, and when isFromScan is true it sends the back press to the "/zzhl/TabActivity" route
 * instead of closing.
 */
package com.torsalin.chinabidding.organization.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/org/SignFlowReviewScheduleActivity")
public class SignFlowReviewScheduleActivity extends ReviewScheduleActivity{

    /**
     * Filled from the "is_from_scan_page" intent extra and false when that extra is absent.
     */
    @Autowired(name = "is_from_scan_page")
    boolean isFromScan;

    @Override
    public void initView() {
        super.initView();
        binding.stepView.setVisibility(View.GONE);
        binding.btnPrevious.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaces the parent's handler so the hidden button does nothing
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isFromScan){
            // super.onBackPressed is skipped on this branch, so the back press itself does not
            // finish this activity.
            ARouter.getInstance().build("/zzhl/TabActivity").navigation();
        }else {
            super.onBackPressed();
        }
    }

}
