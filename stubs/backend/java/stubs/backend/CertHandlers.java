/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of certificates.
 *
 * A holder's certificates ("cert" records: orgId, or userId for personal ones) come from a purchase
 * (bought: no serial number yet, to be installed on a device) or an activation card, and get their
 * serial number when a device installs them (scanning/apply*MultiCert, see Handlers.certificates);
 * each install is logged with the device. The CA's online authentication (CertAuthGate) is closed
 * until the holder has done it on the CA's H5 page (its authUrl, which the browser opens).
 * A paid order is delivered when the holder's certificates are next read: a personal certificate,
 * a unit's (one to install on the buyer's phone, the rest to the unit's remaining quota) or three
 * more reissues, each valid for the term the order paid for. The quota is used for the unit or given to
 * its members (a grant, which the manager may take back); a member may apply for a certificate the unit
 * holds, which the manager approves (a grant too) or refuses as a task. Installs, and uses the app reports, go to the certificate's record and the user's usage log.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.Backend.Fail;
import stubs.backend.Backend.Req;

import static stubs.backend.Backend.array;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

public final class CertHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;
    private static final int FREE_REISSUES = 3;
    /** CA operators by caOrgType code. */
    private static final Map<String, String> CAS = Map.of("CFCA", "中国金融认证中心", "GDCA", "数安时代");

    private final Backend b;
    /** holder/caOrgType -> online authentication: "00" not done, "02" under review, "01" passed */
    private final Map<String, String> auth = new ConcurrentHashMap<>();
    private final Map<String, String> authIds = new ConcurrentHashMap<>();   // authId -> holder/caOrgType

    private CertHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        new CertHandlers(b).paths();
    }

    // ---- what the CA's counters do outside the app

    /** A certificate bought and paid at the CA's web counter: the record to install, for a phone (personal) or orgId. */
    public static JsonObject bought(Backend b, String holder, String caOrgType, String platformCode, String algorithmType) {
        String h = b.orgs.containsKey(holder) ? holder : b.userIdOf(holder);
        JsonObject cert = record(b.orgs.containsKey(holder) ? "00" : "01", caOrgType, platformCode, algorithmType,
                b.orgs.containsKey(holder) ? holder : "");
        b.list("cert", h).add(cert);
        return cert;
    }

    /** An activation card the CA sold: its 16-character number, for a personal ("01") or unit ("00") certificate. */
    public static String card(Backend b, String caType, String caOrgType, String platformCode) {
        String no = Long.toString(Long.parseLong(b.digits(12)) + 100_000_000_000L, 36).toUpperCase(Locale.ROOT);
        no = (no + "ZZHL0000000000000000").substring(0, 16);
        b.list("card", "all").add(obj("cardNo", no, "caType", caType, "caOrgType", caOrgType, "caOrgName", CAS.getOrDefault(caOrgType, caOrgType),
                "platformCode", platformCode, "platformName", platformCode, "validityTermEndTime", "30", "used", false));
        return no;
    }

    /** Time passed: the holder's installed certificate of this CA is past its validity (its service term is another matter). */
    public static void validityEnded(Backend b, String holder, String caOrgType) {
        String h = b.orgs.containsKey(holder) ? holder : b.userIdOf(holder);
        for (JsonObject c : b.list("cert", h)) {
            if (caOrgType.equals(str(c, "caOrgType")) && !str(c, "certSn").isEmpty()) {
                c.addProperty("endDate", Backend.day(-1).substring(0, 10));
                c.addProperty("endTime", Backend.day(-1));
            }
        }
    }

    /** Whether the holder's installed certificate of this CA is past its validity. */
    static boolean expired(Backend b, Req r) {
        for (JsonObject c : b.list("cert", r.holder())) {
            if (r.s("caOrgType").equals(str(c, "caOrgType")) && !str(c, "certSn").isEmpty()
                    && str(c, "endTime").compareTo(Backend.now()) < 0) return true;
        }
        return false;
    }

    private static JsonObject record(String caType, String caOrgType, String platformCode, String algorithmType, String orgId) {
        return obj("certSn", "", "encCertSn", "", "caType", caType, "caOrgType", caOrgType,
                "caOrgName", CAS.getOrDefault(caOrgType, caOrgType), "algorithmType", algorithmType, "platformCode", platformCode,
                "orgId", orgId, "startDate", Backend.now().substring(0, 10), "endDate", Backend.day(365).substring(0, 10), "endTime", Backend.day(365),
                "validStatus", "01", "payStatus", "01", "caChangeStatus", "01", "certificateAuthorizeStatus", "01",
                "reissueRemain", FREE_REISSUES, "validTerm", 1);
    }

    /** The certificate valid for years from today: the term of the order that paid for it. */
    private static JsonObject valid(JsonObject cert, int years) {
        cert.addProperty("validTerm", years);
        cert.addProperty("endDate", Backend.day(365 * years).substring(0, 10));
        cert.addProperty("endTime", Backend.day(365 * years));
        return cert;
    }

    /** The holder's record a device's install is for: the one with the serial number named, else the CA's not installed yet (null: none). */
    private static JsonObject toInstall(Backend b, Req r) {
        String caOrgType = r.s("caOrgType").isEmpty() ? r.s("caCode") : r.s("caOrgType");
        for (JsonObject c : b.list("cert", r.holder())) {
            boolean same = r.s("serialNo").isEmpty() ? str(c, "certSn").isEmpty() && caOrgType.equals(str(c, "caOrgType"))
                    : r.s("serialNo").equals(str(c, "certSn"));
            if (same) return c;
        }
        return null;
    }

    /** The days the certificate the CA issues for this install is valid: to its record's end (a new term for an update), a year for a new record. */
    static int days(Backend b, Req r) {
        JsonObject cert = toInstall(b, r);
        if (cert == null) return 365;
        if (r.path.endsWith("applyUpdateMultiCert")) return 365 * cert.get("validTerm").getAsInt();
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(str(cert, "endDate")));
    }

    /** A device installed a certificate (first install, reissue, update or change): the record gets the serial number. */
    static void installed(Backend b, Req r, String certSn, String encCertSn) {
        String caOrgType = r.s("caOrgType").isEmpty() ? r.s("caCode") : r.s("caOrgType");
        JsonObject cert = toInstall(b, r);
        if (cert == null && !r.s("serialNo").isEmpty()) throw new Fail("1", "证书不存在");
        if (cert == null) {
            cert = record(r.s("orgId").isEmpty() ? "01" : "00", caOrgType, r.s("platformCode"), r.s("algorithmType"), r.s("orgId"));
            b.list("cert", r.holder()).add(cert);
        }
        if (r.path.endsWith("applyReissueMultiCert")) {
            int left = cert.get("reissueRemain").getAsInt();
            if (left <= 0) throw new Fail("1", "证书补发次数已用完，请购买补发包");
            cert.addProperty("reissueRemain", left - 1);
        }
        if (r.path.endsWith("applyUpdateMultiCert")) valid(cert, cert.get("validTerm").getAsInt());
        if (b.orgs.containsKey(str(cert, "orgId"))) cert.addProperty("dn", str(b.orgs.get(str(cert, "orgId")), "orgName"));
        cert.addProperty("certSn", certSn);
        cert.addProperty("encCertSn", encCertSn);   // the same serial where one certificate signs and encrypts (see LocalCa)
        String what = r.path.endsWith("applyReissueMultiCert") ? "补发证书" : r.path.endsWith("applyUpdateMultiCert") ? "更新证书"
                : r.path.endsWith("applyChangeMultiCert") ? "变更证书" : "安装证书";
        log(b, r, cert, "00", what);
        b.list("install", r.holder() + "/" + str(cert, "caOrgType")).add(0, put(obj("certSn", certSn, "createDate", Backend.now(),
                "deviceName", r.s("deviceName").isEmpty() ? "未知设备" : r.s("deviceName")), r, "udid"));
    }

    /** What the caller did with the certificate ("00" install kinds, "01" use): its record, and the caller's usage log (我的 → 使用记录). */
    private static void log(Backend b, Req r, JsonObject cert, String type, String what) {
        JsonObject o = entry(b, r, cert, type, what, str(cert, "platformCode"));
        b.list("caRecord", r.holder() + "/" + str(cert, "caOrgType")).add(0, o);
        b.list("usage", r.uid()).add(0, o.deepCopy());
    }

    private static JsonObject entry(Backend b, Req r, JsonObject cert, String type, String what, String platformCode) {
        return obj("operationType", type, "operation", what, "createTime", Backend.now(), "realName", str(r.user, "realName"),
                "orgName", str(b.orgs.get(str(cert, "orgId")), "orgName"), "platformName", UseHandlers.platformName(platformCode),
                "platformDownUrl", "", "caOrgName", str(cert, "caOrgName"), "algorithmType", str(cert, "algorithmType"),
                "certSn", str(cert, "certSn"), "caType", str(cert, "caType"));
    }

    /**
     * A use on a platform the app reports from a scan (a login, a signature, ...): the used certificate's record and the
     * caller's usage log, on the platform it was used on; without a certificate (a login by password) the log alone.
     */
    static void usedOn(Backend b, Req r, String what) {
        JsonObject cert = null;
        for (String holder : new String[]{r.uid(), r.s("orgId")}) {
            if (holder.isEmpty() || r.s("certSn").isEmpty()) continue;
            for (JsonObject c : b.list("cert", holder)) if (r.s("certSn").equals(str(c, "certSn"))) cert = c;
        }
        if (cert == null) {   // who acted: the unit when the login or the call names one
            boolean unit = r.s("loginUserType").isEmpty() ? !r.s("orgId").isEmpty() : "02".equals(r.s("loginUserType"));
            b.list("usage", r.uid()).add(0, entry(b, r, obj("caType", unit ? "00" : "01", "orgId", unit ? r.s("orgId") : ""), "01", what, r.s("platformCode")));
            return;
        }
        JsonObject o = entry(b, r, cert, "01", what, r.s("platformCode"));
        b.list("caRecord", (str(cert, "orgId").isEmpty() ? r.uid() : str(cert, "orgId")) + "/" + str(cert, "caOrgType")).add(0, o);
        b.list("usage", r.uid()).add(0, o.deepCopy());
    }

    /** Whether the user's application for the unit's certificate (caOrgType##algorithmType) waits for the manager. */
    private boolean pending(String orgId, String uid, String kind) {
        for (JsonObject a : b.list("caApply", orgId)) {
            if (uid.equals(str(a, "userId")) && kind.equals(str(a, "kind")) && "00".equals(str(a, "auditStatus"))) return true;
        }
        return false;
    }

    /** The manager approved ("01") the member's application (task) for the unit's certificate: the member is granted it. */
    static void audited(Backend b, String orgId, JsonObject task) {
        if (!"01".equals(str(task, "auditStatus"))) return;
        b.list("caGrant", orgId).add(obj("caOrgType", str(task, "caOrgType"), "algorithmType", str(task, "algorithmType"),
                "authorizeUserId", str(task, "applyUserId"), "authorizeTime", Backend.now(), "certificateAuthorizeStatus", "01"));
    }

    /** Whether the day of a time ("yyyy-MM-dd ...") lies within the days the call names (startTime~endTime, either may be empty). */
    private static boolean within(String time, Req r) {
        String day = time.length() < 10 ? time : time.substring(0, 10);
        return (r.s("startTime").isEmpty() || day.compareTo(r.s("startTime")) >= 0) && (r.s("endTime").isEmpty() || day.compareTo(r.s("endTime")) <= 0);
    }

    /** Filter group "07": what was done with a certificate, as its records carry it (operationType, see log). */
    static JsonObject operationTypes() {
        JsonArray list = new JsonArray();
        list.add(obj("type", "00", "typeValue", "安装证书"));
        list.add(obj("type", "01", "typeValue", "使用证书"));
        return obj("conditionType", "07", "desc", "操作类型", "isRadio", true, "list", list);
    }

    /** Filter group "03": the CAs whose certificates the stand-in issues (caOrgType). */
    static JsonObject caOrgTypes() {
        JsonArray list = new JsonArray();
        new TreeMap<>(CAS).forEach((k, v) -> list.add(obj("type", k, "typeValue", v)));
        return obj("conditionType", "03", "desc", "CA机构", "isRadio", true, "list", list);
    }

    /** The unit's grants to members: its certificates given to one (quota) and the approved applications for one it holds. */
    private List<JsonObject> grants(String orgId) {
        List<JsonObject> all = new ArrayList<>(b.list("cert", orgId));
        all.addAll(b.list("caGrant", orgId));
        return all;
    }

    private JsonObject role(String orgId, String uid) {
        return b.members.getOrDefault(orgId, Map.of()).get(uid);
    }

    /** Whether the holder's certificate of this CA was last installed on the asking device (or nowhere yet). */
    static boolean sameDevice(Backend b, Req r) {
        List<JsonObject> log = b.list("install", r.holder() + "/" + r.s("caOrgType"));
        return log.isEmpty() || str(log.get(0), "udid").equals(r.s("udid"));
    }

    static int reissueRemain(Backend b, Req r) {
        deliver(b);
        for (JsonObject c : b.list("cert", r.holder())) {
            if (r.s("caOrgType").equals(str(c, "caOrgType"))) return c.get("reissueRemain").getAsInt();
        }
        return FREE_REISSUES;
    }

    /** Paid certificate orders not yet delivered: the certificates, quota or reissues they bought. */
    static void deliver(Backend b) {
        for (JsonObject o : b.orders.values()) {
            if (!o.get("paid").getAsBoolean() || o.has("delivered") || !str(o, "path").matches("payment/initiatePayment|payApply/createPayOrder")) continue;
            o.addProperty("delivered", true);
            String orgId = str(o, "orgId"), holder = orgId.isEmpty() ? str(o, "userId") : orgId;
            if ("03".equals(str(o, "payServiceType"))) {   // a reissue package
                for (JsonObject c : b.list("cert", holder)) {
                    if (str(o, "caOrgType").equals(str(c, "caOrgType"))) c.addProperty("reissueRemain", c.get("reissueRemain").getAsInt() + FREE_REISSUES);
                }
                continue;
            }
            int count = str(o, "payCount").isEmpty() ? 1 : Integer.parseInt(str(o, "payCount"));
            String caRemainType = "02".equals(str(o, "payServiceType")) ? "02" : "01";
            int years = OrderHandlers.years(str(o, "payServiceRuleId"));
            if (orgId.isEmpty() || "01".equals(str(o, "useForSelf"))) {
                b.list("cert", holder).add(valid(record(orgId.isEmpty() ? "01" : "00", str(o, "caOrgType"), str(o, "platformCode"), str(o, "algorithmType"), orgId), years));
                count--;
            }
            if (orgId.isEmpty() || count <= 0) continue;
            JsonObject buyer = b.users.get(str(o, "userId"));
            b.list("remain", orgId).add(obj("id", b.id("remain"), "caRemainType", caRemainType, "caOrgType", str(o, "caOrgType"),
                    "caOrgName", CAS.getOrDefault(str(o, "caOrgType"), str(o, "caOrgType")), "algorithmType", str(o, "algorithmType"),
                    "platformCode", str(o, "platformCode"), "platformName", UseHandlers.platformName(str(o, "platformCode")), "validTerm", years,
                    "remainNum", count, "buyDate", str(o, "createTime").substring(0, 10), "buyUserId", str(o, "userId"),
                    "buyUserName", str(buyer, "realName"), "available", "01", "tips", "", "caLogoDownUrl", ""));
        }
    }

    /** Whether a paid certificate order of the holder (orgId, or userId for a person's) for the platform is within the term it paid for;
     *  a unit's order counts when it bought a certificate for the unit itself (useForSelf "01"): a quota's certificates start their term when used. */
    static boolean termPaid(Backend b, String holder, String platformCode) {
        for (JsonObject o : b.orders.values()) {
            if (o.get("paid").getAsBoolean() && str(o, "path").matches("payment/initiatePayment|payApply/createPayOrder")
                    && !"03".equals(str(o, "payServiceType")) && platformCode.equals(str(o, "platformCode"))
                    && (str(o, "orgId").isEmpty() || "01".equals(str(o, "useForSelf")))
                    && holder.equals(str(o, "orgId").isEmpty() ? str(o, "userId") : str(o, "orgId"))
                    && str(o, "createTime").compareTo(Backend.day(-365 * OrderHandlers.years(str(o, "payServiceRuleId")))) > 0) return true;
        }
        return false;
    }

    /** One certificate of the unit's remaining quota (by id) used: for the unit itself, or given to a member. */
    private JsonObject take(String orgId, String remainId, String userId) {
        for (JsonObject q : b.list("remain", orgId)) {
            if (!remainId.equals(str(q, "id"))) continue;
            int left = q.get("remainNum").getAsInt();
            if (left <= 0) throw new Fail("1", "证书余量不足");
            q.addProperty("remainNum", left - 1);
            JsonObject user = b.users.get(userId);
            b.list("remainUse", remainId).add(0, obj("useStatus", "01", "useTime", Backend.now(), "useUserName", str(user, "realName"), "userId", userId));
            JsonObject cert = valid(record("00", str(q, "caOrgType"), str(q, "platformCode"), str(q, "algorithmType"), orgId), q.get("validTerm").getAsInt());
            cert.addProperty("authorizeUserId", userId);
            cert.addProperty("authorizeTime", Backend.now());
            b.list("cert", orgId).add(cert);
            return q;
        }
        throw new Fail("1", "证书余量不存在");
    }

    // ---- the paths

    private void paths() {
        // certificate roaming (mutual recognition on other platforms): the user's consent, kept with the user
        b.on("user/openRoamCert", r -> {
            r.user.addProperty("roamCertOpenStatus", "01");
            return NONE;
        });

        // a holder's certificates, with what paid orders bought
        b.on("certificate/selectPersonalCertificate", r -> {
            deliver(b);
            return array(b.list("cert", r.uid()));
        });
        // the unit's remaining quota: the viewer's own purchases may be used by them
        b.on("myDepartCa/listCaRemainUnion", r -> {
            deliver(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : b.list("remain", r.s("orgId"))) {
                JsonObject v = q.deepCopy();
                v.addProperty("selfPurchase", r.uid().equals(str(q, "buyUserId")) ? "01" : "00");
                out.add(v);
            }
            return array(out);
        });
        // the quota a purchase for this platform may use instead of paying: platform ("01") or link ("02") certificates
        b.on("certificate/selectCaRemain", r -> {
            deliver(b);
            List<JsonObject> available = new ArrayList<>(), unavailable = new ArrayList<>();
            for (JsonObject q : b.list("remain", r.s("orgId"))) {
                if (!r.s("deductionType").equals(str(q, "caRemainType"))) continue;
                boolean usable = q.get("remainNum").getAsInt() > 0 && ("02".equals(str(q, "caRemainType")) || r.s("platformCode").equals(str(q, "platformCode")));
                (usable ? available : unavailable).add(q);
            }
            return obj("availableCaRemainList", array(available), "unavailableCaRemainList", array(unavailable));
        });
        b.on("payment/usePlatformCa", r -> {
            for (JsonObject org : b.orgs.values()) {
                for (JsonObject q : b.list("remain", str(org, "orgId"))) {
                    if (r.s("platformCaRemainId").equals(str(q, "id"))) {
                        take(str(org, "orgId"), str(q, "id"), r.uid());
                        return NONE;
                    }
                }
            }
            throw new Fail("1", "证书余量不存在");
        });
        b.on("myDepartCa/getCertUseState", r -> {
            for (JsonObject org : b.orgs.values()) {
                for (JsonObject q : b.list("remain", str(org, "orgId"))) {
                    if (r.s("caRemainId").equals(str(q, "id"))) {
                        boolean left = q.get("remainNum").getAsInt() > 0;
                        return obj("useStatus", left ? "01" : "00", "message", left ? "" : "证书余量不足");
                    }
                }
            }
            throw new Fail("1", "证书余量不存在");
        });
        // the administrator gives certificates of the quota to members (userId: one or more, comma-separated)
        b.on("myDepartCa/distributeCaRemain", r -> {
            String[] users = r.s("userId").split(",");
            for (JsonObject q : b.list("remain", r.s("orgId"))) {
                if (r.s("caRemainId").equals(str(q, "id")) && q.get("remainNum").getAsInt() < users.length) throw new Fail("1", "证书余量不足");
            }
            for (String u : users) take(r.s("orgId"), r.s("caRemainId"), u.trim());
            return NONE;
        });
        b.on("myDepartCa/caRemainAuthorizeRecordById", r -> {
            int left = 0;
            for (JsonObject org : b.orgs.values()) {
                for (JsonObject q : b.list("remain", str(org, "orgId"))) if (r.s("remainId").equals(str(q, "id"))) left = q.get("remainNum").getAsInt();
            }
            return obj("remainNum", String.valueOf(left), "list", array(b.list("remainUse", r.s("remainId"))));
        });

        // CertAuthGate: the CA's online authentication of the holder for this CA
        b.on("certificate/checkAuthAuthStatus", r -> {
            String key = r.holder() + "/" + r.s("caOrgType");
            String status = auth.getOrDefault(key, "00");
            return obj("complianceStatus", "01", "authStatus", status, "sendCsr", "01", "kfPhone", "400-000-0000",
                    "checkopinion", "", "authUrl", "02".equals(status) ? authUrl(key) : "");
        });
        b.on("certificate/getAuthUrl", r -> {
            String key = r.holder() + "/" + r.s("caOrgType");
            auth.put(key, "02");
            return obj("authUrl", authUrl(key));
        });
        // the CA's H5 page: the holder completes the authentication there
        b.open("certificate/authPage", r -> {
            String key = authIds.get(r.s("authId"));
            if (key == null) throw new Fail("1", "认证链接已失效");
            auth.put(key, "01");
            return NONE;
        });

        // where and when a certificate was installed, and its free reissues left
        b.on("tSCaApply/getCaInstallRecord", r -> {
            deliver(b);
            String caOrgType = r.s("caOrgType");
            int left = FREE_REISSUES;
            for (JsonObject c : b.list("cert", r.holder())) if (caOrgType.equals(str(c, "caOrgType"))) left = c.get("reissueRemain").getAsInt();
            return obj("reissueRemain", String.valueOf(left), "logList", array(b.list("install", r.holder() + "/" + caOrgType)));
        });

        // a unit's certificates: one issued under an earlier name of the unit needs a change ("00")
        b.on("certificate/selectOrganizationCertificate", r -> {
            deliver(b);
            String name = str(b.orgs.get(r.s("orgId")), "orgName");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.list("cert", r.s("orgId"))) {
                JsonObject v = c.deepCopy();
                v.addProperty("caChangeStatus", !str(c, "dn").isEmpty() && !str(c, "dn").equals(name) ? "00" : "01");
                out.add(v);
            }
            return array(out);
        });
        // the platform a change or update is made for: the one the user's latest certificate serves
        b.on("interConnectionPlatform/selectDefaultPlatformCode", r -> {
            String code = "";
            for (JsonObject c : b.list("cert", r.uid())) code = str(c, "platformCode");
            return obj("platformCode", code, "platformName", code);
        });

        // what was done with a holder's certificate of this CA (installs, reissues, updates, changes), newest first, by
        // operationType and the days startTime~endTime
        b.on("operationLogController/getCaRecordList", r -> {
            List<JsonObject> all = new ArrayList<>(b.list("caRecord", r.holder() + "/" + r.s("caOrgType")));
            if (r.s("caOrgType").isEmpty() || r.s("caOrgType").contains(",")) {   // no CA named, or several (全部): those CAs' records
                List<String> cas = Arrays.asList(r.s("caOrgType").split(","));
                b.records.forEach((k, v) -> { if (k.startsWith("caRecord/" + r.holder() + "/")
                        && (r.s("caOrgType").isEmpty() || cas.contains(k.substring(k.lastIndexOf('/') + 1)))) all.addAll(v); });
            }
            List<String> ops = Arrays.asList(r.s("operationType").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : all) if ((r.s("operationType").isEmpty() || ops.contains(str(o, "operationType"))) && within(str(o, "createTime"), r)) out.add(o);
            int size = r.s("pageSize").isEmpty() ? 15 : Integer.parseInt(r.s("pageSize"));
            int page = r.s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
            int from = Math.min(out.size(), (page - 1) * size);
            return array(out.subList(from, Math.min(out.size(), from + size)));
        });

        // a reissue package: three more installs of a certificate of this CA
        b.on("payApply/getReissuePrice", r -> obj("currentPrice", "CFCA".equals(r.s("caOrgType")) ? "60.00" : "50.00",
                "reissueNum", String.valueOf(FREE_REISSUES)));

        // the holder's certificates (the unit named, else the user's) that may be used: valid and not taken back
        b.on("tSCaApply/getAllAvailableCaList", r -> {
            deliver(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.list("cert", r.holder())) {
                if (str(c, "endTime").compareTo(Backend.now()) > 0 && "01".equals(str(c, "certificateAuthorizeStatus"))) out.add(c);
            }
            return array(out);
        });

        // a member applies for certificates the unit holds (caOrgTypes "CFCA##01,..."); the manager audits the application
        b.on("certificate/selectWaitApplyCertificate", r -> {
            deliver(b);
            List<JsonObject> out = new ArrayList<>();
            List<String> kinds = new ArrayList<>();
            for (JsonObject c : b.list("cert", r.s("orgId"))) {
                String kind = str(c, "caOrgType") + "##" + str(c, "algorithmType");
                if (kinds.contains(kind) || !r.s("platformCode").isEmpty() && !r.s("platformCode").equals(str(c, "platformCode"))) continue;
                kinds.add(kind);
                JsonObject v = c.deepCopy();
                v.addProperty("caApplyStatus", pending(r.s("orgId"), r.uid(), kind) ? "00" : "01");
                out.add(v);
            }
            return array(out);
        });
        b.on("tSCaApply/applyCaByOrgCaType", r -> {
            JsonObject role = role(r.s("orgId"), r.uid());
            if (role == null || !"01".equals(str(role, "isMember"))) throw new Fail("1", "您不是该单位成员");
            if (r.s("caOrgTypes").replace(",", "").isEmpty()) throw new Fail("1", "请选择要申请的证书");
            for (String kind : r.s("caOrgTypes").split(",")) {
                if (kind.isEmpty()) continue;
                JsonObject cert = b.list("cert", r.s("orgId")).stream().filter(c -> kind.equals(str(c, "caOrgType") + "##" + str(c, "algorithmType")))
                        .findFirst().orElseThrow(() -> new Fail("1", "单位暂无该证书"));
                if (pending(r.s("orgId"), r.uid(), kind)) throw new Fail("1", "该证书的申请正在审核中");
                // the application is also the managers' task (taskType "02", audited by task/auditTask, see audited)
                String taskId = b.id("task");
                JsonObject a = obj("id", taskId, "waitTaskId", taskId, "applyId", taskId, "taskType", "02", "bizId", r.s("orgId"),
                        "applyUserId", r.uid(), "userId", r.uid(), "kind", kind, "title", "单位证书申请",
                        "taskTitle", str(r.user, "realName") + "申请使用单位证书", "caOrgType", str(cert, "caOrgType"), "caOrgName", str(cert, "caOrgName"),
                        "algorithmType", str(cert, "algorithmType"), "applyReason", r.s("applicationReason"), "auditStatus", "00",
                        "auditTime", "", "createTime", Backend.now(), "taskAttributeList", UnitHandlers.attributes("申请人", str(r.user, "realName"),
                                "证书名称", str(cert, "caOrgName"), "申请理由", r.s("applicationReason")));
                b.list("caApply", r.s("orgId")).add(0, a);
                b.list("task", r.s("orgId")).add(0, a);
            }
            return NONE;
        });
        b.on("certificate/selectCertificateApplyRecord", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : b.list("caApply", r.s("orgId"))) if (r.uid().equals(str(a, "userId"))) out.add(a);
            return array(out);
        });

        // the unit certificate's grants to members (certificates of its quota given to them, approved applications), by
        // status (auditStatus: "01" granted, "03" taken back, as the records' filter groups name them) and the days of the grant
        // (startTime~endTime); the manager takes one back
        b.on("tSCaApply/getCaAuthDetailList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : grants(r.s("orgId"))) {
                JsonObject user = b.users.get(str(c, "authorizeUserId"));
                String status = "01".equals(str(c, "certificateAuthorizeStatus")) ? "01" : "03";
                if (user == null || !r.s("caOrgType").equals(str(c, "caOrgType")) || !str(user, "realName").contains(r.s("realName"))
                        || !r.s("algorithmType").isEmpty() && !r.s("algorithmType").equals(str(c, "algorithmType"))
                        || !r.s("auditStatus").isEmpty() && !r.s("auditStatus").equals(status) || !within(str(c, "authorizeTime"), r)) continue;
                out.add(obj("userId", str(user, "userId"), "realName", str(user, "realName"), "headPortraitUrl", str(user, "headPortraitUrl"),
                        "createDate", str(c, "authorizeTime").substring(0, 10), "auditStatus", status,
                        "caOrgType", str(c, "caOrgType")));
            }
            return Backend.page(out, r);
        });
        b.on("tSCaApply/revokeCaAuthorization", r -> {
            JsonObject role = role(r.s("orgId"), r.uid());
            if (role == null || !"01".equals(str(role, "isManager"))) throw new Fail("1", "仅单位管理员可收回授权");
            for (JsonObject c : grants(r.s("orgId"))) {
                if (r.s("revokeUserId").equals(str(c, "authorizeUserId")) && r.s("caOrgType").equals(str(c, "caOrgType"))
                        && (r.s("algorithmType").isEmpty() || r.s("algorithmType").equals(str(c, "algorithmType")))
                        && "01".equals(str(c, "certificateAuthorizeStatus"))) {
                    c.addProperty("certificateAuthorizeStatus", "00");
                    return NONE;
                }
            }
            throw new Fail("1", "该授权不存在或已收回");
        });

        // a use the app reports (a file signed with the certificate), and the user's usage log by caType ("operator")
        b.on("operationLogController/addOperationLog", r -> {
            JsonObject cert = b.list("cert", r.holder()).stream().filter(c -> r.s("certSn").equals(str(c, "certSn"))).findFirst()
                    .orElseThrow(() -> new Fail("1", "证书不存在"));
            log(b, r, cert, "01", r.s("fileName").isEmpty() ? "使用证书" : "签署文件：" + r.s("fileName"));
            SealHandlers.used(b, r, "签署文件：" + r.s("fileName"));
            return NONE;
        });
        b.on("operationLogController/listOperationLogPages", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : b.list("usage", r.uid())) {
                if (!r.s("operator").isEmpty() && !r.s("operator").equals(str(o, "caType"))
                        || !r.s("operationType").isEmpty() && !r.s("operationType").equals(str(o, "operationType"))
                        || !str(o, "platformName").contains(r.s("platformName"))
                        || !r.s("startTime").isEmpty() && str(o, "createTime").compareTo(r.s("startTime")) < 0
                        || !r.s("endTime").isEmpty() && str(o, "createTime").substring(0, 10).compareTo(r.s("endTime")) > 0) continue;
                out.add(o);
            }
            return Backend.page(out, r);
        });

        // 全部证书: the CAs whose certificates are issued here, with how many trading platforms take each
        b.on("tSCaApply/getAllCaTypeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, String> ca : new TreeMap<>(CAS).entrySet()) {
                out.add(obj("id", ca.getKey(), "caOrgType", ca.getKey(), "caOrgName", ca.getValue(), "caLogoDownUrl", "",
                        "supportPlatformNum", String.valueOf(platformsTaking(ca.getKey()).size())));
            }
            return array(out);
        });
        // 全部证书 → a CA → 支持的平台: the trading platforms that take the CA's certificates; where the holder has one of
        // the CA's certificates the platform is bought ("01"), its term valid ("01": a paid order's term runs, or the holder's
        // certificate term) or over ("02"), and it sells certificates as UseHandlers knows it
        b.on("certificate/listSupportPlatform", r -> {
            deliver(b);
            List<JsonObject> out = new ArrayList<>();
            for (String[] p : platformsTaking(r.s("caOrgType"))) {
                boolean held = b.list("cert", r.holder()).stream().anyMatch(c -> p[0].equals(str(c, "platformCode")) && r.s("caOrgType").equals(str(c, "caOrgType")));
                boolean valid = termPaid(b, r.holder(), p[0]) || b.certTermValid.contains(r.holder());
                out.add(obj("platformCode", p[0], "platformName", p[1], "platformShortname", p[2], "areaCode", p[3], "province", p[4],
                        "platformDownUrl", "", "checkCertification", p[5], "caCertification", p[6], "publicChainCertification", p[7],
                        "payStatus", held ? "01" : "00", "validStatus", !held ? "00" : valid ? "01" : "02", "sellPlatformCert", UseHandlers.PLATFORMS.get(p[0])[4]));
            }
            return array(out);
        });
        // the CAs a trading platform takes, for persons and for units
        b.on("tSCaApply/getPlatformSupportCaList", r -> {
            if (Arrays.stream(ContentHandlers.PLATFORMS).noneMatch(p -> p[0].equals(r.s("platformCode")))) throw new Fail("1", "平台不存在");
            List<JsonObject> persons = new ArrayList<>(), units = new ArrayList<>();
            for (Map.Entry<String, String> ca : new TreeMap<>(CAS).entrySet()) {
                if (platformsTaking(ca.getKey()).stream().noneMatch(p -> p[0].equals(r.s("platformCode")))) continue;
                for (String caType : new String[]{"01", "00"}) {
                    ("01".equals(caType) ? persons : units).add(obj("caOrgType", ca.getKey(), "caOrgName", ca.getValue(), "algorithmType", "00",
                            "caType", caType, "platformCode", r.s("platformCode"), "caLogoDownUrl", ""));
                }
            }
            return obj("caTypeUserList", array(persons), "caTypeOrgList", array(units));
        });

        // activation cards
        b.on("activationCodeManagement/getActivationCodeManagementByCardNo", r -> {
            JsonObject card = card(r.s("cardNo"));
            if (card.get("used").getAsBoolean()) throw new Fail("1", "该激活码已被使用");
            return card;
        });
        b.on("activationCodeManagement/saveActivationCodeManagement", r -> {
            JsonObject card = card(r.s("cardNo"));
            if (card.get("used").getAsBoolean()) throw new Fail("1", "该激活码已被使用");
            boolean unit = "00".equals(str(card, "caType"));
            if (unit && !b.orgs.containsKey(r.s("orgId"))) throw new Fail("1", "请选择要激活的单位");
            card.addProperty("used", true);
            String holder = unit ? r.s("orgId") : r.uid();
            b.list("cert", holder).add(record(str(card, "caType"), str(card, "caOrgType"), str(card, "platformCode"), "01", unit ? holder : ""));
            b.list("activation", r.uid()).add(0, obj("cardNo", r.s("cardNo"), "caType", str(card, "caType"), "caOrgName", str(card, "caOrgName"),
                    "platformName", str(card, "platformName"), "userName", str(r.user, "realName"), "useTime", Backend.now(),
                    "effectiveDate", Backend.day(365).substring(0, 10), "orgName", unit ? str(b.orgs.get(holder), "orgName") : ""));
            return NONE;
        });
        b.on("activationCodeManagement/listActivationCodeManagementPages", r -> Backend.page(b.list("activation", r.uid()), r));
    }

    /** The trading platforms (ContentHandlers' rows) that take a CA's certificates: every one takes each CA issuing here. */
    private static List<String[]> platformsTaking(String caOrgType) {
        return CAS.containsKey(caOrgType) ? Arrays.asList(ContentHandlers.PLATFORMS) : List.of();
    }

    private JsonObject card(String no) {
        for (JsonObject c : b.list("card", "all")) if (c.get("cardNo").getAsString().equals(no)) return c;
        throw new Fail("1", "激活码不存在，请核对后重新输入");
    }

    private String authUrl(String key) {
        String id = null;
        for (Map.Entry<String, String> e : authIds.entrySet()) if (e.getValue().equals(key)) id = e.getKey();
        if (id == null) {
            id = b.id("auth");
            authIds.put(id, key);
        }
        return b.baseUrl() + "certificate/authPage?authId=" + id;
    }
}
