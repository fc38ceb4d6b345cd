/*
 * Stand-in for the app's backend service (the three hosts URL_BASE, BASE_URL_EXT and
 * BASE_URL_LICENSE), which can't be had here. A plain HTTP server on 127.0.0.1 for the Robolectric
 * tests and the start run; not part of the app. It answers every path the app's Retrofit interfaces
 * declare with the envelope {"header":{returnCode,msg,ret,size},"data":...}: "data" has the shape of
 * the path's response bean (Shapes), taken from the request and from what the app wrote before
 * (Handlers); no business logic beyond that. Payments stay unpaid and gates (certificate term,
 * platform fee, VIP term) stay closed unless a test's own call opens them.
 *
 * Use: Backend b = Backend.start(); b.pointAppAt(context) (or write hostPrefs(b.baseUrl()) into the
 * SP file SP_FILE before the app starts); b.lastSmsCode(phone); b.setPaid(b.lastOrderNo());
 * b.setVip(phone, true); b.setCertTerm(orgIdOrPhone, true); b.setPlatformFee(orgIdOrPhone, true);
 * b.on(path, r -> data) for a path a test wants answered otherwise; b.close().
 */
package stubs.backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.quavania.dokit.ZZHLDokit;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend implements AutoCloseable {

    /** The SharedPreferences file the app's SPUtils keeps the host keys in (Constants.SP_USER_DATA). */
    public static final String SP_FILE = com.torsalin.chinabidding.common.constant.Constants.SP_USER_DATA;

    /** Answers a path: return data (null = the default of the declared shape, JsonNull = null) or throw Fail. */
    public interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** An error envelope: returnCode and msg as the app shows them. */
    public static final class Fail extends RuntimeException {
        final String code;
        final JsonElement data;

        public Fail(String code, String msg) {
            this(code, msg, null);
        }

        /** An error envelope that carries data, as the server sends with some refusals. */
        public Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its parameters (query, form fields or text parts), uploaded files and caller. */
    public static final class Req {
        public final String path;
        public final Map<String, String> p = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public String token;
        /** The logged-in user (live record), or null on paths open without login. */
        public JsonObject user;

        Req(String path) {
            this.path = path;
        }

        public String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        public String uid() {
            return user == null ? "" : user.get("userId").getAsString();
        }

        /** orgId when the call names one, else the user: who holds certificates and terms. */
        public String holder() {
            return s("orgId").isEmpty() ? uid() : s("orgId");
        }
    }

    public static final class Upload {
        public final String name, fileName, type;
        public final byte[] bytes;

        Upload(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "common/getAppActivitySkin", "common/getVerificationCode", "common/checkVerificationCode",
            "common/sendPhoneCheckCode", "common/mobileVerification", "common/listRegionConfig",
            "common/uploadAppLog", "common/getPdfTemplate", "common/getWordTemplate", "app/selectVersion",
            "user/personalRegister", "user/oauthPersonalRegister", "user/checkUserRegisterStatus",
            "user/updateResetPassword", "user/modifyPhoneCancelled"));

    private final HttpServer server;
    private final ExecutorService pool;
    final Shapes shapes = new Shapes();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Set<String> open = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final AtomicInteger answering = new AtomicInteger();   // calls being answered now

    // ---- what the app wrote, in memory
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();        // userId -> UserInfoBean fields
    final Map<String, String> tokens = new ConcurrentHashMap<>();           // X-AUTH-TOKEN -> userId
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();         // phone -> last code sent
    final Map<String, Double> sliders = new ConcurrentHashMap<>();          // captcha codeId -> gap position
    final Map<String, JsonObject> orgs = new ConcurrentHashMap<>();         // orgId -> OrgDetailsBean fields
    final Map<String, Map<String, JsonObject>> members = new ConcurrentHashMap<>(); // orgId -> userId -> role
    final Map<String, List<JsonObject>> records = new ConcurrentHashMap<>(); // "kind/scope" -> records
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();       // outTradeNo -> order
    final Map<String, Upload> files = new ConcurrentHashMap<>();            // "relationId/n" -> file
    // ---- gates, closed until a test's own call opens them
    final Map<String, String> vipUntil = new ConcurrentHashMap<>();         // userId -> end date
    final Set<String> certTermValid = Collections.newSetFromMap(new ConcurrentHashMap<>());
    final Set<String> platformFeePaid = Collections.newSetFromMap(new ConcurrentHashMap<>());
    volatile boolean slider;
    volatile String oneKeyPhone;
    volatile String lastOrder;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        open.addAll(OPEN);
        Handlers.register(this);
        server.start();
    }

    /** Starts on a free port of 127.0.0.1. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: " + e, e);
        }
    }

    /** http://127.0.0.1:PORT/ : the one base URL for all three hosts (their paths don't collide). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- pointing the app at it: DoKit's custom host, as DokitHostActivity saves it

    /** The prefs DokitHostActivity writes for a custom host, to put into SP_FILE before the app starts. */
    public static Map<String, Object> hostPrefs(String baseUrl) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IS_CUSTOM_HOST", true);
        m.put("URL_BASE", baseUrl);
        m.put("BASE_URL_EXT", baseUrl);
        m.put("BASE_URL_LICENSE", baseUrl);
        return m;
    }

    public void pointAppAt(Context context) {
        pointAppAt(context, baseUrl());
    }

    /** Writes the custom host as DokitHostActivity does, then lets a running app rebuild its clients. */
    public static void pointAppAt(Context context, String baseUrl) {
        android.content.SharedPreferences.Editor e = context.getApplicationContext()
                .getSharedPreferences(SP_FILE, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> kv : hostPrefs(baseUrl).entrySet()) {
            if (kv.getValue() instanceof Boolean) e.putBoolean(kv.getKey(), (Boolean) kv.getValue());
            else e.putString(kv.getKey(), (String) kv.getValue());
        }
        e.commit();
        // as DokitHostActivity calls it; no callback: the clients read the prefs when they are first built
        if (ZZHLDokit.resetHostCallback != null) ZZHLDokit.resetHostCallback.resetHttpClient();
    }

    // ---- the test's own calls (the user reading an SMS, a payment made elsewhere, a term bought)

    /** The last code sent to this phone, as the user reads it from the SMS. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The amount the platform last remitted to a unit's account, as the unit reads it from its bank statement. */
    public String remittance(String orgId) {
        List<JsonObject> l = list("remit", orgId);
        return l.isEmpty() ? null : str(l.get(l.size() - 1), "amount");
    }

    /** Where the slider captcha's gap is (0..1 of the image width, the xpos to send), as the user sees it. */
    public Double sliderPosition(String codeId) {
        return sliders.get(codeId);
    }

    /** Marks an order paid: its outTradeNo or orderNo. */
    public void setPaid(String orderNo) {
        for (JsonObject o : orders.values()) {
            if (!orderNo.equals(str(o, "outTradeNo")) && !orderNo.equals(str(o, "orderNo")) || o.get("paid").getAsBoolean()) continue;
            o.addProperty("paid", true);
            if (str(o, "path").endsWith("initiateDayPackagePay")) {   // a day package runs for its platform from the payment, for its term
                String term = OrderHandlers.name(UseHandlers.DAY_PACKAGES, str(o, "payServiceRuleId"));
                list("dayPackage", str(o, "userId")).add(obj("platformCode", str(o, "platformCode"), "payTerm", term, "endTime", day(Integer.parseInt(term))));
            }
        }
    }

    /** outTradeNo of the last order the app created, or null. */
    public String lastOrderNo() {
        return lastOrder;
    }

    public boolean isPaid(String outTradeNo) {
        JsonObject o = orders.get(outTradeNo);
        return o != null && o.get("paid").getAsBoolean();
    }

    /** Bulletin VIP of a user (userId or phone): valid for a year, or none. */
    public void setVip(String user, boolean valid) {
        String uid = userIdOf(user);
        if (valid) vipUntil.put(uid, day(365));
        else vipUntil.remove(uid);
    }

    /** Certificate term of a holder (orgId, or userId/phone for personal certificates). */
    public void setCertTerm(String holder, boolean valid) {
        gate(certTermValid, holder, valid);
    }

    /** Platform service fee of a holder (orgId, or userId/phone). */
    public void setPlatformFee(String holder, boolean paid) {
        gate(platformFeePaid, holder, paid);
    }

    /** Turns the slider captcha on (off by default: captchaOnOff "00"). */
    public void setSlider(boolean on) {
        slider = on;
    }

    /** The phone the one-key login SDK's token stands for (none by default: one-key login fails). */
    public void setOneKeyPhone(String phone) {
        oneKeyPhone = phone;
    }

    /** The live record of a registered user, or null; a test may read or set its fields. */
    public JsonObject user(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "telephoneNum"))) return u;
        return null;
    }

    /** orgId of a unit by its name, or null. */
    public String orgId(String orgName) {
        for (JsonObject o : orgs.values()) if (orgName.equals(str(o, "orgName"))) return str(o, "orgId");
        return null;
    }

    /** "POST path" of every call so far, in order. */
    public List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** How many calls are being answered now. */
    public int answering() {
        return answering.get();
    }

    /** The calls from the given index on, of one copy (a call may arrive while the test reads). */
    public List<String> callsSince(int from) {
        List<String> all = calls();
        return all.subList(from, all.size());
    }

    /** Adds or replaces the handler of a path that needs login. */
    public void on(String path, Handler h) {
        handlers.put(normalize(path), h);
    }

    /** The handler of a path, for a test to put back after replacing it. */
    public Handler handler(String path) {
        return handlers.get(normalize(path));
    }

    /** Adds or replaces the handler of a path open without login. */
    public void open(String path, Handler h) {
        open.add(normalize(path));
        on(path, h);
    }

    // ---- helpers for the handlers

    static String normalize(String path) {
        String p = path.replaceAll("^/+", "").replaceAll("\\?.*$", "");
        return p.startsWith("gxapp/") ? p.substring(6) : p;
    }

    String id(String prefix) {
        return prefix + seq.incrementAndGet();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + fromToday * 86_400_000L));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** Copies the named request parameters that were sent into o. */
    static JsonObject put(JsonObject o, Req r, String... names) {
        for (String n : names) if (r.p.containsKey(n)) o.addProperty(n, r.s(n));
        return o;
    }

    static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    List<JsonObject> list(String kind, String scope) {
        return records.computeIfAbsent(kind + "/" + scope, k -> new CopyOnWriteArrayList<>());
    }

    JsonObject find(String kind, String scope, String idField, String id) {
        for (JsonObject o : list(kind, scope)) if (id.equals(str(o, idField))) return o;
        throw new Fail("1", "记录不存在");
    }

    /** A PagingBean page of the items. */
    static JsonObject page(List<JsonObject> items, Req r) {
        int size = r.s("pageSize").isEmpty() ? 15 : Integer.parseInt(r.s("pageSize"));
        int page = r.s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        return obj("current", String.valueOf(page), "pages", String.valueOf((items.size() + size - 1) / size),
                "size", String.valueOf(size), "total", String.valueOf(items.size()), "records", array(items.subList(from, to)));
    }

    String fileUrl(String relationId) {
        return baseUrl() + "files/" + relationId + "/0";
    }

    String userIdOf(String userOrPhone) {
        JsonObject u = user(userOrPhone);
        return u != null ? str(u, "userId") : userOrPhone;
    }

    private void gate(Set<String> set, String holder, boolean open) {
        String h = orgs.containsKey(holder) ? holder : userIdOf(holder);
        if (open) set.add(h);
        else set.remove(h);
    }

    /** Sends an SMS code: random digits, the only code then accepted for this phone. */
    void sendSms(String phone) {
        if (phone.isEmpty()) throw new Fail("1", "请输入手机号");
        smsCodes.put(phone, digits(6));
    }

    void checkSms(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("1", "验证码错误，请重新输入");
    }

    // ---- the server

    private void serve(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            answer(ex);
        } finally {
            answering.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = normalize(URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8"));
        calls.add(ex.getRequestMethod() + " " + path);
        try {
            Req r = parse(ex, path);
            if (ex.getRequestMethod().equals("GET") && Downloads.serve(this, ex, path, r)) return;
            Handler h = handlers.get(path);
            Type t = shapes.typeOf(path);
            String uid = r.token == null ? null : tokens.get(r.token);
            r.user = uid == null ? null : users.get(uid);
            if (r.user == null && !open.contains(path)) {
                reply(ex, envelope("5000", "登录已失效，请重新登录", JsonNull.INSTANCE));
                return;
            }
            synchronized (this) {   // one call at a time: the handlers share Gson records, which aren't thread-safe
                JsonElement data = h == null ? null : h.handle(r);
                if (h == null && t == null) System.err.println("stand-in backend: no shape for " + path);
                data = data == null ? (t == null ? new JsonObject() : shapes.defaultFor(t))
                        : data.isJsonNull() ? data : shapes.fill(data, t);
                reply(ex, envelope("0", "成功", data));
            }
        } catch (Fail f) {
            reply(ex, envelope(f.code, f.getMessage(), f.data == null ? JsonNull.INSTANCE : f.data));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, envelope("1", "服务异常：" + e, JsonNull.INSTANCE));
        }
    }

    private static JsonObject envelope(String code, String msg, JsonElement data) {
        String size = data.isJsonArray() ? String.valueOf(data.getAsJsonArray().size()) : "0";
        return obj("header", obj("returnCode", code, "msg", msg, "ret", "", "size", size), "data", data);
    }

    private static void reply(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        r.token = ex.getRequestHeaders().getFirst("X-AUTH-TOKEN");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.p);
        else if (type.startsWith("multipart/")) multipart(body, type, r);
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data, with parts that are themselves multipart (Retrofit's nested MultipartBody). */
    private static void multipart(byte[] body, String type, Req r) {
        String boundary = param(type, "boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);   // drop the CRLF before "--"
            String disp = "", ctype = "";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) disp = line;
                if (l.startsWith("content-type:")) ctype = line.substring(13).trim();
            }
            String name = param(disp, "name"), fileName = param(disp, "filename");
            if (ctype.startsWith("multipart/") && param(ctype, "boundary") != null) multipart(content, ctype, r);
            else if (fileName != null) r.files.add(new Upload(name, fileName, ctype, content));
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String param(String header, String name) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replaceAll("^\"|\"$", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
