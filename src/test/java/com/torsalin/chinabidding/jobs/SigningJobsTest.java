/*
 * Drives the app's PDF signing flows end to end under Robolectric against a stub backend. Each
 * test logs in a fresh phone number, opens the home screen's file-signing or guarantee-letter
 * service, and walks through the screens by tapping views and polling until the expected state
 * appears. The helpers chain in a fixed order: loginToMain, then readyToSign (certificate bought,
 * term open, handwritten signature uploaded), then importedContract or guaranteeService, then
 * placeMySignature, chooseCertificate and unlock. The fields detail, letterRequest and service
 * carry screens from those helpers to the test bodies, and firstCall marks where this test's
 * backend calls begin. Results are checked in the written PDFs, toasts, dialogs, started intents
 * and the URLs loaded into the service's web page.
 */
package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.dialogWith;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.signfile.config.SFFileManager;
import com.torsalin.chinabidding.signfile.ui.activity.SFFileDetailActivity;
import com.torsalin.chinabidding.signfile.ui.activity.SFTabActivity;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/** PDF files signed on the phone (the file-signing service of the home screen). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SigningJobsTest {

    /**
     * Set as the transaction password in loginToMain and typed into the certificate-password boxes
     * in unlock, so the same six digits open both; aWrongCertificatePasswordSignsNothing types
     * different ones.
     */
    private static final String PAY_PASSWORD = "246810";
    /**
     * Shared by every test in the process and bumped once per test in start, so each test logs in
     * with its own number; it is static because JUnit builds a new instance for each test.
     */
    private static int phones;

    /**
     * The stub server the app talks to, taken from Screens in start; its call log backs count and
     * several waits.
     */
    Backend backend;
    Context app;
    String phone;
    /**
     * Size of the backend call log when the test began; count and the consent test read only calls
     * after this index, so calls made by earlier tests in the same process are not counted.
     */
    int firstCall;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
        // Example: the first test gets 9000, giving "13900059000", and the next gets
        // "13900059001"; %04d keeps the suffix at four digits, so numbers stay eleven digits until
        // phones reaches 1000.
        phone = String.format("1390005%04d", 9000 + phones++);
        firstCall = backend.calls().size();
        // ARouter and the certificate store keep the application they first saw in static fields (once per
        // process on a device); each test has a new application, as a fresh process would
        Screens.freshProcess("com.alibaba.android.arouter.launcher._ARouter", "mContext", app);
        // Passing null clears the certificate store's kept instance, rather than storing this
        // test's application in it as the ARouter line does.
        Screens.freshProcess("cfca.mobile.scap.SCAP", "instance", null);
        // and the event bus: an earlier test's documents, never destroyed, would take this test's chosen certificate
        Screens.freshProcess("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in with an SMS code; the user's real name was checked before (on the server). */
    private TabActivity loginToMain() {
        // The login comes first so that a token is in sp_user_token by the time post below sends
        // it as X-AUTH-TOKEN.
        LoginActivity login = JobSteps.logIn(backend, phone);
        // Marks the user as real-named on the stub and adds a personal transaction code built from
        // the phone, e.g. "PTC13900059000".
        JobSteps.realNamed(backend, phone, "王五", "110101199103070015").addProperty("personalTransactionCode", "PTC" + phone);
        // Sets the transaction password as another session would: Base64 of the password's UTF-8
        // bytes with a newline appended; the same digits later unlock the certificate.
        post("user/setTransactionPassword", "password", java.util.Base64.getEncoder().encodeToString(PAY_PASSWORD.getBytes(StandardCharsets.UTF_8)) + "\n");
        // The main screen is followed only after the server state above is in place, so whatever
        // it loads already sees it.
        TabActivity main = Screens.follow(login, TabActivity.class);
        // Waits until the app has stored faceIdentification "01" in its preferences, i.e. the
        // personal info fetched after login has arrived, before handing the main screen on.
        Screens.waitFor(() -> "01".equals(SPUtils.getString(app, "sp_user_faceIdentification")), "the personal info");
        return main;
    }

    /** Home screen, "文件签署" in the service grid; the service's consent given once. */
    private ActivityController<SFTabActivity> openFileSigning(TabActivity main) {
        // The grid's items may not be bound yet, hence the wait before looking for the entry by
        // its exact text.
        androidx.recyclerview.widget.RecyclerView apps = JobSteps.tab(main, R.id.tab_home, HomeFragment.class).findViewById(R.id.rv_home_apps);
        await(main, () -> itemWith(apps, "文件签署") != null, "the service grid");
        JobSteps.tap(itemWith(apps, "文件签署"));
        // started only peeks, so the intent stays queued for getNextStartedActivity below, which
        // takes it to build the file list.
        await(main, () -> started(SFTabActivity.class) != null, "the file list");
        // The list is built with a Robolectric controller instead of Screens.follow because the
        // tests later call newIntent on it (openWith) and go back to it after the detail screen
        // finishes.
        ActivityController<SFTabActivity> files = Robolectric.buildActivity(SFTabActivity.class,
                Shadows.shadowOf((Application) app).getNextStartedActivity()).setup();
        Screens.show(files.get());
        return files;
    }

    /**
     * Returns the next queued intent only if its component is the given activity class, else null;
     * peeking consumes nothing, so the method can be polled.
     */
    private Intent started(Class<?> type) {
        Intent next = Shadows.shadowOf((Application) app).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()) ? next : null;
    }

    /**
     * Scans only the RecyclerView's current children for one whose text list holds the exact
     * string; rows not laid out yet are not found, which is why callers wait on it first.
     */
    private static View itemWith(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A one-page PDF as a contract sent to the user would be (plain PDF 1.4 with a classic xref). */
    private File contract(String name) {
        // Array index n becomes PDF object n+1, so index 0 is the catalog named as /Root 1 0 R and
        // index 3 is the content stream 4 0 R; that slot starts null because its /Length depends
        // on the content string.
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String content = "BT /F1 18 Tf 72 760 Td (Purchase contract No. 2026-118) Tj ET";
        // /Length is the character count, which equals the byte count because write encodes with
        // ISO-8859-1 and the content is ASCII.
        objects[3] = "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream";
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            // Records each object's byte offset before writing it; the xref entries must point at
            // these exact positions.
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        // The table's own start offset, written after startxref at the end.
        int xref = pdf.size();
        // Entries start at object 0, the free head entry, so the table and /Size hold five objects
        // plus one, i.e. six.
        StringBuilder sb = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        // Each entry is exactly 20 bytes: ten-digit offset, space, five-digit generation, space,
        // flag, space and newline, e.g. "0000000009 00000 n \n".
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, sb.toString());
        // Uses the external cache dir when there is one, else the internal cache; the bytes never
        // depend on the name, so the same name simply overwrites the file.
        File f = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(pdf.toByteArray());
        } catch (IOException e) {
            // IO failures become an AssertionError so the test fails here without the helper
            // declaring IOException.
            throw new AssertionError(e);
        }
        return f;
    }

    private static void write(ByteArrayOutputStream out, String s) {
        // ISO-8859-1 maps each char below 256 to one byte, keeping pdf.size() equal to the string
        // lengths the offsets and /Length assume.
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** Screens.waitFor, telling what the screen shows when the wait fails. */
    private void await(Activity a, java.util.function.BooleanSupplier done, String what) {
        JobSteps.await(backend, a, done, what);
    }

    /** "Open with": the user opens a PDF from another app with this one; the file list imports it. */
    private SFFileDetailActivity openWith(ActivityController<SFTabActivity> files, File pdf) {
        // Delivers an ACTION_VIEW intent with a file: URI and the PDF type to the already-running
        // list, as another app's "open with" would; the list then imports the file and starts the
        // detail screen.
        files.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));
        SFTabActivity tab = files.get();
        // Polls the list activity's own started-activity queue, since the list is what launches
        // the detail screen.
        await(tab, () -> Shadows.shadowOf(tab).peekNextStartedActivity() != null, "the imported file");
        return Screens.follow(tab, SFFileDetailActivity.class);
    }


    /** A call the user's other session makes (the certificate password set on the web earlier). */
    private void post(String path, String... kv) {
        // kv is read as name/value pairs; a trailing key with no value is skipped by the i + 1 <
        // kv.length bound.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        send(path, form.build());
    }

    private void send(String path, okhttp3.RequestBody body) {
        // Goes around the app's own networking: a new OkHttpClient posts to the stub's base URL
        // with the token the app stored, and try-with-resources closes the response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.baseUrl() + path)
                .header("X-AUTH-TOKEN", SPUtils.getString(app, "sp_user_token")).post(body).build()).execute()) {
            // Any status but 200 fails the test at once, so a setup step that the stub refuses
            // surfaces here instead of as a later timeout.
            assertEquals(200, r.code());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The handwritten signature the user made on the web earlier: a dark stroke on a clear ground, uploaded and saved. */
    private void mySignature() {
        // ARGB_8888 bitmaps start fully transparent, so only the pixels set below are drawn.
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(120, 60, android.graphics.Bitmap.Config.ARGB_8888);
        // One black pixel per column from x 10 to 109, with y stepping between 30 and 34: x 10
        // gives 30 + 10 / 4 = 32, x 19 gives 34, x 20 drops back to 30.
        for (int x = 10; x < 110; x++) image.setPixel(x, 30 + (x % 20) / 4, 0xFF000000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The upload and the later setSignImageInfo call are tied together by this relation id,
        // which is distinct for each phone.
        String relation = "sign-" + phone;
        send("common/uploadFileServlet", new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("fileType", "png").addFormDataPart("fileRelationId", relation)
                .addFormDataPart("file", "sign.png", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray())).build());
        // Saves the uploaded image as the user's signature, referring to it by the same relation
        // id; the upload must come first.
        post("digitalcertificate/setSignImageInfo", "fileRelationId", relation, "sealType", "00", "makeType", "01");
    }

    /**
     * Counts exact matches of a call string such as "POST operationLogController/addOperationLog"
     * among the calls logged since this test started.
     */
    private long count(String call) {
        return backend.callsSince(firstCall).stream().filter(call::equals).count();
    }

    /** A tap on the point of the view. */
    private static void tap(View v, float x, float y) {
        // Down and up at the same point 50 ms apart in event time, dispatched straight to the view
        // in its own coordinates, so the view's touch handling decides what the point hits.
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    /** Taps the document's toolbar button (again, until the document has loaded) until it opens the next screen. */
    private <T extends Activity> T tapUntilOpened(Activity detail, int button, Class<T> type, String what) {
        // The tap sits inside the wait's condition, so a tap made before the document has loaded
        // and ignored is simply repeated; idling the looper runs the tap's posted work before the
        // check.
        await(detail, () -> {
            JobSteps.tap(detail.findViewById(button));
            ShadowLooper.idleMainLooper();
            return Shadows.shadowOf(detail).peekNextStartedActivity() != null;
        }, what);
        System.gc();   // a collection may come before the next screen reads what this one handed it
        return Screens.follow(detail, type);
    }

    /** The certificate choice the screen opened, the certificate picked (its row shows its expiry). */
    private com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity chooseCertificate(Activity from, String what) {
        // Opens the certificate screen the caller started, then picks the first row whose joined
        // text includes "过期"; the wait covers the list being filled from the backend.
        com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity choose = open(from, com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity.class);
        androidx.recyclerview.widget.RecyclerView certs = choose.findViewById(R.id.recycler_view);
        await(choose, () -> rowShowing(certs, "过期") != null, what);
        JobSteps.tap(rowShowing(certs, "过期"));
        return choose;
    }

    /** Opens the screen the activity started, in full (created, shown, resumed). */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Polls the from activity's own queue; the simple class name serves as the description if
        // the wait fails.
        await(from, () -> Shadows.shadowOf(from).peekNextStartedActivity() != null, type.getSimpleName());
        return Screens.follow(from, type);
    }

    // ---- sign a PDF with my handwritten signature and my certificate

    /** The imported contract signed: signature picked, placed, confirmed, certificate chosen (installed at first use). */
    private SFFileDetailActivity signedContract(String name) {
        return signedContract(name, null);
    }

    /** The same, the signed copy saved under the name typed (null: the name offered). */
    private SFFileDetailActivity signedContract(String name, String saveAs) {
        // certificateFor sets the detail field as a side effect; copying it to a local lets the
        // lambdas below capture this test's screen.
        com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity choose = certificateFor(name);
        SFFileDetailActivity detail = this.detail;
        unlock(choose);
        // Passes only once the certificate screen is finishing and the latest dialog is the
        // save-as one, so the password or CA dialogs still on record don't satisfy it.
        await(detail, () -> choose.isFinishing() && ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.signfile.ui.dialog.SaveAsDialog, "the name of the signed copy");
        // With saveAs null the offered name is kept; signAContractWithMyHandwrittenSignature
        // expects it to be the original stem plus "_signed0".
        if (saveAs != null) ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.save_as_input)).setText(saveAs);
        JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.save_as_confirm));
        // Success is read from the latest toast's text only.
        await(detail, () -> "签章成功".equals(ShadowToast.getTextOfLatestToast()), "the signed copy");
        return detail;
    }

    /** The certificate password entered on the chosen certificate; at its first use the CA authenticates me and it is installed. */
    private void unlock(com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity choose) {
        // btn_next opens the password dialog, taken as the latest dialog right away before
        // anything else can be shown.
        JobSteps.tap(choose.findViewById(R.id.btn_next));
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Idling lays the dialog out, so the height check below sees measured sizes rather than
        // zero.
        ShadowLooper.idleMainLooper();
        assertTrue(pwd.findViewById(R.id.tv_forgetPassword).getHeight() > 0);   // 忘记密码 below the code boxes
        ((com.torsalin.chinabidding.common.widget.SecurityCodeView) pwd.findViewById(R.id.edit_security_code)).getEditText().setText(PAY_PASSWORD);
        await(choose, () -> dialogWith("去认证") != null, "the CA authentication");
        JobSteps.tap(dialogWith("去认证").findViewById(R.id.auth_primary_button));
        // At the certificate's first use the app goes through the CA's authentication; JobSteps
        // completes it on the stub before signing can go on.
        JobSteps.completeCaAuthentication(backend, choose);
    }

    /**
     * Set by certificateFor; signedContract and aSignedCopyIsNotSavedOverAnotherFile read it, the
     * latter awaiting on it without its own reference.
     */
    SFFileDetailActivity detail;

    /** Logged in, a certificate bought for me (its term open), my handwritten signature saved on the web. */
    private TabActivity readyToSign() {
        TabActivity main = loginToMain();
        // Registers a certificate for this phone on the stub and, on the next line, opens its
        // term, so the certificate list has one to offer.
        stubs.backend.CertHandlers.bought(backend, phone, "CFCA", "P3301", "01");
        backend.setCertTerm(phone, true);
        // Runs after loginToMain because send reads the token the login stored.
        mySignature();
        return main;
    }

    /** The imported contract with my signature placed and confirmed: the certificate choice, my certificate picked. */
    private com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity certificateFor(String name) {
        // Stores the detail screen in the field before placing the signature, so callers can reach
        // it after certificateFor returns only the certificate screen.
        detail = importedContract(readyToSign(), name);
        return placeMySignature(detail);
    }

    /** On the open document: my signature picked, placed on the page and confirmed; the certificate choice, my certificate picked. */
    private com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity placeMySignature(SFFileDetailActivity detail) {
        com.torsalin.chinabidding.signfile.ui.activity.SFSignatureListActivity signatures = tapUntilOpened(detail, R.id.bottom_toolbar_sign,
                com.torsalin.chinabidding.signfile.ui.activity.SFSignatureListActivity.class, "the signatures");
        androidx.recyclerview.widget.RecyclerView rows = signatures.findViewById(R.id.recycler_view);
        // Signature rows carry the real name set in loginToMain, so the row showing "王五" is the
        // signature uploaded in mySignature.
        await(signatures, () -> itemWith(rows, "王五") != null, "my signature");
        JobSteps.tap(itemWith(rows, "王五"));
        JobSteps.tap(signatures.findViewById(R.id.btn_next));
        // The seal container on the detail screen turns visible once the signature list has handed
        // the chosen signature back.
        View seal = detail.findViewById(R.id.seal_container);
        await(detail, () -> seal.getVisibility() == View.VISIBLE, "the signature on the page");
        Screens.show(detail);
        com.torsalin.chinabidding.signfile.widget.StickerView sticker = detail.findViewById(R.id.pdfsealview);
        android.graphics.Rect at = new android.graphics.Rect();
        // getSealRect fills the rect with the placed seal's bounds in the sticker's frame; its
        // top-right corner is where the tick is tapped.
        sticker.getSealRect(at);
        tap(sticker, at.right, at.top);    // the tick: sign here
        // Tapping the tick makes the detail screen start the certificate choice, which
        // chooseCertificate then opens.
        return chooseCertificate(detail, "my certificates");
    }

    @Test
    public void signAContractWithMyHandwrittenSignature() {
        SFFileDetailActivity detail = signedContract("供货合同.pdf");
        // The offered name is the original stem plus "_signed0", e.g. "供货合同.pdf" becomes
        // "供货合同_signed0.pdf".
        File signed = new File(SFFileManager.getInstance().getSignedPdfDirPath(app), "供货合同_signed0.pdf");
        assertTrue(signed.getAbsolutePath(), signed.exists());
        // ISO-8859-1 turns every byte into one char, so binary stream content cannot break the
        // substring search.
        String pdf = new String(readAll(signed), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("/SubFilter /adbe.pkcs7.detached") || pdf.contains("/adbe.pkcs7.detached"));
        // Waits until exactly one operation log has been posted since this test began.
        await(detail, () -> count("POST operationLogController/addOperationLog") == 1, "the operation log");
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("供货合同_signed0.pdf"));
    }

    /**
     * Unlike itemWith, matches a substring anywhere in the row's joined texts, so part of a line
     * such as "过期" or "未安装" is enough.
     */
    private static View rowShowing(androidx.recyclerview.widget.RecyclerView list, String part) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).toString().contains(part)) return list.getChildAt(i);
        }
        return null;
    }

    private static byte[] readAll(File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // ---- a file handed over by an external H5 service (guarantee letter) opened for signing

    /** Home screen, "电子保函" in the service grid, its consent given: the service's page in the app's web screen. */
    private com.torsalin.chinabidding.view.activity.ExtServiceActivity guaranteeService(TabActivity main) {
        androidx.recyclerview.widget.RecyclerView apps = JobSteps.tab(main, R.id.tab_home, HomeFragment.class).findViewById(R.id.rv_home_apps);
        await(main, () -> itemWith(apps, "电子保函") != null, "the service grid");
        JobSteps.tap(itemWith(apps, "电子保函"));
        com.torsalin.chinabidding.view.activity.ExtServiceActivity ext = open(main, com.torsalin.chinabidding.view.activity.ExtServiceActivity.class);
        // The service asks for consent in a dialog on the web screen; the page loads only after
        // tv_sure is tapped.
        await(ext, () -> dialogWith("授权") != null, "the consent dialog");
        JobSteps.tap(dialogWith("授权").findViewById(R.id.tv_sure));
        // The page counts as loaded once the WebView's shadow has recorded any URL.
        await(ext, () -> Shadows.shadowOf(page(ext)).getLastLoadedUrl() != null, "the service page");
        return ext;
    }

    private static android.webkit.WebView page(Activity ext) {
        // Assumes the WebView is the first child of fl_web_container.
        return (android.webkit.WebView) ((android.widget.FrameLayout) ext.findViewById(R.id.fl_web_container)).getChildAt(0);
    }

    /** The page's script hands a letter over to be signed (its bridge "android"). */
    private static void handOver(Activity ext, String letter) {
        // Calls the method registered on the JavaScript interface named "android" through
        // reflection, as the page's script would; setAccessible lets the call through even if the
        // bridge class is not public.
        Object bridge = Shadows.shadowOf(page(ext)).getJavascriptInterface("android");
        try {
            java.lang.reflect.Method call = bridge.getClass().getMethod("zzhl_guarantee_pdfSignature", String.class);
            call.setAccessible(true);
            call.invoke(bridge, letter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the JSON a page would hand over: type and num as given, a fixed name, attachType
     * "03", an attachCode and a download URL on the stub that serves a template PDF by code; num 2
     * leaves one signature outstanding in aLetterAwaitingMoreSignaturesIsKeptOpen.
     */
    private String letter(String type, int num) {
        return "{\"type\":\"" + type + "\",\"num\":" + num + ",\"name\":\"投标保函\",\"attachType\":\"03\",\"attachCode\":\"BH-2026-118\",\"wtDownloadUrl\":\""
                + backend.baseUrl() + "common/getPdfTemplate?templateCode=guarantee-2026-118\"}";
    }

    /** The letter handed over, downloaded and opened for signing, signed with my signature and certificate. */
    private com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity signedLetter(com.torsalin.chinabidding.view.activity.ExtServiceActivity ext, String letter) {
        handOver(ext, letter);
        await(ext, () -> Shadows.shadowOf(ext).peekNextStartedActivity() != null, "the letter to sign");
        // The request intent is kept before follow consumes it, so the test can later feed the
        // sign screen's result back to ext through receiveResult.
        letterRequest = Shadows.shadowOf(ext).peekNextStartedActivity();
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = Screens.follow(ext, com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity.class);
        // The letter's name plus ".pdf" on the screen shows the download finished and the file is
        // open.
        await(sign, () -> Screens.texts(sign.getWindow().getDecorView()).contains("投标保函.pdf"), "the letter");
        // placeMySignature accepts this screen, so ExtSignFileActivity is an SFFileDetailActivity;
        // unlike signedContract, no save-as dialog is expected, only the success toast.
        unlock(placeMySignature(sign));
        await(sign, () -> "签章成功".equals(ShadowToast.getTextOfLatestToast()), "the signed letter");
        return sign;
    }

    /**
     * Set by signedLetter and used to deliver the sign screen's result back to the service screen.
     */
    Intent letterRequest;

    /** "完成" on the title bar, shown once the letter is signed, tapped once the signed letter has opened (its loading gone). */
    private void done(com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign) {
        TextView finish = ((com.torsalin.chinabidding.app.widget.TitleBar) sign.findViewById(R.id.mTitleBar)).getRightButton();
        // All three must hold: visible, labelled exactly "完成" (contentEquals compares with the
        // CharSequence), and the PDF view loaded.
        await(sign, () -> finish.getVisibility() == View.VISIBLE && "完成".contentEquals(finish.getText()) && sign.getPdfView().isPdfLoaded(), "完成");
        JobSteps.tap(finish);
    }

    @Test
    public void theGuaranteeLetterIsSignedAndHandedBackToTheService() {
        com.torsalin.chinabidding.view.activity.ExtServiceActivity ext = guaranteeService(readyToSign());
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = signedLetter(ext, letter("1", 1));
        done(sign);
        // The sign screen's result is then delivered to ext by hand with receiveResult and the
        // kept request.
        await(sign, sign::isFinishing, "the letter handed back");
        Shadows.shadowOf(ext).receiveResult(letterRequest, Shadows.shadowOf(sign).getResultCode(), Shadows.shadowOf(sign).getResultIntent());
        // the page gets the signed letter (Base64) with its attachment type and code
        String prefix = "javascript:native_js_signature_entrust('";
        // String.valueOf turns a null last URL into "null", so polling never throws before the
        // call arrives.
        await(ext, () -> String.valueOf(Shadows.shadowOf(page(ext)).getLastLoadedUrl()).startsWith(prefix), "the letter on the page");
        String call = Shadows.shadowOf(page(ext)).getLastLoadedUrl();
        // The call must end with the attachType and attachCode from the handed letter, "03" and
        // "BH-2026-118".
        assertTrue(call, call.endsWith("','03','BH-2026-118')"));
        // The Base64 argument sits between the prefix and the first "','"; the MIME decoder
        // tolerates line breaks inside it.
        String pdf = new String(java.util.Base64.getMimeDecoder().decode(call.substring(prefix.length(), call.indexOf("','"))), StandardCharsets.ISO_8859_1);
        // The decoded PDF must contain the template code from the download URL, tying it to the
        // downloaded letter.
        assertTrue(pdf.contains("guarantee-2026-118"));
        assertTrue(pdf.contains("/adbe.pkcs7.detached"));
        // Checked at once, not awaited: by the time the page has the letter, the single log must
        // already have been posted.
        assertEquals(1, count("POST operationLogController/addOperationLog"));
    }

    @Test
    public void aLetterAwaitingMoreSignaturesIsKeptOpen() {
        com.torsalin.chinabidding.view.activity.ExtServiceActivity ext = guaranteeService(readyToSign());
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = signedLetter(ext, letter("1", 2));
        done(sign);
        // With num 2 and one signature made, done shows a dialog counting the one still to be made
        // instead of finishing.
        await(sign, () -> dialogWith("尚有1个签章待完成") != null, "the signature count");
        assertTrue(dialogWith("签章提示") != null && Screens.texts(dialogWith("签章提示").getWindow().getDecorView()).toString().contains("当前文档已完成1个签章"));
        // Cancelling that dialog leaves the sign screen open, as the next assertion checks.
        JobSteps.tap(dialogWith("尚有1个签章待完成").findViewById(R.id.tv_cancel));
        assertTrue(!sign.isFinishing());
    }

    /**
     * Set by letterEncryptedFor so the tests can reach the web screen it opened.
     */
    com.torsalin.chinabidding.view.activity.ExtServiceActivity service;

    /** A letter of type "2" for my unit (a certificate of the CA bought for it): the service's HTML made into a PDF on the
     *  phone, signed, "加密" chosen and the unit's certificate unlocked for the encryption. */
    private com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity letterEncryptedFor(String caOrgType) {
        TabActivity main = readyToSign();
        // Registers a unit for the user; the org code uses the phone without its first two digits,
        // e.g. 13900059000 gives "91110000900059000X", so each test's unit is distinct.
        post("orgInfoNew/orgRegister", "orgName", "保函" + phone + "建设有限公司", "orgCode", "91110000" + phone.substring(2) + "X",
                "legalRealName", "李四", "legalIdNumber", "110101199003071234", "orgType", "01");
        // Asks the stub for the id it gave the unit, found by the unit's name.
        String orgId = backend.orgId("保函" + phone + "建设有限公司");
        // The CA type comes from the caller, so one test can use a CA of the dual-certificate
        // system and another a CA with a single certificate.
        stubs.backend.CertHandlers.bought(backend, orgId, caOrgType, "P3301", "01");
        backend.setCertTerm(orgId, true);
        service = guaranteeService(main);
        // Type "2" hands over HTML instead of a download URL, plus the unit's orgId and an encrypt
        // object whose bidAmount is sealed later.
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = signedLetter(service, "{\"type\":\"2\",\"num\":1,\"name\":\"投标保函\",\"orgId\":\""
                + orgId + "\",\"html\":\"<h3>投标保函</h3><p>保函编号 BH-2026-119</p>\",\"encrypt\":{\"bidAmount\":\"1180000.00\"}}");
        done(sign);
        await(sign, () -> dialogWith("数据脱敏") != null, "the encryption notice");
        // Confirming the "数据脱敏" notice starts the certificate choice for the encryption.
        JobSteps.tap(dialogWith("数据脱敏").findViewById(R.id.tv_sure));
        // A second certificate choice follows, this time for the unit's certificate, unlocked with
        // the same password.
        unlock(chooseCertificate(sign, "the unit's certificates"));
        return sign;
    }

    @Test
    public void anEncryptedLetterIsSignedThenSealedWithTheUnitsEncryptionCertificate() {
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = letterEncryptedFor("010001");   // a CA of the dual-certificate system
        com.torsalin.chinabidding.view.activity.ExtServiceActivity ext = service;
        await(sign, sign::isFinishing, "the encrypted letter handed back");
        // As in the signing test, the sign screen's result is passed to the service screen by hand
        // with the kept request.
        Shadows.shadowOf(ext).receiveResult(letterRequest, Shadows.shadowOf(sign).getResultCode(), Shadows.shadowOf(sign).getResultIntent());
        String prefix = "javascript:native_js_signature_corresp(";
        await(ext, () -> String.valueOf(Shadows.shadowOf(page(ext)).getLastLoadedUrl()).startsWith(prefix), "the letter on the page");
        String call = Shadows.shadowOf(page(ext)).getLastLoadedUrl();
        // The call's single argument is JSON between the prefix and the closing parenthesis, hence
        // length - 1.
        com.google.gson.JsonObject back = com.google.gson.JsonParser.parseString(call.substring(prefix.length(), call.length() - 1)).getAsJsonObject();
        // the page gets envelopes for the unit's encryption certificate, which this phone holds beside the signing one
        String encSn = back.getAsJsonObject("encryptCaInfo").get("encCertSn").getAsString();
        assertTrue(!encSn.equals(back.getAsJsonObject("encryptCaInfo").get("certSn").getAsString()));
        // getInstance now sees this test's application, since start cleared the kept instance.
        cfca.mobile.scap.SCAP scap = cfca.mobile.scap.SCAP.getInstance(app);
        // Picks the installed certificate whose serial equals encCertSn; get() fails the test if
        // the phone has none.
        cfca.mobile.scap.CFCACertificate enc = scap.getCertificates().stream().filter(c -> c.getSerialNumber().equals(encSn)).findFirst().get();
        assertEquals(cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE.USAGE_ENCRYPT, enc.getKeyUsage());
        // opened as the app opens them (the certificate PIN): the signed letter and the amount
        try {
            // Derives the PIN the way the app does, from the application, so the decryption below
            // opens the envelopes as the app would.
            String pin = com.torsalin.chinabidding.common.util.Utils.getMD5PinCode(app);
            String pdf = new String(scap.envelopeDecryptMessage(pin, back.get("html").getAsString(), enc), StandardCharsets.ISO_8859_1);
            // The html field decrypts to PDF bytes, not HTML, with that page box and a detached
            // PKCS#7 signature.
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("/MediaBox [0 0 595 841]") && pdf.contains("/adbe.pkcs7.detached"));
            // The bid amount is sealed on its own and must decrypt to the exact string handed
            // over.
            assertEquals("1180000.00", new String(scap.envelopeDecryptMessage(pin, back.getAsJsonObject("encrypt").get("bidAmount").getAsString(), enc), StandardCharsets.UTF_8));
        } catch (cfca.mobile.exception.CodeException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aUnitCertificateWithoutAnEncryptionCertificateEncryptsNothing() {
        com.torsalin.chinabidding.signfile.ui.activity.ExtSignFileActivity sign = letterEncryptedFor("GDCA");   // one certificate, no encryption certificate
        // Matches by contains, so extra text around "文件加密失败" in the toast still passes.
        await(sign, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("文件加密失败"), "the encryption failure");
        assertTrue(!sign.isFinishing());
        // No encrypted result may have been loaded into the service page.
        assertTrue(!String.valueOf(Shadows.shadowOf(page(service)).getLastLoadedUrl()).contains("native_js_signature_corresp"));
    }

    @Test
    public void aLetterThatCannotBeDownloadedIsNotOpened() {
        com.torsalin.chinabidding.view.activity.ExtServiceActivity ext = guaranteeService(loginToMain());
        // The download URL points at a local address on port 9, where the download is expected to
        // fail.
        handOver(ext, "{\"type\":\"1\",\"name\":\"投标保函\",\"wtDownloadUrl\":\"http://127.0.0.1:9/guarantee.pdf\"}");
        await(ext, () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), "the download");
        // Nothing was started, so no sign screen opens for the failed letter.
        assertTrue(Shadows.shadowOf(ext).peekNextStartedActivity() == null);
    }

    // ---- collect PDFs to sign

    /** The phone's PDFs as MediaStore lists them: the contract only. */
    public static class PhonePdfs extends android.content.ContentProvider {
        /**
         * Set by the test before the provider is created; every query answers one row with a
         * display name and this file's path, so the app must ask for exactly two columns, since
         * MatrixCursor.addRow throws when the counts differ.
         */
        static File pdf;
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns);
            c.addRow(new Object[]{"采购合同", pdf.getAbsolutePath()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aFileOnThePhoneIsImportedAndShown() {
        // The file list is opened without readyToSign, since importing needs no certificate or
        // signature.
        ActivityController<SFTabActivity> files = openFileSigning(loginToMain());
        SFTabActivity tab = files.get();
        assertTrue(Screens.texts(tab.getWindow().getDecorView()).contains("文件签署"));
        await(tab, () -> dialogWith("文件签署申请获得以下权限") != null, "the service consent");
        JobSteps.tap(dialogWith("文件签署申请获得以下权限").findViewById(R.id.tv_sure));
        // calls() is the whole process's log, not only this test's, so this wait matches a grant
        // saved at any time.
        await(tab, () -> backend.calls().contains("POST serviceGrant/saveServiceGrant"), "the consent saved");
        PhonePdfs.pdf = contract("采购合同.pdf");
        // Creates the provider under the authority "media", the one MediaStore URIs use, so the
        // app's query for the phone's PDFs reaches PhonePdfs.
        Robolectric.buildContentProvider(PhonePdfs.class).create("media");
        JobSteps.tap(tab.findViewById(R.id.fb_import));   // 导入文件: the phone's PDFs, one picked, 确定
        com.torsalin.chinabidding.signfile.ui.activity.SFFolderActivity folder = Screens.follow(tab, com.torsalin.chinabidding.signfile.ui.activity.SFFolderActivity.class);
        // JobSteps.until is used here instead of await; the folder screen lists the files the
        // provider returned.
        JobSteps.until(() -> JobSteps.shows(folder.getWindow().getDecorView(), "采购合同.pdf"), "the phone's PDFs");
        JobSteps.tapWord(folder.getWindow().getDecorView(), "采购合同.pdf");
        JobSteps.tapWord(folder.getWindow().getDecorView(), "确定");
        await(folder, () -> Shadows.shadowOf(folder).peekNextStartedActivity() != null, "the imported file");
        SFFileDetailActivity detail = Screens.follow(folder, SFFileDetailActivity.class);
        // The picked file is copied into the app's unsigned folder under its original name.
        File imported = new File(SFFileManager.getInstance().getUnSignedPdfDirPath(app), "采购合同.pdf");
        assertTrue(imported.getAbsolutePath(), imported.exists());
        // contract writes the same bytes for any name, so a fresh "x.pdf" gives the expected
        // length; a copy of any other size fails here.
        assertEquals(contract("x.pdf").length(), imported.length());
        await(detail, () -> Screens.texts(detail.getWindow().getDecorView()).contains("采购合同.pdf"), "the file's name");
        // back on the list, the file is among the unsigned ones
        detail.finish();
        SFTabActivity list = files.get();
        // Tab 2 of the list's tab layout shows the unsigned files.
        JobSteps.tap(((com.torsalin.chinabidding.common.widget.tablayout.TabLayout) list.findViewById(R.id.tab_file_list)).getTabAt(2).view);
        await(list, () -> Screens.texts(list.getWindow().getDecorView()).toString().contains("采购合同"), "the unsigned files");
    }
    /** The file list opened from home with the service's consent given, then a file opened with the app. */
    private SFFileDetailActivity importedContract(TabActivity main, String name) {
        ActivityController<SFTabActivity> files = openFileSigning(main);
        await(files.get(), () -> dialogWith("文件签署申请获得以下权限") != null, "the service consent");
        JobSteps.tap(dialogWith("文件签署申请获得以下权限").findViewById(R.id.tv_sure));
        // Imports the file through openWith, so the detail screen opens without the folder picker.
        return openWith(files, contract(name));
    }

    @Test
    public void decliningTheServiceConsentClosesTheFileList() {
        ActivityController<SFTabActivity> files = openFileSigning(loginToMain());
        await(files.get(), () -> dialogWith("文件签署申请获得以下权限") != null, "the service consent");
        JobSteps.tap(dialogWith("文件签署申请获得以下权限").findViewById(R.id.tv_cancel));
        // Declining finishes the list at once, checked without a wait.
        assertTrue(files.get().isFinishing());
        assertEquals(0, backend.callsSince(firstCall).stream().filter("POST serviceGrant/saveServiceGrant"::equals).count());
    }


    @Test
    public void aWrongCertificatePasswordSignsNothing() {
        com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity choose = certificateFor("授权书.pdf");
        // Before the password is entered, the picked certificate's row still shows "未安装".
        assertTrue(rowShowing(choose.findViewById(R.id.recycler_view), "未安装") != null);   // not yet on this phone
        JobSteps.tap(choose.findViewById(R.id.btn_next));
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((com.torsalin.chinabidding.common.widget.SecurityCodeView) pwd.findViewById(R.id.edit_security_code)).getEditText().setText("000000");
        await(choose, () -> dialogWith("证书密码错误") != null, "the password error");
        assertTrue(!choose.isFinishing());
        // The applyMultiCert call is never made, and no signed file under the offered name is
        // written.
        assertEquals(0, count("POST scanning/applyMultiCert"));
        assertTrue(!new File(SFFileManager.getInstance().getSignedPdfDirPath(app), "授权书_signed0.pdf").exists());
    }

    @Test
    public void nothingIsPlacedUntilASignatureIsChosen() {
        // Uses loginToMain, not readyToSign, so no signature was uploaded for this user.
        SFFileDetailActivity detail = importedContract(loginToMain(), "询价函.pdf");
        com.torsalin.chinabidding.signfile.ui.activity.SFSignatureListActivity signatures = tapUntilOpened(detail, R.id.bottom_toolbar_sign,
                com.torsalin.chinabidding.signfile.ui.activity.SFSignatureListActivity.class, "the signatures");
        // The list has been asked for the user's signatures at least once before the next tap.
        await(signatures, () -> count("POST digitalcertificate/getSignImageInfo") > 0, "my signatures");
        assertTrue(Screens.texts(signatures.getWindow().getDecorView()).contains("签名列表"));
        JobSteps.tap(signatures.findViewById(R.id.btn_next));
        // Tapping btn_next with none chosen shows "请选择印章" and keeps the list open.
        assertEquals("请选择印章", ShadowToast.getTextOfLatestToast());
        assertTrue(!signatures.isFinishing());
        // The seal container on the document stays GONE, so nothing was placed.
        assertEquals(View.GONE, detail.findViewById(R.id.seal_container).getVisibility());
    }

    @Test
    public void theSignatureIMadeIsVerified() {
        SFFileDetailActivity detail = signedContract("服务合同.pdf");
        // Opens the verification screen through the toolbar, retrying until the signed document
        // has loaded.
        com.torsalin.chinabidding.signfile.ui.activity.SFVerifyResultActivity result = tapUntilOpened(detail, R.id.bottom_toolbar_verify_seal,
                com.torsalin.chinabidding.signfile.ui.activity.SFVerifyResultActivity.class, "the verification");
        // the signature is intact and my certificate chains to the root the app ships
        await(result, () -> Screens.texts(result.getWindow().getDecorView()).contains("王五"), "the signer");
        List<String> shown = Screens.texts(result.getWindow().getDecorView());
        // Both strings come from the app's resources, so the check follows whatever text they
        // hold.
        assertTrue(shown.toString(), shown.contains(result.getString(R.string.verify_result_valid)));
        assertTrue(shown.toString(), shown.contains(result.getString(R.string.verify_result_details_valid_label)));
    }

    // ---- verify the signatures in a PDF

    @Test
    public void aContractNobodySignedHasNoSignaturesToVerify() {
        SFFileDetailActivity detail = importedContract(loginToMain(), "报价单.pdf");
        // the user taps 验章 once the document is shown
        await(detail, () -> {
            JobSteps.tap(detail.findViewById(R.id.bottom_toolbar_verify_seal));
            ShadowLooper.idleMainLooper();
            return "当前文档未签章".equals(ShadowToast.getTextOfLatestToast());
        }, "the verification");
        // No result screen was started for a document without signatures.
        assertTrue(Shadows.shadowOf(detail).peekNextStartedActivity() == null);
    }

    // ---- save the signed copy under a name of my own, share it

    @Test
    public void theSignedCopyIsSavedUnderMyNameAndShared() {
        // The signed copy is saved as "投标函-盖章版", and ".pdf" is added to the typed name.
        SFFileDetailActivity detail = signedContract("投标函.pdf", "投标函-盖章版");
        await(detail, () -> Screens.texts(detail.getWindow().getDecorView()).contains("投标函-盖章版.pdf"), "the signed copy");
        JobSteps.tap(detail.findViewById(R.id.bottom_toolbar_share));
        // getNextStartedActivity consumes the chooser intent that the share button started.
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI comes from the app's content provider named package + ".provider", and
        // its last segment is the saved file's name.
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());
        assertEquals("投标函-盖章版.pdf", stream.getLastPathSegment());
        // The saved copy still holds the contract's text and carries the detached signature.
        String shared = new String(readAll(new File(SFFileManager.getInstance().getSignedPdfDirPath(app), "投标函-盖章版.pdf")), StandardCharsets.ISO_8859_1);
        assertTrue(shared.contains("Purchase contract No. 2026-118"));
        assertTrue(shared.contains("/adbe.pkcs7.detached"));
    }

    @Test
    public void aSignedCopyIsNotSavedOverAnotherFile() {
        com.torsalin.chinabidding.signfile.ui.activity.SFChooseCaActivity choose = certificateFor("委托书.pdf");
        assertTrue(Screens.texts(choose.getWindow().getDecorView()).contains("选择证书"));
        // A file with the name about to be typed is made first, so the save-as step meets a taken
        // name.
        File taken = new File(SFFileManager.getInstance().getSignedPdfDirPath(app), "委托书-已签.pdf");
        // The signed folder may not exist yet, so it is created before the file is written.
        taken.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write("%PDF-1.4 another file".getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        unlock(choose);
        // detail is the field certificateFor set, the same screen the save-as dialog belongs to.
        await(detail, () -> choose.isFinishing() && ShadowDialog.getLatestDialog() instanceof com.torsalin.chinabidding.signfile.ui.dialog.SaveAsDialog, "the name of the signed copy");
        Dialog saveAs = ShadowDialog.getLatestDialog();
        ((EditText) saveAs.findViewById(R.id.save_as_input)).setText("委托书-已签");
        JobSteps.tap(saveAs.findViewById(R.id.save_as_confirm));
        // Idling lets the confirm tap's work run before the toast and dialog are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(saveAs.isShowing());
        // The existing file's bytes must be unchanged and no operation log posted, so nothing was
        // saved over it.
        assertEquals("%PDF-1.4 another file", new String(readAll(taken), StandardCharsets.ISO_8859_1));
        assertEquals(0, count("POST operationLogController/addOperationLog"));
    }

    @Test
    public void aFileGoneMeanwhileIsNotShared() {
        SFFileDetailActivity detail = importedContract(loginToMain(), "投标函.pdf");
        // Deletes the imported copy in the unsigned folder while the detail screen still shows it.
        new File(SFFileManager.getInstance().getUnSignedPdfDirPath(app), "投标函.pdf").delete();
        JobSteps.tap(detail.findViewById(R.id.bottom_toolbar_share));
        // The share button checks that the file exists and toasts "文件不存在" instead of starting a
        // chooser.
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(Shadows.shadowOf(detail).peekNextStartedActivity() == null);
    }
}
