package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.shows;
import static com.torsalin.chinabidding.start.JobSteps.tap;
import static com.torsalin.chinabidding.start.JobSteps.until;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.ModelSupportActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;

import android.app.Dialog;
import android.view.ViewGroup;

import com.torsalin.chinabidding.subscribe.ui.SubscribeMainFragment;
import com.torsalin.chinabidding.subscribe.ui.fragment.NoticeFragment;
import com.torsalin.chinabidding.view.dialog.ServiceAuthorizationDialog;
import com.torsalin.chinabidding.view.dialog.SubExperienceDialog;

import java.util.List;

import android.view.KeyEvent;

import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.subscribe.dialog.MoreAreaDialog;
import com.torsalin.chinabidding.subscribe.dialog.ShareDialog;
import com.torsalin.chinabidding.subscribe.dialog.VIPHintDialog;
import com.torsalin.chinabidding.subscribe.ui.AddInvoiceFragment;
import com.torsalin.chinabidding.subscribe.ui.AddSubscribeFragment;
import com.torsalin.chinabidding.subscribe.ui.InvoiceDetailFragment;
import com.torsalin.chinabidding.subscribe.ui.InvoiceFragment;
import com.torsalin.chinabidding.subscribe.ui.PublicWebFragment;
import com.torsalin.chinabidding.subscribe.ui.SubCouponFragment;
import com.torsalin.chinabidding.subscribe.ui.SubPromotionFragment;
import com.torsalin.chinabidding.subscribe.ui.SubPromotionTabFragment;
import com.torsalin.chinabidding.subscribe.ui.CorrelationNoticeFragment;
import com.torsalin.chinabidding.subscribe.ui.NoticeCollectListFragment;
import com.torsalin.chinabidding.subscribe.ui.OpenInvoiceListFragment;
import com.torsalin.chinabidding.subscribe.ui.ReadingHistoryListFragment;
import com.torsalin.chinabidding.subscribe.ui.SeekNoticeFragment;
import com.torsalin.chinabidding.subscribe.ui.SelectDitchFragment;
import com.torsalin.chinabidding.subscribe.ui.SubDetailsFragment;
import com.torsalin.chinabidding.subscribe.ui.SubListFragment;
import com.torsalin.chinabidding.subscribe.ui.SubRewardFragment;
import com.torsalin.chinabidding.subscribe.ui.SubRecommendFragment;
import com.torsalin.chinabidding.subscribe.ui.SubServiceFragment;
import com.torsalin.chinabidding.subscribe.ui.SubOrderFragment;
import com.torsalin.chinabidding.subscribe.ui.SubPayTypeFragment;
import com.torsalin.chinabidding.subscribe.ui.SubVIPBuyFragment;
import com.torsalin.chinabidding.subscribe.ui.fragment.MeFragment;
import com.torsalin.chinabidding.subscribe.ui.fragment.SubscribeFragment;
import com.torsalin.chinabidding.subscribe.widget.BottomBar;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.backend.Backend;

