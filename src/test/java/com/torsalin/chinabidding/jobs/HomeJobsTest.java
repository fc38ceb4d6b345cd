/*
 * Drives the home area of the app end to end under Robolectric. Before each test, start takes a
 * backend from Screens.backend, and each test logs in its own phone number through JobSteps. It
 * then taps through real activities and fragments and checks what they show, the toasts and
 * dialogs they raise, and the POST calls the backend recorded. Waits go through until and
 * Screens.waitFor, which poll while the main looper runs, so replies that arrive later land before
 * the assertions. Helpers find tappable list rows by text, look view ids up by name, and drain the
 * intents an activity started; the push tests use that last one to see which screens a push opens.
 */
package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.shows;
import static com.torsalin.chinabidding.start.JobSteps.tap;
import static com.torsalin.chinabidding.start.JobSteps.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.TabActivity;

import com.torsalin.chinabidding.common.mvp.view.PublicWebActivity;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.main.dialog.AdvertisingDialog;
import com.torsalin.chinabidding.main.dialog.HomeOrgInfoChangeDialog;
import com.torsalin.chinabidding.main.mvp.view.activity.VideoListActivity;
import com.torsalin.chinabidding.view.activity.AppCenterActivity;
import com.torsalin.chinabidding.view.activity.CloudDetailsActivity;
import com.torsalin.chinabidding.view.activity.HollyContactActivity;
import com.torsalin.chinabidding.view.activity.MessageActivity;
import com.torsalin.chinabidding.view.activity.PolicySearchResultActivity;
import com.torsalin.chinabidding.view.activity.PolicyStatuteActivity;
import com.torsalin.chinabidding.view.activity.VideoPlayerActivity;

import com.torsalin.chinabidding.view.activity.OfflinePushActivity;

import java.util.ArrayList;
import java.util.List;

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

import stubs.backend.Backend;

