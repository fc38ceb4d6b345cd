package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torsalin.chinabidding.start.JobSteps.tap;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsalin.chinabidding.invoice.bean.AccountInvoiceRecordBean;
import com.torsalin.chinabidding.invoice.mvp.activity.AccountOpenInvoiceActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.ConsumeInvoiceDetailActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceConsumeOrderListActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceRecordActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.SendEmailActivity;
import com.torsalin.chinabidding.view.activity.ViewInvoiceActivity;
import com.torsalin.chinabidding.organization.mvp.view.activity.PreviewSharePdfActivity;
import com.torsalin.chinabidding.payment.mvp.view.activity.PayAccountActivity;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import stubs.backend.OrderHandlers;
import android.widget.EditText;


import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceAddressDetailActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceAddressListActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.OpenInvoiceListActivity;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.JobSteps;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.OrderCenterActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** Invoices: titles and delivery addresses from the order centre; account spending invoices. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: list rows of this area are tall
public class InvoiceJobsTest {

    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
    }

    @After
    public void settle() {
        Screens.end();   // the app's calls in flight answer in this test, and the login's countdown stops
    }

    /** Logs in, opens the order centre from the "me" tab and its "发票抬头" title-bar button. */
    private ActivityController<OpenInvoiceListActivity> invoiceTitles() {
        OrderCenterActivity orders = myOrders(JobSteps.toMain(backend, AppStartTest.PHONE));
        JobSteps.tapWord(orders.findViewById(R.id.mTitleBar), "发票抬头");
        return JobSteps.open(orders, OpenInvoiceListActivity.class);
    }

    /** "我的" → "订单": the order centre. */
    private static OrderCenterActivity myOrders(TabActivity main) {
        JobSteps.tapWord(JobSteps.tab(main, R.id.tab_my, MyFragment.class), "订单");
        return Screens.follow(main, OrderCenterActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Adds a unit's invoice title, which the backend keeps and the list shows, then deletes it. */
    @Test
    public void addsAnInvoiceTitleThatTheListShowsThenDeletesIt() {
        ActivityController<OpenInvoiceListActivity> list = invoiceTitles();
        OpenInvoiceListActivity titles = list.get();
        JobSteps.tapWord(titles.getWindow().getDecorView(), "新增发票抬头");
        NewOpenInvoiceActivity add = Screens.follow(titles, NewOpenInvoiceActivity.class);
        assertTrue(Screens.describe(add), Screens.texts(add.getWindow().getDecorView()).contains("新增发票抬头"));
        type(add, com.torsalin.chinabidding.invoice.R.id.et_normal_title, "北京测试科技有限公司");
        type(add, com.torsalin.chinabidding.invoice.R.id.et_normal_code, "91110000MA01ABCD2X");
        JobSteps.tapWord(add.getWindow().getDecorView(), "保存");
        Screens.waitFor(add::isFinishing, "the title to be saved");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoiceTitle/addInvoiceTitle"));

        list.pause().resume();
        Screens.waitFor(() -> Screens.texts(titles.getWindow().getDecorView()).contains("北京测试科技有限公司"),
                "the new title in the list: " + Screens.describe(titles));

        // then deletes it from its edit screen: the backend drops it and the list no longer shows it
        androidx.recyclerview.widget.RecyclerView rows = ((LoadingRecyclerView) titles.findViewById(
                com.torsalin.chinabidding.invoice.R.id.recycler_view)).getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("北京测试科技有限公司")) {
                JobSteps.tapWord(rows.getChildAt(i), "编辑");
            }
        }
        NewOpenInvoiceActivity edit = Screens.follow(titles, NewOpenInvoiceActivity.class);
        assertTrue(Screens.describe(edit), Screens.texts(edit.getWindow().getDecorView()).contains("删除抬头"));
        JobSteps.tapWord(edit.getWindow().getDecorView(), "删除抬头");
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(edit::isFinishing, "the title to be deleted");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoiceTitle/deleteInvoiceTitle"));
        list.pause().resume();
        Screens.waitFor(() -> !Screens.texts(titles.getWindow().getDecorView()).contains("北京测试科技有限公司"),
                "the title to leave the list");
        assertTrue(Screens.describe(titles), Screens.texts(titles.getWindow().getDecorView()).contains("暂无数据"));
    }

    /** Whether the title form offers 专用发票, once it has asked the platform's switch. */
    private boolean offersSpecial(OpenInvoiceListActivity titles) {
        long asked = backend.calls().stream().filter("POST common/getDicValue"::equals).count();
        tap(titles.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_add));
        NewOpenInvoiceActivity add = Screens.follow(titles, NewOpenInvoiceActivity.class);
        Screens.waitFor(() -> backend.calls().stream().filter("POST common/getDicValue"::equals).count() > asked, "the switch asked");
        Screens.settle();
        add.finish();
        return add.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_special).getVisibility() == View.VISIBLE;
    }

    /** With paper (special) invoices switched on, 专用发票 is offered and a delivery address added from the titles' "收票地址"; off, not. */
    @Test
    public void addsADeliveryAddressThatTheListShows() {
        OrderHandlers.dictionary(backend, "specialInvoiceStateNew", "01");
        OpenInvoiceListActivity titles = invoiceTitles().get();
        try {
            Screens.waitFor(() -> Screens.texts(titles.getWindow().getDecorView()).contains("收票地址"), "the address button");
            assertTrue(offersSpecial(titles));
            JobSteps.tapWord(titles.getWindow().getDecorView(), "收票地址");
            ActivityController<InvoiceAddressListActivity> addresses = JobSteps.open(titles, InvoiceAddressListActivity.class);
            InvoiceAddressListActivity where = addresses.get();
            JobSteps.tapWord(where.getWindow().getDecorView(), "新增收票地址");
            InvoiceAddressDetailActivity add = Screens.follow(where, InvoiceAddressDetailActivity.class);
            type(add, com.torsalin.chinabidding.invoice.R.id.et_name, "张三");
            type(add, com.torsalin.chinabidding.invoice.R.id.et_phone, "13900139000");
            type(add, com.torsalin.chinabidding.invoice.R.id.et_address, "北京市海淀区中关村大街1号");
            tap(add.findViewById(com.torsalin.chinabidding.invoice.R.id.switch_address));
            JobSteps.tapWord(add.getWindow().getDecorView(), "保存");
            Screens.waitFor(add::isFinishing, "the address to be saved");
            assertTrue(backend.calls().toString(), backend.calls().contains("POST deviveryAddress/addDeviveryAddress"));

            addresses.pause().resume();
            Screens.waitFor(() -> Screens.texts(where.getWindow().getDecorView()).contains("北京市海淀区中关村大街1号"),
                    "the new address in the list");
            assertTrue(Screens.describe(where), Screens.texts(where.getWindow().getDecorView()).contains("张三 13900139000"));
        } finally {
            OrderHandlers.dictionary(backend, "specialInvoiceStateNew", "00");
        }
        assertFalse(offersSpecial(titles));
    }

    // ---- invoices of account spending: a user of this area with per-use charges on the account

    /** SMS login with a phone of this area; the user's real-name check is done on the server. */
    private TabActivity loginAs(String phone) {
        return JobSteps.toMainRealNamed(backend, phone, "李四", "110101199003074514");
    }

    /** Two charges on the account, then "我的" → "账户" → "开发票": the uninvoiced spending. */
    private AccountOpenInvoiceActivity spending(String phone) {
        TabActivity main = loginAs(phone);
        OrderHandlers.charge(backend, phone, "签章服务", "李四", "12.50");
        OrderHandlers.charge(backend, phone, "加密服务", "李四", "3.00");
        JobSteps.tapWord(JobSteps.tab(main, R.id.tab_my, MyFragment.class), "账户");
        PayAccountActivity account = Screens.follow(main, PayAccountActivity.class);
        JobSteps.tapWord(account.getWindow().getDecorView(), "开发票");
        AccountOpenInvoiceActivity open = Screens.follow(account, AccountOpenInvoiceActivity.class);
        waitShows(open, "签章服务");
        return open;
    }

    /** Ticks the row that shows the text. */
    private static void tick(Activity a, String text) {
        RecyclerView rows = ((LoadingRecyclerView) a.findViewById(com.torsalin.chinabidding.invoice.R.id.rv_base_list)).getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains(text)) tap(rows.getChildAt(i));
        }
    }

    /** From the confirm dialog to the invoice form: a company title with tax number and e-mail, confirmed. */
    private NewOpenInvoiceActivity fillAndSubmit(AccountOpenInvoiceActivity open, String email) {
        JobSteps.tapWord(open.getWindow().getDecorView(), "开票");
        JobSteps.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        NewOpenInvoiceActivity form = Screens.follow(open, NewOpenInvoiceActivity.class);
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_title, "北京测试科技有限公司");
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_code, "91110000MA01ABCD2X");
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_email, email);
        tap(form.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_confirm));
        return form;
    }

    /** Done for the 12.50 charge: the invoice the later jobs look at. */
    private AccountOpenInvoiceActivity invoiced(String phone) {
        AccountOpenInvoiceActivity open = spending(phone);
        tick(open, "签章服务");
        NewOpenInvoiceActivity form = fillAndSubmit(open, "lisi@example.com");
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(form::isFinishing, "the invoice to be issued");
        return open;
    }

    private static boolean shows(Activity a, String text) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // lists lay out on the next frame
        return Screens.texts(a.getWindow().getDecorView()).contains(text);
    }

    private static void waitShows(Activity a, String text) {
        Screens.waitFor(() -> shows(a, text), "\"" + text + "\" on " + Screens.describe(a));
    }

    /** Ticks one charge, the confirm sheet sums it, the invoice is drawn and the charge leaves the list. */
    @Test
    public void invoicesATickedChargeWhichThenLeavesTheUninvoicedList() {
        AccountOpenInvoiceActivity open = spending("13900082004");
        tick(open, "签章服务");
        assertEquals("1个订单，共12.50元", ((TextView) open.findViewById(com.torsalin.chinabidding.invoice.R.id.tvTotalMoney)).getText().toString());
        NewOpenInvoiceActivity form = fillAndSubmit(open, "lisi@example.com");
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(form::isFinishing, "the invoice to be issued");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoice/drawConsumeInvoice"));
        // the list empties while it reloads: the other charge shows once it is back
        Screens.waitFor(() -> !shows(open, "签章服务") && shows(open, "加密服务"), "the invoiced charge to leave the list");
    }

    /** Rules: nothing ticked is refused; "全选" takes the server's totals; the form wants an e-mail. */
    @Test
    public void needsATickedChargeTakesServerTotalsForAllAndAnEmail() {
        AccountOpenInvoiceActivity open = spending("13900082014");
        JobSteps.tapWord(open.getWindow().getDecorView(), "开票");
        assertEquals("请至少选择一个订单", ShadowToast.getTextOfLatestToast());

        tap(open.findViewById(com.torsalin.chinabidding.invoice.R.id.selectAll));
        Screens.waitFor(() -> "2个订单，共15.50元".equals(((TextView) open.findViewById(
                com.torsalin.chinabidding.invoice.R.id.tvTotalMoney)).getText().toString()), "the totals of all charges");
        assertTrue(backend.calls().contains("POST invoice/allNotInvoicedOrderStatistics"));

        int calls = backend.calls().size();
        NewOpenInvoiceActivity form = fillAndSubmit(open, "");
        assertEquals("请填写电子邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(backend.callsSince(calls).contains("POST invoice/drawConsumeInvoice"));
    }

    /** The invoice record, its details and the charge it covers. */
    @Test
    public void theRecordShowsTheInvoiceItsDetailsAndItsCharge() {
        AccountOpenInvoiceActivity open = invoiced("13900082005");
        JobSteps.tapWord(open.getWindow().getDecorView(), "开票记录");
        InvoiceRecordActivity records = Screens.follow(open, InvoiceRecordActivity.class);
        waitShows(records, "12.50");
        assertTrue(Screens.describe(records), shows(records, "电子普票") && shows(records, "已开具"));
        assertTrue(Screens.describe(records), shows(records, "消费发票"));
        RecyclerView rows = ((LoadingRecyclerView) records.findViewById(com.torsalin.chinabidding.invoice.R.id.rv_base_list)).getRecyclerView();
        tap(rows.getChildAt(0));
        ConsumeInvoiceDetailActivity detail = Screens.follow(records, ConsumeInvoiceDetailActivity.class);
        waitShows(detail, "北京测试科技有限公司");
        assertTrue(Screens.texts(detail.findViewById(R.id.mTitleBar)).contains("发票详情"));
        assertTrue(Screens.describe(detail), shows(detail, "¥12.50") && shows(detail, "1张发票，含1个消费订单")
                && shows(detail, "lisi@example.com") && shows(detail, "91110000MA01ABCD2X"));
        JobSteps.tapWord(detail.getWindow().getDecorView(), "查看订单");
        InvoiceConsumeOrderListActivity covered = Screens.follow(detail, InvoiceConsumeOrderListActivity.class);
        waitShows(covered, "签章服务");
        assertFalse(Screens.describe(covered), shows(covered, "加密服务"));
    }

    /** Sends the invoice again to another address, which the record then keeps; a malformed address is refused. */
    @Test
    public void resendsTheInvoiceToANewEmail() {
        AccountOpenInvoiceActivity open = invoiced("13900082006");
        JobSteps.tapWord(open.getWindow().getDecorView(), "开票记录");
        ActivityController<InvoiceRecordActivity> list = JobSteps.open(open, InvoiceRecordActivity.class);
        InvoiceRecordActivity records = list.get();
        waitShows(records, "12.50");
        JobSteps.tapWord(records.getWindow().getDecorView(), "重新发送");
        SendEmailActivity send = Screens.follow(records, SendEmailActivity.class);
        assertTrue(Screens.describe(send), shows(send, "重新发送"));
        assertEquals("lisi@example.com", ((TextView) send.findViewById(com.torsalin.chinabidding.invoice.R.id.invoice_mail)).getText().toString());

        int sent = java.util.Collections.frequency(backend.calls(), "POST invoice/sendInvoiceEmail");
        type(send, com.torsalin.chinabidding.invoice.R.id.invoice_mail, "lisi.example.com");
        JobSteps.tapWord(send.getWindow().getDecorView(), "发送");
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, java.util.Collections.frequency(backend.calls(), "POST invoice/sendInvoiceEmail"));

        type(send, com.torsalin.chinabidding.invoice.R.id.invoice_mail, "finance@example.com");
        JobSteps.tapWord(send.getWindow().getDecorView(), "发送");
        Screens.waitFor(send::isFinishing, "the mail to be sent");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        Screens.settle();   // a list request still in flight would keep the one on resuming from being sent
        list.pause().resume();
        RecyclerView rows = ((LoadingRecyclerView) records.findViewById(com.torsalin.chinabidding.invoice.R.id.rv_base_list)).getRecyclerView();
        Screens.waitFor(() -> shows(records, "12.50") && "finance@example.com".equals(((AccountInvoiceRecordBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0)).email), "the list again");
        JobSteps.tapWord(records.getWindow().getDecorView(), "重新发送");
        SendEmailActivity again = Screens.follow(records, SendEmailActivity.class);
        assertEquals("finance@example.com", ((TextView) again.findViewById(com.torsalin.chinabidding.invoice.R.id.invoice_mail)).getText().toString());
    }

    // ---- invoices of certificate orders in the order centre: an order the user bought and paid

    /** "我的" → "订单": the order centre, once it lists the order. */
    private OrderCenterActivity orderCentre(TabActivity main) {
        OrderCenterActivity orders = myOrders(main);
        waitShows(orders, "示范市公共资源交易平台");
        return orders;
    }

    /** The order row's invoice button (the only row). */
    private static void invoiceButton(OrderCenterActivity orders) {
        tap(orders.findViewById(R.id.tv_open));
    }

    /** Fills the invoice form with a company title and confirms it. */
    private static void submitForm(NewOpenInvoiceActivity form, String title, String email) {
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_title, title);
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_code, "91110000MA01ABCD2X");
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_email, email);
        tap(form.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        Screens.waitFor(form::isFinishing, "the invoice to be issued");
    }

    /** The user's certificate order of that amount, bought and paid: the order centre that lists it. */
    private OrderCenterActivity ordersWith(String phone, String amount) {
        TabActivity main = loginAs(phone);
        OrderHandlers.bought(backend, phone, "示范市公共资源交易平台", "中国金融认证中心", amount);
        return orderCentre(main);
    }

    /** Done for a paid 300 yuan order: the order centre row then offers "查看发票". */
    private OrderCenterActivity orderInvoiced(String phone) {
        OrderCenterActivity orders = ordersWith(phone, "300.00");
        invoiceButton(orders);
        submitForm(Screens.follow(orders, NewOpenInvoiceActivity.class), "北京测试科技有限公司", "lisi@example.com");
        waitShows(orders, "查看发票");
        return orders;
    }

    /** Requests the electronic invoice of a paid certificate order; the order then shows it issued. */
    @Test
    public void requestsTheInvoiceOfAPaidOrderWhichThenShowsIssued() {
        OrderCenterActivity orders = ordersWith("13900082003", "300.00");
        assertTrue(Screens.describe(orders), shows(orders, "开具发票"));
        invoiceButton(orders);
        NewOpenInvoiceActivity form = Screens.follow(orders, NewOpenInvoiceActivity.class);
        assertTrue(Screens.describe(form), shows(form, "开具发票"));
        submitForm(form, "北京测试科技有限公司", "lisi@example.com");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoice/drawInvoice"));
        waitShows(orders, "查看发票");
        assertFalse(Screens.describe(orders), shows(orders, "开具发票"));
    }

    /** The form's delivery address list fails: the form says why instead of dropping the error. */
    @Test
    public void theFormSaysWhenItsAddressListFails() {
        OrderCenterActivity orders = ordersWith("13900082033", "300.00");
        Backend.Handler real = backend.handler("deviveryAddress/listDeviveryAddress");
        backend.on("deviveryAddress/listDeviveryAddress", r -> { throw new Backend.Fail("1", "收票地址查询失败"); });
        try {
            invoiceButton(orders);
            Screens.follow(orders, NewOpenInvoiceActivity.class);
            Screens.waitFor(() -> "收票地址查询失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), "the failure shown");
        } finally {
            backend.on("deviveryAddress/listDeviveryAddress", real);
        }
    }

    /** Rules: a free order can't be invoiced; a request without a title is refused. */
    @Test
    public void freeOrdersAndUntitledRequestsAreRefused() {
        String phone = "13900082013";
        OrderCenterActivity orders = ordersWith(phone, "0");
        invoiceButton(orders);
        assertEquals("该订单无法开具发票，如有疑问，请联系客服。", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(orders).peekNextStartedActivity());

        OrderHandlers.bought(backend, phone, "示范市公共资源交易平台", "中国金融认证中心", "120.00");
        ActivityController<OrderCenterActivity> again = Robolectric.buildActivity(OrderCenterActivity.class, orders.getIntent()).setup();
        OrderCenterActivity paid = again.get();
        waitShows(paid, "￥ 120.0");
        RecyclerView rows = ((com.github.jdsjlzx.recyclerview.LRecyclerView) paid.findViewById(R.id.recycler_view));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.texts(rows.getChildAt(i)).contains("￥ 120.0")) tap(rows.getChildAt(i).findViewById(R.id.tv_open));
        }
        NewOpenInvoiceActivity form = Screens.follow(paid, NewOpenInvoiceActivity.class);
        int calls = backend.calls().size();
        type(form, com.torsalin.chinabidding.invoice.R.id.et_normal_email, "lisi@example.com");
        tap(form.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_confirm));
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.callsSince(calls).contains("POST invoice/drawInvoice"));
    }

    /** The issued invoice of the order: title, tax number, amount, status, and its PDF to look at. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")   // the default screen: the invoice scrolls to 查看 and 发送
    public void viewsTheIssuedInvoiceOfTheOrder() {
        OrderCenterActivity orders = orderInvoiced("13900082007");
        invoiceButton(orders);
        ViewInvoiceActivity invoice = Screens.follow(orders, ViewInvoiceActivity.class);
        waitShows(invoice, "北京测试科技有限公司");
        assertTrue(Screens.describe(invoice), shows(invoice, "已开票") && shows(invoice, "91110000MA01ABCD2X")
                && shows(invoice, "lisi@example.com"));
        assertTrue(backend.calls().contains("POST invoice/getInvoiceByOrderId"));
        assertTrue(Screens.texts(invoice.mTitleBar).contains("查看发票"));
        tap(invoice.findViewById(R.id.tv_look));
        Intent pdf = Shadows.shadowOf(invoice).peekNextStartedActivity();
        assertTrue(String.valueOf(pdf), pdf != null && pdf.getComponent().getClassName().endsWith("PreviewSharePdfActivity")
                && pdf.getStringExtra("previewUrl").endsWith(".pdf"));
        View page = Screens.follow(invoice, PreviewSharePdfActivity.class).findViewById(R.id.pdfview);
        JobSteps.until(page::isShown, "the PDF");
        assertEquals(((View) page.getParent()).getHeight(), page.getHeight());   // the PDF takes the page below its bar, not a strip
        JobSteps.tapWord(invoice.getWindow().getDecorView(), "发送");
        SendEmailActivity send = Screens.follow(invoice, SendEmailActivity.class);
        assertTrue(Screens.describe(send), shows(send, "重新发送") && shows(send, "lisi@example.com"));
    }

    /** Re-issue: "换开" replaces the invoice with a new title, which the invoice then shows. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")   // the default screen: the invoice scrolls to 变更
    public void reissuesTheInvoiceWithANewTitle() {
        OrderCenterActivity orders = orderInvoiced("13900082023");
        invoiceButton(orders);
        ViewInvoiceActivity invoice = Screens.follow(orders, ViewInvoiceActivity.class);
        waitShows(invoice, "北京测试科技有限公司");
        JobSteps.tapWord(invoice.getWindow().getDecorView(), "变更");
        tap(ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure));
        NewOpenInvoiceActivity form = Screens.follow(invoice, NewOpenInvoiceActivity.class);
        submitForm(form, "上海测试信息技术有限公司", "lisi@example.com");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoiceDrawBack/removeInvoice"));
        Screens.waitFor(invoice::isFinishing, "the old invoice screen to close");
        invoiceButton(orders);
        ViewInvoiceActivity reissued = Screens.follow(orders, ViewInvoiceActivity.class);
        waitShows(reissued, "上海测试信息技术有限公司");
    }
}
