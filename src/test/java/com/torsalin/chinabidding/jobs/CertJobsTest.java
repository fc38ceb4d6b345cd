package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;
import static com.torsalin.chinabidding.start.JobSteps.openScan;
import static com.torsalin.chinabidding.start.JobSteps.scanPicture;
import static com.torsalin.chinabidding.start.JobSteps.tab;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.SecurityCodeView;
import com.torsalin.chinabidding.cert.mvp.view.CertManageActivity;
import com.torsalin.chinabidding.cert.mvp.view.OrgCertActivity;
import com.torsalin.chinabidding.cert.mvp.view.PersonalCertActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.activity.buy.BuyReissueActivity;
import com.torsalin.chinabidding.view.activity.record.CertOperationRecordActivity;
import com.torsalin.chinabidding.view.activity.ca.CALoginActivity;
import com.torsalin.chinabidding.view.activity.sweep.LoginSweepActivity;
import com.torsalin.chinabidding.view.activity.key.ActivationRecordActivity;
import com.torsalin.chinabidding.view.activity.key.KeyActivity;
import com.torsalin.chinabidding.view.activity.pay.CertInstallRecordActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;
import stubs.backend.CertHandlers;

/** Certificates: management, personal certificates, install on this phone, password, records. */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest {

    Backend backend;
    Context app;
    String phone;
    int firstCall;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
        phone = newPhone();
        firstCall = backend.calls().size();
        // the certificate store keeps the application it first saw in a static field (once per process on a
        // device); each test has a new application, as a fresh process would
        Screens.freshProcess("cfca.mobile.scap.SCAP", "instance", null);
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    private static int phones = (int) (Math.random() * 10000);

    /** A phone of this area's own (1390004xxxx), new in this run. */
    private static String newPhone() {
        return String.format("1390004%04d", phones++ % 10000);
    }

    /** Launches, logs in with this test's own phone by SMS code; a real-named user (name, id number, face check). */
    private TabActivity loginToMain() {
        return loginToMain(null);
    }

    /** As loginToMain(); with a certificate password set earlier (on the web) when password is given. */
    private TabActivity loginToMain(String password) {
        LoginActivity login = JobSteps.logIn(backend, phone);
        JobSteps.realNamed(backend, phone, "李四", "110101199003071234");
        if (password != null) post("user/setTransactionPassword", "password", base64(password));
        TabActivity main = Screens.follow(login, TabActivity.class);
        Screens.waitFor(() -> "01".equals(SPUtils.getString(app, "sp_user_faceIdentification"))
                && (password == null || "01".equals(SPUtils.getString(app, "sp_user_pincode"))), "the personal info");
        Screens.settle();   // the home page's own personal-info answer lands too: late, it would undo a password set next
        return main;
    }

    private void waitForNext(Activity a, String what) {
        JobSteps.await(backend, a, () -> Shadows.shadowOf(a).peekNextStartedActivity() != null, what);
    }

    private static boolean shows(Activity a, String text) {
        return Screens.texts(a.getWindow().getDecorView()).contains(text);
    }

    private static void waitShows(Activity a, String text) {
        Screens.waitFor(() -> shows(a, text), "\"" + text + "\" on " + Screens.describe(a));
    }

    private CertPasswordActivity passwordScreen(TabActivity main) {
        JobSteps.tapWord(tab(main, R.id.tab_my, MyFragment.class), "证书密码");
        return Screens.follow(main, CertPasswordActivity.class);
    }

    private static void enterCode(CertPasswordActivity a, String code) {
        ((SecurityCodeView) a.findViewById(R.id.edit_security_code)).getEditText().setText(code);
        tap(a.findViewById(R.id.btn));
        ShadowLooper.idleMainLooper();
    }

    /** Home "证书管理". */
    private CertManageActivity certManage(TabActivity main) {
        JobSteps.tapWord(tab(main, R.id.tab_home, HomeFragment.class), "证书管理");
        waitForNext(main, "certificate management");
        return Screens.follow(main, CertManageActivity.class);
    }

    /** Certificate management → "个人证书": my certificates, once the CA's one shows. */
    private PersonalCertActivity myCertificates(TabActivity main) {
        CertManageActivity manage = certManage(main);
        tap(manage.findViewById(R.id.layout_user));
        PersonalCertActivity mine = Screens.follow(manage, PersonalCertActivity.class);
        waitShows(mine, "中国金融认证中心");
        return mine;
    }

    /** A button of the CA's certificate's row among my certificates. */
    private static void tapOnMyCertificate(PersonalCertActivity mine, String button) {
        androidx.recyclerview.widget.RecyclerView rows = ((com.torsalin.chinabidding.common.widget.LoadingRecyclerView)
                mine.findViewById(R.id.recycler_view)).getRecyclerView();
        tap(((View) withText(row(rows, "中国金融认证中心"), button).getParent()));   // the control holds its word
    }

    /** Certificate management → the unit: its certificates. */
    private OrgCertActivity unitCertificates(TabActivity main, String name) {
        CertManageActivity manage = certManage(main);
        androidx.recyclerview.widget.RecyclerView units = ((com.torsalin.chinabidding.common.widget.LoadingRecyclerView)
                manage.findViewById(R.id.rv_list)).getRecyclerView();
        Screens.waitFor(() -> Screens.texts(units).contains(name), "the unit");
        tap(row(units, name));
        return Screens.follow(manage, OrgCertActivity.class);
    }

    /** The list row that shows the text. */
    private static View row(androidx.recyclerview.widget.RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    // ---- certificate management, my personal certificates, where they were installed

    /** A certificate bought at the CA's counter shows in management (count) and in my personal certificates. */
    @Test
    public void certificateManagementShowsMyBoughtPersonalCertificate() {
        TabActivity main = loginToMain();
        CertHandlers.bought(backend, phone, "CFCA", "P3301", "01");
        CertManageActivity manage = certManage(main);
        waitShows(manage, "李四的个人证书");
        waitShows(manage, "1");   // the certificate count
        waitShows(manage, "您还没有加入任何单位");   // no unit: the units' empty list
        tap(manage.findViewById(R.id.layout_user));
        PersonalCertActivity mine = Screens.follow(manage, PersonalCertActivity.class);
        waitShows(mine, "中国金融认证中心");
        assertTrue(calls().contains("POST certificate/selectPersonalCertificate"));
        // the title's "证书密码" leads to the certificate password
        tap(manage.getTitleBar().getRightTextView());
        waitShows(Screens.follow(manage, CertPasswordActivity.class), "请输入6位数证书密码");
    }

    /** The bought certificate's install record: not installed anywhere yet, three free installs left. */
    @Test
    public void installRecordOfANewCertificateShowsNoDeviceAndThreeInstallsLeft() {
        TabActivity main = loginToMain();
        CertHandlers.bought(backend, phone, "CFCA", "P3301", "01");
        PersonalCertActivity mine = myCertificates(main);
        tapOnMyCertificate(mine, "安装记录");
        CertInstallRecordActivity record = Screens.follow(mine, CertInstallRecordActivity.class);
        waitShows(record, "当前剩余安装次数：3");
        assertTrue(Screens.describe(record), shows(record, "中国金融认证中心"));
    }

    // ---- the certificate (transaction) password

    /** Sets the 6-digit certificate password twice from the "me" tab; the server keeps it. */
    @Test
    public void setsTheCertificatePasswordWhichTheServerKeeps() {
        TabActivity main = loginToMain();
        CertPasswordActivity pw = passwordScreen(main);
        waitShows(pw, "请输入6位数证书密码");
        assertTrue(Screens.describe(pw), shows(pw, "证书密码"));
        enterCode(pw, "135790");
        assertTrue(Screens.describe(pw), shows(pw, "请再次输入6位数证书密码"));
        enterCode(pw, "135790");
        waitShows(pw, "密码设置成功");
        assertEquals("01", backend.user(phone).get("isHavePinCode").getAsString());
        Screens.waitFor(() -> "01".equals(SPUtils.getString(app, "sp_user_pincode")), "the password kept on the phone");
        assertTrue(calls().contains("POST user/setTransactionPassword"));
    }

    /** A second entry that differs is refused; a short entry asks for the password; nothing is sent. */
    @Test
    public void mismatchedOrShortEntriesAreRefused() {
        TabActivity main = loginToMain();
        CertPasswordActivity pw = passwordScreen(main);
        enterCode(pw, "123");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        enterCode(pw, "111111");
        enterCode(pw, "222222");
        assertEquals("与第一次的输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(calls().contains("POST user/setTransactionPassword") && "01".equals(
                backend.user(phone).get("isHavePinCode").getAsString()));
        JobSteps.tapWord(pw.getWindow().getDecorView(), "证书密码说明");   // the explanation of the password
        assertTrue(dialogWith("证书密码为6位数字") != null);
    }

    /** Changes the password: the old one is checked by the server (a wrong one is refused), then the new one twice. */
    @Test
    public void changesThePasswordAfterTheServerChecksTheOldOne() {
        TabActivity main = loginToMain();
        CertPasswordActivity set = passwordScreen(main);
        enterCode(set, "135790");
        enterCode(set, "135790");
        waitShows(set, "密码设置成功");
        tap(set.findViewById(R.id.btn));
        assertTrue(set.isFinishing());

        CertPasswordActivity pw = passwordScreen(main);
        waitShows(pw, "请输入旧密码");
        enterCode(pw, "000000");
        Screens.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), "the wrong-password answer");
        assertTrue(shows(pw, "请输入旧密码"));
        enterCode(pw, "135790");
        waitShows(pw, "请输入6位数证书密码");
        enterCode(pw, "246802");
        enterCode(pw, "246802");
        waitShows(pw, "密码设置成功");
        assertTrue(calls().contains("POST user/updateUserPassword"));
        post("user/verificationTransactionPassword", "password", base64("246802"));
    }

    /** Forgot the password: the SMS code sent to the phone lets the user set a new one. */
    @Test
    public void resetsAForgottenPasswordWithTheSmsCode() {
        TabActivity main = loginToMain("111111");
        CertPasswordActivity pw = passwordScreen(main);
        waitShows(pw, "请输入旧密码");
        String loginCode = backend.lastSmsCode(phone);
        tap(pw.findViewById(R.id.forgetPassword));
        Screens.waitFor(() -> !loginCode.equals(backend.lastSmsCode(phone)) && dialogWith("取消") != null, "the SMS code dialog");
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.editText)).setText(backend.lastSmsCode(phone));
        tap(sms.findViewById(R.id.tv_sure));
        waitShows(pw, "请输入6位数证书密码");
        enterCode(pw, "975310");
        enterCode(pw, "975310");
        waitShows(pw, "密码设置成功");
        post("user/verificationTransactionPassword", "password", base64("975310"));
    }

    // ---- activation cards

    private KeyActivity keyScreen(TabActivity main) {
        JobSteps.tapWord(tab(main, R.id.tab_my, MyFragment.class), "激活码");
        return Screens.follow(main, KeyActivity.class);
    }

    /** A personal activation card (typed in lower case with spaces) activates a certificate, listed in the history. */
    @Test
    public void activatesAPersonalCertificateWithTheCardAndListsIt() {
        TabActivity main = loginToMain();
        String card = CertHandlers.card(backend, "01", "GDCA", "P3301");
        KeyActivity key = keyScreen(main);
        assertTrue(Screens.describe(key), shows(key, "激活码"));
        ((EditText) key.findViewById(R.id.edit_key)).setText(card.substring(0, 8).toLowerCase() + " " + card.substring(8));
        tap(key.findViewById(R.id.btn_activate));
        Screens.waitFor(() -> dialogWith("数安时代") != null, "the activation confirmation");
        tap(dialogWith("数安时代").findViewById(R.id.tv_affirm));
        Screens.waitFor(() -> dialogWith("激活成功") != null, "the activation");
        tap(dialogWith("激活成功").findViewById(R.id.examine));
        assertTrue(key.isFinishing());
        assertTrue(calls().contains("POST activationCodeManagement/saveActivationCodeManagement"));

        KeyActivity again = keyScreen(main);
        tap(((com.torsalin.chinabidding.app.widget.TitleBar) again.findViewById(R.id.mTitleBar)).getRightText());
        ActivationRecordActivity history = Screens.follow(again, ActivationRecordActivity.class);
        waitShows(history, card);
        CertManageActivity manage = certManage(main);
        tap(manage.findViewById(R.id.layout_user));
        waitShows(Screens.follow(manage, PersonalCertActivity.class), "数安时代");
    }

    /** An empty code or one that is not 16 characters is refused on the phone; an unknown or used card gets the server's answer. */
    @Test
    public void wrongLengthUnknownAndUsedCardsAreRefused() {
        TabActivity main = loginToMain();
        KeyActivity key = keyScreen(main);
        tap(key.findViewById(R.id.btn_activate));
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) key.findViewById(R.id.edit_key)).setText("ABC123");
        tap(key.findViewById(R.id.btn_activate));
        assertEquals("请输入正确的激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) key.findViewById(R.id.edit_key)).setText("ZZZZZZZZZZZZZZZZ");
        tap(key.findViewById(R.id.btn_activate));
        Screens.waitFor(() -> dialogWith("激活码不存在，请核对后重新输入") != null, "the unknown-card answer");
        tap(dialogWith("激活码不存在，请核对后重新输入").findViewById(R.id.examine));
        assertFalse(key.isFinishing());

        String card = CertHandlers.card(backend, "01", "CFCA", "P3301");
        post("activationCodeManagement/saveActivationCodeManagement", "cardNo", card, "caType", "01");
        ((EditText) key.findViewById(R.id.edit_key)).setText(card);
        tap(key.findViewById(R.id.btn_activate));
        Screens.waitFor(() -> dialogWith("该激活码已被使用") != null, "the used-card answer");
    }

    // ---- calls the user's other session makes (the web counter), and what it checks

    /** A password as the app sends it (Base64 with its line end). */
    private static String base64(String s) {
        return android.util.Base64.encodeToString(s.getBytes(), android.util.Base64.DEFAULT);
    }

    /** Posts as the logged-in user; fails unless the server answers returnCode 0. */
    private String post(String path, String... kv) {
        return JobSteps.postOk(backend, SPUtils.getString(app, "sp_user_token"), path, kv);
    }

    // ---- install my certificate on this phone, at its first use (a platform login by scanning)

    private static final String PLATFORM = "P3302";   // a platform that requires a CA certificate to log in

    /** The platform's login QR code: its scan session, with the text to sign. */
    private static String loginQr() {
        try {
            org.json.JSONObject o = new org.json.JSONObject();
            o.put("QRCodeType", "06");
            o.put("QRCodeBusinessType", "01");
            o.put("QRCodeTitle", "示范省电子招标投标交易平台");
            o.put("TId", PLATFORM + java.util.UUID.randomUUID().toString().replace("-", ""));
            o.put("QRCodeSource", "01");
            o.put("qrcodePlace", "00");
            o.put("signOriVal", "login-" + System.nanoTime());
            return o.toString();
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Scans the platform's login code, logs in as a person: the certificate screen. */
    private CALoginActivity scanToCertificates(TabActivity main) {
        LoginSweepActivity sweep = loginAsPerson(main, loginQr());
        waitForNext(sweep, "the certificate choice");
        SelectLicenseTypeActivity pass = Screens.follow(sweep, SelectLicenseTypeActivity.class);
        return Screens.follow(pass, CALoginActivity.class);
    }

    /** Scans a platform's login code and logs in as a person: the login screen, which starts what comes next. */
    private LoginSweepActivity loginAsPerson(TabActivity main, String code) {
        CaptureActivity scan = openScan(main);
        scanPicture(scan, code);
        waitForNext(scan, "the platform login screen");
        LoginSweepActivity sweep = Screens.follow(scan, LoginSweepActivity.class);
        androidx.recyclerview.widget.RecyclerView who = sweep.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> who.getAdapter() != null && who.getAdapter().getItemCount() > 0, "the identities");
        JobSteps.frame(who);   // the list is filled without a notify: laid out again, as the next frame would
        tap(row(who, "李四"));
        tap(sweep.findViewById(R.id.submit));
        tap(dialogWith("你确定以自然人身份操作？").findViewById(R.id.tv_sure));
        return sweep;
    }

    /** Logged in with the certificate password set; my certificate bought for the platform, its fee and term paid. */
    private TabActivity withPlatformCertificate() {
        TabActivity main = loginToMain("135790");
        CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        backend.setPlatformFee(phone, true);
        backend.setCertTerm(phone, true);
        return main;
    }

    /** Scans the platform's login code as a person, picks the certificate and gives its password. */
    private CALoginActivity certificateInUse(TabActivity main) {
        CALoginActivity ca = scanToCertificates(main);
        useCertificate(ca, "135790");
        return ca;
    }

    /** Picks the certificate and gives the certificate password in the password dialog. */
    private void useCertificate(CALoginActivity ca, String password) {
        waitShows(ca, "中国金融认证中心");
        tap(ca.findViewById(R.id.btn_submit));
        Screens.waitFor(() -> dialogWith("忘记密码") != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code) != null, "the password dialog");
        Dialog pw = ShadowDialog.getLatestDialog();
        ((SecurityCodeView) pw.findViewById(R.id.edit_security_code)).getEditText().setText(password);
    }

    /** The certificate bought and paid on the app is installed on this phone at its first use: key pair, request, import. */
    @Test
    public void installsTheBoughtCertificateOnThisPhoneAtItsFirstUse() throws Exception {
        TabActivity main = loginToMain("135790");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity confirm = personalOrder(main, LOGIN_PLATFORM, "1", "300.00");
        noInvoiceAgreementRead(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        // the CA's online authentication: not done yet; the user opens the CA's page and completes it there
        waitDialog("去认证");
        tap(dialogWith("去认证").findViewById(R.id.auth_primary_button));
        completeCaAuthentication(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        backend.setPaid(acceptNotice("证书一经办理，不予退费"));
        CALoginActivity ca = certificateInUse(main);
        // the paid order opened the term: the phone makes its key pair, sends the request, imports the certificate and logs in with it
        waitCall("POST scanning/appSetLoginInfoToAppService");
        java.util.List<cfca.mobile.scap.CFCACertificate> onPhone = cfca.mobile.scap.SCAP.getInstance(app).getCertificates();
        assertEquals(1, onPhone.size());
        assertTrue(calls().contains("POST scanning/applyMultiCert"));
        String certSn = onPhone.get(0).getSerialNumber();
        assertTrue(post("certificate/selectPersonalCertificate"), post("certificate/selectPersonalCertificate").contains(certSn));
        backHome(ca);
        // 我的 → 使用记录 lists the login on the platform with the certificate
        View page = myUsageLog(main);
        Screens.waitFor(() -> laidOutShows(page, "登录平台") && laidOutShows(page, "安装证书"), "my usage log: " + Screens.texts(page));
    }

    /** After the platform login the app returns to the main screen (a second later). */
    private void backHome(Activity ca) {
        Screens.waitFor(() -> {
            android.content.Intent next = Shadows.shadowOf(ca).peekNextStartedActivity();
            return next != null && TabActivity.class.getName().equals(next.getComponent().getClassName());
        }, "the main screen again");
        Shadows.shadowOf(ca).getNextStartedActivity();
    }

    /** The calls the app made in this test. */
    private java.util.List<String> calls() {
        return backend.callsSince(firstCall);
    }

    private void waitDialog(String text) {
        waitTelling(() -> dialogWith(text) != null, "a dialog with " + text);
    }

    private void waitCall(String call) {
        waitTelling(() -> calls().contains(call), call);
    }

    /** Screens.waitFor, telling the toast, the latest dialog and this test's last calls when it fails. */
    private void waitTelling(java.util.function.BooleanSupplier done, String what) {
        try {
            Screens.waitFor(done, what);
        } catch (AssertionError e) {
            Dialog d = ShadowDialog.getLatestDialog();
            throw new AssertionError(e.getMessage() + " toast " + ShadowToast.getTextOfLatestToast()
                    + " dialog " + (d == null ? null : d.isShowing() + " " + Screens.texts(d.getWindow().getDecorView()))
                    + " calls " + backend.callsSince(Math.max(firstCall, backend.calls().size() - 15)));
        }
    }

    /** The CA's H5 page (JobSteps), served by the stand-in backend: the page closes itself. */
    private void completeCaAuthentication(Activity host) {
        waitForNext(host, "the CA's authentication page");
        String url = Shadows.shadowOf(host).peekNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith(backend.baseUrl()));
        assertTrue(JobSteps.completeCaAuthentication(backend, host).isFinishing());
    }

    /** The user's old phone installed the certificate earlier (its own key pair, after the CA's authentication). */
    private void installedOnOldPhone(int reissues) throws Exception {
        installedOnOldPhone(reissues, "");
    }

    /** As installedOnOldPhone(reissues), for a unit's certificate when orgId is given. */
    private void installedOnOldPhone(int reissues, String orgId) throws Exception {
        String auth = post("certificate/getAuthUrl", "caType", orgId.isEmpty() ? "01" : "00", "orgId", orgId, "caOrgType", "CFCA",
                "platformCode", PLATFORM, "applyType", "1");
        String url = com.google.gson.JsonParser.parseString(auth).getAsJsonObject().getAsJsonObject("data").get("authUrl").getAsString();
        new java.net.URL(url).openStream().close();
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        java.security.KeyPair key = g.generateKeyPair();
        String csr = java.util.Base64.getEncoder().encodeToString(new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                new javax.security.auth.x500.X500Principal("CN=old phone"), key.getPublic())
                .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())).getEncoded());
        String answer = post("scanning/applyMultiCert", "caCode", "CFCA", "csr", csr, "platformCode", PLATFORM, "algorithmType", "01",
                "customerType", orgId.isEmpty() ? "1" : "2", "orgId", orgId, "udid", "old-phone", "deviceName", "旧手机");
        String sn = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("certSn").getAsString();
        for (int i = 0; i < reissues; i++) {
            answer = post("scanning/applyReissueMultiCert", "caCode", "CFCA", "serialNo", sn, "csr", csr, "platformCode", PLATFORM,
                    "algorithmType", "01", "customerType", "1", "udid", "old-phone", "deviceName", "旧手机");
            sn = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("certSn").getAsString();
        }
    }

    /** On a new phone the certificate is reissued (one of three free reissues), and both installs are recorded. */
    @Test
    public void reissuesTheCertificateOnANewPhoneAndTheInstallRecordShowsBoth() throws Exception {
        TabActivity main = withPlatformCertificate();
        installedOnOldPhone(0);
        CALoginActivity ca = certificateInUse(main);
        waitDialog("立即补发");
        assertTrue(Screens.texts(dialogWith("立即补发").getWindow().getDecorView()).toString().contains("当前证书补发剩余次数为：3"));
        tap(dialogWith("立即补发").findViewById(R.id.tv_sure));
        waitCall("POST scanning/appSetLoginInfoToAppService");
        assertTrue(calls().contains("POST scanning/applyReissueMultiCert"));
        assertEquals(1, cfca.mobile.scap.SCAP.getInstance(app).getCertificates().size());
        backHome(ca);

        PersonalCertActivity mine = myCertificates(main);
        tapOnMyCertificate(mine, "安装记录");
        CertInstallRecordActivity record = Screens.follow(mine, CertInstallRecordActivity.class);
        waitShows(record, "当前剩余安装次数：2");
        // the newest install (this phone) heads the list; the record behind it holds both phones
        assertTrue(Screens.describe(record), Screens.texts(record.findViewById(R.id.recycler_view)).toString().contains(
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date())));
        String installs = post("tSCaApply/getCaInstallRecord", "caType", "01", "caOrgType", "CFCA");
        assertTrue(installs, installs.contains("旧手机") && installs.contains(cfca.mobile.scap.SCAP.getInstance(app).getCertificates().get(0).getSerialNumber()));
    }

    /** With the free reissues used up, the prompt offers the reissue package, which shows its price. */
    @Test
    public void noFreeReissuesLeftOffersTheReissuePackage() throws Exception {
        TabActivity main = withPlatformCertificate();
        installedOnOldPhone(3);
        CALoginActivity ca = certificateInUse(main);
        waitDialog("立即购买");
        assertTrue(Screens.texts(dialogWith("立即购买").getWindow().getDecorView()).toString().contains("当前证书补发剩余次数为：0"));
        tap(dialogWith("立即购买").findViewById(R.id.tv_sure));
        BuyReissueActivity buy = Screens.follow(ca, BuyReissueActivity.class);
        waitShows(buy, "包含3次数字证书补发次数");
        assertTrue(Screens.describe(buy), shows(buy, "60.00"));
        assertFalse(calls().contains("POST scanning/applyReissueMultiCert") && cfca.mobile.scap.SCAP.getInstance(app).getCertificates().size() > 0);
    }

    /** The CA's authentication left for later ("暂不处理"): nothing is requested or installed. */
    @Test
    public void withoutTheCaAuthenticationNothingIsInstalled() {
        TabActivity main = withPlatformCertificate();
        CALoginActivity ca = certificateInUse(main);
        waitDialog("暂不处理");
        tap(dialogWith("暂不处理").findViewById(R.id.auth_secondary_button));
        ShadowLooper.idleMainLooper();
        assertFalse(calls().contains("POST scanning/applyMultiCert"));
        assertTrue(cfca.mobile.scap.SCAP.getInstance(app).getCertificates().isEmpty());
        assertFalse(ca.isFinishing());
    }

    // ---- a unit's certificates; change one issued under the unit's former name

    /** The user registered a unit earlier (on the web) and is its administrator. */
    private String unit(String name) {
        post("orgInfoNew/orgRegister", "orgName", name, "orgCode", "91110000" + (100000000 + (int) (Math.random() * 899999999)) + "X",
                "legalRealName", "李四", "legalIdNumber", "110101199003071234", "orgType", "01");
        return backend.orgId(name);
    }

    /** Certificate management, the unit, its certificate's "变更" (confirmed), and the certificate password. */
    private OrgCertActivity changeWithPassword(TabActivity main, String unitName, String password) {
        OrgCertActivity certs = unitCertificates(main, unitName);
        androidx.recyclerview.widget.RecyclerView rows = ((com.torsalin.chinabidding.common.widget.LoadingRecyclerView)
                certs.findViewById(R.id.recycler_view)).getRecyclerView();
        Screens.waitFor(() -> Screens.texts(rows).contains("中国金融认证中心"), "the unit's certificate");
        View change = withText(row(rows, "中国金融认证中心"), "变更");
        assertEquals(View.VISIBLE, change.getVisibility());
        tap(change);
        Dialog accept = dialogWith("立即变更");
        tap(accept.findViewById(R.id.person_reg));
        tap(accept.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code) != null, "the password dialog");
        ((com.torsalin.chinabidding.common.widget.SecurityCodeView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code))
                .getEditText().setText(password);
        return certs;
    }

    /** The unit was renamed after its certificate was issued: the certificate is changed and installed on this phone. */
    @Test
    public void changesTheUnitCertificateIssuedUnderTheUnitsFormerName() throws Exception {
        TabActivity main = loginToMain("135790");
        String oldName = "示范" + phone + "科技有限公司", newName = "示范" + phone + "科技股份有限公司";
        String orgId = unit(oldName);
        installedOnOldPhone(0, orgId);
        post("orgInfoNew/orgInfoEditOCR", "orgId", orgId, "orgName", newName);
        backend.setCertTerm(orgId, true);

        OrgCertActivity certs = changeWithPassword(main, newName, "135790");
        // the unit passed the CA's authentication when its certificate was first installed: the gate lets the change through
        waitCall("POST scanning/applyChangeMultiCert");
        Screens.waitFor(() -> "变更成功".equals(ShadowToast.getTextOfLatestToast()), "the change");
        java.util.List<cfca.mobile.scap.CFCACertificate> onPhone = cfca.mobile.scap.SCAP.getInstance(app).getCertificates();
        assertEquals(1, onPhone.size());
        String list = post("certificate/selectOrganizationCertificate", "orgId", orgId);
        assertTrue(list, list.contains(onPhone.get(0).getSerialNumber()) && list.contains("\"caChangeStatus\":\"01\""));
    }

    /** A wrong certificate password stops the change; "忘记密码" leads to the password screen. */
    @Test
    public void aWrongPasswordStopsTheChangeAndOffersThePasswordScreen() throws Exception {
        TabActivity main = loginToMain("135790");
        String oldName = "示范" + phone + "科技有限公司", newName = "示范" + phone + "集团有限公司";
        String orgId = unit(oldName);
        installedOnOldPhone(0, orgId);
        post("orgInfoNew/orgInfoEditOCR", "orgId", orgId, "orgName", newName);
        OrgCertActivity certs = changeWithPassword(main, newName, "000000");
        waitDialog("证书密码错误");
        assertTrue(Screens.texts(dialogWith("证书密码错误").getWindow().getDecorView()).contains("交易密码错误"));
        tap(dialogWith("证书密码错误").findViewById(R.id.tv_cancel));
        waitForNext(certs, "the password screen");
        Screens.follow(certs, CertPasswordActivity.class);
        assertFalse(calls().contains("POST scanning/applyChangeMultiCert"));
        assertTrue(cfca.mobile.scap.SCAP.getInstance(app).getCertificates().isEmpty());
    }

    // ---- what was done with a certificate

    /** The certificate's usage record lists its install and reissue, newest first, with the user's name. */
    @Test
    public void usageRecordListsTheInstallAndTheReissue() throws Exception {
        TabActivity main = loginToMain("135790");
        CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        installedOnOldPhone(1);
        PersonalCertActivity mine = myCertificates(main);
        tapOnMyCertificate(mine, "操作记录");
        CertOperationRecordActivity record = Screens.follow(mine, CertOperationRecordActivity.class);
        waitShows(record, "补发证书");
        assertTrue(record.findViewById(R.id.search).getHeight() > 0);   // 搜索 under the records, not squeezed by the drawer
        assertFalse(record.findViewById(R.id.fl_fragment_container).findViewById(R.id.mTitleBar).isShown());   // the page's own bar only
        assertTrue(Screens.describe(record), shows(record, "李四"));
        assertTrue(calls().contains("POST operationLogController/getCaRecordList"));

        // 我的 → 使用记录: my own log (personal certificates) holds both, on the certificate's platform
        View page = myUsageLog(main);
        assertTrue(((android.app.Activity) page.getContext()).findViewById(R.id.search).getHeight() > 0);   // 搜索 under my records
        org.junit.Assert.assertNotEquals(View.VISIBLE, ((android.app.Activity) page.getContext()).findViewById(R.id.recordTablayout).getVisibility());   // one tab row, not the old binding's too
        assertTrue(Screens.texts(((android.app.Activity) page.getContext()).findViewById(R.id.mTitleBar)).contains("使用记录"));
        Screens.waitFor(() -> laidOutShows(page, "补发证书") && laidOutShows(page, "安装证书"), "my usage log: " + Screens.texts(page));
        assertTrue(Screens.texts(page).toString(), Screens.texts(page).contains("示范省电子招标投标交易平台"));
        // 筛选 offers the operation types: 使用证书 hides the install and the reissue
        JobSteps.filter(backend, (android.app.Activity) page.getContext(), "operationLogController/listOperationLogPages", "使用证书");
        assertFalse(Screens.texts(page).toString(), laidOutShows(page, "安装证书") || laidOutShows(page, "补发证书"));
    }

    /** 我的 → 使用记录: the page of my own log (personal certificates). */
    private View myUsageLog(TabActivity main) {
        JobSteps.tapWord(tab(main, R.id.tab_my, MyFragment.class), "使用记录");
        return Screens.follow(main, com.torsalin.chinabidding.view.activity.UserRecordActivity.class).findViewById(R.id.mSubFragment);
    }

    /** A unit's activation card: the user picks the unit, and the unit gets the certificate. */
    @Test
    public void aUnitCardActivatesACertificateForThePickedUnit() {
        TabActivity main = loginToMain();
        String name = "激活" + phone + "科技有限公司";
        String orgId = unit(name);
        String card = CertHandlers.card(backend, "00", "CFCA", PLATFORM);
        KeyActivity key = keyScreen(main);
        ((EditText) key.findViewById(R.id.edit_key)).setText(card);
        tap(key.findViewById(R.id.btn_activate));
        waitDialog("检测到激活码为单位证书激活码");
        tap(dialogWith("检测到激活码为单位证书激活码").findViewById(R.id.tv_sure));
        com.torsalin.chinabidding.view.activity.OrgListActivity pick = Screens.follow(key, com.torsalin.chinabidding.view.activity.OrgListActivity.class);
        androidx.recyclerview.widget.RecyclerView units = pick.findViewById(R.id.recycle);
        Screens.waitFor(() -> Screens.texts(units).contains(name), "the user's units");
        tap(row(units, name));
        tap(pick.findViewById(R.id.completion));
        assertTrue(pick.isFinishing());
        waitDialog(name);
        tap(dialogWith(name).findViewById(R.id.tv_affirm));
        waitDialog("激活成功");
        String certs = post("certificate/selectOrganizationCertificate", "orgId", orgId);
        assertTrue(certs, certs.contains("中国金融认证中心"));
        assertFalse(post("certificate/selectPersonalCertificate").contains("中国金融认证中心"));
    }

    /** The certificate's service term has not been bought: instead of installing, the app opens the renewal. */
    @Test
    public void withTheCertificateTermClosedTheAppAsksToRenewInsteadOfInstalling() {
        TabActivity main = loginToMain("135790");
        CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        backend.setPlatformFee(phone, true);
        CALoginActivity ca = certificateInUse(main);
        waitForNext(ca, "the renewal");
        Screens.follow(ca, com.torsalin.chinabidding.payment.mvp.view.activity.RenewPersonalCertAccountActivity.class);
        assertFalse(calls().contains("GET certificate/checkAuthAuthStatus"));
        assertFalse(calls().contains("POST scanning/applyMultiCert"));
        assertTrue(cfca.mobile.scap.SCAP.getInstance(app).getCertificates().isEmpty());
    }

    // ---- a member of a unit asks for the unit's certificate

    String admin;

    /** Another user (the unit's administrator, on their own phone) logs in and registers a unit; returns its orgId. */
    private String unitOfAnotherUser(String name) {
        admin = newPhone();
        String saved = SPUtils.getString(app, "sp_user_token");
        SPUtils.putString(app, "sp_user_token", JobSteps.registered(backend, admin));
        try {
            return unit(name);
        } finally {
            SPUtils.putString(app, "sp_user_token", saved);
        }
    }

    /** A member's "申请" for a unit not yet certified lists the missing steps (legal authorisation, remittance). */
    @Test
    public void aMemberCannotApplyForTheCertificateOfAnUncertifiedUnit() {
        TabActivity main = loginToMain();
        String name = "成员" + phone + "科技有限公司";
        String orgId = unitOfAnotherUser(name);
        post("orgInfoNew/verifyIntoOrg", "orgId", orgId, "realName", "", "telephoneNum", admin);   // the administrator's details, as asked
        OrgCertActivity certs = unitCertificates(main, name);
        Screens.waitFor(() -> "申请记录".contentEquals(certs.getTitleBar().getRightTextView().getText()), "the member's view");
        waitShows(certs, "暂无证书");   // the member's view of a unit without certificates
        tap(withText(certs.getWindow().getDecorView(), "申请"));
        waitDialog("企业对公打款认证");
        assertTrue(Screens.texts(dialogWith("企业对公打款认证").getWindow().getDecorView()).contains("法人授权委托书"));
        assertFalse(Shadows.shadowOf(certs).peekNextStartedActivity() != null
                && Shadows.shadowOf(certs).peekNextStartedActivity().getComponent().getClassName().endsWith("ApplyOrgCertActivity"));
    }

    /** A member applies for the certificate the certified unit holds; the application waits for the administrator and is listed. */
    @Test
    public void aMemberAppliesForTheUnitsCertificateAndSeesTheApplication() {
        TabActivity main = loginToMain();
        String name = "申请" + phone + "科技有限公司";
        admin = newPhone();
        String adminToken = JobSteps.registered(backend, admin);
        JobSteps.postOk(backend, adminToken, "orgInfoNew/orgRegister", "orgName", name, "orgCode", "91110000" + admin.substring(2) + "X",
                "legalRealName", "王五", "legalIdNumber", "110101198001011234", "orgType", "01");
        String orgId = backend.orgId(name);
        JobSteps.postOk(backend, adminToken, "orgInfoNew/orgLegalPhoneVerify", "orgId", orgId, "legalTelephoneNum", admin);   // certified by its legal representative
        JobSteps.postOk(backend, adminToken, "orgInfoNew/orgLegalPhoneVerifyCheck", "orgId", orgId, "legalTelephoneNum", admin, "checkCode", backend.lastSmsCode(admin));
        CertHandlers.bought(backend, orgId, "CFCA", PLATFORM, "01");
        post("orgInfoNew/verifyIntoOrg", "orgId", orgId, "realName", "", "telephoneNum", admin);
        OrgCertActivity certs = unitCertificates(main, name);
        Screens.waitFor(() -> "申请记录".contentEquals(certs.getTitleBar().getRightTextView().getText()), "the member's view");
        tap(withText(certs.getWindow().getDecorView(), "申请"));
        com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity apply = open(started(certs, "the application"),
                com.torsalin.chinabidding.view.activity.pay.ApplyOrgCertActivity.class);
        waitFrames(apply, "中国金融认证中心");
        assertTrue(Screens.describe(apply), shows(apply, "申请单位证书"));
        assertTrue(Screens.describe(apply), shows(apply, "请选择要申请的证书"));
        tap(row(apply.findViewById(R.id.certRecycle), "中国金融认证中心"));
        ((EditText) apply.findViewById(R.id.editExplain)).setText("投标需要使用单位证书");
        tap(apply.findViewById(R.id.submit));
        waitDialog("联系管理员");
        tap(dialogWith("联系管理员").findViewById(R.id.tv_sure));
        waitDialog(admin);   // the call dialog shows the administrator's phone
        tap(dialogWith(admin).findViewById(R.id.tv_cancel));   // "取消"
        assertTrue(apply.isFinishing());

        tap(certs.getTitleBar().getRightTextView());
        com.torsalin.chinabidding.view.activity.pay.ApplyCertRecordActivity record = open(started(certs, "the applications"),
                com.torsalin.chinabidding.view.activity.pay.ApplyCertRecordActivity.class);
        waitFrames(record, "投标需要使用单位证书");
        assertTrue(Screens.describe(record), shows(record, "中国金融认证中心"));

        // the administrator approves it (on their own phone): its progress says so
        String task = com.google.gson.JsonParser.parseString(JobSteps.postOk(backend, adminToken, "task/listTask", "page", "1", "pageSize", "15",
                "auditStatus", "00", "orgId", orgId)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("waitTaskId").getAsString();
        JobSteps.postOk(backend, adminToken, "task/auditTask", "waitTaskId", task, "auditStatus", "01");
        tap(certs.getTitleBar().getRightTextView());
        com.torsalin.chinabidding.view.activity.pay.ApplyCertRecordActivity again = open(started(certs, "the applications"),
                com.torsalin.chinabidding.view.activity.pay.ApplyCertRecordActivity.class);
        waitFrames(again, "投标需要使用单位证书");
        tap(row(again.findViewById(R.id.recycler_view), "投标需要使用单位证书"));
        com.torsalin.chinabidding.organization.mvp.view.activity.ReviewScheduleActivity progress = open(started(again, "the progress"),
                com.torsalin.chinabidding.organization.mvp.view.activity.ReviewScheduleActivity.class);
        assertTrue(Screens.describe(progress), Screens.texts(progress.getWindow().getDecorView()).toString().contains("本次审核已通过"));
    }

    /** The administrator sees a member's application for the unit's certificate among the unit's tasks, approves it: the grant is listed. */
    @Test
    public void theAdministratorApprovesAMembersApplicationForTheUnitsCertificate() {
        TabActivity main = loginToMain();
        String name = "审批" + phone + "科技有限公司";
        String orgId = certifiedUnit(name);
        CertHandlers.bought(backend, orgId, "CFCA", PLATFORM, "01");
        String member = newPhone(), memberToken = JobSteps.registered(backend, member);   // a member, on their own phone
        JobSteps.realNamed(backend, member, "王五", "110101198001011234");
        JobSteps.postOk(backend, memberToken, "orgInfoNew/verifyIntoOrg", "orgId", orgId, "realName", "李四", "telephoneNum", phone);
        JobSteps.postOk(backend, memberToken, "tSCaApply/applyCaByOrgCaType", "orgId", orgId, "caOrgTypes", "CFCA##01", "applicationReason", "投标需要");
        com.torsalin.chinabidding.view.activity.UnitDetailsActivity details = unitDetails(main, name);
        Screens.waitFor(() -> shows(details, "1个待审核处理事项"), "the task count: " + Screens.describe(details));
        tap(details.findViewById(R.id.waitTask));
        com.torsalin.chinabidding.view.activity.WaitTaskActivity tasks = Screens.follow(details, com.torsalin.chinabidding.view.activity.WaitTaskActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = tasks.findViewById(R.id.recycler_view);
        waitFrames(tasks, "王五申请使用单位证书");
        tap(row(rows, "王五申请使用单位证书").findViewById(R.id.agree));
        Screens.waitFor(() -> shows(details, "0个待审核处理事项"), "the count refreshed");
        View grants = grantsOfTheUnitsCertificate(details).findViewById(R.id.mSubFragment);
        Screens.waitFor(() -> laidOutShows(grants, "王五"), "the grant in 授权记录: " + Screens.texts(grants));
    }

    /** Renew: the certificate's validity has ended: at its next use it is updated (renewed) and installed on this phone. */
    @Test
    public void anExpiredCertificateIsRenewedAtItsNextUse() throws Exception {
        TabActivity main = withPlatformCertificate();
        installedOnOldPhone(0);
        CertHandlers.validityEnded(backend, phone, "CFCA");
        CALoginActivity ca = certificateInUse(main);
        waitCall("POST scanning/appSetLoginInfoToAppService");
        assertTrue(calls().contains("POST scanning/applyUpdateMultiCert"));
        assertFalse(calls().contains("POST scanning/applyReissueMultiCert"));
        java.util.List<cfca.mobile.scap.CFCACertificate> onPhone = cfca.mobile.scap.SCAP.getInstance(app).getCertificates();
        assertEquals(1, onPhone.size());
        String mine = post("certificate/selectPersonalCertificate");
        assertTrue(mine, mine.contains(onPhone.get(0).getSerialNumber()) && mine.contains(
                new java.text.SimpleDateFormat("yyyy", java.util.Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + 364L * 86_400_000L))));
        backHome(ca);
    }

    // ---- the unit's certificate management (administrator)

    /** The administrator opens the unit's certificate management from the unit's details: the certificate's usage records, filtered by operation type. */
    @Test
    public void theAdministratorSeesTheUnitCertificatesUsageRecords() throws Exception {
        TabActivity main = loginToMain();
        String name = "管理" + phone + "科技有限公司";
        String orgId = unit(name);
        post("orgInfoNew/orgLegalPhoneVerify", "orgId", orgId, "legalTelephoneNum", phone);   // the unit certified by its legal representative
        post("orgInfoNew/orgLegalPhoneVerifyCheck", "orgId", orgId, "legalTelephoneNum", phone, "checkCode", backend.lastSmsCode(phone));
        installedOnOldPhone(0, orgId);
        com.torsalin.chinabidding.view.activity.UnitDetailsActivity details = unitDetails(main, name);
        tap(details.findViewById(R.id.rl_manage_cert));
        com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity manage = Screens.follow(details, com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity.class);
        androidx.recyclerview.widget.RecyclerView certs = manage.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.texts(certs).contains("中国金融认证中心"), "the unit's certificate");
        tap(row(certs, "中国金融认证中心"));
        com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity records = Screens.follow(manage,
                com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity.class);
        tap(((com.torsalin.chinabidding.common.widget.tablayout.TabLayout) records.findViewById(R.id.mTabLayout)).getTabAt(1).view);
        waitCall("POST operationLogController/getCaRecordList");
        View page = records.findViewById(R.id.mSubFragment);
        Screens.waitFor(() -> laidOutShows(page, "安装证书"), "the install in the usage records: " + Screens.texts(page));
        assertTrue(calls().contains("POST certificate/organizationCertificateManage"));
        // 筛选 by the operation types offered: 使用证书 hides the install, 安装证书 lists it
        JobSteps.filter(backend, records, "operationLogController/getCaRecordList", "使用证书");
        assertFalse(Screens.texts(page).toString(), laidOutShows(page, "安装证书"));
        JobSteps.filter(backend, records, "operationLogController/getCaRecordList", "安装证书");
        Screens.waitFor(() -> laidOutShows(page, "安装证书"), "the install again: " + Screens.texts(page));
    }

    /** The unit's details → 证书管理 → its CA certificate: the records, first 授权记录 (the grants). */
    private com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity grantsOfTheUnitsCertificate(
            com.torsalin.chinabidding.view.activity.UnitDetailsActivity details) {
        tap(details.findViewById(R.id.rl_manage_cert));
        com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity manage = Screens.follow(details, com.torsalin.chinabidding.view.activity.pay.OrgCertManageActivity.class);
        androidx.recyclerview.widget.RecyclerView certs = manage.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.texts(certs).contains("中国金融认证中心"), "the unit's certificate");
        tap(row(certs, "中国金融认证中心"));
        return Screens.follow(manage, com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity.class);
    }

    /** The grant of the unit's certificate to a member (a certificate of its quota given to them) is listed and taken back; 筛选 by status finds it. */
    @Test
    public void theAdministratorTakesBackAMembersCertificateGrant() {
        TabActivity main = loginToMain();
        String name = "收回" + phone + "科技有限公司";
        com.torsalin.chinabidding.view.activity.record.CertRecordManagerActivity records = grantsOfTheUnitsCertificate(quotaGivenToMe(main, name));
        View tab = records.findViewById(R.id.mSubFragment);   // 授权记录 lists the grants
        Screens.waitFor(() -> laidOutShows(tab, "李四"), "the grant in 授权记录: " + Screens.texts(tab));
        // the grants of a member searched by name
        tap(records.findViewById(R.id.search));
        com.torsalin.chinabidding.view.activity.record.CertAuthRecordSearchActivity search = Screens.follow(records,
                com.torsalin.chinabidding.view.activity.record.CertAuthRecordSearchActivity.class);
        assertEquals("搜索", search.mTitleBar.getTitle());
        ((EditText) search.findViewById(R.id.editText)).setText("李四");
        View page = search.findViewById(R.id.fl_fragment_container);
        waitTelling(() -> laidOutShows(page, "李四"), "the grant: " + Screens.texts(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_take_back).getVisibility());
        tap(page.findViewById(R.id.tv_take_back));
        waitDialog("您确定收回此证书授权？");
        tap(dialogWith("您确定收回此证书授权？").findViewById(R.id.tv_sure));
        waitCall("POST tSCaApply/revokeCaAuthorization");
        Screens.waitFor(() -> laidOutShows(page, "李四") && page.findViewById(R.id.tv_take_back).getVisibility() == View.GONE, "the grant taken back");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_already_take_back).getVisibility());
        // 筛选 in the records: 已收回 lists the grant taken back, 已授权 does not
        JobSteps.filter(backend, records, "tSCaApply/getCaAuthDetailList", "已收回");
        assertTrue(Screens.texts(tab).toString(), laidOutShows(tab, "李四") && tab.findViewById(R.id.tv_already_take_back).getVisibility() == View.VISIBLE);
        JobSteps.filter(backend, records, "tSCaApply/getCaAuthDetailList", "已授权");
        assertFalse(Screens.texts(tab).toString(), laidOutShows(tab, "李四"));
    }

    // ---- where a certificate can be used

    /**
     * "全部证书": from my certificates, the CAs whose certificates can be had, with how many platforms take each; a CA's 支持的平台
     * names them, and 购买 on the selling platform where I hold its certificate opens that platform's purchase.
     */
    @Test
    public void allCertificatesListsTheCasAndThePlatformsTakingThem() {
        TabActivity main = loginToMain();
        CertHandlers.bought(backend, phone, "CFCA", "P3301", "01");
        CertManageActivity manage = certManage(main);
        tap(manage.findViewById(R.id.layout_user));
        PersonalCertActivity mine = Screens.follow(manage, PersonalCertActivity.class);
        Screens.waitFor(() -> mine.findViewById(R.id.btn_all_cert) != null, "the empty list");
        View all = mine.findViewById(R.id.btn_all_cert);
        while (!all.hasOnClickListeners()) all = (View) all.getParent();   // the list's footer takes the tap as a whole
        tap(all);
        com.torsalin.chinabidding.view.activity.MoreCertificatesActivity cas = open(started(mine, "all certificates"),
                com.torsalin.chinabidding.view.activity.MoreCertificatesActivity.class);
        waitFrames(cas, "中国金融认证中心");
        assertTrue(Screens.describe(cas), shows(cas, "数安时代") && shows(cas, "支持 3 个平台"));
        assertTrue(Screens.describe(cas), shows(cas, "全部证书"));
        View ca = withText(cas.getWindow().getDecorView(), "中国金融认证中心");
        while (!ca.hasOnClickListeners()) ca = (View) ca.getParent();
        tap(ca);
        com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity platforms = open(started(cas, "支持的平台"),
                com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity.class);
        View list = platforms.findViewById(R.id.recycle);
        Screens.waitFor(() -> laidOutShows(list, "示范省电子招标投标交易平台"), "the platforms: " + Screens.describe(platforms));
        assertTrue(Screens.texts(list).toString(), laidOutShows(list, "示范市公共资源交易平台") && laidOutShows(list, "中国招标投标公共服务平台"));
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        assertFalse(Screens.texts(row(rows, "示范省电子招标投标交易平台")).contains("购买"));
        assertTrue(Screens.texts(row(rows, SOLD_PLATFORM)).contains("互连证书"));
        JobSteps.tapWord(row(rows, SOLD_PLATFORM), "购买");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity buy = Screens.follow(platforms,
                com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity.class);
        Screens.waitFor(() -> shows(buy, "正在使用" + SOLD_PLATFORM + "，请购买证书") && shows(buy, "300.00"), "the certificate for the platform: " + Screens.describe(buy));
    }

    /** The personal certificate's "支持的平台" lists the platforms it serves, with the service term bought. */
    @Test
    public void supportedPlatformsOfMyCertificateShowTheirTerm() {
        TabActivity main = loginToMain();
        CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        backend.setCertTerm(phone, true);
        PersonalCertActivity mine = myCertificates(main);
        tapOnMyCertificate(mine, "支持的平台");
        com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity platforms = Screens.follow(mine,
                com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity.class);
        View list = platforms.findViewById(R.id.recycle);
        Screens.waitFor(() -> laidOutShows(list, "示范省电子招标投标交易平台"), "the platforms: " + Screens.describe(platforms));
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).toString().contains("平台有效期："));
        assertTrue(calls().contains("POST certificate/selectCertificateRelatePlatform"));
        // the search starts when its field takes the focus, and narrows the list to the name typed
        android.widget.EditText search = ((com.torsalin.chinabidding.common.widget.SearchView) platforms.findViewById(R.id.search_view)).getEditView();
        search.requestFocus();
        search.setText("示范省");
        Screens.waitFor(() -> !laidOutShows(list, "示范市公共资源交易平台"), "the search: " + Screens.describe(platforms));
        assertTrue(laidOutShows(list, "示范省电子招标投标交易平台"));
    }

    // ---- buying certificates and a reissue package, the unit's remaining quota

    private static final String SOLD_PLATFORM = "示范市公共资源交易平台";   // P3301, where certificates are sold
    private static final String LOGIN_PLATFORM = "示范省电子招标投标交易平台";   // PLATFORM, which sells them too

    /** A frame passes: lists lay out their rows. */
    private static void frame() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    private static void waitFrames(Activity a, String text) {
        Screens.waitFor(() -> {
            frame();
            return shows(a, text);
        }, "\"" + text + "\" on " + Screens.describe(a));
    }

    /** The CA's online authentication of the holder (the user, or the unit when orgId is given), done earlier on the CA's page. */
    private void caAuthenticated(String orgId) throws Exception {
        String auth = post("certificate/getAuthUrl", "caType", orgId.isEmpty() ? "01" : "00", "orgId", orgId, "caOrgType", "CFCA",
                "platformCode", "P3301", "applyType", "1");
        new java.net.URL(com.google.gson.JsonParser.parseString(auth).getAsJsonObject().getAsJsonObject("data").get("authUrl").getAsString())
                .openStream().close();
    }

    /** The buy page's "交易平台": a platform where certificates are sold. */
    private void pickPlatform(Activity buy, String platform) {
        JobSteps.tapWord(buy.getWindow().getDecorView(), "选择平台");
        com.torsalin.chinabidding.view.activity.PlatformUserListActivity pick = Screens.follow(buy,
                com.torsalin.chinabidding.view.activity.PlatformUserListActivity.class);
        androidx.recyclerview.widget.RecyclerView list = pick.findViewById(R.id.recycle);
        JobSteps.swipeTo(list, platform);
        tap(row(list, platform));
        tap(pick.findViewById(R.id.completion));
    }

    /** The pay modes the order offers have arrived (their rows may lie below the screen's end): the second is 微信, with its logo. */
    private static void payModes(Activity confirm) {
        androidx.recyclerview.widget.RecyclerView modes = confirm.findViewById(com.torsalin.chinabidding.payment.R.id.rv_pay_type);
        Screens.waitFor(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 2, "the pay modes: " + Screens.describe(confirm));
        assertTrue(Screens.texts(modes).toString(), laidOutShows(modes, "微信") && Screens.texts(modes.getChildAt(1)).contains("微信"));
        android.widget.ImageView logo = modes.getChildAt(1).findViewById(com.torsalin.chinabidding.payment.R.id.img_payLogo);
        assertEquals(com.torsalin.chinabidding.payment.R.mipmap.pay_new_wechat, Shadows.shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    /** No invoice for now, the agreement read. */
    private void noInvoiceAgreementRead(Activity confirm) {
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "选择发票");
        JobSteps.tapWord(Screens.follow(confirm, com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity.class)
                .getWindow().getDecorView(), "暂不开具");
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.describe(confirm), shows(confirm, "暂不开具"));
        tap(confirm.findViewById(com.torsalin.chinabidding.payment.R.id.tv_isRead));
    }

    /** "不予退费" (or "不予退回"): the button counts down five seconds, then orders; the new order's number. */
    private String acceptNotice(String notice) {
        waitDialog(notice);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        String earlier = backend.lastOrderNo();
        tap(dialogWith(notice).findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> backend.lastOrderNo() != null && !backend.lastOrderNo().equals(earlier), "the order");
        return backend.lastOrderNo();
    }

    /** The pay stand-in answers without paying: the app says so and the order stays open. */
    private void payNotDone(Activity confirm, String order) {
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"), "the pay answer");
        assertFalse(backend.isPaid(order));
        assertFalse(confirm.isFinishing());
    }

    /** Certificate management → "个人证书" → "购买" → the platform; its first CA and one-year price → the order to confirm. */
    private com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity personalOrder(TabActivity main) {
        return personalOrder(main, SOLD_PLATFORM, "1", "300.00");
    }

    /** As personalOrder(main), for the platform and the term (years) of that price. */
    private com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity personalOrder(TabActivity main, String platform,
            String years, String price) {
        CertManageActivity manage = certManage(main);
        tap(manage.findViewById(R.id.layout_user));
        PersonalCertActivity mine = Screens.follow(manage, PersonalCertActivity.class);
        JobSteps.tapWord(mine.getWindow().getDecorView(), "购买");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertActivity buy = Screens.follow(mine,
                com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertActivity.class);
        assertFalse(shows(buy, "当前平台暂无可购买的证书"));   // no platform picked yet
        pickPlatform(buy, platform);
        Screens.waitFor(() -> "300.00".contentEquals(((android.widget.TextView) buy.findViewById(
                com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)).getText()), "the price: " + Screens.describe(buy));
        assertFalse(shows(buy, "当前平台暂无可购买的证书"));
        for (int id : new int[]{com.torsalin.chinabidding.payment.R.id.rv_ca_type, com.torsalin.chinabidding.payment.R.id.tv_total_unit}) {   // the CA rows and 合计 … 元 scroll whole into the window, not squeezed below it
            View v = buy.findViewById(id);
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " at " + at[1], v.getHeight() > 0 && at[1] + v.getHeight() <= buy.getWindow().getDecorView().getHeight());
        }
        if (!"1".equals(years)) {   // a longer term than the first (one year), which is chosen at first
            androidx.recyclerview.widget.RecyclerView terms = buy.findViewById(com.torsalin.chinabidding.payment.R.id.rv_ca_price);
            Screens.waitFor(() -> laidOutShows(terms, years), "the terms: " + Screens.texts(terms));
            tap(row(terms, years));
            Screens.waitFor(() -> price.contentEquals(((android.widget.TextView) buy.findViewById(
                    com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)).getText()), "the price: " + Screens.describe(buy));
        }
        JobSteps.tapWord(buy.getWindow().getDecorView(), "下一步");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity confirm = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity.class);
        waitFrames(confirm, "支付宝");
        return confirm;
    }

    /** A personal certificate for the platform is ordered for two years and paid; once paid it is mine, valid for two years, as is the one installed at its first use (the paid order opens its term). */
    @Test
    public void buysAPersonalCertificateWhichIsMineOncePaid() throws Exception {
        TabActivity main = loginToMain("135790");
        caAuthenticated("");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity confirm = personalOrder(main, LOGIN_PLATFORM, "2", "560.00");
        payModes(confirm);
        assertTrue(Screens.describe(confirm), shows(confirm, LOGIN_PLATFORM) && shows(confirm, "中国金融认证中心（SM2)") && shows(confirm, "李四"));
        noInvoiceAgreementRead(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        String order = acceptNotice("证书一经办理，不予退费");
        assertTrue(calls().contains("POST payment/initiatePayment"));
        payNotDone(confirm, order);
        assertFalse(post("certificate/selectPersonalCertificate").contains("中国金融认证中心"));

        backend.setPaid(order);
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
        String twoYears = day.format(new java.util.Date(System.currentTimeMillis() + 730L * 86_400_000L));
        waitShows(myCertificates(main), day.format(new java.util.Date()) + " - " + twoYears);
        assertTrue(post("certificate/selectPersonalCertificate").contains("\"platformCode\":\"" + PLATFORM + "\""));
        // installed at its first use: the certificate on the phone is valid for the two years paid
        CALoginActivity ca = certificateInUse(main);
        waitCall("POST scanning/appSetLoginInfoToAppService");
        assertEquals(twoYears, day.format(cfca.mobile.scap.SCAP.getInstance(app).getCertificates().get(0).getNotAfter()));
        backHome(ca);
    }

    /** Without the CA's online authentication the order waits for it (the CA's page); after it, the order goes on. */
    @Test
    public void theCaAuthenticationComesBeforeTheOrder() {
        TabActivity main = loginToMain();
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity confirm = personalOrder(main);
        noInvoiceAgreementRead(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        waitDialog("去认证");
        assertFalse(calls().contains("POST payment/initiatePayment"));
        tap(dialogWith("去认证").findViewById(R.id.auth_primary_button));
        completeCaAuthentication(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        acceptNotice("证书一经办理，不予退费");
        assertTrue(calls().contains("POST payment/initiatePayment"));
    }

    /** No free reissues left: the reissue package is ordered (BuyReissueConfirmActivity) and paid; three more installs. */
    @Test
    public void buysTheReissuePackageWhichGivesThreeMoreInstallsOncePaid() throws Exception {
        TabActivity main = withPlatformCertificate();
        installedOnOldPhone(3);
        CALoginActivity ca = certificateInUse(main);
        waitDialog("立即购买");
        tap(dialogWith("立即购买").findViewById(R.id.tv_sure));
        BuyReissueActivity buy = Screens.follow(ca, BuyReissueActivity.class);
        waitShows(buy, "60.00");
        assertTrue(Screens.describe(buy), shows(buy, "数字证书补发"));
        tap(buy.findViewById(R.id.payBtn));
        com.torsalin.chinabidding.payment.mvp.view.activity.BuyReissueConfirmActivity confirm = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.BuyReissueConfirmActivity.class);
        waitFrames(confirm, "支付宝");
        assertTrue(Screens.describe(confirm), shows(confirm, "数字证书补发") && shows(confirm, "3次") && shows(confirm, "中国金融认证中心（RSA)"));
        noInvoiceAgreementRead(confirm);
        String earlier = backend.lastOrderNo();
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        Screens.waitFor(() -> backend.lastOrderNo() != null && !backend.lastOrderNo().equals(earlier), "the order");
        String order = backend.lastOrderNo();
        assertTrue(calls().contains("POST payApply/createPayOrder"));
        payNotDone(confirm, order);
        assertTrue(post("tSCaApply/getCaInstallRecord", "caType", "01", "caOrgType", "CFCA").contains("\"reissueRemain\":\"0\""));

        backend.setPaid(order);
        PersonalCertActivity mine = myCertificates(main);
        tapOnMyCertificate(mine, "安装记录");
        waitShows(Screens.follow(mine, CertInstallRecordActivity.class), "当前剩余安装次数：3");
    }

    // ---- certificate roaming

    /** A login code (with a CA certificate) of the platform that takes certificates of other platforms (roaming), shown on the internet. */
    private static String roamingLoginQr() {
        try {
            org.json.JSONObject o = new org.json.JSONObject(loginQr());
            o.put("QRCodeTitle", "示范区电子招标投标交易平台");
            o.put("TId", "P3304" + java.util.UUID.randomUUID().toString().replace("-", ""));
            o.put("qrcodePlace", "01");
            return o.toString();
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** What the screen (or the router, from the application) started next, taken from the queue; waits for it. */
    private android.content.Intent started(Activity from, String what) {
        android.app.Application application = (android.app.Application) app;
        Screens.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null
                || Shadows.shadowOf(application).peekNextStartedActivity() != null, what + " on " + Screens.describe(from));
        android.content.Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(application).getNextStartedActivity();
    }

    private <T extends Activity> T open(android.content.Intent next, Class<T> type) {
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Screens.show(org.robolectric.Robolectric.buildActivity(type, next).setup().get());
    }

    /** Scans the roaming platform's login code, logs in as a person: what the app opens next. */
    private android.content.Intent scanRoaming(TabActivity main) {
        return started(loginAsPerson(main, roamingLoginQr()), "the next screen");
    }

    /** Roaming opened on the roaming screen (agreement accepted); the certificate choice follows, for roaming use. */
    @Test
    public void opensRoamingThenChoosesTheCertificateForTheOtherPlatform() {
        TabActivity main = loginToMain("135790");
        CertHandlers.bought(backend, phone, "CFCA", PLATFORM, "01");
        org.garsator.scan.ScanRoamCertActivity roam = open(scanRoaming(main), org.garsator.scan.ScanRoamCertActivity.class);
        Screens.waitFor(() -> ((android.widget.TextView) roam.findViewById(R.id.title)).getText().toString().contains("示范区电子招标投标交易平台"), "the platform");
        JobSteps.tapWord(roam.getWindow().getDecorView(), "我已阅读并同意");
        JobSteps.tapWord(roam.getWindow().getDecorView(), "确认开通");
        waitCall("POST user/openRoamCert");
        android.content.Intent next = started(roam, "the certificate choice");
        assertTrue(roam.isFinishing());
        assertEquals("01", backend.user(phone).get("roamCertOpenStatus").getAsString());
        assertEquals("01", SPUtils.getString(app, "sp_user_roam_cert_open "));
        CALoginActivity ca = open(next, CALoginActivity.class);
        assertTrue(ca.getIntent().getBooleanExtra("bundle_roam_cert", false));
        assertEquals(View.VISIBLE, ca.findViewById(R.id.tv_roam_hint).getVisibility());
        assertTrue(Screens.describe(ca), shows(ca, "正在使用漫游证书"));
        // the roaming platform's terms for this use: by day package or per use (1.50) from the account
        waitShows(ca, "按日计费");
        assertTrue(Screens.describe(ca), shows(ca, "1.50"));
        assertTrue(calls().contains("POST interConnectionPlatform/getUserRecognitionInfo"));
    }

    /** Rules: the agreement must be accepted (nothing is opened before); once open, the next scan skips the roaming screen. */
    @Test
    public void wantsTheAgreementAndIsAskedOnlyOnce() {
        TabActivity main = loginToMain("135790");
        org.garsator.scan.ScanRoamCertActivity roam = open(scanRoaming(main), org.garsator.scan.ScanRoamCertActivity.class);
        JobSteps.tapWord(roam.getWindow().getDecorView(), "确认开通");
        assertEquals("请阅读并同意《数字证书共享互认服务开通协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(calls().contains("POST user/openRoamCert"));
        JobSteps.tapWord(roam.getWindow().getDecorView(), "我已阅读并同意");
        JobSteps.tapWord(roam.getWindow().getDecorView(), "确认开通");
        open(started(roam, "the certificate choice"), CALoginActivity.class);

        android.content.Intent next = scanRoaming(main);
        assertFalse(next.toString(), next.getComponent().getClassName().endsWith("ScanRoamCertActivity"));
        assertTrue(next.getExtras().getBoolean("bundle_roam_cert"));
    }

    // ---- a unit's certificates bought, its remaining quota used or given to members

    /** The user's unit, certified by the user as its legal representative (phone code); its orgId. */
    private String certifiedUnit(String name) {
        String orgId = unit(name);
        post("orgInfoNew/orgLegalPhoneVerify", "orgId", orgId, "legalTelephoneNum", phone);
        post("orgInfoNew/orgLegalPhoneVerifyCheck", "orgId", orgId, "legalTelephoneNum", phone, "checkCode", backend.lastSmsCode(phone));
        return orgId;
    }

    /** Certificates the unit bought and paid on the web portal, not for installing: its remaining quota. */
    private void quotaBought(String orgId, int count) {
        String earlier = backend.lastOrderNo();
        post("payment/initiatePayment", "platformCode", "P3301", "caType", "00", "algorithmType", "00", "caOrgType", "CFCA", "orgId", orgId,
                "payModeId", "paymode-alipay", "payServiceRuleId", "fee-1y", "payCount", String.valueOf(count),
                "payAmount", String.valueOf(300 * count) + ".00", "useForSelf", "00", "payServiceType", "01");
        assertFalse(backend.lastOrderNo().equals(earlier));
        backend.setPaid(backend.lastOrderNo());
    }

    /** Certificate management → the unit → "购买" → the platform: the unit's buy page, its quota looked up. */
    private com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity orgBuy(TabActivity main, String name) {
        OrgCertActivity certs = unitCertificates(main, name);
        Screens.waitFor(() -> certs.findViewById(R.id.btn_buy).hasOnClickListeners(), "the unit's state");
        JobSteps.tapWord(certs.getWindow().getDecorView(), "购买");
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity buy = open(started(certs, "the buy page"),
                com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity.class);
        waitFrames(buy, name);
        pickPlatform(buy, SOLD_PLATFORM);
        waitCall("POST certificate/selectCaRemain");
        return buy;
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Certificates for the unit's members are bought (not installed here) and paid; they make the unit's quota. */
    @Test
    public void buysUnitCertificatesWhichMakeTheUnitsQuotaOncePaid() {
        TabActivity main = loginToMain();
        String name = "采购" + phone + "科技有限公司";
        String orgId = certifiedUnit(name);
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity buy = orgBuy(main, name);
        waitFrames(buy, "暂无可用");
        Screens.waitFor(() -> "300.00".equals(text(buy, com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)), "the price: " + Screens.describe(buy));
        assertTrue(Screens.describe(buy), shows(buy, "合计") && shows(buy, "元"));
        String notice = "当前平台支持互连证书";   // the platform takes interconnection certificates: told once, the count stays
        JobSteps.tapWord(buy.getWindow().getDecorView(), "+");
        waitDialog(notice);
        tap(dialogWith(notice).findViewById(R.id.tv_sure));
        assertEquals("300.00", text(buy, com.torsalin.chinabidding.payment.R.id.tv_cert_total_price));
        JobSteps.tapWord(buy.getWindow().getDecorView(), "+");   // two certificates for the unit's members
        assertTrue(dialogWith(notice) == null);
        Screens.waitFor(() -> "600.00".equals(text(buy, com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)), "the price of two: " + Screens.describe(buy));
        JobSteps.tapWord(buy.getWindow().getDecorView(), "下一步");
        waitDialog("暂不安装");   // "本机安装" not ticked: bought for other members
        tap(dialogWith("暂不安装").findViewById(R.id.tv_cancel));
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgOrderConfirmActivity confirm = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.OrgOrderConfirmActivity.class);
        payModes(confirm);
        assertTrue(Screens.describe(confirm), shows(confirm, name) && shows(confirm, "单位平台证书费") && shows(confirm, SOLD_PLATFORM));
        noInvoiceAgreementRead(confirm);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        String order = acceptNotice("证书一经办理，不予退费");
        payNotDone(confirm, order);
        assertFalse(post("myDepartCa/listCaRemainUnion", "orgId", orgId).contains("CFCA"));

        backend.setPaid(order);
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity again = orgBuy(main, name);
        waitFrames(again, "有可用证书余量");
        assertTrue(post("certificate/selectOrganizationCertificate", "orgId", orgId).contains("\"data\":[]"));
        assertTrue(post("myDepartCa/listCaRemainUnion", "orgId", orgId).contains("\"remainNum\":2"));
    }

    /** A unit of another legal representative, its remittance verified but its authorisation letter missing, lists the remittance as done. */
    @Test
    public void theStepsShowAVerifiedRemittanceAsDone() {
        TabActivity main = loginToMain();
        String name = "已打款" + phone + "科技有限公司";
        post("orgInfoNew/orgRegister", "orgName", name, "orgCode", "91110000" + (100000000 + (int) (Math.random() * 899999999)) + "X",
                "legalRealName", "王五", "legalIdNumber", "110101198001011234", "orgType", "01");
        String orgId = backend.orgId(name);
        post("enterpriseBankAuth/applyPaymentCertification", "orgId", orgId, "accountBank", "中国银行", "accountNo", "6217000010001234567");
        post("enterpriseBankAuth/verifyPaymentResult", "orgId", orgId, "paymentAmount", backend.remittance(orgId));
        OrgCertActivity certs = unitCertificates(main, name);
        Screens.waitFor(() -> certs.findViewById(R.id.btn_buy).hasOnClickListeners(), "the unit's state");
        waitShows(certs, "暂无证书");
        JobSteps.tapWord(certs.getWindow().getDecorView(), "购买");
        waitDialog("企业对公打款认证");
        View remittance = withText(dialogWith("企业对公打款认证").getWindow().getDecorView(), "企业对公打款认证");
        // a step still to do shows its number, a step done its tick
        assertEquals("", ((android.widget.TextView) ((View) remittance.getParent()).findViewById(R.id.tvIcon)).getText().toString());
    }

    /** A unit not yet certified (legal authorisation, corporate remittance) can't buy; the steps are listed. */
    @Test
    public void anUncertifiedUnitCannotBuyItsCertificate() {
        TabActivity main = loginToMain();
        String name = "未认证" + phone + "科技有限公司";
        unit(name);
        OrgCertActivity certs = unitCertificates(main, name);
        Screens.waitFor(() -> certs.findViewById(R.id.btn_buy).hasOnClickListeners(), "the unit's state");
        waitShows(certs, "暂无证书");   // the unit has none
        JobSteps.tapWord(certs.getWindow().getDecorView(), "购买");
        waitDialog("企业对公打款认证");
        assertTrue(Screens.texts(dialogWith("企业对公打款认证").getWindow().getDecorView()).contains("法人授权委托书"));
        assertTrue(Shadows.shadowOf(certs).peekNextStartedActivity() == null
                && Shadows.shadowOf((android.app.Application) app).peekNextStartedActivity() == null);
    }

    /** With the quota: a certificate of the unit's remaining quota is used for the unit instead of paying. */
    @Test
    public void usesTheUnitsRemainingQuotaInsteadOfPaying() throws Exception {
        TabActivity main = loginToMain();
        String name = "余量" + phone + "科技有限公司";
        String orgId = certifiedUnit(name);
        quotaBought(orgId, 2);
        caAuthenticated(orgId);
        backend.setCertTerm(orgId, true);
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgBuyCertActivity buy = orgBuy(main, name);
        waitFrames(buy, "有可用证书余量");
        JobSteps.tapWord(buy.getWindow().getDecorView(), "证书余量");
        com.torsalin.chinabidding.view.activity.pay.CertRemainActivity pick = open(started(buy, "the quota"),
                com.torsalin.chinabidding.view.activity.pay.CertRemainActivity.class);
        waitFrames(pick, "中国金融认证中心");
        assertTrue(Screens.describe(pick), shows(pick, "证书余量"));
        androidx.recyclerview.widget.RecyclerView rows = pick.findViewById(R.id.recycler_view);
        tap(row(rows, "中国金融认证中心"));
        tap(((com.torsalin.chinabidding.app.widget.TitleBar) pick.findViewById(R.id.mTitleBar)).getRightText());
        assertTrue(pick.isFinishing());
        ShadowLooper.idleMainLooper();
        JobSteps.tapWord(buy.getWindow().getDecorView(), "下一步");
        com.torsalin.chinabidding.payment.mvp.view.activity.RemainOrderConfirmActivity use = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.RemainOrderConfirmActivity.class);
        waitFrames(use, "立即使用");
        assertTrue(Screens.describe(use), shows(use, name) && shows(use, "平台证书余量使用") && !shows(use, "支付方式") && !shows(use, "选择发票"));
        JobSteps.tapWord(use.getWindow().getDecorView(), "立即使用");
        waitDialog("证书余量一经使用，不予退回");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        tap(dialogWith("证书余量一经使用，不予退回").findViewById(R.id.btn_confirm));
        waitDialog("余量使用成功");
        assertTrue(calls().contains("POST payment/usePlatformCa"));
        assertTrue(post("certificate/selectOrganizationCertificate", "orgId", orgId).contains("中国金融认证中心"));
        assertTrue(post("myDepartCa/listCaRemainUnion", "orgId", orgId).contains("\"remainNum\":1"));
    }

    /** The first view under root that shows the text. */
    private static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the view out at its full height (it sits in a scroll view or under tabs): whether it shows the text. */
    private static boolean laidOutShows(View v, String text) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
        v.requestLayout();   // the next frame lays it out in its window again
        return Screens.texts(v).contains(text);
    }

    /** The units tab → my unit → its details. */
    private com.torsalin.chinabidding.view.activity.UnitDetailsActivity unitDetails(TabActivity main, String name) {
        tap(main.findViewById(R.id.rl_tab_org));
        ShadowLooper.idleMainLooper();
        View units = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.torsalin.chinabidding.view.fragment.MyOrgFragment && f.isVisible()) units = f.getView();
        }
        androidx.recyclerview.widget.RecyclerView list = units.findViewById(R.id.orgRecycler);
        // the list the main screen asked for may have been answered before the unit was certified: wait for the certified row
        Screens.waitFor(() -> laidOutShows(list, name) && Screens.texts(row(list, name)).stream().anyMatch(t -> t.startsWith("成员数")),
                "my certified unit in the units tab");
        tap(row(list, name));
        com.torsalin.chinabidding.view.activity.UnitDetailsActivity details = Screens.follow(main, com.torsalin.chinabidding.view.activity.UnitDetailsActivity.class);
        Screens.waitFor(() -> shows(details, name), "the unit's details");
        return details;
    }

    /** The administrator sees the unit's remaining quota and gives a certificate of it to a member (here, themself). */
    @Test
    public void theAdministratorGivesACertificateOfTheQuotaToAMember() {
        TabActivity main = loginToMain();
        String name = "分配" + phone + "科技有限公司";
        String orgId = certifiedUnit(name);
        quotaBought(orgId, 2);
        com.torsalin.chinabidding.view.activity.UnitDetailsActivity details = unitDetails(main, name);
        tap(details.findViewById(R.id.rl_manage_remain));
        com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity quota = Screens.follow(details,
                com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity.class);
        waitFrames(quota, SOLD_PLATFORM);
        assertTrue(Screens.describe(quota), shows(quota, "2") && shows(quota, "购 买 人：李四") && shows(quota, "1年期"));
        tap(withText(quota.getWindow().getDecorView(), "分配"));
        com.torsalin.chinabidding.view.activity.pay.CertDistributionActivity give = Screens.follow(quota,
                com.torsalin.chinabidding.view.activity.pay.CertDistributionActivity.class);
        waitFrames(give, "李四");
        assertTrue(Screens.describe(give), shows(give, "单位证书分配"));
        assertTrue(Screens.describe(give), shows(give, "正在分配平台证书：中国金融认证中心-SM2(1年期)"));
        View me = withText(give.findViewById(R.id.rv_member_list), "李四");
        while (!(me.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) me = (View) me.getParent();
        tap(me);
        assertTrue(give.findViewById(R.id.completion).isEnabled());
        tap(give.findViewById(R.id.completion));
        waitDialog("请准确核对证书余量信息，分配后不支持退回");
        tap(dialogWith("请准确核对证书余量信息，分配后不支持退回").findViewById(R.id.tv_sure));
        waitDialog("分配成功");
        tap(dialogWith("分配成功").findViewById(R.id.tv_sure));
        assertTrue(give.isFinishing());
        Shadows.shadowOf(quota).receiveResult(new android.content.Intent(app, com.torsalin.chinabidding.view.activity.pay.CertDistributionActivity.class),
                Activity.RESULT_OK, null);
        Screens.waitFor(() -> {
            frame();
            return shows(quota, "1") && !shows(quota, "2");
        }, "one left: " + Screens.describe(quota));
        String certs = post("certificate/selectOrganizationCertificate", "orgId", orgId);
        assertTrue(certs, certs.contains("\"authorizeUserId\":\"" + backend.user(phone).get("userId").getAsString() + "\""));

        // the quota's record: who got its certificates, and what is left
        tap(row(quota.findViewById(R.id.recycler_view), SOLD_PLATFORM));
        com.torsalin.chinabidding.view.activity.pay.OrgCertInstallRecordActivity record = Screens.follow(quota,
                com.torsalin.chinabidding.view.activity.pay.OrgCertInstallRecordActivity.class);
        waitFrames(record, "李四");
        assertEquals("1", text(record, R.id.tvRemainNum));
    }

    /** A certified unit of mine whose one bought quota certificate was given to me (on the web): its details. */
    private com.torsalin.chinabidding.view.activity.UnitDetailsActivity quotaGivenToMe(TabActivity main, String name) {
        String orgId = certifiedUnit(name);
        quotaBought(orgId, 1);
        String remain = com.google.gson.JsonParser.parseString(post("myDepartCa/listCaRemainUnion", "orgId", orgId)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        post("myDepartCa/distributeCaRemain", "orgId", orgId, "userId", backend.user(phone).get("userId").getAsString(), "caRemainId", remain, "caRemainType", "01");
        return unitDetails(main, name);
    }

    /** Rule: with the quota given out (on the web), the list shows none left and nothing more to give. */
    @Test
    public void theQuotaOfAUnitUsedUpOffersNothingToGive() {
        TabActivity main = loginToMain();
        String name = "用尽" + phone + "科技有限公司";
        com.torsalin.chinabidding.view.activity.UnitDetailsActivity details = quotaGivenToMe(main, name);
        tap(details.findViewById(R.id.rl_manage_remain));
        com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity quota = Screens.follow(details,
                com.torsalin.chinabidding.view.activity.pay.CertRemainListActivity.class);
        waitFrames(quota, SOLD_PLATFORM);
        assertTrue(Screens.describe(quota), shows(quota, "0") && withText(quota.getWindow().getDecorView(), "分配") == null);
    }
}
