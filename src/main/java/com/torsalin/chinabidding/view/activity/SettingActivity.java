/*
 * Wires each settings row to onViewClicked, which opens a sub-screen, the help web page or
 * customer service. It also shows the app version and keeps the push switch in SharedPreferences.
 * Logout asks for confirmation, sends the stored user id to the presenter, and when
 * httpRequestSucceed reports the logout type it clears login data and restarts at LoginActivity in
 * a new task.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.base.activity.BaseActivity;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.dialog.GXAlertDialog;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.common.util.Utils;
import com.torsalin.chinabidding.presenter.SettingPresenter;

import top.lanreno.wzm_sdk.utils.PackageUtil;

/**
 * 设置：证书密码、关于我们、常见问题、意见反馈、注销帐号、服务授权、第三方账号绑定、上传日志、推送开关和退出登录。
 */
public class SettingActivity extends BaseActivity<SettingPresenter> {

    TextView tvVersion;
    SwitchCompat scPush;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SettingPresenter(activity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        setCustomTitle("设置");
        tvVersion = findViewById(R.id.tv_version);
        scPush = findViewById(R.id.sc_push);
        // Each id here must exist in the layout, otherwise findViewById returns null and setting
        // the listener fails.
        int[] rows = {R.id.rl_password, R.id.rl_about, R.id.rl_upload_log, R.id.rl_logout, R.id.rl_cancellation,
                R.id.rl_service_authorization, R.id.rl_help, R.id.rl_feedback, R.id.rl_third_bind};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // The version name from PackageUtil gets a "V" prefix.
        tvVersion.setText("V" + PackageUtil.getVersionName(this));
        // The stored flag means "push disabled", so the switch shows its negation; when the flag
        // was never set it reads false and the switch starts on. Each toggle writes the inverse of
        // the switch state back.
        scPush.setChecked(!SPUtils.getBoolean(context, Constants.SP_PUSH_DISABLE, false));
        // 关闭后不再接收推送消息
        scPush.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPUtils.putBoolean(context, Constants.SP_PUSH_DISABLE, !isChecked));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_password: //证书密码
                gotoActivity(CertPasswordActivity.class);
                break;
            case R.id.rl_about:
                gotoActivity(AboutWeActivity.class);
                break;
            case R.id.rl_upload_log:
                gotoActivity(UploadLogActivity.class);
                break;
            case R.id.rl_service_authorization:
                gotoActivity(ServiceAuthorizationActivity.class);
                break;
            case R.id.rl_help:
                // Help is a web page opened in the app's web screen, titled 常见问题.
                IntentJumpUtil.getInstance().startWebActivity(context, "http://manage.service-host.example/smapp/announcement/answer.html", "常见问题");
                break;
            case R.id.rl_feedback:
                // Feedback has no screen of its own; it goes to the customer-service entry.
                Utils.startCustomService(activity);
                break;
            case R.id.rl_cancellation:
                gotoActivity(CancellationAccountActivity.class);
                break;
            case R.id.rl_third_bind:
                gotoActivity(ThirdBindActivity.class);
                break;
            case R.id.rl_logout:
                new GXAlertDialog.Builder(context)
                        .setTitle("确定退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showDialog("", true);
                                // The user id comes from SharedPreferences key "sp_user_id"; the
                                // progress dialog is shown before the request.
                                mPresenter.logout(SPUtils.getString(context, "sp_user_id"));
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    @Override
    public void httpRequestSucceed(int type, Object data) {
        // Only the presenter's logout request type is handled; results of other types are ignored.
        if (type == mPresenter.logout) {
            // Login data is cleared before LoginActivity starts, so the new screen finds no
            // session.
            App.getInstance().cleanLoginInfo();
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so pressing back on the
            // login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
