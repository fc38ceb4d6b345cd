/*
 * Process-wide singleton that shows one non-cancelable login-expired dialog on the current
 * Activity. Each Activity class gets it at most once until the user taps its button, which clears
 * that record, wipes local login data and opens the login screen in a fresh task.
 */
package com.torsalin.chinabidding.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsalin.chinabidding.common.R;
import com.torsalin.chinabidding.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录失效弹框
 */

public class LoginInvalidDialog {

    /**
     * volatile together with the double check in get() so other threads see a fully built
     * instance.
     */
    private volatile static LoginInvalidDialog instance;
    /**
     * Keyed by class name, so two instances of the same Activity class count as one.
     */
    private List<String> mShowDialogActivities = new ArrayList<>();   // 已展示过本弹框的Activity

    private LoginInvalidDialog() {
        ARouter.getInstance().inject(this);
    }

    public static LoginInvalidDialog get() {
        if (instance == null) {
            synchronized (LoginInvalidDialog.class) {
                if (instance == null) {
                    instance = new LoginInvalidDialog();
                }
            }
        }
        return instance;
    }

    /**
     * 统一处理登录失效弹框
     */

    public void showLoginInvalidDialog(String title) {
        Activity activity = BaseApplication.getActivity();
        // With no current Activity nothing is shown and nothing is recorded.
        if (activity == null) {
            return;
        }
        if (mShowDialogActivities.contains(activity.getClass().getName())){
            return;
        }

        new SYDialog.Builder(BaseApplication.getActivity())
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.common_dialog_token_invalid)
                .setCancelableOutSide(false)
                .setBuildChildListener((dialog, view, layoutRes) -> {
                    TextView titleTv = view.findViewById(R.id.title);
                    titleTv.setText(title);

                    View examine = view.findViewById(R.id.examine);
                    examine.setOnClickListener(new View.OnClickListener() {
                        // Clearing the record first lets a later expiry show the dialog again;
                        // NEW_TASK with CLEAR_TASK drops the existing back stack when login opens.
                        @Override
                        public void onClick(View v) {
                            //清除已展示过本弹框的Activity记录
                            mShowDialogActivities.clear();
                            //执行清除本地数据登出操作
                            BaseApplication.getContext().cleanLoginInfo();
                            //跳转到登录界面
                            ARouter.getInstance().build("/zzhl/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                        }
                    });

                })
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setScreenWidthP(0.8f)
                .showOnly();

        // Recorded after showOnly, so a repeat call for this class returns early until the button
        // clears the list.
        mShowDialogActivities.add(activity.getClass().getName());   //标记当前Activity展示了本弹框
    }
}
