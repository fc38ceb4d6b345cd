/*
 * Drives the app's scan flows end to end under Robolectric. Each test logs a new phone number in
 * against a stub backend and builds a platform's QR payload with qr(). It feeds that payload to
 * the scan screen as a picture, follows whatever activity the scan starts, and works through its
 * dialogs (certificate password, CA authentication, confirmations) to the end. Results are judged
 * by the backend calls made since the test began (count() measured from firstCall), by toasts and
 * dialogs, and by the next activity started. Helpers such as loginToMain, myUnit,
 * withMyCertificate and roamingUser set up server-side state, mostly before the scan that reads
 * it.
 */
package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;
import static com.torsalin.chinabidding.start.JobSteps.openScan;
import static com.torsalin.chinabidding.start.JobSteps.scanPicture;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.OrgPassiveBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalPassiveBuyCertActivity;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.ca.CaEncryptActivity;
import com.torsalin.chinabidding.view.activity.ca.CaMessageActivity;
import com.torsalin.chinabidding.view.activity.sweep.MessageSweepActivity;
import com.torsalin.chinabidding.view.activity.ca.CaSignActivity;
import com.torsalin.chinabidding.view.activity.ca.CaSignElseActivity;
import com.torsalin.chinabidding.view.activity.sweep.IdentityAffirmSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.IdentityBindingSweepActivity;
import com.torsalin.chinabidding.view.activity.ScanAuthActivity;
import com.torsalin.chinabidding.view.activity.ShareRegisterAuthActivity;
import com.torsalin.chinabidding.view.activity.sweep.ShareRegisterSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.LoginSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.ScanAuthSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.ShareDataBaseActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubs.backend.Backend;

