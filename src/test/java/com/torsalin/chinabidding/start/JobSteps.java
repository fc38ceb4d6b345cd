package com.torsalin.chinabidding.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.backend.Backend;

/** The steps the job tests share: a user of their own logged in to the main screen, its tabs, the scan tab's gallery. */
public final class JobSteps {

    private JobSteps() {
    }

    /** Launches the app and logs in with the phone's SMS code, up to the main screen's start (the test may change the server's user first). */
    public static LoginActivity logIn(Backend backend, String phone) {
        return logIn(AppStartTest.launchToLogin(), backend, phone);
    }

    /** Logs in on the login screen with the phone's new SMS code, up to the main screen's start. */
    public static LoginActivity logIn(LoginActivity login, Backend backend, String phone) {
        AppStartTest.login(login, backend, phone, null);
        waitForNext(login, "the main screen");
        return login;
    }

    /** Launches the app and logs in with the phone's SMS code: the main screen. */
    public static TabActivity toMain(Backend backend, String phone) {
        return Screens.follow(logIn(backend, phone), TabActivity.class);
    }

    /** The server's user of the phone, made real-named: name, ID number, the face check passed. */
    public static JsonObject realNamed(Backend backend, String phone, String name, String idNumber) {
        JsonObject u = backend.user(phone);
        u.addProperty("realName", name);
        u.addProperty("idNumber", idNumber);
        u.addProperty("faceIdentification", "01");
        return u;
    }

    /** As toMain, the user real-named on the server before the main screen opens; once the screen has their details. */
    public static TabActivity toMainRealNamed(Backend backend, String phone, String name, String idNumber) {
        LoginActivity login = logIn(backend, phone);
        realNamed(backend, phone, name, idNumber);
        TabActivity main = Screens.follow(login, TabActivity.class);
        Screens.waitFor(() -> "01".equals(SPUtils.getString(RuntimeEnvironment.getApplication(), "sp_user_faceIdentification")), "the personal info");
        return main;
    }

