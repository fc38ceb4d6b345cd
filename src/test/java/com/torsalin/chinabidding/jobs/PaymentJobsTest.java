package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.util.SPUtils;
import com.torsalin.chinabidding.payment.mvp.view.activity.ConsumeOrderListActivity;
import com.torsalin.chinabidding.payment.mvp.view.dialog.ConsumeDetailDialog;
import com.torsalin.chinabidding.payment.mvp.view.activity.PayAccountActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalBuyCertWithExtrasActivity;
import com.torsalin.chinabidding.view.activity.pay.CertSupportPlatformActivity;
import stubs.backend.CertHandlers;
import com.torsalin.chinabidding.payment.mvp.view.activity.PersonalOrderConfirmActivity;
import com.torsalin.chinabidding.cert.mvp.view.CertManageActivity;
import com.torsalin.chinabidding.cert.mvp.view.PersonalCertActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.main.mvp.view.fragment.HomeFragment;
import com.torsalin.chinabidding.view.activity.PlatformUserListActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.torsalin.chinabidding.payment.mvp.view.activity.RechargeOrderListActivity;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.OrderCenterActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubs.backend.Backend;
import stubs.backend.OrderHandlers;

/** Payment, account and orders: the account, its records, top-up, the order centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: list rows of this area are tall
public class PaymentJobsTest {

    Backend backend;
    Context app;

    @Before
    public void start() {
        backend = Screens.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** SMS login with a phone of this area; the user's real-name check is done on the server. */
    private TabActivity loginAs(String phone) {
        return JobSteps.toMainRealNamed(backend, phone, "李四", "110101199003074514");
    }

    /** The "me" tab's "账户" row. */
    private PayAccountActivity account(TabActivity main) {
        JobSteps.tapWord(JobSteps.tab(main, R.id.tab_my, MyFragment.class), "账户");
        return Screens.follow(main, PayAccountActivity.class);
    }

    /** The "me" tab's "订单" row: the order centre. */
    private static OrderCenterActivity orderCentre(TabActivity main) {
        JobSteps.tapWord(JobSteps.tab(main, R.id.tab_my, MyFragment.class), "订单");
        return Screens.follow(main, OrderCenterActivity.class);
    }

    /** Home "证书管理" → "个人证书". */
    private static PersonalCertActivity myCertificates(TabActivity main) {
        JobSteps.tapWord(JobSteps.view(main, HomeFragment.class), "证书管理");
        JobSteps.waitForNext(main, "certificate management");
        CertManageActivity manage = Screens.follow(main, CertManageActivity.class);
        tap(manage.findViewById(R.id.layout_user));
        return Screens.follow(manage, PersonalCertActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the screen shows the text, after a frame has passed (lists lay out their rows on the next frame). */
    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return Screens.texts(v).contains(text);
    }

    /** The account shows what the server sums: top-ups, spending and the balance between. */
    @Test
    public void theAccountShowsItsSpendingAndBalance() {
        String phone = "13900081001";
        TabActivity main = loginAs(phone);
        OrderHandlers.toppedUp(backend, phone, "01", "100.00");
        OrderHandlers.toppedUp(backend, phone, "04", "50.00");
        OrderHandlers.charge(backend, phone, "签章服务", "李四", "12.50");
        OrderHandlers.charge(backend, phone, "加密服务", "李四", "3.00");
        PayAccountActivity account = account(main);
        Screens.waitFor(() -> !text(account, com.torsalin.chinabidding.payment.R.id.tv_consume).isEmpty(), "the account figures");
        assertEquals("15.50", text(account, com.torsalin.chinabidding.payment.R.id.tv_consume));
        assertTrue(Screens.texts(account.findViewById(com.torsalin.chinabidding.payment.R.id.title_bar)).contains("账户"));
        assertEquals("我的账户", text(account, com.torsalin.chinabidding.payment.R.id.tv_title));
        assertEquals("150.00", text(account, com.torsalin.chinabidding.payment.R.id.tv_recharge));
        assertEquals("134.50", text(account, com.torsalin.chinabidding.payment.R.id.tv_balance));
        assertTrue(backend.calls().contains("POST account/getUserAccountInfo"));
    }

    /** The spending records list each charge under its month with the month's sum; a charge paid in part otherwise shows how it was paid. */
    @Test
    public void spendingRecordsListTheChargesByMonth() {
        String phone = "13900081004";
        TabActivity main = loginAs(phone);
        OrderHandlers.charge(backend, phone, "签章服务", "李四", "12.50");
        OrderHandlers.charge(backend, phone, "加密服务", "李四", "01", "2.00", "02", "1.00");
        PayAccountActivity account = account(main);
        JobSteps.tapWord(account.getWindow().getDecorView(), "消费明细");
        ConsumeOrderListActivity records = Screens.follow(account, ConsumeOrderListActivity.class);
        Screens.waitFor(() -> shows(records, "签章服务"), "the records: " + Screens.describe(records));
        assertTrue(Screens.describe(records), shows(records, "加密服务") && shows(records, "-12.50") && shows(records, "-3.00"));
        assertTrue(Screens.describe(records), shows(records, "消费明细"));
        tap(withText(records.getWindow().getDecorView(), "账户余额 / 赠送余额"));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConsumeDetailDialog
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "赠送余额"), "the payment detail");
        assertEquals(java.util.Arrays.asList("账户余额", "2.00元", "赠送余额", "1.00元", "3.00元"),
                Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** The shown text that reads the text. */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The order centre lists my paid certificate orders, newest first, with what was bought and the sum paid. */
    @Test
    public void theOrderCentreListsMyPaidOrdersAndTheirSum() {
        String phone = "13900081008";
        TabActivity main = loginAs(phone);
        OrderHandlers.bought(backend, phone, "示范市公共资源交易平台", "中国金融认证中心", "300.00");
        OrderHandlers.bought(backend, phone, "示范省电子招标投标交易平台", "北京数字认证", "150.00");
        // a seven-day package for the roaming platform P3303, bought on its scan page
        post("payment/initiateDayPackagePay", "platformCode", "P3303", "payModeId", "paymode-alipay", "payServiceRuleId", "day-7", "payAmount", "50.00");
        backend.setPaid(backend.lastOrderNo());
        OrderCenterActivity orders = orderCentre(main);
        Screens.waitFor(() -> shows(orders, "示范省电子招标投标交易平台"), "the orders: " + Screens.describe(orders));
        assertTrue(Screens.describe(orders), shows(orders, "示范市公共资源交易平台") && shows(orders, "￥ 300.0")
                && shows(orders, "￥ 150.0") && shows(orders, "北京数字认证") && shows(orders, "开具发票"));
        assertEquals("500.00", text(orders, R.id.tv_money));
        androidx.recyclerview.widget.RecyclerView rows = orders.findViewById(R.id.recycler_view);
        View day = null;   // the day package's row: its platform and term, no CA, algorithm or count lines
        for (int i = 0; i < rows.getChildCount(); i++) if (Screens.texts(rows.getChildAt(i)).contains("CA畅享包")) day = rows.getChildAt(i);
        assertTrue(Screens.describe(orders), day != null && Screens.texts(day).contains("示范县公共资源交易平台") && Screens.texts(day).contains("7")
                && Screens.texts(day).contains("交易平台") && Screens.texts(day).contains("天"));   // the lines' labels and the term's unit
        for (int id : new int[]{R.id.img_ca, R.id.iv_cert_type, R.id.tv_ca_name, R.id.tv_valid_term, R.id.tv_buy_count}) assertTrue(!day.findViewById(id).isShown());
        assertTrue(backend.calls().contains("POST payment/listOrderDetailPages"));
    }

    /** The top-up records list each paid top-up, by how it was paid and its amount. */
    @Test
    public void topUpRecordsListThePaidTopUps() {
        String phone = "13900081003";
        TabActivity main = loginAs(phone);
        OrderHandlers.toppedUp(backend, phone, "01", "100.00");
        OrderHandlers.toppedUp(backend, phone, "04", "50.00");
        PayAccountActivity account = account(main);
        JobSteps.tapWord(account.getWindow().getDecorView(), "充值明细");
        RechargeOrderListActivity records = Screens.follow(account, RechargeOrderListActivity.class);
        Screens.waitFor(() -> shows(records, "支付宝充值"), "the records: " + Screens.describe(records));
        assertTrue(Screens.describe(records), shows(records, "微信充值") && shows(records, "100.00") && shows(records, "50.00")
                && shows(records, "充值明细"));
        assertTrue(backend.calls().contains("POST account/userDepositOrderList"));
    }

    // ---- confirm and pay a certificate order (from the purchase of a personal certificate)

    /** Calls the backend as the signed-in user (what a page outside the app does for them). */
    private String post(String path, String... kv) {
        return JobSteps.post(backend, SPUtils.getString(app, "sp_user_token"), path, kv);
    }

    private static void tapRow(androidx.recyclerview.widget.RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) {
                tap(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(rows));
    }

    /** Home "证书管理" → "个人证书" → "购买" → platform, first CA and its one-year price → the order to confirm. */
    private PersonalOrderConfirmActivity orderToConfirm(TabActivity main) {
        PersonalCertActivity mine = myCertificates(main);
        JobSteps.tapWord(mine.getWindow().getDecorView(), "购买");
        PersonalBuyCertActivity buy = Screens.follow(mine, PersonalBuyCertActivity.class);
        JobSteps.tapWord(buy.getWindow().getDecorView(), "选择平台");
        PlatformUserListActivity pick = Screens.follow(buy, PlatformUserListActivity.class);
        assertTrue(Screens.texts(pick.mTitleBar).contains("选择平台"));
        Screens.waitFor(() -> shows(pick, "示范市公共资源交易平台"), "the platforms: " + Screens.describe(pick));
        tapRow(pick.findViewById(R.id.recycle), "示范市公共资源交易平台");
        tap(pick.findViewById(R.id.completion));
        Screens.waitFor(() -> "300.00".equals(text(buy, com.torsalin.chinabidding.payment.R.id.tv_cert_total_price)),
                "the price: " + Screens.describe(buy));
        JobSteps.tapWord(buy.getWindow().getDecorView(), "优惠明细");
        assertTrue(Screens.describe(buy), shows(buy, "￥300.00"));
        JobSteps.tapWord(buy.getWindow().getDecorView(), "下一步");
        PersonalOrderConfirmActivity confirm = Screens.follow(buy, PersonalOrderConfirmActivity.class);
        Screens.waitFor(() -> shows(confirm, "支付宝"), "the pay modes: " + Screens.describe(confirm));
        return confirm;
    }

    /** The order is confirmed (no invoice now, agreement read), paid with Alipay; once paid it is in the order centre. */
    @Test
    public void confirmsAndPaysACertificateOrderWhichTheOrderCentreShowsOncePaid() {
        String phone = "13900081007";
        TabActivity main = loginAs(phone);
        // the CA's online authentication of this user, done earlier on the CA's page
        String auth = post("certificate/getAuthUrl", "caType", "01", "caOrgType", "CFCA", "platformCode", "P3301", "applyType", "1");
        post(com.google.gson.JsonParser.parseString(auth).getAsJsonObject().getAsJsonObject("data").get("authUrl").getAsString()
                .substring(backend.baseUrl().length()));
        PersonalOrderConfirmActivity confirm = orderToConfirm(main);
        Screens.waitFor(() -> shows(confirm, "示范市公共资源交易平台") && shows(confirm, "中国金融认证中心（SM2)")
                && shows(confirm, "1年") && shows(confirm, "1个"), "the order: " + Screens.describe(confirm));

        JobSteps.tapWord(confirm.getWindow().getDecorView(), "选择发票");
        NewOpenInvoiceActivity invoice = Screens.follow(confirm, NewOpenInvoiceActivity.class);
        JobSteps.tapWord(invoice.getWindow().getDecorView(), "暂不开具");
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.describe(confirm), shows(confirm, "暂不开具"));
        ((CheckBox) confirm.findViewById(com.torsalin.chinabidding.payment.R.id.tv_isRead)).setChecked(true);
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");

        // "证书一经办理，不予退费": the button counts down five seconds before it can be pressed
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("证书一经办理，不予退费"), "the notice");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        String earlier = backend.lastOrderNo();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> backend.lastOrderNo() != null && !backend.lastOrderNo().equals(earlier), "the order");
        String order = backend.lastOrderNo();
        assertTrue(backend.calls().contains("POST payment/initiatePayment"));
        // Alipay answers here without paying: the page stays, the order is unpaid and not in the order centre
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付"), "the pay answer");
        assertTrue(!backend.isPaid(order) && !confirm.isFinishing());

        backend.setPaid(order);
        OrderCenterActivity orders = orderCentre(main);
        Screens.waitFor(() -> shows(orders, "示范市公共资源交易平台"), "the paid order: " + Screens.describe(orders));
        assertTrue(Screens.describe(orders), shows(orders, "￥ 300.0") && shows(orders, "开具发票"));
    }

    /** Rules: no invoice choice, or the agreement not read, and nothing is ordered. */
    @Test
    public void wantsAnInvoiceChoiceAndTheAgreementBeforeOrdering() {
        TabActivity main = loginAs("13900081017");
        PersonalOrderConfirmActivity confirm = orderToConfirm(main);
        int calls = backend.calls().size();
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        assertEquals("请选择发票", ShadowToast.getTextOfLatestToast());
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "选择发票");
        JobSteps.tapWord(Screens.follow(confirm, NewOpenInvoiceActivity.class).getWindow().getDecorView(), "暂不开具");
        ShadowLooper.idleMainLooper();
        JobSteps.tapWord(confirm.getWindow().getDecorView(), "立即支付");
        assertEquals("您需要阅读并同意《电子认证服务协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend.callsSince(calls).contains("POST payment/initiatePayment"));
    }

    /** The dialog that says the certificate's own type is no longer sold, or null. */
    private static android.app.Dialog offline() {
        return JobSteps.dialogWith("当前数字证书已下线");
    }

    /** A bought certificate's platform service has run out; "续费" on its platform leads to that year's order to confirm. */
    @Test
    public void renewsThePlatformServiceOfABoughtCertificate() {
        String phone = "13900081006";
        TabActivity main = loginAs(phone);
        CertHandlers.bought(backend, phone, "CFCA", "P3301", "00");
        PersonalCertActivity mine = myCertificates(main);
        Screens.waitFor(() -> shows(mine, "中国金融认证中心"), "my certificate: " + Screens.describe(mine));
        tap(((View) withText(mine.getWindow().getDecorView(), "支持的平台").getParent()));   // the row's control holds its word
        CertSupportPlatformActivity platforms = Screens.follow(mine, CertSupportPlatformActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = platforms.findViewById(R.id.recycle);
        Screens.waitFor(() -> shows(platforms, "示范市公共资源交易平台"), "the platforms: " + Screens.describe(platforms));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("示范市公共资源交易平台")) tap(rows.getChildAt(i).findViewById(R.id.btn_buy));
        }
        PersonalBuyCertWithExtrasActivity renew = Screens.follow(platforms, PersonalBuyCertWithExtrasActivity.class);
        Screens.waitFor(() -> shows(renew, "300.00") || offline() != null, "the price: " + Screens.describe(renew));
        assertNull("the platform still offers the certificate's own CA", offline());
        JobSteps.tapWord(renew.getWindow().getDecorView(), "选择其他数字证书");
        assertTrue(Screens.describe(renew), shows(renew, "数安时代") && shows(renew, "收起其他数字证书"));
        JobSteps.tapWord(renew.getWindow().getDecorView(), "下一步");
        PersonalOrderConfirmActivity confirm = Screens.follow(renew, PersonalOrderConfirmActivity.class);
        Screens.waitFor(() -> shows(confirm, "示范市公共资源交易平台") && shows(confirm, "1年") && shows(confirm, "支付宝"),
                "the order: " + Screens.describe(confirm));
        assertTrue(backend.calls().contains("POST certificate/selectCertificateRelatePlatform"));
    }
}
