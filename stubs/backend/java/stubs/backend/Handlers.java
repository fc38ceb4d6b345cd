/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths with their own
 * handler. Start, captcha, SMS and login; the user; the main screen; and the stateful jobs (units,
 * invoice titles and addresses, subscriptions, seals, certificates, orders and the gates). Each takes
 * its values from the request and from what the app wrote before; every other path answers the
 * default of its declared shape. Adding a path is one b.on(path, r -> data) line.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.Backend.Fail;
import stubs.backend.Backend.Req;

import static stubs.backend.Backend.array;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

final class Handlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;
    private static final String[] TITLE_FIELDS = {"invoiceCategory", "invoiceType", "invoiceTitle", "taxNumber",
            "contactInfo", "bankInfo", "bankName", "bankAccount", "address", "telephoneNum", "email", "mark", "isDefault"};
    private static final String[] ADDRESS_FIELDS = {"realName", "telephoneNum", "deliveryAddress", "defaultStatus"};
    private static final String[] SUBSCRIBE_FIELDS = {"groupName", "keywords", "platformCode", "platformName",
            "areaNo", "areaName", "industryNo", "industryName"};

    private final Backend b;
    private final LocalCa ca = new LocalCa();
    private final Set<String> captchaPassed = ConcurrentHashMap.newKeySet();
    private final Map<String, String> oauthTokens = new ConcurrentHashMap<>(); // oauthToken -> WeChat id
    private final Map<String, String> wechat = new ConcurrentHashMap<>();      // WeChat id -> userId
    private final Map<String, String> payPasswords = new ConcurrentHashMap<>();
    private final Set<String> trialUsed = ConcurrentHashMap.newKeySet();
    private final Set<String> visited = ConcurrentHashMap.newKeySet();

    private Handlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Handlers h = new Handlers(b);
        h.start();
        h.user();
        h.units();
        h.invoices();
        h.subscriptions();
        h.seals();
        h.certificates();
        h.payments();
        IdentityHandlers.register(b);
        UnitHandlers.register(b);
        CertHandlers.register(b);
        UseHandlers.register(b);
        SealHandlers.register(b);
        OrderHandlers.register(b);
        ContentHandlers.register(b);
        AccountHandlers.register(b);
        LegalHandlers.register(b);
    }

    // ---- start, captcha, SMS, login (§4)

    private void start() {
        b.open("common/getAppActivitySkin", r -> NONE);    // no skin campaign: the app clears its cache
        b.open("app/selectVersion", r -> obj("version", r.s("version").isEmpty() ? "0.0.0" : r.s("version"), "isMandatory", false, "contents", "", "url", ""));
        b.open("common/getVerificationCode", r -> captcha());
        b.open("common/checkVerificationCode", r -> {
            Double gap = b.sliders.remove(r.s("codeId"));
            if (gap == null || Math.abs(Double.parseDouble(r.s("xpos")) - gap) > 0.03) {
                return obj("checkStatus", "00", "captchaSuccessId", "", "freshCode", "01");
            }
            String passed = b.id("captcha");
            captchaPassed.add(passed);
            return obj("checkStatus", "01", "captchaSuccessId", passed, "freshCode", "00");
        });
        b.open("common/sendPhoneCheckCode", r -> {
            if (b.slider && !captchaPassed.remove(r.s("captchaSuccessId"))) throw new Fail("1", "请先完成滑块验证");
            b.sendSms(r.s("telephoneNum"));
            return NONE;
        });
        b.on("common/sendPhoneCheckCodeByToken", r -> sms(r.s("telephoneNum")));
        b.open("common/mobileVerification", r -> {
            b.checkSms(r.s("telephoneNum"), r.s("checkCode"));
            return obj("mobileVerifyId", b.id("verify"));
        });
        b.on("user/userPhoneVerify", r -> sms(r.s("telephoneNum")));
        b.on("user/userPhoneVerifyCheck", r -> checked(r.s("telephoneNum"), r.s("checkCode")));
        b.on("user/userBankcardVerify", r -> sms(r.s("telephoneNum")));
        b.on("user/userBankcardVerifyCheck", r -> checked(r.s("telephoneNum"), r.s("checkCode")));
        b.on("orgInfoNew/orgLegalPhoneVerify", r -> sms(r.s("legalTelephoneNum")));
        b.on("orgInfoNew/orgLegalPhoneVerifyCheck", r -> checked(r.s("legalTelephoneNum"), r.s("checkCode")));

        // loginType 00 SMS code, 01 one-key token, 02 binding a WeChat login to a phone
        b.open("user/personalRegister", r -> {
            String phone = r.s("telephoneNum");
            if ("01".equals(r.s("loginType"))) {
                phone = b.oneKeyPhone;
                if (phone == null) throw new Fail("1", "一键登录失败，请使用验证码登录");
            } else {
                b.checkSms(phone, r.s("checkCode"));
            }
            JsonObject u = b.user(phone);
            if (u == null) u = newUser(phone, r.s("areaCode"));
            if ("02".equals(r.s("loginType"))) {
                String wx = oauthTokens.remove(r.s("token"));
                if (wx == null) throw new Fail("1", "授权已失效，请重新登录");
                wechat.put(wx, str(u, "userId"));
            }
            put(u, r, "deviceName");
            return login(u);
        });
        // the WeChat auth code stands for the WeChat account
        b.open("user/oauthPersonalRegister", r -> {
            String uid = wechat.get(r.s("code"));
            if (uid != null && b.users.containsKey(uid)) return login(b.users.get(uid));
            String t = b.newToken();
            oauthTokens.put(t, r.s("code"));
            return obj("phoneBindingStatus", "00", "oauthToken", t);
        });
        b.on("user/logout", r -> {
            b.tokens.remove(r.token);
            return NONE;
        });
        // binding the logged-in user to a WeChat account (the auth code stands for it), and undoing it
        b.on("user/listAuthBinding", r -> array(List.of(obj("socialType", "02", "socialName", "微信", "socialImage", "",
                "socialState", wechat.containsValue(r.uid()) ? "01" : "00"))));
        b.on("user/doAuthBinding", r -> {
            wechat.put(r.s("code"), r.uid());
            return NONE;
        });
        b.on("user/doAuthUnBinding", r -> {
            wechat.values().removeIf(r.uid()::equals);
            return NONE;
        });
    }

    private JsonElement captcha() {
        if (!b.slider) return obj("captchaOnOff", "00", "codeId", b.id("code"), "originalImage", "", "slidingImage", "", "yheight", 0, "xwidth", 0);
        int w = 300, h = 150, size = 50, x = 60 + (int) (Math.random() * 180), y = 20 + (int) (Math.random() * 80);
        String codeId = b.id("code");
        b.sliders.put(codeId, x / (double) w);
        Base64.Encoder enc = Base64.getEncoder();
        return obj("captchaOnOff", "01", "codeId", codeId, "xwidth", w, "yheight", y / (float) h,
                "originalImage", enc.encodeToString(Downloads.image(w, h, Color.LIGHT_GRAY, x, y, size)),
                "slidingImage", enc.encodeToString(Downloads.image(size, size, Color.GRAY)));
    }

    private JsonElement sms(String phone) {
        b.sendSms(phone);
        return NONE;
    }

    private JsonElement checked(String phone, String code) {
        b.checkSms(phone, code);
        return NONE;
    }

    private JsonObject newUser(String phone, String areaCode) {
        JsonObject u = obj("userId", b.id("u"), "telephoneNum", phone, "areaCode", areaCode.isEmpty() ? "86" : areaCode,
                "realName", "", "idNumber", "", "identityType", "", "faceIdentification", "00",
                "certificationStatus", "00", "isHavePinCode", "00", "phoneBindingStatus", "01",
                "roamCertOpenStatus", "00", "headPortraitUrl", "", "email", "");
        b.users.put(str(u, "userId"), u);
        return u;
    }

    private JsonObject login(JsonObject u) {
        String token = b.newToken();
        b.tokens.put(token, str(u, "userId"));
        JsonObject view = userView(u);
        view.addProperty("accessToken", token);
        return view;
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        boolean joined = !orgsOf(str(u, "userId"), false).isEmpty();
        v.addProperty("isJoinUnit", joined);
        v.addProperty("joinedOrg", joined ? "01" : "00");
        return v;
    }

    // ---- the user

    private void user() {
        b.on("user/getPersonalInfo", r -> userView(r.user));
        b.on("user/getUserCertification", r -> obj("userId", r.uid(), "certificationPerfection",
                !str(r.user, "realName").isEmpty() && "01".equals(str(r.user, "faceIdentification")) ? "01" : "00"));
        b.on("user/identityInfoCheck", r -> {
            put(r.user, r, "realName", "idNumber", "identityType", "regionCode", "regionName");
            return NONE;
        });
        b.on("user/initFaceVerifyCertifyId", r -> new JsonPrimitive(b.id("certify")));
        b.on("user/setFaceIdentification", r -> {
            put(r.user, r, "faceIdentification");
            r.user.addProperty("certificationStatus", "01".equals(r.s("faceIdentification")) ? "01" : "00");
            return NONE;
        });
        b.on("user/perfectingPersonalInfo", r -> {
            put(r.user, r, "idNumber", "email", "academicDegree", "education", "termOfValidity");
            return NONE;
        });
        b.open("user/checkUserRegisterStatus", r -> {
            JsonObject u = b.user(r.s("telephone"));
            if (u == null) return obj("registerStatus", "00", "telephoneNum", r.s("telephone"));
            JsonObject v = u.deepCopy();
            v.addProperty("registerStatus", "01");
            v.addProperty("modifyId", b.id("modify"));     // the rebinding case of this account
            b.list("modify", str(v, "modifyId")).add(obj("userId", str(u, "userId")));
            return v;
        });
        b.on("user/modifyPhone", r -> {
            b.checkSms(r.s("newPhone"), r.s("checkCode"));
            if (b.user(r.s("newPhone")) != null) throw new Fail("1", "该手机号已注册");
            r.user.addProperty("telephoneNum", r.s("newPhone"));
            return NONE;
        });
        b.on("user/cancelUser", r -> {
            b.checkSms(str(r.user, "telephoneNum"), r.s("checkCode"));
            b.users.remove(r.uid());
            b.tokens.values().removeIf(r.uid()::equals);
            for (Map<String, JsonObject> m : b.members.values()) m.remove(r.uid());
            return NONE;
        });
        b.on("user/setTransactionPassword", r -> {
            payPasswords.put(r.uid(), r.s("password"));
            r.user.addProperty("isHavePinCode", "01");
            return NONE;
        });
        b.on("user/verificationTransactionPassword", r -> {
            if (!r.s("password").equals(payPasswords.get(r.uid()))) throw new Fail("1", "交易密码错误");
            return NONE;
        });
        b.on("user/updateUserPassword", r -> {
            if (!r.s("password").equals(payPasswords.get(r.uid()))) throw new Fail("1", "原交易密码错误");
            payPasswords.put(r.uid(), r.s("newPassword"));
            return NONE;
        });
        b.open("user/updateResetPassword", r -> {
            b.checkSms(r.s("telephoneNum"), r.s("checkCode"));
            JsonObject u = b.user(r.s("telephoneNum"));
            if (u == null) throw new Fail("1", "该手机号未注册");
            payPasswords.put(str(u, "userId"), r.s("password"));
            u.addProperty("isHavePinCode", "01");
            return NONE;
        });
        b.on("legal/addLegalVisitRecord", r -> obj("isFirstVisit", visited.add(r.uid()) ? "01" : "00"));
    }

    // ---- units: created or joined, members

    private void units() {
        b.on("user/getAllOrgListInfoByUserId", r -> array(orgsOf(r.uid(), false, true)));   // with the join applications
        for (String p : new String[]{"user/getOrgListInfoByUserId",
                "orgInfo/getOrgListInfoByUserId", "user/getOrgListInfoByUserIdIsBind"}) {
            b.on(p, r -> array(orgsOf(r.uid(), false)));
        }
        b.on("orgInfo/getOrgCountByUserId", r -> obj("orgCount", orgsOf(r.uid(), false).size()));
        b.on("orgInfoNew/orgRegister", r -> {
            for (JsonObject o : b.orgs.values()) {
                if (!r.s("orgCode").isEmpty() && r.s("orgCode").equals(str(o, "orgCode"))) throw new Fail("1", "该单位已注册");
            }
            String orgId = b.id("org");
            boolean legal = r.s("legalIdNumber").equals(str(r.user, "idNumber")) && !r.s("legalIdNumber").isEmpty();
            // audit: "01" basic information passed, "03" in manual audit; the legal rep's own unit needs no letter
            JsonObject org = put(obj("orgId", orgId, "registerStatus", "01", "certificationStatus", "00",
                    "businessLicenseCertificationStatus", "00", "createUserId", r.uid(), "managerUserId", r.uid(),
                    "manageName", str(r.user, "realName"), "telephoneNum", str(r.user, "telephoneNum"),
                    "auditStatus", "01".equals(r.s("manualServiceStatus")) ? "03" : "01", "legalAuthorizationStatus", legal ? "01" : "00",
                    "enterpriseVerificationStatus", "00", "enterprisePaymentStatus", "00"), r, "orgName", "orgCode", "legalRealName",
                    "legalIdNumber", "orgType", "orgTypeValue", "manualServiceStatus");
            b.orgs.put(orgId, org);
            join(orgId, r.uid(), true, legal);
            return put(obj("orgId", orgId, "message", ""), r, "manualServiceStatus");
        });
        b.on("orgInfoNew/orgInfoEditOCR", r -> {
            renamed(r);
            put(org(r.s("orgId")), r, "orgName", "orgCode", "legalRealName", "legalIdNumber", "orgType", "orgTypeValue",
                    "manualServiceStatus");
            return put(obj("orgId", r.s("orgId"), "message", ""), r, "manualServiceStatus");
        });
        b.on("orgInfo/orgInfoEditOCR", r -> {
            renamed(r);
            put(org(r.s("orgId")), r, "orgName", "legalRealName", "legalIdNumber", "manualServiceStatus");
            return put(obj("ocrStatus", "01"), r, "manualServiceStatus");
        });
        for (String p : new String[]{"orgInfo/getOrgDetailInfoByOrgId", "orgInfoNew/getOrgInfoByOrgId",
                "orgInfo/fetchOrgInfo", "business-license/zz-depart/web/detail", "user/getUserOrgInfoByOrgCode"}) {
            b.on(p, r -> orgView(r.s("orgId").isEmpty() ? orgByCode(r.s("orgCode")) : org(r.s("orgId")), r.uid()));
        }
        b.on("orgInfo/getSearchOrgByOrgName", r -> {   // orgInfoNew/aliOrgFuzzySearch asks the business registry too (UnitHandlers)
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : b.orgs.values()) if (str(o, "orgName").contains(r.s("orgName"))) found.add(o);
            return array(found);
        });
        b.on("orgInfoNew/verifyIntoOrgByLegalReal", r -> {
            JsonObject o = org(r.s("orgId"));
            if (!r.s("legalRealName").equals(str(o, "legalRealName")) || !r.s("legalIdNumber").equals(str(o, "legalIdNumber"))) {
                throw new Fail("1", "法定代表人信息与单位登记信息不一致");
            }
            join(r.s("orgId"), r.uid(), false, true);
            return NONE;
        });
        b.on("orgInfo/exitDepartGroup", r -> {
            members(r.s("orgId")).remove(r.uid());
            return NONE;
        });
        b.on("orgInfo/outMemberFromOrg", r -> {
            for (String uid : r.s("deleteUserIds").split(",")) members(r.s("orgId")).remove(uid.trim());
            return NONE;
        });
        b.on("orgInfo/deleteUncertifiedOrg", r -> {
            b.orgs.remove(r.s("orgId"));
            b.members.remove(r.s("orgId"));
            return obj("status", "01", "message", "删除成功");
        });
        b.on("orgInfo/getOrgMemberListInfo", r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> later = new ArrayList<>();
            for (Map.Entry<String, JsonObject> m : members(r.s("orgId")).entrySet()) {
                JsonObject u = b.users.get(m.getKey());
                if (u == null || !"01".equals(str(m.getValue(), "isMember"))) continue;
                JsonObject v = u.deepCopy();
                for (String k : m.getValue().keySet()) v.add(k, m.getValue().get(k));
                v.add("joinedDate", m.getValue().get("joinTime"));
                if ("01".equals(str(v, "isLegal"))) a.add(v); else later.add(v);   // the representative first
            }
            for (JsonObject v : later) a.add(v);
            return a;
        });
        b.on("orgInfoNew/uploadBusinessLicense", r -> {
            org(r.s("orgId")).addProperty("businessLicenseImgUrl", b.fileUrl(r.s("fileRelationId")));
            return obj("manualServiceStatus", "");
        });
        b.on("orgInfoNew/uploadLegalCertificate", r -> {
            org(r.s("orgId")).addProperty("legalCertificateUrl", b.fileUrl(r.s("fileRelationId")));
            return put(obj(), r, "manualServiceStatus");
        });
        // uploads: kept under the client's fileRelationId, handed back by URL
        for (String p : new String[]{"common/uploadFileServlet", "common/uploadFileBatchServlet", "common/uploadChangeFile",
                "common/uploadAppLog"}) {
            b.on(p, r -> {
                Downloads.store(b, r.s("fileRelationId"), r.files);
                return NONE;
            });
        }
    }

    /** A new name of the unit is told to its other members: the notice on their home screen (ContentHandlers), until read. */
    private void renamed(Req r) {
        String was = str(org(r.s("orgId")), "orgName");
        if (r.s("orgName").isEmpty() || r.s("orgName").equals(was)) return;
        for (Map.Entry<String, JsonObject> m : members(r.s("orgId")).entrySet()) {
            if (m.getKey().equals(r.uid()) || !"01".equals(str(m.getValue(), "isMember"))) continue;
            b.list("smsInfo", m.getKey()).add(obj("smsInfoId", b.id("sms"), "msgTitle", "单位名称变更通知",
                    "msgContent", "您所在的单位“" + was + "”已更名为“" + r.s("orgName") + "”", "readStatus", "00", "createTime", Backend.now()));
        }
    }

    private JsonObject org(String orgId) {
        JsonObject o = b.orgs.get(orgId);
        if (o == null) throw new Fail("1", "单位不存在");
        return o;
    }

    private JsonObject orgByCode(String orgCode) {
        for (JsonObject o : b.orgs.values()) if (orgCode.equals(str(o, "orgCode"))) return o;
        throw new Fail("1", "单位不存在");
    }

    private Map<String, JsonObject> members(String orgId) {
        return b.members.computeIfAbsent(orgId, k -> new ConcurrentHashMap<>());
    }

    private void join(String orgId, String uid, boolean manager, boolean legal) {
        JsonObject old = members(orgId).get(uid);
        boolean m = manager || old != null && "01".equals(str(old, "isManager"));
        JsonObject role = obj("isManager", m ? "01" : "00", "managePower", m ? "01" : "00",
                "isLegal", legal || old != null && "01".equals(str(old, "isLegal")) ? "01" : "00",
                "isMember", "01", "joinTime", Backend.now());
        if (!m) role.addProperty("auditStatus", "01");   // a member's join audit; the manager sees the unit's own
        members(orgId).put(uid, role);
    }

    private List<JsonObject> orgsOf(String uid, boolean legalOnly) {
        return orgsOf(uid, legalOnly, false);
    }

    private List<JsonObject> orgsOf(String uid, boolean legalOnly, boolean applied) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.orgs.values()) {
            JsonObject role = members(str(o, "orgId")).get(uid);
            if (role == null || !applied && !"01".equals(str(role, "isMember"))) continue;
            if (!legalOnly || "01".equals(str(role, "isLegal"))) out.add(orgView(o, uid));
        }
        return out;
    }

    private JsonObject orgView(JsonObject org, String uid) {
        JsonObject v = org.deepCopy();
        JsonObject role = members(str(org, "orgId")).get(uid);
        JsonObject none = obj("isManager", "00", "isLegal", "00", "isMember", "00");
        for (Map.Entry<String, JsonElement> e : (role == null ? none : role).entrySet()) v.add(e.getKey(), e.getValue());
        v.addProperty("memberNumber", String.valueOf(members(str(org, "orgId")).size()));
        v.addProperty("caCount", String.valueOf(b.list("cert", str(org, "orgId")).size()));   // the unit's certificates (CertHandlers)
        v.addProperty("userId", uid);
        JsonObject manager = b.users.get(str(org, "managerUserId"));   // the unit's contact is its manager
        v.addProperty("linkerName", str(manager, "realName"));
        v.addProperty("linkTel", str(manager, "telephoneNum"));
        return v;
    }

    // ---- invoice titles and delivery addresses (two generations of paths, one store)

    private void invoices() {
        for (String g : new String[]{"invoice/", "invoiceTitle/"}) {
            b.on(g + "getInvoiceTitleList", r -> array(b.list("title", r.uid())));
            b.on(g + "addInvoiceTitle", r -> add("title", r.uid(), put(obj("userId", r.uid()), r, TITLE_FIELDS), "isDefault"));
            b.on(g + "modifyInvoiceTitle", r -> update("title", r.uid(), r, "isDefault", TITLE_FIELDS));
            b.on(g + "deleteInvoiceTitle", r -> remove("title", r.uid(), r.s("invoiceId")));
        }
        b.on("deviveryAddress/listDeviveryAddress", r -> array(b.list("address", r.uid())));
        b.on("deviveryAddress/addDeviveryAddress", r -> add("address", r.uid(), put(obj(), r, ADDRESS_FIELDS), "defaultStatus"));
        b.on("deviveryAddress/updateDeviveryAddress", r -> update("address", r.uid(), r, "defaultStatus", ADDRESS_FIELDS));
        b.on("deviveryAddress/deleteDeviveryAddress", r -> remove("address", r.uid(), r.s("id")));
    }

    /** Adds a record with a new id; a record marked default ("01") takes the mark from the others. */
    private JsonElement add(String kind, String scope, JsonObject o, String defaultField) {
        o.addProperty("id", b.id(kind));
        o.addProperty("createTime", Backend.now());
        b.list(kind, scope).add(o);
        onlyDefault(kind, scope, o, defaultField);
        return NONE;
    }

    private JsonElement update(String kind, String scope, Req r, String defaultField, String... fields) {
        JsonObject o = put(b.find(kind, scope, "id", r.s("id")), r, fields);
        onlyDefault(kind, scope, o, defaultField);
        return NONE;
    }

    private JsonElement remove(String kind, String scope, String id) {
        b.list(kind, scope).remove(b.find(kind, scope, "id", id));
        return NONE;
    }

    private void onlyDefault(String kind, String scope, JsonObject chosen, String field) {
        if (field == null || !"01".equals(str(chosen, field))) return;
        for (JsonObject o : b.list(kind, scope)) if (o != chosen) o.addProperty(field, "00");
    }

    // ---- bulletin subscriptions, collections, VIP term

    private void subscriptions() {
        b.on("bulletin/listReportSubscribePages", r -> array(b.list("subscribe", r.uid())));
        b.on("bulletin/saveReportSubscribe", r -> {
            if (!r.s("id").isEmpty()) return update("subscribe", r.uid(), r, null, SUBSCRIBE_FIELDS);
            return add("subscribe", r.uid(), put(obj("userId", r.uid(), "updateNum", "0"), r, SUBSCRIBE_FIELDS), null);
        });
        b.on("bulletin/removeReportSubscribeById", r -> {
            remove("subscribe", r.uid(), r.s("id"));
            return new JsonPrimitive("");
        });
        b.on("bulletin/saveReportCollection", r -> {
            b.list("collect", r.uid()).removeIf(o -> r.s("reportId").equals(str(o, "id")));
            b.list("collect", r.uid()).add(0, obj("id", r.s("reportId"), "collectTime", Backend.now()));
            return NONE;
        });
        b.on("bulletin/removeReportCollectionBatch", r -> {
            for (String id : r.s("reportIdList").replaceAll("[\\[\\]\" ]", "").split(",")) {
                b.list("collect", r.uid()).removeIf(o -> id.equals(str(o, "id")));
            }
            return NONE;
        });
        b.on("bulletin/checkVipOutOfDateByUserId", r -> {
            String until = ContentHandlers.vipEnd(b, r.uid());
            String flag = until == null ? (trialUsed.contains(r.uid()) ? "01" : "00") : until.compareTo(Backend.now()) > 0 ? "02" : "01";
            int limit = "02".equals(flag) ? 10 : 0;
            return obj("vipFlag", flag, "endDate", until == null ? "" : until, "platformLimit", limit, "subscribeGroupLimit", limit);
        });
        // the free trial the app offers: once per user, for seven days
        b.on("bulletin/active/addExperienceVip", r -> {
            if (!trialUsed.add(r.uid())) throw new Fail("1", "您已领取过体验会员");
            b.vipUntil.put(r.uid(), Backend.day(7));
            return NONE;
        });
    }

    // ---- personal signatures, unit seals, seal authorisations

    private void seals() {
        b.on("digitalcertificate/setSignImageInfo", r -> add("sign", r.uid(), put(obj("userId", r.uid(),
                "signUrl", b.fileUrl(r.s("fileRelationId")), "createDate", Backend.now(), "useStatus", "01",
                "signTypeValue", SealHandlers.personalName(r.s("sealType"))), r, "fileRelationId", "sealType", "makeType"), null));
        b.on("digitalcertificate/getSignImageInfo", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : b.list("sign", r.uid())) {
                if (r.s("sealType").isEmpty() || r.s("sealType").equals(str(o, "sealType"))) out.add(o);
            }
            return array(out);
        });
        b.on("digitalcertificate/listSignImageHistory", r -> array(b.list("signVoid", r.uid())));
        b.on("digitalcertificate/delSignImageInfo", r -> {   // voided: kept in the history
            JsonObject o = b.find("sign", r.uid(), "id", r.s("signId"));
            o.addProperty("useStatus", "00");
            o.addProperty("sealDropTime", Backend.now());
            b.list("signVoid", r.uid()).add(0, o);
            return remove("sign", r.uid(), r.s("signId"));
        });
        b.on("digitalcertificate/setSealImageInfo", r -> add("seal", r.s("orgId"), put(obj("orgName", str(org(r.s("orgId")), "orgName"),
                "sealUrl", b.fileUrl(r.s("fileRelationId")), "createDate", Backend.now(), "useStatus", "01",
                "signTypeValue", SealHandlers.unitName(r.s("signType"))),
                r, "orgId", "fileRelationId", "signType", "makeType"), null));
        for (String p : new String[]{"digitalcertificate/getSealImageInfoList", "seal/orgSealListByOrgIdOfUser"}) {
            b.on(p, r -> array(b.list("seal", r.s("orgId"))));
        }
        b.on("digitalcertificate/sealExistStatus", r -> obj("existStatus", b.list("seal", r.s("orgId")).isEmpty() ? "00" : "01"));
    }

    // ---- certificates (issued by the local CA over the device's CSR) and their terms

    private void certificates() {
        for (String p : new String[]{"scanning/applyMultiCert", "scanning/applyChangeMultiCert",
                "scanning/applyUpdateMultiCert", "scanning/applyReissueMultiCert"}) {
            b.on(p, r -> {
                JsonObject reply = ca.issue(r.s("csr"), r.s("userName"), CertHandlers.days(b, r), r.s("caOrgType").isEmpty() ? r.s("caCode") : r.s("caOrgType"));
                JsonObject info = reply.getAsJsonObject("certInfo");
                CertHandlers.installed(b, r, str(info, "serialNo"), str(info, "encSerialNo"));
                return obj("certSn", str(info, "serialNo"), "encCertSn", str(info, "encSerialNo"), "caApplyRet", Backend.GSON.toJson(reply));
            });
        }
        // the e-business-licence CA (licence host): BusinessLicenseCa{certSn, encCertSn, signatureCert}
        for (String p : new String[]{"zz-ca/web/apply-electronic-business-license-ca", "zz-ca/web/update-electronic-business-license-ca",
                "zz-ca/web/reissue-electronic-business-license-ca"}) {
            b.on(p, r -> {
                JsonObject info = ca.issue(r.s("csr"), str(b.orgs.get(r.s("orgId")), "orgName"), 365, "000000").getAsJsonObject("certInfo");
                b.list("licenceCert", r.s("orgId")).add(put(obj("certSn", str(info, "serialNo"), "startDate", Backend.now(),
                        "endDate", Backend.day(365), "applyDate", Backend.now(), "applyPersonName", str(r.user, "realName"),
                        "signatureCert", str(info, "signatureCert")), r, "orgId", "platformCode"));
                return obj("certSn", str(info, "serialNo"), "encCertSn", str(info, "encSerialNo"),
                        "signatureCert", str(info, "signatureCert"));
            });
        }
        b.on("user/getUserCaCount", r -> new JsonPrimitive(String.valueOf(b.list("cert", r.uid()).size())));
        for (String p : new String[]{"certificate/selectPersonalCertificate", "certificate/selectPersonalCertificateAvailable"}) {
            b.on(p, r -> array(b.list("cert", r.uid())));
        }
        for (String p : new String[]{"certificate/selectOrganizationCertificate", "certificate/organizationCertificateManage",
                "certificate/selectOrganizationCertificateAvailable"}) {
            b.on(p, r -> array(b.list("cert", r.s("orgId"))));
        }
        for (String p : new String[]{"certificate/listUserCert", "certificate/listUserCertCaShare"}) {
            b.on(p, r -> {
                CertHandlers.deliver(b);
                return obj("orgAvailableCertList", array(r.s("orgId").isEmpty() ? new ArrayList<>() : b.list("cert", r.s("orgId"))),
                        "personalCertList", array(b.list("cert", r.uid())));
            });
        }
        // gates: "02" account (term) expired until the term is bought (the test's call, or a paid certificate order for the platform)
        b.on("certificate/getCertificateStatus", r -> {
            boolean valid = b.certTermValid.contains(r.holder()) || CertHandlers.termPaid(b, r.holder(), r.s("platformCode"));
            return obj("effectiveStatus", !valid ? "02" : CertHandlers.expired(b, r) ? "03" : "01", "updateStatus", "00", "balanceEnough", valid ? "01" : "00",
                    "sameDevice", CertHandlers.sameDevice(b, r) ? "01" : "00", "reissueRemain", CertHandlers.reissueRemain(b, r),
                    "tips", "", "caOrgType", r.s("caOrgType"), "caType", r.s("caType"));
        });
        b.on("certificate/checkCertStatus", r -> {
            boolean valid = b.certTermValid.contains(r.holder()) || CertHandlers.termPaid(b, r.holder(), r.s("platformCode"));
            List<JsonObject> certs = b.list("cert", r.holder());
            return obj("complianceStatus", "01", "effectiveStatus", valid ? "01" : "02", "balanceEnough", valid ? "01" : "00",
                    "certSn", certs.isEmpty() ? "" : str(certs.get(certs.size() - 1), "certSn"), "sameDevice", "01",
                    "reissueRemain", 0, "updateStatus", "00", "tips", valid ? "" : "证书服务期已到期，请购买后使用");
        });
        // open by the test's call, or by a paid certificate order of the holder for the platform
        b.on("interConnectionPlatform/selectScanPlatformTermStatus", r -> obj("validStatus",
                b.platformFeePaid.contains(r.holder()) || CertHandlers.termPaid(b, r.holder(), r.s("platformCode")) ? "01" : "00"));
        b.on("interConnectionPlatform/selectPlatformTermStatus", r -> b.platformFeePaid.contains(r.holder())
                ? obj("validStatus", "00", "endDate", Backend.day(365)) : obj("validStatus", "02", "endDate", ""));
        b.on("payApply/checkUserPayStatus", r -> obj("status", b.platformFeePaid.contains(r.uid()) ? "01" : "00"));
    }

    // ---- orders: created on request, unpaid until a test's own call pays them

    private void payments() {
        for (String p : new String[]{"payApply/getPayModeInfoList", "bulletin/listReportPayConfig"}) {
            b.on(p, r -> {
                JsonArray a = new JsonArray();
                a.add(obj("id", "paymode-alipay", "payMode", "01"));
                a.add(obj("id", "paymode-wechat", "payMode", "04"));
                return a;
            });
        }
        for (String p : new String[]{"payment/initiatePayment", "payment/initiateDayPackagePay", "payment/initiateDeposit",
                "payApply/createPayOrder"}) {
            b.on(p, r -> order(r, r.s("payModeId").equals("paymode-alipay") ? "01" : "04", r.s("payAmount")));
        }
        b.on("bulletin/createReportPayOrder", r -> order(r, r.s("payMode"), r.s("payAmountTotal")));
        b.on("payApply/getPaymentResults", r -> obj("isTrueString", b.isPaid(r.s("outTradeNo")) || paidByOrderNo(r.s("outTradeNo")) ? "01" : "00"));
        b.on("payment/getPaymentStatus", r -> obj("paymentStatus", b.isPaid(r.s("transNumber")) ? "01" : "00"));
    }

    /** PayOrderBean: orderNo is what the pay SDK is handed (Alipay order string, WeChat JSON). */
    private JsonElement order(Req r, String payMode, String amount) {
        String no = b.id("T");
        // The Alipay string has no app id or signature, and the WeChat JSON has an empty sign and
        // no appid. A real payment order is signed with a merchant key, so neither pay SDK could
        // open a real payment with these values.
        String sdk = "01".equals(payMode) ? "out_trade_no=" + no + "&total_amount=" + amount + "&subject=stand-in"
                : Backend.GSON.toJson(obj("noncestr", b.newToken(), "partnerid", "stand-in", "prepayid", no,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "recordno", no));
        JsonObject o = obj("outTradeNo", no, "orderNo", sdk, "payMode", payMode, "payAmount", amount,
                "userId", r.uid(), "path", r.path, "createTime", Backend.now(), "paid", false);
        for (Map.Entry<String, String> kv : r.p.entrySet()) if (!o.has(kv.getKey())) o.addProperty(kv.getKey(), kv.getValue()); // what was bought
        b.orders.put(no, o);
        b.lastOrder = no;   // once the order is kept: a test may mark it paid as soon as it sees it
        return obj("orderNo", sdk, "outTradeNo", no);
    }

    private boolean paidByOrderNo(String orderNo) {
        for (JsonObject o : b.orders.values()) if (orderNo.equals(str(o, "orderNo"))) return o.get("paid").getAsBoolean();
        return false;
    }
}
