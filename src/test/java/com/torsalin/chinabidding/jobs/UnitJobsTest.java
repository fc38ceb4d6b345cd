/*
 * Robolectric tests that drive the app's unit screens (search, join, create, details, members,
 * tasks, admin handover, licences, certification and scan-to-encrypt) against a stub server held
 * in the backend field. Each test first builds server state with the same form POSTs other clients
 * would send, through call and the helpers built on it. It then logs in, walks the screens by
 * tapping views found by id or by their text, and checks both what the screens and toasts show and
 * what the server now keeps. Phones, ID numbers and unit codes come from the shared SEQ counter,
 * so users and units made in one run do not clash. Dialog, list and photo helpers hide how
 * Robolectric's shadows expose shown dialogs, started activities and results.
 */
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
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.organization.mvp.view.activity.BankChooseActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgApprovalInfoActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgAuthorizationRemitActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgAuthorizationVerifyActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgEditLicenseActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgFilterConditionListActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgRegisterLicenseActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.ReviewScheduleActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgRegisterSelectActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.OrgUploadCertificateActivity;
import com.torsalin.chinabidding.view.activity.ApplyAdminActivity;
import com.torsalin.chinabidding.view.activity.ApplyRecordActivity;
import com.torsalin.chinabidding.view.activity.ApplyingAdminActivity;
import com.torsalin.chinabidding.view.activity.DeleteMemberActivity;
import com.torsalin.chinabidding.view.activity.SelectAdminActivity;
import com.torsalin.chinabidding.view.activity.CaptureActivity;
import com.torsalin.chinabidding.view.activity.EBLInfoActivity;
import com.torsalin.chinabidding.view.activity.EBLLinkCaDetailActivity;
import com.torsalin.chinabidding.view.activity.EBLLinkCaListActivity;
import com.torsalin.chinabidding.view.activity.SelectLicenseTypeActivity;
import com.torsalin.chinabidding.view.activity.sweep.LoginSweepActivity;
import com.torsalin.chinabidding.view.activity.sweep.NoIdentityEncryptionActivity;
import com.torsalin.chinabidding.view.activity.ExamineRecordActivity;
import com.torsalin.chinabidding.view.activity.InvitationActivity;
import com.torsalin.chinabidding.identify.mvp.view.activity.CertificationInfoActivity;
import com.torsalin.chinabidding.view.activity.LegalOrgListActivity;
import com.torsalin.chinabidding.view.activity.OrgBasicInfoActivity;
import com.torsalin.chinabidding.view.activity.OrgBusinessActivity;
import com.torsalin.chinabidding.view.activity.UnitManagerActivity;
import com.torsalin.chinabidding.view.activity.UnitDetailsActivity;
import com.torsalin.chinabidding.view.activity.WaitTaskActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyOrgFragment;
import com.torsalin.chinabidding.organization.mvp.view.activity.JoinOrgActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.SearchOrgActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.Backend;
import stubs.backend.UnitHandlers;

/** Units: list, join, create, details, members, tasks, admin, licence. */
@RunWith(RobolectricTestRunner.class)
public class UnitJobsTest {

    /**
     * Shared by every test in the JVM and bumped by both newPhone and unitOf. The cast truncates
     * Math.random()*9000, so the start is 0 to 8999 and differs between runs.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (Math.random() * 9000));
    /**
     * The stub server of the running test, replaced in start before each test; every helper that
     * posts to it or reads its records must run after start.
     */
    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();   // also hands ARouter this test's application, as a new process would
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    // ---- helpers: users of their own (phones 1390003xxxx), what others did on the server before

    private static String newPhone() {
        // The counter wraps into four digits: a counter of 41 becomes 42 and gives "13900030042",
        // and 9999 rolls to 10000 % 10000 = 0, giving "13900030000". Every phone is 11 digits with
        // the same seven-digit head.
        return "1390003" + String.format("%04d", SEQ.incrementAndGet() % 10000);
    }

    /** Registers a user on the server with the real-name check done; returns its login token. */
    private String registered(String phone, String name, String idNumber) {
        // Only the token is returned; a test that needs the user's record later reaches it through
        // backend.user, as the legal-representative test does.
        String token = JobSteps.registered(backend, phone);
        // The two properties are set on the object realNamed hands back, after the real-name step
        // has run for this phone.
        JsonObject live = JobSteps.realNamed(backend, phone, name, idNumber);
        live.addProperty("identityType", "00");
        live.addProperty("certificationStatus", "01");
        return token;
    }

    /** A form POST as another client of the server makes it; the data of the answer (fails on an error envelope). */
    private JsonElement call(String token, String path, String... kv) {
        // JobSteps.post returns the raw answer text; it must be a JSON object with a header
        // object, or parsing here throws before the check below.
        JsonObject env = JsonParser.parseString(JobSteps.post(backend, token, path, kv)).getAsJsonObject();
        // Any returnCode other than the string "0" fails the calling test at once, with the path
        // and the whole envelope in the message, so setup errors surface where they happen rather
        // than as a later screen timeout.
        if (!"0".equals(env.getAsJsonObject("header").get("returnCode").getAsString())) throw new AssertionError(path + ": " + env);
        // Returns the data member as it is; callers pick getAsJsonObject or getAsJsonArray to
        // match the path they called.
        return env.get("data");
    }

    /** A unit a new user registered (赵六, its manager) and a second user (钱七); [adminPhone, adminToken, orgId, name, phone, token]. */
    private String[] unitAndUser(String kind) {
        // The manager's legal ID is derived from their own phone, so tests that join by
        // legal-representative details can rebuild it with idNumber(u[0]).
        String admin = newPhone();
        String adminToken = registered(admin, "赵六", idNumber(admin));
        // The kind prefix plus the manager's phone gives each unit a distinct name, which the
        // search and list lookups rely on to find exactly this unit's row.
        String name = kind + admin;
        String orgId = unitOf(adminToken, name, "赵六", idNumber(admin));
        String phone = newPhone();
        // The array order is fixed and tests index it directly: 0 manager phone, 1 manager token,
        // 2 orgId, 3 unit name, 4 second phone, 5 second token.
        return new String[]{admin, adminToken, orgId, name, phone, registered(phone, "钱七", idNumber(phone))};
    }

    /** A unit registered by the holder of the token (its manager), as the register screens send it. */
    private String unitOf(String token, String name, String legalName, String legalId) {
        // Multiplication and remainder bind left to right before the addition: a counter of 43
        // gives 43*7919 = 340517, plus 100000000 = 100340517, so the code is "91110100340517X".
        // The long factor stops the product overflowing int, and the result always has nine
        // digits.
        return call(token, "orgInfoNew/orgRegister", "orgName", name, "orgCode", "91110" + (100000000 + SEQ.incrementAndGet() * 7919L % 899999999) + "X",
                "legalRealName", legalName, "legalIdNumber", legalId, "orgType", "00").getAsJsonObject().get("orgId").getAsString();
    }

    /** The unit as the server tells it to the holder of the token. */
    private JsonObject unitInfo(String token, String orgId) {
        // Asked with the given token, so a test can read the unit as its manager, as a member or
        // as an outside user registered just for the look-up.
        return call(token, "orgInfoNew/getOrgInfoByOrgId", "orgId", orgId).getAsJsonObject();
    }

    private static String idNumber(String phone) {
        // Takes the last four digits and then the last digit again: phone 13900030042 gives
        // "1101011990" + "0042" + "0" + "2" = "1101011990004202". Two phones from newPhone never
        // share an ID.
        return "1101011990" + phone.substring(7) + "0" + phone.charAt(10);
    }

    /** The member phones of a unit as the server keeps them. */
    private String memberPhones(String token, String orgId) {
        // Phones are joined with a trailing space after each, so a contains check on a full
        // 11-digit phone matches only a member with that exact phone, since a match across two
        // entries would have to include a space.
        StringBuilder sb = new StringBuilder();
        for (JsonElement m : call(token, "orgInfo/getOrgMemberListInfo", "orgId", orgId).getAsJsonArray()) {
            sb.append(m.getAsJsonObject().get("telephoneNum").getAsString()).append(' ');
        }
        return sb.toString();
    }

    /** Types into the input boxes of the hidden parts of a masked value, in order. */
    private static void fillMasked(View row, String text) {
        // Every EditText inside the row is gathered depth first, in view order.
        java.util.List<EditText> boxes = new java.util.ArrayList<>();
        collectEdits(row, boxes);
        // The masked row must hold exactly one input box; a row with two hidden parts would fail
        // this assert instead of filling only the first.
        assertEquals(1, boxes.size());
        boxes.get(0).setText(text);
    }

