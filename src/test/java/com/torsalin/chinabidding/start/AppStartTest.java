/*
 * Drives the app under Robolectric from the splash screen to the main tab screen, and checks each
 * hand-off between screens with Screens.follow. launchToLogin accepts the privacy dialog, jumps
 * the guide pager to its third page and taps its button, then returns the login activity. login
 * fills in the phone, asks for a code, waits until the backend records a new one, and then
 * submits. Each test gets the backend before it runs and calls Screens.end after it finishes.
 */
package com.torsalin.chinabidding.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.application.App;
import com.torsalin.chinabidding.view.activity.CancellationDialogActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.MyUmengSplashMessageActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.Backend;

/** The start: first launch, consent, guide, login by SMS code against the stand-in backend, main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Default phone for login; backend.lastSmsCode and backend.user are looked up by this value.
     */
    public static final String PHONE = "13800138000";
    Backend backend;

    @Before
    public void pointAtBackend() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Launches the app as a user does the first time, agrees, goes through the guide to the login screen. */
    public static LoginActivity launchToLogin() {
        MyUmengSplashMessageActivity splash = Screens.show(Robolectric.buildActivity(MyUmengSplashMessageActivity.class).setup().get());
        // The consent dialog is read from the splash's fragments, so the wait holds until at least
        // one fragment is attached before dialogOf looks for it.
        Screens.waitFor(() -> !splash.getSupportFragmentManager().getFragments().isEmpty(), "the privacy dialog");
        Dialog consent = Screens.dialogOf(splash);
        JobSteps.tap(consent.findViewById(R.id.tv_sure));
        WelcomeActivity guide = Screens.follow(splash, WelcomeActivity.class);
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Sets the pager straight to index 2, the third page, instead of swiping, and then looks
        // for the button by its text.
        pages.setCurrentItem(2);
        JobSteps.tapWord(guide.getWindow().getDecorView(), "立即体验");
        return Screens.follow(guide, LoginActivity.class);
    }

    /** Enters the phone, asks for the SMS code, types the given code (or the one sent) and logs in. */
    public static void login(LoginActivity login, Backend backend, String code) {
        // Same as the four-argument login, using PHONE.
        login(login, backend, PHONE, code);
    }

    /** As login, with the given phone. */
    public static void login(LoginActivity login, Backend backend, String phone, String code) {
        String earlier = backend.lastSmsCode(phone);   // an earlier test's code may still be there
        ((EditText) login.findViewById(R.id.accountEditor)).setText(phone);
        JobSteps.tap(login.findViewById(R.id.getcheckcode));
        // The wait passes only when the code differs from the earlier one, so a leftover code is
        // never typed in; if earlier is null, any code counts.
        Screens.waitFor(() -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(earlier), "the SMS code");
        ((EditText) login.findViewById(R.id.pswEditor)).setText(code != null ? code : backend.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.person_reg)).setChecked(true);
        // The tap only sends the request, so callers find out the outcome by waiting for the next
        // started activity.
        JobSteps.tap(login.findViewById(R.id.login));
    }

    @Test
    public void firstLaunchAgreesThroughGuideAndLogsInToTheMainScreen() {
        LoginActivity login = launchToLogin();
        // Identifies the login screen by its visible texts; describe supplies the failure message
        // if they are missing.
        assertTrue(Screens.describe(login), Screens.texts(login.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("获取验证码", "+86")));
        assertNull("no window action bar over the page's own bar", login.getSupportActionBar());
        login(login, backend, null);
        // A non-null next started activity means login has answered; follow then requires that
        // activity to be TabActivity.
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "the main screen");
        TabActivity main = Screens.follow(login, TabActivity.class);
        assertTrue(Screens.describe(main), main.findViewById(R.id.tab_org) != null);
        assertTrue(App.getInstance().isLogin());
        assertNotNull(backend.user(PHONE));
    }

    @Test
    public void aWrongCodeStaysOnTheLoginScreenWithTheMessage() {
        LoginActivity login = launchToLogin();
        // A fixed wrong code is passed instead of null, so the code that was sent is ignored and
        // the backend rejects the login.
        login(login, backend, "000000");
        Screens.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, "the login answer");
        CancellationDialogActivity message = Screens.follow(login, CancellationDialogActivity.class);
        assertTrue(Screens.describe(message), Screens.texts(message.getWindow().getDecorView()).contains("验证码错误，请重新输入"));
        // The error appears as a separate activity on top of login, so login must not be finishing
        // and must start nothing more once the message has been followed.
        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }
}