/** The home dashboard, messages, the app centre, platforms, policies, videos, web pages, customer service. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Each request the app makes shows up in calls() as "POST " plus the path; count and the
     * assertions below read that log.
     */
    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in as a user of this area's own phone and opens the main screen. */
    private TabActivity loginAs(String phone) {
        // Each test here passes a different phone number, and the admin number in the rename test
        // differs from all of them.
        return JobSteps.toMain(backend, phone);
    }

    /** The home tab's view, once its requests have answered. */
    private static View home(TabActivity main) {
        // The fragment is found by its class among the main screen's tabs, whether or not its data
        // has arrived yet.
        View v = JobSteps.view(main, HomeFragment.class);
        // Polls until 在线开标 appears, the sign that the tab has filled; on a timeout the message
        // lists every text the tab shows, which shows what did load.
        until(() -> shows(v, "在线开标"), "the home tab: " + Screens.texts(v));
        return v;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits until the from activity has started another one; the description names the class,
        // so a timeout says which screen never came.
        JobSteps.waitForNext(from, type.getSimpleName() + " to start");
        // Screens.follow then builds and returns that started activity as the given type.
        return Screens.follow(from, type);
    }

    private int count(String path) {
        int n = 0;
        // Matches "POST " plus the path exactly, so a path given with a leading slash counts zero.
        // Tests take a count before an action and wait for it to grow.
        for (String c : backend.calls()) if (c.equals("POST " + path)) n++;
        return n;
    }

    private static void tapRow(View root, String text) {
        // Lists fill from asynchronous replies, so this polls, running the main looper for 50 ms
        // between checks, until a visible row with the text exists.
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return row(root, text) != null;
        }, "a row with " + text + " in " + Screens.texts(root));
        // After the tap the looper runs once more, so the tap's effects (a toast, a started
        // activity) are posted before the caller checks them.
        tap(row(root, text));
        ShadowLooper.idleMainLooper();
    }

    private static View row(View v, String text) {
        // A depth-first search for the view to tap. Invisible or gone subtrees are skipped, and
        // the result is null when nothing matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only the children a RecyclerView has laid out are searched, so a row scrolled out of the
        // list is not found.
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (!shows(rv.getChildAt(i), text)) continue;
                // If the first matching item holds a nested list, the inner row found there wins;
                // otherwise the whole item is returned. In the app centre, a group item holding
                // 政策法规 yields that service's own row, not the group.
                View inner = rv.getChildAt(i) instanceof ViewGroup ? innerRow((ViewGroup) rv.getChildAt(i), text) : null;
                return inner != null ? inner : rv.getChildAt(i);
            }
        }
        // A RecyclerView with no matching child falls through to here and is searched again as a
        // plain ViewGroup, which reaches lists nested in ordinary layouts.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list nested in a row (a group's services). */
    private static View innerRow(ViewGroup g, String text) {
        // row returns non-null only from inside a RecyclerView, so this finds something only when
        // the matched item contains a nested list.
        for (int i = 0; i < g.getChildCount(); i++) {
            View found = row(g.getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View root(Activity a) {
        // The decor view covers the whole window, title bar included, so text searches from it see
        // everything on screen.
        return a.getWindow().getDecorView();
    }

    /** The picture a platform page's badge shows. */
    private static int badge(Activity a, String name) {
        // Reads which drawable resource the ImageView with that id name was set from, through
        // Robolectric's drawable shadow. It throws if the view is missing or is not an ImageView.
        return Shadows.shadowOf(((android.widget.ImageView) a.findViewById(id(name))).getDrawable()).getCreatedFromResId();
    }

    private static int id(String name) {
        // Resolves an id name at run time, for ids the test does not take from R; getIdentifier
        // returns 0 when no id has that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The dashboard shows the services, the recommended one, the notice ticker, the videos, the unread badge and the pop-up ad. */
    @Test
    public void theDashboardShowsWhatTheServerOffers() {
        TabActivity main = loginAs("13900091001");
        View home = home(main);
        // All five service names must be on the filled home tab.
        for (String s : new String[]{"招标订阅", "政策法规", "文件签署", "电子保函", "在线开标"}) assertTrue(s, shows(home, s));
        until(() -> shows(home, "招标订阅服务"), "the recommended service");
        until(() -> shows(home, "平台将于本周六凌晨进行系统升级，届时暂停服务两小时"), "the notice ticker");
        until(() -> shows(home, "如何申请单位证书"), "the videos");
        // The unread badge is the red_point view turning VISIBLE. It is polled because the unread
        // count arrives after the tab's first texts.
        Screens.waitFor(() -> home.findViewById(id("red_point")).getVisibility() == View.VISIBLE, "the unread badge");
        ShadowLooper.idleMainLooper();
        // After the looper runs, a width above zero shows that rl_person was actually laid out,
        // not just present in the tree.
        assertTrue("the avatar and name beside the badge", home.findViewById(id("rl_person")).getWidth() > 0);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisingDialog, "the pop-up ad");
        // Once the ad dialog shows, the id of the served ad is in shared preferences under
        // sp_home_advertising_id.
        assertEquals("ad-pop", SPUtils.getString(main, "sp_home_advertising_id"));
    }

    /** The pop-up ad shows once; a service not open yet says so and opens nothing. */
    @Test
    public void thePopUpShowsOnceAndAServiceNotOpenSaysSo() {
        TabActivity main = loginAs("13900091002");
        View home = home(main);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertisingDialog, "the pop-up ad");
        // Records how many dialogs have shown so far and how many ad requests were made, so the
        // reload below can be told apart from the first load.
        int shown = ShadowDialog.getShownDialogs().size(), asked = count("advertisement/getAdvertisementUpToTheMinute");
        tap(main.findViewById(R.id.tab_my));
        tap(main.findViewById(R.id.tab_home));
        // Going to the me tab and back reloads home, which shows up as a new ad request. The
        // dialog count staying the same then shows the ad was not shown again.
        Screens.waitFor(() -> count("advertisement/getAdvertisementUpToTheMinute") > asked, "the home tab to reload");
        ShadowLooper.idleMainLooper();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Tapping 在线开标 in the service grid must give the not-yet-open toast. A null from
        // peekNextStartedActivity means no activity was queued to start.
        tapRow(home.findViewById(com.torsalin.chinabidding.main.R.id.rv_home_apps), "在线开标");
        assertEquals("功能暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(main).peekNextStartedActivity());
    }

    /** A unit I belong to was renamed by its admin: my home tells me so until I close the notice, which marks it read. */
    @Test
    public void showsTheNoticeOfMyUnitsNewNameUntilRead() {
        String phone = "13900091021", id = "110101199001011237";
        // An admin registers the unit, the user joins it with the legal representative's name and
        // ID number, and the admin renames it. All of this goes straight to the backend before the
        // user logs in.
        String adminToken = JobSteps.registered(backend, "13900091020"), token = JobSteps.registered(backend, phone);
        String unit = JobSteps.postOk(backend, adminToken, "orgInfoNew/orgRegister", "orgName", "示范旧名科技有限公司",
                "orgCode", "9111" + phone, "legalRealName", "周九", "legalIdNumber", id);
        // The new unit's id is read from data.orgId in the registration reply's JSON.
        String orgId = com.google.gson.JsonParser.parseString(unit).getAsJsonObject().getAsJsonObject("data").get("orgId").getAsString();
        JobSteps.postOk(backend, token, "orgInfoNew/verifyIntoOrgByLegalReal", "orgId", orgId, "legalRealName", "周九", "legalIdNumber", id);
        JobSteps.postOk(backend, adminToken, "orgInfo/orgInfoEditOCR", "orgId", orgId, "orgName", "示范新名科技有限公司");
        loginAs(phone);
        // The notice is a dialog found by renamed(). It is polled because it may not exist yet
        // right after login.
        until(() -> renamed() != null && shows(renamed().getWindow().getDecorView(), "已更名为“示范新名科技有限公司”"), "the notice");
        assertTrue(shows(renamed().getWindow().getDecorView(), "您所在的单位“示范旧名科技有限公司”"));
        tap(renamed().findViewById(com.torsalin.chinabidding.main.R.id.tv_sure));
        // After tv_sure is tapped, the backend is asked for the user's pending notices until its
        // smsInfoData list comes back empty.
        Screens.waitFor(() -> JobSteps.post(backend, token, "common/getOrgNameChangeSmsInfo").contains("\"smsInfoData\":[]"), "the notice read");
    }

    /** The home screen's notice of renamed units, when shown. */
    private static android.app.Dialog renamed() {
        // Scans every dialog shown so far and returns the first rename notice that is still
        // showing. It returns null when none is, so callers check for null first.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof HomeOrgInfoChangeDialog && d.isShowing()) return d;
        return null;
    }

    /** Reads the messages; one opens what it points to (the app centre) and is marked read; then all are marked read. */
    @Test
    public void readsMessagesAndMarksThemRead() {
        TabActivity main = loginAs("13900091003");
        View home = home(main);
        // tapWord taps the control on the home tab that shows 消息.
        JobSteps.tapWord(home, "消息");
        MessageActivity messages = next(main, MessageActivity.class);
        until(() -> shows(root(messages), "应用中心新增服务"), "the messages");
        until(() -> shows(root(messages), "系统升级通知"), "系统升级通知");
        assertTrue(Screens.texts(root(messages)).contains("查看详情"));
        // The read-mark count is taken before the tap, so the wait below sees the new msgReadSet
        // call the tap causes.
        int read = count("task/msgReadSet");
        tapRow(root(messages), "应用中心新增服务");
        Screens.waitFor(() -> count("task/msgReadSet") > read, "the read mark");
        // The message points to the app centre, identified here by its title bar's title.
        assertEquals("应用中心", ((com.torsalin.chinabidding.app.widget.TitleBar) next(messages, AppCenterActivity.class).findViewById(id("mTitleBar"))).getTitle());

        // The messages title bar's right container must hold no recycler_view view.
        assertEquals(null, ((com.torsalin.chinabidding.app.widget.TitleBar) messages.findViewById(id("mTitleBar"))).getRightContainer().findViewById(id("recycler_view")));
        JobSteps.tapWord(root(messages), "全部已读");
        Screens.waitFor(() -> "消息全部已读".equals(ShadowToast.getTextOfLatestToast()), "all to be read");
        // Leaving home and coming back refreshes the tab; after that the badge must be GONE, not
        // just INVISIBLE.
        tap(main.findViewById(R.id.tab_my));
        tap(main.findViewById(R.id.tab_home));
        Screens.waitFor(() -> home.findViewById(id("red_point")).getVisibility() == View.GONE, "the badge to go");
    }

    /** The app centre lists the services by group; one opens its page (policies). */
    @Test
    public void opensAServiceFromTheAppCentre() {
        TabActivity main = loginAs("13900091004");
        JobSteps.tapWord(home(main), "全部应用");   // the home's way to the app centre, by its word
        AppCenterActivity centre = next(main, AppCenterActivity.class);
        // 文件签署 appearing shows the grouped services have loaded; describe(centre) dumps the screen
        // if the wait times out.
        until(() -> shows(root(centre), "文件签署"), "the services: " + Screens.describe(centre));
        // This row sits inside a group's nested list, so tapRow reaches it through innerRow.
        tapRow(root(centre), "政策法规");
        PolicyStatuteActivity policies = next(centre, PolicyStatuteActivity.class);
        until(() -> shows(root(policies), "中华人民共和国招标投标法"), "the policies: " + Screens.describe(policies));
    }

    /**
     * The platform tab lists the platforms; the CA mutual-recognition filter narrows them; a platform's page shows its name, its
     * notices and the CAs it takes; where it sells certificates, a real-named user may apply for one there.
     */
    @Test
    public void browsesPlatformsAndOpensOne() {
        // This user has a real name and ID number, which the apply-for-certificate step at the end
        // needs.
        TabActivity main = JobSteps.toMainRealNamed(backend, "13900091005", "王五", "110101199003075678");
        tap(main.findViewById(R.id.tab_org));
        ShadowLooper.idleMainLooper();
        View platforms = root(main);
        until(() -> shows(platforms, "示范省电子招标投标交易平台"), "the platforms: " + Screens.describe(main));
        until(() -> shows(platforms, "示范市公共资源交易平台"), "示范市公共资源交易平台");
        List<String> words = Screens.texts(platforms);   // the old binding's duplicates stay hidden
        // A count of exactly one for each filter word means the hidden duplicate copies are not
        // among the texts Screens.texts collects.
        assertEquals(words.toString(), 1, java.util.Collections.frequency(words, "识别"));
        assertEquals(words.toString(), 1, java.util.Collections.frequency(words, "证书链"));
        // The platform tab's fragment is found by its class; its title bar must contain 平台 and sit
        // at top 0 in its parent.
        assertTrue(Screens.texts(JobSteps.view(main, com.torsalin.chinabidding.view.fragment.IgrsDevCloudFragment.class).findViewById(R.id.mTitleBar)).contains("平台"));
        assertEquals(0, JobSteps.view(main, com.torsalin.chinabidding.view.fragment.IgrsDevCloudFragment.class).findViewById(R.id.mTitleBar).getTop());   // the bar heads the tab, not under 搜索
        JobSteps.tapWord(platforms, "识别");
        // The 识别 filter must remove the provincial platform while the city one stays.
        until(() -> !shows(platforms, "示范省电子招标投标交易平台"), "the filtered platforms");
        until(() -> shows(platforms, "示范市公共资源交易平台"), "示范市公共资源交易平台");
        // The national platform is opened first and its name is polled in platformName. The test
        // then goes back to the same list on the main screen for the second platform.
        tapRow(platforms, "中国招标投标公共服务平台");
        CloudDetailsActivity service = next(main, CloudDetailsActivity.class);
        android.widget.TextView serviceName = service.findViewById(id("platformName"));
        until(() -> "中国招标投标公共服务平台".contentEquals(serviceName.getText()), "the platform: " + Screens.describe(service));
        tapRow(platforms, "示范市公共资源交易平台");
        CloudDetailsActivity detail = next(main, CloudDetailsActivity.class);
        until(() -> shows(root(detail), "示范市公共资源交易平台"), "the platform: " + Screens.describe(detail));
        assertTrue(Screens.describe(detail), shows(root(detail), "平台详情"));
        // The badges are polled because the detail loads after the screen starts; img_ca, img_ebs
        // and img_link are checked in turn.
        until(() -> badge(detail, "img_ca") == R.mipmap.ca_cert_small, "the badges: " + Screens.describe(detail));   // the directory's flags 01, 01, 00
        assertEquals(R.mipmap.inspect_ebs_small, badge(detail, "img_ebs"));
        assertEquals(R.mipmap.platform_badge_off, badge(detail, "img_link"));
        assertTrue(Screens.describe(detail), Screens.texts(root(detail)).containsAll(java.util.Arrays.asList("检测", "识别", "证书链")));
        assertTrue(detail.findViewById(id("ll_subscribe")).getHeight() > 0);   // 招标订阅 under the platform's figures
        // The detail screen asked the backend for the bulletin count by platform code.
        assertTrue(backend.calls().contains("POST bulletin/getBulletinCountByPlatformCode"));
        // Both accepted CAs are waited for by name, since that list also loads separately.
        until(() -> shows(root(detail), "中国金融认证中心") && shows(root(detail), "数安时代"), "the CAs it takes: " + Screens.describe(detail));
        until(() -> shows(root(detail), "申请个人证书") && shows(root(detail), "申请单位证书"), "the rows to apply: " + Screens.describe(detail));
        // btnApplyPer applies for a personal certificate; the purchase screen must name the
        // platform and show the price 300.00.
        tap(detail.findViewById(id("btnApplyPer")));
        Activity buy = next(detail, com.torsalin.chinabidding.payment.mvp.view.activity.PlatformBuyPersonCertActivity.class);
        until(() -> shows(root(buy), "示范市公共资源交易平台") && shows(root(buy), "300.00"), "the certificate for the platform: " + Screens.describe(buy));
    }

    /** Policies by tab, and a search by title. */
    @Test
    public void searchesPolicies() {
        TabActivity main = loginAs("13900091006");
        // Here policies are opened from the home service grid rather than from the app centre.
        tapRow(home(main).findViewById(com.torsalin.chinabidding.main.R.id.rv_home_apps), "政策法规");
        PolicyStatuteActivity policies = next(main, PolicyStatuteActivity.class);
        until(() -> shows(root(policies), "电子招标投标办法"), "the policies: " + Screens.describe(policies));
        assertTrue(Screens.texts(policies.mTitleBar).contains("政策法规"));
        View page = JobSteps.view(policies, com.torsalin.chinabidding.view.fragment.PolicyFragment.class);   // 顶部 shows on a drag down, again after it took the list back
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // swipeTo scrolls until the named policy is visible and top_btn scrolls back up; a second
        // swipe must make top_btn visible again, so the button comes back after being used once.
        JobSteps.swipeTo(list, "公共资源交易平台管理暂行办法");
        tap(page.findViewById(R.id.top_btn));
        JobSteps.swipeTo(list, "公共资源交易平台管理暂行办法");
        assertEquals(View.VISIBLE, page.findViewById(R.id.top_btn).getVisibility());
        // Tapping the search field opens a separate result screen; the search does not run in
        // place.
        tap(policies.findViewById(id("search_ed")));
        PolicySearchResultActivity search = next(policies, PolicySearchResultActivity.class);
        assertTrue(Screens.texts(search.findViewById(R.id.mTitleBar)).contains("搜索政策法规"));
        EditText input = search.findViewById(id("search_ed"));
        input.setText("电子");
        // Only an ACTION_DOWN of ENTER is sent, and the search runs on that key event.
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        until(() -> shows(root(search), "中华人民共和国电子签名法"), "the result: " + Screens.describe(search));
        until(() -> shows(root(search), "电子招标投标办法"), "电子招标投标办法");
        // The search for 电子 lists titles that contain it, and the basic tendering law, whose title
        // lacks 电子, must be absent.
        assertFalse(shows(root(search), "中华人民共和国招标投标法"));
    }

    /** The video list from the home tab, and a video opens in the player. */
    @Test
    public void watchesAHelpVideo() {
        TabActivity main = loginAs("13900091007");
        // btn_more_video opens the full video list from the home tab.
        tap(home(main).findViewById(com.torsalin.chinabidding.main.R.id.btn_more_video));
        VideoListActivity videos = next(main, VideoListActivity.class);
        until(() -> shows(root(videos), "三分钟学会在线申请单位数字证书"), "the videos: " + Screens.describe(videos));
        tapRow(root(videos), "如何申请单位证书");
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);
        // The player receives the video address in the url extra; only its ending is checked.
        assertTrue(player.getIntent().getStringExtra("url").endsWith("video/0.mp4"));
    }

    /** A video list that fails to load shows the server's message on the error page. */
    @Test
    public void seesTheVideoListFail() {
        TabActivity main = loginAs("13900091012");
        View home = home(main);
        // The home tab's own video list must load with the normal handler before that handler is
        // swapped out.
        until(() -> shows(home, "如何申请单位证书"), "the home's videos: " + Screens.texts(home));
        // The current handler is kept so the finally block can put it back.
        Backend.Handler videoList = backend.handler("common/getHomeMp4List");
        // The endpoint now throws Backend.Fail with code 1 and a message, and the list screen must
        // show that message on its error page.
        backend.on("common/getHomeMp4List", r -> { throw new Backend.Fail("1", "视频服务维护中"); });
        try {
            tap(home.findViewById(com.torsalin.chinabidding.main.R.id.btn_more_video));
            VideoListActivity videos = next(main, VideoListActivity.class);
            until(() -> shows(root(videos), "视频服务维护中"), "the error page: " + Screens.describe(videos));
        } finally {
            // Runs even when a wait fails, so common/getHomeMp4List always ends up on its earlier
            // handler.
            backend.on("common/getHomeMp4List", videoList);
        }
    }

    /** The unit certificate guide opens as a web page. */
    @Test
    public void readsTheUnitCertificateGuide() {
        TabActivity main = loginAs("13900091008");
        JobSteps.tapWord(home(main), "单位证书引导");
        PublicWebActivity web = next(main, PublicWebActivity.class);
        // The guide is identified by its url extra ending in companyCertificate.html.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("companyCertificate.html"));
        View bar = web.findViewById(R.id.mTitleBar);
        assertEquals(bar, ((ViewGroup) bar.getParent()).getChildAt(0));   // the bar heads the page, above the web page
        assertTrue(Screens.describe(web), shows(root(web), "单位证书引导"));
    }

    /** With camera, storage and microphone allowed, the service button opens the online customer service. */
    @Test
    public void contactsCustomerService() {
        TabActivity main = loginAs("13900091009");
        // Permissions are granted before the tap; only the allowed case is covered.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO);
        JobSteps.tapWord(home(main), "客服");
        assertTrue(shows(root(next(main, HollyContactActivity.class)), "在线客服"));
    }

    /** The activity classes started since, in order (the system's record). */
    private static List<Intent> started(Activity a) {
        List<Intent> out = new ArrayList<>();
        // Pops the shadow's queue of started intents, oldest first, until it is empty. The queue
        // stays drained afterwards, so calling this once discards earlier starts.
        for (Intent i; (i = Shadows.shadowOf(a).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    private static Intent startedOf(List<Intent> intents, Class<?> type) {
        // Returns the first intent whose component class name equals the type's, skipping intents
        // without a component. If none matches, it throws an AssertionError that lists every
        // intent.
        for (Intent i : intents) if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        throw new AssertionError("no " + type.getSimpleName() + " in " + intents);
    }

    /** Tapping a web-link push (the vendor channel opens OfflinePushActivity with it) opens home and the page. */
    @Test
    public void aWebPushOpensHomeAndThePage() {
        TabActivity main = loginAs("13900091010");
        home(main);
        // Discards the starts queued by login and the home tab, so the list below holds only what
        // the push starts.
        started(main);
        // The body's extra carries scene_type 01 and the page address in content.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OfflinePushActivity.class).putExtra("body",
                "{\"extra\":{\"scene_type\":\"01\",\"content\":\"https://portal.example/notice/upgrade.html\",\"title\":\"系统升级\"}}");
        OfflinePushActivity push = Robolectric.buildActivity(OfflinePushActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        List<Intent> opened = started(push);
        startedOf(opened, TabActivity.class);
        assertEquals("https://portal.example/notice/upgrade.html", startedOf(opened, PublicWebActivity.class).getStringExtra("url"));
        // The push screen starts both the main screen and the web page, then finishes itself.
        assertTrue(push.isFinishing());
    }

    /** An in-app push carries a reason code (301, the app centre); a body that is not JSON only opens home. */
    @Test
    public void anInAppPushOpensItsTargetAndABadOneOnlyHome() {
        TabActivity main = loginAs("13900091011");
        home(main);
        started(main);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OfflinePushActivity.class)
                .putExtra("body", "{\"extra\":{\"scene_type\":\"02\",\"content\":\"301\"}}");
        OfflinePushActivity push = Robolectric.buildActivity(OfflinePushActivity.class, tap).setup().get();
        ShadowLooper.idleMainLooper();
        startedOf(started(push), AppCenterActivity.class);

        Intent bad = new Intent(RuntimeEnvironment.getApplication(), OfflinePushActivity.class).putExtra("body", "not json");
        OfflinePushActivity other = Robolectric.buildActivity(OfflinePushActivity.class, bad).setup().get();
        ShadowLooper.idleMainLooper();
        List<Intent> opened = started(other);
        // A body that is not JSON must start exactly one activity, and that one must be the main
        // screen.
        assertEquals(opened.toString(), 1, opened.size());
        startedOf(opened, TabActivity.class);
    }
}