/** The bidding-notice subscription service, opened from the home grid of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
        // the service keeps its platform filter, its sticky events and the VIP status in statics (once per process)
        Screens.freshProcess(SubscribeMainFragment.class.getName(), "vipBean", null);
        NoticeFragment.platformCode = "";
        NoticeFragment.platformCodes = null;
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in as a user of this area's own phone and opens the main screen. */
    private TabActivity loginAs(String phone) {
        return JobSteps.toMain(backend, phone);
    }

    /** Taps the service of that name in the home grid. */
    private ModelSupportActivity openService(TabActivity main, String name) {
        RecyclerView grid = JobSteps.view(main, HomeFragment.class).findViewById(com.torsalin.chinabidding.main.R.id.rv_home_apps);
        Screens.waitFor(() -> Screens.texts(grid).contains(name), "the home grid: " + Screens.describe(main));
        // the grid reloads on every resume: a tap lands once the new rows are laid out (a frame later)
        int asked = count("orgInfo/getOrgCountByUserId");
        Screens.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            tapRow(grid, name);
            return Shadows.shadowOf(main).peekNextStartedActivity() != null
                    || count("orgInfo/getOrgCountByUserId") > asked && waited(main);
        }, "the service to open");
        return Screens.follow(main, ModelSupportActivity.class);
    }

    /** Opens the service as a new user, agrees to its consent dialog and closes the trial offer: the notice tab. */
    private ModelSupportActivity openAgreed(String phone, boolean vip) {
        TabActivity main = loginAs(phone);
        if (vip) backend.setVip(phone, true);
        ModelSupportActivity sub = openService(main, "招标订阅");
        agree(vip);
        return sub;
    }

    /**
     * The dialog of that type on screen, or null (the home screen's own pop-ups may show after it; an earlier test's page, never
     * closed, may still show its own in no window).
     */
    private static Dialog showing(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing() && d.getWindow().getDecorView().isAttachedToWindow()) return d;
        }
        return null;
    }

    /** Agrees to the service's consent dialog; without VIP, closes the trial offer that follows. */
    private void agree(boolean vip) {
        Screens.waitFor(() -> showing(ServiceAuthorizationDialog.class) != null, "the consent dialog");
        Screens.settle();   // the VIP status has come: agreeing reads it (on its way, the grant met an earlier test's status)
        Dialog consent = showing(ServiceAuthorizationDialog.class);
        int granted = count("serviceGrant/saveServiceGrant");
        tap(consent.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> !consent.isShowing() && count("serviceGrant/saveServiceGrant") > granted, "the grant");
        if (vip) return;
        Screens.waitFor(() -> showing(SubExperienceDialog.class) != null, "the trial offer");
        JobSteps.tapWord(showing(SubExperienceDialog.class).getWindow().getDecorView(), "关闭");
    }

    /** The page on top of the service's fragment stack. */
    private static View top(ModelSupportActivity sub) {
        ShadowLooper.idleMainLooper();
        List<Fragment> pages = sub.getSupportFragmentManager().getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Fragment f = pages.get(i);
            if (f.getView() != null && f.getParentFragment() == null && !(f instanceof androidx.fragment.app.DialogFragment)) return f.getView();
        }
        throw new AssertionError("no page on " + Screens.describe(sub));
    }

    private static <T extends Fragment> T page(ModelSupportActivity sub, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : sub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + Screens.describe(sub));
    }

    /** How often the app has called the path so far. */
    private int count(String path) {
        int n = 0;
        for (String c : backend.calls()) if (c.equals("POST " + path)) n++;
        return n;
    }

    private static boolean waited(TabActivity main) {
        Screens.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, "the service page");
        return true;
    }

    /** Taps the list row (of any list under root) that shows the text. */
    private static void tapRow(View root, String text) {
        until(() -> row(root, text) != null, "a row with " + text + " in " + Screens.texts(root));
        tap(row(root, text));
        ShadowLooper.idleMainLooper();
    }

    private static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) if (Screens.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }


    /** The first opening asks for consent; agreeing saves the grant and, without VIP, offers the trial. */
    @Test
    public void opensTheServiceAfterConsentAndOffersTheTrial() {
        TabActivity main = loginAs("13900090001");
        ModelSupportActivity sub = openService(main, "招标订阅");
        Screens.waitFor(() -> showing(ServiceAuthorizationDialog.class) != null, "the consent dialog");
        Screens.settle();   // the VIP status has come (see agree)
        Dialog consent = showing(ServiceAuthorizationDialog.class);
        assertTrue(Screens.texts(consent.getWindow().getDecorView()).toString(),
                Screens.texts(consent.getWindow().getDecorView()).contains("招标订阅申请获得以下权限"));
        tap(consent.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> showing(SubExperienceDialog.class) != null, "the trial offer");
        assertTrue(backend.calls().contains("POST serviceGrant/saveServiceGrant"));
        assertFalse(consent.isShowing());
        assertTrue(Screens.describe(sub), shows(top(sub), "全部公告"));
        assertEquals("全部公告", page(sub, NoticeFragment.class).mTitleBar.getTitle());
        assertEquals(0, page(sub, NoticeFragment.class).mTitleBar.getTop());   // the bar heads the page, above the scrolled content
        assertFalse(page(sub, SubscribeMainFragment.class).mTitleBar.isShown());   // the tab's bar only
    }

    /** Declining the consent closes the service; a second opening after agreeing asks no more. */
    @Test
    public void decliningConsentClosesTheServiceWithoutAGrant() {
        TabActivity main = loginAs("13900090002");
        ModelSupportActivity sub = openService(main, "招标订阅");
        Screens.waitFor(() -> showing(ServiceAuthorizationDialog.class) != null, "the consent dialog");
        int granted = count("serviceGrant/saveServiceGrant");
        tap(showing(ServiceAuthorizationDialog.class).findViewById(R.id.tv_cancel));
        assertTrue(sub.isFinishing());
        assertEquals(granted, count("serviceGrant/saveServiceGrant"));
    }

    /** The trial offer grants seven days of VIP once; the service then counts the user as VIP. */
    @Test
    public void claimsTheFreeTrialOnce() {
        TabActivity main = loginAs("13900090003");
        ModelSupportActivity sub = openService(main, "招标订阅");
        Screens.waitFor(() -> showing(ServiceAuthorizationDialog.class) != null, "the consent dialog");
        Screens.settle();   // the VIP status has come (see agree)
        tap(showing(ServiceAuthorizationDialog.class).findViewById(R.id.tv_sure));
        Screens.waitFor(() -> showing(SubExperienceDialog.class) != null, "the trial offer");
        SubExperienceDialog offer = (SubExperienceDialog) showing(SubExperienceDialog.class);
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).contains("立即领取"));
        tap(offer.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> offer.getStatus() == 1 && offer.isShowing(), "the trial to be granted");
        Screens.waitFor(() -> "02".equals(SubscribeMainFragment.getVipDetails().getVipFlag()), "the VIP status");
        assertTrue(backend.calls().contains("POST bulletin/active/addExperienceVip"));
    }

    /** The notice tab lists the bulletins of each type; a platform chip narrows the list to that platform. */
    @Test
    public void browsesNoticesByTypeAndPlatform() {
        ModelSupportActivity sub = openAgreed("13900090004", false);
        View notices = page(sub, NoticeFragment.class).getView();
        until(() -> shows(notices, "示范省高速公路信息化监控系统招标公告"), "the tender notices: " + Screens.texts(notices));
        until(() -> shows(notices, "示范市智慧校园信息化建设项目招标公告"), "示范市智慧校园信息化建设项目招标公告");
        until(() -> shows(notices, "今日更新"), "今日更新");
        View main = page(sub, SubscribeMainFragment.class).getView();
        assertEquals(main.getHeight(), main.findViewById(R.id.bottom_bar).getBottom());   // the tab row at the page's foot, below tab_fragment
        assertEquals(main.findViewById(R.id.bottom_bar).getTop(), main.findViewById(R.id.iv_sub_experience).getBottom());   // the trial entry just above the tab row, outside the scroll
        tapRow(notices, "示范市公共资源");
        until(() -> !shows(notices, "示范省高速公路信息化监控系统招标公告"), "the list for one platform");
        until(() -> shows(notices, "示范市智慧校园信息化建设项目招标公告"), "示范市智慧校园信息化建设项目招标公告");
    }

    /** Taps the tab of the service's bottom bar: 0 notices, 1 subscriptions, 2 me. */
    private static void tab(ModelSupportActivity sub, int index) {
        BottomBar bar = page(sub, SubscribeMainFragment.class).getView().findViewById(R.id.bottom_bar);
        tap(bar.getChildAt(index));
        ShadowLooper.idleMainLooper();
    }

    /** The OK button of the GXAlertDialog on screen. */
    private static void confirm() {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the question");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        ShadowLooper.idleMainLooper();
    }

    /** A keyword typed in the search page lists the notices whose title holds it. */
    @Test
    public void searchesNoticesByKeyword() {
        ModelSupportActivity sub = openAgreed("13900090005", false);
        tap(page(sub, NoticeFragment.class).getView().findViewById(R.id.tv_input));
        View search = page(sub, SeekNoticeFragment.class).getView();
        EditText input = search.findViewById(R.id.et_input);
        assertNotEquals(View.VISIBLE, search.findViewById(R.id.etInput).getVisibility());   // one search field, not the old binding's too
        input.setText("信息化");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> shows(search, "全国统一信息化平台运维服务项目变更公告"), "the search result: " + Screens.texts(search));
        until(() -> shows(search, "示范市智慧校园信息化建设项目招标公告"), "示范市智慧校园信息化建设项目招标公告");
        assertFalse(shows(search, "示范省人民医院医疗设备采购项目中标结果公告"));
        assertEquals(0, page(sub, SeekNoticeFragment.class).mTitleBar.getTop());   // the bar heads the page, not under the results
    }

    /** An empty keyword asks for one and sends no search. */
    @Test
    public void anEmptyKeywordAsksForOne() throws InterruptedException {
        ModelSupportActivity sub = openAgreed("13900090006", false);
        tap(page(sub, NoticeFragment.class).getView().findViewById(R.id.tv_input));
        SeekNoticeFragment search = page(sub, SeekNoticeFragment.class);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) search.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入项目名称进行搜索", ShadowToast.getTextOfLatestToast());
        // a search sent without a keyword would list every notice
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        for (String t : Screens.texts(search.getView())) assertFalse(t, t.endsWith("公告") && !t.equals("搜索公告"));
    }

    /** Reads a notice (a read counted, its related notices), collects it; the collection lists it. */
    @Test
    public void readsANoticeAndCollectsIt() {
        ModelSupportActivity sub = openAgreed("13900090007", false);
        View notices = page(sub, NoticeFragment.class).getView();
        tapRow(notices, "示范省高速公路信息化监控系统招标公告");
        View detail = page(sub, SubDetailsFragment.class).getView();
        until(() -> shows(detail, "阅读：1"), "the notice: " + Screens.texts(detail));
        until(() -> shows(detail, "示范省电子招标投标交易平台"), "示范省电子招标投标交易平台");
        until(() -> shows(detail, "示范省交通集团有限公司"), "示范省交通集团有限公司");
        assertFalse(shows(detail, "顶部"));   // none of the old binding's buttons
        tap(detail.findViewById(R.id.tv_share));   // the notice's page, to share to WeChat
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), share instanceof ShareDialog && share.isShowing());
        assertEquals(java.util.Arrays.asList("微信好友", "朋友圈", "取消"), Screens.texts(share.getWindow().getDecorView()));
        assertEquals(backend.baseUrl() + "bulletin/B1006.html", ReflectionHelpers.getField(share, "url"));
        share.dismiss();
        tap(detail.findViewById(R.id.tv_attention));
        Screens.waitFor(() -> backend.calls().contains("POST bulletin/saveReportCollection"), "the collection");
        tap(detail.findViewById(R.id.tv_correlation));
        View related = page(sub, CorrelationNoticeFragment.class).getView();
        until(() -> shows(related, "示范市智慧校园信息化建设项目招标公告"), "the related notices: " + Screens.texts(related));
        assertNotEquals(View.VISIBLE, related.findViewById(R.id.tvNull).getVisibility());   // one empty line, not the old binding's too
        assertEquals(0, page(sub, CorrelationNoticeFragment.class).mTitleBar.getTop());   // the bar heads the page, not under the list

        sub.onBackPressed();
        sub.onBackPressed();
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_collect));
        View collected = page(sub, NoticeCollectListFragment.class).getView();
        until(() -> shows(collected, "示范省高速公路信息化监控系统招标公告"), "the collection list: " + Screens.texts(collected));
        assertFalse(shows(collected, "示范市智慧校园信息化建设项目招标公告"));
        assertNotEquals(View.VISIBLE, collected.findViewById(R.id.tvNull).getVisibility());   // one empty line, not the old binding's too
    }

    /** Today's notice opened from the notice tab by a new user, VIP or not. */
    private View todaysNotice(String phone, boolean vip) {
        ModelSupportActivity sub = openAgreed(phone, vip);
        tapRow(page(sub, NoticeFragment.class).getView(), "示范市智慧校园信息化建设项目招标公告");
        return page(sub, SubDetailsFragment.class).getView();
    }

    /** Today's notices stay behind the VIP mask for a user without VIP; a VIP reads them. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // the blurred picture is drawn
    public void todaysNoticeIsMaskedWithoutVip() {
        View detail = todaysNotice("13900090008", false);
        until(() -> shows(detail, "阅读：1"), "the notice");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_vip).getVisibility());
        until(() -> ((android.widget.ImageView) detail.findViewById(R.id.iv_blur)).getDrawable() != null, "the blurred notice under the mask");
        View content = detail.findViewById(R.id.ll_content), mask = detail.findViewById(R.id.ll_no_vip);
        assertEquals("the mask over the lines", content.getParent() + " " + content.getTop() + "-" + content.getBottom(), mask.getParent() + " " + mask.getTop() + "-" + mask.getBottom());
        android.graphics.Bitmap blur = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) detail.findViewById(R.id.iv_blur)).getDrawable()).getBitmap();
        assertEquals(255, android.graphics.Color.alpha(blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2)));   // opaque, not a haze
    }

    /** A VIP reads today's notices. */
    @Test
    public void aVipReadsTodaysNotice() {
        View open = todaysNotice("13900090009", true);
        until(() -> shows(open, "示范市教育局"), "the notice");
        assertNotEquals(View.VISIBLE, open.findViewById(R.id.ll_no_vip).getVisibility());
    }

    /** The notices read are in the reading history, which the user clears. */
    @Test
    public void clearsTheReadingHistory() {
        ModelSupportActivity sub = openAgreed("13900090010", false);
        tapRow(page(sub, NoticeFragment.class).getView(), "示范省高速公路信息化监控系统招标公告");
        until(() -> shows(page(sub, SubDetailsFragment.class).getView(), "阅读："), "the notice");
        sub.onBackPressed();
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_history));
        ReadingHistoryListFragment history = page(sub, ReadingHistoryListFragment.class);
        until(() -> shows(history.getView(), "示范省高速公路信息化监控系统招标公告"), "the history: " + Screens.texts(history.getView()));
        assertEquals(0, history.mTitleBar.getTop());   // the bar heads the page (fragment_base_list: my orders, collection, history)
        tap(((TitleBar) history.getView().findViewById(R.id.mTitleBar)).getTitleView());
        confirm();
        Screens.waitFor(() -> backend.calls().contains("POST bulletin/removeReportHistoryAll"), "the history to be cleared");
        until(() -> !shows(history.getView(), "示范省高速公路信息化监控系统招标公告"), "an empty history");
    }

    /** Adds a subscription from the subscriptions tab: a name and one keyword, all platforms, areas and industries. */
    private void addSubscription(ModelSupportActivity sub, String name, String keyword) {
        tab(sub, 1);
        tap(page(sub, SubscribeFragment.class).getView().findViewById(R.id.tv_add));
        View form = page(sub, AddSubscribeFragment.class).getView();
        ((EditText) form.findViewById(R.id.et_group_name)).setText(name);
        ((EditText) form.findViewById(R.id.et1)).setText(keyword);
        tap(form.findViewById(R.id.tv_add));
        Screens.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), "the subscription to be saved: " + ShadowToast.getTextOfLatestToast());
    }

    /** A VIP adds a subscription with a keyword and one platform (a name is asked for first); the backend keeps it and the tab lists it. */
    @Test
    public void createsASubscription() {
        ModelSupportActivity sub = openAgreed("13900090011", true);
        tab(sub, 1);
        assertEquals(sub.getWindow().getDecorView().getHeight(), sub.findViewById(R.id.frameLayout).getHeight());   // the short tab fills the window, its tab row at the foot
        tap(page(sub, SubscribeFragment.class).getView().findViewById(R.id.tv_add));
        View form = page(sub, AddSubscribeFragment.class).getView();
        assertNotEquals(View.VISIBLE, form.findViewById(R.id.etGroupName).getVisibility());   // one name field, not the old binding's too
        tap(form.findViewById(R.id.tv_add));
        assertEquals("请输入订阅名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_group_name)).setText("信息化项目");
        ((EditText) form.findViewById(R.id.et1)).setText("信息化");
        tap(form.findViewById(R.id.tv_ditch));
        View platforms = page(sub, SelectDitchFragment.class).getView();
        tapRow(platforms.findViewById(R.id.recycler_condition), "示范省招投标");
        assertFalse(shows(platforms, "保存"));   // the old binding's button does nothing
        JobSteps.tapWord(platforms, "完成");
        ShadowLooper.idleMainLooper();
        tap(form.findViewById(R.id.tv_add));
        Screens.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), "the subscription to be saved: " + ShadowToast.getTextOfLatestToast());
        View list = page(sub, SubscribeFragment.class).getView();
        until(() -> shows(list, "信息化项目"), "the subscription in the list: " + Screens.texts(list));
        assertTrue(Screens.texts(list).toString(), shows(row(list, "信息化项目"), "示范省"));
        assertTrue(backend.calls().contains("POST bulletin/saveReportSubscribe"));
    }

    /** Without VIP the tab offers VIP instead of adding: its button opens the VIP purchase. */
    @Test
    public void addingASubscriptionNeedsVip() {
        ModelSupportActivity sub = openAgreed("13900090012", false);
        tab(sub, 1);
        View list = page(sub, SubscribeFragment.class).getView();
        until(() -> shows(list, "立即开通"), "the VIP button: " + Screens.texts(list));
        until(() -> shows(list, "还没有订阅"), "the empty list's words: " + Screens.texts(list));
        assertEquals("订阅", page(sub, SubscribeFragment.class).mTitleBar.getTitle());
        assertEquals(0, page(sub, SubscribeFragment.class).mTitleBar.getTop());   // the bar heads the page, not under the list
        assertNotEquals(View.VISIBLE, list.findViewById(R.id.tvNull).getVisibility());   // one empty line, not the old binding's too
        assertNotEquals(View.VISIBLE, list.findViewById(R.id.tv_add).getVisibility());   // no adding without VIP: its button opens VIP instead
        JobSteps.tapWord(list, "立即开通");
        assertEquals("开通VIP", page(sub, SubVIPBuyFragment.class).mTitleBar.getTitle());
    }

    /** A subscription's page lists the notices it matches, and 更多 picks its region; deleting it empties the tab. */
    @Test
    public void readsTheNoticesASubscriptionMatchesThenDeletesIt() {
        ModelSupportActivity sub = openAgreed("13900090013", true);
        addSubscription(sub, "医疗设备", "医院");
        View list = page(sub, SubscribeFragment.class).getView();
        tapRow(list, "医疗设备");
        View matched = page(sub, SubListFragment.class).getView();
        until(() -> shows(matched, "示范省人民医院医疗设备采购项目中标结果公告"), "the matched notices: " + Screens.texts(matched));
        assertEquals(1, java.util.Collections.frequency(Screens.texts(matched), "筛选"));   // not the old binding's too
        assertEquals(0, page(sub, SubListFragment.class).mTitleBar.getTop());   // the bar heads the page, not below the screen
        assertFalse(shows(matched, "示范省高速公路信息化监控系统招标公告"));
        JobSteps.tapWord(matched, "更多");   // a region picked in 更多's panel names the filter's region
        View regions = showing(MoreAreaDialog.class).getWindow().getDecorView();
        until(() -> shows(regions, "无锡市"), "the regions: " + Screens.texts(regions));
        assertTrue(regions.getWidth() + " px", regions.getWidth() > sub.getWindow().getDecorView().getWidth() / 2);   // a panel, not a strip at the edge
        JobSteps.tapWord(regions, "无锡市");
        JobSteps.tapWord(regions, "确定");
        assertEquals("无锡市", ((android.widget.TextView) matched.findViewById(R.id.tv_drawer2)).getText().toString());
        JobSteps.tapWord(matched, "更多");   // 重置 leaves the first region alone
        JobSteps.tapWord(regions, "重置");
        JobSteps.tapWord(regions, "确定");
        assertEquals("北京市", ((android.widget.TextView) matched.findViewById(R.id.tv_drawer2)).getText().toString());
        sub.onBackPressed();
        JobSteps.tapWord(row(list, "医疗设备"), "删除");
        confirm();
        until(() -> !shows(list, "医疗设备"), "the subscription to go");
        assertTrue(backend.calls().contains("POST bulletin/removeReportSubscribeById"));
    }

    /** The "me" tab's VIP entry: the VIP plans. */
    private static View vipPlans(ModelSupportActivity sub) {
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_vip));
        return page(sub, SubVIPBuyFragment.class).getView();
    }

    /** The agreement ticked and no invoice asked for on the VIP purchase page. */
    private static void agreedWithoutInvoice(ModelSupportActivity sub, View buy) {
        tap(buy.findViewById(R.id.checkbox));
        tap(buy.findViewById(R.id.tv_invoice));
        tap(page(sub, OpenInvoiceListFragment.class).getView().findViewById(R.id.no_open));
    }

    /** Buys by WeChat Pay: the new order, unpaid. */
    private String payByWeChat(ModelSupportActivity sub, View buy) {
        tap(buy.findViewById(R.id.tv_buy));
        View pay = page(sub, SubPayTypeFragment.class).getView();
        tapRow(pay, "微信");
        String prior = backend.lastOrderNo();
        tap(pay.findViewById(R.id.tv_pay));
        Screens.waitFor(() -> !java.util.Objects.equals(prior, backend.lastOrderNo()), "the order");
        return backend.lastOrderNo();
    }

    /** Buys a year of VIP by WeChat Pay: the order reaches the backend unpaid, and VIP stays closed. */
    @Test
    public void buyingVipCreatesAnUnpaidOrder() {
        ModelSupportActivity sub = openAgreed("13900090014", false);
        View buy = vipPlans(sub);
        tapRow(buy, "12");
        agreedWithoutInvoice(sub, buy);
        assertTrue(Screens.texts(buy).toString(), shows(buy, "不开发票"));
        String order = payByWeChat(sub, buy);
        assertFalse(backend.isPaid(order));
        assertFalse(shows(page(sub, SubPayTypeFragment.class).getView(), "确定"));   // 支付 only, not the old binding's 确定
        assertEquals("支付方式", page(sub, SubPayTypeFragment.class).mTitleBar.getTitle());
        assertEquals("开通VIP", page(sub, SubVIPBuyFragment.class).mTitleBar.getTitle());
        assertEquals("the bars head the pages", "0 0", page(sub, SubPayTypeFragment.class).mTitleBar.getTop() + " " + page(sub, SubVIPBuyFragment.class).mTitleBar.getTop());
        ShadowLooper.idleMainLooper();
        assertNotEquals("02", SubscribeMainFragment.getVipDetails().getVipFlag());
    }

    /** An order paid (by the payment host) is listed among my orders, with its plan and amount; the service then counts me VIP to the plan's end. */
    @Test
    public void aPaidOrderIsListedInMyOrders() {
        TabActivity main = loginAs("13900090015");
        ModelSupportActivity sub = openService(main, "招标订阅");
        agree(false);
        buyVip(sub, "3", null);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_order));
        View orders = page(sub, SubOrderFragment.class).getView();
        until(() -> shows(orders, "¥298"), "the order list: " + Screens.texts(orders));
        until(() -> shows(orders, "开具发票"), "开具发票");

        sub.finish();
        ModelSupportActivity again = openService(main, "招标订阅");
        tab(again, 2);
        String end = "VIP: " + java.time.LocalDate.now().plusMonths(3) + " 到期";
        until(() -> shows(page(again, MeFragment.class).getView(), end), "the VIP term on the me tab");
    }


    /** The invitation page opens the campaign page that carries the user's own QR id. */
    @Test
    public void invitesFriendsWithTheirOwnCampaignPage() {
        ModelSupportActivity sub = openAgreed("13900090016", false);
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_invite));
        View invite = page(sub, SubRecommendFragment.class).getView();
        android.webkit.WebView web = invite.findViewById(R.id.wv_recommend);
        assertNotEquals(View.VISIBLE, invite.findViewById(R.id.wvRecommend).getVisibility());   // one page, not the old binding's too
        String uid = backend.user("13900090016").get("userId").getAsString();
        Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, "the campaign page");
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("buy_reward_inviter.html?qrId=QR" + uid));
        assertNotEquals(View.VISIBLE, invite.findViewById(R.id.error_layout).getVisibility());   // no spinner under a loaded page
    }

    /** The "me" tab's service entry: the service manager's page. */
    private static View servicePage(ModelSupportActivity sub) {
        tab(sub, 2);
        JobSteps.tapWord(page(sub, MeFragment.class).getView(), "服务经理");
        Screens.waitFor(() -> sub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubServiceFragment), "the service page");
        return page(sub, SubServiceFragment.class).getView();
    }

    /** A service manager's page shows the service code, platform and balance, and the code page's 分享 offers its targets; others get no page. */
    @Test
    public void aServiceManagerSeesTheServiceCodeAndBalance() {
        ModelSupportActivity sub = openAgreed("13900090020", false);
        View service = servicePage(sub);
        until(() -> shows(service, "FW0020"), "the service code: " + Screens.texts(service));
        until(() -> shows(service, "示范市公共资源交易平台"), "示范市公共资源交易平台");
        String balance = ((android.widget.TextView) service.findViewById(R.id.tv_balance)).getText().toString();
        JobSteps.tapWord(service, "切换余额显隐");
        assertTrue(Screens.texts(service).toString(), !balance.isEmpty() && shows(service, "****") && !shows(service, balance));
        assertNotEquals(View.VISIBLE, service.findViewById(R.id.ivBalanceVisible).getVisibility());   // one eye, not the old binding's too
        JobSteps.tapWord(service, "我的服务码");
        View code = page(sub, com.torsalin.chinabidding.subscribe.ui.SubServiceCodeFragment.class).getView();
        until(() -> shows(code, "分享"), "分享 once the code is there");
        JobSteps.tapWord(code, "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof com.torsalin.chinabidding.subscribe.dialog.SubServiceShareDialog && share.isShowing());
        assertEquals(java.util.Arrays.asList("微信", "朋友圈", "保存", "取消"), Screens.texts(share.getWindow().getDecorView()));
        JobSteps.tapWord(share.getWindow().getDecorView(), "取消");
        assertFalse(share.isShowing());
    }

    @Test
    public void aUserWhoIsNoServiceManagerGetsNoServicePage() {
        ModelSupportActivity sub = openAgreed("13900090017", false);
        tab(sub, 2);
        int asked = count("extend/checkIsServiceManager");
        JobSteps.tapWord(page(sub, MeFragment.class).getView(), "服务经理");
        Screens.waitFor(() -> count("extend/checkIsServiceManager") > asked, "the check");
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(sub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubServiceFragment));
    }

    /** The reward-point page shows the balance of the user's ledger: none yet for a new member. */
    @Test
    public void aNewMemberHasNoRewardPoints() {
        ModelSupportActivity sub = openAgreed("13900090018", false);
        tab(sub, 2);
        assertEquals("我的", ((TitleBar) page(sub, MeFragment.class).getView().findViewById(R.id.mTitleBar)).getTitle());
        assertEquals("未实名", String.valueOf(((android.widget.TextView) page(sub, MeFragment.class).getView().findViewById(R.id.tv_userName)).getHint()));
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_reward));
        View reward = page(sub, SubRewardFragment.class).getView();
        Screens.waitFor(() -> Screens.texts(reward).contains("0"), "the balance: " + Screens.texts(reward));
        until(() -> shows(reward, "暂无奖励积分"), "暂无奖励积分");
        assertNotEquals(View.VISIBLE, reward.findViewById(R.id.tvMoney).getVisibility());   // one balance, not the old binding's too
        assertEquals(0, reward.findViewById(R.id.mTitleBar).getTop());   // the bar heads the page, not under the ledger
    }

    /** A VIP keeps one platform on the notice tab; its chips and its notices are then that platform's only. */
    @Test
    public void aVipKeepsOnePlatformOnTheNoticeTab() {
        ModelSupportActivity sub = openAgreed("13900090019", true);
        View notices = page(sub, NoticeFragment.class).getView();
        until(() -> shows(notices, "示范市智慧校园信息化建设项目招标公告"), "the notices");
        until(() -> shows(notices, "示范市公共资源"), "the chips");   // the setting page gets the chips' codes
        JobSteps.tapWord(notices, "选择平台");
        View pick = page(sub, SelectDitchFragment.class).getView();
        assertEquals(0, page(sub, SelectDitchFragment.class).mTitleBar.getTop());   // the bar heads the page, not under the lists
        tapRow(pick.findViewById(R.id.recycler_selected), "示范市公共资源");
        tapRow(pick.findViewById(R.id.recycler_selected), "招投标公共服务");
        JobSteps.tapWord(pick, "完成");
        until(() -> !shows(notices, "示范市公共资源"), "the chips: " + Screens.texts(notices));
        until(() -> !shows(notices, "示范市智慧校园信息化建设项目招标公告"), "the notices of one platform: " + Screens.texts(notices));
        until(() -> shows(notices, "示范省招投标"), "示范省招投标");
        until(() -> shows(notices, "示范省高速公路信息化监控系统招标公告"), "示范省高速公路信息化监控系统招标公告");
    }

    /** Without VIP the platform setting asks for VIP. */
    @Test
    public void choosingPlatformsNeedsVip() {
        ModelSupportActivity sub = openAgreed("13900090021", false);
        JobSteps.tapWord(page(sub, NoticeFragment.class).getView(), "选择平台");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VIPHintDialog);
    }

    // ---- invoices of subscription orders

    /** Buys the plan of that many months by WeChat Pay (an invoice not asked for; a coupon code if given); the payment host pays it. */
    private String buyVip(ModelSupportActivity sub, String months, String coupon) {
        View buy = vipPlans(sub);
        tapRow(buy, months);
        if (coupon != null) {
            tap(buy.findViewById(R.id.ll_promotion));
            View code = page(sub, SubCouponFragment.class).getView();
            ((EditText) code.findViewById(R.id.edit_code)).setText(coupon);
            JobSteps.tapWord(code, "提交");
            until(() -> shows(buy, "-￥"), "the coupon on the price: " + ShadowToast.getTextOfLatestToast());
        }
        agreedWithoutInvoice(sub, buy);
        String order = payByWeChat(sub, buy);
        backend.setPaid(order);
        sub.onBackPressed();
        sub.onBackPressed();
        return order;
    }

    /** My orders, from the "me" tab. */
    private View myOrders(ModelSupportActivity sub) {
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_order));
        return page(sub, SubOrderFragment.class).getView();
    }

    /** The invoice action of the order row showing the amount, once it reads label. */
    private static void tapInvoice(View orders, String amount, String label) {
        until(() -> row(orders, amount) != null && shows(row(orders, amount), label), label + " on " + Screens.texts(orders));
        tap(row(orders, amount).findViewById(R.id.tv_open));
        ShadowLooper.idleMainLooper();
    }

    /** Fills the invoice form: a unit's title (type 00, with tax number) or a person's, and the e-mail. */
    private static void fillInvoice(View form, String title, String taxNumber, String email) {
        tap(form.findViewById(taxNumber == null ? R.id.selfButton : R.id.legalButton));
        ((EditText) form.findViewById(R.id.invoice_title)).setText(title);
        if (taxNumber != null) ((EditText) form.findViewById(R.id.invoice_num)).setText(taxNumber);
        ((EditText) form.findViewById(R.id.invoice_mail)).setText(email);
    }

    /** Asks for the invoice of a paid VIP order; it is issued, its details shown and its PDF downloaded to view. */
    @Test
    public void invoicesAPaidVipOrderAndOpensTheInvoice() {
        ModelSupportActivity sub = openAgreed("13900090023", false);
        buyVip(sub, "3", null);
        View orders = myOrders(sub);
        tapInvoice(orders, "¥298", "开具发票");
        View form = page(sub, AddInvoiceFragment.class).getView();
        assertTrue(Screens.texts(form).toString(), shows(form, "298元"));
        assertEquals(0, form.findViewById(R.id.mTitleBar).getTop());   // the bar heads the form
        fillInvoice(form, "王小明", null, "wangxm@example.com");
        JobSteps.tapWord(form, "提交");
        confirm();
        tapInvoice(orders, "¥298", "查看发票");
        View detail = page(sub, InvoiceDetailFragment.class).getView();
        until(() -> shows(detail, "已开票"), "the invoice: " + Screens.texts(detail));
        assertTrue(Screens.texts(detail).toString(), shows(detail, "王小明") && shows(detail, "电子普通发票（个人）"));
        assertTrue(Screens.texts(detail.findViewById(R.id.mTitleBar)).contains("发票详情"));
        java.io.File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        java.util.Set<String> before = new java.util.HashSet<>(java.util.Arrays.asList(dir.list() == null ? new String[0] : dir.list()));
        tap(detail.findViewById(R.id.tv_look));
        assertTrue(Screens.texts(page(sub, InvoiceFragment.class).getView().findViewById(R.id.mTitleBar)).contains("发票查看"));
        java.util.function.Supplier<java.io.File> pdf = () -> {
            java.io.File[] all = dir.listFiles((d, n) -> n.endsWith(".pdf") && !before.contains(n));
            return all == null || all.length == 0 || all[0].length() == 0 ? null : all[0];
        };
        until(() -> pdf.get() != null, "the invoice's PDF");
        assertTrue(page(sub, InvoiceFragment.class).getView().findViewById(R.id.share).getHeight() > 0);   // 分享 below the PDF
        try {
            assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.get().toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The invoice form asks for a title, a unit's tax number and an e-mail before it sends anything. */
    @Test
    public void anInvoiceRequestNeedsATitleATaxNumberAndAnEmail() {
        ModelSupportActivity sub = openAgreed("13900090024", false);
        buyVip(sub, "3", null);
        tapInvoice(myOrders(sub), "¥298", "开具发票");
        View form = page(sub, AddInvoiceFragment.class).getView();
        for (int id : new int[]{R.id.ed_taxpayerIdentificationNumber, R.id.ed_companyAddress, R.id.ed_invoiceRemark, R.id.ed_companyPhone, R.id.ed_depositBank, R.id.ed_invoiceEmail})
            assertNotEquals(View.VISIBLE, form.findViewById(id).getVisibility());   // the live fields only, not the old binding's too
        assertEquals(1, java.util.Collections.frequency(Screens.texts(form), "选择"));   // one title picker
        int asked = count("invoice/drawReportInvoice");
        JobSteps.tapWord(form, "提交");
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.invoice_title)).setText("示范科技有限公司");
        JobSteps.tapWord(form, "提交");
        assertEquals("请填写纳税人税号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.invoice_num)).setText("91330100MA27XY1234");
        JobSteps.tapWord(form, "提交");
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, count("invoice/drawReportInvoice"));
    }

    /** A unit's invoice with a tax number the tax office rejects fails; the order offers it again, and the corrected one is issued. */
    @Test
    public void aFailedInvoiceIsIssuedAgainWithTheCorrectedTaxNumber() {
        ModelSupportActivity sub = openAgreed("13900090025", false);
        buyVip(sub, "12", null);
        View orders = myOrders(sub);
        tapInvoice(orders, "¥980", "开具发票");
        View form = page(sub, AddInvoiceFragment.class).getView();
        fillInvoice(form, "示范科技有限公司", "12345", "finance@example.com");
        JobSteps.tapWord(form, "提交");
        confirm();
        Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("纳税人识别号有误"), "the failure: " + ShadowToast.getTextOfLatestToast());
        sub.onBackPressed();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) orders.findViewById(R.id.refreshLayout)).autoRefresh();
        tapInvoice(orders, "¥980", "开具失败");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("纳税人识别号有误"), "the reason");
        confirm();
        View again = page(sub, AddInvoiceFragment.class).getView();
        fillInvoice(again, "示范科技有限公司", "91330100MA27XY1234", "finance@example.com");
        JobSteps.tapWord(again, "提交");
        confirm();
        tapInvoice(orders, "¥980", "查看发票");
        View detail = page(sub, InvoiceDetailFragment.class).getView();
        until(() -> shows(detail, "已开票") && shows(detail, "电子普通发票（单位）"), "the invoice: " + Screens.texts(detail));
    }

    /** A title added at the VIP purchase's invoice step is chosen for the order; once paid, the order is invoiced to it. */
    @Test
    public void aTitleAddedAtPurchaseInvoicesThePaidOrder() {
        ModelSupportActivity sub = openAgreed("13900090034", false);
        View buy = vipPlans(sub);
        tapRow(buy, "3");
        tap(buy.findViewById(R.id.checkbox));
        tap(buy.findViewById(R.id.tv_invoice));
        View titles = page(sub, OpenInvoiceListFragment.class).getView();
        assertEquals(0, page(sub, OpenInvoiceListFragment.class).mTitleBar.getTop());   // the bar heads the page, not under the titles
        tap(titles.findViewById(R.id.tv_add));
        View form = page(sub, AddInvoiceFragment.class).getView();
        fillInvoice(form, "示范科技有限公司", "91330100ma27xy1234", "finance@example.com");
        JobSteps.tapWord(form, "提交");
        tapRow(titles, "示范科技有限公司");
        until(() -> shows(buy, "示范科技有限公司"), "the chosen title: " + Screens.texts(buy));
        backend.setPaid(payByWeChat(sub, buy));
        sub.onBackPressed();
        sub.onBackPressed();
        View orders = myOrders(sub);
        tapInvoice(orders, "¥298", "查看发票");
        View detail = page(sub, InvoiceDetailFragment.class).getView();
        until(() -> shows(detail, "已开票") && shows(detail, "电子普通发票（单位）") && shows(detail, "示范科技有限公司"), "the invoice: " + Screens.texts(detail));
    }

    /** The purchase page opens its service agreement, and the invitation page its point rules, as web pages of the service. */
    @Test
    public void theAgreementAndThePointRulesOpenAsWebPages() throws Exception {
        ModelSupportActivity sub = openAgreed("13900090035", false);
        tap(vipPlans(sub).findViewById(R.id.tv_agreement));
        PublicWebFragment agreement = page(sub, PublicWebFragment.class);
        assertTrue(shows(agreement.getView(), "公告订阅服务协议"));
        assertTrue(Shadows.shadowOf((android.webkit.WebView) agreement.getView().findViewById(R.id.webView)).getLastLoadedUrl().endsWith("bulletinSubscribeServicePolicy.html"));
        sub.onBackPressed();
        JobSteps.tapWord(page(sub, SubVIPBuyFragment.class).getView(), "推荐好友");
        android.webkit.WebView web = page(sub, SubRecommendFragment.class).getView().findViewById(R.id.wv_recommend);
        Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, "the campaign page");
        // the page's "rules" link calls the app through its bridge
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method rules = bridge.getClass().getDeclaredMethod("zzhl_bulletin_pointsClick");
        rules.setAccessible(true);
        rules.invoke(bridge);
        ShadowLooper.idleMainLooper();
        Screens.waitFor(() -> sub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PublicWebFragment).count() == 1
                && shows(page(sub, PublicWebFragment.class).getView(), "公告订阅积分规则"), "the point rules");
        assertTrue(Shadows.shadowOf((android.webkit.WebView) page(sub, PublicWebFragment.class).getView().findViewById(R.id.webView)).getLastLoadedUrl().endsWith("points.html"));
    }

    // ---- another phone: a friend or a service manager using the service on theirs

    /** A call made from another phone, with its login token; the answer's data. */
    private com.google.gson.JsonElement callAs(String token, String path, String... kv) {
        com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(JobSteps.post(backend, token, path, kv)).getAsJsonObject();
        assertEquals(answer.toString(), "0", answer.getAsJsonObject("header").get("returnCode").getAsString());
        return answer.get("data");
    }

    /** Logs in on another phone with an SMS code: its token. */
    private String otherPhone(String phone) {
        return JobSteps.registered(backend, phone);
    }

    /** The manager on their phone creates coupons of that amount: the new code. */
    private String couponOf(String managerPhone, String amount, String count) {
        String token = otherPhone(managerPhone);
        callAs(token, "coupon/addCoupon", "couponAmount", amount, "validityTime", java.time.LocalDate.now().plusDays(30).toString(), "couponCount", count);
        return callAs(token, "coupon/getMyCouponListPages", "page", "1", "pageSize", "10", "status", "00")
                .getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject().get("couponCode").getAsString();
    }

    // ---- reward points

    /** A friend who buys VIP through the user's invitation earns the user a tenth of the amount in points, listed in the ledger. */
    @Test
    public void aFriendsPurchaseThroughTheInvitationEarnsRewardPoints() {
        ModelSupportActivity sub = openAgreed("13900090026", false);
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_invite));
        android.webkit.WebView web = page(sub, SubRecommendFragment.class).getView().findViewById(R.id.wv_recommend);
        Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, "the campaign page");
        String qrId = android.net.Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl()).getQueryParameter("qrId");
        // the friend scans the invitation on their phone and buys three months
        String friend = otherPhone("13900090027");
        String order = callAs(friend, "bulletin/createReportPayOrder", "payMode", "04", "payAmountTotal", "298",
                "payModeConfigId", "paymode-wechat", "payPriceConfigId", "price-3", "drawInvoiceState", "00", "QRid", qrId)
                .getAsJsonObject().get("outTradeNo").getAsString();
        backend.setPaid(order);
        sub.onBackPressed();
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_reward));
        View reward = page(sub, SubRewardFragment.class).getView();
        until(() -> shows(reward, "邀请好友开通会员"), "the ledger: " + Screens.texts(reward));
        assertTrue(Screens.texts(reward).toString(), Screens.texts(reward).contains("29.8") && Screens.texts(reward).contains("+29.8"));
    }

    /** A friend scans the user's invitation with the app's scanner and buys on its campaign page; the user earns the points. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFriendWhoScansTheInvitationAndBuysRewardsTheInviter() throws Exception {
        String inviter = otherPhone("13900090032");
        String qrId = callAs(inviter, "bulletin/active/getShareUrl", "activityCode", "buy_reward_inviter").getAsJsonObject().get("qrId").getAsString();
        // the friend verified their identity earlier (the scanner asks for it)
        otherPhone("13900090033");
        JobSteps.realNamed(backend, "13900090033", "赵六", "110101199003070035");
        TabActivity main = loginAs("13900090033");
        Screens.waitFor(() -> "01".equals(com.torsalin.chinabidding.common.util.SPUtils.getString(main, "sp_user_faceIdentification")), "the personal info");
        com.torsalin.chinabidding.view.activity.CaptureActivity scan = JobSteps.openScan(main);
        // "相册": the friend picks the photo of the invitation's QR code
        JobSteps.scanPicture(scan, "{\"QRCodeType\":\"101\",\"QRCodeBusinessType\":\"01\",\"QRid\":\"" + qrId + "\"}");
        Screens.waitFor(() -> Shadows.shadowOf(scan).peekNextStartedActivity() != null, "the campaign: " + ShadowToast.getTextOfLatestToast());
        ModelSupportActivity sub = Screens.follow(scan, ModelSupportActivity.class);
        agree(false);
        android.webkit.WebView web = page(sub, SubRecommendFragment.class).getView().findViewById(R.id.wv_recommend);
        Screens.waitFor(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null, "the campaign page");
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("buy_reward_invitee.html?qrId=" + qrId));
        // the page's "buy" button calls the app through its bridge
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        java.lang.reflect.Method buyClick = bridge.getClass().getDeclaredMethod("zzhl_bulletin_buyClick");
        buyClick.setAccessible(true);
        buyClick.invoke(bridge);
        ShadowLooper.idleMainLooper();
        View buy = page(sub, SubVIPBuyFragment.class).getView();
        tapRow(buy, "3");
        agreedWithoutInvoice(sub, buy);
        backend.setPaid(payByWeChat(sub, buy));
        com.google.gson.JsonObject points = callAs(inviter, "bulletin/account/flowList", "page", "1", "pageSize", "10").getAsJsonObject();
        assertEquals(points.toString(), "29.8", points.get("pointAvailable").getAsString());
    }

    /** An order left unpaid earns nothing. */
    @Test
    public void anUnpaidPurchaseEarnsNoPoints() {
        ModelSupportActivity sub = openAgreed("13900090029", false);
        String qrId = "QR" + backend.user("13900090029").get("userId").getAsString();
        callAs(otherPhone("13900090030"), "bulletin/createReportPayOrder", "payMode", "04", "payAmountTotal", "980",
                "payModeConfigId", "paymode-wechat", "payPriceConfigId", "price-12", "drawInvoiceState", "00", "QRid", qrId);
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_reward));
        View reward = page(sub, SubRewardFragment.class).getView();
        until(() -> shows(reward, "暂无奖励积分") && Screens.texts(reward).contains("0"), "an empty ledger: " + Screens.texts(reward));
    }

    /** The ledger comes ten rows a page; the user scrolls to its end and the next page's rows come. */
    @Test
    public void theLedgerShowsItsNextPageAtItsEnd() {
        ModelSupportActivity sub = openAgreed("13900090037", false);
        String qrId = "QR" + backend.user("13900090037").get("userId").getAsString(), friend = otherPhone("13900090038");
        for (int i = 0; i < 11; i++) {
            backend.setPaid(callAs(friend, "bulletin/createReportPayOrder", "payMode", "04", "payAmountTotal", "298", "payModeConfigId", "paymode-wechat",
                    "payPriceConfigId", "price-3", "drawInvoiceState", "00", "QRid", qrId).getAsJsonObject().get("outTradeNo").getAsString());
        }
        tab(sub, 2);
        tap(page(sub, MeFragment.class).getView().findViewById(R.id.tv_reward));
        View reward = page(sub, SubRewardFragment.class).getView();
        until(() -> java.util.Collections.frequency(Screens.texts(reward), "邀请好友开通会员") == 10, "the first page: " + Screens.texts(reward));
        Screens.waitFor(() -> dragUp(reward) && java.util.Collections.frequency(Screens.texts(reward), "邀请好友开通会员") == 11, "the next page: " + Screens.texts(reward));
    }

    /** A finger drags the page up from its foot to its head. */
    private static boolean dragUp(View page) {
        long t = android.os.SystemClock.uptimeMillis();
        int x = page.getWidth() / 2, h = page.getHeight();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, h - 1, 0));
        for (int i = 1; i <= 10; i++) page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x, h - 1 - i * (h - 2) / 10f, 0));
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return true;
    }

    // ---- a service manager's coupons; a user redeems one

    /** A manager creates three 50-yuan coupons, paid from the service balance; the list shows the code, and the manager turns it off. */
    @Test
    public void aServiceManagerCreatesCouponsFromTheBalance() {
        ModelSupportActivity sub = openAgreed("13900090022", false);
        View service = servicePage(sub);
        until(() -> shows(service, "500.00"), "the balance: " + Screens.texts(service));
        tap(service.findViewById(R.id.ll_create_promotion));
        View create = page(sub, SubPromotionFragment.class).getView();
        ((EditText) create.findViewById(R.id.et_amout)).setText("1050");
        ((EditText) create.findViewById(R.id.et_amout)).getText().delete(0, 1);   // the 1 taken back: the leading 0 goes too
        assertEquals("50", ((EditText) create.findViewById(R.id.et_amout)).getText().toString());
        JobSteps.tapWord(create, "有效期");
        JobSteps.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) create.findViewById(R.id.et_count)).setText("3");
        JobSteps.tapWord(create, "确定");
        Dialog terms = ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.person_reg)).setChecked(true);
        tap(terms.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> sub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SubPromotionTabFragment), "the coupons");
        View list = page(sub, SubPromotionTabFragment.class).getView();
        until(() -> shows(list, "优惠码共 3 个  剩余 3 个"), "the coupon: " + Screens.texts(list));
        assertTrue(Screens.texts(list).toString(), shows(list, "满50可用") && shows(list, "FW"));
        assertEquals(0, page(sub, SubPromotionTabFragment.class).mTitleBar.getTop());   // the bar heads the coupon list (its tabs' own bars are hidden)
        JobSteps.tapWord(row(list, "优惠码共 3 个  剩余 3 个"), "复制");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        tap(row(list, "优惠码共 3 个  剩余 3 个").findViewById(R.id.btn_status));
        until(() -> shows(list, "启用"), "the coupon turned off: " + Screens.texts(list));
        sub.onBackPressed();
        until(() -> shows(service, "350.00"), "the balance left: " + Screens.texts(service));
    }

    /** A user enters a manager's code when buying VIP: the price drops by it, and the manager sees who used it. */
    @Test
    public void aUserRedeemsACouponWhenBuyingVip() {
        String code = couponOf("13900090036", "50", "2");
        TabActivity main = loginAs("13900090028");
        ModelSupportActivity sub = openService(main, "招标订阅");
        agree(false);
        buyVip(sub, "3", code.toLowerCase(java.util.Locale.ROOT));
        View orders = myOrders(sub);
        until(() -> shows(orders, "¥248"), "the order at the coupon's price: " + Screens.texts(orders));
        assertTrue(Screens.texts(row(orders, "¥248")).toString(), Screens.texts(row(orders, "¥248")).contains("3"));   // its months
        // the buyer logs out; the manager logs in and opens the code's use record from the service page
        sub.finish();
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) continue;   // pages the buyer left opening
        tap(main.findViewById(R.id.tab_my));
        Screens.waitFor(() -> main.findViewById(R.id.setting) != null, "the Me tab");
        tap(main.findViewById(R.id.setting));
        com.torsalin.chinabidding.view.activity.SettingActivity settings = Screens.follow(main, com.torsalin.chinabidding.view.activity.SettingActivity.class);
        tap(settings.findViewById(R.id.rl_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Screens.waitFor(() -> Shadows.shadowOf(settings).peekNextStartedActivity() != null, "the logout");
        LoginActivity again = JobSteps.logIn(Screens.follow(settings, LoginActivity.class), backend, "13900090036");
        ModelSupportActivity mine = openService(Screens.follow(again, TabActivity.class), "招标订阅");
        agree(false);
        tap(servicePage(mine).findViewById(R.id.ll_promotion_history));
        View list = page(mine, SubPromotionTabFragment.class).getView();
        until(() -> row(list, code) != null, "the coupon: " + Screens.texts(list));
        assertTrue(Screens.texts(row(list, code)).toString(), shows(row(list, code), "优惠码共 2 个  剩余 1 个"));
        JobSteps.tapWord(row(list, code), "查看");
        View used = page(mine, com.torsalin.chinabidding.subscribe.ui.SubPromotionHistoryFragment.class).getView();
        until(() -> shows(used, "13900090028"), "the buyer in the use record: " + Screens.texts(used));
        assertTrue(Screens.texts(used).toString(), shows(used, "实付款：248 元"));
    }

    /** An empty, unknown or too large code is refused on the coupon page; its rules open as a web page. */
    @Test
    public void theCouponPageRefusesCodesItCannotUse() {
        String big = couponOf("13900090020", "300", "1");
        ModelSupportActivity sub = openAgreed("13900090031", false);
        View buy = vipPlans(sub);
        tapRow(buy, "3");
        tap(buy.findViewById(R.id.ll_promotion));
        View code = page(sub, SubCouponFragment.class).getView();
        JobSteps.tapWord(code, "提交");
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.edit_code)).setText("FW000000X");
        JobSteps.tapWord(code, "提交");
        Screens.waitFor(() -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()), "the refusal: " + ShadowToast.getTextOfLatestToast());
        tap(code.findViewById(R.id.tv_coupon_rules));
        PublicWebFragment rules = page(sub, PublicWebFragment.class);
        android.webkit.WebView web = rules.getView().findViewById(R.id.webView);
        assertTrue(String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()), String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).endsWith("couponCode.html"));
        assertTrue(shows(rules.getView(), "优惠码使用规则"));
        sub.onBackPressed();
        ((EditText) code.findViewById(R.id.edit_code)).setText(big);
        JobSteps.tapWord(code, "提交");
        until(() -> shows(buy, "-￥300"), "the coupon on the price: " + Screens.texts(buy));
        tap(buy.findViewById(R.id.checkbox));
        tap(buy.findViewById(R.id.tv_invoice));
        tap(page(sub, OpenInvoiceListFragment.class).getView().findViewById(R.id.no_open));
        int orders = count("bulletin/createReportPayOrder");
        ShadowToast.reset();
        tap(buy.findViewById(R.id.tv_buy));
        assertEquals("此优惠券码满300元可使用", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, count("bulletin/createReportPayOrder"));
        // the coupon taken back: the pay page asks the whole price
        tap(buy.findViewById(R.id.ll_promotion));
        JobSteps.tapWord(page(sub, SubCouponFragment.class).getView(), "取消");
        tap(buy.findViewById(R.id.tv_buy));
        View pay = page(sub, SubPayTypeFragment.class).getView();
        assertTrue(Screens.texts(pay).toString(), shows(pay, "¥298"));
    }
}
