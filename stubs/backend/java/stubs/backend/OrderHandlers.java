/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of invoices, payment, account and orders.
 * Orders are those the app created (Handlers.payments), shown once paid; the account holds the paid top-ups
 * and the per-use charges (charge, made by a CA operation elsewhere, paid from the balance or other means); invoices are
 * issued at once as PDFs (a subscription order's fails when the tax office rejects a unit's taxpayer number, and is asked
 * for again); special (paper) invoices are offered while the dictionary's switch is on.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.Backend.Fail;
import stubs.backend.Backend.Req;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

public final class OrderHandlers {

    private static final String[] INVOICE_FIELDS = {"invoiceCategory", "invoiceType", "invoiceTitle", "taxNumber",
            "address", "telephoneNum", "bankName", "bankAccount", "invoiceAmount", "email", "addressId", "mark"};
    private static final String DEPOSIT = "payment/initiateDeposit";
    /** What a per-use charge is paid from (balance type, name). */
    private static final String[][] BALANCES = {{"01", "账户余额"}, {"02", "赠送余额"}};
    /** The dictionary the app asks for (key, value): specialInvoiceStateNew "01" offers special (paper) invoices. */
    private static final String[][] DICTIONARY = {{"specialInvoiceStateNew", "00"}};

    /** Platforms open for purchase (code, name), CAs (type, name), yearly fees (rule id, years, price). */
    private static final String[][] PLATFORMS = {{"P3301", "示范市公共资源交易平台"}, {"P3302", "示范省电子招标投标交易平台"}};
    private static final String[][] CAS = {{"CFCA", "中国金融认证中心"}, {"GDCA", "数安时代"}};
    private static final String[][] FEES = {{"fee-1y", "1", "300.00"}, {"fee-2y", "2", "560.00"}};

    private final Backend b;

