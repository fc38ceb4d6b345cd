package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.view.activity.AboutWeActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.SettingActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;

import stubs.backend.Backend;
import top.lanreno.wzm_sdk.utils.PackageUtil;

/** Area L: settings reached from the main screen's Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    Backend backend;

    @Before
    public void pointAtBackend() {
        backend = Screens.backend();
    }

    static SettingActivity openSettings(Backend backend) {
        LoginActivity login = AppStartTest.launchToLogin();
        // a user of this area's numbers; the code is typed once the one sent now has come
        String phone = String.format("1390001%04d", (int) (System.nanoTime() % 10000));
        String earlier = backend.lastSmsCode(phone);
        ((EditText) login.findViewById(R.id.accountEditor)).setText(phone);
        login.findViewById(R.id.getcheckcode).performClick();
        Screens.waitFor(() -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(earlier), "the SMS code");
        ((EditText) login.findViewById(R.id.pswEditor)).setText(backend.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.person_reg)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "the main screen");
        TabActivity main = Screens.follow(login, TabActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.setting) != null, "the Me tab");
        main.findViewById(R.id.setting).performClick();
        return Screens.follow(main, SettingActivity.class);
    }

    /** L1: settings shows the version and the push switch; switching push off is kept; logout reaches the backend. */
    @Test
    public void settingsShowVersionSwitchPushAndLogOut() {
        SettingActivity settings = openSettings(backend);
        String version = "V" + PackageUtil.getVersionName(settings);
        assertTrue(Screens.describe(settings), Screens.texts(settings.getWindow().getDecorView()).contains(version));

        SwitchCompat push = settings.findViewById(R.id.sc_push);
        assertTrue(push.isChecked());
        push.setChecked(false);
        assertTrue(SPUtils.getBoolean(settings, Constants.SP_PUSH_DISABLE, false));

        settings.findViewById(R.id.rl_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_sure).performClick();
        Screens.waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null, "the logout answer");
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.calls().toString(), backend.calls().stream().anyMatch(c -> c.endsWith("user/logout")));
        assertFalse(SPUtils.getString(settings, "sp_user_id") != null && !SPUtils.getString(settings, "sp_user_id").isEmpty());
    }

    /** L2: about shows the installed version; the user agreement opens in the app's web page. */
    @Test
    public void aboutShowsVersionAndOpensTheUserAgreement() {
        SettingActivity settings = openSettings(backend);
        settings.findViewById(R.id.rl_about).performClick();
        AboutWeActivity about = Screens.follow(settings, AboutWeActivity.class);
        assertTrue(Screens.describe(about), Screens.texts(about.getWindow().getDecorView())
                .contains("Version:" + PackageUtil.getVersionName(about)));
        about.findViewById(R.id.tv_agreement).performClick();
        Intent web = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(PublicWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("userLicense.html"));
    }

    /** What the update service answers: the given release (same version as the app: no update). */
    private static JsonObject release(String version, String notes, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("version", version);
        o.addProperty("isMandatory", false);
        o.addProperty("contents", notes);
        o.addProperty("url", url);
        return o;
    }

    /** L5: "check for updates" asks the update service through the host setting, offers the newer release and installs its apk. */
    @Test
    public void checkForUpdatesOffersTheNewReleaseAndInstallsIt() {
        SettingActivity settings = openSettings(backend);
        backend.open("app/selectVersion", r -> release("3.8.0", "1.修复已知问题", backend.baseUrl() + "app/chinabidding-3.8.0.apk"));
        try {
            int before = backend.calls().size();
            settings.findViewById(R.id.rl_update).performClick();
            Screens.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("update_dialog") != null, "the update prompt");
            assertTrue(backend.calls().subList(before, backend.calls().size()).contains("POST app/selectVersion"));
            Dialog prompt = Screens.dialogOf(settings);
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("是否升级到3.8.0版本？"));
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("1.修复已知问题"));
            prompt.findViewById(R.id.btn_update).performClick();
            Screens.waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null, "the installer");
            Intent install = Shadows.shadowOf(settings).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            backend.open("app/selectVersion", r -> release(r.s("version").isEmpty() ? "0.0.0" : r.s("version"), "", ""));
        }
    }

    /** L5: when the service has no newer release, no prompt is shown. */
    @Test
    public void checkForUpdatesWithoutANewerReleaseShowsNoPrompt() {
        SettingActivity settings = openSettings(backend);
        int before = backend.calls().size();
        settings.findViewById(R.id.rl_update).performClick();
        Screens.waitFor(() -> backend.calls().subList(before, backend.calls().size()).contains("POST app/selectVersion"), "the version check");
        ShadowLooper.idleMainLooper();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }
}
