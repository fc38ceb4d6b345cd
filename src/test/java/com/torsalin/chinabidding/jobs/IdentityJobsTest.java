/*
 * Runs the identity and profile flows end to end under Robolectric. Each test logs in by SMS code
 * against the stub Backend, and loginToMain's callback can shape the server's user record first.
 * The test then taps through the me tab, the real-name gate, and the verification, profile,
 * trade-code and unit screens. Results are checked in three places: the backend's user JSON, its
 * call log, and the values the app saved through SPUtils. Photo steps grant permissions, wait out
 * the picker's 800 ms repeat guard, and answer the gallery request with a small temporary JPEG
 * through PictureSelector's result intent.
 */
package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;
import static com.torsalin.chinabidding.start.JobSteps.tap;
import static com.torsalin.chinabidding.start.JobSteps.waitForNext;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.identify.mvp.view.activity.CertificationInfoActivity;
import com.torsalin.chinabidding.identify.mvp.view.activity.CommitInfoActivity;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.identify.mvp.view.activity.ForeignAuthActivity;
import com.torsalin.chinabidding.view.activity.AvatarPreviewActivity;
import com.torsalin.chinabidding.view.activity.CountryListActivity;
import com.torsalin.chinabidding.view.activity.IdentityAuthenticationActivity;
import com.torsalin.chinabidding.view.activity.CurrentCardActivity;
import com.torsalin.chinabidding.view.activity.EditUserInfoActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.NetPlatformActivity;
import com.torsalin.chinabidding.view.activity.NetworkIdCardActivity;
import com.torsalin.chinabidding.view.activity.OrgAuthorizationListActivity;
import com.torsalin.chinabidding.view.activity.OrgIdCardDetailActivity;
import com.torsalin.chinabidding.view.activity.OtherInfoActivity;
import com.torsalin.chinabidding.view.activity.PersonInfoActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import stubs.backend.Backend;

