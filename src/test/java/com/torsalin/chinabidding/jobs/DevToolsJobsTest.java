package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.didichuxing.doraemonkit.DoKit;
import com.quavania.dokit.activity.DokitHostActivity;
import com.quavania.dokit.config.HostConfig;
import com.quavania.net_monitor.MonitorMainActivity;
import com.quavania.net_monitor.db.HttpInformation;
import com.quavania.net_monitor.detail.MonitorDetailActivity;
import com.quavania.net_monitor.model.MonitorMainViewModel;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.http.MyOkHttpClient;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.AboutWeActivity;
import com.torsalin.chinabidding.view.activity.AppConfigurationActivity;
import com.torsalin.chinabidding.view.activity.SettingActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.activity.WXMiniResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubs.backend.Backend;

/** DoKit's kits on the main screen, the hidden configuration page. */
@RunWith(RobolectricTestRunner.class)
public class DevToolsJobsTest {

    Backend backend;

    @Before
    public void pointAtBackend() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    TabActivity loggedIn() {
        return JobSteps.toMain(backend, AppStartTest.PHONE);
    }

    /** Taps DoKit's floating entry and picks the kit by its name in the panel. */
    static void pickKit(Activity on, int kitName) {
        View entry = on.findViewById(android.R.id.content).findViewWithTag(DoKit.class);
        assertNotNull("DoKit entry on " + on, entry);
        tap(entry);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> names = Arrays.asList(Shadows.shadowOf(panel).getItems());
        int which = names.indexOf(on.getString(kitName));
        assertTrue(names.toString(), which >= 0);
        Shadows.shadowOf(panel).clickOnItem(which);
    }

    /** The host kit switches the app to a custom host; the app's HTTP client is rebuilt for it. */
    @Test
    public void hostKitSwitchesTheAppToACustomHost() {
        TabActivity main = loggedIn();
        // the same stand-in backend under another name, so the screens still reach it until the app is pointed back
        String custom = backend.baseUrl().replace("127.0.0.1", "localhost");
        try {
            pickKit(main, com.torsalin.chinabidding.host_change.R.string.dk_menu_host);
            DokitHostActivity hosts = Screens.follow(main, DokitHostActivity.class);
            RecyclerView list = hosts.findViewById(com.torsalin.chinabidding.host_change.R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
            assertNotNull(row);
            View customRow = row.itemView;
            for (int id : new int[]{com.torsalin.chinabidding.host_change.R.id.etHost,
                    com.torsalin.chinabidding.host_change.R.id.etHostExt, com.torsalin.chinabidding.host_change.R.id.etHostLicense}) {
                ((EditText) customRow.findViewById(id)).setText(custom);
            }
            ViewGroup page = (ViewGroup) list.getParent();
            for (int i = 1; i < page.getChildCount(); i++) assertNotEquals(View.VISIBLE, page.getChildAt(i).getVisibility());   // host fields in the list only
            MyOkHttpClient before = MyOkHttpClient.getManagerInstance();
            JobSteps.tapWord(customRow, "自定义环境");
            Dialog confirm = JobSteps.dialogWith("确定切换为自定义环境");   // among the shown dialogs: a later one may be the latest
            JobSteps.tapWord(confirm.getWindow().getDecorView(), "确定");
            assertTrue(hosts.isFinishing());
            assertEquals(custom, SPUtils.getString(hosts, "URL_BASE"));
            assertEquals(custom, HostConfig.getHost());

            // the app's client was dropped and is built anew for the custom host
            assertTrue(before != MyOkHttpClient.getManagerInstance());
            assertTrue(SPUtils.getBoolean(hosts, "IS_CUSTOM_HOST"));
        } finally {
            backend.pointAppAt(main);
        }
    }

    /**
     * The Compose tree's semantics nodes with their texts (merged as a reader hears them). The pending remeasure
     * is done first: Compose remeasures a changed node (a lazy list composes its items then) when it draws, and
     * under Robolectric's legacy graphics the window is never drawn.
     */
    private static List<SemanticsNode> composeNodes(Activity a) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ViewRootForTest root = composeRoot(a.getWindow().getDecorView());
        assertNotNull("no Compose content on " + a, root);
        root.measureAndLayoutForTest();
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    private static ViewRootForTest composeRoot(View v) {
        if (v instanceof ViewRootForTest) return (ViewRootForTest) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewRootForTest root = composeRoot(((ViewGroup) v).getChildAt(i));
            if (root != null) return root;
        }
        return null;
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        return text == null ? "" : text.stream().map(AnnotatedString::getText).collect(Collectors.joining(" "));
    }

