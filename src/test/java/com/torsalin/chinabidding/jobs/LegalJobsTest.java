/*
 * Robolectric tests that drive the app's legal-representative edition end to end against a stub
 * backend. Each test first calls legalEdition, which logs in a fresh phone number and marks the
 * user real-named. It then registers a unit with direct HTTP posts carrying the session token,
 * optionally verifies the unit's remittance, and walks the UI from the main tab screen through the
 * edition switcher. The tests then tap views and wait on shown texts, using small helpers that
 * find fragments, lists, rows, buttons and started intents. The fields phone, orgId and token are
 * only set by legalEdition, so it must run before anything that reads them.
 */
package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.SwitchVersionActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.cert.mvp.view.PersonalCertActivity;
import com.torsalin.chinabidding.view.activity.CertPasswordActivity;
import com.torsalin.chinabidding.zzl.ZZLMainActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLLegalSealActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLMakeSealActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLAdminPermissionActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgAdminInfoActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLSelectMemberActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgCertRecordActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgInfoActivity;
import com.torsalin.chinabidding.zzl.activity.ZZLOrgSealRecordActivity;
import com.torsalin.chinabidding.zzl.fragment.ZZLHomeFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLOrgFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLWorkCompleteFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLWorkPlatformFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLWorkSystemFragment;
import com.torsalin.chinabidding.zzl.fragment.ZZLWorkWaitFragment;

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

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.backend.Backend;

