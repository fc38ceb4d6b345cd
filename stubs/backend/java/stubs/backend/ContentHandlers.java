/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of bidding-notice subscriptions, home, messages, content and platforms.
 * The reference rows (services of the home grid, trading platforms, bulletins, messages, policies, videos) are a small
 * fixed list kept here; what the user writes (grants, read marks, channels, history) is kept per user.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stubs.backend.Backend.array;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class ContentHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;

    /** The home grid's services: id, name, service type, landing page type (02 native, 03 mini-program, else web), auth level, use status. */
    static final Object[][] SERVICES = {
            {"svc-sub", "招标订阅", "03", "02", "01", "01"},
            {"svc-policy", "政策法规", "05", "02", "01", "01"},
            {"svc-sign", "文件签署", "04", "02", "02", "01"},
            {"svc-web", "电子保函", "", "01", "02", "01"},
            {"svc-bid", "在线开标", "", "01", "01", "00"},
            {"svc-uni", "投标助手", "", "03", "01", "01"},
    };
    /** Where the mini-programs' .wgt packages are fetched (the backend's own address). */
    private static String wgtBase = "";

    /** Trading platforms: code, name, short name, region code, region name, docking, CA mutual recognition, letter chain. */
    static final String[][] PLATFORMS = {
            {"P3301", "示范市公共资源交易平台", "示范市公共资源", "330100", "示范市", "01", "01", "00"},
            {"P3302", "示范省电子招标投标交易平台", "示范省招投标", "330000", "示范省", "01", "00", "01"},
            {"P0001", "中国招标投标公共服务平台", "招投标公共服务", "000000", "全国", "00", "01", "00"},
    };

    /**
     * Bulletins: id, title, type (00 pre-qualification, 01 tender, 02 candidates, 03 result, 04 change), platform,
     * area code, area name, industry code, industry name, tender method, buyer, agent, days ago published.
     */
    static final String[][] BULLETINS = {
            {"B1001", "示范市智慧校园信息化建设项目招标公告", "01", "P3301", "330100", "示范市", "I65", "信息技术", "00", "示范市教育局", "示范市国信招标有限公司", "0"},
            {"B1002", "示范市道路照明改造工程资格预审公告", "00", "P3301", "330100", "示范市", "I48", "建筑工程", "00", "示范市市政管理局", "示范市建设招标代理有限公司", "2"},
            {"B1003", "示范省地铁供电设备采购中标候选人公示", "02", "P3302", "330000", "示范省", "I38", "电气设备", "00", "示范省地铁集团有限公司", "示范省机电设备招标中心", "3"},
            {"B1004", "示范省人民医院医疗设备采购项目中标结果公告", "03", "P3302", "330000", "示范省", "I35", "医疗设备", "03", "示范省人民医院", "示范省政府采购中心", "5"},
            {"B1005", "全国统一信息化平台运维服务项目变更公告", "04", "P0001", "000000", "全国", "I65", "信息技术", "02", "国家信息中心", "中招国际招标有限公司", "6"},
            {"B1006", "示范省高速公路信息化监控系统招标公告", "01", "P3302", "330000", "示范省", "I65", "信息技术", "00", "示范省交通集团有限公司", "示范省机电设备招标中心", "1"},
    };

    private final Backend b;
    private final java.util.Map<String, Integer> reads = new java.util.concurrent.ConcurrentHashMap<>();

    private ContentHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        wgtBase = b.baseUrl();
        ContentHandlers h = new ContentHandlers(b);
        h.home();
        h.grants();
        h.bulletins();
        h.vip();
        h.messages();
        h.content();
        h.promotion();
    }

    private static JsonObject service(Object[] s) {
        boolean uni = "03".equals(s[3]);
        return obj("id", s[0], "serviceName", s[1], "serviceType", s[2], "landingPageType", s[3], "authLevel", s[4],
                "useStatus", s[5], "serviceUrl", "01".equals(s[3]) ? "https://service.example/" + s[0] : uni ? wgtBase + "unimp/" + s[0] + ".wgt" : "",
                "serviceIconUrl", "", "desc", s[1] + "服务", "newCorner", false, "appId", uni ? "__UNI__" + s[0] : "", "version", uni ? "1.0.0" : "");
    }

    private static List<JsonObject> services() {
        List<JsonObject> out = new ArrayList<>();
        for (Object[] s : SERVICES) out.add(service(s));
        return out;
    }

    /** Ads: id, location (1 home banner, 2 notice banner, pop-up: none), title, page skipping (01 web, 02 in-app code), link. */
    static final String[][] ADS = {
            {"ad-1", "1", "数字证书新用户专享", "01", "https://portal.example/ad/newcomer.html"},
            {"ad-2", "1", "全部应用", "02", "301"},
            {"ad-3", "2", "开通订阅会员", "02", "602"},
            {"ad-pop", "", "电子保函上线啦", "01", "https://portal.example/ad/guarantee.html"},
    };

    /** Demo and help videos: name, description. */
    static final String[][] VIDEOS = {
            {"如何申请单位证书", "三分钟学会在线申请单位数字证书"},
            {"扫码登录交易平台", "用手机扫码登录交易平台并签名"},
            {"电子印章制作", "上传或在线制作单位电子印章"},
    };

    private static JsonObject ad(String[] a) {
        return obj("id", a[0], "title", a[2], "pictureUrl", "https://portal.example/ad/" + a[0] + ".png", "pageSkipping", a[3], "pageLink", a[4]);
    }

    // ---- home

    private void home() {
        b.on("serviceConfig/listAll", r -> array(services()));
        b.on("serviceConfig/resourceRecommend", r -> service(SERVICES[0]));
        for (String p : new String[]{"advertisement/getAdvertisementByLocation"}) {
            b.on(p, r -> {
                List<JsonObject> out = new ArrayList<>();
                for (String[] a : ADS) if (a[1].equals(r.s("locationId"))) out.add(ad(a));
                return array(out);
            });
        }
        b.on("advertisement/getAdvertisementUpToTheMinute", r -> ad(ADS[3]));
        // the notices of the user's units renamed by another member (Handlers), shown until read
        b.on("common/getOrgNameChangeSmsInfo", r -> {
            List<JsonObject> unread = new ArrayList<>();
            for (JsonObject o : b.list("smsInfo", r.uid())) if (!"01".equals(str(o, "readStatus"))) unread.add(o);
            return obj("smsInfoData", array(unread));
        });
        b.on("common/updateSmsInfoMsgStatusRead", r -> {
            List<String> ids = java.util.Arrays.asList(r.s("smsInfoIds").split(","));
            for (JsonObject o : b.list("smsInfo", r.uid())) if (ids.contains(str(o, "smsInfoId"))) o.addProperty("readStatus", "01");
            return null;   // the default of its shape ({}), as both of its declarations read it
        });
        b.on("common/getHomeMp4List", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < VIDEOS.length; i++) {
                out.add(obj("name", VIDEOS[i][0], "desc", VIDEOS[i][1], "picUrl", b.baseUrl() + "video/" + i + ".png",
                        "path", b.baseUrl() + "video/" + i + ".mp4"));
            }
            return array(out);
        });
    }

    // ---- system messages (ticker and badge): a fixed list, read marks per user

    /** Messages: id, type, title, content, jump (reason code), web link. */
    static final String[][] MESSAGES = {
            {"m1", "01", "系统升级通知", "平台将于本周六凌晨进行系统升级，届时暂停服务两小时", "", ""},
            {"m2", "02", "电子保函服务上线", "电子保函服务已上线，点击查看办理指南", "999", "https://portal.example/guide/guarantee.html"},
            {"m3", "03", "应用中心新增服务", "应用中心新增招标订阅服务，欢迎体验", "301", ""},
    };

    private List<JsonObject> messagesOf(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] m : MESSAGES) {
            boolean read = b.list("msgRead", uid).stream().anyMatch(o -> m[0].equals(str(o, "id")));
            out.add(obj("msgId", m[0], "msgType", m[1], "msgTitle", m[2], "msgContent", m[3], "jumpType", m[4], "webUrl", m[5],
                    "readType", read ? "01" : "00", "createTime", Backend.now(), "userId", uid, "orgId", "", "platformCode", "",
                    "isVersionSupport", "01"));
        }
        return out;
    }

    private void messages() {
        b.on("task/listMajorMsg", r -> array(messagesOf(r.uid()).subList(0, 2)));
        b.on("task/listMsg", r -> {
            List<JsonObject> all = messagesOf(r.uid());
            int size = r.s("pageSize").isEmpty() ? 15 : Integer.parseInt(r.s("pageSize"));
            int page = r.s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
            return array(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
        });
        b.on("task/getMsgUnreadNum", r -> obj("messageUnreadNum",
                String.valueOf(messagesOf(r.uid()).stream().filter(m -> !"01".equals(str(m, "readType"))).count())));
        b.on("task/msgReadSet", r -> {
            if (b.list("msgRead", r.uid()).stream().noneMatch(o -> r.s("msgId").equals(str(o, "id")))) {
                b.list("msgRead", r.uid()).add(obj("id", r.s("msgId")));
            }
            return NONE;
        });
        b.on("task/msgOneClickReadSet", r -> {
            b.list("msgRead", r.uid()).clear();
            for (String[] m : MESSAGES) b.list("msgRead", r.uid()).add(obj("id", m[0]));
            return NONE;
        });
    }

    // ---- app centre, trading platforms, policies

    /** Policies: id, type (tab), title, date. */
    static final String[][] POLICIES = {
            {"pol-1", "01", "中华人民共和国招标投标法", "2017-12-27"},
            {"pol-2", "01", "中华人民共和国电子签名法", "2019-04-23"},
            {"pol-3", "02", "电子招标投标办法", "2013-02-04"},
            {"pol-4", "03", "公共资源交易平台管理暂行办法", "2016-06-24"},
    };

    private void content() {
        b.on("serviceConfig/listConfig", r -> {
            JsonArray groups = new JsonArray();
            groups.add(obj("classifyName", "全部应用", "sort", "1", "configVoList", array(services())));
            return groups;
        });
        b.on("serviceConfig/resourceCenterGroupList", r -> {
            JsonArray groups = new JsonArray();
            groups.add(obj("classifyName", "招采服务", "sort", "1", "configVoList", array(services().subList(0, 2))));
            groups.add(obj("classifyName", "签章服务", "sort", "2", "configVoList", array(services().subList(2, services().size()))));
            return groups;
        });
        b.on("interConnectionPlatform/getTradingPlatforms", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : PLATFORMS) {
                out.add(obj("platformCode", p[0], "platformName", p[1], "platformShortname", p[2], "areaCode", p[3],
                        "province", p[4], "platformIcon", "", "platformNet", "https://" + p[0].toLowerCase() + ".example/",
                        "checkCertification", p[5], "caCertification", p[6], "publicChainCertification", p[7],
                        "states", "01", "starPlatform", "00", "chargingMethod", "01", "organizationName", p[1]));
            }
            return array(out);
        });
        b.on("bulletin/getBulletinCountByPlatformCode", r -> {
            List<JsonObject> on = bulletins(r.uid(), n -> n[3].equals(r.s("platformCode")));
            long today = on.stream().filter(o -> "01".equals(str(o, "isNew")) || str(o, "bulletinCreateTime").startsWith(Backend.now().substring(0, 10))).count();
            return obj("toDayCount", String.valueOf(today), "monthCount", String.valueOf(on.size()), "totalCount", String.valueOf(on.size()));
        });
        b.on("tSPolicyStatute/getTsPolicyStatuteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : POLICIES) {
                if (!r.s("policyType").isEmpty() && !r.s("policyType").equals(p[1])) continue;
                if (!titled(r.s("title"), p[2])) continue;
                out.add(obj("id", p[0], "policyType", p[1], "title", p[2], "relDate", p[3], "content", p[2] + "（全文）",
                        "useStatus", "01", "createUser", "管理员"));
            }
            return array(out);
        });
    }

    // ---- per-service consent and the user's list of grants

    private void grants() {
        b.on("serviceGrant/checkServiceGrant", r -> {
            JsonObject s = find(r.s("serviceId"), r.s("serviceType"));
            return grant(s, b.list("grant", r.uid()).stream().filter(g -> str(g, "serviceId").equals(str(s, "id"))).findFirst().orElse(null));
        });
        b.on("serviceGrant/saveServiceGrant", r -> {
            JsonObject s = find(r.s("serviceId"), r.s("serviceType"));
            b.list("grant", r.uid()).add(obj("id", b.id("grant"), "serviceId", str(s, "id"), "updateTime", Backend.now()));
            return NONE;
        });
        b.on("serviceGrant/listServiceGrant", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : b.list("grant", r.uid())) out.add(grant(find(str(g, "serviceId"), ""), g));
            return array(out);
        });
        // revoked by the grant record's id
        b.on("serviceGrant/removeServiceGrant", r -> {
            b.list("grant", r.uid()).remove(b.find("grant", r.uid(), "id", r.s("id")));
            return NONE;
        });
    }

    /** A service as the grant screens read it, with the user's grant record (null: not granted). */
    private static JsonObject grant(JsonObject s, JsonObject g) {
        return obj("id", str(g, "id"), "serviceType", str(s, "serviceType"), "serviceName", str(s, "serviceName"), "serviceIconUrl", "",
                "friendlyRemind", "使用" + str(s, "serviceName") + "需授权平台获取您的手机号、姓名信息",
                "isGrant", g == null ? "00" : "01", "updateTime", str(g, "updateTime"));
    }

    // ---- bulletins: the reference list, the user's channels, reading history, collections, subscriptions

    private static JsonObject platform(String[] p) {
        return obj("id", p[0], "platformCode", p[0], "platformName", p[1], "platformShortname", p[2]);
    }

    private static String[] platformRow(String code) {
        for (String[] p : PLATFORMS) if (p[0].equals(code)) return p;
        throw new Backend.Fail("1", "平台不存在");
    }

    /** A bulletin as the user sees it: its reads, whether collected, "isNew" (today's, held back from non-VIP users), its page (shared). */
    private JsonObject bulletin(String[] n, String uid) {
        String created = Backend.day(-Integer.parseInt(n[11]));
        boolean collected = b.list("collect", uid).stream().anyMatch(c -> n[0].equals(str(c, "id")));
        String[] p = platformRow(n[3]);
        return obj("id", n[0], "reportId", n[0], "bulletinId", n[0], "title", n[1], "tenderName", n[1], "bulletinType", n[2],
                "platformCode", n[3], "platformName", p[1], "platformShortname", p[2], "platformImage", "",
                "projectAreaCode", n[4], "projectAreaName", n[5], "projectAreaCodeValue", n[5], "industryCode", n[6],
                "projectIndustryCode", n[6], "industryName", n[7], "tenderMethod", n[8], "buyersName", n[9], "agentName", n[10],
                "bulletinCreateTime", created.substring(0, 16), "biddingStartTime", created.substring(0, 10),
                "biddingEndDate", Backend.day(20 - Integer.parseInt(n[11])).substring(0, 10),
                "restTime", String.valueOf(20 - Integer.parseInt(n[11])), "countNum", String.valueOf(reads.getOrDefault(n[0], 0)),
                "isCollection", collected ? "01" : "00", "isNew", "0".equals(n[11]) && !vip(uid) ? "01" : "00",
                "downloadUrl", b.baseUrl() + "bulletin/" + n[0] + ".html", "content", n[1]);
    }

    private boolean vip(String uid) {
        String until = vipEnd(b, uid);
        return until != null && until.compareTo(Backend.now()) > 0;
    }

    /**
     * The end of the user's VIP term, or null: the term set (setVip, the trial), lengthened by each paid VIP order by its
     * plan's months, counted from its payment or from the end of the term before it, whichever is later.
     */
    static String vipEnd(Backend b, String uid) {
        String end = b.vipUntil.get(uid);
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject o : b.orders.values()) {
            if ("bulletin/createReportPayOrder".equals(str(o, "path")) && uid.equals(str(o, "userId")) && o.get("paid").getAsBoolean()) paid.add(o);
        }
        paid.sort((x, y) -> str(x, "createTime").compareTo(str(y, "createTime")));
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (JsonObject o : paid) {
            String months = price(str(o, "payPriceConfigId"))[1], from = str(o, "createTime");
            if (months.isEmpty()) continue;
            if (end != null && end.compareTo(from) > 0) from = end;
            end = java.time.LocalDateTime.parse(from, f).plusMonths(Integer.parseInt(months)).format(f);
        }
        return end;
    }

    private String[] bulletinRow(String id) {
        for (String[] n : BULLETINS) if (n[0].equals(id)) return n;
        throw new Backend.Fail("1", "公告不存在");
    }

    private List<JsonObject> bulletins(String uid, Predicate<String[]> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (String[] n : BULLETINS) if (keep.test(n)) out.add(bulletin(n, uid));
        return out;
    }

    /** "" matches all; else one of the "|" or ","-separated values. */
    private static boolean among(String values, String v) {
        if (values.isEmpty()) return true;
        for (String s : values.split("[|,]")) if (s.trim().equals(v)) return true;
        return false;
    }

    /** Title holds one of the "|"-separated keywords ("" matches all). */
    private static boolean titled(String keywords, String title) {
        if (keywords.trim().isEmpty()) return true;
        for (String k : keywords.split("[|\\s]+")) if (!k.isEmpty() && title.contains(k)) return true;
        return false;
    }

    private void bulletins() {
        b.on("bulletin/getReportBulletinCountToday", r -> {
            JsonArray a = new JsonArray();
            int today = bulletins(r.uid(), n -> "0".equals(n[11])).size();
            a.add(obj("bulletinType", "", "bulletinTypeName", "全部", "countNum", String.valueOf(today), "totalNum", String.valueOf(today)));
            return a;
        });
        b.on("bulletin/listPlatformInfoPages", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : PLATFORMS) out.add(platform(p));
            return Backend.page(out, r);
        });
        // the user's channels (platforms followed on the notice tab): all platforms until the user picks
        b.on("bulletin/listReportChannel", r -> {
            List<JsonObject> mine = b.list("channel", r.uid());
            if (!mine.isEmpty()) return array(mine);
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : PLATFORMS) out.add(platform(p));
            return array(out);
        });
        b.on("bulletin/saveReportChannelBatch", r -> {
            List<JsonObject> mine = b.list("channel", r.uid());
            mine.clear();
            for (String code : r.s("channelIds").split("[|,]")) if (!code.trim().isEmpty()) mine.add(platform(platformRow(code.trim())));
            return NONE;
        });
        b.on("bulletin/saveReportChannel", r -> {
            List<JsonObject> mine = b.list("channel", r.uid());
            if (mine.isEmpty()) for (String[] p : PLATFORMS) mine.add(platform(p));
            if (mine.stream().noneMatch(c -> r.s("channelId").equals(str(c, "platformCode")))) {
                mine.add(platform(platformRow(r.s("channelId"))));
            }
            return NONE;
        });
        // no platform named: the user's channels (all platforms until the user picks)
        b.on("bulletin/listReportBulletinPages", r -> {
            StringBuilder mine = new StringBuilder();
            for (JsonObject c : b.list("channel", r.uid())) mine.append(mine.length() > 0 ? "|" : "").append(str(c, "platformCode"));
            String platforms = r.s("platformCode").isEmpty() ? mine.toString() : r.s("platformCode");
            return Backend.page(bulletins(r.uid(), n -> titled(r.s("keywords"), n[1]) && among(r.s("bulletinType"), n[2])
                    && among(platforms, n[3])), r);
        });
        // reading a bulletin counts a read and keeps it in the reader's history
        b.on("bulletin/getReportBulletinById", r -> {
            String[] n = bulletinRow(r.s("id"));
            reads.merge(n[0], 1, Integer::sum);
            List<JsonObject> history = b.list("history", r.uid());
            history.removeIf(o -> n[0].equals(str(o, "id")));
            history.add(0, obj("id", n[0], "readTime", Backend.now()));
            return bulletin(n, r.uid());
        });
        b.on("bulletin/listRelevantReportBulletin", r -> {
            String[] n = bulletinRow(r.s("id"));
            return array(bulletins(r.uid(), o -> !o[0].equals(n[0]) && (o[3].equals(n[3]) || o[6].equals(n[6]))));
        });
        b.on("bulletin/listRecommendReportBulletinPages", r -> {
            String[] n = bulletinRow(r.s("id"));
            return Backend.page(bulletins(r.uid(), o -> !o[0].equals(n[0]) && o[2].equals(n[2])), r);
        });
        b.on("bulletin/listReportHistoryPages", r -> Backend.page(listed("history", r.uid()), r));
        b.on("bulletin/removeReportHistoryAll", r -> {
            b.list("history", r.uid()).clear();
            return NONE;
        });
        b.on("bulletin/listReportCollectionPages", r -> Backend.page(listed("collect", r.uid()), r));
        // the notices a subscription matches: its keywords, platforms, areas and industries
        b.on("bulletin/listReportSubscribeBulletinPages", r -> Backend.page(bulletins(r.uid(), n -> titled(r.s("keywords"), n[1])
                && among(r.s("bulletinType"), n[2]) && among(r.s("platformCode"), n[3]) && among(r.s("areaNo"), n[4])
                && among(r.s("industryNo"), n[6])), r));
    }

    /** The bulletins of a per-user list of {id}, newest first. */
    private List<JsonObject> listed(String kind, String uid) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject o : b.list(kind, uid)) ids.add(str(o, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) out.add(bulletin(bulletinRow(id), uid));
        return out;
    }

    // ---- VIP plans, coupons, orders

    /** Price plans: id, months, price now, price before. */
    static final String[][] PRICES = {{"price-3", "3", "298", "360"}, {"price-12", "12", "980", "1440"}};

    private void vip() {
        // the subscription's own pay modes: 01 Alipay, 04 WeChat Pay (as the other orders' list)
        b.on("bulletin/listReportPayConfig", r -> {
            JsonArray a = new JsonArray();
            a.add(obj("id", "paymode-alipay", "payMode", "01"));
            a.add(obj("id", "paymode-wechat", "payMode", "04"));
            return a;
        });
        b.on("bulletin/listReportReportPrice", r -> {
            JsonArray a = new JsonArray();
            for (String[] p : PRICES) a.add(obj("id", p[0], "vipTime", p[1], "priceNow", p[2], "priceOld", p[3], "priceFinal", p[2]));
            return a;
        });
        b.on("bulletin/listReportOrderPages", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : b.orders.values()) {
                // the user's paid VIP orders
                if (!"bulletin/createReportPayOrder".equals(str(o, "path")) || !r.uid().equals(str(o, "userId"))
                        || !o.get("paid").getAsBoolean()) continue;
                String months = price(str(o, "payPriceConfigId"))[1];   // the price it was made for (a coupon lowers what is paid)
                out.add(obj("id", str(o, "outTradeNo"), "vipTime", months, "payAmountTotal", str(o, "payAmount"),
                        "createTime", str(o, "createTime"), "invoiceStatus", invoiceStatus(o)));
            }
            return Backend.page(out, r);
        });
    }

    /** The paid order's invoice (OrderHandlers): 01 issued, 04 failed; one asked for at purchase is made now; 00 none asked for. */
    private String invoiceStatus(JsonObject order) {
        for (JsonObject i : b.list("invoice", str(order, "userId"))) if (str(order, "outTradeNo").equals(str(i, "orderId"))) return str(i, "useStatus");
        if ("01".equals(str(order, "drawInvoiceState"))) return str(OrderHandlers.reportInvoice(b, order, f -> str(order, f)), "useStatus");
        return "00";
    }

    // ---- invitations and service managers

    /** Service managers: phone, service code, platform, balance at the start. */
    static final String[][] MANAGERS = {{"13900090020", "FW0020", "示范市公共资源交易平台", "1280.00"},
            {"13900090022", "FW0022", "示范省电子招标投标交易平台", "500.00"},
            {"13900090036", "FW0036", "示范市公共资源交易平台", "500.00"}};
    /** What a friend's VIP purchase through the inviter's QR code earns the inviter: a tenth of the amount paid, in points. */
    private static final java.math.BigDecimal REWARD_RATE = new java.math.BigDecimal("0.1");

    /** The balances the coupons are paid from, by service code. */
    private final java.util.Map<String, java.math.BigDecimal> balances = new java.util.concurrent.ConcurrentHashMap<>();
    /** Promotion coupons by code: the manager's userId, amount, minimum order, quantity, validity, status (00 on, 02 off). */
    private final java.util.Map<String, JsonObject> coupons = new java.util.concurrent.ConcurrentHashMap<>();

    private static String[] manager(JsonObject user) {
        for (String[] m : MANAGERS) if (m[0].equals(str(user, "telephoneNum"))) return m;
        return null;
    }

    private String[] managerOf(Backend.Req r) {
        String[] m = manager(r.user);
        if (m == null) throw new Backend.Fail("1", "您还不是服务经理");
        return m;
    }

    private java.math.BigDecimal balance(String[] m) {
        return balances.computeIfAbsent(m[1], k -> new java.math.BigDecimal(m[3]));
    }

    /** The paid VIP orders whose field (QRid, couponCode) holds the value. */
    private List<JsonObject> paidVipOrders(String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orders.values()) {
            if ("bulletin/createReportPayOrder".equals(str(o, "path")) && o.get("paid").getAsBoolean() && value.equals(str(o, field))) out.add(o);
        }
        out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
        return out;
    }

    private static String[] price(String id) {
        for (String[] p : PRICES) if (p[0].equals(id)) return p;
        return new String[]{id, "", "", ""};
    }

    /** A coupon as its manager sees it: used up (01) once every one is used in a paid order, expired (03) after its day. */
    private JsonObject coupon(JsonObject c) {
        int left = Integer.parseInt(str(c, "couponTotalQuantity")) - paidVipOrders("couponCode", str(c, "couponCode")).size();
        String status = "02".equals(str(c, "useStatus")) ? "02" : left <= 0 ? "01"
                : str(c, "validityTime").compareTo(Backend.now().substring(0, 10)) < 0 ? "03" : "00";
        JsonObject v = c.deepCopy();
        v.addProperty("couponRemainingQuantity", String.valueOf(Math.max(0, left)));
        v.addProperty("useStatus", status);
        return v;
    }

    private static int positive(String n, String message) {
        try {
            int v = Integer.parseInt(n.trim());
            if (v > 0) return v;
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Backend.Fail("1", message);
    }

    private void promotion() {
        // the invitation of the running campaign: the page and QR carry who shares it
        b.on("bulletin/active/getShareUrl", r -> {
            String qr = "QR" + r.uid();
            return obj("activityCode", r.s("activityCode"), "shareUserId", r.uid(), "shareUserName", str(r.user, "realName"),
                    "shareMobile", str(r.user, "telephoneNum"), "qrId", qr, "activityOnGoing", "01",
                    "activityPageLink", b.baseUrl() + "active/" + r.s("activityCode") + ".html?qrId=" + qr,
                    "qrImage", b.baseUrl() + "active/" + qr + ".png", "activityStartTime", Backend.day(-30), "activityEndTime", Backend.day(60),
                    "activityContent", "邀请好友开通订阅会员，好友购买后您可获得积分奖励");
        });
        // a friend scanned the invitation (QR 101): the campaign page for the invited, carrying whose QR it is
        b.on("bulletin/active/getQRInfo", r -> {
            String qr = r.s("QRid");
            JsonObject inviter = qr.startsWith("QR") ? b.users.get(qr.substring(2)) : null;
            if (inviter == null) throw new Backend.Fail("1", "邀请二维码无效");
            return obj("activityCode", "buy_reward_invitee", "shareUserId", str(inviter, "userId"), "shareUserName", str(inviter, "realName"),
                    "shareMobile", str(inviter, "telephoneNum"), "qrId", qr, "activityOnGoing", "01",
                    "activityPageLink", b.baseUrl() + "active/buy_reward_invitee.html?qrId=" + qr, "qrImage", b.baseUrl() + "active/" + qr + ".png",
                    "activityStartTime", Backend.day(-30), "activityEndTime", Backend.day(60), "activityContent", "好友邀请您开通订阅会员");
        });
        // reward points: the user's ledger, credited for each friend's paid VIP order that carries the user's QR id
        b.on("bulletin/account/flowList", r -> {
            List<JsonObject> flow = new ArrayList<>(b.list("points", r.uid()));
            for (JsonObject o : paidVipOrders("QRid", "QR" + r.uid())) {
                flow.add(obj("type", "in", "typeDesc", "邀请好友开通会员", "createTime", str(o, "createTime"),
                        "pointAmount", new java.math.BigDecimal(str(o, "payAmountTotal")).multiply(REWARD_RATE).toPlainString()));
            }
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (JsonObject o : flow) {
                java.math.BigDecimal n = new java.math.BigDecimal(str(o, "pointAmount"));
                total = "in".equals(str(o, "type")) ? total.add(n) : total.subtract(n);
            }
            return obj("pointAvailable", total.toPlainString(), "accountFlowPage", Backend.page(flow, r));
        });
        b.on("extend/checkIsServiceManager", r -> new com.google.gson.JsonPrimitive(manager(r.user) != null ? "01" : "00"));
        b.on("serviceBalance/getServiceBalanceInfo", r -> {
            String[] m = managerOf(r);
            return obj("serviceCode", m[1], "platformName", m[2], "balance", balance(m).setScale(2).toPlainString());
        });
        // coupons: one code for a number of uses, paid from the manager's balance; an order must be above the amount
        b.on("coupon/addCoupon", r -> {
            String[] m = managerOf(r);
            int amount = positive(r.s("couponAmount"), "请输入正确的优惠券金额");
            int count = positive(r.s("couponCount"), "请输入正确的优惠券数量");
            if (r.s("validityTime").compareTo(Backend.now().substring(0, 10)) < 0) throw new Backend.Fail("1", "有效期不能早于今天");
            java.math.BigDecimal cost = java.math.BigDecimal.valueOf((long) amount * count);
            synchronized (balances) {
                if (balance(m).compareTo(cost) < 0) throw new Backend.Fail("1", "服务余额不足");
                balances.put(m[1], balance(m).subtract(cost));
            }
            String code = m[1].substring(0, 2) + b.digits(6);
            coupons.put(code, obj("id", b.id("coupon"), "couponCode", code, "couponAmount", String.valueOf(amount),
                    "couponRestrictAmount", String.valueOf(amount), "couponTotalQuantity", String.valueOf(count),
                    "validityTime", r.s("validityTime").substring(0, 10), "useStatus", "00", "managerId", r.uid(), "createTime", Backend.now()));
            return NONE;
        });
        b.on("coupon/getMyCouponListPages", r -> {
            managerOf(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons.values()) {
                JsonObject v = coupon(c);
                if (r.uid().equals(str(c, "managerId")) && among(r.s("status"), str(v, "useStatus"))) out.add(v);
            }
            out.sort((x, y) -> str(y, "createTime").compareTo(str(x, "createTime")));
            return Backend.page(out, r);
        });
        // the app sends the status it shows; an enabled coupon is disabled and the other way round
        b.on("coupon/managerUpdateCouponStatus", r -> {
            managerOf(r);
            JsonObject c = null;
            for (JsonObject o : coupons.values()) if (r.s("id").equals(str(o, "id")) && r.uid().equals(str(o, "managerId"))) c = o;
            if (c == null) throw new Backend.Fail("1", "优惠码不存在");
            c.addProperty("useStatus", "02".equals(r.s("useStatus")) ? "00" : "02");
            return obj("useStatus", str(c, "useStatus"));
        });
        b.on("couponUseRecord/getMyCouponUseRecordListPages", r -> {
            managerOf(r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : coupons.values()) {
                if (!r.s("couponId").equals(str(c, "id")) || !r.uid().equals(str(c, "managerId"))) continue;
                for (JsonObject o : paidVipOrders("couponCode", str(c, "couponCode"))) {
                    JsonObject buyer = b.users.get(str(o, "userId"));
                    String[] p = price(str(o, "payPriceConfigId"));
                    out.add(obj("id", str(o, "outTradeNo"), "couponCode", str(c, "couponCode"), "couponAmount", str(c, "couponAmount"),
                            "useUser", str(o, "userId"), "useUserName", str(buyer, "realName").isEmpty() ? str(buyer, "telephoneNum") : str(buyer, "realName"),
                            "useUserTelephone", str(buyer, "telephoneNum"), "useTime", str(o, "createTime"), "useOrderId", str(o, "outTradeNo"),
                            "useOrderTransNumber", str(o, "outTradeNo"), "useOrderStatus", "01", "orderPriceAmount", p[2],
                            "orderVipTimeValue", p[1], "orderActualAmount", str(o, "payAmountTotal")));
                }
            }
            return Backend.page(out, r);
        });
        // a user looks a code up before paying: on, not expired, not used up
        b.on("coupon/getCouponInfo", r -> {
            JsonObject c = coupons.get(r.s("couponCode").trim().toUpperCase(java.util.Locale.ROOT));
            if (c == null) throw new Backend.Fail("1", "优惠码不存在");
            JsonObject v = coupon(c);
            switch (str(v, "useStatus")) {
                case "02": throw new Backend.Fail("1", "优惠码已停用");
                case "01": throw new Backend.Fail("1", "优惠码已被使用完");
                case "03": throw new Backend.Fail("1", "优惠码已过期");
                default: return obj("couponCode", str(c, "couponCode"), "couponAmount", str(c, "couponAmount"),
                        "couponRestrictAmount", str(c, "couponRestrictAmount"));
            }
        });
        b.on("extend/getServiceCodeQRUrl", r -> {
            String[] m = manager(r.user);
            if (m == null) throw new Backend.Fail("1", "您还不是服务经理");
            return obj("serviceCode", m[1], "platformName", m[2], "serviceCodeQRUrl", b.baseUrl() + "service/" + m[1] + ".png",
                    "contactPhone", m[0], "weChat", "");
        });
    }

    /** A service by its id, or by its type when the app sends no id. */
    private static JsonObject find(String id, String type) {
        for (JsonObject s : services()) {
            if (id.isEmpty() ? type.equals(str(s, "serviceType")) : id.equals(str(s, "id"))) return s;
        }
        throw new Backend.Fail("1", "服务不存在");
    }
}