    /** Clicks the first clickable node whose text contains the given one. */
    private static void click(Activity a, String containing) {
        List<SemanticsNode> nodes = composeNodes(a);
        SemanticsNode node = nodes.stream().filter(n -> text(n).contains(containing)
                && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).findFirst()
                .orElseThrow(() -> new AssertionError(containing + " not in " + nodes.stream().map(DevToolsJobsTest::text).collect(Collectors.toList())));
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the first clickable node reading the word that comes after the first node reading after, in the tree's order. */
    private static void click(Activity a, String after, String word) {
        List<SemanticsNode> nodes = composeNodes(a);
        List<String> texts = nodes.stream().map(DevToolsJobsTest::text).collect(Collectors.toList());
        SemanticsNode node = nodes.stream().skip(texts.indexOf(after) + 1).filter(n -> text(n).equals(word)
                && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())).findFirst()
                .orElseThrow(() -> new AssertionError(word + " after " + after + " not in " + texts));
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    private static String clip() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The net monitor lists the calls the app made to the backend; a call's detail shows its answer as a JSON tree. */
    @Test
    public void netKitListsTheAppsCalls() {
        TabActivity main = loggedIn();
        pickKit(main, com.torsalin.chinabidding.host_change.R.string.dk_menu_net_monitor);
        MonitorMainActivity monitor = Screens.follow(main, MonitorMainActivity.class);
        MonitorMainViewModel model = new ViewModelProvider(monitor).get(MonitorMainViewModel.class);
        Screens.waitFor(() -> !model.getListUiStateLiveData().getValue().getList().isEmpty(), "the monitor's list");
        List<String> urls = model.getListUiStateLiveData().getValue().getList().stream()
                .map((HttpInformation h) -> h.url).collect(Collectors.toList());
        List<String> calls = backend.calls();
        for (String url : urls) {
            String path = url.replaceFirst("^https?://[^/]+/", "").replaceFirst("\\?.*$", "");
            assertTrue(url + " not in " + calls, calls.stream().anyMatch(c -> c.endsWith(path)));
        }
        // the search box's word narrows the list to the login call
        model.updateCurrentSearchWord("personalRegister");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Screens.waitFor(() -> model.getListUiStateLiveData().getValue().getList().stream()
                .allMatch(h -> h.url.endsWith("user/personalRegister")), "the search");
        assertTrue(!model.getListUiStateLiveData().getValue().getList().isEmpty());

        // the listed call opens its detail; the answer's tab shows the answer's keys
        click(monitor, "user/personalRegister");
        MonitorDetailActivity detail = Screens.follow(monitor, MonitorDetailActivity.class);
        click(detail, "返回值");
        List<String> tree = composeNodes(detail).stream().map(DevToolsJobsTest::text).collect(Collectors.toList());
        assertTrue(tree.toString(), tree.stream().anyMatch(t -> t.trim().equals("\"returnCode\":")));

        // the raw answer's tab: its buttons log the call's path and answer and copy the answer
        HttpInformation call = (HttpInformation) detail.getIntent().getSerializableExtra("data");
        click(detail, "返回值", "返回值");
        click(detail, "Log 方法名");
        click(detail, "Log Body");
        List<String> logged = ShadowLog.getLogsForTag("NetMonitor").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logged.toString(), logged.containsAll(Arrays.asList(call.path, call.responseBody)));
        click(detail, "Log Body", "复制");
        assertEquals(call.responseBody, clip());
        // the request's tab: 复制 on its body's parameters copies the body
        click(detail, "请求");
        click(detail, "请求体--参数", "复制");
        assertEquals(call.requestBodyFormat, clip());
    }

