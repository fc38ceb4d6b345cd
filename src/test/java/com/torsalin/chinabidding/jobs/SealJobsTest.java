package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;
import static com.torsalin.chinabidding.start.JobSteps.waitForNext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.app.widget.spinner.NiceSpinner;
import com.torsalin.chinabidding.main.mvp.view.activity.MainPublicActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.SearchOrgActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.SignFlowReviewScheduleActivity;
import com.torsalin.chinabidding.seal.mvp.view.activity.ApplySealActivity;
import com.torsalin.chinabidding.seal.mvp.view.activity.OrgSealActivity;
import com.torsalin.chinabidding.seal.mvp.view.activity.PersonSealActivity;
import com.torsalin.chinabidding.view.activity.MakePersonalSealActivity;
import com.torsalin.chinabidding.view.activity.MakeSealActivity;
import com.torsalin.chinabidding.view.activity.PersonalSealHistoryActivity;
import com.torsalin.chinabidding.view.activity.RevokeSealListActivity;
import com.torsalin.chinabidding.view.activity.UnitDetailsActivity;
import com.torsalin.chinabidding.view.activity.UploadSealActivity;
import com.torsalin.chinabidding.view.activity.UserUploadSealActivity;
import com.torsalin.chinabidding.view.activity.record.SealRecordManagerActivity;
import com.torsalin.chinabidding.view.fragment.MyOrgFragment;
import com.torsalin.chinabidding.seal.mvp.view.activity.SealManageActivity;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.SignatureActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;

