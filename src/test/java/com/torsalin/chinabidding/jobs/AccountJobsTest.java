package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;
import static com.torsalin.chinabidding.start.JobSteps.realNamed;
import static com.torsalin.chinabidding.start.JobSteps.tab;
import static com.torsalin.chinabidding.start.JobSteps.tap;
import static com.torsalin.chinabidding.start.JobSteps.waitForNext;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsalin.chinabidding.view.activity.FaceDiscernActivity;
import com.torsalin.chinabidding.view.activity.user.VerifyIdentityActivity;
import com.torsalin.chinabidding.view.activity.user.VerifyTelActivity;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.JobSteps;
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
import com.torsalin.chinabidding.view.activity.ThirdBindActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.Consumer;

import stubs.backend.Backend;

/** Account and login: the jobs after the SMS login (log out, change phone, ...). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    Backend backend;
    Context app;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
        // ARouter and the one-key SDK keep the application they first saw in static fields (once per process
        // on a device); each test has a new application, as a fresh process would
        Screens.freshProcess("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
        Screens.freshProcess("com.umeng.umverify.UMVerifyHelper", "instance", null);
        // the login-invalid notice remembers the screens it showed on (an earlier test's notice left unanswered)
        Screens.freshProcess("com.torsalin.chinabidding.common.dialog.LoginInvalidDialog", "instance", null);
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in through the app's start; before the main screen opens, lets the test change the server's user. */
    private TabActivity loginToMain(Consumer<String> beforeMain) {
        LoginActivity login = JobSteps.logIn(backend, AppStartTest.PHONE);
        if (beforeMain != null) beforeMain.accept(sp("sp_user_token"));
        return Screens.follow(login, TabActivity.class);
    }

    private String sp(String key) {
        return SPUtils.getString(app, key);
    }

    /** The server ends the session of this token, as when it expires. */
    private void expire(String token) {
        JobSteps.post(backend, token, "user/logout");
    }

    /** The phone check: a new code sent to the logged-in number, typed and submitted. */
    private void verifyPhone(PhoneVerificationActivity verify, String what) {
        String loginCode = backend.lastSmsCode(AppStartTest.PHONE);
        tap(verify.findViewById(R.id.tv_code));
        Screens.waitFor(() -> !loginCode.equals(backend.lastSmsCode(AppStartTest.PHONE)), what);
        ((EditText) verify.findViewById(R.id.ed_code)).setText(backend.lastSmsCode(AppStartTest.PHONE));
        tap(verify.findViewById(R.id.tv_submit));
    }

    @Test
    public void expiredTokenShowsTheInvalidLoginNoticeAndClearsTheLogin() {
        TabActivity main = loginToMain(this::expire);
        Screens.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty()
                && Screens.texts(main.getWindow().getDecorView()).size() > 0 && hasDialog(main), "the login-invalid notice");
        Dialog notice = Screens.dialogOf(main);
        assertEquals(Arrays.asList("登录已失效，请重新登录", "重新登录"), Screens.texts(notice.getWindow().getDecorView()));   // the button below the message
        tap(withText(notice.getWindow().getDecorView(), "重新登录"));
        ShadowLooper.idleMainLooper();
        assertEquals("", sp("sp_user_token"));
        assertEquals("", sp("sp_user_id"));
    }

    /** The shown text view under root that reads the text. */
    private static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
    public void switchFromHomeToTheLegalRepresentativeEdition() {
        TabActivity main = loginToMain(null);
        JobSteps.tapWord(main.getWindow().getDecorView(), "切换");
        waitForNext(main, "the edition screen");
        SwitchVersionActivity sw = Screens.follow(main, SwitchVersionActivity.class);
        assertTrue(Screens.describe(sw), Screens.texts(sw.getWindow().getDecorView()).contains("标准版"));
        assertEquals(0, ((View) sw.findViewById(R.id.title_bar).getParent()).getTop());   // the bar heads the page
        // the user swipes to the second page
        ((com.youth.banner.Banner<?, ?>) sw.findViewById(R.id.banner)).setCurrentItem(1);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(Screens.describe(sw), Screens.texts(sw.getWindow().getDecorView()).contains("法定代表人版"));
        tap(sw.findViewById(R.id.btn_confirm));
        assertTrue(sw.isFinishing());
        assertTrue(SPUtils.getBoolean(app, "SP_LEGAL"));
        ZZLMainActivity legal = Screens.follow(sw, ZZLMainActivity.class);
        assertTrue(Screens.describe(legal), Screens.texts(legal.getWindow().getDecorView()).contains("工作台"));
        // and back: the Me tab's title bar offers the switch (切换), which opens the editions again
        tap(legal.findViewById(R.id.rl_tab_my));
        ShadowLooper.idleMainLooper();
        com.torsalin.chinabidding.app.widget.TitleBar bar = JobSteps.view(legal, MyFragment.class).findViewById(R.id.mTitleBar);
        assertTrue(Screens.texts(bar.getRightContainer()).contains("切换"));
        assertEquals("我的", bar.getTitle());
        assertEquals(0, bar.getTop());   // the bar heads the Me tab, not under its rows
        assertEquals("未实名", String.valueOf(((android.widget.TextView) JobSteps.view(legal, MyFragment.class).findViewById(R.id.name)).getHint()));
        tap(bar.getRightContainer());
        Screens.follow(legal, SwitchVersionActivity.class);
    }

    /** Me -> settings. */
    private SettingActivity settings(TabActivity main) {
        View me = tab(main, R.id.tab_my, MyFragment.class);
        assertTrue(me.findViewById(R.id.account).getHeight() > 0);   // 账户 scrolls with the rows, not squeezed to 0 px
        tap(me.findViewById(R.id.setting));
        return Screens.follow(main, SettingActivity.class);
    }

    @Test
    public void cancelAccountWithTheSmsCodeDeletesItOnTheServer() {
        TabActivity main = loginToMain(null);
        String userId = sp("sp_user_id");
        SettingActivity settings = settings(main);
        tap(settings.findViewById(R.id.rl_cancellation));
        CancellationAccountActivity cancel = Screens.follow(settings, CancellationAccountActivity.class);
        assertTrue(Screens.texts(cancel.mTitleBar).contains("注销帐号"));
        Screens.waitFor(() -> backend.calls().stream().anyMatch(c -> c.equals("POST account/getUserAccountInfo")), "the account balance");
        ShadowLooper.idleMainLooper();
        tap(cancel.findViewById(R.id.btn_next));
        ImportantHintActivity hint = Screens.follow(cancel, ImportantHintActivity.class);
        assertTrue(Screens.texts(hint.mTitleBar).contains("重要提示"));
        assertFalse(hint.findViewById(R.id.error_layout).isShown());   // only a failed load shows it
        tap(hint.findViewById(R.id.btn_confirm));
        PhoneVerificationActivity verify = Screens.follow(hint, PhoneVerificationActivity.class);
        verifyPhone(verify, "the code");
        tap(dialogWith("确定注销").findViewById(R.id.tv_sure));
        waitForNext(verify, "the login screen");
        Screens.follow(verify, LoginActivity.class);
        assertTrue(backend.calls().toString(), backend.calls().contains("POST user/cancelUser"));
        assertNull(backend.user(AppStartTest.PHONE));
        assertFalse(userId.isEmpty());
        assertEquals("", sp("sp_user_id"));
    }

    /** Me -> settings -> third-party binding: its list. */
    private RecyclerView bindings(TabActivity main) {
        SettingActivity settings = settings(main);
        assertTrue(settings.findViewById(R.id.rl_third_bind).getHeight() > 0);   // the rows scroll, 第三方账号绑定 is not squeezed to 0 px
        tap(settings.findViewById(R.id.rl_third_bind));
        return Screens.follow(settings, ThirdBindActivity.class).findViewById(R.id.recycler);
    }

    /** The WeChat row, once it shows the state. */
    private static View weChat(RecyclerView list, String state) {
        JobSteps.until(() -> {
            list.requestLayout();
            return list.getChildCount() > 0 && Screens.texts(list.getChildAt(0)).containsAll(Arrays.asList("微信", state));
        }, "the WeChat binding " + state);
        return list.getChildAt(0);
    }

    /** Settings lists the WeChat binding as the server has it; binding goes to the WeChat SDK, which finds no client here. */
    @Test
    public void thirdBindListsWeChatAndBindingGoesToTheWeChatSdk() {
        View row = weChat(bindings(loginToMain(null)), "去绑定");
        int before = backend.calls().size();
        slowClick(row.findViewById(R.id.tv_bind));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.callsSince(before).contains("POST user/doAuthBinding"));
    }

    /** A WeChat account bound earlier shows as bound; unbinding it after the confirmation reaches the server and the row offers binding again. */
    @Test
    public void unbindTheWeChatAccountBoundEarlier() {
        TabActivity main = loginToMain(null);
        JobSteps.post(backend, sp("sp_user_token"), "user/doAuthBinding", "socialType", "02", "code", "wx-" + System.nanoTime());
        RecyclerView list = bindings(main);
        tap(weChat(list, "已绑定").findViewById(R.id.tv_bind));
        tap(dialogWith("确定解除与微信的绑定吗？").findViewById(R.id.tv_sure));
        weChat(list, "去绑定");
        assertTrue(backend.calls().contains("POST user/doAuthUnBinding"));
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndShowsLogin() {
        SettingActivity settings = settings(loginToMain(null));
        tap(settings.findViewById(R.id.rl_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定退出登录？"));
        tap(confirm.findViewById(R.id.tv_sure));
        waitForNext(settings, "the login screen");
        Screens.follow(settings, LoginActivity.class);
        assertTrue(backend.calls().toString(), backend.calls().contains("POST user/logout"));
        assertEquals("", sp("sp_user_token"));
        assertEquals("", sp("sp_user_id"));
    }

    @Test
    public void changePhoneVerifiesTheOldNumberThenMovesTheAccountToTheNewOne() {
        String newPhone = "139" + (10000000 + (int) (Math.random() * 89999999));
        // a user whose real-name check is already done on the server (the header row asks for it) logs in: the log-in's answer
        // carries the name
        JobSteps.registered(backend, AppStartTest.PHONE);
        realNamed(backend, AppStartTest.PHONE, "张三", "110101199003074514");
        TabActivity main = loginToMain(null);
        Screens.waitFor(() -> "01".equals(sp("sp_user_faceIdentification")), "the personal info");
        String userId = sp("sp_user_id");
        View me = tab(main, R.id.tab_my, MyFragment.class);
        Screens.waitFor(() -> Screens.texts(me).contains("张三"), "the name in the header");
        JobSteps.tapWord(me, "张三");
        PersonInfoActivity info = Screens.follow(main, PersonInfoActivity.class);
        assertTrue(Screens.texts(info.mTitleBar).contains("个人信息"));
        tap(info.findViewById(R.id.ll_phone));
        PhoneVerificationActivity verify = Screens.follow(info, PhoneVerificationActivity.class);
        assertTrue(Screens.texts(verify.mTitleBar).contains("手机验证"));
        verifyPhone(verify, "the code to the old number");
        waitForNext(verify, "the new number screen");
        ChangePhoneActivity change = Screens.follow(verify, ChangePhoneActivity.class);
        assertTrue(Screens.texts(change.mTitleBar).contains("修改手机号"));
        ((EditText) change.findViewById(R.id.ed_phone)).setText(newPhone);
        tap(change.findViewById(R.id.tv_code));
        Screens.waitFor(() -> backend.lastSmsCode(newPhone) != null, "the code to the new number");
        ((EditText) change.findViewById(R.id.ed_code)).setText(backend.lastSmsCode(newPhone));
        tap(change.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> backend.user(newPhone) != null && dialogWith(change.getString(R.string.phone_changge_tip)) != null, "the change");
        tap(dialogWith(change.getString(R.string.phone_changge_tip)).findViewById(R.id.tv_sure));
        Screens.follow(change, LoginActivity.class);
        assertEquals(userId, backend.user(newPhone).get("userId").getAsString());
        assertNull(backend.user(AppStartTest.PHONE));
        assertEquals(newPhone, sp("sp_user_remember_phone"));
        assertEquals("", sp("sp_user_token"));
    }

    /** A click that FastClickUtil lets through (one a second). */
    private static void slowClick(View v) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(v);
        ShadowLooper.idleMainLooper();
    }

    private ShadowTelephonyManager sim(int state, String operator) {
        ShadowTelephonyManager tm = Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(state);
        tm.setSimOperator(operator);
        return tm;
    }

    /** The one-key icon asks the carrier gateway (Umeng stand-in); it gives no token, the app names the cause and stays on SMS login. */
    @Test
    public void oneKeyLoginWithoutTheCarrierGatewayShowsTheNetworkErrorAndStaysOnLogin() {
        sim(TelephonyManager.SIM_STATE_READY, "46000");   // the icon shows once the phone's check finds a SIM and its carrier
        LoginActivity login = AppStartTest.launchToLogin();
        int before = backend.calls().size();
        slowClick(login.findViewById(R.id.iv_one_key_login));
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.iv_one_key_login).isEnabled());
        assertFalse(backend.callsSince(before).contains("POST user/personalRegister"));
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    /** The message follows the SDK's code: no SIM card, unknown carrier. */
    @Test
    public void oneKeyLoginNamesAMissingSimOrAnUnknownCarrier() {
        sim(TelephonyManager.SIM_STATE_READY, "46000");
        LoginActivity login = AppStartTest.launchToLogin();
        sim(TelephonyManager.SIM_STATE_ABSENT, "");   // the card taken out after the check
        slowClick(login.findViewById(R.id.iv_one_key_login));
        assertEquals("未检测到sim卡，请检查sim卡后重试", ShadowToast.getTextOfLatestToast());
        sim(TelephonyManager.SIM_STATE_READY, "");
        slowClick(login.findViewById(R.id.iv_one_key_login));
        assertEquals("无法判断运营商", ShadowToast.getTextOfLatestToast());
    }

    /** With the agreement accepted, WeChat login goes to the WeChat SDK, which finds no WeChat client here. */
    @Test
    public void weChatLoginGoesToTheWeChatSdkWhichFindsNoClient() {
        LoginActivity login = AppStartTest.launchToLogin();
        tap(login.findViewById(R.id.person_reg));
        int before = backend.calls().size();
        JobSteps.tapWord(login.getWindow().getDecorView(), "微信登录");
        ShadowLooper.idleMainLooper();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.callsSince(before).contains("POST user/oauthPersonalRegister"));
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
    }

    /** WeChat login is refused while the user agreement is not accepted. */
    @Test
    public void weChatLoginNeedsTheAgreement() {
        LoginActivity login = AppStartTest.launchToLogin();
        ((CheckBox) login.findViewById(R.id.person_reg)).setChecked(false);
        JobSteps.tapWord(login.getWindow().getDecorView(), "微信登录");
        ShadowLooper.idleMainLooper();
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
    }

    // ---- recovering an account whose phone is lost (from the login screen, no login)

    private static final String RECOVER_NAME = "王五", RECOVER_ID = "110101199205061234";

    private String recoverPhone;

    /**
     * The login screen after the user of a real-named account (this area's numbers) logged in and out again
     * (Me -> settings -> log out); recoverPhone is the account's number.
     */
    private LoginActivity loggedOutAccount() {
        recoverPhone = String.format("1390001%04d", (int) (System.nanoTime() % 10000));
        LoginActivity login = JobSteps.logIn(backend, recoverPhone);
        realNamed(backend, recoverPhone, RECOVER_NAME, RECOVER_ID);
        SettingActivity settings = settings(Screens.follow(login, TabActivity.class));
        tap(settings.findViewById(R.id.rl_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForNext(settings, "the login screen");
        return Screens.follow(settings, LoginActivity.class);
    }

    /** Login screen "变更" -> the number to recover. */
    private VerifyTelActivity openRecovery(LoginActivity login) {
        tap(login.findViewById(R.id.tv_changeTel));
        return Screens.follow(login, VerifyTelActivity.class);
    }

    /** The number to recover -> the identity screen. */
    private VerifyIdentityActivity openIdentity(VerifyTelActivity tel, String phone) {
        ((EditText) tel.findViewById(R.id.et_phoneNum)).setText(phone);
        tap(withText(tel.getWindow().getDecorView(), "下一步"));
        waitForNext(tel, "the identity screen");
        return Screens.follow(tel, VerifyIdentityActivity.class);
    }

    /** The ID photo picked from the gallery: photo side, then the permission, source sheet and tips dialog. */
    private void pickPhoto(VerifyIdentityActivity identity, int view) {
        Shadows.shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        try {
            Thread.sleep(1000);   // the gallery ignores a second open within a moment
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(identity.findViewById(view));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        ShadowLooper.idleMainLooper();
        Intent gallery = Shadows.shadowOf(identity).getNextStartedActivity();
        java.io.File photo = new java.io.File(app.getCacheDir(), "id-" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setAndroidQToPath(photo.getAbsolutePath());
        Shadows.shadowOf(identity).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
        ShadowLooper.idleMainLooper();
    }

    /** Name, ID number and both ID photos are checked against the account; the face check then runs to the face SDK stand-in, which can't start here. */
    @Test
    public void recoverALostPhoneChecksTheIdentityThenRunsTheFaceCheck() {
        LoginActivity login = loggedOutAccount();
        String phone = recoverPhone;
        VerifyIdentityActivity identity = openIdentity(openRecovery(login), phone);
        assertTrue(Screens.texts(identity.mTitleBar).contains("身份验证"));
        ((EditText) identity.findViewById(R.id.editName)).setText(RECOVER_NAME);
        ((EditText) identity.findViewById(R.id.editIdNumber)).setText(RECOVER_ID);
        pickPhoto(identity, R.id.img_front);
        pickPhoto(identity, R.id.img_rear);
        tap(identity.findViewById(R.id.btnCert));
        waitForNext(identity, "the face check");
        FaceDiscernActivity face = Screens.follow(identity, FaceDiscernActivity.class);
        assertTrue(backend.calls().contains("POST common/uploadChangeFile"));
        assertTrue(backend.calls().contains("POST user/checkUserIdCardOCR"));
        tap(withText(face.getWindow().getDecorView(), "开始识别"));
        Screens.waitFor(() -> "初始化失败，请重试".equals(ShadowToast.getTextOfLatestToast()), "the face SDK's answer");
        assertTrue(backend.calls().contains("POST user/initFaceVerifyCertifyId"));
        assertNull(Shadows.shadowOf(face).peekNextStartedActivity());
        assertEquals(phone, backend.user(phone).get("telephoneNum").getAsString());
    }

    /** An unregistered number stops at the first step; a name that isn't the account's stops at the ID check. */
    @Test
    public void unregisteredNumberOrWrongIdentityStopsTheRecovery() {
        VerifyTelActivity tel = openRecovery(loggedOutAccount());
        tap(withText(tel.getWindow().getDecorView(), "下一步"));
        assertEquals("请输入您需要找回的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) tel.findViewById(R.id.et_phoneNum)).setText("13900019999");
        tap(withText(tel.getWindow().getDecorView(), "下一步"));
        Screens.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), "the register status");
        assertNull(Shadows.shadowOf(tel).peekNextStartedActivity());

        VerifyIdentityActivity identity = openIdentity(tel, recoverPhone);
        ((EditText) identity.findViewById(R.id.editName)).setText("赵六");
        ((EditText) identity.findViewById(R.id.editIdNumber)).setText(RECOVER_ID);
        tap(identity.findViewById(R.id.btnCert));
        assertEquals("请上传人像面照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(identity, R.id.img_front);
        pickPhoto(identity, R.id.img_rear);
        int before = backend.calls().size();
        tap(identity.findViewById(R.id.btnCert));
        Screens.waitFor(() -> backend.callsSince(before).contains("POST user/checkUserIdCardOCR")
                && dialogWith("身份信息与账号实名信息不一致") != null, "the ID check");
        assertNull(Shadows.shadowOf(identity).peekNextStartedActivity());
    }
}
