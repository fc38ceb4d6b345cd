/*
 * Decides where a launch through this Umeng splash screen goes next. It sets the app status,
 * reloads the skin colours, and then checks the "first_install" preference. If that flag is unset,
 * the user must first accept the agreement dialog, or have accepted it before. Then
 * gotoWelcomePage sets the flag, initialises the SDKs and opens WelcomeActivity. Once the flag is
 * set, later launches go straight to the home page or to LoginActivity, depending on login state.
 * "sp_user_protocol" records that the agreement was accepted, so a restart before the flag is set
 * skips the dialog.
 */
package com.torsalin.chinabidding.view.activity;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.common.bean.ActivitySkinBean;
import com.torsalin.chinabidding.common.bean.SkinManifestBean;
import com.torsalin.chinabidding.common.tools.SkinManager;
import com.torsalin.chinabidding.common.util.IntentJumpUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.dialog.SYDialog;
import com.umeng.message.inapp.UmengSplashMessageActivity;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatUserThemeManager;

import top.lanreno.wzm_sdk.application.AppStatusManager;

public class MyUmengSplashMessageActivity extends UmengSplashMessageActivity {

    //处理逻辑转到这里
    @Override
    public boolean onCustomPretreatment() {

        // Status 1 is set first, before any branch, so it holds on both the first-launch path and
        // the later-launch path.
        AppStatusManager.getInstance().setAppStatus(1);
        
        // Reads false until gotoWelcomePage has run once, so a fresh install takes the agreement
        // path below.
        boolean firstInstall = SPUtils.getBoolean(this, "first_install");

        // Runs on every launch, before routing, so skin and grey-mode settings are refreshed
        // whether or not the dialog is shown.
        initSkin();

        // The first-launch branch does not finish here; initFirstTips or its dialog buttons decide
        // when this activity closes.
        if (!firstInstall) {
            //首次展示隐私政策
            initFirstTips();
        } else {
            if (App.getInstance().isLogin()) {
                IntentJumpUtil.getInstance().backToHomePage(this);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            // Finishes only after the next screen has been started, so the splash is not left on
            // the back stack.
            finish();
        }

        // Returns true from every branch.
        return true;
    }

    /**
     * 初始化皮肤
     */
    protected void initSkin() {
        //先清空本地的皮肤颜色数据
        try {
            // Failures while clearing are only printed, so loading the local skin data below still
            // runs.
            SkinManager.get().clearColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载本地皮肤数据
        SkinManager.get().loadLocalSkinData(this, new SkinManager.LoadSkinCallBack() {
            //加灰模式
            @Override
            public void showGreyMode() {
                // The grey flag is set before showGrayMode is applied to this activity.
                SkinManager.get().setIsAppGray(true);
                SkinManager.get().showGrayMode(MyUmengSplashMessageActivity.this);
            }

            //更新皮肤
            @Override
            public void updateSkin(ActivitySkinBean activitySkin, SkinManifestBean skinManifestBean) {
                // Marks that a custom skin is active, then loads it and overrides the tab text
                // colour with the manifest's selected title colour before applying.
                SkinManager.get().setIsAppSkin(true);
                SkinCompatManager.getInstance().loadSkin("", 2147483646);
                SkinCompatUserThemeManager.get().addColorState(R.color.maiTabViewText,skinManifestBean
                        .getTabbar().getSelTitleColor());
                SkinCompatUserThemeManager.get().apply();
            }
        });
        // Called after the callback is registered.
        SkinManager.get().getAppActivitySkin();
    }

    /**
     * 第一次提示框
     */
    private void initFirstTips() {
        // If the user already accepted the agreement on an earlier run, the dialog is skipped and
        // the welcome page opens directly.
        boolean isAgree = SPUtils.getBoolean(this, "sp_user_protocol");
        if (!isAgree) {
            // The dialog cannot be dismissed by back or an outside tap, so only the two buttons
            // can leave it.
            new SYDialog.Builder(this)
                    .setAnimStyle(R.style.AnimUp)
                    .setDialogView(R.layout.dialog_agreement)
                    .setBuildChildListener((dialog, view, dialogLayoutRes) -> {
                        //拿到拿到内容布局View
                        TextView content = view.findViewById(R.id.content);
                        TextView sure = view.findViewById(R.id.tv_sure);
                        TextView cancel = view.findViewById(R.id.tv_cancel);
                        TextView agreementTv = view.findViewById(R.id.agreement);
                        TextView policyTv = view.findViewById(R.id.policy);
                        agreementTv.setText(R.string.agreement);
                        policyTv.setText(R.string.policy);
                        content.setText(R.string.user_agreement);
                        // The two links open the agreement and privacy pages in a web screen, and
                        // the dialog stays open behind them.
                        agreementTv.setOnClickListener(v -> {
                            IntentJumpUtil.getInstance().startWebActivity(this,
                                    "http://manage.example/smapp/announcement/userLicense.html",
                                    R.string.str_userAgreement);
                        });
                        policyTv.setOnClickListener(v -> {
                            IntentJumpUtil.getInstance().startWebActivity(this,
                                    "http://manage.example/smapp/announcement/privacyPolicy.html",
                                    R.string.str_privacyPolicy);
                        });
                        // Accepting stores the flag before dismissing, then continues to the
                        // welcome page, which also finishes this activity.
                        sure.setOnClickListener(v -> {
                            SPUtils.putBoolean(this, "sp_user_protocol", true);
                            dialog.dismiss();
                            gotoWelcomePage();
                        });
                        // Declining closes the splash without setting either flag, so the dialog
                        // shows again on the next launch.
                        cancel.setOnClickListener(v -> {
                            finish();
                        });
                    })
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setGravity(Gravity.CENTER)
                    .setScreenWidthP(Float.parseFloat(getResources().getString(R.string.dialog_width)))
                    .setScreenHeightP(0.7f)
                    .show();
        } else {
            gotoWelcomePage();
        }
    }

    /**
     * Builds a bottom dialog that can be cancelled but not closed by an outside tap; its confirm
     * button only dismisses it.
     */
    private void showDisagree() {

        new SYDialog.Builder(this)
                .setAnimStyle(R.style.AnimUp)
                .setDialogView(R.layout.dialog_bottom_tips)
                .setBuildChildListener((dialog, view, dialogLayoutRes) -> {
                    //监听事件需要找到子View
                    view.findViewById(R.id.tv_sure)
                            .setOnClickListener(v -> dialog.dismiss());
                })
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthP(Float.parseFloat(getResources().getString(R.string.dialog_width)))
                .showMultiple();
    }

    public void gotoWelcomePage() {
        // Setting the flag here means any later launch takes the home-or-login path in
        // onCustomPretreatment.
        SPUtils.putBoolean(this, "first_install", true);
        App.getInstance().initSdk();
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();

    }

}
