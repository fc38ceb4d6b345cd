package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.ExtServiceActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.common.util.SPUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtontCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.Backend;

/** Third-party H5 services and mini-programs from the home grid, the video call. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {

    private static final AtomicInteger NEXT_PHONE = new AtomicInteger((int) (System.nanoTime() % 9000));
    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** A fresh user of this area's numbers (1390001xxxx), logged in by SMS code; real-named on the server when asked. */
    private TabActivity loginToMain(String phone, boolean realNamed) {
        return realNamed ? JobSteps.toMainRealNamed(backend, phone, "李四", "110101198805064517") : JobSteps.toMain(backend, phone);
    }

    private static String newPhone() {
        return String.format("1390001%04d", NEXT_PHONE.getAndIncrement() % 10000);
    }

    /** Taps the home grid's app with the given name. */
    private static void tapApp(TabActivity main, String name) {
        RecyclerView apps = main.findViewById(R.id.rv_home_apps);
        JobSteps.until(() -> {
            apps.requestLayout();
            return appView(apps, name) != null;
        }, "the app " + name + " on the home grid");
        tap(appView(apps, name));
        ShadowLooper.idleMainLooper();
    }

    private static View appView(RecyclerView apps, String name) {
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (Screens.texts(apps.getChildAt(i)).contains(name)) return apps.getChildAt(i);
        }
        return null;
    }

    private static WebView webOf(ExtServiceActivity ext) {
        return (WebView) ((FrameLayout) ext.findViewById(R.id.fl_web_container)).getChildAt(0);
    }

    /** A real-named user opens the H5 service from home, grants it access, and the page opens signed in. */
    @Test
    public void h5ServiceFromHomeAsksConsentThenOpensSignedIn() {
        TabActivity main = loginToMain(newPhone(), true);
        int before = backend.calls().size();
        tapApp(main, "电子保函");
        JobSteps.waitForNext(main, "the service screen");
        ExtServiceActivity ext = Screens.follow(main, ExtServiceActivity.class);
        Screens.waitFor(() -> dialogWith("授权") != null, "the consent dialog");
        tap(dialogWith("授权").findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(webOf(ext)).getLastLoadedUrl() != null, "the service page");
        String url = Shadows.shadowOf(webOf(ext)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://service.example/svc-web?authToken="));
        assertNotEquals(View.VISIBLE, ext.findViewById(R.id.error_layout).getVisibility());
        assertTrue(backend.callsSince(before).contains("POST serviceGrant/saveServiceGrant"));
        assertTrue(backend.callsSince(before).contains("POST serviceConfig/doAuthThirdJumpLand"));
        assertFalse(ext.isFinishing());
    }

    /** Declining the consent closes the service without signing in; a service once granted opens without asking. */
    @Test
    public void declinedConsentClosesTheServiceAndAGrantIsKept() {
        TabActivity main = loginToMain(newPhone(), true);
        tapApp(main, "电子保函");
        JobSteps.waitForNext(main, "the service screen");
        ExtServiceActivity declined = Screens.follow(main, ExtServiceActivity.class);
        Screens.waitFor(() -> dialogWith("授权") != null, "the consent dialog");
        int before = backend.calls().size();
        tap(dialogWith("授权").findViewById(R.id.tv_cancel));
        assertTrue(declined.isFinishing());
        assertFalse(backend.callsSince(before).contains("POST serviceConfig/doAuthThirdJumpLand"));

        ExtServiceActivity first = openService(main);
        tap(dialogWith("授权").findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(webOf(first)).getLastLoadedUrl() != null, "the service page");
        ExtServiceActivity again = openService(main);
        Screens.waitFor(() -> Shadows.shadowOf(webOf(again)).getLastLoadedUrl() != null, "the service page without asking");
        assertNotEquals(Shadows.shadowOf(webOf(first)).getLastLoadedUrl(), Shadows.shadowOf(webOf(again)).getLastLoadedUrl());
    }

    /** What the service page's script calls on the app's "android" bridge. */
    private static void pageCalls(ExtServiceActivity ext, String method, String json) {
        Object bridge = Shadows.shadowOf(webOf(ext)).getJavascriptInterface("android");
        try {
            java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            m.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The signed-in page downloads a file through the browser; a share without WeChat installed is answered to the page. */
    @Test
    public void servicePageDownloadsThroughTheBrowserAndHearsWhenSharingIsImpossible() {
        TabActivity main = loginToMain(newPhone(), true);
        ExtServiceActivity ext = openService(main);
        tap(dialogWith("授权").findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(webOf(ext)).getLastLoadedUrl() != null, "the service page");

        pageCalls(ext, "downloadFile", "{\"fileUrl\":\"https://service.example/files/guarantee-001.pdf\"}");
        Intent browser = Shadows.shadowOf(ext).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://service.example/files/guarantee-001.pdf", browser.getDataString());
        pageCalls(ext, "downloadFile", "{\"fileUrl\":\"\"}");
        assertEquals("javascript:download_file_completion('0','下载失败，下载地址为空')", Shadows.shadowOf(webOf(ext)).getLastLoadedUrl());

        pageCalls(ext, "weixiShareAction", "{\"title\":\"电子保函\",\"url\":\"https://service.example/g/1\",\"type\":\"00\",\"shareType\":\"00\"}");
        assertEquals("javascript:weixi_share_completion('0','您未安装微信')", Shadows.shadowOf(webOf(ext)).getLastLoadedUrl());
    }

    private ExtServiceActivity openService(TabActivity main) {
        ShadowDialog.reset();
        try {
            Thread.sleep(1100);   // the home grid takes one tap a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tapApp(main, "电子保函");
        JobSteps.waitForNext(main, "the service screen");
        ExtServiceActivity ext = Screens.follow(main, ExtServiceActivity.class);
        Screens.waitFor(() -> dialogWith("授权") != null || Shadows.shadowOf(webOf(ext)).getLastLoadedUrl() != null, "the consent or the page");
        return ext;
    }

    /** The certificate password dialog: the password given. */
    private static void certificatePassword(String password) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code) != null, "the password dialog");
        ((com.torsalin.chinabidding.app.widget.SecurityCodeView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_security_code))
                .getEditText().setText(password);
    }

    /** Envelopes: the guarantee page asks to open envelopes made for the unit's certificate. On a phone without it the app
     *  installs it (the unit's CA authentication done on the CA's page); envelopes made for it are then opened with it. */
    @Test
    public void opensTheGuaranteePagesEnvelopesWithTheUnitsCertificate() throws Exception {
        Screens.freshProcess("cfca.mobile.scap.SCAP", "instance", null);   // the certificate store of this test's application
        String phone = newPhone();
        com.torsalin.chinabidding.view.activity.LoginActivity login = JobSteps.logIn(backend, phone);
        JobSteps.realNamed(backend, phone, "李四", "110101198805064517");
        String token = com.torsalin.chinabidding.common.util.SPUtils.getString(login, "sp_user_token");
        JobSteps.postOk(backend, token, "user/setTransactionPassword", "password", android.util.Base64.encodeToString("135790".getBytes(), 0));   // on the web
        TabActivity main = Screens.follow(login, TabActivity.class);
        Screens.waitFor(() -> "01".equals(com.torsalin.chinabidding.common.util.SPUtils.getString(main, "sp_user_pincode"))
                && "01".equals(com.torsalin.chinabidding.common.util.SPUtils.getString(main, "sp_user_faceIdentification")), "the personal info");
        String name = "保函" + phone + "建设有限公司";
        JobSteps.postOk(backend, token, "orgInfoNew/orgRegister", "orgName", name, "orgCode", "91110000" + phone.substring(2) + "X",
                "legalRealName", "李四", "legalIdNumber", "110101198805064517", "orgType", "01");
        String orgId = backend.orgId(name);
        stubs.backend.CertHandlers.bought(backend, orgId, "CFCA", "P3301", "01");
        backend.setCertTerm(orgId, true);
        ExtServiceActivity ext = openService(main);
        tap(dialogWith("授权").findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(webOf(ext)).getLastLoadedUrl() != null, "the service page");
        int before = backend.calls().size();
        String sealed = "{\"type\":\"2\",\"orgId\":\"" + orgId + "\",\"encryptCaInfo\":{\"caOrgType\":\"CFCA\",\"algorithmType\":\"01\"},";

        pageCalls(ext, "envelopeDecrypt", sealed + "\"html\":\"AAAA\",\"encrypt\":{}}");   // one this phone can't open
        certificatePassword("135790");
        Screens.waitFor(() -> dialogWith("去认证") != null, "the CA authentication");
        tap(dialogWith("去认证").findViewById(R.id.auth_primary_button));
        JobSteps.completeCaAuthentication(backend, ext);
        Screens.waitFor(() -> String.valueOf(Shadows.shadowOf(webOf(ext)).getLastLoadedUrl()).startsWith("javascript:native_js_envelopeDecrypt("),
                "the page's answer: " + backend.callsSince(before));
        assertEquals("javascript:native_js_envelopeDecrypt('00','解密失败，请重试',null)", Shadows.shadowOf(webOf(ext)).getLastLoadedUrl());
        cfca.mobile.scap.SCAP scap = cfca.mobile.scap.SCAP.getInstance(ext);
        assertEquals(1, scap.getCertificates().size());

        cfca.mobile.scap.CFCACertificate cert = scap.getCertificates().get(0);
        cfca.mobile.constant.CFCAPublicConstant.SYMMETRIC_ALGORITHM des3 = cfca.mobile.constant.CFCAPublicConstant.SYMMETRIC_ALGORITHM.ALG_DES3CBC;
        pageCalls(ext, "envelopeDecrypt", sealed + "\"html\":\"" + scap.envelopeEncryptMessage("<h3>投标保函</h3>".getBytes("UTF-8"), cert, des3)
                + "\",\"encrypt\":{\"bidAmount\":\"" + scap.envelopeEncryptMessage("1180000.00".getBytes("UTF-8"), cert, des3) + "\"}}");
        certificatePassword("135790");
        Screens.waitFor(() -> String.valueOf(Shadows.shadowOf(webOf(ext)).getLastLoadedUrl()).startsWith("javascript:native_js_envelopeDecrypt('01'"),
                "the opened envelopes: " + Shadows.shadowOf(webOf(ext)).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(webOf(ext)).getLastLoadedUrl().contains("\"bidAmount\":\"1180000.00\""));
        assertEquals(1, backend.callsSince(before).stream().filter("POST scanning/applyMultiCert"::equals).count());
        assertEquals(1, scap.getCertificates().size());
    }

    /** The service needs a verified real name: without it the app asks for verification and opens nothing. */
    @Test
    public void serviceNeedsTheRealNameFirst() {
        TabActivity main = loginToMain(newPhone(), false);
        Screens.settle();   // the home page's first requests answer before the tap (the notice waits on orgInfo/getOrgCountByUserId)
        tapApp(main, "电子保函");
        JobSteps.await(backend, main, () -> dialogWith("完成实名认证") != null, "the real-name notice");
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
    }

    /** The code a platform shows for opening its mini-program. */
    private static String miniProgramCode(String appid) {
        return "{\"QRCodeBusinessType\":\"03\",\"QRCodeTitle\":\"投标文件制作\",\"appid\":\"" + appid + "\",\"arguments\":\"{\\\"page\\\":\\\"pages/index/index\\\"}\","
                + "\"TId\":\"P3301" + java.util.UUID.randomUUID().toString().replace("-", "") + "\",\"PId\":\"P1\"}";
    }

    /** A mini-program's QR code is read and handed to the uni-app SDK with the login token; the app hasn't got that mini-program, so it tells the platform and asks for a fresh code. */
    @Test
    public void miniProgramQrCodeGoesToTheUniAppEngineAndReportsItsFailure() {
        TabActivity main = loginToMain(newPhone(), true);
        CaptureActivity scan = JobSteps.openScan(main);
        int before = backend.calls().size();
        JobSteps.scanPicture(scan, miniProgramCode("__UNI__5A1B2C3"));
        Screens.waitFor(() -> backend.callsSince(before).contains("POST scanning/setExitNoticeToAppServer") && dialogWith("二维码异常,请刷新二维码") != null,
                "the mini-program's answer");
        assertTrue(backend.callsSince(before).contains("POST scanning/analysisQRCode"));
        assertFalse(scan.isFinishing());
    }

    /**
     * A mini-program service from the home grid, after consent, downloads its package, releases it and opens it with
     * the service's token; its capsule's close goes home. Its code, scanned, opens it again; its loginOverTime event logs
     * the user out and closes it. The test plays the mini-program, which the engine stand-in only holds.
     */
    @Test
    public void miniProgramOpensWithMyTokenAndAnswersItsCloseAndLoginOverTime() {
        TabActivity main = loginToMain(newPhone(), true);
        tapApp(main, "投标助手");
        JobSteps.waitForNext(main, "the service screen");
        com.torsalin.chinabidding.view.activity.UniAppActivity uni = Screens.follow(main, com.torsalin.chinabidding.view.activity.UniAppActivity.class);
        assertTrue(uni.findViewById(R.id.app_name).getHeight() > 0);   // the app's name under the loading dots
        assertFalse(DCUniMPSDK.getInstance().isExistsApp("__UNI__svc-uni"));
        Screens.waitFor(() -> dialogWith("授权") != null, "the consent dialog");
        tap(dialogWith("授权").findViewById(R.id.tv_sure));
        Screens.waitFor(() -> DCUniMPSDK.getInstance().isExistsApp("__UNI__svc-uni"), "the released package");
        assertEquals("1.0.0", DCUniMPSDK.getInstance().getAppVersionInfo("__UNI__svc-uni").optString("name"));
        Screens.waitFor(uni::isFinishing, "the mini-program opened");
        DCUniMPSDK sdk = DCUniMPSDK.getInstance();
        IUniMP opened = ReflectionHelpers.getField(sdk, "opened");
        assertEquals("__UNI__svc-uni", ReflectionHelpers.getField(opened, "appId"));
        // with the token the service's sign-on gave
        assertTrue(backend.calls().contains("POST serviceConfig/doAuthThirdJumpLand"));
        assertNotEquals("", ReflectionHelpers.<UniMPOpenConfiguration>getField(opened, "configuration").arguments.optString("XAuthToken"));
        ReflectionHelpers.<IDCUniMPOnCapsuleCloseButtontCallBack>getField(sdk, "capsuleCloseCallBack").closeButtonClicked("__UNI__svc-uni");
        assertFalse(ReflectionHelpers.<Boolean>getField(opened, "running"));
        JobSteps.waitForNext(main, "the home page");
        CaptureActivity scan = JobSteps.openScan(Screens.follow(main, TabActivity.class));
        JobSteps.scanPicture(scan, miniProgramCode("__UNI__svc-uni"));
        Screens.waitFor(scan::isFinishing, "the mini-program opened again");
        IUniMP again = ReflectionHelpers.getField(sdk, "opened");
        assertTrue(ReflectionHelpers.<Boolean>getField(again, "running"));
        ReflectionHelpers.<IOnUniMPEventCallBack>getField(sdk, "eventCallBack").onUniMPEventReceive("__UNI__svc-uni", "loginOverTime", null, null);
        assertFalse(ReflectionHelpers.<Boolean>getField(again, "running"));
        assertEquals("", SPUtils.getString(scan, "sp_user_token"));
        Intent login = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
