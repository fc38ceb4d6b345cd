package com.torsalin.chinabidding.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonPrimitive;
import com.torsalin.chinabidding.R;
import com.torsalin.chinabidding.app.widget.TitleBar;
import com.torsalin.chinabidding.common.widget.LoadingRecyclerView;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceAddressDetailActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.InvoiceAddressListActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.NewOpenInvoiceActivity;
import com.torsalin.chinabidding.invoice.mvp.activity.OpenInvoiceListActivity;
import com.torsalin.chinabidding.start.AppStartTest;
import com.torsalin.chinabidding.start.Screens;
import com.torsalin.chinabidding.view.activity.LoginActivity;
import com.torsalin.chinabidding.view.activity.OrderCenterActivity;
import com.torsalin.chinabidding.view.activity.TabActivity;
import com.torsalin.chinabidding.view.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Area H, invoices: titles (H1) and delivery addresses (H2), from the order centre of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobsTest {

    Backend backend;

    @Before
    public void start() {
        backend = Screens.backend();
    }

    /** Logs in, opens the order centre from the "me" tab and its "发票抬头" title-bar button. */
    private ActivityController<OpenInvoiceListActivity> invoiceTitles() {
        LoginActivity login = AppStartTest.launchToLogin();
        AppStartTest.login(login, backend, null);
        waitForNext(login, "the main screen");
        TabActivity main = Screens.follow(login, TabActivity.class);
        main.findViewById(R.id.tab_my).performClick();
        ShadowLooper.idleMainLooper();
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) me = f.getView();
        }
        assertTrue(Screens.describe(main), me != null);
        me.findViewById(R.id.order).performClick();
        OrderCenterActivity orders = Screens.follow(main, OrderCenterActivity.class);
        ((TitleBar) orders.findViewById(R.id.mTitleBar)).getRightText().performClick();
        return open(orders, OpenInvoiceListActivity.class);
    }

    private static void waitForNext(Activity a, String what) {
        Screens.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null, what);
    }

    /** Like Screens.follow, keeping the controller so the screen can be paused and resumed. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + ", got " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** H1: adds a unit's invoice title, which the backend keeps and the list shows, then deletes it. */
    @Test
    public void addsAnInvoiceTitleThatTheListShowsThenDeletesIt() {
        ActivityController<OpenInvoiceListActivity> list = invoiceTitles();
        OpenInvoiceListActivity titles = list.get();
        titles.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_add).performClick();
        NewOpenInvoiceActivity add = Screens.follow(titles, NewOpenInvoiceActivity.class);
        assertTrue(Screens.describe(add), Screens.texts(add.getWindow().getDecorView()).contains("新增发票抬头"));
        type(add, com.torsalin.chinabidding.invoice.R.id.et_normal_title, "北京测试科技有限公司");
        type(add, com.torsalin.chinabidding.invoice.R.id.et_normal_code, "91110000MA01ABCD2X");
        add.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_confirm).performClick();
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
                rows.getChildAt(i).findViewById(com.torsalin.chinabidding.invoice.R.id.btn_edit).performClick();
            }
        }
        NewOpenInvoiceActivity edit = Screens.follow(titles, NewOpenInvoiceActivity.class);
        assertTrue(Screens.describe(edit), Screens.texts(edit.getWindow().getDecorView()).contains("删除抬头"));
        edit.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.torsalin.chinabidding.common.R.id.tv_sure).performClick();
        Screens.waitFor(edit::isFinishing, "the title to be deleted");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST invoiceTitle/deleteInvoiceTitle"));
        list.pause().resume();
        Screens.waitFor(() -> !Screens.texts(titles.getWindow().getDecorView()).contains("北京测试科技有限公司"),
                "the title to leave the list");
    }

    /** H2: with paper (special) invoices open, adds a delivery address from the titles' "收票地址". */
    @Test
    public void addsADeliveryAddressThatTheListShows() {
        backend.on("common/getDicValue", r -> new JsonPrimitive("specialInvoiceStateNew".equals(r.s("dicKey")) ? "01" : ""));
        ActivityController<OpenInvoiceListActivity> list = invoiceTitles();
        OpenInvoiceListActivity titles = list.get();
        Screens.waitFor(() -> Screens.texts(titles.getWindow().getDecorView()).contains("收票地址"), "the address button");
        titles.getTitleBar().getRightView().performClick();
        ActivityController<InvoiceAddressListActivity> addresses = open(titles, InvoiceAddressListActivity.class);
        InvoiceAddressListActivity where = addresses.get();
        where.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_add).performClick();
        InvoiceAddressDetailActivity add = Screens.follow(where, InvoiceAddressDetailActivity.class);
        type(add, com.torsalin.chinabidding.invoice.R.id.et_name, "张三");
        type(add, com.torsalin.chinabidding.invoice.R.id.et_phone, "13900139000");
        type(add, com.torsalin.chinabidding.invoice.R.id.et_address, "北京市海淀区中关村大街1号");
        ((SwitchCompat) add.findViewById(com.torsalin.chinabidding.invoice.R.id.switch_address)).setChecked(true);
        add.findViewById(com.torsalin.chinabidding.invoice.R.id.btn_confirm).performClick();
        Screens.waitFor(add::isFinishing, "the address to be saved");
        assertTrue(backend.calls().toString(), backend.calls().contains("POST deviveryAddress/addDeviveryAddress"));

        addresses.pause().resume();
        Screens.waitFor(() -> Screens.texts(where.getWindow().getDecorView()).contains("北京市海淀区中关村大街1号"),
                "the new address in the list");
        assertTrue(Screens.describe(where), Screens.texts(where.getWindow().getDecorView()).contains("张三 13900139000"));
    }
}