/** Identity, real-name verification and profile, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {

    /**
     * backend.user(phone) returns the server's JSON record for a phone; tests edit it before login
     * and check it afterwards.
     */
    Backend backend;
    /**
     * The application context, used for every SPUtils read in sp.
     */
    Context app;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in by SMS with a phone of this area; before the main screen opens, lets the test set the server's user. */
    private TabActivity loginToMain(String phone, Consumer<JsonObject> user) {
        // logIn stops on the login screen, so the callback can change the server's user before the
        // main screen loads the personal info.
        LoginActivity login = JobSteps.logIn(backend, phone);
        if (user != null) user.accept(backend.user(phone));
        // The info-call count and the expected real name are both taken before the main screen
        // opens, so the wait below can tell the new reply from earlier ones.
        int infos = count("POST user/getPersonalInfo");
        String name = backend.user(phone).get("realName").getAsString();
        TabActivity main = Screens.follow(login, TabActivity.class);
        // the answer saved, not only asked: the real-name gate reads the saved name
        Screens.waitFor(() -> count("POST user/getPersonalInfo") > infos && name.equals(sp("sp_user_real_name")), "the personal info");
        // One more looper run lets work posted after the info was saved finish before the test
        // taps anything.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** A user whose name and ID number the server holds; face "01" when verified. */
    private static Consumer<JsonObject> named(String name, String id, boolean verified) {
        // The callback writes four fields into the server record with identityType 00. A caller
        // can override a field with andThen, as the non-mainland test does to set 01.
        return u -> {
            u.addProperty("realName", name);
            u.addProperty("idNumber", id);
            u.addProperty("identityType", "00");
            u.addProperty("faceIdentification", verified ? "01" : "00");
        };
    }

    private static View meTab(TabActivity main) {
        // Switches to the me tab and returns MyFragment's view.
        return JobSteps.tab(main, R.id.tab_my, MyFragment.class);
    }

    private String sp(String key) {
        return SPUtils.getString(app, key);
    }

    private static String toast() {
        // Runs the looper first so a toast posted by the last tap has shown. If no new toast came,
        // this returns the earlier one.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- real-name information

    @Test
    public void enterNameAndIdFromMeTabSavesThemAndOpensVerification() {
        TabActivity main = loginToMain("13900020001", null);
        View me = meTab(main);
        // The identityTest entry is visible for this user, who has no real name on record.
        assertEquals(View.VISIBLE, me.findViewById(R.id.identityTest).getVisibility());
        JobSteps.tapWord(me, "身份认证");
        CommitInfoActivity commit = Screens.follow(main, CommitInfoActivity.class);
        ((EditText) commit.findViewById(R.id.userName)).setText("李四");
        ((EditText) commit.findViewById(R.id.userId)).setText("11010119900307451x");
        // The ID number was typed ending in a lowercase x. After saving, the server record and the
        // device must both hold it in upper case.
        tap(commit.findViewById(R.id.keepUserInfo));
        waitForNext(commit, "the verification screen");
        CertificationInfoActivity cert = Screens.follow(commit, CertificationInfoActivity.class);
        Screens.waitFor(() -> "人脸识别认证".contentEquals(((TextView) cert.findViewById(R.id.tv_certification_title)).getText()), "the verification ways");
        // The form closes itself once the verification screen has opened.
        assertTrue(commit.isFinishing());
        assertEquals("李四", backend.user("13900020001").get("realName").getAsString());
        assertEquals("11010119900307451X", backend.user("13900020001").get("idNumber").getAsString());
        assertEquals("11010119900307451X", sp("sp_user_idnumber"));
        // the home and me headers show the name once the user's info is saved again, with no tab switch
        TextView homeName = JobSteps.view(main, HomeFragment.class).findViewById(R.id.name);
        Screens.waitFor(() -> "李四".contentEquals(homeName.getText()) && "李四".contentEquals(((TextView) me.findViewById(R.id.name)).getText()), "the headers");
    }

    @Test
    public void emptyFieldsAreRefusedAndAnotherRegionLeadsToTheDocumentUpload() {
        String phone = "13900020013";
        TabActivity main = loginToMain(phone, null);
        JobSteps.tapWord(meTab(main), "身份认证");
        CommitInfoActivity commit = Screens.follow(main, CommitInfoActivity.class);
        // The count taken before the taps proves that the empty-field refusals never reach
        // identityInfoCheck.
        int checks = count("POST user/identityInfoCheck");
        tap(commit.findViewById(R.id.keepUserInfo));
        // With both fields empty, the name is checked first; once a name is filled in, the ID
        // number is checked next.
        assertEquals("请输入真实姓名", toast());
        ((EditText) commit.findViewById(R.id.userName)).setText("陈大文");
        tap(commit.findViewById(R.id.keepUserInfo));
        assertEquals("请输入证件号码", toast());
        assertEquals(checks, count("POST user/identityInfoCheck"));
        // the region: mainland China at first; the list of regions, 中国香港 picked
        assertEquals("中国大陆", text(commit, R.id.tv_area));
        JobSteps.tapWord(commit.getWindow().getDecorView(), "所在地区");
        // Tapping 所在地区 starts the region list; its intent is taken from the shadow and the list is
        // built from it by hand.
        Intent pick = Shadows.shadowOf(commit).getNextStartedActivity();
        // Screens.show displays the built activity so that its list lays out.
        CountryListActivity regions = Screens.show(Robolectric.buildActivity(CountryListActivity.class, pick).setup().get());
        RecyclerView list = regions.findViewById(R.id.rv_country);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, "the regions");
        assertTrue(Screens.describe(regions), Screens.texts(regions.getWindow().getDecorView()).contains("国家地区列表"));
        tap(rowWith(list, "中国香港"));
        assertTrue(regions.isFinishing());
        // The region screen's result code and intent are passed back to the form by hand through
        // receiveResult.
        Shadows.shadowOf(commit).receiveResult(pick, Shadows.shadowOf(regions).getResultCode(), Shadows.shadowOf(regions).getResultIntent());
        assertEquals("中国香港", text(commit, R.id.tv_area));
        ((EditText) commit.findViewById(R.id.userId)).setText("h0123456a");
        // With a region outside the mainland, saving leads to ForeignAuthActivity. The server
        // stores identityType 01, the region name and the document number in upper case.
        tap(commit.findViewById(R.id.keepUserInfo));
        waitForNext(commit, "the document upload");
        Screens.follow(commit, ForeignAuthActivity.class);
        assertEquals("01", backend.user(phone).get("identityType").getAsString());
        assertEquals("中国香港", backend.user(phone).get("regionName").getAsString());
        assertEquals("H0123456A", backend.user(phone).get("idNumber").getAsString());
    }

    // ---- identity verification (non-mainland): documents for manual review

    @Test
    public void nonMainlandUserUploadsThreeDocumentPhotosForReview() throws Exception {
        String phone = "13900020014";
        // named sets identityType 00, and the andThen then overrides it with 01 for a user outside
        // the mainland.
        TabActivity main = loginToMain(phone, named("CHAN TAI MAN", "H01234567", false).andThen(u -> u.addProperty("identityType", "01")));
        // The device must have saved identityType 01 before the header is tapped.
        Screens.waitFor(() -> "01".equals(sp("sp_user_identityType")), "the personal info");
        tap(meTab(main).findViewById(R.id.rl_header));
        tapWord(ShadowDialog.getLatestDialog(), "去认证");
        ForeignAuthActivity foreign = Screens.follow(main, ForeignAuthActivity.class);
        // The gate opens the document upload screen with bundle_type 1 in its intent.
        assertEquals(1, foreign.getIntent().getIntExtra("bundle_type", 0));
        JobSteps.tapWord(foreign.getWindow().getDecorView(), "提交");
        // Submitting with no photos is refused with the front-photo prompt.
        assertEquals("请上传身份证正面照片", toast());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // For each of the three slots, the test taps the slot, confirms the dialog's sure button,
        // chooses the gallery, and then answers the gallery request with a photo.
        for (String slot : new String[]{"身份证正面照片", "身份证反面照片", "手持证件照片"}) {
            Thread.sleep(900);   // the picker ignores a second open within 800 ms (a double tap)
            JobSteps.tapWord(foreign.getWindow().getDecorView(), slot);
            tap(Screens.dialogOf(foreign).findViewById(R.id.sure));
            ShadowLooper.idleMainLooper();
            tapWord(ShadowDialog.getLatestDialog(), "从相册选择");
            ShadowLooper.idleMainLooper();
            pickPhoto(foreign);
        }
        JobSteps.tapWord(foreign.getWindow().getDecorView(), "提交");
        // The confirmation dialog is polled for by its text.
        Screens.waitFor(() -> dialogWith("认证信息人工审核中，请耐心等待") != null, "the review notice");
        assertEquals("03", backend.user(phone).get("certificationStatus").getAsString());
        // Submitting sets certificationStatus 03 on the server and uploads the photos through the
        // batch upload call.
        assertTrue(backend.calls().contains("POST common/uploadFileBatchServlet"));
        tap(dialogWith("认证信息人工审核中，请耐心等待").findViewById(R.id.tv_sure));
        // Confirming the review notice closes the upload screen.
        assertTrue(foreign.isFinishing());
        // back through the gate: the screen reads the status and shows the review is pending
        tap(meTab(main).findViewById(R.id.rl_header));
        tapWord(ShadowDialog.getLatestDialog(), "去认证");
        ForeignAuthActivity again = Screens.follow(main, ForeignAuthActivity.class);
        // On the second visit the screen shows a pending-review dialog, and confirming it closes
        // the screen.
        Screens.waitFor(() -> dialogWith("认证审核中，请耐心等待") != null, "the pending-review notice");
        tap(dialogWith("认证审核中，请耐心等待").findViewById(R.id.tv_sure));
        assertTrue(again.isFinishing());
    }

    /** The activity the screen started for a result, by its class (the queue also holds earlier starts). */
    private static Intent startedForResult(Activity a, String className) {
        // Pops for-result starts from the shadow's queue until one targets the class. Earlier
        // entries are used up along the way, and an empty queue ends in an AssertionError.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = Shadows.shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && className.equals(i.intent.getComponent().getClassName())) return i.intent;
        }
        throw new AssertionError(className + " was not started");
    }

    /** The list's row at that position, scrolled into the window as a user would. */
    private static View rowAt(RecyclerView list, int position) {
        // scrollToPosition only asks for the scroll; the holder for that position must exist after
        // JobSteps.frame, or reading itemView throws.
        list.scrollToPosition(position);
        return JobSteps.frame(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static View rowWith(RecyclerView list, String text) {
        // The list is framed first so its children are laid out. Then the first child whose texts
        // hold the text as a whole entry is returned; if none does, the error lists the list's
        // texts.
        JobSteps.frame(list);
        for (int i = 0; i < list.getChildCount(); i++) if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    // ---- identity verification (mainland), reached through the real-name gate on the me tab

    /** A named but unverified user taps the me tab's header: the gate's dialog, confirmed, opens the verification screen. */
    private CertificationInfoActivity verificationScreen(String phone) {
        // The user has a name and ID number but faceIdentification 00, so the header leads to the
        // gate rather than to the profile.
        TabActivity main = loginToMain(phone, named("王五", "110101199003074514", false));
        tap(meTab(main).findViewById(R.id.rl_header));
        Dialog gate = ShadowDialog.getLatestDialog();
        // The gate must show both lines as one text entry joined by a newline.
        assertTrue(Screens.texts(gate.getWindow().getDecorView()).toString(), Screens.texts(gate.getWindow().getDecorView()).contains("完成实名认证\n立即解锁新功能"));
        tapWord(gate, "去认证");
        CertificationInfoActivity cert = Screens.follow(main, CertificationInfoActivity.class);
        // Waits for the title of the default way, face recognition.
        Screens.waitFor(() -> "人脸识别认证".equals(((TextView) cert.findViewById(R.id.tv_certification_title)).getText().toString()), "the verification ways");
        return cert;
    }

    /** Picks a way in the ways dialog, as the user taps its row and confirms. */
    private static void chooseWay(CertificationInfoActivity cert, int row) {
        // Tapping the title opens the ways dialog. row is the item's child index in the framed
        // list: the tests use 1 for the phone three-factor way and 2 for the bank card.
        tap(cert.findViewById(R.id.tv_certification_title));
        Dialog d = ShadowDialog.getLatestDialog();
        tap(JobSteps.<RecyclerView>frame(d.findViewById(R.id.recyclerView)).getChildAt(row));
        tap(d.findViewById(R.id.sure));
        ShadowLooper.idleMainLooper();
    }

    private void askCode(CertificationInfoActivity cert, String phone) {
        // The previous code is kept so the wait sees a newly sent code, not the one left from
        // login.
        String before = backend.lastSmsCode(phone);
        ((EditText) cert.findViewById(R.id.et_phone)).setText(phone);
        JobSteps.tapWord(cert.getWindow().getDecorView(), "获取验证码");
        Screens.waitFor(() -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(before), "the code");
    }

    @Test
    public void phoneThreeFactorVerifiesTheUserOnTheServer() {
        String phone = "13900020002";
        CertificationInfoActivity cert = verificationScreen(phone);
        chooseWay(cert, 1);
        // Way 1 hides both the face section and the card section.
        assertEquals(View.GONE, cert.findViewById(R.id.llFace).getVisibility());
        assertEquals(View.GONE, cert.findViewById(R.id.ll_card).getVisibility());
        askCode(cert, phone);
        ((EditText) cert.findViewById(R.id.code)).setText(backend.lastSmsCode(phone));
        tap(cert.findViewById(R.id.cardNext));
        // The right code finishes the verification and closes the screen; the server and the
        // device then both hold faceIdentification 01.
        Screens.waitFor(() -> cert.isFinishing(), "the verification");
        assertEquals("验证成功", toast());
        assertEquals("01", backend.user(phone).get("faceIdentification").getAsString());
        assertEquals("01", sp("sp_user_faceIdentification"));
    }

    @Test
    public void bankCardFourFactorChecksTheCardAndTheCode() {
        String phone = "13900020003";
        CertificationInfoActivity cert = verificationScreen(phone);
        chooseWay(cert, 2);
        assertEquals(View.VISIBLE, cert.findViewById(R.id.ll_card).getVisibility());
        // fields the screen checks before asking for a code
        JobSteps.tapWord(cert.getWindow().getDecorView(), "获取验证码");
        // Without a phone, the code request is refused with the app's error_mobile text; with a
        // phone but no card number, it asks for the card.
        assertEquals(cert.getString(R.string.error_mobile), toast());
        ((EditText) cert.findViewById(R.id.et_phone)).setText(phone);
        JobSteps.tapWord(cert.getWindow().getDecorView(), "获取验证码");
        assertEquals("请输入银行卡号", toast());
        // a card number that fails the bank's check: the server's message in a dialog, no code sent
        ((EditText) cert.findViewById(R.id.cardNo)).setText("6222021234567890124");
        // The last code is still the login code here; it staying unchanged after the tap shows no
        // code was sent for the failing card.
        String loginCode = backend.lastSmsCode(phone);
        JobSteps.tapWord(cert.getWindow().getDecorView(), "获取验证码");
        Screens.waitFor(() -> backend.calls().contains("POST user/userBankcardVerify"), "the card check");
        Screens.waitFor(() -> dialogWith("银行卡信息校验不通过，请核对后重试") != null, "the failure dialog");
        assertEquals(loginCode, backend.lastSmsCode(phone));
        // a valid card, a wrong code, then the right one
        ((EditText) cert.findViewById(R.id.cardNo)).setText("6222021234567890128");
        askCode(cert, phone);
        ((EditText) cert.findViewById(R.id.code)).setText("");
        // An empty code is refused by the screen before any request goes out.
        tap(cert.findViewById(R.id.cardNext));
        assertEquals("请输入验证码", toast());
        ((EditText) cert.findViewById(R.id.code)).setText("000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000");
        // The code set just above always differs from the sent one (111111 if the sent code is
        // 000000, otherwise 000000), so the server rejects it and faceIdentification stays 00.
        tap(cert.findViewById(R.id.cardNext));
        Screens.waitFor(() -> "验证码错误，请重新输入".equals(toast()), "the wrong-code message");
        assertEquals("00", backend.user(phone).get("faceIdentification").getAsString());
        ((EditText) cert.findViewById(R.id.code)).setText(backend.lastSmsCode(phone));
        tap(cert.findViewById(R.id.cardNext));
        Screens.waitFor(() -> cert.isFinishing(), "the verification");
        assertEquals("01", backend.user(phone).get("faceIdentification").getAsString());
        assertEquals("01", sp("sp_user_faceIdentification"));
    }

    @Test
    public void editOnTheVerificationScreenCorrectsTheSubmittedName() {
        String phone = "13900020017";
        CertificationInfoActivity cert = verificationScreen(phone);
        // The title bar's right text opens the info form for editing, with the step view hidden
        // and the saved name and number filled in.
        tap(cert.getTitleBar().getRightTextView());
        CommitInfoActivity edit = Screens.follow(cert, CommitInfoActivity.class);
        assertEquals(View.GONE, edit.findViewById(R.id.step_view).getVisibility());
        assertEquals("王五", text(edit, R.id.userName));
        assertEquals("110101199003074514", text(edit, R.id.userId));
        ((EditText) edit.findViewById(R.id.userName)).setText("王武");
        tap(edit.findViewById(R.id.keepUserInfo));
        waitForNext(edit, "the verification screen");
        Intent back = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(CertificationInfoActivity.class.getName(), back.getComponent().getClassName());
        // Saving goes back to the verification screen with FLAG_ACTIVITY_CLEAR_TOP, checked on the
        // started intent's flags.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("王武", backend.user(phone).get("realName").getAsString());
        assertEquals("王武", sp("sp_user_real_name"));
    }

    @Test
    public void faceScanRunsToTheFaceServiceAndShowsItsAnswer() {
        String phone = "13900020004";
        CertificationInfoActivity cert = verificationScreen(phone);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JobSteps.tapWord(cert.getWindow().getDecorView(), "开始识别");
        // The screen first asks the server for a certify id.
        Screens.waitFor(() -> backend.calls().contains("POST user/initFaceVerifyCertifyId"), "the certify id");
        // the face service (stand-in) can't start its engine here: answer 1001, which the screen shows
        Screens.waitFor(() -> "初始化失败，请重试".equals(toast()), "the face service's answer");
        // Because the face service failed to start, the result query getDescribeFaceVerify is
        // never made. The screen stays open and the server keeps 00.
        assertFalse(backend.calls().contains("POST user/getDescribeFaceVerify"));
        assertFalse(cert.isFinishing());
        assertEquals("00", backend.user(phone).get("faceIdentification").getAsString());
    }

    // ---- the real-name gate: the me tab's header row, as the code routes it

    @Test
    public void gateDialogCancelledStaysAndConfirmedSendsAnUnnamedUserToTheInformationForm() {
        TabActivity main = loginToMain("13900020010", null);
        View me = meTab(main);
        tap(me.findViewById(R.id.rl_header));
        Dialog gate = ShadowDialog.getLatestDialog();
        tapWord(gate, "取消");
        // Cancel dismisses the gate and starts no activity.
        assertFalse(gate.isShowing());
        assertEquals(null, Shadows.shadowOf(main).peekNextStartedActivity());
        tap(me.findViewById(R.id.rl_header));
        tapWord(ShadowDialog.getLatestDialog(), "去认证");
        // Confirming for a user with no name opens the information form, not the verification
        // screen.
        Screens.follow(main, CommitInfoActivity.class);

    }

    // ---- profile

    private PersonInfoActivity profile(String phone) {
        // For a verified user (faceIdentification 01), the header opens the profile instead of the
        // gate.
        TabActivity main = loginToMain(phone, named("孙七", "110101199003074514", true));
        Screens.waitFor(() -> "01".equals(sp("sp_user_faceIdentification")), "the personal info");
        tap(meTab(main).findViewById(R.id.rl_header));
        PersonInfoActivity info = Screens.follow(main, PersonInfoActivity.class);
        // 已认证 in tv_face marks the profile as loaded.
        Screens.waitFor(() -> "已认证".equals(text(info, R.id.tv_face)), "the profile");
        return info;
    }

    @Test
    public void editEmailSavesItOnTheServerAndTheProfileShowsIt() {
        String phone = "13900020005";
        PersonInfoActivity info = profile(phone);
        // The ID number shows its first four and last four characters with ten asterisks between
        // them, 18 characters in all.
        assertEquals("1101**********4514", text(info, R.id.idNumber));
        tap(info.findViewById(R.id.ll_email));
        EditUserInfoActivity edit = Screens.follow(info, EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.email)).setText("sunqi@example.com");
        // The save button is polled until it is enabled after the text is set.
        Screens.waitFor(() -> edit.findViewById(R.id.completion).isEnabled(), "the save button");
        tap(edit.findViewById(R.id.completion));
        Screens.waitFor(edit::isFinishing, "the save");
        Screens.waitFor(() -> "sunqi@example.com".equals(text(info, R.id.email)), "the profile to show it");
        assertEquals("sunqi@example.com", backend.user(phone).get("email").getAsString());
        // Saving the email leaves the ID number on the server unchanged.
        assertEquals("110101199003074514", backend.user(phone).get("idNumber").getAsString());
    }

    @Test
    public void educationIsPickedFromTheListAndAnUnchangedPickSendsNothing() {
        String phone = "13900020006";
        PersonInfoActivity info = profile(phone);
        tap(info.findViewById(R.id.ll_other));
        OtherInfoActivity other = Screens.follow(info, OtherInfoActivity.class);
        tap(other.findViewById(R.id.ll_education));
        EditUserInfoActivity edit = Screens.follow(other, EditUserInfoActivity.class);
        tap(rowAt(edit.findViewById(R.id.recycler), 5));   // 本科
        tap(edit.findViewById(R.id.completion));
        Screens.waitFor(edit::isFinishing, "the save");
        // Row 5 saves its education on the server, and the other-info screen then shows it.
        assertEquals("本科", backend.user(phone).get("education").getAsString());
        Screens.waitFor(() -> "本科".equals(text(other, R.id.tv_education)), "the education shown");
        // the same pick again: the screen closes without a request
        int saves = count("POST user/perfectingPersonalInfo");
        tap(other.findViewById(R.id.ll_education));
        EditUserInfoActivity again = Screens.follow(other, EditUserInfoActivity.class);
        tap(rowAt(again.findViewById(R.id.recycler), 5));
        tap(again.findViewById(R.id.completion));
        // Picking the same row again makes completion close the screen straight away: it is
        // finishing right after the tap and no new perfectingPersonalInfo call was made.
        assertTrue(again.isFinishing());
        assertEquals(saves, count("POST user/perfectingPersonalInfo"));
    }

    // ---- avatar, ID-card photos (the gallery answers with the picked photo)

    /** Taps the control of the dialog that shows the word (the photo sheet's gallery button). */
    private static void tapWord(Dialog d, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches text containing the word, ignoring case. The first match is
        // tapped, and the get throws if nothing matched.
        d.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** Answers the picker the screen opened with a photo, as the gallery does. */
    private static void pickPhoto(Activity a) throws Exception {
        // Finds the gallery request the screen made for a result.
        Intent gallery = startedForResult(a, "com.luck.picture.lib.PictureSelectorActivity");
        // A small temporary .jpg file is written to stand for the picked photo.
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4, 5, 6, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setAndroidQToPath(photo.getPath());
        // Both the path and the Android Q path point to that file. The list goes back through
        // PictureSelector.putIntentResult as RESULT_OK.
        Shadows.shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
    }

    @Test
    public void newAvatarIsUploadedAndBecomesTheUsersPicture() throws Exception {
        String phone = "13900020015";
        PersonInfoActivity info = profile(phone);
        tap(info.findViewById(R.id.ll_avater));
        AvatarPreviewActivity avatar = Screens.follow(info, AvatarPreviewActivity.class);
        assertTrue(Screens.describe(avatar), Screens.texts(avatar.getWindow().getDecorView()).contains("头像"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // The title bar's right image opens the photo sheet.
        tap(((com.torsalin.chinabidding.app.widget.TitleBar) avatar.findViewById(R.id.mTitleBar)).getRightImageView());
        ShadowLooper.idleMainLooper();
        tapWord(ShadowDialog.getLatestDialog(), "从相册选择");
        ShadowLooper.idleMainLooper();
        pickPhoto(avatar);
        Screens.waitFor(() -> !backend.user(phone).get("headPortraitUrl").getAsString().isEmpty(), "the upload");
        String url = backend.user(phone).get("headPortraitUrl").getAsString();
        // The saved address must start with the backend's base url, then files/, then the user id
        // saved on the device.
        assertTrue(url, url.startsWith(backend.baseUrl() + "files/" + sp("sp_user_id") + "/"));
        // The device's saved picture address must then match the server's.
        Screens.waitFor(() -> url.equals(sp("sp_user_headportraiturl")), "the new picture on the device");
    }

    @Test
    public void idCardNeedsBothSidesThenIsPutOnRecord() throws Exception {
        String phone = "13900020016";
        PersonInfoActivity info = profile(phone);
        assertEquals("未上传", text(info, R.id.tv_id_card));
        tap(info.findViewById(R.id.ll_id_card));
        IdentityAuthenticationActivity id = Screens.follow(info, IdentityAuthenticationActivity.class);
        tap(id.findViewById(R.id.submit));
        // Submitting with no photos gives the front-side prompt.
        assertEquals(id.getString(R.string.update_face_idcard), toast());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Each side goes through the same steps: tap its slot, choose the gallery in the sheet,
        // confirm, answer with a photo, and wait for the photo to load. After only the front side,
        // submitting asks for the back.
        for (String side : new String[]{"身份证人像面", "身份证国徽面"}) {
            Thread.sleep(900);   // the picker ignores a second open within 800 ms (a double tap)
            JobSteps.tapWord(id.getWindow().getDecorView(), side);
            ShadowLooper.idleMainLooper();
            tapWord(Screens.dialogOf(id), "从相册选择");
            ShadowLooper.idleMainLooper();
            tap(Screens.dialogOf(id).findViewById(R.id.sure));
            ShadowLooper.idleMainLooper();
            pickPhoto(id);
            // photoPerson holds the front side and photoEmblem the back.
            photoLoaded(id, side.equals("身份证人像面") ? R.id.photoPerson : R.id.photoEmblem);
            if (side.equals("身份证人像面")) {
                tap(id.findViewById(R.id.submit));
                assertEquals(id.getString(R.string.update_emblem_idcard), toast());
            }
        }
        tap(id.findViewById(R.id.submit));
        Screens.waitFor(id::isFinishing, "the ID card on record");
        // With both sides submitted, uploadIdCard becomes 01 on the server and on the device, and
        // the profile row changes.
        assertEquals("01", backend.user(phone).get("uploadIdCard").getAsString());
        assertEquals("01", sp("sp_user_uploadIdCard"));
        Screens.waitFor(() -> "已上传".equals(text(info, R.id.tv_id_card)), "the profile to show it");
    }

    /** Lets the picked photo's load end here (shown or failed): an answer after the test ended laid out its screen in the next test's start. */
    private static void photoLoaded(Activity a, int view) {
        View v = a.findViewById(view);
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag. A Request
        // there that is no longer running means the load ended, whether it succeeded or failed.
        Screens.waitFor(() -> v.getTag(R.id.glide_custom_view_target_tag) instanceof com.bumptech.glide.request.Request
                && !((com.bumptech.glide.request.Request) v.getTag(R.id.glide_custom_view_target_tag)).isRunning(), "the picked photo's load");
    }

    // ---- my trade code, my units' network IDs (home tab icons behind the gate)

    @Test
    public void tradeCodeShowsTheCodeIssuedWithVerificationAndTheAuthorisedPlatforms() {
        String phone = "13900020007";
        // networkIdCard gives the user a trade code for the card screen to show.
        TabActivity main = loginToMain(phone, named("周八", "110101199003074514", true).andThen(u -> u.addProperty("networkIdCard", "P202612140000007")));
        Screens.waitFor(() -> "01".equals(sp("sp_user_faceIdentification")), "the personal info");
        JobSteps.tapWord(main.getWindow().getDecorView(), "我的交易码");
        CurrentCardActivity card = Screens.follow(main, CurrentCardActivity.class);
        // Waits for both the count call and the count text, because the text fills only after the
        // reply.
        Screens.waitFor(() -> backend.calls().contains("POST interConnectionPlatform/getAuthorizedPlatformCount") && text(card, R.id.tv_count).contains("总互连平台"), "the platform count");
        assertEquals("交易码： P202612140000007", text(card, R.id.code));
        assertEquals("颁发日期:", text(card, R.id.data));   // no issue date on record
        assertTrue(Screens.describe(card), Screens.texts(card.getWindow().getDecorView()).contains("我的交易码"));
        // The ID number is masked: its start shows, but never the full number.
        assertTrue(text(card, R.id.tv_idnumber), text(card, R.id.tv_idnumber).contains("1101") && !text(card, R.id.tv_idnumber).contains("110101199003074514"));
        assertTrue(text(card, R.id.tv_count), text(card, R.id.tv_count).startsWith("（已认证平台0家"));
        tap(card.findViewById(R.id.ll_count));
        NetPlatformActivity platforms = Screens.follow(card, NetPlatformActivity.class);
        // Tapping the count opens the list of authorised platforms, which asks the server for it.
        Screens.waitFor(() -> backend.calls().contains("POST interConnectionPlatform/getAuthorizedPlatformList"), "the platform list");
        assertTrue(Screens.describe(platforms), Screens.texts(platforms.getWindow().getDecorView()).contains("已认证平台"));
    }

    @Test
    public void unitNetworkIdsListTheUsersUnitsAndOpenTheirDetails() {
        String phone = "13900020008";
        TabActivity main = loginToMain(phone, named("吴九", "110101199003074514", true));
        Screens.waitFor(() -> "01".equals(sp("sp_user_faceIdentification")), "the personal info");
        // a unit the user registered earlier and certified by the legal representative's phone (the user's)
        String orgId = com.google.gson.JsonParser.parseString(JobSteps.postOk(backend, sp("sp_user_token"), "orgInfoNew/orgRegister",
                "orgName", "吴九商贸有限公司", "orgCode", "91110000MA00000009", "legalRealName", "吴九", "legalIdNumber", "110101199003074514"))
                .getAsJsonObject().getAsJsonObject("data").get("orgId").getAsString();
        // Asks for and then checks the legal representative's phone code through the backend,
        // using the code it last sent to this phone.
        JobSteps.postOk(backend, sp("sp_user_token"), "orgInfoNew/orgLegalPhoneVerify", "orgId", orgId, "legalTelephoneNum", phone);
        JobSteps.postOk(backend, sp("sp_user_token"), "orgInfoNew/orgLegalPhoneVerifyCheck", "orgId", orgId, "legalTelephoneNum", phone,
                "checkCode", backend.lastSmsCode(phone));
        JobSteps.tapWord(main.getWindow().getDecorView(), "单位交易码");
        NetworkIdCardActivity ids = Screens.follow(main, NetworkIdCardActivity.class);
        Screens.waitFor(() -> Screens.texts(ids.getWindow().getDecorView()).toString().contains("吴九商贸有限公司"), "the units");
        RecyclerView list = ids.findViewById(R.id.recycler_view);
        View row = null;
        // Keeps the last row whose texts contain the unit name; if none does, row stays null and
        // the tap below fails.
        for (int i = 0; i < list.getChildCount(); i++) if (Screens.texts(list.getChildAt(i)).toString().contains("吴九商贸有限公司")) row = list.getChildAt(i);
        tap(row);
        OrgIdCardDetailActivity detail = Screens.follow(ids, OrgIdCardDetailActivity.class);
        assertTrue(Screens.texts(detail.mTitleBar).contains("机构网证详情"));
        Screens.waitFor(() -> text(detail, R.id.tv_count).contains("总互连平台"), "the platform count");
        assertTrue(text(detail, R.id.number), text(detail, R.id.number).contains("91110000MA00000009"));
        assertTrue(text(detail, R.id.name), text(detail, R.id.name).contains("吴九"));
        // The code must be 交易码： followed by E and fifteen digits, and the same text must appear in
        // the tapped row.
        assertTrue(text(detail, R.id.code), text(detail, R.id.code).matches("交易码：E\\d{15}") && Screens.texts(row).contains(text(detail, R.id.code)));
        // The award date must be today's date in yyyy-MM-dd format.
        assertEquals("颁发日期:" + new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date()), text(detail, R.id.awardDate));
        tap(detail.findViewById(R.id.ll_record));
        OrgAuthorizationListActivity records = Screens.follow(detail, OrgAuthorizationListActivity.class);
        Screens.waitFor(() -> backend.calls().contains("POST user/selectUserApplyRecord"), "the authorisation records");
        // Opening the records asks the server for the user's application records, and the screen
        // stays open.
        assertFalse(records.isFinishing());
    }

    private int count(String call) {
        // Counts log entries exactly equal to call, so callers pass the full "POST path" text.
        return (int) backend.calls().stream().filter(call::equals).count();
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's text by id; it throws if the id is missing or the view is not a
        // TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
