package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.CancellationAccountActivity;
import com.torsalin.chinabidding.view.activity.ChangePhoneActivity;
import com.torsalin.chinabidding.view.activity.ImportantHintActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.PersonInfoActivity;
import com.torsalin.chinabidding.view.activity.PhoneVerificationActivity;
import com.torsalin.chinabidding.view.activity.SettingActivity;
import com.torsalin.chinabidding.view.activity.SwitchVersionActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

import stubs.backend.Backend;

/** Area A, account and login: the jobs after the SMS login (A7 log out, A6 change phone, ...). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    Backend backend;
    Context app;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs in through the app's start; before the main screen opens, lets the test change the server's user. */
    private TabActivity loginToMain(Consumer<String> beforeMain) {
        LoginActivity login = AppStartTest.launchToLogin();
        AppStartTest.login(login, backend, null);
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "the main screen");
        if (beforeMain != null) beforeMain.accept(sp("sp_user_token"));
        return Screens.follow(login, TabActivity.class);
    }

    private String sp(String key) {
        return SPUtils.getString(app, key);
    }

    /** The "me" tab of the main screen. */
    private View meTab(TabActivity main) {
        main.findViewById(R.id.tab_my).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no me tab on " + Screens.describe(main));
    }

    private static void waitForNext(Activity a, String what) {
        Screens.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, what);
    }

    /** The shown dialog that holds the text. */
    private static Dialog dialogWith(String text) {
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** The server ends the session of this token, as when it expires. */
    private void expire(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "user/logout").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("X-AUTH-TOKEN", token);
            c.setDoOutput(true);
            c.getOutputStream().close();
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void a7ExpiredTokenShowsTheInvalidLoginNoticeAndClearsTheLogin() {
        TabActivity main = loginToMain(this::expire);
        Screens.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty()
                && Screens.texts(main.getWindow().getDecorView()).size() > 0 && hasDialog(main), "the login-invalid notice");
        Dialog notice = Screens.dialogOf(main);
        assertTrue(Screens.texts(notice.getWindow().getDecorView()).contains("登录已失效，请重新登录"));
        notice.findViewById(R.id.examine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", sp("sp_user_token"));
        assertEquals("", sp("sp_user_id"));
    }

    private static boolean hasDialog(androidx.fragment.app.FragmentActivity a) {
        try {
            Screens.dialogOf(a);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void a10SwitchFromHomeToTheLegalRepresentativeEdition() {
        TabActivity main = loginToMain(null);
        main.findViewById(R.id.btn_switch).performClick();
        waitForNext(main, "the edition screen");
        SwitchVersionActivity sw = Screens.follow(main, SwitchVersionActivity.class);
        assertTrue(Screens.describe(sw), Screens.texts(sw.getWindow().getDecorView()).contains("标准版"));
        // the user swipes to the second page
        ((com.youth.banner.Banner<?, ?>) sw.findViewById(R.id.banner)).setCurrentItem(1);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Screens.describe(sw), Screens.texts(sw.getWindow().getDecorView()).contains("法定代表人版"));
        sw.findViewById(R.id.btn_confirm).performClick();
        assertTrue(sw.isFinishing());
        assertTrue(SPUtils.getBoolean(app, "SP_LEGAL"));
        ZZLMainActivity legal = Screens.follow(sw, ZZLMainActivity.class);
        assertTrue(Screens.describe(legal), Screens.texts(legal.getWindow().getDecorView()).contains("工作台"));
    }

    @Test
    public void a8CancelAccountWithTheSmsCodeDeletesItOnTheServer() {
        loginToMain(null);
        String userId = sp("sp_user_id");
        CancellationAccountActivity cancel = Screens.show(Robolectric.buildActivity(CancellationAccountActivity.class).setup().get());
        Screens.waitFor(() -> backend.calls().stream().anyMatch(c -> c.equals("POST account/getUserAccountInfo")), "the account balance");
        ShadowLooper.idleMainLooper();
        cancel.findViewById(R.id.btn_next).performClick();
        ImportantHintActivity hint = Screens.follow(cancel, ImportantHintActivity.class);
        hint.findViewById(R.id.btn_confirm).performClick();
        PhoneVerificationActivity verify = Screens.follow(hint, PhoneVerificationActivity.class);
        String loginCode = backend.lastSmsCode(AppStartTest.PHONE);
        verify.findViewById(R.id.tv_code).performClick();
        Screens.waitFor(() -> !loginCode.equals(backend.lastSmsCode(AppStartTest.PHONE)), "the code");
        ((EditText) verify.findViewById(R.id.ed_code)).setText(backend.lastSmsCode(AppStartTest.PHONE));
        verify.findViewById(R.id.tv_submit).performClick();
        dialogWith("确定注销").findViewById(R.id.tv_sure).performClick();
        waitForNext(verify, "the login screen");
        Screens.follow(verify, LoginActivity.class);
        assertTrue(backend.calls().toString(), backend.calls().contains("POST user/cancelUser"));
        assertNull(backend.user(AppStartTest.PHONE));
        assertFalse(userId.isEmpty());
        assertEquals("", sp("sp_user_id"));
    }

    @Test
    public void a7LogOutFromSettingsEndsTheSessionAndShowsLogin() {
        TabActivity main = loginToMain(null);
        meTab(main).findViewById(R.id.setting).performClick();
        SettingActivity settings = Screens.follow(main, SettingActivity.class);
        settings.findViewById(R.id.rl_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定退出登录？"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitForNext(settings, "the login screen");
        Screens.follow(settings, LoginActivity.class);
        assertTrue(backend.calls().toString(), backend.calls().contains("POST user/logout"));
        assertEquals("", sp("sp_user_token"));
        assertEquals("", sp("sp_user_id"));
    }

    @Test
    public void a6ChangePhoneVerifiesTheOldNumberThenMovesTheAccountToTheNewOne() {
        String newPhone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // a user whose real-name check is already done on the server (the header row asks for it)
        TabActivity main = loginToMain(token -> {
            backend.user(AppStartTest.PHONE).addProperty("realName", "张三");
            backend.user(AppStartTest.PHONE).addProperty("idNumber", "110101199003074514");
            backend.user(AppStartTest.PHONE).addProperty("faceIdentification", "01");
        });
        Screens.waitFor(() -> "01".equals(sp("sp_user_faceIdentification")), "the personal info");
        String userId = sp("sp_user_id");
        meTab(main).findViewById(R.id.rl_header).performClick();
        PersonInfoActivity info = Screens.follow(main, PersonInfoActivity.class);
        info.findViewById(R.id.ll_phone).performClick();
        PhoneVerificationActivity verify = Screens.follow(info, PhoneVerificationActivity.class);
        String loginCode = backend.lastSmsCode(AppStartTest.PHONE);
        verify.findViewById(R.id.tv_code).performClick();
        Screens.waitFor(() -> !loginCode.equals(backend.lastSmsCode(AppStartTest.PHONE)), "the code to the old number");
        ((EditText) verify.findViewById(R.id.ed_code)).setText(backend.lastSmsCode(AppStartTest.PHONE));
        verify.findViewById(R.id.tv_submit).performClick();
        waitForNext(verify, "the new number screen");
        ChangePhoneActivity change = Screens.follow(verify, ChangePhoneActivity.class);
        ((EditText) change.findViewById(R.id.ed_phone)).setText(newPhone);
        change.findViewById(R.id.tv_code).performClick();
        Screens.waitFor(() -> backend.lastSmsCode(newPhone) != null, "the code to the new number");
        ((EditText) change.findViewById(R.id.ed_code)).setText(backend.lastSmsCode(newPhone));
        change.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(() -> backend.user(newPhone) != null && dialogWith(change.getString(R.string.phone_changge_tip)) != null, "the change");
        dialogWith(change.getString(R.string.phone_changge_tip)).findViewById(R.id.tv_sure).performClick();
        Screens.follow(change, LoginActivity.class);
        assertEquals(userId, backend.user(newPhone).get("userId").getAsString());
        assertNull(backend.user(AppStartTest.PHONE));
        assertEquals(newPhone, sp("sp_user_remember_phone"));
        assertEquals("", sp("sp_user_token"));
    }
}
