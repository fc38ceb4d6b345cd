/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of organisations (units).
 * Joining by the manager's name and phone or by application (a task the manager audits), the join status,
 * the reminder, tasks and their audit, the applicant's records, the manager's handover and the appeal for it.
 * Units and their members live in Backend.orgs / Backend.members, as Handlers.units() keeps them.
 * Also the business registry the unit search asks (businesses not on the platform yet) and the
 * electronic-business-licence host: requests the licence holder confirms in the licence app, the
 * licence's chain certificate and the encryption certificate handed over with it.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.cert.X509CertificateHolder;

import java.awt.Color;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.Backend.Fail;

import static stubs.backend.Backend.array;
import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

public final class UnitHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;
    private final Backend b;

    private UnitHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        new UnitHandlers(b).paths();
    }

    // ---- what happens outside the app: the business registry, the licence holder in the licence app

    /** A business entered in the business registry by its name and legal representative; its unified social credit code. */
    public static String inRegistry(Backend b, String orgName, String legalRealName, String legalIdNumber) {
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        String code = "91110108" + b.digits(9);
        int sum = 0;
        for (int i = 0, w = 1; i < code.length(); i++, w = w * 3 % 31) sum += chars.indexOf(code.charAt(i)) * w;
        code += chars.charAt((31 - sum % 31) % 31);   // the check character (GB 32100)
        b.list("registry", "").add(obj("orgName", orgName, "orgCode", code, "legalName", legalRealName, "legalIdNumber", legalIdNumber));
        return code;
    }

    /**
     * The licence holder confirms in the licence app the requests waiting for the business's electronic licence; a confirmed
     * authentication hands the licence host the licence (its image).
     */
    public static void licenceAuthorised(Backend b, String orgCode) {
        for (JsonObject q : b.list("licenceRequest", orgCode)) {
            q.addProperty("status", "1");
            if ("initiate-authentication".equals(str(q, "kind"))) b.list("ebl", orgCode).add(obj("updateTime", Backend.now(),
                    "image", Base64.getEncoder().encodeToString(Downloads.image(80, 56, Color.LIGHT_GRAY))));
        }
    }

    private void paths() {
        // the unit search: units on the platform, then the registry's businesses not on it yet (no orgId)
        b.on("orgInfoNew/aliOrgFuzzySearch", r -> {
            JsonArray found = new JsonArray();
            java.util.Set<String> codes = new java.util.HashSet<>();
            for (JsonObject o : b.orgs.values()) {
                codes.add(str(o, "orgCode"));
                if (str(o, "orgName").contains(r.s("orgName"))) found.add(o.deepCopy());
            }
            for (JsonObject e : b.list("registry", "")) {
                if (str(e, "orgName").contains(r.s("orgName")) && !codes.contains(str(e, "orgCode"))) {
                    found.add(obj("orgName", str(e, "orgName"), "orgCode", str(e, "orgCode"), "legalName", str(e, "legalName")));
                }
            }
            return found;
        });
        licenceHost();
        // the manager as the join screen shows it: name and phone partly hidden, the user fills the rest in
        b.on("orgInfoNew/getManagerInfoDisplay", r -> {
            JsonObject m = manager(r.s("orgId"));
            String name = str(m, "realName"), phone = str(m, "telephoneNum");
            return obj("userId", str(m, "userId"), "realName", name.isEmpty() ? "" : name.charAt(0) + "*".repeat(name.length() - 1),
                    "telephoneNum", phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7),
                    "isManager", "01");
        });
        b.on("orgInfoNew/verifyIntoOrg", r -> {
            JsonObject m = manager(r.s("orgId"));
            if (!r.s("realName").equals(str(m, "realName")) || !r.s("telephoneNum").equals(str(m, "telephoneNum"))) {
                throw new Fail("1", "管理员信息验证失败，请重新输入");
            }
            member(r.s("orgId"), r.uid(), "01");
            return NONE;
        });
        // invitedWay "02": the user applies, the manager audits it; otherwise the manager invites a phone
        b.on("orgInfo/inviteIntoOrg", r -> {
            JsonObject org = org(r.s("orgId"));
            if ("02".equals(r.s("invitedWay"))) {
                JsonObject old = members(r.s("orgId")).get(r.uid());
                if (old != null && "01".equals(str(old, "isMember"))) throw new Fail("1", "您已是该单位成员");
                member(r.s("orgId"), r.uid(), "00");
                JsonObject task = obj("waitTaskId", b.id("task"), "taskType", "01", "auditStatus", "00", "bizId", r.s("orgId"),
                        "applyUserId", r.uid(), "createTime", Backend.now(), "applyReason", r.s("inviteExplain"),
                        "taskTitle", str(r.user, "realName") + "申请加入" + str(org, "orgName"),
                        "taskAttributeList", attributes("申请人", str(r.user, "realName"), "手机号", str(r.user, "telephoneNum"),
                                "申请理由", r.s("inviteExplain")));
                task.addProperty("id", str(task, "waitTaskId"));
                task.addProperty("applyId", str(task, "waitTaskId"));
                b.list("task", r.s("orgId")).add(0, task);
                b.list("apply", r.uid()).add(0, task);   // the same record: the audit shows in the applicant's list
                return NONE;
            }
            JsonObject u = r.s("telephoneNum").isEmpty() ? b.users.get(r.s("invitedUserId")) : b.user(r.s("telephoneNum"));
            if (u == null) throw new Fail("1", "该手机号尚未注册");
            JsonObject old = members(r.s("orgId")).get(str(u, "userId"));
            if (old != null && "01".equals(str(old, "isMember"))) throw new Fail("1", "该用户已是单位成员");
            member(r.s("orgId"), str(u, "userId"), "01");
            return NONE;
        });
        // status: "00" joined, "01" waiting for the audit, "04" refused
        b.on("orgInfo/getInviteIntoOrgStatus", r -> {
            JsonObject org = org(r.s("orgId"));
            JsonObject role = members(r.s("orgId")).get(r.uid());
            String audit = role == null ? "" : str(role, "auditStatus");
            if ("01".equals(audit)) return obj("status", "00", "msg", "您已加入该单位", "telephone", str(org, "telephoneNum"));
            if ("02".equals(audit)) return obj("status", "04", "msg", "管理员已拒绝您的加入申请", "telephone", str(org, "telephoneNum"));
            return obj("status", "01", "msg", "加入申请待管理员审核", "telephone", str(org, "telephoneNum"));
        });
        b.on("orgInfo/remindManagerAudit", r -> {
            org(r.s("orgId"));
            b.list("remind", r.s("orgId")).add(obj("userId", r.uid(), "createTime", Backend.now()));
            return NONE;
        });
        // tasks of a unit (or of every unit the user manages when no unit is named); "00" waiting, else done
        b.on("task/getTaskCount", r -> {
            int n = 0;
            for (JsonObject t : tasks(r)) if ("00".equals(str(t, "auditStatus"))) n++;
            return obj("waitTaskCount", n);
        });
        b.on("task/listTask", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tasks(r)) {
                if ("00".equals(r.s("auditStatus")) == "00".equals(str(t, "auditStatus"))) out.add(t);
            }
            return array(page(out, r));
        });
        b.on("task/auditTask", r -> {
            for (Map.Entry<String, Map<String, JsonObject>> e : b.members.entrySet()) {
                for (JsonObject t : b.list("task", e.getKey())) {
                    if (!r.s("waitTaskId").equals(str(t, "waitTaskId"))) continue;
                    requireManager(e.getKey(), r.uid());
                    if (!"00".equals(str(t, "auditStatus"))) throw new Fail("1", "该任务已处理");
                    t.addProperty("auditStatus", r.s("auditStatus"));
                    t.addProperty("auditTime", Backend.now());
                    if ("02".equals(str(t, "taskType"))) CertHandlers.audited(b, e.getKey(), t);   // an application for the unit's certificate
                    else if (!"03".equals(str(t, "taskType"))) member(e.getKey(), str(t, "applyUserId"), "01".equals(r.s("auditStatus")) ? "01" : "02");
                    return NONE;
                }
            }
            throw new Fail("1", "任务不存在");
        });
        b.on("task/getPersonalApplyOrgRecord", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : b.list("apply", r.uid())) {
                if ((r.s("orgId").isEmpty() || r.s("orgId").equals(str(t, "bizId")))
                        && (r.s("taskType").isEmpty() || r.s("taskType").equals(str(t, "taskType")))) out.add(t);
            }
            return array(page(out, r));
        });
        b.on("user/changedOrgManager", r -> {
            requireManager(r.s("orgId"), r.uid());
            JsonObject next = members(r.s("orgId")).get(r.s("newUserId"));
            if (next == null || !"01".equals(str(next, "isMember"))) throw new Fail("1", "该用户不是单位成员");
            JsonObject me = members(r.s("orgId")).get(r.uid());
            for (JsonObject role : new JsonObject[]{me, next}) {
                boolean m = role == next;
                role.addProperty("isManager", m ? "01" : "00");
                role.addProperty("managePower", m ? "01" : "00");
                if (m) role.remove("auditStatus");
                else role.addProperty("auditStatus", "01");
            }
            JsonObject u = b.users.get(r.s("newUserId"));
            JsonObject org = org(r.s("orgId"));
            org.addProperty("managerUserId", r.s("newUserId"));
            org.addProperty("manageName", str(u, "realName"));
            org.addProperty("telephoneNum", str(u, "telephoneNum"));
            return NONE;
        });
        // the appeal to become the manager: "00" none, "01" under review
        // units registered with this user as legal representative that the user hasn't joined yet; joining them
        b.on("orgInfo/departListAsLegalInfo", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : b.orgs.values()) {
                JsonObject role = members(str(o, "orgId")).get(r.uid());
                if (isLegalRep(o, r.user) && (role == null || !"01".equals(str(role, "isMember")))) out.add(o);
            }
            return array(out);
        });
        b.on("orgInfo/branchInfoOrg", r -> {
            for (String id : r.s("orgIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (!isLegalRep(org(id.trim()), r.user)) throw new Fail("1", "您不是该单位的法定代表人");
                member(id.trim(), r.uid(), "01");
                members(id.trim()).get(r.uid()).addProperty("isLegal", "01");
            }
            return NONE;
        });
        // the unit certified by the legal representative's phone (the code sent by orgLegalPhoneVerify)
        b.on("orgInfoNew/orgLegalPhoneVerifyCheck", r -> {
            b.checkSms(r.s("legalTelephoneNum"), r.s("checkCode"));
            certified(org(r.s("orgId")));
            org(r.s("orgId")).addProperty("legalAuthorizationStatus", "01");
            return NONE;
        });
        // the corporate remittance: the platform pays a random amount under one yuan into the unit's account ("04"
        // paid; the unit reads it from its statement, Backend.remittance), the unit enters it: "06" verified
        b.on("orgInfoNew/getOrgAuthSupportedMethod", r -> obj("supportedMethod", "01", "needSmsVerify", "01"));
        b.on("enterpriseBankAuth/getPayerInfo", r -> obj("name", "招投标服务平台运营有限公司"));
        b.on("enterpriseBankAuth/queryBankList", r -> {
            JsonArray a = new JsonArray();
            for (String n : new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"}) a.add(obj("bankName", n));
            return a;
        });
        b.on("enterpriseBankAuth/applyPaymentCertification", r -> {
            JsonObject org = org(r.s("orgId"));
            if (r.s("accountNo").isEmpty() || r.s("accountBank").isEmpty()) throw new Fail("1", "请填写对公账户信息");
            List<JsonObject> tries = b.list("remit", r.s("orgId"));
            if (tries.size() >= 3) throw new Fail("1", "打款次数已用完，请联系客服");
            String amount = String.format("0.%02d", 1 + new java.util.Random().nextInt(99));
            tries.add(obj("status", "04", "bankAccount", r.s("accountNo"), "accountBank", r.s("accountBank"), "amount", amount,
                    "verifySurplusNum", "3", "paymentSurplusNum", String.valueOf(3 - tries.size() - 1), "paymentMaxNum", "3"));
            org.addProperty("enterpriseVerificationStatus", "01");
            return obj("status", "02", "message", "");
        });
        b.on("enterpriseBankAuth/queryPaymentResult", r -> {
            List<JsonObject> tries = b.list("remit", r.s("orgId"));
            if (tries.isEmpty()) throw new Fail("1", "暂无打款记录");
            JsonObject t = tries.get(tries.size() - 1).deepCopy();
            t.remove("amount");
            return t;
        });
        b.on("enterpriseBankAuth/verifyPaymentResult", r -> {
            JsonObject org = org(r.s("orgId"));
            List<JsonObject> tries = b.list("remit", r.s("orgId"));
            if (tries.isEmpty()) throw new Fail("1", "暂无打款记录");
            JsonObject t = tries.get(tries.size() - 1);
            int left = Integer.parseInt(str(t, "verifySurplusNum"));
            if (left <= 0) throw new Fail("1", "验证次数已用完，请重新申请打款");
            boolean right;
            try {
                right = new java.math.BigDecimal(r.s("paymentAmount")).compareTo(new java.math.BigDecimal(str(t, "amount"))) == 0;
            } catch (NumberFormatException e) {
                right = false;
            }
            if (right) {
                t.addProperty("status", "06");
                certified(org);
                return obj("status", "06", "message", "验证成功", "verifySurplusNum", String.valueOf(left),
                        "paymentSurplusNum", str(t, "paymentSurplusNum"), "paymentMaxNum", "3");
            }
            t.addProperty("verifySurplusNum", String.valueOf(left - 1));
            if (left - 1 == 0) org.addProperty("enterpriseVerificationStatus", "05");
            return obj("status", left - 1 == 0 ? "05" : "04", "message", "转账金额有误，剩余" + (left - 1) + "次验证机会",
                    "verifySurplusNum", String.valueOf(left - 1), "paymentSurplusNum", str(t, "paymentSurplusNum"), "paymentMaxNum", "3",
                    "cannotPaymentMsg", "");
        });
        // the authorisation letter: no text recognition here, so the automatic check always hands it to a person;
        // sent for manual review ("01") the unit waits for the audit ("03")
        b.on("orgInfoNew/uploadLegalCertificate", r -> {
            JsonObject org = org(r.s("orgId"));
            if (!b.files.containsKey(r.s("fileRelationId") + "/0")) throw new Fail("1", "请先上传文件");
            if (!"01".equals(r.s("manualServiceStatus"))) {
                throw new Fail("1", "授权委托书自动识别未通过", obj("manualServiceStatus", "01",
                        "message", "授权委托书自动识别未通过，可转人工审核"));
            }
            org.addProperty("legalCertificateUrl", b.fileUrl(r.s("fileRelationId")));
            org.addProperty("legalAuthorizationStatus", "03");
            org.addProperty("manualAudit", "01");
            return obj("manualServiceStatus", "01", "message", "");
        });
        // a unit abroad: its business registration, its legal representative's ID (both sides) and the authorisation
        // letter (none when the user is the representative), then the manual audit ("03"); the documents may share one
        // relation id, the k-th named with an id being its k-th file (the upload keeps no file type)
        b.on("orgInfoNew/foreignOrgUploadLegalCertificate", r -> {
            JsonObject org = org(r.s("orgId"));
            String[][] docs = {{"businessLicenseFileRelationId", "businessLicenseImgUrl"}, {"legalInfoFileRelationId", "legalRepresentativeDownUrl"},
                    {"legalInfoFileSideRelationId", "legalRepresentativeSideDownUrl"}, {"otherInfoFileRelationId", "legalAuthorizationUrl"}};
            Map<String, Integer> used = new java.util.HashMap<>();
            JsonObject kept = new JsonObject();
            for (String[] d : docs) {
                if (r.s(d[0]).isEmpty() && d[1].equals("legalAuthorizationUrl")) continue;
                int n = used.merge(r.s(d[0]), 1, Integer::sum) - 1;
                if (!b.files.containsKey(r.s(d[0]) + "/" + n)) throw new Fail("1", "请先上传文件");
                kept.addProperty(d[1], b.baseUrl() + "files/" + r.s(d[0]) + "/" + n);
            }
            for (String k : kept.keySet()) org.add(k, kept.get(k));
            org.addProperty("legalAuthorizationStatus", "03");
            org.addProperty("manualAudit", "01");
            return NONE;
        });
        // the unit a platform's code names (the stand-in's units trade under their unified social credit code) and the
        // caller's place in it; the unit's user is the caller when a member, else its manager
        b.on("orgInfo/getOrgUserInfo", r -> {
            JsonObject org = b.orgs.values().stream().filter(o -> !r.s("unifiedTransactionCode").isEmpty()
                    && r.s("unifiedTransactionCode").equals(str(o, "orgCode"))).findFirst().orElseThrow(() -> new Fail("1", "未找到该单位，请确认单位已注册"));
            JsonObject v = org.deepCopy(), role = members(str(org, "orgId")).get(r.uid());
            boolean in = role != null && "01".equals(str(role, "isMember"));
            for (Map.Entry<String, JsonElement> e : (in ? role : obj("isManager", "00", "managePower", "00", "isLegal", "00", "isMember", "00")).entrySet()) {
                v.add(e.getKey(), e.getValue());
            }
            v.addProperty("userId", in ? r.uid() : str(org, "managerUserId"));
            v.addProperty("unifiedTransactionCode", str(org, "orgCode"));
            return v;
        });
        // the electronic business licence as the licence host holds it for a unit (it arrives through the
        // WeChat mini-program's authorisation), and the certificates issued on it
        b.on("business-license/zz-depart/web/query-electronic-business-license", r -> {
            List<JsonObject> l = b.list("ebl", r.s("orgCode"));
            return l.isEmpty() ? obj("image", "", "updateTime", "") : l.get(l.size() - 1);
        });
        b.on("zz-ca/web/query-electronic-business-license-ca", r -> array(b.list("licenceCert", r.s("orgId"))));
        // a chain certificate's details: its record, the certificate the CA issued (LocalCa) and its upload to the two chains
        b.on("zz-ca/web/query-details", r -> {
            JsonObject c = licenceCert(r.s("certSn"));
            X509CertificateHolder x = new X509CertificateHolder(Base64.getDecoder().decode(str(c, "signatureCert").split("\\|\\|")[0]));
            JsonObject d = obj("certificateName", rdn(x.getSubject(), BCStyle.CN), "certificateSerialNumber", str(c, "certSn"),
                    "certificationAuthorityName", rdn(x.getIssuer(), BCStyle.O), "certificateFormat", "X.509 V" + x.getVersionNumber(),
                    "certificatePublicKeyType", PKCSObjectIdentifiers.rsaEncryption.equals(x.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm()) ? "RSA" : "SM2",
                    "createTime", str(c, "applyDate"), "evUrl", b.baseUrl() + "zz-ca/web/evidence?certSn=" + str(c, "certSn"));
            for (String k : new String[]{"gxlTxHash", "tplTxHash"}) if (c.has(k)) d.add(k, c.get(k));
            return d;
        });
        // the evidence certificate of a chain certificate, a PDF the stand-in serves (fetched by the app without its login)
        b.open("zz-ca/web/evidence", r -> obj("pdfUrl", b.baseUrl() + "zz-ca/evidence/" + str(licenceCert(r.s("certSn")), "certSn") + ".pdf"));
        b.on("orgInfo/getManagerApplicationStatus", r -> {
            org(r.s("orgId"));
            return obj("applyStatus", b.list("adminApply", r.s("orgId")).stream()
                    .anyMatch(a -> r.uid().equals(str(a, "userId"))) ? "01" : "00");
        });
        b.on("orgInfo/applyOrgManagerChange", r -> {
            org(r.s("orgId"));
            JsonObject a = obj("userId", r.uid(), "createTime", Backend.now(), "auditStatus", "00");
            for (Map.Entry<String, String> e : r.p.entrySet()) a.addProperty(e.getKey(), e.getValue());
            b.list("adminApply", r.s("orgId")).add(a);
            return obj("ocrStatus", "01");
        });
    }

    /**
     * The electronic-business-licence host: the platforms that take the licence; a request for the licence
     * holder's confirmation (qrid = random) for registering, logging in, signing, a message or encrypting; its
     * status ("1" confirmed); the chain certificate's state and whether a certificate is one; the encryption certificate
     * handed to the platform.
     */
    private void licenceHost() {
        b.on("business-license/zz-platform/web/etl/list", r -> {
            JsonArray a = new JsonArray();
            for (String[] p : UseHandlers.PLATFORMS.values()) a.add(obj("platformName", p[0], "platformIcon", "", "supportBusinessLicense", p[3]));
            return a;
        });
        for (String p : new String[]{"business-license/zz-register/web/etl/initiate-authentication", "business-license/zz-register/web/etl/login",
                "business-license/zz-signature/web/etl/signature", "business-license/zz-tidings/web/etl/sign",
                "business-license/zz-encryption/web/etl/encryption"}) {
            b.on(p, r -> licenceRequest(r, p.substring(p.lastIndexOf('/') + 1)));
        }
        b.on("business-license/zz-depart/web/etl-authorization-status", r -> {
            for (Map.Entry<String, List<JsonObject>> e : b.records.entrySet()) {
                if (!e.getKey().startsWith("licenceRequest/")) continue;
                for (JsonObject q : e.getValue()) if (r.s("qrid").equals(str(q, "random"))) return new JsonPrimitive(str(q, "status"));
            }
            throw new Fail("1", "授权请求不存在");
        });
        b.on("zz-ca/web/query-electronic-business-license-ca-status", r -> {
            org(r.s("orgId"));
            List<JsonObject> certs = b.list("licenceCert", r.s("orgId"));
            if (certs.isEmpty()) return obj("electronicBusinessLicenseCaStatus", "NOT_INSTALLED", "certSn", "", "encCertSn", "");
            JsonObject c = certs.get(certs.size() - 1);   // one certificate signs and encrypts (LocalCa)
            return obj("electronicBusinessLicenseCaStatus", "EFFECTIVE", "certSn", str(c, "certSn"), "encCertSn", str(c, "certSn"));
        });
        // a signing certificate passes as an electronic business licence's only when the host issued it and it is in force
        b.on("business-license/zz-withdraw/web/etl/check", r -> {
            for (Map.Entry<String, List<JsonObject>> e : b.records.entrySet()) {
                if (!e.getKey().startsWith("licenceCert/")) continue;
                for (JsonObject c : e.getValue()) {
                    if (str(c, "certSn").equals(r.s("certSn")) && !r.s("certSn").isEmpty() && str(c, "endDate").compareTo(Backend.now()) > 0) return NONE;
                }
            }
            throw new Fail("1", "该证书不是有效的电子营业执照证书");
        });
        b.on("zz-ca/web/electronic-business-license-ca-up-chain", r -> {
            JsonObject c = licenceCert(r.s("orgId"), r.s("certificateSerialNumber"));
            c.addProperty("upChainTime", Backend.now());
            // the upload's transaction on the industry (gxl) and the judicial (tpl) chain: the digest of what was sent
            for (String chain : new String[]{"gxl", "tpl"}) c.addProperty(chain + "TxHash", String.format("%064x", new BigInteger(1, MessageDigest
                    .getInstance("SHA-256").digest((chain + r.p + str(c, "upChainTime")).getBytes(StandardCharsets.UTF_8)))));
            return new JsonPrimitive(true);
        });
        // the platform gets the encryption certificate only for a session the licence holder confirmed
        b.on("business-license/zz-encryption/web/etl/encrypt-info-to-tool", r -> {
            String code = str(org(r.s("orgId")), "orgCode");
            boolean confirmed = b.list("licenceRequest", code).stream().anyMatch(q -> "encryption".equals(str(q, "kind"))
                    && r.s("TId").equals(str(q, "TId")) && "1".equals(str(q, "status")));
            if (!confirmed) throw new Fail("1", "电子营业执照未授权");
            licenceCert(r.s("orgId"), r.s("certSn"));
            JsonObject handed = put(obj("time", Backend.now()), r, "TId", "orgId", "platformCode", "certSn", "encCertSn", "encPubCert",
                    "signOriVal", "signatureValue");
            b.list("licenceEncryption", r.s("TId")).add(handed);
            return handed;
        });
    }

    /** A request for the licence holder's confirmation, for a business the registry or the platform knows by code and name. */
    private JsonObject licenceRequest(Backend.Req r, String kind) {
        String code = r.s("uniscid"), name = r.s("orgName");
        boolean known = b.orgs.values().stream().anyMatch(o -> code.equals(str(o, "orgCode")) && name.equals(str(o, "orgName")))
                || b.list("registry", "").stream().anyMatch(e -> code.equals(str(e, "orgCode")) && name.equals(str(e, "orgName")));
        if (code.isEmpty() || !known) throw new Fail("1", "未查询到该单位的电子营业执照");
        String random = b.newToken();
        b.list("licenceRequest", code).add(put(obj("kind", kind, "random", random, "status", "0", "userId", r.uid(),
                "createTime", Backend.now()), r, "TId", "PId", "orgId", "platformCode", "signOriVal"));
        String plain = Backend.GSON.toJson(obj("kind", kind, "uniscid", code, "orgName", name, "time", Backend.now()));
        return obj("plain", plain, "random", random, "sysName", "招投标服务平台", "uniscid", code);
    }

    private JsonObject licenceCert(String orgId, String certSn) {
        for (JsonObject c : b.list("licenceCert", orgId)) if (certSn.equals(str(c, "certSn"))) return c;
        throw new Fail("1", "链证书不存在");
    }

    private JsonObject licenceCert(String certSn) {
        for (Map.Entry<String, List<JsonObject>> e : b.records.entrySet()) {
            if (e.getKey().startsWith("licenceCert/")) for (JsonObject c : e.getValue()) if (certSn.equals(str(c, "certSn"))) return c;
        }
        throw new Fail("1", "链证书不存在");
    }

    /** The value of the name's first attribute of the type (the whole name when it has none). */
    private static String rdn(X500Name name, ASN1ObjectIdentifier type) {
        RDN[] v = name.getRDNs(type);
        return v.length == 0 ? name.toString() : IETFUtils.valueToString(v[0].getFirst().getValue());
    }

    /** Filter group "50": the unit types a unit registers under ("01" a unit abroad, with its own documents). */
    static JsonObject unitTypes() {
        JsonArray list = new JsonArray();
        String[][] types = {{"00", "企业"}, {"01", "境外单位"}, {"02", "事业单位"}, {"03", "机关"}, {"04", "社会团体"}};
        for (String[] t : types) list.add(obj("type", t[0], "typeValue", t[1]));
        return obj("conditionType", "50", "desc", "单位类型", "isRadio", true, "list", list);
    }

    private List<JsonObject> tasks(Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, JsonObject>> e : b.members.entrySet()) {
            if (!r.s("orgId").isEmpty() && !r.s("orgId").equals(e.getKey())) continue;
            JsonObject role = e.getValue().get(r.uid());
            if (role != null && "01".equals(str(role, "isManager"))) out.addAll(b.list("task", e.getKey()));
        }
        return out;
    }

    private static List<JsonObject> page(List<JsonObject> items, Backend.Req r) {
        int size = r.s("pageSize").isEmpty() ? 15 : Integer.parseInt(r.s("pageSize"));
        int page = r.s("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    static JsonArray attributes(String... kv) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < kv.length; i += 2) a.add(obj("bizAttribute", kv[i], "bizAttributeValue", kv[i + 1]));
        return a;
    }

    private JsonObject org(String orgId) {
        JsonObject o = b.orgs.get(orgId);
        if (o == null) throw new Fail("1", "单位不存在");
        return o;
    }

    private Map<String, JsonObject> members(String orgId) {
        return b.members.computeIfAbsent(orgId, k -> new ConcurrentHashMap<>());
    }

    private JsonObject manager(String orgId) {
        org(orgId);
        for (Map.Entry<String, JsonObject> e : members(orgId).entrySet()) {
            if ("01".equals(str(e.getValue(), "isManager")) && b.users.containsKey(e.getKey())) return b.users.get(e.getKey());
        }
        throw new Fail("1", "该单位暂无管理员");
    }

    private void certified(JsonObject org) {
        org.addProperty("enterpriseVerificationStatus", "06");
        org.addProperty("enterprisePaymentStatus", "01");
        org.addProperty("enterpriseVerificationMessage", "");
        org.addProperty("certificationStatus", "01");
        if (str(org, "userOrgCard").isEmpty()) {   // the unit's trade code, issued with the certification
            org.addProperty("userOrgCard", "E" + b.digits(15));
            org.addProperty("effectiveDate", Backend.now().substring(0, 10));
        }
    }

    private static boolean isLegalRep(JsonObject org, JsonObject user) {
        return !str(user, "idNumber").isEmpty() && str(user, "idNumber").equals(str(org, "legalIdNumber"))
                && str(user, "realName").equals(str(org, "legalRealName"));
    }

    private void requireManager(String orgId, String uid) {
        org(orgId);
        JsonObject role = members(orgId).get(uid);
        if (role == null || !"01".equals(str(role, "isManager"))) throw new Fail("1", "您不是该单位管理员");
    }

    /** A plain member's role: audit "01" joined, "00" applied, "02" refused (only "01" is a member). */
    private void member(String orgId, String uid, String audit) {
        JsonObject old = members(orgId).get(uid);
        if (old != null && "01".equals(str(old, "isManager"))) return;
        members(orgId).put(uid, obj("isManager", "00", "managePower", "00",
                "isLegal", old != null && "01".equals(str(old, "isLegal")) ? "01" : "00",
                "isMember", "01".equals(audit) ? "01" : "00", "auditStatus", audit, "joinTime", Backend.now()));
    }
}