    /** Waits until the activity has started the next screen. */
    public static void waitForNext(Activity a, String what) {
        Screens.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, what);
    }

    /** Screens.waitFor, telling what the screen, its toast and dialogs, the screen it started and the last calls were when it fails. */
    public static void await(Backend backend, Activity a, BooleanSupplier done, String what) {
        try {
            Screens.waitFor(done, what);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + Screens.describe(a) + " toast " + ShadowToast.getTextOfLatestToast()
                    + " dialogs " + ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).map(d -> Screens.texts(d.getWindow().getDecorView())).collect(Collectors.toList())
                    + " started " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                    + " calls " + backend.callsSince(Math.max(0, backend.calls().size() - 12)));
        }
    }

    /** Like Screens.follow, keeping the controller so the screen can be left and come back to. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** The view of the screen's fragment of that type. */
    public static View view(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + Screens.describe(a));
    }

    /** Taps a tab of the main screen (R.id.tab_home, tab_my, ...): the view of its fragment. */
    public static View tab(TabActivity main, int tabId, Class<? extends Fragment> type) {
        tap(main.findViewById(tabId));
        ShadowLooper.idleMainLooper();
        return view(main, type);
    }

    /** Lets the view's next frame lay it out in its window (a list filled without a notify is laid out again, as any frame would). */
    public static <T extends View> T frame(T v) {
        v.requestLayout();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return v;
    }

    /** Waits, letting frames pass (lists lay out their rows a frame after their data). */
    public static void until(BooleanSupplier done, String what) {
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        }, what);
    }

    /** Swipes the list up, half its height at a time as a finger would, until one of its rows shows the text. */
    public static void swipeTo(androidx.recyclerview.widget.RecyclerView list, String text) {
        until(() -> {
            if (shows(list, text)) return true;
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        }, text + " in the list, swiped up: " + Screens.texts(list));
    }

    /** Whether a text the view tree shows holds the text. */
    public static boolean shows(View root, String text) {
        for (String t : Screens.texts(root)) if (t.contains(text)) return true;
        return false;
    }

    /** Taps the shown text (or picture described) that reads the word, as a finger would: the tap goes to the nearest clickable view holding it. */
    public static void tapWord(View root, String word) {
        View v = shownWord(root, word);
        if (v == null) throw new AssertionError("no " + word + " in " + Screens.texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isClickable()) throw new AssertionError(word + " is not in anything to tap");
        tap(v);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the control as a finger would: its next frame laid out, it is first scrolled into the window as a user would
     * (up its scroll containers); a control with no width or height, or one that still lies outside the window, is refused,
     * naming its word and where it stands.
     */
    public static void tap(View v) {
        if (v.getRootView().isLayoutRequested() || !v.isLaidOut()) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);   // the next frame lays it out
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String id = v.getId() == View.NO_ID ? "" : " [" + v.getResources().getResourceEntryName(v.getId()) + "]";
            throw new AssertionError("a finger can't reach " + Screens.texts(v) + id + ": " + v.getWidth() + "x" + v.getHeight()
                    + " px at " + at[0] + "," + at[1] + " in a " + v.getRootView().getWidth() + "x" + v.getRootView().getHeight() + " window");
        }
        v.performClick();
    }

    private static View shownWord(View v, String word) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && word.contentEquals(((android.widget.TextView) v).getText())
                || word.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = shownWord(((android.view.ViewGroup) v).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * In a record screen, 筛选: its drawer (rfv_filter) slides all the way in, the words are tapped (开始时间 or 结束时间 opens the date
     * picker at today, whose 确定 takes it), then 确定; the list (its path) asked again answers.
     */
    public static void filter(Backend backend, Activity a, String path, String... words) {
        Screens.settle();   // a list request still in flight would keep the filtered one from being sent
        View screen = a.getWindow().getDecorView(), drawer = a.findViewById(R.id.rfv_filter);
        long asked = backend.calls().stream().filter(("POST " + path)::equals).count();
        tapWord(screen, "筛选");
        android.graphics.Canvas frame = new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        until(() -> {   // the screen draws its frames: the drawer slides in
            screen.draw(frame);
            return shows(drawer, words[0]) && ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
        }, words[0] + " in 筛选, the drawer open: " + Screens.texts(drawer));
        for (String w : words) {
            tapWord(drawer, w);
            if (w.endsWith("时间")) tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        tapWord(drawer, "确定");
        Screens.waitFor(() -> backend.calls().stream().filter(("POST " + path)::equals).count() > asked, "the list asked again");
        Screens.settle();
    }

    /** The shown dialog whose texts hold the text, or null. */
    public static Dialog dialogWith(String text) {
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).toString().contains(text)) return d;
        }
        return null;
    }

    /** The scan button of the main screen, with the camera and the pictures allowed. */
    public static CaptureActivity openScan(TabActivity main) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        tap(main.findViewById(R.id.tab_scan));
        return Screens.follow(main, CaptureActivity.class);
    }

    /** "相册": the user picks a picture of the QR code; the scan screen decodes it and hands the text on. */
    public static void scanPicture(CaptureActivity scan, String text) {
        // the gallery ignores a tap within 800 ms of the last one: its static outlives the test's restarted clock
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        tapWord(scan.getWindow().getDecorView(), "相册");
        Intent gallery = Shadows.shadowOf(scan).getNextStartedActivity();
        LocalMedia picked = new LocalMedia();
        picked.setAndroidQToPath(qrPicture(text).getAbsolutePath());
        Shadows.shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
    }

    /** A photo of the QR code holding the text (blank when text is null). */
    public static File qrPicture(String text) {
        int size = 360;
        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFFFFFFFF);
        if (text != null) {
            try {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
                for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) if (m.get(x, y)) image.setPixel(x, y, 0xFF000000);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The CA's H5 page (in the app's web screen) that the screen opened: the user's submission reaches the CA, the page closes itself; the page. */
    public static PublicWebActivity completeCaAuthentication(Backend backend, Activity host) {
        // the started screens are queued app-wide: an earlier one the test did not follow is passed over
        await(backend, host, () -> {
            Intent next = Shadows.shadowOf(host).peekNextStartedActivity();
            if (next != null && !PublicWebActivity.class.getName().equals(next.getComponent().getClassName())) {
                System.err.println("passed over: " + Shadows.shadowOf(host).getNextStartedActivity());
                return false;
            }
            return next != null;
        }, "the CA's authentication page");
        Intent page = Shadows.shadowOf(host).getNextStartedActivity();
        ActivityController<PublicWebActivity> web = Robolectric.buildActivity(PublicWebActivity.class, page).setup();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(page.getStringExtra("url")).openConnection();
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!answer.contains("\"returnCode\":\"0\"")) throw new AssertionError(answer);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        WebView view = web.get().findViewById(R.id.cer_pub_web);
        Shadows.shadowOf(view).getWebChromeClient().onCloseWindow(view);
        web.pause().stop().destroy();
        return web.get();
    }

    /** A call the user makes outside the app (on the web, on another phone) with that login token (null: none): the answer. */
    public static String post(Backend backend, String token, String path, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            if (token != null) c.setRequestProperty("X-AUTH-TOKEN", token);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** As post, failing unless the server answers returnCode 0. */
    public static String postOk(Backend backend, String token, String path, String... kv) {
        String answer = post(backend, token, path, kv);
        if (!answer.contains("\"returnCode\":\"0\"")) throw new AssertionError(path + ": " + answer);
        return answer;
    }

    /** Someone who registered by SMS code before (on their own phone): their login token. */
    public static String registered(Backend backend, String phone) {
        postOk(backend, null, "common/sendPhoneCheckCode", "telephoneNum", phone);
        String answer = postOk(backend, null, "user/personalRegister", "telephoneNum", phone, "checkCode", backend.lastSmsCode(phone), "loginType", "00");
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
    }
}