    private static void collectEdits(View v, java.util.List<EditText> out) {
        // Pre-order walk: a view is added before its children are visited, so the list follows the
        // on-screen order of the layout tree.
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectEdits(g.getChildAt(i), out);
        }
    }

    /** From the units tab (no unit yet) to the search screen, searching the name: once found (or, found false, once nothing is). */
    private SearchOrgActivity search(TabActivity main, String name, boolean found) {
        // Must start from a user who belongs to no unit, since the wait below is for the tab's
        // no-unit hint page.
        MyOrgFragment tab = unitsTab(main);
        Screens.waitFor(() -> tab.getView().findViewById(R.id.hint_page).getVisibility() == View.VISIBLE, "the no-unit hint");
        assertTrue(Screens.texts(tab.getView()).contains("您还未加入单位！"));
        assertEquals(0, tab.getView().findViewById(R.id.mTitleBar).getTop());   // the bar heads the tab, above the hint
        // The hint page's button is the way into search here; the title bar check above confirms
        // the bar sits at the top of the tab over that hint.
        tap(tab.getView().findViewById(R.id.btn_hint));
        SearchOrgActivity search = Screens.follow(main, SearchOrgActivity.class);
        ((EditText) search.findViewById(R.id.editOrg)).setText(name);
        tap(search.findViewById(R.id.search));
        // With found true the wait ends once a row of the result list shows the exact name; with
        // found false it ends once the failure layout is visible, and a wrong result in either
        // case times out.
        if (found) Screens.waitFor(() -> rowWith(list(search.getWindow().getDecorView(), R.id.recycler), name) != null, "the search result");
        else Screens.waitFor(() -> search.findViewById(R.id.failLayout).getVisibility() == View.VISIBLE, "nothing found");
        return search;
    }

    /** Searches the unit, asks to join it: the join screen with the manager's masked name and phone. */
    private JoinOrgActivity joinScreen(TabActivity main, String name) {
        SearchOrgActivity search = search(main, name, true);
        tap(rowWith(list(search.getWindow().getDecorView(), R.id.recycler), name));
        // The prompt text uses curly quotes around the name, so it must be built with the same
        // characters to match the dialog's text.
        tap(dialogWith("\u201c" + name + "\u201d已创建，是否申请加入？").findViewById(R.id.tv_sure));
        JoinOrgActivity join = Screens.follow(search, JoinOrgActivity.class);
        // The masked phone row gets its children only after the unit's data arrives, so waiting on
        // them means fillMasked will find its box.
        Screens.waitFor(() -> ((android.view.ViewGroup) join.findViewById(R.id.llPhoneNum)).getChildCount() > 0, "the manager's masked phone");
        return join;
    }

    /** A unit managed by a new user, certified, with a second user who joined it; [adminPhone, adminToken, orgId, name, memberPhone, memberToken]. */
    private String[] unitWithMember() {
        // Certification is done through the server directly: the code sent by the first call is
        // read back from the stub's SMS log and returned in the second.
        String[] u = unitAndUser("详情单位");
        // certified by its legal representative's phone (the manager's)
        call(u[1], "orgInfoNew/orgLegalPhoneVerify", "orgId", u[2], "legalTelephoneNum", u[0]);
        call(u[1], "orgInfoNew/orgLegalPhoneVerifyCheck", "orgId", u[2], "legalTelephoneNum", u[0], "checkCode", backend.lastSmsCode(u[0]));
        // The second user joins with the manager's name and phone, the same check the join screen
        // sends, so the unit ends with two members and u[4] is one of them.
        call(u[5], "orgInfoNew/verifyIntoOrg", "orgId", u[2], "realName", "赵六", "telephoneNum", u[0]);
        return u;
    }

    /** A new user (周九) who asked to join the unit: their phone. */
    private String applicant(String orgId) {
        String phone = newPhone();
        // The reason text sent here is what the manager's task list and the applicant's own record
        // are later checked to show. This call only applies to join, so the user is not yet a
        // member.
        call(registered(phone, "周九", idNumber(phone)), "orgInfo/inviteIntoOrg", "invitedUserId", "", "orgId", orgId, "inviteExplain", "投标需要", "invitedWay", "02");
        return phone;
    }

    /** Logs in with the phone and opens the unit from the units tab. */
    private UnitDetailsActivity details(String phone, String name) {
        // Logs in as a new app session for the phone, which may be the manager, a member or a
        // joined applicant.
        TabActivity main = JobSteps.toMain(backend, phone);
        MyOrgFragment tab = unitsTab(main);
        // Fails by timeout if the unit never appears in the user's list, so the phone must already
        // belong to the unit.
        tap(unitRow(tab, name, "the unit in my list"));
        return Screens.follow(main, UnitDetailsActivity.class);
    }

    /** The texts of the unit's member grid. */
    private static java.util.List<String> members(UnitDetailsActivity details) {
        // Reads only the first list under the recycler id, which on the details screen is the
        // member grid with its add and delete cells.
        return Screens.texts(list(details.getWindow().getDecorView(), R.id.recycler));
    }

    private static java.util.List<String> shown(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The phone's address book, as the contacts app keeps it. */
    public static class AddressBook extends android.content.ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; every instance
         * then answers with this one cursor.
         */
        static android.database.Cursor contacts;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same cursor whatever its columns, filter or order, so the app
            // sees the rows the test put in.
            return contacts;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Exact, whole-text match on a TextView, searched depth first; the first match in tree order
     * wins, unlike Screens.texts(...).contains checks which need no view.
     */
    private static View viewWithText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = viewWithText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the dialog that holds the text and taps its confirm button. */
    private static void confirm(String text, String what) {
        // The dialog is looked up again after the wait instead of being kept from the condition,
        // so the tap goes to whichever matching dialog is shown once the wait is over.
        Screens.waitFor(() -> dialogWith(text) != null, what);
        tap(dialogWith(text).findViewById(R.id.tv_sure));
    }

    /** The shown dialog that holds the text as one of its texts. */
    private static Dialog dialogWith(String text) {
        // Matches a dialog of any activity; where earlier screens could show the same text,
        // dialogOn with the owner is used instead.
        return dialogOn(null, text);
    }

    /** The shown dialog of this activity (null: of any) that holds the text (main screens of earlier tests still hear the events). */
    private static Dialog dialogOn(Activity owner, String text) {
        // Pending main-thread work runs first, so a dialog posted by a just-finished callback is
        // already in the shown list.
        ShadowLooper.idleMainLooper();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog's context may be a themed wrapper; unwrapping base contexts until an
            // Activity or a plain context is reached gives the activity that owns it, for
            // comparison with owner.
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            // The first shown dialog in Robolectric's list that matches wins; dismissed dialogs
            // stay in that list, which is why isShowing is also checked.
            if ((owner == null || c == owner) && d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    private long count(String call) {
        // Entries are whole strings such as a method and path, and must be equal, so a count for
        // one path never includes another path that starts with it.
        return backend.calls().stream().filter(call::equals).count();
    }

    /** The latest shown dialog that holds the view. */
    private static Dialog dialogWithView(int id) {
        ShadowLooper.idleMainLooper();
        // Unlike dialogOn, this keeps the last matching dialog instead of the first, so a dialog
        // opened over an older one with the same view is the one returned.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        assertNotNull("no dialog with the view", found);
        return found;
    }

    /** Taps the control of the dialog that shows the word. */
    private static void tapWord(Dialog d, String word) {
        assertNotNull("no dialog with " + word, d);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Android's text search matches any view whose text contains the word, ignoring case; the
        // first hit is tapped, and none found fails with an index error.
        d.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** Hands the finished screen's result to the one that started it for a result, as the system does. */
    private static void deliverResult(Activity from, Activity finished) {
        // Takes the recorded for-result start off the starter's queue, so a later lookup will not
        // see it again; the request intent is needed to route the result back.
        Intent request = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        // The result is read only once the finished screen has called finish, so its result code
        // and intent are final.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
    }

    /** From the units tab, a search that finds nothing, to the registration form with the typed name. */
    private OrgEditLicenseActivity registerForm(TabActivity main, String name) {
        // The name must match no unit and no registry entry, so the search shows its failure
        // layout with the register offer.
        SearchOrgActivity search = search(main, name, false);
        assertTrue(shown(search).toString(), shown(search).contains("找不到您的单位？"));
        tap(search.findViewById(R.id.legalRegister));
        // The search screen closes as the form opens, so the form is followed from it rather than
        // from the main screen.
        assertTrue(search.isFinishing());
        return Screens.follow(search, OrgEditLicenseActivity.class);
    }

    private static void pickUnitType(OrgEditLicenseActivity form, String type) {
        // Tapping the type row starts the type list for a result; the test builds that screen
        // itself from the started intent, since Robolectric does not launch it.
        JobSteps.tapWord(form.getWindow().getDecorView(), "请选择单位类型");
        // Peeked, not taken, because deliverResult takes the same request off the queue after the
        // choice.
        Intent started = Shadows.shadowOf(form).peekNextStartedActivityForResult().intent;
        OrgFilterConditionListActivity types = Screens.show(org.robolectric.Robolectric.buildActivity(OrgFilterConditionListActivity.class, started).setup().get());
        Screens.waitFor(() -> rowWith(list(types.getWindow().getDecorView(), R.id.recyclerView), type) != null, "the unit types");
        tap(rowWith(list(types.getWindow().getDecorView(), R.id.recyclerView), type));
        // Hands the list screen's result back, which is how the form learns the chosen type and
        // shows it.
        deliverResult(form, types);
    }

    /** Fills in the unit's code and legal representative and sends the form. */
    private static void send(OrgEditLicenseActivity form, String code, String legalName, String legalId) throws InterruptedException {
        ((EditText) form.findViewById(R.id.etOrgCode)).setText(code);
        ((EditText) form.findViewById(R.id.etLegalName)).setText(legalName);
        ((EditText) form.findViewById(R.id.etLegalIdCard)).setText(legalId);
        Thread.sleep(1000);   // the form takes no second tap within a second
        // Sends whatever type was chosen before; the duplicate-code test calls it only after
        // pickUnitType.
        JobSteps.tapWord(form.getWindow().getDecorView(), "下一步");
    }

    /** A photo on the phone: a small picture file in the app's cache. */
    private static java.io.File photo(String name) throws IOException {
        // A file of the same name is overwritten, so picking the same name twice in one test
        // reuses the path.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 60 by 40 white bitmap is saved as JPEG at quality 90; the image's content plays no
        // part in the tests.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.WHITE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The camera, the pictures and the storage allowed, as the user allows them when the app asks. */
    private static void allowPhotos() {
        // Granted on the application's shadow, so the app's permission checks pass without any
        // prompt appearing.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user taps the screen's photo (by its description), chooses the gallery and picks the photo there; the gallery hands it back. */
    private static void pickPhoto(Activity screen, String slot, String name) throws IOException {
        // The slot is found by text, so the screen must show that label; the choice dialog must
        // then offer the gallery.
        JobSteps.tapWord(screen.getWindow().getDecorView(), slot);
        tapWord(dialogWith("从相册选择"), "从相册选择");
        java.io.File photo = photo(name);
        // The gallery request is taken off the for-result queue, and the plain started queue is
        // also drained, so later lookups of started activities do not see it.
        Intent request = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).getNextStartedActivity();   // the gallery has closed
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath(photo.getPath());
        picked.setAndroidQToPath(photo.getPath());   // the picker's copy in the app's sandbox (Android 10 on)
        picked.setMimeType("image/jpeg");
        // The result is built with the picker's own putIntentResult, so the screen reads it the
        // same way as a real pick, with a list of one JPEG.
        Shadows.shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
    }

    /** The "my units" tab of the main screen, once its list has arrived. */
    private MyOrgFragment unitsTab(TabActivity main) {
        // Tapping the tab and idling makes the fragment attach and show; only a visible
        // MyOrgFragment is returned, and without one the assert names the activity's state.
        tap(main.findViewById(R.id.rl_tab_org));
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrgFragment && f.isVisible()) return (MyOrgFragment) f;
        }
        throw new AssertionError("no units tab on " + Screens.describe(main));
    }

    /** The unit's row in the units tab, once it is there. */
    private static View unitRow(MyOrgFragment tab, String name, String what) {
        // Looked up again after the wait instead of reusing the view, so the row returned is the
        // one attached now.
        Screens.waitFor(() -> rowWith(list(tab.getView(), R.id.orgRecycler), name) != null, what);
        return rowWith(list(tab.getView(), R.id.orgRecycler), name);
    }

    private static RecyclerView list(View root, int id) {
        // Takes the first RecyclerView at or under the view with this id and passes it through
        // JobSteps.frame; the id may sit on a wrapper rather than the list itself.
        return JobSteps.frame(firstList(root.findViewById(id)));
    }

    private static RecyclerView firstList(View v) {
        // Depth-first search that returns the first RecyclerView met; a list nested in a later
        // sibling is found only if no earlier branch holds one, and null comes back when there is
        // none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row of the list that shows the text. */
    private static View rowWith(RecyclerView r, String text) {
        // Only the rows laid out now are RecyclerView children, so an item scrolled out of view is
        // not found, which is why the bank list is swiped first.
        for (int i = 0; i < r.getChildCount(); i++) {
            if (Screens.texts(r.getChildAt(i)).contains(text)) return r.getChildAt(i);
        }
        return null;
    }

    // ---- my units

    @Test
    public void myUnitsListShowsEachUnitWithItsPendingStep() {
        // The legal representative named here differs from the registered user, and that
        // difference is what gives the row the letter-upload step asserted below.
        String phone = newPhone();
        String token = registered(phone, "李四", "110101199003071234");
        String name = "测试单位" + phone;
        unitOf(token, name, "王五", "110101198001010011");
        TabActivity main = JobSteps.toMain(backend, phone);
        MyOrgFragment tab = unitsTab(main);
        View row = unitRow(tab, name, "the unit list");
        // The row's whole text list is the failure message, so a wrong pending step shows what the
        // row did say.
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("法定代表人授权委托书尚未认证，请上传授权委托书"));
        org.junit.Assert.assertNotEquals(View.VISIBLE, tab.getView().findViewById(R.id.org_recycler).getVisibility());   // one list, not the old binding's too
        assertTrue(Screens.texts(tab.getView().findViewById(R.id.mTitleBar)).contains("我的单位"));
    }

    // ---- search and join, remind the manager

    @Test
    public void searchAUnitAndJoinItByTheManagersNameAndPhone() {
        // The user at index 4 has no unit yet, which the search helper needs for its no-unit hint.
        String[] u = unitAndUser("联合单位");
        String admin = u[0], adminToken = u[1], orgId = u[2], name = u[3], phone = u[4];
        JoinOrgActivity join = joinScreen(JobSteps.toMain(backend, phone), name);
        // The masked name still shows its first character, and the test types the rest into the
        // single box.
        assertTrue(Screens.describe(join), Screens.texts(join.getWindow().getDecorView()).contains("赵"));
        fillMasked(join.findViewById(R.id.llName), "六");
        // The hidden phone part is digits 3 to 6 of the manager's phone: for 13900030042 that is
        // "0003", the counter digits staying visible.
        fillMasked(join.findViewById(R.id.llPhoneNum), admin.substring(3, 7));
        JobSteps.tapWord(join.getWindow().getDecorView(), "提交验证");
        JobSteps.waitForNext(join, "the main screen");
        TabActivity main = Screens.follow(join, TabActivity.class);
        // Checked on the server with the manager's token, so the joiner is a member there and not
        // only on screen.
        assertTrue(memberPhones(adminToken, orgId), memberPhones(adminToken, orgId).contains(phone));
        MyOrgFragment tab = unitsTab(main);
        // Two members: the manager who registered the unit and the user who just joined.
        assertTrue(Screens.texts(unitRow(tab, name, "the unit in my list")).contains("成员数：2"));
    }

    /**
     * The first submit sends nothing with both boxes empty and only toasts; the second uses
     * "9999", which can never be the hidden part since every newPhone has "0003" there.
     */
    @Test
    public void wrongManagerPhoneIsRefusedAndIncompleteInputIsNotSent() {
        String[] u = unitAndUser("核验单位");
        String adminToken = u[1], orgId = u[2], phone = u[4];
        JoinOrgActivity join = joinScreen(JobSteps.toMain(backend, phone), u[3]);
        JobSteps.tapWord(join.getWindow().getDecorView(), "提交验证");
        assertEquals("请输入完整管理员姓名", ShadowToast.getTextOfLatestToast());
        fillMasked(join.findViewById(R.id.llName), "六");
        fillMasked(join.findViewById(R.id.llPhoneNum), "9999");
        JobSteps.tapWord(join.getWindow().getDecorView(), "提交验证");
        Screens.waitFor(() -> "管理员信息验证失败，请重新输入".equals(ShadowToast.getTextOfLatestToast()), "the refusal");
        // After a refusal the server's member list must still lack the user.
        assertFalse(memberPhones(adminToken, orgId).contains(phone));
    }

    /**
     * The legal representative's ID was set in unitAndUser as idNumber of the manager's phone, so
     * rebuilding it from u[0] gives the matching pair.
     */
    @Test
    public void joinAUnitByItsLegalRepresentativesNameAndIdNumber() {
        String[] u = unitAndUser("法人单位");
        JoinOrgActivity join = joinScreen(JobSteps.toMain(backend, u[4]), u[3]);
        JobSteps.tapWord(join.getWindow().getDecorView(), "通过法定代表人信息验证");
        Dialog check = dialogWith("法定代表人信息验证");
        assertEquals("请输入姓名", ((EditText) check.findViewById(R.id.etName)).getHint().toString());
        assertEquals("请输入身份证号", ((EditText) check.findViewById(R.id.etIDCard)).getHint().toString());
        // An empty submit toasts the name prompt and, as the last step shows, the dialog stays
        // usable for the real input.
        JobSteps.tapWord(check.getWindow().getDecorView(), "提交验证");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.etName)).setText("赵六");
        ((EditText) check.findViewById(R.id.etIDCard)).setText(idNumber(u[0]));
        JobSteps.tapWord(check.getWindow().getDecorView(), "提交验证");
        JobSteps.waitForNext(join, "the main screen");
        Screens.follow(join, TabActivity.class);
        assertTrue(memberPhones(u[1], u[2]).contains(u[4]));
    }

    /**
     * The join screen's apply path: the request becomes a task for the manager instead of a
     * membership, and the list entry can remind the manager.
     */
    @Test
    public void applyToJoinThenRemindTheManagerOfThePendingApplication() {
        String[] u = unitAndUser("申请单位");
        String adminToken = u[1], orgId = u[2], name = u[3], phone = u[4];
        TabActivity main = JobSteps.toMain(backend, phone);
        JoinOrgActivity join = joinScreen(main, name);
        JobSteps.tapWord(join.getWindow().getDecorView(), "申请加入");
        ((EditText) join.findViewById(R.id.edit)).setText("我是本单位投标专员");
        JobSteps.tapWord(join.getWindow().getDecorView(), "发送申请");
        // Confirming the notice is what closes the join screen, checked straight after.
        confirm("已提交至管理员进行审核，请耐心等待！", "the submitted notice");
        assertTrue(join.isFinishing());
        // The first task of the unit's list is taken as the request, since no other task exists
        // for this new unit.
        JsonObject task = call(adminToken, "task/listTask", "page", "1", "pageSize", "15", "auditStatus", "00", "orgId", orgId)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("钱七申请加入" + name, task.get("taskTitle").getAsString());
        assertFalse(memberPhones(adminToken, orgId).contains(phone));

        // the unit shows as waiting; tapping it offers to remind the manager
        MyOrgFragment tab = unitsTab(main);
        // The list is reloaded by hand because it loaded before the application was sent.
        tab.onRefresh(tab.getView().findViewById(R.id.smart_refresh_layout));
        View row = unitRow(tab, name, "the applied unit");
        assertTrue(Screens.texts(row).contains("正在申请加入单位，单位管理员审核中"));
        tap(row);
        Screens.waitFor(() -> dialogWith("加入申请待管理员审核") != null, "the pending notice");
        Dialog pending = dialogWith("加入申请待管理员审核");
        assertTrue(Screens.texts(pending.getWindow().getDecorView()).toString(),
                Screens.texts(pending.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("管理员：") && !t.contains("赵六")));
        tap(pending.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> "已向管理员发送审核消息".equals(ShadowToast.getTextOfLatestToast()), "the reminder");
        assertTrue(backend.calls().contains("POST orgInfo/remindManagerAudit"));
    }

    // ---- details and members, invite, remove, leave

    @Test
    public void unitDetailsShowTheMembersAndTheBasicInformation() {
        // Needs the manager's view, so it logs in as u[0].
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> members(details).contains("钱七"), "the members");
        assertTrue(members(details).contains("赵六"));
        assertTrue(shown(details).contains(u[3]));
        tap(details.findViewById(R.id.orgInfo));
        OrgBasicInfoActivity info = Screens.follow(details, OrgBasicInfoActivity.class);
        assertTrue(Screens.texts(info.mTitleBar).contains("单位信息"));
        Screens.waitFor(() -> shown(info).contains("赵六"), "the unit's information");
        assertTrue(Screens.describe(info), shown(info).contains(u[3]));
        // Contact name and number are read from two views and joined with a space, to match the
        // manager's name and phone in one assert.
        assertEquals("赵六 " + u[0], ((android.widget.TextView) info.findViewById(R.id.contacts)).getText() + " "
                + ((android.widget.TextView) info.findViewById(R.id.contactNumbder)).getText());   // the contact: its manager
    }

    /**
     * The address book provider is registered under the contacts authority and the read permission
     * is granted before the app opens, so the invite screen lists the cursor's row.
     */
    @Test
    public void inviteAContactFromTheAddressBookIntoTheUnit() {
        String[] u = unitWithMember();
        String guest = newPhone();
        registered(guest, "孙八", idNumber(guest));
        android.database.MatrixCursor contacts = new android.database.MatrixCursor(new String[]{"display_name", "data1", "photo_thumb_uri"});
        // The number is stored in 3-4-4 groups with spaces, as an address book entry may hold it;
        // the server-side check below shows the invite still reached that user.
        contacts.addRow(new Object[]{"孙八", guest.substring(0, 3) + " " + guest.substring(3, 7) + " " + guest.substring(7), null});
        AddressBook.contacts = contacts;
        org.robolectric.Robolectric.buildContentProvider(AddressBook.class).create(android.provider.ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> members(details).contains("钱七"), "the members");
        RecyclerView grid = list(details.getWindow().getDecorView(), R.id.recycler);
        // The grid is read right after the members appear, so its last two cells are the add and
        // delete cells.
        tap(grid.getChildAt(grid.getChildCount() - 2));   // the add cell
        InvitationActivity invite = Screens.follow(details, InvitationActivity.class);
        assertTrue(shown(invite).toString(), shown(invite).contains("邀请成员"));
        View row = rowWith(list(invite.getWindow().getDecorView(), R.id.recycle), "孙八");
        tap(row.findViewById(R.id.check));
        // The invitation text box is found by its view, the latest dialog holding it.
        Dialog d = dialogWithView(R.id.invitation);
        ((EditText) d.findViewById(R.id.invitation)).setText("请加入本单位");
        tap(d.findViewById(R.id.tv_sure));
        Screens.waitFor(invite::isFinishing, "the invitation sent");
        // The guest shows up among the server's members after the invite is sent.
        assertTrue(memberPhones(u[1], u[2]), memberPhones(u[1], u[2]).contains(guest));
    }

    @Test
    public void removeAMemberFromTheUnit() {
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> members(details).contains("钱七"), "the members");
        RecyclerView grid = list(details.getWindow().getDecorView(), R.id.recycler);
        tap(grid.getChildAt(grid.getChildCount() - 1));   // the delete cell
        DeleteMemberActivity delete = Screens.follow(details, DeleteMemberActivity.class);
        RecyclerView members = list(delete.getWindow().getDecorView(), R.id.recycle);
        assertTrue(shown(delete).toString(), shown(delete).contains("删除成员"));
        // A null row means the manager is not offered for removal at all.
        assertNull("the manager can't be removed", rowWith(members, "赵六"));
        tap(rowWith(members, "钱七"));
        // The completion button's label counts the selected rows, here one.
        assertEquals("完成(1)", ((android.widget.TextView) delete.findViewById(R.id.completion)).getText().toString());
        tap(delete.findViewById(R.id.completion));
        // The confirm control is found by its exact text inside the dialog, not by id.
        tap(viewWithText(dialogWith("确定将成员移出单位吗？").getWindow().getDecorView(), "确定"));
        Screens.waitFor(delete::isFinishing, "the removal");
        assertFalse(memberPhones(u[1], u[2]).contains(u[4]));
        // The details screen still behind must also reload, so its grid drops the removed member.
        Screens.waitFor(() -> !members(details).contains("钱七"), "the members refreshed");
    }

    /**
     * A plain member removing another must give a reason; a third member joins so u[4] has someone
     * to remove.
     */
    @Test
    public void aMemberGivesAReasonToRemoveAnother() {
        String[] u = unitWithMember();
        String other = newPhone();
        call(registered(other, "孙八", idNumber(other)), "orgInfoNew/verifyIntoOrg", "orgId", u[2], "realName", "赵六", "telephoneNum", u[0]);
        UnitDetailsActivity details = details(u[4], u[3]);
        Screens.waitFor(() -> members(details).contains("孙八"), "the members");
        RecyclerView grid = list(details.getWindow().getDecorView(), R.id.recycler);
        tap(grid.getChildAt(grid.getChildCount() - 1));   // the delete cell
        DeleteMemberActivity delete = Screens.follow(details, DeleteMemberActivity.class);
        tap(rowWith(list(delete.getWindow().getDecorView(), R.id.recycle), "孙八"));
        tap(delete.findViewById(R.id.completion));
        Dialog reason = dialogWith("确定将成员移出单位吗？");
        // Counting before the first tap shows the tap without a reason sends no request: the total
        // rises by exactly one after both taps.
        long before = count("POST orgInfo/outMemberFromOrg");
        JobSteps.tapWord(reason.getWindow().getDecorView(), "确定");
        assertEquals("请选择删除成员的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.invitation)).setText("已离职");
        JobSteps.tapWord(reason.getWindow().getDecorView(), "确定");
        Screens.waitFor(delete::isFinishing, "the request");
        assertEquals(before + 1, count("POST orgInfo/outMemberFromOrg"));
    }

    /**
     * Logged in as the member u[4]; the leave request must reach the server and the server's
     * member list must drop that phone.
     */
    @Test
    public void leaveAUnitAsAMemberButNotAsItsManager() {
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[4], u[3]);
        assertTrue(shown(details).contains("退出单位"));
        tap(details.findViewById(R.id.logoutOrg));
        tap(dialogWith("确定退出该单位").findViewById(R.id.tv_sure));
        Screens.waitFor(details::isFinishing, "leaving the unit");
        assertFalse(memberPhones(u[1], u[2]).contains(u[4]));
        assertTrue(backend.calls().contains("POST orgInfo/exitDepartGroup"));
    }

    /**
     * The manager's view must be shown before the tap, so the screen knows the role when it
     * decides to refuse.
     */
    @Test
    public void theManagerIsToldToHandOverFirst() {
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> details.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE, "the manager's view");
        long before = count("POST orgInfo/exitDepartGroup");
        tap(details.findViewById(R.id.logoutOrg));
        Dialog d = dialogWith("退出单位失败");
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("单位管理员需要转让管理员后才可以退出"));
        // No exit request is sent; the refusal comes from the app alone.
        assertEquals(before, count("POST orgInfo/exitDepartGroup"));
    }

    // ---- tasks and audit history, my applications

    @Test
    public void approveAJoinRequestAndSeeItInTheAuditHistory() {
        // The applicant's request is made before the manager logs in, so the details screen loads
        // with one pending task.
        String[] u = unitWithMember();
        String applicant = applicant(u[2]);
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> shown(details).contains("1个待审核处理事项"), "the task count");
        tap(details.findViewById(R.id.waitTask));
        WaitTaskActivity tasks = Screens.follow(details, WaitTaskActivity.class);
        Screens.waitFor(() -> rowWith(list(tasks.getWindow().getDecorView(), R.id.recycler_view), "周九申请加入" + u[3]) != null, "the join request");
        View row = rowWith(list(tasks.getWindow().getDecorView(), R.id.recycler_view), "周九申请加入" + u[3]);
        assertTrue(Screens.texts(row).contains("投标需要"));
        // The approve control is matched by exact text inside this row only.
        tap(viewWithText(row, "同意"));
        Screens.waitFor(() -> memberPhones(u[1], u[2]).contains(applicant), "the applicant joined");
        // The details screen behind the task list also refreshes, its count dropping to zero.
        Screens.waitFor(() -> shown(details).contains("0个待审核处理事项"), "the count refreshed");
        tap(viewWithText(tasks.getWindow().getDecorView(), "审核记录"));
        ExamineRecordActivity history = Screens.follow(tasks, ExamineRecordActivity.class);
        Screens.waitFor(() -> shown(history).contains("周九申请加入" + u[3]), "the audit history");
        // History rows hold the same title but no approve control.
        assertFalse("a record offers no 同意", shown(history).contains("同意"));
    }

    // ---- register a new unit, delete a uncertified one

    @Test
    public void registerANewUnitThenUploadTheAuthorisationLetter() throws InterruptedException {
        // The code below ends with a lower-case x, and so does the legal ID; the server is checked
        // to keep both upper-cased.
        String phone = newPhone();
        registered(phone, "吴十", idNumber(phone));
        String name = "新建单位" + phone;
        OrgEditLicenseActivity form = registerForm(JobSteps.toMain(backend, phone), name);
        assertEquals(name, ((EditText) form.findViewById(R.id.etOrgName)).getText().toString());
        pickUnitType(form, "企业");
        assertTrue(shown(form).contains("企业"));
        // For phone 13900030042 the code is "91110000" + "00030042" + "x".
        send(form, "91110000" + phone.substring(3) + "x", "郑一", "11010119800101002x");
        Screens.waitFor(form::isFinishing, "the registration");
        OrgUploadCertificateActivity next = Screens.follow(form, OrgUploadCertificateActivity.class);
        assertNotNull(Screens.describe(next), backend.orgId(name));
        // Read back through an outside user, registered only to make this query.
        JsonObject unit = unitInfo(registered(newPhone(), "旁人", "110101199001010000"), backend.orgId(name));
        assertEquals("91110000" + phone.substring(3) + "X", unit.get("orgCode").getAsString());
        assertEquals("11010119800101002X", unit.get("legalIdNumber").getAsString());
        assertEquals("00", unit.get("legalAuthorizationStatus").getAsString());
    }

    /**
     * The code is taken from the server's own search result, so it is exactly the form the server
     * keeps for the first unit.
     */
    @Test
    public void theFormAsksForTheTypeAndTheServerRefusesACodeAlreadyRegistered() throws InterruptedException {
        String other = newPhone();
        String otherToken = registered(other, "冯二", idNumber(other));
        String taken = "已有单位" + other;
        unitOf(otherToken, taken, "冯二", idNumber(other));
        String code = call(otherToken, "orgInfoNew/aliOrgFuzzySearch", "orgName", taken).getAsJsonArray().get(0).getAsJsonObject().get("orgCode").getAsString();
        String phone = newPhone();
        registered(phone, "陈三", idNumber(phone));
        OrgEditLicenseActivity form = registerForm(JobSteps.toMain(backend, phone), "重复单位" + phone);
        // The form's one-second tap guard would drop this first tap without the wait, and the
        // missing-type toast would not show.
        Thread.sleep(1000);
        JobSteps.tapWord(form.getWindow().getDecorView(), "下一步");
        assertEquals("请选择单位类型", ShadowToast.getTextOfLatestToast());
        pickUnitType(form, "企业");
        send(form, code, "陈三", idNumber(phone));
        Screens.waitFor(() -> dialogWith("该单位已注册") != null, "the refusal");
        // The refused form stays open and the server has no unit under the new name.
        assertFalse(form.isFinishing());
        assertNull(backend.orgId("重复单位" + phone));
    }

    /**
     * Deleting by long press is offered for a unit the user registered that is not yet certified;
     * the tab then shows the no-unit hint.
     */
    @Test
    public void deleteAUnitNotYetCertifiedByLongPress() {
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "待删单位" + phone;
        unitOf(token, name, "王五", "110101198001010011");
        MyOrgFragment tab = unitsTab(JobSteps.toMain(backend, phone));
        unitRow(tab, name, "the unit list");
        Screens.settle();   // the list's overlapping requests answer first: a late one would bring the deleted unit back
        unitRow(tab, name, "the unit list").performLongClick();
        Dialog d = dialogWith("确定删除该单位吗？");
        tap(d.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), "the deletion");
        assertNull(backend.orgId(name));
        Screens.waitFor(() -> tab.getView().findViewById(R.id.hint_page).getVisibility() == View.VISIBLE, "the emptied list");
    }

    // ---- hand over the admin role, my applications

    @Test
    public void handTheAdminRoleToAnotherMember() {
        String[] u = unitWithMember();
        String other = newPhone();
        call(registered(other, "孙八", idNumber(other)), "orgInfoNew/verifyIntoOrg", "orgId", u[2], "realName", "赵六", "telephoneNum", u[0]);
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> details.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE, "the manager's view");
        Screens.waitFor(() -> members(details).contains("钱七"), "the members");
        tap(details.findViewById(R.id.selectAdmin));
        SelectAdminActivity select = Screens.follow(details, SelectAdminActivity.class);
        tap(select.findViewById(R.id.completion));
        assertEquals("请选择新的管理员", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rowWith(list(select.getWindow().getDecorView(), R.id.recycle), "钱七") != null, "the members to choose");
        tap(rowWith(list(select.getWindow().getDecorView(), R.id.recycle), "钱七"));
        tap(select.findViewById(R.id.completion));
        tap(dialogWith("确定将管理员更换为钱七？").findViewById(R.id.tv_sure));
        Screens.waitFor(select::isFinishing, "the handover");
        JsonObject unit = unitInfo(u[5], u[2]);
        // Read with the former member's token, so the flag is the server's view of that user after
        // the handover.
        assertEquals("01", unit.get("isManager").getAsString());
        // The details screen still open switches the old manager to the member layout.
        Screens.waitFor(() -> details.findViewById(R.id.ll_member).getVisibility() == View.VISIBLE, "the former manager's member view");
    }

    @Test
    public void myJoinApplicationShowsItsOutcome() {
        String[] u = unitWithMember();
        String applicant = applicant(u[2]);
        // The manager decides the task through the server; only then can the applicant open the
        // unit, since details needs it in their list.
        String task = call(u[1], "task/listTask", "page", "1", "pageSize", "15", "auditStatus", "00", "orgId", u[2])
                .getAsJsonArray().get(0).getAsJsonObject().get("waitTaskId").getAsString();
        call(u[1], "task/auditTask", "waitTaskId", task, "auditStatus", "01");
        UnitDetailsActivity details = details(applicant, u[3]);
        tap(details.findViewById(R.id.applyRecord));
        ApplyRecordActivity records = Screens.follow(details, ApplyRecordActivity.class);
        Screens.waitFor(() -> shown(records).contains("周九申请加入" + u[3]), "my application");
        assertTrue(shown(records).contains("投标需要"));
        // A zero width would mean the value is laid out but squeezed out beside its label.
        assertTrue(viewWithText(records.getWindow().getDecorView(), "投标需要").getWidth() > 0);   // the value beside its label
        tap(rowWith(list(records.getWindow().getDecorView(), R.id.recycler_view), "周九申请加入" + u[3]));
        ReviewScheduleActivity review = Screens.follow(records, ReviewScheduleActivity.class);
        assertTrue(shown(review).toString(), shown(review).contains("管理员审核"));
        assertTrue(review.findViewById(R.id.tv_schedule_name).getHeight() > 0);   // 管理员审核 has a height
        // The review page's text ends in the passed message and lacks the signature step of other
        // flows.
        assertTrue(shown(review).toString(), shown(review).stream().anyMatch(t -> t.endsWith("本次审核已通过")) && !shown(review).contains("个人签名"));
        assertFalse(shown(review).contains("上一步"));   // no step to go back to on a progress page
    }

    // ---- the authorisation letter (the pending step the units list shows for a unit whose legal representative is someone else)

    @Test
    public void uploadTheAuthorisationLetterWhichGoesToManualReview() throws Exception {
        // The legal representative named here is not the user, so tapping the unit opens the
        // letter upload.
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "委托单位" + phone;
        String orgId = unitOf(token, name, "王五", "110101198001010011");
        allowPhotos();
        TabActivity main = JobSteps.toMain(backend, phone);
        MyOrgFragment tab = unitsTab(main);
        tap(unitRow(tab, name, "the unit list"));
        OrgUploadCertificateActivity upload = Screens.follow(main, OrgUploadCertificateActivity.class);
        // Next with no letter only toasts.
        tap(upload.findViewById(R.id.btnNext));
        assertEquals("请上传授权委托书", ShadowToast.getTextOfLatestToast());
        pickPhoto(upload, "授权委托书", "letter.jpg");
        Thread.sleep(1000);   // no second tap within a second
        tap(upload.findViewById(R.id.btnNext));
        // The automatic check of the picked letter fails on this server, which offers manual
        // review in a dialog.
        Screens.waitFor(() -> dialogWith("是否转入人工审核") != null, "the automatic check's answer");
        assertTrue(Screens.texts(dialogWith("是否转入人工审核").getWindow().getDecorView()).contains("授权委托书自动识别未通过，可转人工审核"));
        tap(dialogWith("是否转入人工审核").findViewById(R.id.tv_sure));
        Screens.waitFor(upload::isFinishing, "the manual review");
        OrgApprovalInfoActivity review = Screens.follow(upload, OrgApprovalInfoActivity.class);
        Screens.waitFor(() -> Screens.texts(review.getWindow().getDecorView()).contains("法定代表人授权委托书正在人工审核中，请稍后操作"), "the review page");
        JsonObject unit = unitInfo(token, orgId);
        // The unit's letter status and stored file address are checked on the server after the
        // manual review starts.
        assertEquals("03", unit.get("legalAuthorizationStatus").getAsString());
        assertTrue(unit.get("legalCertificateUrl").getAsString().contains("/files/"));
        tab.onRefresh(tab.getView().findViewById(R.id.smart_refresh_layout));
        Screens.waitFor(() -> Screens.texts(rowWith(list(tab.getView(), R.id.orgRecycler), name)).contains("法定代表人授权委托书正在审核中，请耐心等待"), "the unit in review");
    }

    /**
     * A unit registered with the second type and its own type label opens a four-document upload
     * instead of the letter screen.
     */
    @Test
    public void aUnitAbroadSendsItsFourDocumentsForReview() throws Exception {
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "境外单位" + phone;
        String orgId = call(token, "orgInfoNew/orgRegister", "orgName", name, "orgCode", "HK" + phone, "legalRealName", "王五",
                "legalIdNumber", "K1234567", "orgType", "01", "orgTypeValue", "境外单位").getAsJsonObject().get("orgId").getAsString();
        allowPhotos();
        TabActivity main = JobSteps.toMain(backend, phone);
        MyOrgFragment tab = unitsTab(main);
        assertTrue(Screens.texts(unitRow(tab, name, "the unit list")).contains("单位信息尚未认证，请上传单位证明文件"));
        tap(unitRow(tab, name, "the unit list"));
        com.torsalin.chinabidding.organization.mvp.view.activity.OrgUploadCertificateOtherActivity upload =
                Screens.follow(main, com.torsalin.chinabidding.organization.mvp.view.activity.OrgUploadCertificateOtherActivity.class);
        // Each document slot gets its own file name, so the four uploads are separate files.
        for (String slot : new String[]{"商业登记证", "授权委托书", "法人代表证件照正面", "法人代表证件照反面"}) {
            Thread.sleep(1000);   // the picker (and the next button) take no second tap within a second
            pickPhoto(upload, slot, slot + ".jpg");
        }
        Thread.sleep(1000);
        tap(upload.findViewById(R.id.btnNext));
        // Waits with the backend passed in, until the upload screen closes after the documents are
        // sent.
        JobSteps.await(backend, upload, upload::isFinishing, "the documents sent");
        OrgApprovalInfoActivity review = Screens.follow(upload, OrgApprovalInfoActivity.class);
        Screens.waitFor(() -> Screens.texts(review.getWindow().getDecorView()).contains("刷新审核状态"), "the review page");
        assertTrue(shown(review).toString(), shown(review).contains("商业登记证"));   // the label of the first document
        JsonObject unit = unitInfo(token, orgId);
        JobSteps.tapWord(review.getWindow().getDecorView(), "法人代表证件照反面");   // the document sent, shown large
        // The preview is started as a plain activity; its extra carries the picked media list,
        // whose first entry's compress path is the stored address.
        Intent preview = Shadows.shadowOf(review).getNextStartedActivity();
        assertEquals(unit.get("legalRepresentativeSideDownUrl").getAsString(),
                ((java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia>) preview.getSerializableExtra("bundle_object")).get(0).getCompressPath());
        assertEquals("03", unit.get("legalAuthorizationStatus").getAsString());
        // Four different addresses mean each document was stored on its own, none overwriting
        // another.
        java.util.Set<String> kept = new java.util.HashSet<>();
        for (String k : new String[]{"businessLicenseImgUrl", "legalAuthorizationUrl", "legalRepresentativeDownUrl", "legalRepresentativeSideDownUrl"}) {
            kept.add(unit.get(k).getAsString());
        }
        assertEquals(4, kept.size());
        // The tab loaded before the upload, so it is refreshed to show the in-review state.
        tab.onRefresh(tab.getView().findViewById(R.id.smart_refresh_layout));
        Screens.waitFor(() -> Screens.texts(rowWith(list(tab.getView(), R.id.orgRecycler), name)).contains("单位信息人工认证正在审核中，请耐心等待"), "the unit in review");
    }

    // ---- the unit's certificate count in certificate management (home "证书管理")

    @Test
    public void myUnitsCertificatesAreCountedInCertificateManagement() {
        // The user is also the legal representative here, and two certificates are bought for the
        // unit through the stub before login.
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "证书单位" + phone;
        String orgId = unitOf(token, name, "李四", idNumber(phone));
        stubs.backend.CertHandlers.bought(backend, orgId, "CFCA", "P3301", "01");
        stubs.backend.CertHandlers.bought(backend, orgId, "GDCA", "P3301", "01");
        TabActivity main = JobSteps.toMain(backend, phone);
        tap(JobSteps.tab(main, R.id.tab_home, com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment.class).findViewById(R.id.cert_manage));
        JobSteps.waitForNext(main, "certificate management");
        com.torsalin.chinabidding.cert.mvp.view.CertManageActivity manage = Screens.follow(main, com.torsalin.chinabidding.cert.mvp.view.CertManageActivity.class);
        Screens.waitFor(() -> rowWith(list(manage.getWindow().getDecorView(), R.id.rv_list), name) != null, "the unit");
        // The count and its unit word are separate texts in the row, so each is checked alone.
        assertTrue(Screens.texts(rowWith(list(manage.getWindow().getDecorView(), R.id.rv_list), name)).contains("2"));
        assertTrue(Screens.texts(rowWith(list(manage.getWindow().getDecorView(), R.id.rv_list), name)).contains("张单位证书"));
    }

    // ---- certify the unit by corporate remittance

    @Test
    public void certifyTheUnitByTheAmountRemittedToItsAccount() throws Exception {
        // The user being the legal representative is what sends the unit row to the remittance
        // screen.
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "打款单位" + phone;
        String orgId = unitOf(token, name, "李四", idNumber(phone));   // the user is its legal representative
        TabActivity main = JobSteps.toMain(backend, phone);
        MyOrgFragment tab = unitsTab(main);
        tap(unitRow(tab, name, "the unit list"));
        OrgAuthorizationRemitActivity remit = Screens.follow(main, OrgAuthorizationRemitActivity.class);
        Screens.waitFor(() -> shown(remit).contains("招投标服务平台运营有限公司"), "the payer");
        JobSteps.tapWord(remit.getWindow().getDecorView(), "下一步");
        // Next with no bank chosen only toasts.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        JobSteps.tapWord(remit.getWindow().getDecorView(), "请选择开户银行");
        BankChooseActivity banks = Screens.follow(remit, BankChooseActivity.class);
        // The bank sits below the list's window, and rowWith sees only laid-out rows.
        JobSteps.swipeTo(list(banks.getWindow().getDecorView(), R.id.rv_base_list), "招商银行");   // the sixth bank, below the window
        tap(rowWith(list(banks.getWindow().getDecorView(), R.id.rv_base_list), "招商银行"));
        JobSteps.tapWord(banks.getWindow().getDecorView(), "确定");
        assertTrue(banks.isFinishing());
        assertTrue(shown(remit).contains("招商银行"));
        ((EditText) remit.findViewById(R.id.etBankAccount)).setText("6214830100001234");
        Thread.sleep(1000);
        JobSteps.tapWord(remit.getWindow().getDecorView(), "下一步");
        tap(dialogWith("确认无误").findViewById(R.id.tv_sure));
        Screens.waitFor(remit::isFinishing, "the remittance request");
        OrgAuthorizationVerifyActivity verify = Screens.follow(remit, OrgAuthorizationVerifyActivity.class);
        Screens.waitFor(() -> shown(verify).contains("打款成功！预计2小时内到账"), "the remittance made");
        assertEquals(View.GONE, verify.findViewById(R.id.tvVerifyFail).getVisibility());   // shown only when the transfer failed
        assertTrue(shown(verify).contains("6214830100001234"));
        // deleting the leading 1 of "105" drops the zero left in front
        EditText money = verify.findViewById(R.id.etMoney);
        // The leading digit is removed through the Editable, as a delete key would: "105" becomes
        // "05" and the field then keeps "5".
        money.setText("105");
        money.getText().delete(0, 1);
        assertEquals("5", money.getText().toString());
        // a wrong amount costs one of three tries
        String amount = backend.remittance(orgId);
        ((EditText) verify.findViewById(R.id.etMoney)).setText("0.00".equals(amount) ? "0.50" : amount.equals("0.99") ? "0.98" : "0.99");
        Thread.sleep(1000);
        tap(verify.findViewById(R.id.btnNext));
        confirm("转账金额有误，剩余2次验证机会", "the wrong amount refused");
        // The screen then shows the remaining tries, two of three.
        assertTrue(shown(verify).contains("可重新验证（剩余2次）"));
        ((EditText) verify.findViewById(R.id.etMoney)).setText(amount);
        Thread.sleep(1000);
        tap(verify.findViewById(R.id.btnNext));
        confirm("转账金额验证成功！", "the verification");
        Screens.follow(verify, UnitDetailsActivity.class);
        JsonObject unit = unitInfo(token, orgId);
        assertEquals("06", unit.get("enterpriseVerificationStatus").getAsString());
        assertEquals("01", unit.get("enterprisePaymentStatus").getAsString());
    }

    /**
     * The remittance is requested through the server first, so tapping the unit leads on to the
     * verify page; the legal-representative check there replaces the amount.
     */
    @Test
    public void certifyTheRemittedUnitByTheLegalRepresentativesPhoneInstead() {
        String phone = newPhone();
        String token = registered(phone, "李四", idNumber(phone));
        String name = "打款单位" + phone;
        String orgId = unitOf(token, name, "李四", idNumber(phone));
        call(token, "enterpriseBankAuth/applyPaymentCertification", "orgId", orgId, "accountBank", "招商银行", "accountNo", "6214830100001234");   // asked for earlier
        TabActivity main = JobSteps.toMain(backend, phone);
        tap(unitRow(unitsTab(main), name, "the unit list"));
        // Opened through its controller so the test can end its lifecycle once it has closed.
        ActivityController<OrgAuthorizationVerifyActivity> page = JobSteps.open(main, OrgAuthorizationVerifyActivity.class);
        View verify = page.get().getWindow().getDecorView();
        String option = "您也可通过核验法定代表人信息完成对公打款认证，去认证";
        Screens.waitFor(() -> Screens.texts(verify).contains(option), "the legal representative's option");
        JobSteps.tapWord(verify, option);
        Dialog legal = dialogWithView(R.id.tvCommit);
        assertEquals("请输入法定代表人手机号", ((EditText) legal.findViewById(R.id.etPhoneNumber)).getHint().toString());
        ((EditText) legal.findViewById(R.id.etPhoneNumber)).setText(phone);
        // The SMS code goes to the phone typed in, which is also the user's own since the user is
        // the legal representative.
        JobSteps.tapWord(legal.getWindow().getDecorView(), "验证码");
        Screens.waitFor(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()), "the code to the legal representative");
        ((EditText) legal.findViewById(R.id.etVerifyCode)).setText(backend.lastSmsCode(phone));
        JobSteps.tapWord(legal.getWindow().getDecorView(), "提交");
        confirm("转账金额验证成功！", "the certification");
        Screens.follow(page.get(), UnitDetailsActivity.class);
        page.pause().stop().destroy();   // the system ends the closed page, and with it the code's countdown
        JsonObject unit = unitInfo(token, orgId);
        assertEquals("06", unit.get("enterpriseVerificationStatus").getAsString());
        assertEquals("01", unit.get("legalAuthorizationStatus").getAsString());
    }

    // ---- appeal to become the unit's admin

    @Test
    public void appealToBecomeTheAdminWithAProofThenSeeItPending() throws Exception {
        String[] u = unitWithMember();
        allowPhotos();
        UnitDetailsActivity details = details(u[4], u[3]);
        tap(details.findViewById(R.id.rl_applyAdmin));
        confirm("去申诉", "the handover advice");
        ApplyAdminActivity apply = Screens.follow(details, ApplyAdminActivity.class);
        assertTrue(shown(apply).contains(u[3]));
        // Counted before the first submit, so the total shows only the second submit reached the
        // server.
        long before = count("POST orgInfo/applyOrgManagerChange");
        ((EditText) apply.findViewById(R.id.edit)).setText("原管理员已离职，无法联系");
        pickPhoto(apply, "上传证明文件", "proof.jpg");
        JobSteps.tapWord(apply.getWindow().getDecorView(), "上传证明文件");   // the picked proof opens in the preview
        com.torsalin.chinabidding.common.mvp.view.PreviewPhotoVideo preview = Screens.follow(apply, com.torsalin.chinabidding.common.mvp.view.PreviewPhotoVideo.class);
        assertTrue(preview.getTitleBar().getRightImageView().isShown());   // its delete
        tap(preview.getTitleBar().getRightView());
        confirm("确定删除", "the delete confirmation");
        // The preview's result goes back to the appeal screen, which then has no proof, so the
        // next submit toasts.
        deliverResult(apply, preview);
        tap(apply.findViewById(R.id.btn_commit));
        assertEquals("请上传证明文件", ShadowToast.getTextOfLatestToast());
        Thread.sleep(900);   // the picker ignores a second open within 800 ms
        pickPhoto(apply, "上传证明文件", "proof.jpg");
        tap(apply.findViewById(R.id.btn_commit));
        Screens.waitFor(() -> "申请成功，请您耐心等待人工审核".equals(ShadowToast.getTextOfLatestToast()), "the appeal sent");
        assertEquals(before + 1, count("POST orgInfo/applyOrgManagerChange"));
        // Once the appeal is pending, the same entry opens the pending screen instead of the
        // appeal form.
        tap(details.findViewById(R.id.rl_applyAdmin));
        JobSteps.waitForNext(details, "the pending appeal");
        ApplyingAdminActivity pending = Screens.follow(details, ApplyingAdminActivity.class);
        assertTrue(shown(pending).toString(), shown(pending).contains("您的管理员申请已提交，正在审核中，请耐心等待"));
    }

    // ---- the admin uploads the unit's business licence

    @Test
    public void theAdminUploadsTheBusinessLicenceFromUnitManagement() throws Exception {
        // The manager opens unit management and uploads a business licence; the server then keeps
        // a file address for it.
        String[] u = unitWithMember();
        allowPhotos();
        UnitDetailsActivity details = details(u[0], u[3]);
        tap(details.findViewById(R.id.org_manage));
        UnitManagerActivity manage = Screens.follow(details, UnitManagerActivity.class);
        assertTrue(Screens.texts(manage.mTitleBar).contains("单位管理"));
        Screens.waitFor(() -> shown(manage).contains(u[3]), "the unit's data");
        tap(manage.findViewById(R.id.rl_org_license));
        OrgBusinessActivity licence = Screens.follow(manage, OrgBusinessActivity.class);
        assertTrue(Screens.texts(licence.mTitleBar).contains("营业执照"));
        // Submit with no picture only toasts.
        tap(licence.findViewById(R.id.submit));
        assertEquals("请上传单位证照信息", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        pickPhoto(licence, "上传单位证照", "licence.jpg");
        tap(licence.findViewById(R.id.submit));
        // The confirm dialog closes the licence screen, checked next.
        confirm("上传成功", "the upload");
        assertTrue(licence.isFinishing());
        JsonObject unit = unitInfo(u[1], u[2]);
        assertTrue(unit.toString(), unit.get("businessLicenseImgUrl").getAsString().contains("/files/"));
        // 修改单位信息: one 提交, which checks the form (the old binding's 提交 and 加密 are hidden)
        JobSteps.tapWord(manage.getWindow().getDecorView(), "修改单位信息");
        Activity change = Screens.follow(manage, com.torsalin.chinabidding.view.activity.UpdateOrgInfoActivity.class);
        assertFalse(shown(change).toString(), shown(change).contains("加密"));
        assertTrue(change.findViewById(R.id.img_unit_tips).getHeight() > 0);   // the licence tip in the page's scroll, not squeezed below 提交
        JobSteps.tapWord(change.getWindow().getDecorView(), "提交");
        // The change form's submit checks for a licence first and toasts when none is in the form.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        JobSteps.tapWord(change.getWindow().getDecorView(), "《单位信息变更服务说明》");
        // The service notes link starts a page whose title extra is the bare notes title.
        assertEquals("单位信息变更服务说明", Shadows.shadowOf(change).getNextStartedActivity().getStringExtra("title"));
    }

    // ---- join the units where I am the legal representative, prompted after the real-name check

    @Test
    public void afterTheRealNameCheckJoinTheUnitsWhereIAmTheLegalRepresentative() {
        // The user is named legal representative of a unit someone else registers, then completes
        // the real-name check by phone in the app.
        String admin = newPhone();
        String adminToken = registered(admin, "赵六", idNumber(admin));
        String phone = newPhone();
        registered(phone, "孙八", idNumber(phone));
        backend.user(phone).addProperty("faceIdentification", "00");   // the real-name check still to do
        String name = "法人单位" + phone;
        String orgId = unitOf(adminToken, name, "孙八", idNumber(phone));
        TabActivity main = JobSteps.toMain(backend, phone);
        tap(main.findViewById(R.id.rl_tab_org));
        // Tapping the units tab with the check still to do offers it in a dialog.
        tapWord(dialogWithView(R.id.btn_confirm), "去认证");
        CertificationInfoActivity check = Screens.follow(main, CertificationInfoActivity.class);
        Screens.waitFor(() -> shown(check).contains("人脸识别认证"), "the ways to verify");
        tap(check.findViewById(R.id.tv_certification_title));
        Dialog ways = dialogWithView(R.id.sure);
        tap(rowWith(list(ways.getWindow().getDecorView(), R.id.recyclerView), "手机号认证"));
        tap(ways.findViewById(R.id.sure));
        ((EditText) check.findViewById(R.id.et_phone)).setText(phone);
        // The last code before sending is kept, so the wait ends only once a new code has been
        // sent.
        String before = backend.lastSmsCode(phone);
        tap(check.findViewById(R.id.cer_tv_code));
        Screens.waitFor(() -> !backend.lastSmsCode(phone).equals(before), "the code");
        ((EditText) check.findViewById(R.id.code)).setText(backend.lastSmsCode(phone));
        tap(check.findViewById(R.id.cardNext));
        // Looked up on this main screen only, since main screens of earlier tests can show the
        // same offer.
        Screens.waitFor(() -> dialogOn(main, "立即加入") != null, "the legal representative's units offered");
        tap(dialogOn(main, "立即加入").findViewById(R.id.tv_sure));
        LegalOrgListActivity legal = Screens.follow(main, LegalOrgListActivity.class);
        Screens.waitFor(() -> shown(legal).contains(name), "my units as legal representative");
        tap(legal.findViewById(R.id.completion));
        Screens.waitFor(legal::isFinishing, "joining them");
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(memberPhones(adminToken, orgId).contains(phone));
        // Asked with the manager's token after the join, the legal-representative unit list is
        // empty.
        assertEquals(0, call(adminToken, "orgInfo/departListAsLegalInfo").getAsJsonArray().size());
    }

    // ---- the unit's electronic business licence (obtained through WeChat, which this device lacks)

    @Test
    public void theUnitHasNoElectronicLicenceYetAndGettingOneNeedsWeChat() throws Exception {
        // The manager first finds no licence; then a chain certificate is issued for the unit
        // through the server, the licence is marked authorised, and the page lists that
        // certificate.
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[0], u[3]);
        Screens.waitFor(() -> details.findViewById(R.id.ll_manager).getVisibility() == View.VISIBLE, "the manager's view");
        tap(details.findViewById(R.id.rlEBL));
        EBLInfoActivity licence = Screens.follow(details, EBLInfoActivity.class);
        Screens.waitFor(() -> shown(licence).contains("授权获取"), "the licence state");
        assertEquals(View.VISIBLE, licence.findViewById(R.id.rlEmpty).getVisibility());
        tap(licence.findViewById(R.id.btnCommit));
        Screens.waitFor(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), "the WeChat mini-program");
        assertTrue(backend.calls().contains("GET business-license/zz-register/web/etl/initiate-authentication"));
        assertEquals(View.GONE, licence.findViewById(R.id.clEBL).getVisibility());   // no licence, no certificates to list
        // the holder authorises it in the licence app; the licence host issued the unit a chain certificate earlier
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        java.security.KeyPair key = g.generateKeyPair();
        String csr = java.util.Base64.getEncoder().encodeToString(new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                new javax.security.auth.x500.X500Principal("CN=" + u[3]), key.getPublic())
                .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())).getEncoded());
        // The serial the server gives back is what the detail page and the evidence PDF address
        // are checked against.
        String sn = call(u[1], "zz-ca/web/apply-electronic-business-license-ca", "orgId", u[2], "csr", csr).getAsJsonObject().get("certSn").getAsString();
        // The licence is marked authorised by the unit's code as the server keeps it, read back
        // through unitInfo.
        UnitHandlers.licenceAuthorised(backend, unitInfo(u[1], u[2]).get("orgCode").getAsString());
        tap(details.findViewById(R.id.rlEBL));
        EBLInfoActivity held = Screens.follow(details, EBLInfoActivity.class);
        Screens.waitFor(() -> held.findViewById(R.id.clEBL).isShown(), "the licence");
        tap(held.findViewById(R.id.tvEBLink));
        EBLLinkCaListActivity chain = Screens.follow(held, EBLLinkCaListActivity.class);
        JobSteps.until(() -> rowWith(list(chain.getWindow().getDecorView(), R.id.recycler_view), "申领人：赵六") != null, "the chain certificate");
        View row = rowWith(list(chain.getWindow().getDecorView(), R.id.recycler_view), "申领人：赵六");
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("电子营业执照链证书"));   // its name, the title of its records
        tap(row);
        EBLLinkCaDetailActivity detail = Screens.follow(chain, EBLLinkCaDetailActivity.class);
        Screens.waitFor(() -> shown(detail).contains(sn), "the certificate's details");
        assertTrue(shown(detail).toString(), shown(detail).contains("证书序列号"));   // each value beside its label
        JobSteps.tapWord(detail.getWindow().getDecorView(), "查看存证证书");
        JobSteps.waitForNext(detail, "the evidence certificate");
        Intent pdf = Shadows.shadowOf(detail).getNextStartedActivity();
        // The preview activity is matched by class-name suffix, with the PDF address ending in the
        // serial plus ".pdf".
        assertTrue(String.valueOf(pdf), pdf.getComponent().getClassName().endsWith("PreviewSharePdfActivity") && pdf.getStringExtra("previewUrl").endsWith(sn + ".pdf"));
    }

    /**
     * A member sees the empty state but not the button that starts authorisation.
     */
    @Test
    public void aMemberSeesTheLicencePageWithoutItsButton() {
        String[] u = unitWithMember();
        UnitDetailsActivity details = details(u[4], u[3]);
        Screens.waitFor(() -> details.findViewById(R.id.ll_member).getVisibility() == View.VISIBLE, "the member's view");
        tap(details.findViewById(R.id.rlEBL));
        EBLInfoActivity licence = Screens.follow(details, EBLInfoActivity.class);
        Screens.waitFor(() -> licence.findViewById(R.id.rlEmpty).isShown() && !licence.findViewById(R.id.btnCommit).isShown(), "a member's licence page");
    }

    // ---- register a business of the registry with its electronic business licence (the licence mini-program runs in WeChat)

    @Test
    public void registeringABusinessOfTheRegistryByItsLicenceHandsOverToTheLicenceApp() {
        // The name exists only in the stub's registry, so search finds it but the platform has no
        // unit yet and offers to register.
        String phone = newPhone();
        registered(phone, "吴十", idNumber(phone));
        String name = "执照单位" + phone;
        UnitHandlers.inRegistry(backend, name, "吴十", idNumber(phone));
        TabActivity main = JobSteps.toMain(backend, phone);
        SearchOrgActivity search = search(main, name, true);
        tap(rowWith(list(search.getWindow().getDecorView(), R.id.recycler), name));
        confirm("\"" + name + "\"，尚未注册，是否立即注册？", "the offer to register");
        OrgRegisterSelectActivity route = Screens.follow(search, OrgRegisterSelectActivity.class);
        assertTrue(shown(route).toString(), shown(route).contains("仅支持在部分交易平台上扫码使用"));
        JobSteps.tapWord(route.getWindow().getDecorView(), "电子营业执照认证");
        JobSteps.tapWord(route.getWindow().getDecorView(), "下一步");
        OrgRegisterLicenseActivity licence = Screens.follow(route, OrgRegisterLicenseActivity.class);
        assertTrue(shown(licence).contains(name));
        assertTrue(shown(licence).toString(), shown(licence).contains("执照授权") && !shown(licence).contains("个人签名"));   // the licence flow's steps
        Screens.waitFor(() -> Screens.texts(list(licence.getWindow().getDecorView(), R.id.recyclerView)).contains("示范省电子招标投标交易平台"),
                "the platforms that take the licence");
        assertTrue(shown(licence).toString(), shown(licence).contains("企业名称") && shown(licence).contains("支持电子营业执照"));
        // Counted before the first tap: without the terms agreed, no authentication call goes out.
        long before = count("GET business-license/zz-register/web/etl/initiate-authentication");
        tap(licence.findViewById(R.id.btnAuth));
        assertEquals("请阅读并同意《电子营业执照认证协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("GET business-license/zz-register/web/etl/initiate-authentication"));
        JobSteps.tapWord(licence.getWindow().getDecorView(), "我已阅读并同意");
        tap(licence.findViewById(R.id.btnAuth));
        Screens.waitFor(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), "the licence mini-program");
        // Agreeing first lets the tap reach the server exactly once before the missing-client
        // toast.
        assertEquals(before + 1, count("GET business-license/zz-register/web/etl/initiate-authentication"));
    }

    /**
     * The registry entry and the unit registered with its code appear as one search result, and
     * tapping it offers to join.
     */
    @Test
    public void aBusinessAlreadyOnThePlatformIsOfferedToJoinNotToRegister() {
        String admin = newPhone();
        String adminToken = registered(admin, "赵六", idNumber(admin));
        String name = "已注册执照单位" + admin;
        String code = UnitHandlers.inRegistry(backend, name, "赵六", idNumber(admin));
        call(adminToken, "orgInfoNew/orgRegister", "orgName", name, "orgCode", code, "legalRealName", "赵六",
                "legalIdNumber", idNumber(admin), "orgType", "00");
        String phone = newPhone();
        registered(phone, "钱七", idNumber(phone));
        SearchOrgActivity search = search(JobSteps.toMain(backend, phone), name, true);
        RecyclerView found = list(search.getWindow().getDecorView(), R.id.recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        tap(rowWith(found, name));
        assertNotNull(dialogWith("\u201c" + name + "\u201d已创建，是否申请加入？"));
    }

    // ---- a scanned encryption done with the unit's electronic business licence instead of a CA certificate

    /** A unit of the registry that a new user of the phone registered on the platform, being its legal representative; {orgId, code, name}. */
    private String[] licensedUnit(String phone, String legalName) {
        // The user is registered first, then registers the unit with themselves as legal
        // representative and the code the registry gave.
        String token = registered(phone, legalName, idNumber(phone));
        String name = "执照加密单位" + phone;
        String code = UnitHandlers.inRegistry(backend, name, legalName, idNumber(phone));
        String orgId = call(token, "orgInfoNew/orgRegister", "orgName", name, "orgCode", code, "legalRealName", legalName,
                "legalIdNumber", idNumber(phone), "orgType", "00").getAsJsonObject().get("orgId").getAsString();
        return new String[]{orgId, code, name};
    }

    /** Scans the platform's code for encrypting a bid (QR 16) or logging in with the unit's certificate (06), picks the unit: the choice of licence or certificate. */
    private ActivityController<SelectLicenseTypeActivity> licenceOrCertificate(TabActivity main, String unit, String type) throws Exception {
        // Cleared before each scan so the certificate store starts empty for this test's
        // application.
        Screens.freshProcess("cfca.mobile.scap.SCAP", "instance", null);   // the certificate store of this test's application
        CaptureActivity scan = JobSteps.openScan(main);
        JSONObject code = new JSONObject();
        code.put("QRCodeType", type);
        code.put("requiredCACert", "01");
        code.put("QRCodeBusinessType", "01");
        code.put("QRCodeTitle", "示范省电子招标投标交易平台");
        // A fresh UUID with its dashes removed, and nanoTime in the PId, make each scanned code
        // distinct from any earlier scan.
        code.put("TId", "P3302" + java.util.UUID.randomUUID().toString().replace("-", ""));
        code.put("QRCodeSource", "01");
        code.put("qrcodePlace", "00");
        code.put("signOriVal", "加密投标文件 BID-2026-207");
        code.put("PId", "pid-" + System.nanoTime());
        JobSteps.scanPicture(scan, code.toString());
        JobSteps.waitForNext(scan, "the identities to act as");
        // The two code types lead to different identity screens, and only the encryption one asks
        // for a confirm dialog after the unit is picked.
        Activity who = "16".equals(type) ? Screens.follow(scan, NoIdentityEncryptionActivity.class) : Screens.follow(scan, LoginSweepActivity.class);
        Screens.waitFor(() -> rowWith(list(who.getWindow().getDecorView(), R.id.recyclerview), unit) != null, "my unit");
        tap(rowWith(list(who.getWindow().getDecorView(), R.id.recyclerview), unit));
        tap(who.findViewById(R.id.submit));
        if ("16".equals(type)) tap(dialogWith("正在使用 '" + unit + "' 的单位证书进行加密，请确认").findViewById(R.id.tv_sure));
        JobSteps.waitForNext(who, "the choice of licence or certificate");
        // Opened through a controller so callers can take the screen through pause and resume, as
        // when the user leaves for another app and comes back.
        ActivityController<SelectLicenseTypeActivity> choice = JobSteps.open(who, SelectLicenseTypeActivity.class);
        Screens.waitFor(() -> rowWith(list(choice.get().getWindow().getDecorView(), R.id.recyclerView), "电子营业执照") != null, "the choice");
        return choice;
    }

    /** Chooses the licence, agrees to the chain certificate's terms: the licence mini-program is asked to confirm. */
    private void encryptWithTheLicence(SelectLicenseTypeActivity choice) {
        tap(rowWith(list(choice.getWindow().getDecorView(), R.id.recyclerView), "电子营业执照"));
        tap(choice.findViewById(R.id.mbtSubmit));
        Screens.waitFor(() -> dialogWith("确认") != null, "the chain certificate's terms");
        Dialog terms = dialogWith("确认");
        // The agreement control must be tapped before confirming; the next test shows confirming
        // without it only toasts.
        tap(terms.findViewById(R.id.person_reg));
        tap(terms.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), "the licence mini-program");
    }

    /**
     * Encrypts with the licence, then logs in with it; the holder's confirmation is given through
     * the stub between the two lifecycle cycles.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void encryptABidWithTheUnitsElectronicLicenceConfirmedByItsHolder() throws Exception {
        String phone = newPhone();
        String[] u = licensedUnit(phone, "郑一");
        ActivityController<SelectLicenseTypeActivity> choice = licenceOrCertificate(JobSteps.toMain(backend, phone), u[2], "16");
        assertTrue(shown(choice.get()).contains("示范省电子招标投标交易平台"));
        long handed = count("POST business-license/zz-encryption/web/etl/encrypt-info-to-tool");
        encryptWithTheLicence(choice.get());
        UnitHandlers.licenceAuthorised(backend, u[1]);   // the legal representative confirms in the licence app
        // Coming back resumes the screen, which then asks the server for the licence state and
        // gets the chain certificate.
        choice.pause().stop().restart().resume();        // and the user comes back to the app
        Screens.waitFor(() -> dialogWith("正在使用 '" + u[2] + "' 电子营业执照链证书进行加密，请确认") != null, "the chain certificate");
        assertTrue(backend.calls().contains("POST zz-ca/web/apply-electronic-business-license-ca"));
        tap(dialogWith("正在使用 '" + u[2] + "' 电子营业执照链证书进行加密，请确认").findViewById(R.id.tv_sure));
        // shown, not the latest: the chain upload's answer, asked for just before, may come after it and toast last
        Screens.waitFor(() -> ShadowToast.showedToast("加密成功"), "the encryption");
        // Checked through an outside user, for the same platform code that heads the scanned TId.
        JsonObject chain = call(registered(newPhone(), "旁人", "110101199001010000"), "zz-ca/web/query-electronic-business-license-ca-status",
                "orgId", u[0], "platformCode", "P3302").getAsJsonObject();
        assertEquals("EFFECTIVE", chain.get("electronicBusinessLicenseCaStatus").getAsString());
        assertEquals(handed + 1, count("POST business-license/zz-encryption/web/etl/encrypt-info-to-tool"));

        // back home, a login with the licence (QR 06): once its holder confirms, the user is back home
        JobSteps.waitForNext(choice.get(), "the home page");
        ActivityController<SelectLicenseTypeActivity> login = licenceOrCertificate(Screens.follow(choice.get(), TabActivity.class), u[2], "06");
        tap(rowWith(list(login.get().getWindow().getDecorView(), R.id.recyclerView), "电子营业执照"));
        // The same missing-client toast already showed during the encryption, so the wait also
        // needs the toast count to grow.
        int toasts = ShadowToast.shownToastCount();
        tap(login.get().findViewById(R.id.mbtSubmit));
        Screens.waitFor(() -> ShadowToast.shownToastCount() > toasts && "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()), "the licence mini-program");
        UnitHandlers.licenceAuthorised(backend, u[1]);
        login.pause().stop().restart().resume();
        // Ends once the next activity started anywhere in the application is the main screen.
        JobSteps.await(backend, login.get(), () -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && TabActivity.class.getName().equals(next.getComponent().getClassName());
        }, "the home page");
    }

    /**
     * Each path that lacks a step stops before encrypting: the certificate choice asks for
     * certification, unagreed terms toast, and without the holder's confirmation the status is
     * polled and then given up.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutTheTermsOrTheHoldersConfirmationNothingIsEncrypted() throws Exception {
        String phone = newPhone();
        String[] u = licensedUnit(phone, "郑一");
        ActivityController<SelectLicenseTypeActivity> choice = licenceOrCertificate(JobSteps.toMain(backend, phone), u[2], "16");
        // the CA certificate needs the unit's certifications first
        tap(rowWith(list(choice.get().getWindow().getDecorView(), R.id.recyclerView), "CA数字证书"));
        tap(choice.get().findViewById(R.id.mbtSubmit));
        assertNotNull(dialogWith("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理"));
        JobSteps.tapWord(dialogWith("根据CA机构要求，办理单位数字证书须完善以下信息并认证通过后方可办理").getWindow().getDecorView(), "取消");
        // the licence's chain certificate needs its terms agreed to
        tap(rowWith(list(choice.get().getWindow().getDecorView(), R.id.recyclerView), "电子营业执照"));
        tap(choice.get().findViewById(R.id.mbtSubmit));
        Screens.waitFor(() -> dialogWith("确认") != null, "the chain certificate's terms");
        long before = count("GET business-license/zz-encryption/web/etl/encryption");
        tap(dialogWith("确认").findViewById(R.id.tv_sure));
        assertEquals("请阅读并同意《电子认证服务协议》和《链证书上链协议》", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count("GET business-license/zz-encryption/web/etl/encryption"));
        // The unagreed dialog is closed by hand, so the next flow opens a fresh one.
        dialogWith("确认").dismiss();
        encryptWithTheLicence(choice.get());
        // back in the app without the holder's confirmation: asked six times, then given up
        long asked = count("GET business-license/zz-depart/web/etl-authorization-status");
        long issued = count("POST zz-ca/web/apply-electronic-business-license-ca");
        choice.pause().stop().restart().resume();
        // Up to sixty real seconds; each pass advances the main looper 500 ms of shadow time, so
        // the app's timed polls can fire.
        long end = System.currentTimeMillis() + 60_000;
        while (dialogWith("获取授权状态失败,请重新操作！") == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertNotNull(dialogWith("获取授权状态失败,请重新操作！"));
        // Six status polls in all, and no chain certificate is requested without the holder's
        // confirmation.
        assertEquals(asked + 6, count("GET business-license/zz-depart/web/etl-authorization-status"));
        assertEquals(issued, count("POST zz-ca/web/apply-electronic-business-license-ca"));
    }
}