/** The legal-representative edition: a unit's legal representative switches to it from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LegalJobsTest {

    /**
     * NAME and ID serve both as the logged-in user's real-name identity and as the registered
     * unit's legal representative, which is why the home card, member lists and administrator page
     * are expected to show NAME.
     */
    static final String NAME = "赵六", ID = "110101198001011237";

    /**
     * Replaced in start before every test, so no stub state carries over between tests.
     */
    Backend backend;
    /**
     * Set by legalEdition; it also forms the unit's name and code, so each unit is named after its
     * representative's number.
     */
    String phone;
    /**
     * The id the registration answer returned, used in every later unit call and checked in
     * started intents.
     */
    String orgId;
    /**
     * Kept for calls made after legalEdition returns; legalEdition fills it from a local of the
     * same name.
     */
    String token;

    @Before
    public void start() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** A real-named user, legal representative of the unit they registered, logs in and switches to the legal edition. */
    private ZZLMainActivity legalEdition() {
        // Leaves the unit's remittance unverified, which is enough for the home, workbench and
        // seal tests.
        return legalEdition(false);
    }

    /** As above; with certified, the unit's remittance was verified earlier, as the representative did on another device. */
    private ZZLMainActivity legalEdition(boolean certified) {
        // The last four digits come from nanoTime mod 10000, zero-padded: a nanoTime ending in
        // 0042 gives 13900070042, eleven digits.
        phone = String.format("1390007%04d", (int) (System.nanoTime() % 10000));
        LoginActivity login = JobSteps.logIn(backend, phone);
        JobSteps.realNamed(backend, phone, NAME, ID);
        // Read from shared preferences after the UI login, so the direct posts below act as the
        // same signed-in user.
        String token = SPUtils.getString(RuntimeEnvironment.getApplication(), "sp_user_token");
        // Registering with the user's own real name and ID makes them the unit's legal
        // representative; post returns the answer's orgId only because this path starts with
        // orgInfoNew/orgRegister.
        orgId = post(token, "orgInfoNew/orgRegister", "orgName=" + phone + "科技有限公司&orgCode=91110000" + phone
                + "&legalRealName=" + NAME + "&legalIdNumber=" + ID + "&orgType=01&manualServiceStatus=00");
        if (certified) {
            // Apply must come first: the stub backend has no remittance amount to report until the
            // payment certification is requested.
            post(token, "enterpriseBankAuth/applyPaymentCertification", "orgId=" + orgId + "&accountBank=中国银行&accountNo=6217000010001234567");
            // Answers with the exact amount the stub recorded, so verification succeeds without a
            // real transfer.
            post(token, "enterpriseBankAuth/verifyPaymentResult", "orgId=" + orgId + "&paymentAmount=" + backend.remittance(orgId));
        }
        // Stored only once all posts have passed, for tests that call the backend later.
        this.token = token;
        TabActivity main = Screens.follow(login, TabActivity.class);
        // The tap and the following wait must both happen before follow can pick up the switcher
        // screen.
        JobSteps.tapWord(main.getWindow().getDecorView(), "切换");
        JobSteps.waitForNext(main, "the edition screen");
        SwitchVersionActivity sw = Screens.follow(main, SwitchVersionActivity.class);
        ((com.youth.banner.Banner<?, ?>) sw.findViewById(R.id.banner)).setCurrentItem(1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(sw.findViewById(R.id.btn_confirm));
        ZZLMainActivity legal = Screens.follow(sw, ZZLMainActivity.class);
        // Gives the edition's first requests time to answer before tests inspect its tabs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return legal;
    }

    /** A call as the app makes it with the user's token; the "orgId" of its answer. */
    private String post(String token, String path, String form) {
        // Posts the form as application/x-www-form-urlencoded UTF-8 and fails the test unless the
        // status is 200. The answer body is returned unchanged except for registration calls. For
        // example, the body {"data":{"orgId":"a1"}} returns a1 on orgInfoNew/orgRegister but the
        // whole body on any other path. An IOException is rethrown as AssertionError, so callers
        // need no throws clause.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // A null token sends no header, which applicant relies on for the calls it makes
            // before it has logged in.
            if (token != null) c.setRequestProperty("X-AUTH-TOKEN", token);
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
            String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // Captures the characters between the quotes after "orgId":, stopping at the first
            // quote.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"orgId\":\"([^\"]+)\"").matcher(body);
            return m.find() && path.startsWith("orgInfoNew/orgRegister") ? m.group(1) : body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only looks at top-level fragments, returning the view of the first one of the given type;
     * the failure message describes the screen to aid debugging.
     */
    private static View tab(ZZLMainActivity legal, Class<? extends Fragment> type) {
        for (Fragment f : legal.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + Screens.describe(legal));
    }

    /** The activity the screen started last, with its extras. */
    private static android.content.Intent started(Activity a, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check each
        // tap's intent in turn rather than the same one again.
        android.content.Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        // Compares the component's class name; a null intent fails here with "got null" instead of
        // throwing later.
        assertTrue("expected " + type.getSimpleName() + ", got " + next, next != null && type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** The legal edition's home shows the representative and opens their certificate, signature, legal seal and certificate password. */
    @Test
    public void homeOpensTheRepresentativesCertificateSignaturesAndPassword() {
        // Each tap below is checked right away, because started takes intents from the queue in
        // order.
        ZZLMainActivity legal = legalEdition();
        View home = tab(legal, ZZLHomeFragment.class);
        assertEquals(NAME, ((android.widget.TextView) home.findViewById(R.id.name)).getText().toString());
        tap(home.findViewById(R.id.personCert));
        started(legal, PersonalCertActivity.class);
        tap(home.findViewById(R.id.personSeal));
        // The same seal activity serves both buttons, told apart by bundle_type: "00" for the
        // personal signature and "04" for the legal seal.
        assertEquals("00", started(legal, ZZLLegalSealActivity.class).getStringExtra("bundle_type"));
        tap(home.findViewById(R.id.legalSeal));
        assertEquals("04", started(legal, ZZLLegalSealActivity.class).getStringExtra("bundle_type"));
        tap(home.findViewById(R.id.certPassword));
        started(legal, CertPasswordActivity.class);
    }

    /** A user registered on another device, real-named; the token they are logged in with. */
    private String applicant(String name) {
        // Dividing nanoTime by 7 before taking mod 10000 makes this number differ from the
        // representative's phone in most runs.
        String other = String.format("1390007%04d", (int) ((System.nanoTime() / 7) % 10000));
        // The code must be requested before registering, otherwise lastSmsCode has nothing for
        // this number.
        post(null, "common/sendPhoneCheckCode", "telephoneNum=" + other + "&areaCode=86&captchaSuccessId=");
        String body = post(null, "user/personalRegister", "loginType=00&telephoneNum=" + other + "&checkCode=" + backend.lastSmsCode(other) + "&areaCode=86");
        // Sets the real name directly in the stub's user record, skipping the real-name steps the
        // representative went through in the UI.
        backend.user(other).addProperty("realName", name);
        // The token is parsed from the registration answer, which post returned whole because the
        // path is not a registration of a unit.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"accessToken\":\"([^\"]+)\"").matcher(body);
        assertTrue(body, m.find());
        return m.group(1);
    }

    /** The count a workbench tab shows. */
    private static String count(View work, int id) {
        // Reads the tab's TextView as a string, so callers compare against "0" or "1" rather than
        // numbers.
        return ((android.widget.TextView) work.findViewById(id)).getText().toString();
    }

    /**
     * A member's application to join the unit waits on the workbench, counted on its tab; the representative approves
     * it and it moves to the done list, counted there, and the system notices tell of it.
     */
    @Test
    public void workbenchApprovesAPendingApplication() {
        ZZLMainActivity legal = legalEdition();
        String token = applicant("钱七");
        // Made with the applicant's own token, so the application arrives at the unit as the
        // representative's pending task.
        post(token, "orgInfo/inviteIntoOrg", "orgId=" + orgId + "&invitedWay=02&inviteExplain=项目投标");
        tap(legal.findViewById(R.id.rl_tab_work));
        View work = tab(legal, ZZLWorkPlatformFragment.class);
        assertTrue(Screens.texts(work.findViewById(R.id.mTitleBar)).contains("工作台"));
        // Found with fragment rather than tab, because the wait list is nested inside the
        // workbench fragment's child manager.
        ZZLWorkWaitFragment wait = (ZZLWorkWaitFragment) fragment(legal, ZZLWorkWaitFragment.class);
        Screens.waitFor(() -> Screens.texts(wait.getView()).contains("钱七申请加入" + phone + "科技有限公司"), "the pending application");
        Screens.waitFor(() -> "1".equals(count(work, R.id.tvWaitTaskCount)), "the pending count");
        // The approve button is found by its text inside the pending list.
        tapText(wait.getView(), "同意");
        Screens.waitFor(() -> !Screens.texts(wait.getView()).contains("钱七申请加入" + phone + "科技有限公司"), "the approval");
        // After approval, one task moves from pending (1 to 0) to done (0 to 1) and one system
        // notice appears; all three must hold at once.
        Screens.waitFor(() -> "0".equals(count(work, R.id.tvWaitTaskCount)) && "1".equals(count(work, R.id.tvAlreadyTaskCount))
                && "1".equals(count(work, R.id.tvMsgCount)), "the counts after the approval");
        tap(work.findViewById(R.id.llAlreadyDone));
        ZZLWorkCompleteFragment done = (ZZLWorkCompleteFragment) fragment(legal, ZZLWorkCompleteFragment.class);
        Screens.waitFor(() -> Screens.texts(done.getView()).contains("钱七申请加入" + phone + "科技有限公司"), "the done list");
        tap(work.findViewById(R.id.llSystemNotice));
        ZZLWorkSystemFragment notices = (ZZLWorkSystemFragment) fragment(legal, ZZLWorkSystemFragment.class);
        Screens.waitFor(() -> Screens.texts(notices.getView()).contains("钱七申请加入" + phone + "科技有限公司，已通过"), "the notice");
    }

    private static Fragment fragment(ZZLMainActivity legal, Class<? extends Fragment> type) {
        // Breadth-first over the activity's fragments and every child fragment manager, so nested
        // tab pages are found; the first match at the shallowest level wins.
        java.util.ArrayDeque<Fragment> all = new java.util.ArrayDeque<>(legal.getSupportFragmentManager().getFragments());
        while (!all.isEmpty()) {
            Fragment f = all.poll();
            if (type.isInstance(f)) return f;
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The unit dashboard of a certified unit shows its name and members and opens the unit's admin, account and record pages. */
    @Test
    public void unitDashboardShowsTheUnitAndItsMembers() {
        ZZLMainActivity legal = legalEdition(true);
        // The application is filed but never approved, so the applicant must stay out of the
        // member list below.
        post(applicant("孙八"), "orgInfo/inviteIntoOrg", "orgId=" + orgId + "&invitedWay=02&inviteExplain=");
        tap(legal.findViewById(R.id.rl_tab_org));
        View org = tab(legal, ZZLOrgFragment.class);
        Screens.waitFor(() -> Screens.texts(org).contains(NAME), "the members");
        // The unit's name is shown as the title bar's left button, while the title itself reads
        // 我的单位.
        assertEquals(phone + "科技有限公司", ((TitleBar) org.findViewById(R.id.mTitleBar)).getLeftButton().getText().toString());
        assertEquals("我的单位", ((TitleBar) org.findViewById(R.id.mTitleBar)).getTitle());
        assertTrue(!org.findViewById(R.id.tv_hint_text).isShown());   // only the hint page shows it
        assertTrue(Screens.texts(org).toString(), !Screens.texts(org).contains("孙八"));   // not yet approved
        JobSteps.tapWord(org, "管理员");
        // The admin page is expected to receive the unit id as the orgId extra.
        assertEquals(orgId, started(legal, ZZLOrgAdminInfoActivity.class).getStringExtra("orgId"));
        JobSteps.tapWord(org, "单位管理");
        started(legal, ZZLOrgInfoActivity.class);
        JobSteps.tapWord(org, "印章记录");
        started(legal, ZZLOrgSealRecordActivity.class);
        JobSteps.tapWord(org, "证书记录");
        started(legal, ZZLOrgCertRecordActivity.class);
    }

    /** The row of a list that shows the text, as the user taps it. */
    private static void tapRow(android.view.ViewGroup list, String text) {
        // Checks only the list's direct children, taps the first whose texts include the text, and
        // stops there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** The representative appoints a member as the unit's new administrator with the powers ticked for them. */
    @Test
    public void appointANewAdministratorWithTheirPowers() {
        ZZLMainActivity legal = legalEdition(true);
        // Joining through verifyIntoOrg with the representative's name and phone makes the
        // applicant show up as a member, which the wait below depends on.
        post(applicant("孙八"), "orgInfoNew/verifyIntoOrg", "orgId=" + orgId + "&realName=" + NAME + "&telephoneNum=" + phone);
        tap(legal.findViewById(R.id.rl_tab_org));
        View org = tab(legal, ZZLOrgFragment.class);
        Screens.waitFor(() -> Screens.texts(org).contains("孙八"), "the members");
        JobSteps.tapWord(org, "管理员");
        ZZLOrgAdminInfoActivity admin = Screens.follow(legal, ZZLOrgAdminInfoActivity.class);
        Screens.waitFor(() -> NAME.equals(((android.widget.TextView) admin.findViewById(R.id.tv_admin_name)).getText().toString()), "the administrator");
        assertTrue(Screens.describe(admin), Screens.texts(admin.getWindow().getDecorView()).contains("法定代表人章"));
        // The title bar must be the first child of its parent.
        assertEquals(admin.mTitleBar, ((android.view.ViewGroup) admin.mTitleBar.getParent()).getChildAt(0));   // the bar heads the page
        assertTrue(admin.findViewById(R.id.btn_manager_permission).getHeight() > 0);   // 管理 under the powers

        tap(admin.findViewById(R.id.btn_change_admin));
        ZZLSelectMemberActivity select = Screens.follow(admin, ZZLSelectMemberActivity.class);
        Screens.waitFor(() -> Screens.texts(select.findViewById(R.id.recycle)).contains("孙八"), "the members to pick from");
        // The current administrator is expected to be left out of the picker.
        assertTrue("the administrator can't be picked", !Screens.texts(select.findViewById(R.id.recycle)).contains(NAME));
        // Confirming before picking anyone must give the toast instead of moving on.
        tap(select.mTitleBar.getRightText());
        assertEquals("请选择新的管理员", ShadowToast.getTextOfLatestToast());
        tapRow(select.findViewById(R.id.recycle), "孙八");
        tap(select.mTitleBar.getRightText());
        ZZLAdminPermissionActivity powers = Screens.follow(select, ZZLAdminPermissionActivity.class);
        assertTrue(Screens.texts(powers.mTitleBar).contains("管理员权限"));
        android.view.ViewGroup rows = powers.findViewById(R.id.rv_admin_permission);
        // Waits until all five power rows are bound and the fourth (index 3) shows as selected,
        // meaning the current powers have loaded.
        Screens.waitFor(() -> rows.getChildCount() == 5 && rows.getChildAt(3).isSelected(), "the powers the administrator has");
        tapRow(rows, "单位印章管理");   // withheld from the new administrator
        // Lets the deselection apply before confirming, so the change request leaves out the seal
        // power.
        ShadowLooper.idleMainLooper();
        tap(powers.mTitleBar.getRightText());
        Screens.waitFor(() -> "变更成功".equals(ShadowToast.getTextOfLatestToast()), "the change");
        // Success returns to the admin page, which should now name the new administrator and list
        // only the powers left ticked.
        ZZLOrgAdminInfoActivity after = Screens.follow(powers, ZZLOrgAdminInfoActivity.class);
        Screens.waitFor(() -> "孙八".equals(((android.widget.TextView) after.findViewById(R.id.tv_admin_name)).getText().toString()), "the new administrator");
        List<String> shown = Screens.texts(after.findViewById(R.id.rv_admin_permission));
        assertTrue(shown.toString(), shown.contains("单位证书管理") && !shown.contains("单位印章管理"));
    }

    /** Taps the view that shows the text (a dialog's button). */
    private static void tapText(View root, String text) {
        // Depth-first: a TextView whose text matches exactly is tapped; otherwise the search goes
        // into the first child whose texts include the text.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            tap(root);
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View c = ((android.view.ViewGroup) root).getChildAt(i);
                // Only the first child holding the text is searched; if nothing inside it matches,
                // the error below is thrown rather than trying later siblings.
                if (Screens.texts(c).contains(text)) {
                    tapText(c, text);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }

    /** From the unit account page the representative hands the role to a member, after confirming; the server's unit names them. */
    @Test
    public void handTheRepresentativesRoleToAMember() {
        ZZLMainActivity legal = legalEdition(true);
        // As in the administrator test, the member joins directly so they can be picked as the new
        // representative.
        post(applicant("周九"), "orgInfoNew/verifyIntoOrg", "orgId=" + orgId + "&realName=" + NAME + "&telephoneNum=" + phone);
        tap(legal.findViewById(R.id.rl_tab_org));
        View org = tab(legal, ZZLOrgFragment.class);
        Screens.waitFor(() -> Screens.texts(org).contains("周九"), "the members");
        JobSteps.tapWord(org, "单位管理");
        ZZLOrgInfoActivity info = Screens.follow(legal, ZZLOrgInfoActivity.class);
        // Waiting on the representative's name shows the unit account has loaded before its other
        // fields are checked.
        Screens.waitFor(() -> NAME.equals(((android.widget.TextView) info.findViewById(R.id.tv_legal_name)).getText().toString()), "the unit's account");
        assertEquals(phone + "科技有限公司", ((android.widget.TextView) info.findViewById(R.id.tv_org_name)).getText().toString());
        assertEquals(info.mTitleBar, ((android.view.ViewGroup) info.mTitleBar.getParent()).getChildAt(0));   // the bar heads the page

        tap(info.findViewById(R.id.btn_change_legal));
        ZZLSelectMemberActivity select = Screens.follow(info, ZZLSelectMemberActivity.class);
        JobSteps.until(() -> Screens.texts(select.findViewById(R.id.recycle)).contains("周九"), "the members to pick from");   // the rows come with a frame
        assertTrue("the representative can't be picked", !Screens.texts(select.findViewById(R.id.recycle)).contains(NAME));
        tapRow(select.findViewById(R.id.recycle), "周九");
        tap(select.mTitleBar.getRightText());
        // The latest dialog is the handover confirmation opened by the confirm tap above.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定转让周九为新的法定代表人？"));
        tapText(confirm.getWindow().getDecorView(), "确定");
        Screens.waitFor(() -> "变更成功".equals(ShadowToast.getTextOfLatestToast()), "the handover");
        // After a successful handover the picker starts the edition's main screen.
        started(select, ZZLMainActivity.class);
        // Checked on the server with the former representative's token: the unit's legalRealName
        // must now be the member's name.
        assertTrue(post(token, "orgInfo/getOrgDetailInfoByOrgId", "orgId=" + orgId).contains("\"legalRealName\":\"周九\""));
    }

    /** The list (RecyclerView) inside a view. */
    private static android.view.ViewGroup listIn(View root) {
        // Depth-first search for the first RecyclerView; returns null when the tree has none.
        if (root instanceof androidx.recyclerview.widget.RecyclerView) return (android.view.ViewGroup) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.ViewGroup l = listIn(((android.view.ViewGroup) root).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The representative makes their legal-representative seal from the template; it is listed, and deleted after confirming. */
    @Test
    public void legalSealIsMadeListedAndDeleted() {
        ZZLMainActivity legal = legalEdition();
        tap(tab(legal, ZZLHomeFragment.class).findViewById(R.id.legalSeal));
        ZZLLegalSealActivity seals = Screens.follow(legal, ZZLLegalSealActivity.class);
        android.view.ViewGroup list = seals.findViewById(R.id.rv_signature_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A fresh representative starts with no seals, so the list is empty after loading.
        assertEquals(0, list.getChildCount());
        tap(seals.findViewById(R.id.fb_add));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The add button opens a dialog whose list offers the ways to add a seal; the row 制作印章
        // opens the maker.
        tapRow(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "制作印章");
        ZZLMakeSealActivity make = Screens.follow(seals, ZZLMakeSealActivity.class);
        assertTrue(Screens.texts(make.mTitleBar).contains("制作印章"));
        com.torsalin.chinabidding.app.widget.spinner.NiceSpinner types = make.findViewById(R.id.sealType);
        // Waits for the type spinner's first text, which shows the types have loaded.
        Screens.waitFor(() -> types.getText().length() > 0, "the seal types");
        tap(make.findViewById(R.id.apply));
        // Applying before a type is chosen must be refused with this toast.
        assertEquals("请选择印章类型", ShadowToast.getTextOfLatestToast());
        tap(types);
        ShadowLooper.idleMainLooper();
        try {
            // The spinner's popup is a private field, read by reflection so its last entry can be
            // clicked directly.
            java.lang.reflect.Field f = types.getClass().getDeclaredField("popupWindow");
            f.setAccessible(true);
            android.widget.ListPopupWindow popup = (android.widget.ListPopupWindow) f.get(types);
            // The last entry is picked, and the next assertion requires it to be 法定代表人章.
            popup.performItemClick(popup.getListView().getAdapter().getCount() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("法定代表人章", types.getText().toString());
        tap(make.findViewById(R.id.apply));
        // The maker closes itself once the seal is made, and the new row then appears in the list.
        Screens.waitFor(make::isFinishing, "the seal to be made");
        Screens.waitFor(() -> list.getChildCount() == 1, "the new seal in the list");   // the legal edition shows its image alone

        // With exactly one 删除 on the page, tapText on the list cannot hit any other delete
        // control.
        assertEquals(1, Screens.texts(seals.getWindow().getDecorView()).stream().filter("删除"::equals).count());   // the row's own
        tapText(list, "删除");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The confirmation dialog has its own 删除 button, and only that tap removes the seal.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        Screens.waitFor(() -> list.getChildCount() == 0, "the seal to go");
    }

    /** The unit certificate's install, done on another phone, is listed in the unit's certificate records; 筛选 narrows them by CA and operation. */
    @Test
    public void certificateRecordsListTheUnitCertificatesInstall() throws Exception {
        ZZLMainActivity legal = legalEdition(true);
        // the unit's certificate bought and installed on another phone, after the CA's online check
        stubs.backend.CertHandlers.bought(backend, orgId, "CFCA", "P3302", "01");
        // Opening the returned authUrl completes the CA's online check, which must happen before
        // the certificate can be applied for.
        String auth = post(token, "certificate/getAuthUrl", "caType=00&orgId=" + orgId + "&caOrgType=CFCA&platformCode=P3302&applyType=1");
        new java.net.URL(com.google.gson.JsonParser.parseString(auth).getAsJsonObject().getAsJsonObject("data").get("authUrl").getAsString()).openStream().close();
        // A fresh 2048-bit RSA key signs a PKCS#10 request with SHA256withRSA, standing in for the
        // other phone's key.
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        java.security.KeyPair key = g.generateKeyPair();
        // The DER request is Base64-encoded and then URL-encoded below, since Base64 may contain
        // +, / and = which the form would otherwise mangle.
        String csr = java.util.Base64.getEncoder().encodeToString(new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                new javax.security.auth.x500.X500Principal("CN=other phone"), key.getPublic())
                .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())).getEncoded());
        // The udid other-phone makes the install come from a device other than the one under test,
        // so it can only appear through the records.
        post(token, "scanning/applyMultiCert", "caCode=CFCA&csr=" + java.net.URLEncoder.encode(csr, "UTF-8") + "&platformCode=P3302&algorithmType=01"
                + "&customerType=2&orgId=" + orgId + "&udid=other-phone&deviceName=other");

        tap(legal.findViewById(R.id.rl_tab_org));
        View org = tab(legal, ZZLOrgFragment.class);
        Screens.waitFor(() -> Screens.texts(org).contains(NAME), "the members");
        JobSteps.tapWord(org, "证书记录");
        ZZLOrgCertRecordActivity records = Screens.follow(legal, ZZLOrgCertRecordActivity.class);
        Screens.waitFor(() -> Screens.texts(records.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("安装证书")),
                "the install in the records: " + Screens.describe(records));
        // 筛选 offers the CAs and the operation types: the other CA's records, or the uses, leave the install out
        View list = records.findViewById(R.id.recycler_view);
        // Filtering to the other CA must hide the install.
        JobSteps.filter(backend, records, "operationLogController/getCaRecordList", "数安时代");
        assertTrue(Screens.texts(list).toString(), !laidOutShows(list, "安装证书"));
        // The install's own CA with only the use operation selected must also hide it.
        JobSteps.filter(backend, records, "operationLogController/getCaRecordList", "中国金融认证中心", "使用证书");
        assertTrue(Screens.texts(list).toString(), !laidOutShows(list, "安装证书"));
        // Selecting the install operation brings it back; this waits because the filtered list
        // reloads.
        JobSteps.filter(backend, records, "operationLogController/getCaRecordList", "安装证书");
        Screens.waitFor(() -> laidOutShows(list, "安装证书"), "the install again: " + Screens.texts(list));
    }

    private static boolean laidOutShows(View v, String text) {
        // Measures at exactly 1080 wide and at most 4000 tall, then lays out over that box, so the
        // list binds rows for its current data before its texts are read.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
        v.requestLayout();   // the next frame lays it out in its window again
        return Screens.texts(v).stream().anyMatch(t -> t.contains(text));
    }
}