    /** Five taps on the About icon and a long press open the configuration page with the host in use. */
    @Test
    public void hiddenConfigurationShowsHostAndBuildInfo() {
        TabActivity main = loggedIn();
        tap(main.findViewById(R.id.tab_my));
        tap(main.findViewById(R.id.setting));
        SettingActivity settings = Screens.follow(main, SettingActivity.class);
        tap(settings.findViewById(R.id.rl_about));
        AboutWeActivity about = Screens.follow(settings, AboutWeActivity.class);
        View icon = about.findViewById(R.id.img);
        for (int i = 0; i < 5; i++) JobSteps.tapWord(about.getWindow().getDecorView(), "图标");
        icon.performLongClick();
        AppConfigurationActivity config = Screens.follow(about, AppConfigurationActivity.class);
        assertEquals(backend.baseUrl(), ((EditText) config.findViewById(R.id.et_httpUrl)).getText().toString());
        List<String> texts = Screens.texts(config.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("版本名：3.7.8")));
        assertTrue(texts.toString(), texts.contains("服务器环境配置"));

        ((EditText) config.findViewById(R.id.et_httpUrl)).setText("http://127.0.0.1:1/gxapp/");
        SPUtils.putBoolean(config, "IS_CUSTOM_HOST", false);   // as on a device where the host kit was never used
        com.torsalin.chinabidding.app.widget.TitleBar bar = config.findViewById(R.id.mTitleBar);
        assertEquals("保存", bar.getRightText().getText().toString());
        tap(bar.getRightText());
        assertEquals("http://127.0.0.1:1/gxapp/", com.torsalin.chinabidding.common.util.SPUtils.getString(config, "URL_BASE"));
        assertTrue(config.isFinishing());
        assertEquals("the address the next start uses", "http://127.0.0.1:1/gxapp/", HostConfig.getHost());
    }

    /** From the login page: five taps on its hidden area and a long press open the configuration page. */
    @Test
    public void hiddenConfigurationOpensFromTheLoginPage() {
        com.torsalin.chinabidding.view.activity.LoginActivity login = AppStartTest.launchToLogin();
        View area = login.findViewById(R.id.imgback);
        for (int i = 0; i < 5; i++) tap(area);   // as a finger (refused if it can't reach the area), then the long press
        area.performLongClick();
        AppConfigurationActivity config = Screens.follow(login, AppConfigurationActivity.class);
        assertEquals(backend.baseUrl(), ((EditText) config.findViewById(R.id.et_httpUrl)).getText().toString());
        assertTrue(Screens.texts(config.getWindow().getDecorView()).contains("服务器环境配置"));
    }

    /** The mini-program result kit saves the fake result the app answers with, and shows it when opened again. */
    @Test
    public void wxMiniResultKitSavesTheFakeResult() throws Exception {
        TabActivity main = loggedIn();
        pickKit(main, com.torsalin.chinabidding.host_change.R.string.dk_menu_wx_mini_result);
        WXMiniResultActivity result = Screens.follow(main, WXMiniResultActivity.class);
        assertTrue(Screens.describe(result), Screens.texts(result.findViewById(android.R.id.content)).contains("小程序返回结果"));   // the page's own title
        ((EditText) result.findViewById(R.id.etCode)).setText("0");
        ((EditText) result.findViewById(R.id.etMsg)).setText("成功");
        JobSteps.tapWord(result.getWindow().getDecorView(), "修改");
        org.json.JSONObject saved = new org.json.JSONObject(com.torsalin.chinabidding.update.SPUtils.getString(result, "WX_MINI_TEST_DATA"));
        assertEquals("0", saved.getString("code"));
        assertEquals("成功", saved.getString("msg"));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());

        pickKit(main, com.torsalin.chinabidding.host_change.R.string.dk_menu_wx_mini_result);
        WXMiniResultActivity again = Screens.follow(main, WXMiniResultActivity.class);
        assertEquals("成功", ((EditText) again.findViewById(R.id.etMsg)).getText().toString());
        tap(((com.torsalin.chinabidding.app.widget.TitleBar) again.findViewById(R.id.mTitleBar)).getLeftButton());
        assertTrue("the bar's back arrow leaves", again.isFinishing());
    }
}