/** A trading platform's QR code scanned from the main screen (as an image from the gallery) and its jobs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    /**
     * The identity number passed to the real-name check in loginToMain. Codes whose idCard equals
     * it belong to the signed-in user; codes carrying any other number, such as
     * 110101198001010011, are refused as another person's.
     */
    private static final String ID_NUMBER = "110101199003070019";
    /**
     * Stored on the server as the certificate password in loginToMain and typed into every
     * password dialog; aWrongPasswordLogsNobodyIn types 000000 instead to get the error path.
     */
    private static final String PAY_PASSWORD = "135790";
    /**
     * Prefix of the default TId in qr(), so a code names this platform unless a test passes its
     * own TId (P3302 or P3303 followed by 32 characters). Certificates are also bought for it.
     */
    private static final String PLATFORM = "P3301";
    /**
     * Static, so it keeps counting across the tests run in this JVM and gives each test its own
     * phone number, and with it a user the backend has not seen before.
     */
    private static int phones;

    Backend backend;
    Context app;
    /**
     * Set once per test in start(); its digits after the third are reused to build unit codes and
     * a second user's number, which keeps those unique per test too.
     */
    String phone;
    /**
     * Size of the backend's call log before this test's login; count() looks only at calls after
     * it, so its counts include the login's own calls but none made before this test.
     */
    int firstCall;
    /**
     * Read only by loginToMain, and only roamingUser sets it, before logging in, so the roaming
     * status is added to the user before the main screen loads.
     */
    boolean roaming;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
        // String.format pads the counter to four digits, so counter 0 gives 13900050000 and
        // counter 12 gives 13900050012.
        phone = String.format("1390005%04d", phones++);
        // Taken before any of this test's calls, so assertions like "exactly one
        // getOrgListInfoByUserIdIsBind" in consentScreen count from here.
        firstCall = backend.calls().size();
        // the certificate store keeps the application it first saw in a static field (once per process on a
        // device); each test has a new application, as a fresh process would
        Screens.freshProcess("cfca.mobile.scap.SCAP", "instance", null);
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    // ---- the user: logs in with an SMS code; real name checked and a certificate password set on the server

    private TabActivity loginToMain() {
        // The real-name record returned by JobSteps.realNamed gets a personal transaction code of
        // PTC plus the phone; a code carrying PTC13900000000 can never match it, because every
        // phone here starts with 1390005.
        LoginActivity login = JobSteps.logIn(backend, phone);
        JobSteps.realNamed(backend, phone, "李四", ID_NUMBER).addProperty("personalTransactionCode", "PTC" + phone);
        if (roaming) backend.user(phone).addProperty("roamCertOpenStatus", "01");   // certificate roaming turned on earlier
        // java.util.Base64 writes no line breaks, while Android's Base64.DEFAULT ends its output
        // with one, so the newline is appended to make the stored value match what the app sends
        // later.
        post("user/setTransactionPassword", "password", base64(PAY_PASSWORD) + "\n");   // as the app sends it (Base64.DEFAULT)
        // The main screen is followed only after the real name and password are set on the server,
        // so the personal info it loads already shows them.
        TabActivity main = Screens.follow(login, TabActivity.class);
        // The app writes these two preference flags once its personal-info answer has arrived;
        // waiting for both keeps later steps from racing that load.
        Screens.waitFor(() -> "01".equals(SPUtils.getString(app, "sp_user_faceIdentification"))
                && "01".equals(SPUtils.getString(app, "sp_user_pincode")), "the personal info");
        return main;
    }

    /** What a platform puts in its QR code: the scan session of the given type. */
    private static String qr(String type, String... more) {
        try {
            // Every key set here is a default; the more pairs are added after the defaults, so a
            // later pair for the same key replaces the default.
            JSONObject o = new JSONObject();
            o.put("QRCodeType", type);
            o.put("QRCodeBusinessType", "01");
            o.put("QRCodeTitle", "示范市公共资源交易平台");
            // PLATFORM plus a random UUID with its dashes removed: "P3301" followed by 32 hex
            // characters, 37 in all; tests that set their own TId keep that shape with
            // "0".repeat(32) or "1".repeat(32).
            o.put("TId", PLATFORM + java.util.UUID.randomUUID().toString().replace("-", ""));
            // System.nanoTime makes each code a new scan session; queued-signing tests replace it
            // with a PId of their own.
            o.put("PId", "pid-" + System.nanoTime());
            o.put("QRCodeSource", "01");
            o.put("qrcodePlace", "00");
            // Reads more as key and value pairs; the i + 1 < length test drops an odd last key.
            // For example, qr("08", "TId", "P3302…") overwrites the default TId, and qr("18", …,
            // "QRCodeTitle", "共享单位信息") replaces the title.
            for (int i = 0; i + 1 < more.length; i += 2) o.put(more[i], more[i + 1]);
            return o.toString();
        } catch (org.json.JSONException e) {
            // JSONException is checked, so it is rethrown as an AssertionError; tests using qr()
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    private void waitForNext(Activity a, String what) {
        // A peek does not take the intent off the activity's started queue, so Screens.follow can
        // then open the same intent.
        await(a, () -> Shadows.shadowOf(a).peekNextStartedActivity() != null, what);
    }

    /** The app went back to its home screen (the router starts it from the application). */
    private void waitForHome(Activity from) {
        // Polls the application's queue, not the activity's, because the home screen is started
        // from the application; only an intent whose component is TabActivity counts, and other
        // started intents are ignored.
        await(from, () -> {
            Intent next = Shadows.shadowOf((Application) app).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(TabActivity.class.getName());
        }, "the home screen");
    }

    /** Screens.waitFor, telling what the screen shows when the wait fails. */
    private void await(Activity a, java.util.function.BooleanSupplier done, String what) {
        // Passes the backend along so JobSteps.await can report it along with the screen when the
        // wait runs out.
        JobSteps.await(backend, a, done, what);
    }

    private static String base64(String s) {
        // Standard Base64 of the UTF-8 bytes, with no trailing newline; texts() and the signing
        // payloads use it too.
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** A call the user's other session makes (the certificate password set on the web earlier). */
    private void post(String path, String... kv) {
        // Uses the token the app saved in its preferences at login, so it works only after
        // JobSteps.logIn has run; the backend's answer is dropped.
        JobSteps.post(backend, SPUtils.getString(app, "sp_user_token"), path, kv);
    }

    private long count(String call) {
        // Counts exact matches of a "METHOD path" entry since firstCall; a call never made gives
        // 0, and repeated calls are each counted.
        return backend.callsSince(firstCall).stream().filter(call::equals).count();
    }

    /** The certificate password typed into the shown password dialog. */
    private void typePassword(String pwd) {
        // Takes the newest dialog, so it must be called only once the password dialog is the
        // latest one shown; the assertion fails otherwise.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog);
        // Running the main looper lets the dialog lay out first; the height check below would read
        // 0 before layout.
        ShadowLooper.idleMainLooper();
        // A height above zero means the link is laid out and visible beneath the code boxes, not
        // clipped off.
        assertTrue(d.findViewById(R.id.tv_forgetPassword).getHeight() > 0);   // 忘记密码 below the code boxes
        ((com.torsalin.chinabidding.common.widget.SecurityCodeView) d.findViewById(R.id.edit_security_code)).getEditText().setText(pwd);
    }

    /** Taps the first of the users the screen lists. */
    private void pickFirst(Activity a) {
        // The list is looked up by R.id.recyclerview, so the screen passed in must have one.
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recyclerview);
        // Rows exist only after the users' answer has arrived and the list has laid them out;
        // tapping before that would find no child.
        await(a, () -> list.getChildCount() > 0, "the list of users");
        tap(list.getChildAt(0));
    }

    /** Scans the code from the main screen and opens the screen the scan dispatched to. */
    private <T extends Activity> T scanTo(String text, Class<T> next) {
        // Logs in first, so scanTo suits only tests that need no server setup between login and
        // scan; tests that do need it call loginToMain and openScan themselves.
        CaptureActivity scan = openScan(loginToMain());
        scanPicture(scan, text);
        // The class's simple name is used only as the label for a failed wait.
        waitForNext(scan, next.getSimpleName());
        return Screens.follow(scan, next);
    }

    private static String shows(Activity a) {
        // Joins all visible texts into one string through List.toString, so contains() here
        // matches part of a text; Screens.texts(...).contains needs one whole text.
        return Screens.texts(a.getWindow().getDecorView()).toString();
    }

    // ---- scan and dispatch

    @Test
    public void scanningALoginCodeOpensThePlatformLoginScreen() {
        CaptureActivity scan = openScan(loginToMain());
        // The first argument is only the failure message: the screen's texts.
        assertTrue(shows(scan), Screens.texts(scan.getWindow().getDecorView()).contains("扫一扫"));
        // the scan screen's guide: how to log in by scanning, a video
        JobSteps.tapWord(scan.getWindow().getDecorView(), "如何扫码登录");
        // getNextStartedActivity takes the guide's intent off the queue; left in place,
        // waitForNext below would find it and not the scan's dispatch.
        assertEquals("扫码登录", Shadows.shadowOf(scan).getNextStartedActivity().getStringExtra("title"));
        // Type 06 is expected to dispatch to LoginSweepActivity.
        scanPicture(scan, qr("06"));
        waitForNext(scan, "the platform login screen");
        LoginSweepActivity sweep = Screens.follow(scan, LoginSweepActivity.class);
        // Exactly one analysis call per scanned code, whereas the scanned-mark below may be sent
        // more than once.
        assertEquals(1, count("POST scanning/analysisQRCode"));
        assertTrue(count("POST scanning/setQRCodeIsScaned") > 0);
        await(scan, () -> Screens.texts(sweep.getWindow().getDecorView()).toString().contains("正在使用示范市公共资源交易平台"), "the platform");
        // Screens.texts(...).contains needs a whole text equal to 个人, the tag on the user's own
        // row.
        await(scan, () -> Screens.texts(sweep.getWindow().getDecorView()).contains("个人"), "my own row, tagged 个人");
    }
    @Test
    public void codesTheAppCannotUseAreRefusedOnTheScanScreen() {
        CaptureActivity scan = openScan(loginToMain());
        // a picture without a code
        scanPicture(scan, null);
        // A picture with no code gives the decode-failure toast, and no activity is started.
        await(scan, () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()), "the decode failure");
        // a code that is no platform's: the server can't read it
        scanPicture(scan, "https://example.com/not-a-platform-code");
        await(scan, () -> "二维码无效，请扫描交易平台的二维码".equals(ShadowToast.getTextOfLatestToast()), "the server's answer");
        // a type this version does not know
        scanPicture(scan, qr("77"));
        await(scan, () -> dialogWith("当前版本不支持该类型二维码，请升级APP") != null, "the upgrade prompt");
        // Even a type this version refuses is marked scanned, so the platform learns its code was
        // read.
        await(scan, () -> count("POST scanning/setQRCodeIsScaned") > 0, "the code marked scanned");
        // None of the three refusals leaves the scan screen.
        assertTrue(Shadows.shadowOf(scan).peekNextStartedActivity() == null);
    }

    @Test
    public void aCodeForAnotherPersonIsRefusedAndThePlatformToldSo() {
        CaptureActivity scan = openScan(loginToMain());
        // Both idCard and personalTransactionCode differ from the signed-in user's, so the
        // identity check fails.
        scanPicture(scan, qr("04", "userType", "01", "idCard", "110101198001010011", "personalTransactionCode", "PTC13900000000", "sealBelong", "01"));
        // The platform is told exactly once that the session ended.
        await(scan, () -> count("POST scanning/setExitNoticeToAppServer") == 1, "the exit notice");
        await(scan, () -> {
            // The catch treats an AssertionError from Screens.dialogOf as "no dialog yet", so the
            // wait keeps polling and does not fail on its first try.
            try {
                return Screens.texts(Screens.dialogOf(scan).getWindow().getDecorView()).contains("二维码身份与当前登录用户不一致");
            } catch (AssertionError e) {
                return false;
            }
        }, "the identity error");
        assertTrue(Shadows.shadowOf(scan).peekNextStartedActivity() == null);
    }

    // ---- log in to a platform

    @Test
    public void logInToThePlatformAsMyselfWithTheCertificatePassword() {
        LoginSweepActivity sweep = scanTo(qr("06"), LoginSweepActivity.class);
        // Both the platform title and the users' list call are needed before rows can be picked.
        await(sweep, () -> shows(sweep).contains("正在使用示范市公共资源交易平台")
                && count("POST user/getOrgListInfoByUserIdIsBind") > 0, "the users to log in as");
        // Lets the list lay out the rows the answer filled, so pickFirst finds them.
        ShadowLooper.idleMainLooper();
        pickFirst(sweep);
        tap(sweep.findViewById(R.id.submit));
        // Logging in as a natural person asks for a confirmation before the password.
        tap(dialogWith("你确定以自然人身份操作？").findViewById(R.id.tv_sure));
        typePassword(PAY_PASSWORD);
        // On success the app goes home before the toast is checked; the login info is sent exactly
        // once.
        waitForHome(sweep);
        assertEquals(sweep.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("POST scanning/appSetLoginInfoToAppService"));
    }

    @Test
    public void aWrongPasswordLogsNobodyIn() {
        LoginSweepActivity sweep = scanTo(qr("06"), LoginSweepActivity.class);
        await(sweep, () -> count("POST user/getOrgListInfoByUserIdIsBind") > 0, "the users to log in as");
        ShadowLooper.idleMainLooper();
        pickFirst(sweep);
        tap(sweep.findViewById(R.id.submit));
        tap(dialogWith("你确定以自然人身份操作？").findViewById(R.id.tv_sure));
        // Differs from PAY_PASSWORD, so the server-side check fails.
        typePassword("000000");
        await(sweep, () -> dialogWith("证书密码错误") != null, "the password error");
        // The dialog's title names the certificate password, and its body reads 交易密码错误.
        assertTrue(Screens.texts(dialogWith("证书密码错误").getWindow().getDecorView()).contains("交易密码错误"));
        // With the password refused, no login info reaches the platform.
        assertEquals(0, count("POST scanning/appSetLoginInfoToAppService"));
    }

    // ---- confirm my identity to a platform

    @Test
    public void confirmMyIdentityWithThePassword() {
        // Type 08 with a text to sign is expected to dispatch to the identity confirmation screen.
        IdentityAffirmSweepActivity affirm = scanTo(qr("08", "signOriVal", "报名确认 BM-2026-118"), IdentityAffirmSweepActivity.class);
        await(affirm, () -> shows(affirm).contains("正在使用示范市公共资源交易平台"), "the platform");
        // Unlike the login flow, submitting goes straight to the password dialog, with no
        // confirmation first.
        tap(affirm.findViewById(R.id.submit));
        typePassword(PAY_PASSWORD);
        waitForHome(affirm);
        assertEquals(affirm.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("POST scanning/appSetSignInfoToAppService"));
    }

    @Test
    public void aPlatformThatWantsACertificateAsksForTheFeeFirst() {
        // P3302 requires a CA certificate: the registration fee is checked before signing
        IdentityAffirmSweepActivity affirm = scanTo(qr("08", "TId", "P3302" + "0".repeat(32)), IdentityAffirmSweepActivity.class);
        await(affirm, () -> shows(affirm).contains("示范省电子招标投标交易平台"), "the platform");
        tap(affirm.findViewById(R.id.submit));
        // Without a paid fee, submitting starts the personal purchase screen and not a signing
        // screen.
        waitForNext(affirm, "the purchase");
        Screens.follow(affirm, PersonalPassiveBuyCertActivity.class);
        // The fee status is asked exactly once.
        assertEquals(1, count("POST payApply/checkUserPayStatus"));
    }

    @Test
    public void withTheFeePaidTheIdentityIsConfirmedWithTheCertificate() {
        IdentityAffirmSweepActivity affirm = scanTo(qr("08", "TId", "P3302" + "1".repeat(32)), IdentityAffirmSweepActivity.class);
        // The fee is set after the scan but before submit, and the certificate screen still
        // follows, so the fee is read when submit is tapped.
        backend.setPlatformFee(phone, true);
        await(affirm, () -> shows(affirm).contains("示范省电子招标投标交易平台"), "the platform");
        tap(affirm.findViewById(R.id.submit));
        waitForNext(affirm, "the certificate screen");
        // With the fee paid, the flow moves on to the certificate signing screen.
        Screens.follow(affirm, CaSignElseActivity.class);
    }

    // ---- the platform-fee gate before signing a bid

    @Test
    public void sealingForMyUnitNotPaidForOpensTheUnitPurchase() {
        TabActivity main = loginToMain();
        // Builds an 18-character unit code from the phone: for 13900050003, phone.substring(3) is
        // 00050003, giving 91330100MG00050003.
        String mine = "91330100MG" + phone.substring(3);
        // The unit is registered with no platform fee set on it, which is what sends the sealing
        // code to the purchase screen.
        myUnit("示范造价咨询有限公司" + phone, mine);
        CaptureActivity scan = openScan(main);
        // A unit code (userType 02) naming the user's own unit, with the seal belonging to the
        // unit (02).
        scanPicture(scan, qr("04", "userType", "02", "unifiedTransactionCode", mine, "sealBelong", "02"));
        waitForNext(scan, "the purchase");
        OrgPassiveBuyCertActivity buy = Screens.follow(scan, OrgPassiveBuyCertActivity.class);
        // The unit purchase screen carries the hint about unused certificates in the unit's
        // details.
        assertTrue(shows(buy), shows(buy).contains("可在“单位详情—单位证书余量”查看未使用的数字证书"));
    }

    @Test
    public void signingForAPlatformNotPaidForOpensThePurchaseAndOncePaidTheSigning() {
        TabActivity main = loginToMain();
        CaptureActivity scan = openScan(main);
        // A personal code for the user's own idCard, with no fee set, so it leads to the purchase
        // screen.
        scanPicture(scan, qr("04", "userType", "01", "idCard", ID_NUMBER, "sealBelong", "01"));
        waitForNext(scan, "the purchase");
        PersonalPassiveBuyCertActivity buy = Screens.follow(scan, PersonalPassiveBuyCertActivity.class);
        // The purchase checks the platform's term status once for this scan.
        assertEquals(1, count("POST interConnectionPlatform/selectScanPlatformTermStatus"));
        // the platform's certificates for sale, the first chosen with its one-year price
        await(buy, () -> "300.00".equals(((android.widget.TextView) buy.findViewById(com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)).getText().toString()), "the price");
        assertTrue(shows(buy), shows(buy).contains("示范市公共资源交易平台") && shows(buy).contains("中国金融认证中心"));
        JobSteps.tapWord(buy.getWindow().getDecorView(), "下一步");
        waitForNext(buy, "the order to confirm");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity confirm =
                Screens.follow(buy, com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity.class);
        await(confirm, () -> shows(confirm).contains("支付宝") && shows(confirm).contains("示范市公共资源交易平台") && shows(confirm).contains("1年"), "the order");
        // no invoice, the agreement read, the CA's authentication passed and the notice accepted: the order, then paid
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "选择发票");
        JobSteps.tapWord(Screens.follow(confirm, com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity.class)
                .getWindow().getDecorView(), "暂不开具");
        ShadowLooper.idleMainLooper();
        ((CheckBox) confirm.findViewById(com.torsalin.chinabidding.payment.R.id.tv_isRead)).setChecked(true);
        // The first tap runs into the CA's authentication, not the refund notice; the second tap
        // after passCaAuthentication reaches the notice.
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        passCaAuthentication(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        await(confirm, () -> dialogWith("证书一经办理，不予退费") != null, "the notice");
        // Moves the main looper six seconds ahead so the notice's five-second countdown on its
        // confirm button has run out before the tap.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // Snapshot of the last order number; the wait below needs a different one, and
        // Objects.equals also handles a null earlier value.
        String earlier = backend.lastOrderNo();
        tap(dialogWith("证书一经办理，不予退费").findViewById(R.id.btn_confirm));
        await(confirm, () -> count("POST payment/initiatePayment") == 1 && !java.util.Objects.equals(earlier, backend.lastOrderNo()), "the order");
        // Stands in for the payment service confirming the order; this opens the certificate term
        // the next scan relies on.
        backend.setPaid(backend.lastOrderNo());
        // the platform's code again, with its text to sign: the paid order opened the certificate term; the bought certificate signs
        CaptureActivity again = openScan(main);
        // Same identity as before, now with a Base64 text to sign; with the order paid, the scan
        // goes to the signing screen and not to the purchase.
        scanPicture(again, qr("04", "userType", "01", "idCard", ID_NUMBER, "sealBelong", "01", "message", base64("投标函 BID-2026-150")));
        waitForNext(again, "the signing screen");
        CaSignActivity sign = Screens.follow(again, CaSignActivity.class);
        await(sign, () -> shows(sign).contains("中国金融认证中心"), "the bought certificate");
        tap(sign.findViewById(R.id.btn_submit));
        typePassword(PAY_PASSWORD);
        // Exactly one signature reaches the platform for this session.
        await(sign, () -> count("POST scanning/appSetSignInfoToAppService") == 1, "the signature sent");
    }

    @Test
    public void signingForAPaidPlatformOpensTheSigningScreen() {
        CaptureActivity scan = openScan(loginToMain());
        // The fee is set before the picture is scanned, so dispatch sees it paid and skips the
        // purchase.
        backend.setPlatformFee(phone, true);
        scanPicture(scan, qr("04", "userType", "01", "idCard", ID_NUMBER, "sealBelong", "01"));
        waitForNext(scan, "the signing screen");
        CaSignActivity sign = Screens.follow(scan, CaSignActivity.class);
        // The default false means the assertion passes only if the screen was opened with isPerson
        // explicitly true.
        assertTrue(Screens.describe(sign), sign.getIntent().getBooleanExtra("isPerson", false));
    }

    /** With continuous signing switched off: a code that names no seal owner is signed, and the app goes home. */
    @Test
    public void signingWithContinuousModeOffNeedsNoSealOwner() {
        CaptureActivity scan = openScan(withMyCertificate());
        // No sealBelong pair in this code; with continuous signing off, the scan still goes
        // through to signing.
        scanPicture(scan, qr("04", "userType", "01", "idCard", ID_NUMBER, "message", base64("投标函 BID-2026-160")));
        waitForNext(scan, "the signing screen");
        CaSignActivity sign = Screens.follow(scan, CaSignActivity.class);
        tap(sign.findViewById(R.id.switch_continuous_pattern));   // continuous signing off
        // Enters the password and passes the CA authentication; the signature is then sent and the
        // app goes home.
        signWithMyCertificate(sign);
        await(sign, () -> count("POST scanning/appSetSignInfoToAppService") == 1, "the signature sent");
        waitForHome(sign);
        assertEquals(sign.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        // A completed signing sends no exit notice.
        assertEquals(0, count("POST scanning/setExitNoticeToAppServer"));
    }

    @Test
    public void sealingForMyUnitButNotForAUnitIAmNotIn() {
        TabActivity main = loginToMain();
        // Two codes from the same phone digits with different letters, so they differ from each
        // other and from codes in other tests.
        String mine = "91330100MC" + phone.substring(3), theirs = "91330100MD" + phone.substring(3);
        // myUnit returns the unit's id, and the fee is marked paid for that unit, not for the
        // user.
        backend.setPlatformFee(myUnit("示范监理有限公司" + phone, mine), true);
        // A second user, 1390007 followed by the phone's last four digits (13900050003 gives
        // 13900070003), registers the unit the signed-in user is not in.
        JobSteps.postOk(backend, JobSteps.registered(backend, "1390007" + phone.substring(7)), "orgInfoNew/orgRegister", "orgName", "示范设计院" + phone,
                "orgCode", theirs, "legalRealName", "王五", "legalIdNumber", "110101198001010011", "orgType", "00");
        // the platform's code names a unit the user is not in
        CaptureActivity scan = openScan(main);
        scanPicture(scan, qr("04", "userType", "02", "unifiedTransactionCode", theirs, "sealBelong", "02"));
        // The refusal dialog shows the app's own person_info_error string, looked up on the scan
        // screen.
        await(scan, () -> dialogWith(scan.getString(R.string.person_info_error)) != null, "the identity error");
        await(scan, () -> count("POST scanning/setExitNoticeToAppServer") == 1, "the platform told");
        assertTrue(Shadows.shadowOf(scan).peekNextStartedActivity() == null);
        // and one the user manages
        CaptureActivity again = openScan(main);
        scanPicture(again, qr("04", "userType", "02", "unifiedTransactionCode", mine, "sealBelong", "02"));
        waitForNext(again, "the sealing screen");
        CaSignActivity seal = Screens.follow(again, CaSignActivity.class);
        // The default true means only an explicit isPerson false passes: the seal is the unit's.
        assertTrue(Screens.describe(seal), !seal.getIntent().getBooleanExtra("isPerson", true));
    }
    // ---- share my unit's data with a platform

    /** A unit this user registered (on the web, earlier): its manager. */
    private String myUnit(String name, String code) {
        // The unit is registered with the user's own name and ID_NUMBER as its legal
        // representative; the phone in each name keeps names unique, since backend.orgId looks the
        // unit up by name.
        post("orgInfoNew/orgRegister", "orgName", name, "orgCode", code, "legalRealName", "李四", "legalIdNumber", ID_NUMBER, "orgType", "01");
        return backend.orgId(name);
    }

    @Test
    public void shareMyUnitsBasicInformationWithThePlatform() {
        TabActivity main = loginToMain();
        String code = "91330100MA" + phone.substring(3);
        myUnit("示范建设工程有限公司" + phone, code);
        CaptureActivity scan = openScan(main);
        // Type 18 with dataType 01 and the unit's code: the request to share the unit's basic
        // information.
        scanPicture(scan, qr("18", "orgCode", code, "dataType", "01", "QRCodeTitle", "共享单位信息"));
        waitForNext(scan, "the data to share");
        ShareDataBaseActivity share = Screens.follow(scan, ShareDataBaseActivity.class);
        // the hint names the platform once its answer is in too; the confirmation reads it
        await(share, () -> shows(share).contains("法定代表人：李四") && shows(share).contains("的数据共享给示范市公共资源交易平台"), "the unit's data");
        // The title names the data type the code asked for.
        assertEquals("企业基本信息", ((android.widget.TextView) share.findViewById(R.id.tv_title)).getText().toString());
        // Lets the screen settle before confirm, so the tap reaches a laid-out button.
        ShadowLooper.idleMainLooper();
        tap(share.findViewById(R.id.btn_confirm));
        // The confirmation's text is built from the unit's full name, phone included, so
        // dialogWith finds this test's dialog only.
        Dialog confirm = dialogWith("确认共享示范建设工程有限公司" + phone + "的企业基本信息到示范市公共资源交易平台吗？");
        tap(confirm.findViewById(R.id.tv_sure));
        typePassword(PAY_PASSWORD);
        // The share screen finishes itself once the shared data is accepted.
        await(share, share::isFinishing, "the data shared");
        assertEquals("企业基本信息共享数据成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("POST scanning/setSelectedShareInfo"));
    }

    @Test
    public void aUnitNotOnRecordSharesNothing() {
        CaptureActivity scan = openScan(loginToMain());
        // An unregistered unit code still opens the share screen; the refusal comes from the
        // screen's own lookup.
        scanPicture(scan, qr("18", "orgCode", "91330100MA00000000", "dataType", "01"));
        waitForNext(scan, "the data to share");
        ShareDataBaseActivity share = Screens.follow(scan, ShareDataBaseActivity.class);
        await(share, () -> dialogWith("未找到该单位，请确认单位已注册") != null, "the refusal");
        await(share, () -> count("POST scanning/setExitNoticeToAppServer") == 1, "the platform told");
        // No data is fetched for a unit that is not found.
        assertEquals(0, count("POST scanning/getWaitShareAllInfo"));
    }
    // ---- authorise a platform to read my data

    private ScanAuthActivity consentScreen() {
        // Type 50 is expected to dispatch to the identity screen of the authorisation flow.
        ScanAuthSweepActivity who = scanTo(qr("50", "QRCodeTitle", "扫码授权"), ScanAuthSweepActivity.class);
        // Exactly one identity-list call, and the natural-person row shown, before submit.
        await(who, () -> count("POST user/getOrgListInfoByUserIdIsBind") == 1 && shows(who).contains("李四(以自然人身份操作)"), "the identities");
        // Submit with no row tapped goes on to the consent screen.
        tap(who.findViewById(R.id.submit));
        ScanAuthActivity consent = Screens.follow(who, ScanAuthActivity.class);
        await(consent, () -> shows(consent).contains("示范市公共资源交易平台申请获取您的以下信息"), "what the platform asks for");
        return consent;
    }

    @Test
    public void authoriseThePlatformToReadMyBasicInformation() {
        ScanAuthActivity consent = consentScreen();
        ((CheckBox) consent.findViewById(R.id.tv_isRead)).setChecked(true);
        // With the agreement box ticked, authorising asks for the password.
        tap(consent.findViewById(R.id.btn_auth));
        typePassword(PAY_PASSWORD);
        waitForHome(consent);
        assertEquals(consent.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        // The platform receives the user's info exactly once.
        assertEquals(1, count("POST oauth/oauthUserInfoReceive"));
    }

    @Test
    public void nothingIsSharedWithoutAgreeingToTheTerms() {
        ScanAuthActivity consent = consentScreen();
        // The agreement box is left unticked, so the toast below stops the flow.
        tap(consent.findViewById(R.id.btn_auth));
        assertEquals("请阅读并同意《用户授权协议》", ShadowToast.getTextOfLatestToast());
        // Either no dialog has ever shown or the latest one is not the password dialog: the check
        // happens before any password is asked for.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog));
        assertEquals(0, count("POST oauth/oauthUserInfoReceive"));
    }
    // ---- register on a platform with my unit's identity

    @Test
    public void registerMyUnitOnThePlatform() {
        TabActivity main = loginToMain();
        // with no unit yet: 加入 alone, the loading ended
        CaptureActivity first = openScan(main);
        scanPicture(first, qr("17", "QRCodeTitle", "共享注册"));
        waitForNext(first, "the identities");
        ShareRegisterSweepActivity none = Screens.follow(first, ShareRegisterSweepActivity.class);
        // With no unit registered, the submit button is GONE and only joining is offered.
        await(none, () -> none.findViewById(R.id.submit).getVisibility() == android.view.View.GONE, "no unit to choose");
        // The error layout also stays GONE, meaning the load ended without an error; the first
        // argument is the failure message.
        assertEquals(shows(none), android.view.View.GONE, none.findViewById(R.id.error_layout).getVisibility());
        // Back leaves this session before the unit is registered and a new code is scanned.
        none.onBackPressed();
        myUnit("示范咨询有限公司" + phone, "91330100MB" + phone.substring(3));
        CaptureActivity scan = openScan(main);
        scanPicture(scan, qr("17", "QRCodeTitle", "共享注册"));
        waitForNext(scan, "the identities");
        ShareRegisterSweepActivity who = Screens.follow(scan, ShareRegisterSweepActivity.class);
        // The newly registered unit is now listed among the identities.
        await(who, () -> shows(who).contains("示范咨询有限公司" + phone), "the identities");
        tap(who.findViewById(R.id.submit));
        waitForNext(who, "the consent");
        ShareRegisterAuthActivity consent = Screens.follow(who, ShareRegisterAuthActivity.class);
        await(consent, () -> shows(consent).contains("示范市公共资源交易平台申请获取您的以下信息"), "what the platform asks for");
        ((CheckBox) consent.findViewById(R.id.tv_isRead)).setChecked(true);
        tap(consent.findViewById(R.id.btn_auth));
        typePassword(PAY_PASSWORD);
        waitForHome(consent);
        // The share-login info is sent exactly once.
        assertEquals(1, count("POST scanning/setShareLoginInfo"));
    }
    // ---- sign a bid document's hash with my certificate (installed at its first use)

    /** The user with my certificate bought for the platform, its platform fee paid and its service term open. */
    private TabActivity withMyCertificate() {
        TabActivity main = loginToMain();
        // The certificate is bought for PLATFORM; the fee and term are then set for the same
        // phone, so codes for this platform go straight to signing.
        stubs.backend.CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        backend.setPlatformFee(phone, true);
        backend.setCertTerm(phone, true);
        return main;
    }

    /** My certificate on the screen: submitted with the password, then the CA's authentication passed. */
    private void signWithMyCertificate(Activity screen) {
        // Waits for the bought certificate's CA name, which shows once the screen has loaded it.
        await(screen, () -> shows(screen).contains("中国金融认证中心"), "my certificate");
        tap(screen.findViewById(R.id.btn_submit));
        // The password comes before the CA authentication; passCaAuthentication waits for its
        // dialog.
        typePassword(PAY_PASSWORD);
        passCaAuthentication(screen);
    }

    /** "去认证" in the CA's dialog and the CA's page completed. */
    private void passCaAuthentication(Activity screen) {
        // dialogWith finds the dialog by the word 去认证 in it; the tap is on its primary button.
        await(screen, () -> dialogWith("去认证") != null, "the CA authentication");
        tap(dialogWith("去认证").findViewById(R.id.auth_primary_button));
        // JobSteps.completeCaAuthentication stands for the CA's page being completed.
        JobSteps.completeCaAuthentication(backend, screen);
    }

    /** With a certificate whose CA signs the hash the platform works out once it knows the signer's certificate (flowType 03). */
    @Test
    public void signingTheHashThePlatformWorksOutForMyCertificate() {
        TabActivity main = loginToMain();
        // flowType 03 and signType PKCS7D are added to the certificate record that
        // CertHandlers.bought returns; the two calls asserted below are the flow expected for such
        // a certificate.
        JsonObject cert = stubs.backend.CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        cert.addProperty("flowType", "03");
        cert.addProperty("signType", "PKCS7D");
        backend.setPlatformFee(phone, true);
        backend.setCertTerm(phone, true);
        // Continuous signing is turned off in preferences before the scan, so the signing screen
        // starts with it off.
        SPUtils.putBoolean(app, "continuousSignature_switch", false);
        CaptureActivity scan = openScan(main);
        // The payload carries a document, not a message.
        scanPicture(scan, qr("04", "userType", "01", "idCard", ID_NUMBER, "sealBelong", "01", "document", base64("投标函 BID-2026-300")));
        waitForNext(scan, "the signing screen");
        CaSignActivity sign = Screens.follow(scan, CaSignActivity.class);
        signWithMyCertificate(sign);
        await(sign, () -> count("POST scanning/appSetSignInfoToAppService") == 1, "the signature sent");
        // The certificate is sent first, then the platform's hash is fetched once, each exactly
        // once.
        assertEquals(1, count("POST scanning/setSignCertInfo"));
        assertEquals(1, count("POST scanning/getSignHashInfo"));
        waitForHome(sign);   // the success's timer goes home a second later, not in the next test
    }

    /** With QR 12: my unit's certificate signs the hash of each text the platform queued, one after another (continuous signing). */
    @Test
    public void continuousSigningWithMyUnitsCertificate() throws Exception {
        TabActivity main = loginToMain();
        // orgId is the unit's id from myUnit; the certificate, fee and term below are all set on
        // the unit and not on the user.
        String code = "91330100MF" + phone.substring(3), orgId = myUnit("示范施工有限公司" + phone, code);
        stubs.backend.CertHandlers.bought(backend, orgId, "CFCA", PLATFORM, "01").addProperty("signType", "PKCS7D");   // signs hashes
        backend.setPlatformFee(orgId, true);
        backend.setCertTerm(orgId, true);
        // Type 12 with the unit's identity; the code is parsed back into a JSONObject so a
        // documents array can be added.
        JSONObject session = new JSONObject(qr("12", "userType", "02", "unifiedTransactionCode", code, "sealBelong", "02"));
        // A single Base64 document in the session's queue.
        session.put("documents", new org.json.JSONArray(java.util.Arrays.asList(texts("投标函 BID-2026-400"))));
        CaptureActivity scan = openScan(main);
        scanPicture(scan, session.toString());
        waitForNext(scan, "the signing screen");
        CaSignActivity sign = Screens.follow(scan, CaSignActivity.class);
        signWithMyCertificate(sign);
        // Continuous signing ends with the 签章成功 toast, not with the app's generic success string.
        await(sign, () -> "签章成功".equals(ShadowToast.getTextOfLatestToast()), "the signature accepted");
        assertEquals(1, count("POST scanning/appSetSignInfoToAppService"));
    }

    // ---- encrypt a bid for the platform: my encryption certificate goes to the platform

    @Test
    public void handMyEncryptionCertificateToThePlatform() throws Exception {
        CaptureActivity scan = openScan(withMyCertificate());
        // Type 01 with the user's identity and a text is expected to dispatch to the encryption
        // screen.
        scanPicture(scan, qr("01", "userType", "01", "idCard", ID_NUMBER, "signOriVal", "加密投标文件 BID-2026-118"));
        waitForNext(scan, "the encryption screen");
        CaEncryptActivity encrypt = Screens.follow(scan, CaEncryptActivity.class);
        signWithMyCertificate(encrypt);
        // Handing over the encryption certificate is one call; the app then goes home.
        await(encrypt, () -> count("POST scanning/setEncCertInfoToAppService") == 1, "the encryption certificate sent");
        waitForHome(encrypt);
        assertEquals(encrypt.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
    }
    // ---- bind my identity to my account on the platform

    @Test
    public void bindMyselfToThePlatformAccountWithThePassword() {
        // Type 11 with a personal identity is expected to open the binding screen.
        IdentityBindingSweepActivity bind = scanTo(qr("11", "userType", "01", "idCard", ID_NUMBER), IdentityBindingSweepActivity.class);
        // The hint carrying the platform's name shows once the platform's answer is in.
        await(bind, () -> shows(bind).contains("正在使用示范市公共资源交易平台，请选择登录用户"), "the platform");
        tap(bind.findViewById(R.id.submit));
        typePassword(PAY_PASSWORD);
        waitForHome(bind);
        assertEquals(bind.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("POST scanning/appSetBindingInfoToAppService"));
    }

    /** My unit's binding code asks for its certificate; 确定 tapped while the platform's answer is on its way (a slow network) waits for it. */
    @Test
    public void bindMyUnitTappedBeforeThePlatformAnswers() {
        TabActivity main = loginToMain();
        // The platform lookup path whose answer this test holds back.
        String code = "91330100MG" + phone.substring(3), path = "interConnectionPlatform/getPlatformByCode";
        myUnit("示范招标代理有限公司" + phone, code);
        CaptureActivity scan = openScan(main);
        // Type 11 for a unit, with requiredCACert set to 01.
        scanPicture(scan, qr("11", "userType", "02", "platformOrgCode", code, "requiredCACert", "01"));
        waitForNext(scan, "the binding screen");
        // The real handler is saved so it can answer the held request and be put back afterwards.
        Backend.Handler real = backend.handler(path);
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // The replacement blocks on the latch for up to 20 seconds and then hands the request to
        // the real handler; if the latch is never released it answers null.
        backend.on(path, r -> answer.await(20, java.util.concurrent.TimeUnit.SECONDS) ? real.handle(r) : null);
        IdentityBindingSweepActivity bind;
        try {
            bind = Screens.follow(scan, IdentityBindingSweepActivity.class);
            // Submit is tapped while the platform's answer is still held, and the toast asks for a
            // login user to be chosen.
            tap(bind.findViewById(R.id.submit));
            assertEquals("请选择登录用户", ShadowToast.getTextOfLatestToast());
        } finally {
            // Run in finally so the held request is released and the real handler put back even
            // when an assertion fails; otherwise the request would block until the 20 seconds ran
            // out.
            answer.countDown();
            backend.on(path, real);
        }
        // Once the released answer arrives, the platform's name shows.
        await(bind, () -> shows(bind).contains("正在使用示范市公共资源交易平台"), "the platform");
        tap(bind.findViewById(R.id.submit));
        waitForNext(bind, "the unit's certificate to buy");
        // A unit binding that requires a CA certificate leads to the unit purchase screen.
        assertEquals(OrgPassiveBuyCertActivity.class.getName(), Shadows.shadowOf(bind).peekNextStartedActivity().getComponent().getClassName());
    }
    // ---- sign a message (check-in) for the platform with my certificate

    @Test
    public void signThePlatformsMessageWithMyCertificate() {
        CaptureActivity scan = openScan(withMyCertificate());
        // Type 20 with a Base64 message to sign.
        scanPicture(scan, qr("20", "signOriVal", java.util.Base64.getEncoder().encodeToString("开标签到 BID-2026-118".getBytes(StandardCharsets.UTF_8))));
        waitForNext(scan, "the message screen");
        MessageSweepActivity who = Screens.follow(scan, MessageSweepActivity.class);
        // The user's own row is picked from the identities, and submit moves on.
        pickMyself(who);
        waitForNext(who, "the certificate choice");
        SelectLicenseTypeActivity pass = Screens.follow(who, SelectLicenseTypeActivity.class);
        // Followed without a wait, so SelectLicenseTypeActivity has already started the message
        // screen by the end of its own setup.
        CaMessageActivity message = Screens.follow(pass, CaMessageActivity.class);
        signWithMyCertificate(message);
        await(message, () -> count("POST scanning/appSetSignInfoToAppService") == 1, "the signed message sent");
        waitForHome(message);
        // The binding with the certificate and the signed message are each sent once.
        assertEquals(1, count("POST scanning/appSetBindingInfoAndSignCertToAppService"));
    }

    // ---- sign only: the platform's text signed with my certificate (identity checked, no seal)

    @Test
    public void signThePlatformsTextWithMyCertificate() {
        CaptureActivity scan = openScan(withMyCertificate());
        // Type 03, signing only, goes to CaSignElseActivity.
        scanPicture(scan, qr("03", "userType", "01", "idCard", ID_NUMBER, "signOriVal", "投标保证金确认 BZJ-2026-118"));
        waitForNext(scan, "the signing screen");
        CaSignElseActivity sign = Screens.follow(scan, CaSignElseActivity.class);
        signWithMyCertificate(sign);
        await(sign, () -> count("POST scanning/appSetSignInfoToAppService") == 1, "the signature sent");
        waitForHome(sign);
        assertEquals(sign.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyWithMyUnitsLicenceButNotWithAnInventedOne() throws Exception {
        TabActivity main = loginToMain();
        // MA to MG are used by other tests; ME keeps this unit's code apart.
        String code = "91330100ME" + phone.substring(3);
        String orgId = myUnit("示范造价咨询有限公司" + phone, code);
        // the licence's certificate, issued earlier by the licence host over the chain key's request
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        java.security.KeyPair key = g.generateKeyPair();
        String csr = java.util.Base64.getEncoder().encodeToString(new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                new javax.security.auth.x500.X500Principal("CN=" + code), key.getPublic())
                .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())).getEncoded());
        // The licence host issues a certificate for the request, and its serial comes back in
        // data.certSn.
        String certSn = new JSONObject(JobSteps.postOk(backend, SPUtils.getString(app, "sp_user_token"), "zz-ca/web/apply-electronic-business-license-ca",
                "orgId", orgId, "csr", csr, "platformCode", PLATFORM)).getJSONObject("data").getString("certSn");
        CaptureActivity scan = openScan(main);
        // Type 10 carries the serial to verify, together with the unit's code and seal owner.
        scanPicture(scan, qr("10", "signCertSn", certSn, "orgCode", code, "sealBelong", "02"));
        waitForNext(scan, "the verification screen");
        CaSignElseActivity verify = Screens.follow(scan, CaSignElseActivity.class);
        // The licence's serial opens the verification screen as a licence.
        assertTrue(verify.getIntent().getBooleanExtra("isLicense", false));
        assertTrue(shows(verify), shows(verify).contains("电子营业执照") && !shows(verify).contains("个人证书"));   // the licence named, no certificate list
        // a serial the licence host never issued is not a licence's: the app goes on to the CA certificate's owner, and the CA
        // never issued it either
        CaptureActivity again = openScan(main);
        scanPicture(again, qr("10", "signCertSn", "7F3A00C0FFEE", "orgCode", code, "sealBelong", "02"));
        // An unknown serial ends in the owner mismatch dialog, and no activity is started.
        await(again, () -> dialogWith("用户信息不一致") != null, "the certificate's owner");
        assertTrue(Shadows.shadowOf(again).peekNextStartedActivity() == null);
        // The CA owner lookup is called exactly once, only for the unknown serial.
        assertEquals(1, count("POST tSCaApply/getCaBelongInfoByCertSn"));
        // the unit's CA certificate (installed on another phone earlier): verified as the unit's
        String caSn = new JSONObject(JobSteps.postOk(backend, SPUtils.getString(app, "sp_user_token"), "scanning/applyMultiCert", "caCode", "CFCA",
                "csr", csr, "platformCode", PLATFORM, "algorithmType", "01", "customerType", "2", "orgId", orgId)).getJSONObject("data").getString("certSn");
        CaptureActivity third = openScan(main);
        scanPicture(third, qr("10", "signCertSn", caSn, "orgCode", code, "sealBelong", "02"));
        waitForNext(third, "the verification screen");
        Intent next = Screens.follow(third, CaSignElseActivity.class).getIntent();
        // The verification screen receives the unit's details, and their orgId must be this
        // unit's.
        assertEquals(orgId, ((com.torsalin.chinabidding.common.contract.OrgDetailsBean) next.getSerializableExtra("bundle_ORG")).orgId);
    }

    // ---- sign the platform's queue of documents (QR 13: no identity in the code)

    /** The texts the platform queued for the session (Base64), as the code's session carries them. */
    private static String[] texts(String... documents) {
        // Keeps the order of the arguments; no documents gives an empty array.
        String[] out = new String[documents.length];
        for (int i = 0; i < documents.length; i++) out[i] = base64(documents[i]);
        return out;
    }

    /** The signers of a queue of documents, after its code (the documents added to the session's) was scanned. */
    private com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity signers(TabActivity main, String qr, String... documents) throws Exception {
        CaptureActivity scan = openScan(main);
        // The payload is parsed back so the documents array can be added beside the code's keys
        // before scanning.
        JSONObject code = new JSONObject(qr);
        code.put("documents", new org.json.JSONArray(java.util.Arrays.asList(texts(documents))));
        scanPicture(scan, code.toString());
        waitForNext(scan, "the signers");
        return Screens.follow(scan, com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity.class);
    }

    /** Picks myself (listed after my units) among the identities and goes on. */
    private void pickMyself(Activity who) {
        androidx.recyclerview.widget.RecyclerView rows = who.findViewById(R.id.recyclerview);
        // Waits for the adapter to have items; the rows themselves only appear on the next frame.
        await(who, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, "the identities");
        JobSteps.frame(rows);   // the next frame lays the list out
        // The last laid-out row is the user's own, listed after the units.
        tap(rows.getChildAt(rows.getChildCount() - 1));
        tap(who.findViewById(R.id.submit));
    }

    /** The signing session's screen for myself, after the code of a queue of documents was scanned. */
    private com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity queueFor(TabActivity main, String pid, String... documents) throws Exception {
        // Type 13 with the given PId; the code names no identity, so the identity is picked on the
        // signers' screen.
        com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity who = signers(main, qr("13", "PId", pid), documents);
        pickMyself(who);
        return signerScreen(who);
    }

    private com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity signerScreen(Activity who) {
        // Waits for the certificate choice to start, then follows it and the signing screen it
        // opens.
        waitForNext(who, "the certificate choice");
        SelectLicenseTypeActivity pass = Screens.follow(who, SelectLicenseTypeActivity.class);
        return Screens.follow(pass, com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity.class);
    }

    @Test
    public void signTheQueuedDocumentsWithMyCertificate() throws Exception {
        TabActivity main = withMyCertificate();
        // A seal image is stored first; without one, the queue stops at the missing-seal dialog
        // (see withoutASignatureOfMineThereIsNothingToSealWith).
        post("digitalcertificate/setSignImageInfo", "fileRelationId", "sign-" + phone, "sealType", "00", "makeType", "01");
        // Three documents in one session; all their signatures go up in a single list call.
        com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity sign = queueFor(main, "pid-queue-" + phone,
                "投标函 BID-2026-118", "报价表 BID-2026-118", "资格证明 BID-2026-118");
        await(sign, () -> shows(sign).contains("中国金融认证中心"), "my certificate");
        tap(sign.findViewById(R.id.btn_submit));
        await(sign, () -> ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog, "the password");
        typePassword(PAY_PASSWORD);
        passCaAuthentication(sign);
        // The whole queue is sent once, as a list.
        await(sign, () -> count("POST scanning/appSetSignInfoListToAppServer") == 1, "the signatures sent");
        waitForHome(sign);
        assertEquals(sign.getString(R.string.successful_operation), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("POST scanning/appSetBindingInfoAndSignCertToAppService"));
    }

    // ---- roaming use of my certificate on a platform that charges for it (day package or per use)

    /** A queued signing on the county platform (from outside its network), my certificate bought for another platform. */
    private com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity roamingSigning() throws Exception {
        // Logs in with roaming on, then scans the county platform's code.
        return roamingScan(roamingUser());
    }

    /** Logged in with certificate roaming turned on, my certificate bought for another platform. */
    private TabActivity roamingUser() {
        // Set before login, so loginToMain marks roaming as turned on for the new user.
        roaming = true;
        TabActivity main = loginToMain();
        // Bought for PLATFORM with its term open, but no platform fee is set; the county platform
        // charges for use instead.
        stubs.backend.CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        backend.setCertTerm(phone, true);
        // The seal image lets the queued signing go past the seal check.
        post("digitalcertificate/setSignImageInfo", "fileRelationId", "sign-" + phone, "sealType", "00", "makeType", "01");
        return main;
    }

    /** The county platform's signing code scanned from the main screen: its signing screen for myself. */
    private com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity roamingScan(TabActivity main) throws Exception {
        // TId P3303 with qrcodePlace 01 and the county title: a code from another platform, used
        // away from the one the certificate was bought for.
        com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity who = signers(main, qr("13", "PId", "pid-roam-" + phone,
                "TId", "P3303" + java.util.UUID.randomUUID().toString().replace("-", ""), "qrcodePlace", "01", "QRCodeTitle", "示范县公共资源交易平台"),
                "开标记录 KB-2026-7");
        pickMyself(who);
        com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity sign = signerScreen(who);
        await(sign, () -> shows(sign).contains("1.50"), "the roaming terms");   // the price per use, from the platform's terms
        return sign;
    }

    @Test
    public void withoutADayPackageTheRoamingUseOffersToBuyOne() throws Exception {
        TabActivity main = roamingUser();
        com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity sign = roamingScan(main);
        // Chooses the day package over paying per use.
        tap(sign.findViewById(R.id.btn_use_day_cert));
        await(sign, () -> shows(sign).contains("中国金融认证中心"), "my certificate");
        tap(sign.findViewById(R.id.btn_submit));
        await(sign, () -> ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog, "the password");
        typePassword(PAY_PASSWORD);
        // With no running package, the password leads to the offer to buy one.
        await(sign, () -> dialogWith("您还没有生效的畅享包") != null, "the day package offer");
        tap(dialogWith("您还没有生效的畅享包").findViewById(R.id.tv_sure));
        // The package purchase is started from the application, so the application's queue is
        // polled.
        await(sign, () -> Shadows.shadowOf((Application) app).peekNextStartedActivity() != null, "the day package");
        // The intent is taken off the queue and the activity built from it, since no activity here
        // starts it in a way Screens.follow could trace.
        com.torsalin.chinabidding.payment.mvp.view.activity.DayPackageBuyActivity buy = org.robolectric.Robolectric.buildActivity(
                com.torsalin.chinabidding.payment.mvp.view.activity.DayPackageBuyActivity.class,
                Shadows.shadowOf((Application) app).getNextStartedActivity()).setup().get();
        // 10.00 is one package's price; the pay mode shows once the modes have loaded.
        await(buy, () -> shows(buy).contains("10.00") && shows(buy).contains("支付宝"), "the packages");
        assertTrue(shows(buy), Screens.texts(buy.getWindow().getDecorView()).contains("元"));
        assertTrue(shows(buy), Screens.texts(buy.getWindow().getDecorView()).contains("50.00"));   // both packages on one screen
        // no invoice now, the first package (one day) paid with Alipay: the payment is not made here
        JobSteps.tapWord(buy.getWindow().getDecorView(), "选择发票");
        waitForNext(buy, "the invoice choice");
        JobSteps.tapWord(Screens.follow(buy, com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity.class)
                .getWindow().getDecorView(), "暂不开具");
        ShadowLooper.idleMainLooper();
        JobSteps.tapWord(buy.getWindow().getDecorView(), "提交");
        // Submit first shows the package's explanation; confirming it places the order.
        tap(dialogWith("共享互认CA畅享包说明").findViewById(R.id.tv_sure));
        await(buy, () -> count("POST payment/initiateDayPackagePay") == 1, "the order");
        // A reply that starts with 支付 means the pay mode answered without paying; the order stays
        // unpaid and the screen open.
        await(buy, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"), "the pay answer");
        assertTrue(!backend.isPaid(backend.lastOrderNo()) && !buy.isFinishing());
        // Nothing is signed while the package is unpaid.
        assertEquals(0, count("POST scanning/appSetBindingInfoAndSignCertToAppService"));
        // paid (the test's call): the code scanned again signs by the running package, with no offer to buy
        backend.setPaid(backend.lastOrderNo());
        com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity again = roamingScan(main);
        // 1包 shows once the paid package is running, and signing then needs no purchase.
        await(again, () -> shows(again).contains("中国金融认证中心") && shows(again).contains("1包"), "the running package");
        tap(again.findViewById(R.id.btn_submit));
        await(again, () -> ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog, "the password");
        typePassword(PAY_PASSWORD);
        passCaAuthentication(again);
        // The queue's signature is sent once under the running package.
        await(again, () -> count("POST scanning/appSetSignInfoListToAppServer") == 1, "the signatures sent");
        waitForHome(again);
    }

    @Test
    public void perUseWithTooLittleInTheAccountAsksForATopUp() throws Exception {
        com.torsalin.chinabidding.view.activity.ca.CaNoIdentitySignActivity sign = roamingSigning();
        // Chooses paying per use.
        tap(sign.findViewById(R.id.btn_use_num_cert));
        await(sign, () -> shows(sign).contains("中国金融认证中心"), "my certificate");
        // The new user's account holds nothing, so the price per use cannot be paid.
        assertTrue(shows(sign), shows(sign).contains("可用余额：0.00元"));
        tap(sign.findViewById(R.id.btn_submit));
        await(sign, () -> ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog, "the password");
        typePassword(PAY_PASSWORD);
        // The password leads to the low-balance dialog, not to signing.
        await(sign, () -> dialogWith("互认账户余额不足，请充值后使用") != null, "the balance check");
        tap(dialogWith("互认账户余额不足，请充值后使用").findViewById(R.id.tv_sure));
        await(sign, () -> Shadows.shadowOf((Application) app).peekNextStartedActivity() != null, "the top-up");
        // The top-up screen is started from the application too, and is built from that intent.
        com.torsalin.chinabidding.payment.mvp.view.activity.RechargePayActivity topUp = org.robolectric.Robolectric.buildActivity(
                com.torsalin.chinabidding.payment.mvp.view.activity.RechargePayActivity.class,
                Shadows.shadowOf((Application) app).getNextStartedActivity()).setup().get();
        // The private mSelectedMethod is read by reflection: submit needs a pay method chosen, and
        // the account info loaded.
        await(topUp, () -> shows(topUp).contains("支付宝") && org.robolectric.util.ReflectionHelpers.getField(topUp, "mSelectedMethod") != null
                && count("POST account/getUserAccountInfo") > 0, "the ways to pay");
        ShadowLooper.idleMainLooper();
        JobSteps.tapWord(topUp.getWindow().getDecorView(), "提交");
        // One deposit order is placed; the pay answer below leaves it unpaid.
        await(topUp, () -> count("POST payment/initiateDeposit") == 1, "the top-up order");
        await(topUp, () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"), "the pay answer");
        assertTrue(!backend.isPaid(backend.lastOrderNo()) && !topUp.isFinishing());
        // No signing happens before a top-up is paid.
        assertEquals(0, count("POST scanning/appSetBindingInfoAndSignCertToAppService"));
    }

    @Test
    public void withoutASignatureOfMineThereIsNothingToSealWith() throws Exception {
        TabActivity main = loginToMain();
        // The fee is paid but no seal image is stored, which is the only thing missing.
        backend.setPlatformFee(phone, true);
        com.torsalin.chinabidding.view.activity.sweep.SignSweepActivity who = signers(main, qr("13", "PId", "pid-nosign-" + phone), "投标函 BID-2026-119");
        pickMyself(who);
        // The missing-seal check comes before the term check, and stops the flow there.
        await(who, () -> dialogWith("您未设置平台支持的印章图片,确定制作印章?") != null, "the missing seal");
        assertEquals(1, count("POST digitalcertificate/sealExistStatus"));
        // The term is never asked for, because the seal check already stopped the flow.
        assertEquals(0, count("POST interConnectionPlatform/selectScanPlatformTermStatus"));
        assertTrue(Shadows.shadowOf(who).peekNextStartedActivity() == null);
    }

    // ---- with QR 14: the server checks the decryption is for the code's holder

    @Test
    public void aDecryptionCodeIsOnlyForItsHolder() {
        TabActivity main = loginToMain();
        CaptureActivity scan = openScan(main);
        // Type 14 for an idCard that is not the user's.
        scanPicture(scan, qr("14", "userType", "01", "idCard", "110101198001010011"));
        // The server refuses a decryption whose holder is not the user.
        await(scan, () -> dialogWith("解密人与投标人身份不一致") != null, "the refusal");
        await(scan, () -> count("POST scanning/setExitNoticeToAppServer") == 1, "the platform told");
        assertTrue(Shadows.shadowOf(scan).peekNextStartedActivity() == null);
        CaptureActivity again = openScan(main);
        // The same type for the user's own idCard opens the decryption screen as a person.
        scanPicture(again, qr("14", "userType", "01", "idCard", ID_NUMBER));
        waitForNext(again, "the decryption screen");
        assertTrue(Screens.follow(again, com.torsalin.chinabidding.view.activity.ca.CADecodeActivity.class).getIntent().getBooleanExtra("isPerson", false));
    }

    // ---- decrypt my bid: the platform sealed it for the encryption certificate I handed over

    @Test
    public void decryptMyBidWithMyEncryptionCertificate() throws Exception {
        TabActivity main = withMyCertificate();
        CaptureActivity scan = openScan(main);
        // The encryption certificate is handed over first; the decryption below uses it.
        scanPicture(scan, qr("01", "userType", "01", "idCard", ID_NUMBER, "signOriVal", "加密投标文件 BID-2026-120"));
        waitForNext(scan, "the encryption screen");
        CaEncryptActivity encrypt = Screens.follow(scan, CaEncryptActivity.class);
        signWithMyCertificate(encrypt);
        await(encrypt, () -> count("POST scanning/setEncCertInfoToAppService") == 1, "the encryption certificate sent");
        waitForHome(encrypt);
        // Takes the home intent off the application's queue once the encryption has finished.
        Shadows.shadowOf((Application) app).getNextStartedActivity();   // back on the main screen
        // at the bid opening the platform shows the decryption code for my bid
        CaptureActivity again = openScan(main);
        // Type 02 carries the sealed bid for the user's own identity.
        scanPicture(again, qr("02", "userType", "01", "idCard", ID_NUMBER, "bid", "投标报价：壹佰贰拾万元整 BID-2026-120"));
        waitForNext(again, "the decryption screen");
        com.torsalin.chinabidding.view.activity.ca.CADecodeActivity decode = Screens.follow(again, com.torsalin.chinabidding.view.activity.ca.CADecodeActivity.class);
        // The screen fetches the encrypted data, then shows the user's certificate.
        await(decode, () -> count("POST scanning/getEncryptInfo") > 0 && shows(decode).contains("中国金融认证中心"), "my certificate");
        tap(decode.findViewById(R.id.btn_submit));
        await(decode, () -> ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.view.dialog.PasswordDialog, "the password");
        typePassword(PAY_PASSWORD);
        // Exactly one of the two decrypt calls is made, whichever path the screen takes.
        await(decode, () -> count("POST scanning/setDecryptStrToAppService") + count("POST scanning/decryptInfoToTool") == 1, "the decrypted bid sent");
        // The platform's answer shows the dialog with the app's sweep_decrypt_content string.
        await(decode, () -> dialogWith(decode.getString(R.string.sweep_decrypt_content)) != null, "the platform's answer");
    }
}