/** Seals and signatures: from the home tab's seal entries of a verified user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // seals and signatures are drawn and read pixel by pixel
@Config(shadows = SealJobsTest.DeviceMediaImages.class)
public class SealJobsTest {

    /** As on a device, MediaStore decodes the image behind the URI (Robolectric's answers a blank 100x100 one). */
    @Implements(android.provider.MediaStore.Images.Media.class)
    public static class DeviceMediaImages {
        @Implementation
        protected static android.graphics.Bitmap getBitmap(android.content.ContentResolver cr, android.net.Uri url) throws java.io.IOException {
            try (java.io.InputStream in = cr.openInputStream(url)) {
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        }
    }

    private static final String ID_NUMBER = "110101199003071234";
    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
        // the tap throttle keeps the taps of an earlier test's application in static fields, as a fresh process would not
        for (String last : new String[]{"lastClickTime", "lastDoubleClickTime"}) {
            Screens.freshProcess("com.torsalin.chinabidding.common.util.FastClickUtil", last, 0L);
        }
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** A fresh phone of this area (1390006xxxx). */
    private static String newPhone() {
        return "1390006" + (1000 + (int) (Math.random() * 8999));
    }

    /** Logs in with the SMS code; before the main screen opens the server's user is made verified (real name, face). */
    private TabActivity loginVerified(String phone, String realName) {
        return loginVerified(phone, realName, null);
    }

    /** As loginVerified; with a unit name, the user has also registered that unit as its legal representative. */
    private TabActivity loginVerified(String phone, String realName, String unit) {
        LoginActivity login = JobSteps.logIn(backend, phone);
        JsonObject u = JobSteps.realNamed(backend, phone, realName, ID_NUMBER);
        u.addProperty("identityType", "00");
        u.addProperty("certificationStatus", "01");
        if (unit != null) {
            post("orgInfoNew/orgRegister", SPUtils.getString(login, "sp_user_token"), "orgName", unit,
                    "orgCode", "91110000" + phone.substring(3), "legalRealName", realName, "legalIdNumber", ID_NUMBER, "orgType", "01");
        }
        TabActivity main = Screens.follow(login, TabActivity.class);
        Screens.waitFor(() -> realName.equals(SPUtils.getString(main, "sp_user_real_name")),
                "the user's verified details");
        return main;
    }

    private static View home(TabActivity main) {
        ShadowLooper.idleMainLooper();
        return JobSteps.view(main, HomeFragment.class);
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The texts of a list's rows, once it is laid out on a phone-sized screen. */
    private static List<String> laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.requestLayout();   // the next frame lays it out in its window again
        return Screens.texts(list);
    }

    /** The shown dialog that holds the text (waiting for it while network answers arrive). */
    private static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        List<List<String>> seen = new ArrayList<>();
        try {
            Screens.waitFor(() -> {
                seen.clear();
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    List<String> t = Screens.texts(d.getWindow().getDecorView());
                    seen.add(t);
                    if (d.isShowing() && t.contains(text)) found[0] = d;
                }
                return found[0] != null;
            }, "a dialog with " + text);
        } catch (AssertionError e) {
            throw new AssertionError("no dialog with " + text + " in " + seen);
        }
        return found[0];
    }

    /** Taps the row of a bottom sheet or list that shows the text. */
    private static void tapRow(View root, String text) {
        RecyclerView rv = find(root, RecyclerView.class, text);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(text)) {
                tap(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(root));
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        return find(v, type, text, null);
    }

    /** The first view of the type that shows the text, or (hint given) the field whose hint it is. */
    private static <T extends View> T find(View v, Class<T> type, String text, String hint) {
        if (type.isInstance(v) && (text == null || Screens.texts(v).contains(text))
                && (hint == null || hint.contentEquals(String.valueOf(((android.widget.TextView) v).getHint())))) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type, text, hint);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The user comes back to the screen after the one opened over it closed. */
    private static void back(ActivityController<?> c) {
        c.pause().stop().restart().start().resume().visible();
        ShadowLooper.idleMainLooper();
    }

    /** What the user had done before, through the server's API with their own login (e.g. registering a unit). */
    private String post(String path, String token, String... kv) {
        return JobSteps.postOk(backend, token, path, kv);
    }

    /** The user takes a moment before the next tap (the app drops taps that come within a second). */
    private static void pause() {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(1100);   // the tap throttles that run on RxJava's clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the last toast. */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks the item at the position in a NiceSpinner's drop-down, as the user taps it. */
    private static void pick(NiceSpinner spinner, int rowInDropDown) {
        tap(spinner);
        ShadowLooper.idleMainLooper();
        try {
            java.lang.reflect.Field f = NiceSpinner.class.getDeclaredField("popupWindow");
            f.setAccessible(true);
            assertTrue("the drop-down shows", ((android.widget.ListPopupWindow) f.get(spinner)).isShowing());
            ((android.widget.ListPopupWindow) f.get(spinner)).performItemClick(rowInDropDown);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** "添加印章" on a seals screen, then the way picked in its sheet. */
    private static void add(Activity seals, String way) {
        JobSteps.tapWord(seals.getWindow().getDecorView(), "添加印章");
        tapRow(dialogWith(way).getWindow().getDecorView(), way);
    }

    /** A unit of a new phone's verified manager (its legal representative): its seals. */
    private ActivityController<OrgSealActivity> myUnitsSeals(String realName) {
        String phone = newPhone();
        String unit = "印章测试单位" + phone.substring(7);
        return unitSeals(loginVerified(phone, realName, unit), unit);
    }

    /** From the home tab's "印章管理" to my personal seals. */
    private ActivityController<PersonSealActivity> mySeals(TabActivity main) {
        JobSteps.tapWord(home(main), "印章管理");
        SealManageActivity manage = Screens.follow(main, SealManageActivity.class);
        tap(manage.findViewById(com.torsalin.chinabidding.seal.R.id.layout_user));
        return JobSteps.open(manage, PersonSealActivity.class);
    }

    /** From the home tab's "印章管理" to the seals of my unit. */
    private ActivityController<OrgSealActivity> unitSeals(TabActivity main, String unit) {
        JobSteps.tapWord(home(main), "印章管理");
        SealManageActivity manage = Screens.follow(main, SealManageActivity.class);
        Screens.waitFor(() -> texts(manage).contains(unit), "my unit in seal management: " + Screens.describe(manage));
        tapRow(manage.getWindow().getDecorView(), unit);
        return JobSteps.open(manage, OrgSealActivity.class);
    }

    /** A stroke drawn with the finger across the view. */
    private static void draw(View pad, float... xy) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            t += 16;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Seal management → my personal seals → draws a signature, which the list then shows. */
    @Test
    public void drawsAHandwrittenSignatureThatMyPersonalSealsShow() {
        String phone = newPhone();
        TabActivity main = loginVerified(phone, "李四");
        JobSteps.tapWord(home(main), "印章管理");
        SealManageActivity manage = Screens.follow(main, SealManageActivity.class);
        assertTrue(Screens.describe(manage), texts(manage).contains("李四的个人印章"));
        tap(manage.findViewById(com.torsalin.chinabidding.seal.R.id.layout_user));
        ActivityController<PersonSealActivity> mineScreen = JobSteps.open(manage, PersonSealActivity.class);
        PersonSealActivity mine = mineScreen.get();
        add(mine, "手写签名");
        waitForNext(mine, "the signature pad");
        SignatureActivity sign = Screens.follow(mine, SignatureActivity.class);
        assertTrue(Screens.describe(sign), texts(sign).contains("请在此处签名"));
        View pad = sign.findViewById(R.id.signature_pad);
        draw(pad, 20, 40, 60, 60, 100, 30, 140, 70, 180, 40);
        pause();
        JobSteps.tapWord(sign.getWindow().getDecorView(), "保存");
        Screens.waitFor(sign::isFinishing, "the signature to be saved");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST common/uploadFileServlet"));
        assertTrue(backend.calls().toString(), backend.calls().contains("POST digitalcertificate/setSignImageInfo"));
        back(mineScreen);
        Screens.waitFor(() -> texts(mine).contains("个人签名"), "the signature in my seals: " + Screens.describe(mine));
    }

    /** Deletes a signature of mine; it leaves the list and the voided-seal history ("作废记录") shows it. */
    @Test
    public void deletingMySignatureMovesItToTheVoidedHistory() {
        String phone = newPhone();
        TabActivity main = loginVerified(phone, "王五");
        post("digitalcertificate/setSignImageInfo", SPUtils.getString(main, "sp_user_token"), "fileRelationId", "sign-" + phone,
                "sealType", "00", "makeType", "01");
        ActivityController<PersonSealActivity> screen = mySeals(main);
        PersonSealActivity mine = screen.get();
        Screens.waitFor(() -> texts(mine).contains("个人签名"), "my signature: " + Screens.describe(mine));
        assertTrue("each row holds its delete: " + Screens.describe(mine), !texts(mine).contains("删除"));
        RecyclerView rows = ((com.torsalin.chinabidding.common.widget.LoadingRecyclerView) mine.findViewById(
                com.torsalin.chinabidding.seal.R.id.rv_list)).getRecyclerView();
        pause();
        JobSteps.tapWord(rows.getChildAt(0), "删除");   // the row's own delete
        tap(dialogWith("您确定删除此个人印章？").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(() -> !texts(mine).contains("个人签名"), "the signature to leave the list");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST digitalcertificate/delSignImageInfo"));

        tap(mine.getTitleBar().getRightView());
        PersonalSealHistoryActivity history = Screens.follow(mine, PersonalSealHistoryActivity.class);
        Screens.waitFor(() -> texts(history).contains("个人签名"), "the voided signature: " + Screens.describe(history));
    }

    /** Generates a personal name seal from my real name; my seals then list it. */
    @Test
    public void generatesAPersonalNameSealThatMySealsShow() {
        TabActivity main = loginVerified(newPhone(), "赵六");
        ActivityController<PersonSealActivity> screen = mySeals(main);
        PersonSealActivity mine = screen.get();
        add(mine, "制作印章");
        MakePersonalSealActivity make = Screens.follow(mine, MakePersonalSealActivity.class);
        NiceSpinner types = make.findViewById(R.id.sealType);
        Screens.waitFor(() -> "个人方章".contentEquals(types.getText()), "the seal types");
        assertTrue(texts(make).toString(), texts(make).contains("制作印章"));
        tap(make.findViewById(R.id.apply));
        assertEquals("请选择印章类型", toast());
        pick(types, 0);
        assertEquals("个人圆章", types.getText().toString());
        pause();
        tap(make.findViewById(R.id.apply));
        Screens.waitFor(make::isFinishing, "the seal to be made " + toast() + backend.calls());
        back(screen);
        Screens.waitFor(() -> texts(mine).contains("个人圆章"), "the new seal in my seals: " + Screens.describe(mine));
    }

    /** Rule: a real name that is not 2 to 4 Chinese characters can't make a name seal. */
    @Test
    public void aFiveCharacterNameCannotMakeANameSeal() {
        TabActivity main = loginVerified(newPhone(), "欧阳明月华");
        PersonSealActivity mine = mySeals(main).get();
        add(mine, "制作印章");
        assertEquals("您的姓名不符合制作要求，请选择其他方式", toast());
        assertEquals(null, Shadows.shadowOf(mine).peekNextStartedActivity());
    }

    /** The unit's manager makes a contract seal from the template; the unit's seals then show it. */
    @Test
    public void makesAUnitContractSealThatTheUnitsSealsShow() {
        ActivityController<OrgSealActivity> screen = myUnitsSeals("钱七");
        OrgSealActivity seals = screen.get();
        add(seals, "制作单位印章");
        MakeSealActivity make = Screens.follow(seals, MakeSealActivity.class);
        NiceSpinner types = make.findViewById(R.id.sealType);
        Screens.waitFor(() -> "单位公章".contentEquals(types.getText()), "the seal types");
        assertTrue(texts(make).toString(), texts(make).contains("制作单位印章"));
        assertEquals(0, make.mTitleBar.getTop());   // the bar heads the page, not below the screen
        pick(types, 0);
        assertEquals("合同专用章", types.getText().toString());
        tap(make.findViewById(R.id.apply));
        dialogWith("制作成功");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST digitalcertificate/setSealImageInfo"));
        tap(dialogWith("制作成功").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        assertTrue(make.isFinishing());
        back(screen);
        Screens.waitFor(() -> texts(seals).contains("合同专用章"), "the new seal in the unit's seals: " + Screens.describe(seals));
    }

    /** Rule: a manager who is not the legal representative may not make the legal representative's seal. */
    @Test
    public void onlyTheLegalRepresentativeMakesTheLegalRepresentativesSeal() {
        String phone = newPhone();
        String unit = "印章测试单位" + phone.substring(7);
        TabActivity main = loginVerified(phone, "孙八", null);
        post("orgInfoNew/orgRegister", SPUtils.getString(main, "sp_user_token"), "orgName", unit,
                "orgCode", "91110000" + phone.substring(3), "legalRealName", "周九", "legalIdNumber", "110101198001011234", "orgType", "01");
        ActivityController<OrgSealActivity> screen = unitSeals(main, unit);
        OrgSealActivity seals = screen.get();
        add(seals, "制作单位印章");
        MakeSealActivity make = Screens.follow(seals, MakeSealActivity.class);
        NiceSpinner types = make.findViewById(R.id.sealType);
        Screens.waitFor(() -> "单位公章".contentEquals(types.getText()), "the seal types");
        pick(types, 2);
        dialogWith("仅法定代表人本人可制作法定代表人章");
        assertEquals("单位公章", types.getText().toString());
        assertTrue(backend.calls().contains("POST orgInfo/getOrgMemberPowers"));
    }

    /**
     * The manager opens a unit seal from the unit's seal management: 授权记录 lists the member's grant (the
     * application the manager approved), found by the member's name, and 收回 takes it back; 使用记录 lists the
     * member's sealing on a platform. 筛选 narrows 授权记录 by the grant's status, term and days, and 使用记录 by platform.
     * Then the manager voids the seal; it leaves the seals and the voided list shows it.
     */
    @Test
    public void voidsAUnitSealWhichTheVoidedListThenShows() {
        String phone = newPhone();
        String unit = "印章测试单位" + phone.substring(7);
        TabActivity main = loginVerified(phone, "吴十", unit);
        String token = SPUtils.getString(main, "sp_user_token"), orgId = backend.orgId(unit);
        post("orgInfoNew/orgLegalPhoneVerify", token, "orgId", orgId, "legalTelephoneNum", phone);   // the unit certified
        post("orgInfoNew/orgLegalPhoneVerifyCheck", token, "orgId", orgId, "legalTelephoneNum", phone, "checkCode", backend.lastSmsCode(phone));
        post("digitalcertificate/setSealImageInfo", token, "orgId", orgId, "fileRelationId", "seal-" + phone, "signType", "03", "makeType", "01");
        // a member (尤五) applied for the seal, for tomorrow, and the manager approved it; the member then sealed on a platform (QR 04), the manager on another
        String member = newPhone(), memberToken = JobSteps.registered(backend, member), day = java.time.LocalDate.now().plusDays(1).toString();
        backend.user(member).addProperty("realName", "尤五");
        post("orgInfoNew/verifyIntoOrg", memberToken, "orgId", orgId, "realName", "吴十", "telephoneNum", phone);
        String sealId = JsonParser.parseString(post("digitalcertificate/getUserSealImageInfoList", memberToken, "orgId", orgId))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("sealToOrgId").getAsString();
        post("digitalcertificate/applySealImageInfo", memberToken, "orgId", orgId, "sealToOrgId", sealId,
                "authorizeStartTime", day, "authorizeEndTime", day, "applicationReason", "投标文件盖章");
        approveAll(token);
        post("scanning/appSetSignInfoToAppService", memberToken, "platformCode", "P3301", "TId", "P3301" + phone, "orgId", orgId,
                "operationType", "04", "sealImageType", "03", "signOriVal", "5oqV5qCH5Ye9", "signatureValue", "c2lnbmVk");
        post("scanning/appSetSignInfoToAppService", token, "platformCode", "P3302", "TId", "P3302" + phone, "orgId", orgId,
                "operationType", "04", "sealImageType", "03", "signOriVal", "5oqV5qCH5Ye9", "signatureValue", "c2lnbmVk");
        long loads = backend.calls().stream().filter("POST user/getAllOrgListInfoByUserId"::equals).count();
        tap(main.findViewById(R.id.rl_tab_org));
        // the tab reloads the units when shown: the rows loaded before the unit was certified are replaced
        Screens.waitFor(() -> backend.calls().stream().filter("POST user/getAllOrgListInfoByUserId"::equals).count() > loads, "the units' reload");
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        View units = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrgFragment && f.isVisible()) units = f.getView();
        }
        View tab = units;
        assertTrue(Screens.describe(main), tab != null);
        RecyclerView list = tab.findViewById(R.id.orgRecycler);
        JobSteps.until(() -> Screens.texts(list).contains(unit), "my unit in the units tab");
        tapRow(list, unit);
        UnitDetailsActivity details = Screens.follow(main, UnitDetailsActivity.class);
        Screens.waitFor(() -> texts(details).contains(unit), "the unit's details");
        tap(details.findViewById(R.id.rl_manage_seal));
        ActivityController<OrgSealActivity> screen = JobSteps.open(details, OrgSealActivity.class);
        OrgSealActivity seals = screen.get();
        Screens.waitFor(() -> texts(seals).contains("财务专用章"), "the unit's seal: " + Screens.describe(seals));
        tapRow(seals.getWindow().getDecorView(), "财务专用章");
        SealRecordManagerActivity seal = Screens.follow(seals, SealRecordManagerActivity.class);
        assertTrue(Screens.describe(seal), Screens.texts(seal.getWindow().getDecorView()).contains("印章记录"));
        RecyclerView grants = find(seal.getSupportFragmentManager().findFragmentByTag("0").getView(), RecyclerView.class, null);
        Screens.waitFor(() -> laidOut(grants).contains("尤五"), "the grant in 授权记录: " + Screens.describe(seal));
        assertTrue(laidOut(grants).toString(), laidOut(grants).contains("有效期：" + day + " 到 " + day));
        tap(seal.findViewById(R.id.search));
        com.torsalin.chinabidding.view.activity.record.SealAuthRecordSearchActivity search = Screens.follow(seal,
                com.torsalin.chinabidding.view.activity.record.SealAuthRecordSearchActivity.class);
        ((EditText) search.findViewById(R.id.editText)).setText("尤五");
        RecyclerView found = find(search.findViewById(R.id.fl_fragment_container), RecyclerView.class, null);
        Screens.waitFor(() -> laidOut(found).contains("尤五"), "the grant found by name: " + Screens.describe(search));
        tap(find(found, android.widget.TextView.class, "收回"));
        tap(dialogWith("您确定收回此单位印章？").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(() -> laidOut(found).contains("已收回") && !laidOut(found).contains("收回"), "the grant taken back: " + laidOut(found));
        ((EditText) search.findViewById(R.id.editText)).setText("吴十");   // not a grantee of the seal
        Screens.waitFor(() -> !laidOut(found).contains("尤五"), "no grant of another name: " + laidOut(found));
        JobSteps.filter(backend, seal, "digitalcertificate/getSignAuditInfoPassList", "已收回", "未过期");
        assertTrue(laidOut(grants).toString(), laidOut(grants).contains("尤五") && laidOut(grants).contains("已收回"));
        JobSteps.filter(backend, seal, "digitalcertificate/getSignAuditInfoPassList", "已过期");
        assertFalse(laidOut(grants).toString(), laidOut(grants).contains("尤五"));
        JobSteps.filter(backend, seal, "digitalcertificate/getSignAuditInfoPassList", "已授权", "未过期");
        assertFalse(laidOut(grants).toString(), laidOut(grants).contains("尤五"));
        JobSteps.filter(backend, seal, "digitalcertificate/getSignAuditInfoPassList", "已收回", "开始时间", "结束时间");   // today only
        assertFalse(laidOut(grants).toString(), laidOut(grants).contains("尤五"));
        tap(((com.google.android.material.tabs.TabLayout) seal.findViewById(R.id.mTabLayout)).getTabAt(1).view);   // 使用记录
        ShadowLooper.idleMainLooper();
        RecyclerView uses = find(seal.getSupportFragmentManager().findFragmentByTag("1").getView(), RecyclerView.class, null);
        Screens.waitFor(() -> laidOut(uses).contains("示范市公共资源交易平台") && laidOut(uses).contains("尤五"), "the use: " + Screens.describe(seal));
        JobSteps.filter(backend, seal, "digitalcertificate/getSealRecordList", "示范省电子招标投标交易平台");
        assertTrue(laidOut(uses).toString(), laidOut(uses).contains("示范省电子招标投标交易平台") && !laidOut(uses).contains("示范市公共资源交易平台"));
        tap(find(seal.getWindow().getDecorView(), android.widget.Button.class, "注销印章"));
        Dialog sure = dialogWith("您确定注销此印章？注销后将无法再使用");
        tap(sure.findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(seal::isFinishing, "the seal to be voided");
        assertTrue(backend.calls().contains("POST digitalcertificate/setSignDelete"));
        back(screen);
        Screens.waitFor(() -> !texts(seals).contains("财务专用章"), "the seal to leave the unit's seals");

        tap(seals.getTitleBar().getRightTextView());
        RevokeSealListActivity voided = Screens.follow(seals, RevokeSealListActivity.class);
        Screens.waitFor(() -> texts(voided).contains(unit + " (财务专用章)"), "the voided seal: " + Screens.describe(voided));
        assertTrue(texts(voided).contains("作废记录"));
    }

    /** A photo the camera took: a red round seal on white paper, or plain paper. */
    private static java.io.File photo(Activity a, boolean withSeal) {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
        canvas.drawColor(android.graphics.Color.WHITE);
        if (withSeal) {
            android.graphics.Paint ink = new android.graphics.Paint();
            ink.setColor(android.graphics.Color.rgb(220, 20, 30));
            ink.setStyle(android.graphics.Paint.Style.STROKE);
            ink.setStrokeWidth(14);
            canvas.drawCircle(100, 100, 80, ink);
            canvas.drawLine(40, 100, 160, 100, ink);
        }
        java.io.File f = new java.io.File(a.getCacheDir(), "photo-" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /**
     * From my seals' "扫描印章": picks the round seal type, takes the photo (the camera screen answers with it) and
     * crops it (uCrop answers with the cropped image), then submits it.
     */
    private UserUploadSealActivity uploadMySeal(PersonSealActivity mine, boolean withSeal) {
        add(mine, "扫描印章");
        UserUploadSealActivity upload = Screens.follow(mine, UserUploadSealActivity.class);
        scanAndSubmit(upload, "个人方章", 0, withSeal);
        return upload;
    }

    /** The screen of that class that the activity started last (earlier starts were opened already). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult nextForResult(Activity a, String classSuffix) {
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        List<String> seen = new ArrayList<>();
        while ((next = Shadows.shadowOf(a).getNextStartedActivityForResult()) != null) {
            seen.add(String.valueOf(next.intent.getComponent()));
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().endsWith(classSuffix)) return next;
        }
        throw new AssertionError("expected " + classSuffix + " to start, got " + seen);
    }

    /** Picks the seal type, takes the photo (the camera screen answers with it), crops it (uCrop answers), submits it. */
    private static void scanAndSubmit(Activity upload, String firstType, int typeRow, boolean withSeal) {
        NiceSpinner types = upload.findViewById(R.id.sealType);
        Screens.waitFor(() -> firstType.contentEquals(types.getText()), "the seal types");
        pick(types, typeRow);
        pause();
        JobSteps.tapWord(upload.getWindow().getDecorView(), "选择印章图片");
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = nextForResult(upload, "SealCameraActivity");
        Shadows.shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", photo(upload, withSeal).getPath()));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = nextForResult(upload, "UCropActivity");
        android.net.Uri out = crop.intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.io.File cropped = new java.io.File(out.getPath());
        assertTrue(photo(upload, withSeal).renameTo(cropped));
        try {   // the device's content resolver reads file URIs from the disk
            Shadows.shadowOf(upload.getContentResolver()).registerInputStream(out, new java.io.FileInputStream(cropped));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(upload).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, out));
        Screens.waitFor(() -> {   // the processed image is ready once "apply" asks to confirm
            tap(upload.findViewById(R.id.apply));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定无误");
        }, "the cropped seal to be processed: " + toast());
        tap(dialogWith("确定无误").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
    }

    /** Uploads a photo of my own round seal; the check passes and my seals list it. */
    @Test
    public void uploadsAPhotoOfMyOwnSealWhichMySealsShow() {
        TabActivity main = loginVerified(newPhone(), "郑一");
        ActivityController<PersonSealActivity> screen = mySeals(main);
        PersonSealActivity mine = screen.get();
        UserUploadSealActivity upload = uploadMySeal(mine, true);
        try {
            Screens.waitFor(upload::isFinishing, "the seal to be uploaded");
        } catch (AssertionError e) {
            throw new AssertionError(toast() + backend.callsSince(20) + Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        assertTrue(backend.calls().contains("POST digitalcertificate/sealImageInfoOCR"));
        back(screen);
        Screens.waitFor(() -> texts(mine).contains("个人圆章"), "the uploaded seal in my seals: " + Screens.describe(mine));
    }

    /** Rule: a photo without a seal fails the check; the user is asked to scan again and nothing is saved. */
    @Test
    public void aPhotoWithoutASealIsRejectedByTheCheck() {
        TabActivity main = loginVerified(newPhone(), "冯二");
        PersonSealActivity mine = mySeals(main).get();
        int before = backend.calls().size();
        UserUploadSealActivity upload = uploadMySeal(mine, false);
        assertTrue(Screens.texts(dialogWith("重新扫描").getWindow().getDecorView()).contains("未识别到印章，请重新扫描清晰的印章"));
        List<String> calls = backend.callsSince(before);
        assertTrue(calls.toString(), calls.contains("POST digitalcertificate/sealImageInfoOCR"));
        assertTrue(!upload.isFinishing() && !calls.contains("POST digitalcertificate/setSignImageInfo"));
    }

    /** Picks today in the date picker that the field (found by the hint it shows) opens. */
    private static void today(ApplySealActivity apply, String hint) {
        tap(find(apply.getWindow().getDecorView(), android.widget.TextView.class, null, hint));
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.btn_myinfo_sure));
        ShadowLooper.idleMainLooper();
    }

    /** The unit's manager approves, on their phone, every application that waits. */
    private void approveAll(String managerToken) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"waitTaskId\":\"([^\"]+)\"")
                .matcher(post("task/listTask", managerToken, "auditStatus", "00", "page", "1", "pageSize", "15"));
        while (m.find()) post("task/auditTask", managerToken, "waitTaskId", m.group(1), "auditStatus", "01");
    }

    /**
     * A member applies to use the unit's contract seal for a time window; the application goes to review. Once the
     * manager approves it, the unit's seals show it to the member, alone (not their pending one nor another member's),
     * and their application records list their seal applications.
     */
    @Test
    public void aMemberAppliesToUseTheUnitsSealForATimeWindow() {
        String admin = newPhone(), member = newPhone();
        String unit = "印章测试单位" + admin.substring(7);
        String adminToken = JobSteps.registered(backend, admin);
        backend.user(admin).addProperty("realName", "褚四");
        post("orgInfoNew/orgRegister", adminToken, "orgName", unit, "orgCode", "91110000" + admin.substring(3),
                "legalRealName", "褚四", "legalIdNumber", "110101198002021234", "orgType", "01");
        String orgId = backend.orgId(unit);
        post("digitalcertificate/setSealImageInfo", adminToken, "orgId", orgId, "fileRelationId", "seal-" + admin,
                "signType", "02", "makeType", "01");
        TabActivity main = loginVerified(member, "卫五");
        String token = SPUtils.getString(main, "sp_user_token");
        post("orgInfo/inviteIntoOrg", token, "orgId", orgId, "invitedWay", "02", "inviteExplain", "投标");   // joined by application
        approveAll(adminToken);
        ActivityController<OrgSealActivity> screen = unitSeals(main, unit);
        OrgSealActivity seals = screen.get();
        JobSteps.tapWord(seals.getWindow().getDecorView(), "申请印章");
        ApplySealActivity apply = Screens.follow(seals, ApplySealActivity.class);
        Screens.waitFor(() -> texts(apply).contains("合同专用章"), "the seal to apply for: " + Screens.describe(apply));
        tap(apply.findViewById(com.torsalin.chinabidding.seal.R.id.submit));
        assertEquals("请选择开始时间", toast());
        today(apply, "请选择开始时间");
        today(apply, "请选择结束时间");
        String day = ((android.widget.TextView) apply.findViewById(com.torsalin.chinabidding.seal.R.id.startTime)).getText().toString();
        ((EditText) apply.findViewById(com.torsalin.chinabidding.seal.R.id.applicationReason)).setText("投标文件盖章");
        tap(apply.findViewById(com.torsalin.chinabidding.seal.R.id.submit));
        waitForNext(apply, "the application to be sent");
        assertTrue(backend.calls().contains("POST digitalcertificate/applySealImageInfo"));
        SignFlowReviewScheduleActivity review = Screens.follow(apply, SignFlowReviewScheduleActivity.class);
        assertTrue(Screens.describe(review), texts(review).contains("单位合同专用章授权申请"));
        assertTrue(Screens.describe(review), texts(review).contains("管理员审核"));
        assertTrue(Screens.describe(review), texts(review).contains("投标文件盖章"));

        // another member applies too; the manager approves both; the member applies once more
        String other = JobSteps.registered(backend, newPhone()), sealId = JsonParser.parseString(post("digitalcertificate/getUserSealImageInfoList",
                token, "orgId", orgId)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("sealToOrgId").getAsString();
        post("orgInfoNew/verifyIntoOrg", other, "orgId", orgId, "realName", "褚四", "telephoneNum", admin);
        String[] window = {"orgId", orgId, "sealToOrgId", sealId, "authorizeStartTime", day, "authorizeEndTime", day, "applicationReason", ""};
        post("digitalcertificate/applySealImageInfo", other, window);
        approveAll(adminToken);
        post("digitalcertificate/applySealImageInfo", token, window);
        back(screen);
        RecyclerView list = find(seals.getWindow().getDecorView(), RecyclerView.class, null);
        JobSteps.until(() -> laidOut(list).contains("没有更多数据"), "the member's seals, every page: " + Screens.describe(seals));
        List<String> shown = laidOut(list);
        assertEquals(shown.toString(), 1, shown.stream().filter("合同专用章"::equals).count());
        assertTrue(shown.toString(), shown.contains(unit) && shown.contains("有效期：" + day + " 到 " + day));

        tap(find(seals.getWindow().getDecorView(), android.widget.TextView.class, "申请记录"));
        com.torsalin.chinabidding.seal.mvp.view.activity.ApplySealRecordActivity records = Screens.follow(seals,
                com.torsalin.chinabidding.seal.mvp.view.activity.ApplySealRecordActivity.class);
        RecyclerView rows = find(records.getWindow().getDecorView(), RecyclerView.class, null);
        JobSteps.until(() -> laidOut(rows).contains("投标文件盖章"), "the application records: " + Screens.describe(records));
        List<String> applied = laidOut(rows);
        assertEquals(applied.toString(), 2, applied.stream().filter("单位合同专用章授权申请"::equals).count());   // not the join
        assertTrue(applied.toString(), applied.contains("卫五") && applied.contains(unit));
    }

    /** The manager scans the unit's paper finance seal; the check passes and the unit's seals show it. */
    @Test
    public void uploadsAPhotoOfTheUnitsSealWhichTheUnitsSealsShow() {
        ActivityController<OrgSealActivity> screen = myUnitsSeals("蒋六");
        OrgSealActivity seals = screen.get();
        add(seals, "扫描单位印章");
        UploadSealActivity upload = Screens.follow(seals, UploadSealActivity.class);
        assertTrue(Screens.texts(upload.mTitleBar).contains("扫描印章"));
        pause();   // the first visit shows the scanning example page, which the user closes
        nextForResult(upload, "PublicWebActivity");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);   // the user allows the camera
        scanAndSubmit(upload, "单位公章", 1, true);
        tap(dialogWith("制作成功").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        assertTrue(upload.isFinishing());
        back(screen);
        Screens.waitFor(() -> texts(seals).contains("财务专用章"), "the uploaded seal in the unit's seals: " + Screens.describe(seals));
    }

    /** Fills the input boxes of a masked row (the manager's name or phone). */
    private static void fillMasked(View row, String text) {
        if (row instanceof EditText) {
            ((EditText) row).setText(text);
        } else if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) fillMasked(((android.view.ViewGroup) row).getChildAt(i), text);
        }
    }

    /**
     * A certified unit of a new manager (孔三), who bought two platform certificates of P3301 for it earlier
     * (paid): the unit's remaining quota. Its name.
     */
    private String certifiedUnitWithQuota(String admin) {
        String unit = "盖章流程单位" + admin.substring(7);
        String adminToken = JobSteps.registered(backend, admin);
        backend.user(admin).addProperty("realName", "孔三");
        backend.user(admin).addProperty("idNumber", "110101198003031234");
        post("orgInfoNew/orgRegister", adminToken, "orgName", unit, "orgCode", "91110000" + admin.substring(3),
                "legalRealName", "孔三", "legalIdNumber", "110101198003031234", "orgType", "00");
        String orgId = backend.orgId(unit);
        post("orgInfoNew/orgLegalPhoneVerify", adminToken, "orgId", orgId, "legalTelephoneNum", admin);
        post("orgInfoNew/orgLegalPhoneVerifyCheck", adminToken, "orgId", orgId, "legalTelephoneNum", admin, "checkCode", backend.lastSmsCode(admin));
        String order = post("payment/initiatePayment", adminToken, "payModeId", "paymode-alipay", "payAmount", "600.00", "orgId", orgId,
                "caOrgType", "CFCA", "algorithmType", "00", "platformCode", "P3301", "payCount", "2", "payServiceType", "01", "useForSelf", "00");
        backend.setPaid(com.google.gson.JsonParser.parseString(order).getAsJsonObject().getAsJsonObject("data").get("outTradeNo").getAsString());
        return unit;
    }

    /** From the home tab's "单位盖章" (no unit yet): finds the unit and joins it, naming its manager (孔三); the seal flow's certificate page. */
    private com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowBuyCertActivity joinInSealFlow(TabActivity main, String unit, String admin) {
        JobSteps.tapWord(home(main), "单位盖章");
        waitForNext(main, "the unit search");
        SearchOrgActivity search = Screens.follow(main, SearchOrgActivity.class);
        ((EditText) search.findViewById(R.id.editOrg)).setText(unit);
        tap(search.findViewById(R.id.search));
        RecyclerView found = search.findViewById(R.id.recycler);
        Screens.waitFor(() -> laidOut(found).contains(unit), "the search result: " + Screens.describe(search));
        tapRow(found, unit);
        tap(dialogWith("\u201c" + unit + "\u201d已创建，是否申请加入？").findViewById(R.id.tv_sure));
        com.torsalin.chinabidding.organization.mvp.view.activity.JoinOrgActivity join = Screens.follow(search,
                com.torsalin.chinabidding.organization.mvp.view.activity.JoinOrgActivity.class);
        assertTrue(Screens.describe(join), texts(join).contains("单位盖章"));
        Screens.waitFor(() -> ((android.view.ViewGroup) join.findViewById(R.id.llPhoneNum)).getChildCount() > 0, "the manager's masked phone");
        fillMasked(join.findViewById(R.id.llName), "三");
        fillMasked(join.findViewById(R.id.llPhoneNum), admin.substring(3, 7));
        tap(join.findViewById(R.id.btn_send));
        waitForNext(join, "the certificate to buy");
        return Screens.follow(join, com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowBuyCertActivity.class);
    }

    /** The certificate page's "交易平台": the platform where certificates are sold. */
    private static void pickPlatform(Activity buy) {
        tap(buy.findViewById(com.torsalin.chinabidding.payment.R.id.btn_select_platform));
        com.torsalin.chinabidding.view.activity.PlatformUserListActivity pick = Screens.follow(buy,
                com.torsalin.chinabidding.view.activity.PlatformUserListActivity.class);
        RecyclerView platforms = pick.findViewById(R.id.recycle);
        Screens.waitFor(() -> laidOut(platforms).contains("示范市公共资源交易平台"), "the platforms");
        tapRow(platforms, "示范市公共资源交易平台");
        tap(pick.findViewById(R.id.completion));
    }

    /** The CA's online authentication of the holder (the user; the unit when orgId is given), done earlier on the CA's page. */
    private void caAuthenticated(Activity a, String orgId) {
        String auth = post("certificate/getAuthUrl", SPUtils.getString(a, "sp_user_token"), "caType", orgId.isEmpty() ? "01" : "00", "orgId", orgId,
                "caOrgType", "CFCA", "platformCode", "P3301", "applyType", "1");
        try {
            new java.net.URL(com.google.gson.JsonParser.parseString(auth).getAsJsonObject().getAsJsonObject("data").get("authUrl").getAsString())
                    .openStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A new verified user (沈七), without a unit, joins the unit in the seal flow and picks one of its remaining
     * certificates for the platform instead of buying: the page that uses it, its "立即使用" tapped.
     */
    private com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowRemainOrderConfirmActivity useQuotaInSealFlow(String admin, String unit) {
        TabActivity main = loginVerified(newPhone(), "沈七");
        caAuthenticated(main, backend.orgId(unit));
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowBuyCertActivity buy = joinInSealFlow(main, unit, admin);
        assertTrue(backend.calls().contains("POST orgInfoNew/verifyIntoOrg"));
        assertEquals(View.VISIBLE, buy.findViewById(com.torsalin.chinabidding.payment.R.id.step_view).getVisibility());
        Screens.waitFor(() -> texts(buy).contains(unit), "the unit to buy for: " + Screens.describe(buy));

        pickPlatform(buy);
        View remain = buy.findViewById(com.torsalin.chinabidding.payment.R.id.btn_has_cert_remain);
        Screens.waitFor(() -> remain.getVisibility() == View.VISIBLE, "the unit's remaining quota: " + Screens.describe(buy));
        tap(buy.findViewById(com.torsalin.chinabidding.payment.R.id.ll_cert_remain));   // "证书余量"
        com.torsalin.chinabidding.view.activity.pay.CertRemainActivity quota = Screens.follow(buy,
                com.torsalin.chinabidding.view.activity.pay.CertRemainActivity.class);
        RecyclerView quotas = find(quota.getWindow().getDecorView(), RecyclerView.class, null);
        Screens.waitFor(() -> laidOut(quotas).contains("中国金融认证中心"), "the quota: " + Screens.describe(quota));
        tapRow(quotas, "中国金融认证中心");
        tap(find(quota.getWindow().getDecorView(), android.widget.TextView.class, "确定"));
        pause();
        tap(buy.findViewById(com.torsalin.chinabidding.payment.R.id.btn_confirm));
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowRemainOrderConfirmActivity use = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowRemainOrderConfirmActivity.class);
        tap(use.findViewById(com.torsalin.chinabidding.payment.R.id.btn_confirm));
        return use;
    }

    /**
     * Without a unit, "单位盖章" leads through finding a unit and joining it (naming its manager) to the unit's
     * certificate: here one of the unit's remaining quota for the platform, used (no payment), then the unit seal page.
     */
    @Test
    public void unitSealingWithoutAUnitJoinsOneUsesItsCertificateAndOpensItsSeals() {
        String admin = newPhone();
        String unit = certifiedUnitWithQuota(admin);
        backend.setCertTerm(backend.orgId(unit), true);   // the unit's certificate service term, bought by its manager
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowRemainOrderConfirmActivity use = useQuotaInSealFlow(admin, unit);
        Dialog notice = dialogWith("证书余量一经使用，不予退回");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        tap(notice.findViewById(R.id.btn_confirm));
        tap(dialogWith("余量使用成功").findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        assertTrue(backend.calls().contains("POST payment/usePlatformCa"));
        com.torsalin.chinabidding.seal.mvp.view.activity.HomeOrgSealActivity seals = Screens.follow(use,
                com.torsalin.chinabidding.seal.mvp.view.activity.HomeOrgSealActivity.class);
        assertTrue(Screens.describe(seals), texts(seals).contains("单位盖章") && !texts(seals).contains("删除"));
        assertTrue(seals.findViewById(com.torsalin.chinabidding.seal.R.id.step_view).getHeight() > 0);   // the steps below the list
        Screens.waitFor(() -> texts(seals).contains("立即申请"),   // a member has no seal of the unit yet: to apply for one
                "the unit's seals authorised to the new member (none yet): " + Screens.describe(seals));
        assertTrue(Screens.describe(seals), texts(seals).contains("您还没有可用单位印章"));
    }

    /** While the unit's certificate service term is closed, its quota is not used and the user is told so. */
    @Test
    public void unitSealingWithTheUnitsTermClosedUsesNoCertificate() {
        String admin = newPhone();
        String unit = certifiedUnitWithQuota(admin);
        int before = backend.calls().size();
        com.torsalin.chinabidding.payment.mvp.view.activity.OrgSignFlowRemainOrderConfirmActivity use = useQuotaInSealFlow(admin, unit);
        dialogWith("证书服务期已到期，请购买后使用");
        List<String> calls = backend.callsSince(before);
        assertTrue(calls.toString(), calls.contains("GET certificate/checkCertStatus") && !calls.contains("POST payment/usePlatformCa"));
        assertTrue(!use.isFinishing() && Shadows.shadowOf(use).peekNextStartedActivity() == null);
    }

    /** With a unit, "单位盖章" leads to my units (the units list, under the screen's own title bar), which lists it; its + goes on to the unit search. */
    @Test
    public void unitSealingWithAUnitGoesOnToMyUnits() {
        String phone = newPhone();
        String unit = "印章测试单位" + phone.substring(7);
        TabActivity withUnit = loginVerified(phone, "韩八", unit);
        JobSteps.tapWord(home(withUnit), "单位盖章");
        MainPublicActivity start = Screens.follow(withUnit, MainPublicActivity.class);
        assertTrue(Screens.describe(start), texts(start).contains("单位盖章") && texts(start).contains("管理我的单位"));
        JobSteps.tapWord(start.getWindow().getDecorView(), "管理我的单位");
        waitForNext(start, "my units");
        com.torsalin.chinabidding.organization.mvp.view.activity.OrgListActivity mine = Screens.follow(start,
                com.torsalin.chinabidding.organization.mvp.view.activity.OrgListActivity.class);
        MyOrgFragment list = (MyOrgFragment) mine.getSupportFragmentManager().findFragmentById(
                com.torsalin.chinabidding.organization.R.id.fl_fragment_container);
        assertEquals(View.GONE, list.getView().findViewById(R.id.mTitleBar).getVisibility());   // "noTitleBar"
        RecyclerView units = list.getView().findViewById(R.id.orgRecycler);
        Screens.waitFor(() -> laidOut(units).contains(unit), "my unit: " + Screens.describe(mine));
        assertTrue(Screens.describe(mine), texts(mine).contains("我的单位"));
        assertTrue(mine.getTitleBar().getRightImageView().isShown());   // the + that adds a unit
        tap(mine.getTitleBar().getRightImageView());
        assertTrue(texts(Screens.follow(mine, SearchOrgActivity.class)).contains("搜索单位"));
    }

    /** "个人签名" on the home tab: a verified user goes on to manage personal seals. */
    @Test
    public void personalSigningOfAVerifiedUserGoesOnToMySeals() {
        TabActivity main = loginVerified(newPhone(), "杨九");
        JobSteps.tapWord(home(main), "个人签名");
        MainPublicActivity start = Screens.follow(main, MainPublicActivity.class);
        assertTrue(Screens.describe(start), texts(start).contains("个人签名") && texts(start).contains("管理个人印章"));
        JobSteps.tapWord(start.getWindow().getDecorView(), "管理个人印章");
        Screens.follow(start, PersonSealActivity.class);
    }

    /**
     * A new user's "个人签名" runs the identity steps (name and ID number, then the phone three-factor check) and
     * goes on to buying the personal certificate; the server holds the user as verified.
     */
    @Test
    public void personalSigningVerifiesANewUserThenBuysTheCertificate() {
        String phone = newPhone();
        TabActivity main = JobSteps.toMain(backend, phone);
        JobSteps.tapWord(home(main), "个人签名");
        waitForNext(main, "the identity step");
        com.torsalin.chinabidding.identify.mvp.view.activity.SignFlowCommitInfoActivity commit = Screens.follow(main,
                com.torsalin.chinabidding.identify.mvp.view.activity.SignFlowCommitInfoActivity.class);
        ((EditText) commit.findViewById(R.id.userName)).setText("秦二");
        ((EditText) commit.findViewById(R.id.userId)).setText(ID_NUMBER);
        tap(commit.findViewById(R.id.keepUserInfo));
        waitForNext(commit, "the verification step");
        com.torsalin.chinabidding.identify.mvp.view.activity.SignFlowCertificationInfoActivity cert = Screens.follow(commit,
                com.torsalin.chinabidding.identify.mvp.view.activity.SignFlowCertificationInfoActivity.class);
        assertTrue(Screens.describe(cert), texts(cert).contains("个人签名"));
        Screens.waitFor(() -> "人脸识别认证".contentEquals(((android.widget.TextView) cert.findViewById(R.id.tv_certification_title)).getText()),
                "the verification ways");
        tap(cert.findViewById(R.id.tv_certification_title));   // the phone's three factors instead of the face
        Dialog ways = ShadowDialog.getLatestDialog(); ShadowLooper.idleMainLooper();
        RecyclerView rows = ways.findViewById(R.id.recyclerView);
        laidOut(rows);
        tap(rows.getChildAt(1));
        tap(ways.findViewById(R.id.sure));
        ShadowLooper.idleMainLooper();
        ((EditText) cert.findViewById(R.id.et_phone)).setText(phone);
        String before = backend.lastSmsCode(phone);
        tap(cert.findViewById(R.id.cer_tv_code));
        Screens.waitFor(() -> !backend.lastSmsCode(phone).equals(before), "the code");
        ((EditText) cert.findViewById(R.id.code)).setText(backend.lastSmsCode(phone));
        tap(cert.findViewById(R.id.cardNext));
        waitForNext(cert, "the certificate to buy");
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonSignFlowBuyCertActivity buy = Screens.follow(cert,
                com.torsalin.chinabidding.payment.mvp.view.activity.PersonSignFlowBuyCertActivity.class);
        assertEquals("01", backend.user(phone).get("faceIdentification").getAsString());
        assertEquals("秦二", backend.user(phone).get("realName").getAsString());
        assertEquals(View.VISIBLE, buy.findViewById(com.torsalin.chinabidding.payment.R.id.step_view).getVisibility());
        assertTrue(Screens.describe(buy), texts(buy).contains("个人签名"));

        caAuthenticated(buy, "");
        pickPlatform(buy);
        Screens.waitFor(() -> "300.00".contentEquals(((android.widget.TextView) buy.findViewById(
                com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)).getText()), "the price: " + Screens.describe(buy));
        pause();
        tap(buy.findViewById(com.torsalin.chinabidding.payment.R.id.btn_confirm));
        com.torsalin.chinabidding.payment.mvp.view.activity.PersonSignFlowOrderConfirmActivity confirm = Screens.follow(buy,
                com.torsalin.chinabidding.payment.mvp.view.activity.PersonSignFlowOrderConfirmActivity.class);
        Screens.waitFor(() -> texts(confirm).contains("支付宝"), "the pay modes: " + Screens.describe(confirm));
        tap(confirm.findViewById(com.torsalin.chinabidding.payment.R.id.btn_select_invoice));   // no invoice for now
        tap(Screens.follow(confirm, com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity.class)
                .findViewById(com.torsalin.chinabidding.invoice.R.id.btn_delete));
        tap(confirm.findViewById(com.torsalin.chinabidding.payment.R.id.tv_isRead));
        tap(confirm.findViewById(com.torsalin.chinabidding.payment.R.id.btn_confirm));
        Dialog notice = dialogWith("证书一经办理，不予退费");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        String earlier = backend.lastOrderNo();
        tap(notice.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> backend.lastOrderNo() != null && !backend.lastOrderNo().equals(earlier), "the order");
        String order = backend.lastOrderNo();
        // Alipay answers here without paying: the order stays unpaid and the page stays for another try
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"), "the pay answer");
        assertTrue(!backend.isPaid(order) && !confirm.isFinishing());
        assertEquals(View.VISIBLE, confirm.findViewById(com.torsalin.chinabidding.payment.R.id.btn_previous).getVisibility());
    }

    /** Rule: saving an empty pad (its stroke wiped by 清除) asks for the signature and sends nothing. */
    @Test
    public void anEmptySignaturePadIsNotSaved() {
        TabActivity main = loginVerified(newPhone(), "朱十");
        PersonSealActivity mine = mySeals(main).get();
        add(mine, "手写签名");
        waitForNext(mine, "the signature pad");
        SignatureActivity sign = Screens.follow(mine, SignatureActivity.class);
        draw(sign.findViewById(R.id.signature_pad), 20, 40, 60, 60, 100, 30);
        JobSteps.tapWord(sign.getWindow().getDecorView(), "清除");   // the stroke wiped
        int before = backend.calls().size();
        pause();
        JobSteps.tapWord(sign.getWindow().getDecorView(), "保存");
        assertEquals("请设置您的签名信息", toast());
        assertTrue(!sign.isFinishing() && backend.calls().size() == before);
    }
}