    private OrderHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        new OrderHandlers(b).paths();
    }

    /** A per-use charge on the user's account, as a signing or encryption elsewhere makes it (phone, what, for whom, yuan). */
    public static void charge(Backend b, String phone, String title, String consumer, String amount) {
        charge(b, phone, title, consumer, "01", amount);
    }

    /**
     * A per-use charge paid in parts (balance type, yuan; BALANCES): the account balance ("01") is the part paid in
     * money (actualPayAmount), the others make otherAmount.
     */
    public static void charge(Backend b, String phone, String title, String consumer, String... parts) {
        String uid = b.userIdOf(phone);
        JsonArray detail = new JsonArray();
        double paid = 0, other = 0;
        for (int i = 0; i + 1 < parts.length; i += 2) {
            double v = Double.parseDouble(parts[i + 1]);
            detail.add(obj("balanceType", parts[i], "balanceTypeDesc", name(BALANCES, parts[i]), "payAmount", v));
            if ("01".equals(parts[i])) paid += v; else other += v;
        }
        b.list("consume", uid).add(0, obj("orderId", b.id("C"), "orderTitle", title, "consumerName", consumer,
                "mark", "按次计费", "caOrgNames", "", "createTime", Backend.now(), "payAmount", money(paid + other),
                "actualPayAmount", money(paid), "otherAmount", money(other), "invoiceId", "", "payDetailList", detail));
    }

    /** A dictionary value the app reads (common/getDicValue), as the platform's operator sets it. */
    public static void dictionary(Backend b, String key, String value) {
        synchronized (b) {   // as the server's calls: one at a time
            dictionary(b).addProperty(key, value);
        }
    }

    /** The dictionary: DICTIONARY until an operator changes a value. */
    private static JsonObject dictionary(Backend b) {
        List<JsonObject> l = b.list("dictionary", "");
        if (l.isEmpty()) {
            JsonObject d = new JsonObject();
            for (String[] kv : DICTIONARY) d.addProperty(kv[0], kv[1]);
            l.add(d);
        }
        return l.get(0);
    }

    /** A certificate order the user bought and paid elsewhere (at the CA's counter, on the portal): its order number. */
    public static String bought(Backend b, String phone, String platformName, String caOrgName, String amount) {
        String no = b.id("T");
        b.orders.put(no, obj("outTradeNo", no, "orderNo", no, "payMode", "01", "payAmount", amount, "userId", b.userIdOf(phone),
                "path", "payment/initiatePayment", "createTime", Backend.now(), "paid", true, "platformName", platformName,
                "caOrgName", caOrgName, "algorithmType", "00", "payCount", "1", "payServiceType", "01"));
        return no;
    }

    /** A top-up of the user's account paid elsewhere (the account is shared with the web portal): "01" Alipay, "04" WeChat. */
    public static void toppedUp(Backend b, String phone, String payMode, String amount) {
        String no = b.id("T");
        b.orders.put(no, obj("outTradeNo", no, "orderNo", no, "payMode", payMode, "payAmount", amount, "userId", b.userIdOf(phone),
                "path", DEPOSIT, "createTime", Backend.now(), "paid", true));
    }

    /** The years a certificate fee (payServiceRuleId) pays for; 1 for a rule not sold here. */
    static int years(String ruleId) {
        for (String[] f : FEES) if (f[0].equals(ruleId)) return Integer.parseInt(f[1]);
        return 1;
    }

    private void paths() {
        // ---- what can be bought: the platforms (as UseHandlers knows them), their CAs and yearly prices
        b.on("interConnectionPlatform/getPlatformByUserId", r -> {
            JsonArray a = new JsonArray();
            for (String[] p : PLATFORMS) a.add(obj("platformCode", p[0], "platformName", p[1], "isPay", "00", "payState", "00", "linkCaAvailable", "00"));
            return a;
        });
        // the platforms a certificate serves: their service term (year billing), renewable when sold there
        b.on("certificate/selectCertificateRelatePlatform", r -> {
            JsonArray a = new JsonArray();
            for (String[] p : PLATFORMS) {
                boolean valid = b.certTermValid.contains(r.holder()) || CertHandlers.termPaid(b, r.holder(), p[0]);
                a.add(obj("platformCode", p[0], "platformName", p[1], "validStatus", valid ? "01" : "02", "payStatus", "01",
                        "sellPlatformCert", "01", "isPay", "01", "startDate", valid ? Backend.day(0).substring(0, 10) : "",
                        "endDate", valid ? Backend.day(365).substring(0, 10) : "", "caCertification", "00", "certRoamPermission", "00"));
            }
            return a;
        });
        b.on("configController/getTargetPlatformCode", r -> new JsonPrimitive(r.s("sourcePlatformCode")));
        b.on("payment/selectPlatformSupportCa", r -> {
            JsonArray a = new JsonArray();
            for (String[] ca : CAS) a.add(obj("caOrgType", ca[0], "caOrgName", ca[1], "algorithmType", "00", "platformCode", r.s("platformCode"), "caType", r.s("caType")));
            return a;
        });
        b.on("payment/selectPlatformServiceFee", r -> {
            JsonArray a = new JsonArray();
            for (String[] f : FEES) {
                a.add(obj("id", f[0], "payTerm", f[1], "currentPrice", f[2], "originalPrice", f[2], "discountAmount", "0.00",
                        "platformSubsidy", "0.00", "preferentialAmount", "0.00", "preferentialDesc", "", "platformCode", r.s("platformCode"), "caType", r.s("caType")));
            }
            return a;
        });
        b.on("payment/calculateTotalMoney", r -> {
            for (String[] f : FEES) {
                if (f[0].equals(r.s("payServiceRuleId"))) {
                    String total = money(Double.parseDouble(f[2]) * Integer.parseInt(num(r.s("payCount"))));
                    return obj("totalMoney", total, "originalPrice", total, "preferentialSum", "0.00");
                }
            }
            throw new Fail("1", "价格已变更，请重新选择");
        });

        // ---- the platform's dictionary (the special-invoice switch), as set by dictionary()
        b.on("common/getDicValue", r -> {
            JsonObject d = dictionary(b);
            if (!d.has(r.s("dicKey"))) throw new Fail("1", "字典项不存在");
            return d.get(r.s("dicKey"));
        });

        // ---- account: paid top-ups less what the charges took from the balance
        b.on("account/getUserAccountInfo", r -> {
            double in = sum(deposits(r.uid()), "payAmount"), out = sum(b.list("consume", r.uid()), "actualPayAmount");
            return obj("balance", money(in - out), "accountIncome", money(in), "accountPaid", money(out));
        });
        b.on("account/userDepositOrderList", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : deposits(r.uid())) {
                items.add(obj("orderTitle", "01".equals(str(o, "payMode")) ? "支付宝充值" : "微信充值", "payAmount", str(o, "payAmount"),
                        "createTime", str(o, "createTime"), "mark", str(o, "outTradeNo")));
            }
            return months(items, r);
        });
        b.on("account/userConsumeOrderList", r -> months(b.list("consume", r.uid()), r));

        // ---- the order centre: the user's paid orders other than top-ups
        for (String p : new String[]{"payment/listOrderDetailPages", "payApply/listOrderDetailPages"}) {
            b.on(p, r -> {
                List<JsonObject> records = new ArrayList<>();
                double total = 0;
                for (JsonObject o : paidOrders(r.uid())) {
                    if (DEPOSIT.equals(str(o, "path"))) continue;
                    records.add(orderView(o, r.uid()));
                    total += Double.parseDouble(num(str(o, "payAmount")));
                }
                JsonObject page = Backend.page(records, r);
                return obj("totalAmount", money(total), "tsorderListPage", page);
            });
        }

        // ---- invoices of orders (legacy and current paths): issued at once, re-issued in place
        b.on("invoice/drawInvoice", r -> {
            JsonObject order = paidOrder(r.uid(), r.s("orderId"));
            if (invoiceOf(r.uid(), r.s("orderId")) != null) throw new Fail("1", "该订单已开具发票");
            JsonObject inv = issue(b, put(obj("id", b.id("inv"), "orderId", r.s("orderId"), "userId", r.uid(),
                    "transNumber", str(order, "outTradeNo"), "orderCreateTime", str(order, "createTime")), r, INVOICE_FIELDS));
            b.list("invoice", r.uid()).add(inv);
            return obj("id", str(inv, "id"));
        });
        b.on("invoiceDrawBack/removeInvoice", r -> {
            JsonObject inv = b.find("invoice", r.uid(), "id", r.s("id"));
            for (String f : INVOICE_FIELDS) inv.remove(f);
            issue(b, put(inv, r, INVOICE_FIELDS));
            return JsonNull.INSTANCE;
        });
        b.on("invoice/getInvoiceByOrderId", r -> {
            JsonObject inv = invoiceOf(r.uid(), r.s("orderId"));
            if (inv == null) throw new Fail("1", "该订单暂无发票");
            return inv;
        });
        // ---- invoices of subscription (VIP) orders: asked for after paying (or at purchase, see reportInvoice)
        b.on("invoice/drawReportInvoice", r -> {
            JsonObject order = paidOrder(r.uid(), r.s("orderId"));
            JsonObject inv = invoiceOf(r.uid(), r.s("orderId"));
            if (inv != null && !"04".equals(str(inv, "useStatus"))) throw new Fail("1", "该订单已开具发票");
            if (inv != null) b.list("invoice", r.uid()).remove(inv);
            inv = reportInvoice(b, order, r::s);
            boolean issued = "01".equals(str(inv, "useStatus"));
            return obj("status", str(inv, "useStatus"), "message", issued ? "发票开具成功，您可在我的订单中查看发票" : str(inv, "errorMsg"),
                    "dowmloadUrl", str(inv, "downloadUrl"));
        });
        b.on("invoice/getReportInvoiceByOrderId", r -> {
            JsonObject inv = invoiceOf(r.uid(), r.s("orderId"));
            if (inv == null) throw new Fail("1", "该订单暂无发票");
            return inv;
        });
        b.on("invoice/sendInvoiceEmail", r -> {
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("1", "邮箱格式不正确");
            JsonObject inv = null;
            for (String kind : new String[]{"invoice", "consumeInvoice"}) {
                for (JsonObject o : b.list(kind, r.uid())) if (r.s("id").equals(str(o, "id"))) inv = o;
            }
            if (inv == null) throw new Fail("1", "发票不存在");
            inv.addProperty("email", r.s("email"));
            b.list("mail", r.uid()).add(obj("invoiceId", r.s("id"), "email", r.s("email"), "time", Backend.now()));
            return JsonNull.INSTANCE;
        });

        // ---- invoices of account spending: the charges not yet invoiced, by month
        b.on("invoice/listNotInvoicedOrder", r -> months(notInvoiced(r.uid()), r));
        b.on("invoice/allNotInvoicedOrderStatistics", r -> {
            List<JsonObject> open = notInvoiced(r.uid());
            return obj("allOrderCount", open.size(), "payAmount", sum(open, "actualPayAmount"), "otherAmount", sum(open, "otherAmount"));
        });
        b.on("invoice/drawConsumeInvoice", r -> {
            List<JsonObject> chosen = new ArrayList<>();
            List<String> ids = Arrays.asList(r.s("orderIds").split(","));
            for (JsonObject o : notInvoiced(r.uid())) if ("01".equals(r.s("selectType")) || ids.contains(str(o, "orderId"))) chosen.add(o);
            if (chosen.isEmpty()) throw new Fail("1", "请选择开票订单");
            JsonObject inv = issue(b, put(obj("id", b.id("cinv"), "userId", r.uid(), "orderCount", String.valueOf(chosen.size()),
                    "orderType", "02", "payUserType", "01"), r, INVOICE_FIELDS));
            inv.addProperty("invoiceAmount", money(sum(chosen, "actualPayAmount")));
            String min = null, max = null;
            for (JsonObject o : chosen) {
                o.addProperty("invoiceId", str(inv, "id"));
                String t = str(o, "createTime");
                if (min == null || t.compareTo(min) < 0) min = t;
                if (max == null || t.compareTo(max) > 0) max = t;
            }
            inv.addProperty("minPayCallbackTime", min);
            inv.addProperty("maxPayCallbackTime", max);
            b.list("consumeInvoice", r.uid()).add(0, inv);
            return JsonNull.INSTANCE;
        });
        b.on("invoice/listConsumeInvoice", r -> Backend.array(slice(b.list("consumeInvoice", r.uid()), r)));
        b.on("invoice/consumeInvoiceDetail", r -> b.find("consumeInvoice", r.uid(), "id", r.s("invoiceId")));
        b.on("invoice/listConsumeOrderByInvoice", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : b.list("consume", r.uid())) {
                if (r.s("invoiceId").equals(str(o, "invoiceId"))) out.add(put(o.deepCopy(), r, "invoiceId"));
            }
            return Backend.array(slice(out, r));
        });
    }

    /**
     * The invoice of a paid subscription order, from the title fields asked for: issued at once, or failed when the
     * tax office rejects a unit's (type 00) taxpayer number; kept as the order's invoice.
     */
    static JsonObject reportInvoice(Backend b, JsonObject order, java.util.function.Function<String, String> field) {
        String uid = str(order, "userId");
        JsonObject inv = obj("id", b.id("inv"), "orderId", str(order, "outTradeNo"), "userId", uid, "transNumber", str(order, "outTradeNo"),
                "orderCreateTime", str(order, "createTime"), "invoiceCategory", "01", "invoiceAmount", str(order, "payAmountTotal"));
        for (String f : new String[]{"invoiceType", "invoiceTitle", "taxNumber", "email", "mark"}) inv.addProperty(f, field.apply(f));
        if (!"00".equals(field.apply("invoiceType")) || field.apply("taxNumber").matches("[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}")) {
            issue(b, inv);
        } else {
            inv.addProperty("useStatus", "04");
            inv.addProperty("errorMsg", "纳税人识别号有误，发票开具失败，请核对后重新开具");
        }
        inv.addProperty("contactInfo", field.apply("contactInfo"));
        inv.addProperty("bankInfo", field.apply("bankInfo"));
        b.list("invoice", uid).add(inv);
        return inv;
    }

    /** An electronic invoice, issued at once: number, code, time and its PDF. */
    private static JsonObject issue(Backend b, JsonObject inv) {
        inv.addProperty("useStatus", "01");
        inv.addProperty("invoiceNumber", b.digits(8));
        inv.addProperty("invoiceCode", b.digits(12));
        inv.addProperty("createTime", Backend.now());
        inv.addProperty("downloadUrl", b.baseUrl() + "invoices/" + str(inv, "id") + ".pdf");
        inv.addProperty("contactInfo", (str(inv, "address") + " " + str(inv, "telephoneNum")).trim());
        inv.addProperty("bankInfo", (str(inv, "bankName") + " " + str(inv, "bankAccount")).trim());
        return inv;
    }

    private List<JsonObject> paidOrders(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders.values()) {
            if (uid.equals(str(o, "userId")) && o.get("paid").getAsBoolean()) out.add(o);
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return out;
    }

    private List<JsonObject> deposits(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : paidOrders(uid)) if (DEPOSIT.equals(str(o, "path"))) out.add(o);
        return out;
    }

    private JsonObject paidOrder(String uid, String orderId) {
        for (JsonObject o : paidOrders(uid)) if (orderId.equals(str(o, "outTradeNo"))) return o;
        throw new Fail("1", "订单不存在或未支付");
    }

    private JsonObject invoiceOf(String uid, String orderId) {
        for (JsonObject o : b.list("invoice", uid)) if (orderId.equals(str(o, "orderId"))) return o;
        return null;
    }

    /** An order as the order centre lists it: what was bought, for which unit and platform, its invoice. */
    private JsonObject orderView(JsonObject o, String uid) {
        JsonObject org = b.orgs.get(str(o, "orgId"));
        boolean day = str(o, "path").endsWith("initiateDayPackagePay");
        String type = day ? "06" : str(o, "payServiceType").isEmpty() ? "01" : str(o, "payServiceType");
        int count = str(o, "payCount").isEmpty() ? 1 : Integer.parseInt(str(o, "payCount"));
        JsonArray packs = new JsonArray();
        if (!day) packs.add(obj("caOrgName", str(o, "caOrgName").isEmpty() ? name(CAS, str(o, "caOrgType")) : str(o, "caOrgName"), "algorithmType", str(o, "algorithmType"), "payTerm", 1, "payCount", count));
        return obj("id", str(o, "outTradeNo"), "paySubject", day ? "CA畅享包" : "数字证书服务", "payMount", Double.parseDouble(num(str(o, "payAmount"))),
                "orgName", str(org, "orgName"), "orgCode", str(org, "orgCode"), "platformName", str(o, "platformName").isEmpty() ? UseHandlers.platformName(str(o, "platformCode")) : str(o, "platformName"),
                "createTime", str(o, "createTime"), "payServiceType", type, "payTerm", day ? name(UseHandlers.DAY_PACKAGES, str(o, "payServiceRuleId")) : str(o, "payTerm"),
                "invoiceStatus", invoiceOf(uid, str(o, "outTradeNo")) != null ? "01" : "00", "orderPackList", packs);
    }

    /** The name of a code in a catalogue (code, name), or the code. */
    static String name(String[][] catalogue, String code) {
        for (String[] row : catalogue) if (row[0].equals(code)) return row[1];
        return code;
    }

    private List<JsonObject> notInvoiced(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.list("consume", uid)) if (str(o, "invoiceId").isEmpty()) out.add(o);
        return out;
    }

    /** Records grouped by month (year, month, amount, orderList), newest first; selectMonth "yyyy-MM" keeps one month. */
    private static JsonArray months(List<JsonObject> items, Req r) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonObject o : slice(items, r)) {
            String ym = str(o, "createTime").substring(0, 7);
            if (!r.s("selectMonth").isEmpty() && !r.s("selectMonth").equals(ym)) continue;
            by.computeIfAbsent(ym, k -> new ArrayList<>()).add(o);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
            out.add(obj("year", e.getKey().substring(0, 4), "month", String.valueOf(Integer.parseInt(e.getKey().substring(5))),
                    "amount", money(sum(e.getValue(), "payAmount")), "orderList", Backend.array(e.getValue())));
        }
        return out;
    }

    /** One page (page, pageSize) of the items. */
    private static List<JsonObject> slice(List<JsonObject> items, Req r) {
        int size = r.s("pageSize").isEmpty() ? 15 : Integer.parseInt(r.s("pageSize"));
        int page = r.s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return new ArrayList<>(items.subList(from, to));
    }

    private static double sum(List<JsonObject> items, String field) {
        double s = 0;
        for (JsonObject o : items) s += Double.parseDouble(num(str(o, field)));
        return s;
    }

    private static String num(String s) {
        return s.isEmpty() ? "0" : s;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
