package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.constant.Constants;
import com.torsalin.chinabidding.common.util.FileUtil;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.view.activity.AboutWeActivity;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.ServiceAuthorizationActivity;
import com.torsalin.chinabidding.view.activity.ServiceAuthorizationDetailActivity;
import com.torsalin.chinabidding.view.activity.SettingActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.activity.UploadLogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import stubs.backend.Backend;
import top.lanreno.wzm_sdk.utils.PackageUtil;

/** Settings reached from the main screen's Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    Backend backend;

    @Before
    public void pointAtBackend() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    static SettingActivity openSettings(Backend backend) {
        TabActivity main = openMain(backend, null);
        tap(main.findViewById(R.id.tab_my));
        Screens.waitFor(() -> main.findViewById(R.id.setting) != null, "the Me tab");
        tap(main.findViewById(R.id.setting));
        return Screens.follow(main, SettingActivity.class);
    }

    /** A new user of this area's numbers logs in from the app's start; beforeMain runs before the main screen opens. */
    static TabActivity openMain(Backend backend, Runnable beforeMain) {
        LoginActivity login = JobSteps.logIn(backend, String.format("1390001%04d", (int) (System.nanoTime() % 10000)));
        if (beforeMain != null) beforeMain.run();
        return Screens.follow(login, TabActivity.class);
    }

    /** Settings shows the version and the push switch; switching push off is kept; logout reaches the backend. */
    @Test
    public void settingsShowVersionSwitchPushAndLogOut() {
        SettingActivity settings = openSettings(backend);
        String version = "V" + PackageUtil.getVersionName(settings);
        assertTrue(Screens.describe(settings), Screens.texts(settings.getWindow().getDecorView()).contains(version));

        SwitchCompat push = settings.findViewById(R.id.sc_push);
        assertTrue(push.isChecked());
        tap(push);
        assertTrue(SPUtils.getBoolean(settings, Constants.SP_PUSH_DISABLE, false));

        tap(settings.findViewById(R.id.rl_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        tap(confirm.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null, "the logout answer");
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.calls().toString(), backend.calls().stream().anyMatch(c -> c.endsWith("user/logout")));
        // logged out is a cleared token (isLogin); a profile answer still on its way may store the user's fields again
        assertTrue(SPUtils.getString(settings, "sp_user_token").isEmpty());
    }

    /** About shows the installed version; the user agreement opens in the app's web page. */
    @Test
    public void aboutShowsVersionAndOpensTheUserAgreement() {
        SettingActivity settings = openSettings(backend);
        tap(settings.findViewById(R.id.rl_about));
        AboutWeActivity about = Screens.follow(settings, AboutWeActivity.class);
        assertTrue(Screens.describe(about), Screens.texts(about.getWindow().getDecorView())
                .contains("Version:" + PackageUtil.getVersionName(about)));
        assertTrue(Screens.texts(about.getWindow().getDecorView()).contains("关于我们"));
        tap(about.findViewById(R.id.tv_agreement));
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

    /** The main screen asks the update service through the host setting, offers the newer release and installs its apk. */
    @Test
    public void mainScreenOffersTheNewReleaseAndInstallsIt() {
        try {
            // the release comes out while the user logs in
            TabActivity main = openMain(backend, () -> backend.open("app/selectVersion",
                    r -> release("3.8.0", "1.修复已知问题", backend.baseUrl() + "app/chinabidding-3.8.0.apk")));
            Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_dialog") != null, "the update prompt");
            Dialog prompt = Screens.dialogOf(main);
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("是否升级到3.8.0版本？"));
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("1.修复已知问题"));
            assertTrue(Screens.texts(prompt.getWindow().getDecorView()).contains("忽略此版本"));
            assertTrue(prompt.findViewById(R.id.tv_ignore).getHeight() > 0);   // 忽略此版本 has a height
            JobSteps.tapWord(prompt.getWindow().getDecorView(), "更新");
            Intent[] install = new Intent[1];
            Screens.waitFor(() -> (install[0] = installer(main)) != null, "the installer");
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            backend.open("app/selectVersion", r -> release(r.s("version").isEmpty() ? "0.0.0" : r.s("version"), "", ""));
        }
    }

    /** A mandatory release is a forced update: its prompt has no close icon and no 忽略此版本, and back leaves it open. */
    @Test
    public void mainScreenKeepsAForcedUpdateOpen() {
        try {
            TabActivity main = openMain(backend, () -> backend.open("app/selectVersion", r -> {
                JsonObject forced = release("3.8.0", "1.安全更新", backend.baseUrl() + "app/chinabidding-3.8.0.apk");
                forced.addProperty("isMandatory", true);
                return forced;
            }));
            Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update_dialog") != null, "the update prompt");
            Dialog prompt = Screens.dialogOf(main);
            assertFalse(prompt.findViewById(R.id.iv_close).isShown());
            assertFalse(Screens.texts(prompt.getWindow().getDecorView()).contains("忽略此版本"));
            prompt.onBackPressed();
            assertTrue(prompt.isShowing());
        } finally {
            backend.open("app/selectVersion", r -> release(r.s("version").isEmpty() ? "0.0.0" : r.s("version"), "", ""));
        }
    }

    /** The apk installer among the screens the main screen started. */
    private static Intent installer(Activity main) {
        for (Intent i; (i = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    /** When the service has no newer release, the main screen shows no prompt. */
    @Test
    public void mainScreenWithoutANewerReleaseShowsNoPrompt() {
        int[] before = new int[1];
        TabActivity main = openMain(backend, () -> before[0] = backend.calls().size());
        Screens.waitFor(() -> backend.callsSince(before[0]).contains("POST app/selectVersion"), "the version check");
        ShadowLooper.idleMainLooper();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_dialog"));
    }

    /** The log screen zips the app's log files, sends them to the backend and deletes them once sent. */
    @Test
    public void uploadLogsSendsTheAppsLogFilesAndDeletesThem() throws Exception {
        // the backend keeps what it received (and answers as before)
        List<Backend.Upload> received = new CopyOnWriteArrayList<>();
        backend.open("common/uploadAppLog", r -> {
            received.addAll(r.files);
            return JsonNull.INSTANCE;
        });
        SettingActivity settings = openSettings(backend);
        tap(settings.findViewById(R.id.rl_upload_log));
        UploadLogActivity upload = Screens.follow(settings, UploadLogActivity.class);
        assertEquals("上传日志", ((com.torsalin.chinabidding.app.widget.TitleBar) upload.findViewById(R.id.mTitleBar)).getTitle());
        assertEquals(Arrays.asList("上传日志", "上传日志"), Screens.texts((View) upload.findViewById(R.id.rl_fix).getParent()));
        File dir = new File(FileUtil.getLogFileDir(upload));
        Screens.waitFor(() -> dir.list() != null && dir.list().length > 0, "the app's log file");
        List<String> logs = Arrays.asList(dir.list());
        tap(upload.findViewById(R.id.rl_fix));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Screens.waitFor(() -> !received.isEmpty(), "the upload");
        Backend.Upload zip = received.get(0);
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.bytes))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.add(e.getName());
        }
        assertTrue(entries + " " + logs, entries.containsAll(logs));
        Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && !new File(dir, zip.fileName).exists(), "the logs deleted");
    }

    /** The list's row that shows the text, laid out as on a screen. */
    private static View row(RecyclerView list, String text) {
        JobSteps.frame(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A service the user granted earlier is listed under settings; revoking it there ends the grant on the server. */
    @Test
    public void grantedServiceIsListedAndRevoked() {
        SettingActivity settings = openSettings(backend);
        // the user granted the H5 service access when opening it earlier (as its consent dialog does)
        JobSteps.post(backend, SPUtils.getString(settings, "sp_user_token"), "serviceGrant/saveServiceGrant", "serviceId", "svc-web", "serviceType", "");
        tap(settings.findViewById(R.id.rl_service_authorization));
        ServiceAuthorizationActivity grants = Screens.follow(settings, ServiceAuthorizationActivity.class);
        RecyclerView list = grants.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> row(list, "电子保函") != null, "the granted service");
        // the list shows the grant alone: no empty row beside it
        assertEquals(1, IntStream.range(0, list.getChildCount()).filter(i -> list.getChildAt(i).isShown() && list.getChildAt(i).getHeight() > 0).count());
        tap(row(list, "电子保函"));
        ServiceAuthorizationDetailActivity detail = Screens.follow(grants, ServiceAuthorizationDetailActivity.class);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("授权时间：20")));
        tap(detail.findViewById(R.id.btn_revoke));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定解除对电子保函的授权？"));
        tap(confirm.findViewById(R.id.tv_sure));
        Screens.waitFor(detail::isFinishing, "the revoke");
        assertTrue(backend.calls().contains("POST serviceGrant/removeServiceGrant"));
        // the list asks the server again: nothing is granted any more
        Screens.waitFor(() -> Screens.texts(grants.getWindow().getDecorView()).contains("暂无数据"), "the list without the grant");
        assertNull(row(list, "电子保函"));
    }
}
