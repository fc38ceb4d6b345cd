/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of seals and signatures.
 * The seal-type tables the app picks from, the power to make a legal-representative seal, and the OCR check of an
 * uploaded seal photo (red ink on the processed, transparent image); a member's application to use a unit seal, the
 * seal's grants (授权记录, taken back by 收回) and its uses (使用记录), and the groups that filter both.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class SealHandlers {

    /** Personal signatures and seals (sealType of setSignImageInfo). */
    static final Map<String, String> PERSONAL = new LinkedHashMap<>();
    /** Unit seals (signType of setSealImageInfo); "05" is the legal representative's seal. */
    static final Map<String, String> UNIT = new LinkedHashMap<>();

    static {
        PERSONAL.put("00", "个人签名");
        PERSONAL.put("01", "个人方章");
        PERSONAL.put("02", "个人圆章");
        PERSONAL.put("04", "法定代表人章");   // only a unit's legal representative makes it
        UNIT.put("01", "单位公章");
        UNIT.put("02", "合同专用章");
        UNIT.put("03", "财务专用章");
        UNIT.put("05", "法定代表人章");
    }

    private SealHandlers() {
    }

    static String personalName(String type) {
        return PERSONAL.getOrDefault(type, "");
    }

    static String unitName(String type) {
        return UNIT.getOrDefault(type, "");
    }

    static void register(Backend b) {
        // filter groups: "09" personal seal types to make, "17" personal seal types to upload, "03" the CAs, "07" what was
        // done with a certificate; asked with the orgId only
        // (a unit seal's records): the groups of its grants and uses
        b.on("common/getFilterConditionList", r -> {
            if (r.s("conditionTypes").isEmpty()) return recordGroups(b, r.s("orgId"));
            JsonArray groups = new JsonArray();
            for (String t : r.s("conditionTypes").split(",")) {
                if (t.equals("09") || t.equals("17")) {
                    JsonArray list = new JsonArray();
                    PERSONAL.forEach((k, v) -> {
                        if (!k.equals("00") && (!k.equals("04") || LegalHandlers.isLegalRep(b, r.uid()))) list.add(obj("type", k, "typeValue", v));
                    });
                    groups.add(obj("conditionType", t, "desc", "印章类型", "isRadio", true, "list", list));
                } else if (t.equals("50")) {
                    groups.add(UnitHandlers.unitTypes());
                } else if (t.equals("13")) {
                    groups.add(LegalHandlers.powerGroup());
                } else if (t.equals("03")) {
                    groups.add(CertHandlers.caOrgTypes());
                } else if (t.equals("07")) {
                    groups.add(CertHandlers.operationTypes());
                }
            }
            return groups;
        });
        b.on("digitalcertificate/listCanMakeSealType", r -> {
            JsonArray a = new JsonArray();
            UNIT.forEach((k, v) -> a.add(obj("sealType", k, "sealName", v, "sealFullName", v)));
            return a;
        });
        // only the unit's legal representative makes its legal-representative seal
        b.on("orgInfo/getOrgMemberPowers", r -> {
            JsonObject role = b.members.getOrDefault(r.s("orgId"), Map.of()).get(r.uid());
            boolean legal = role != null && "01".equals(str(role, "isLegal"));
            return obj("legalSealPower", legal ? "01" : "00", "legalSealPowerMsg", legal ? "" : "仅法定代表人本人可制作法定代表人章");
        });
        b.on("digitalcertificate/sealImageInfoOCR", r -> ocr(b, r.s("fileRelationId")));
        // a unit seal voided: it leaves the unit's seals, with its authorisations, and goes to the voided list
        b.on("digitalcertificate/setSignDelete", r -> {
            for (Map.Entry<String, List<JsonObject>> e : b.records.entrySet()) {
                if (!e.getKey().startsWith("seal/")) continue;
                for (JsonObject o : e.getValue()) {
                    if (!r.s("sealToOrgId").equals(str(o, "id"))) continue;
                    String orgId = e.getKey().substring(5);
                    e.getValue().remove(o);
                    o.addProperty("useStatus", "00");
                    o.addProperty("revokeTime", Backend.now());
                    b.list("sealVoid", orgId).add(0, o);
                    b.list("sealAuth", orgId).removeIf(a -> str(o, "id").equals(str(a, "sealToOrgId")));
                    return JsonNull.INSTANCE;
                }
            }
            throw new Backend.Fail("1", "印章不存在");
        });
        // the unit's seals a member may apply for: each names the seal to authorise (sealToOrgId)
        b.on("digitalcertificate/getUserSealImageInfoList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : b.list("seal", r.s("orgId"))) {
                JsonObject v = o.deepCopy();
                v.addProperty("sealToOrgId", str(o, "id"));
                a.add(v);
            }
            return a;
        });
        b.on("digitalcertificate/getSealImageInfoRevokeList", r -> Backend.page(b.list("sealVoid", r.s("orgId")), r));
        // a member applies to use a unit seal: a task (taskType "03") that the unit's manager audits (task/auditTask), which
        // is also the applicant's record; the application keeps the seal, the unit and the applicant, with the task's id
        b.on("digitalcertificate/applySealImageInfo", r -> {
            JsonObject org = b.orgs.get(r.s("orgId"));
            if (org == null) throw new Backend.Fail("1", "单位不存在");
            JsonObject seal = b.find("seal", r.s("orgId"), "id", r.s("sealToOrgId"));
            String taskId = b.id("task"), title = "单位" + str(seal, "signTypeValue") + "授权申请";
            JsonArray attrs = new JsonArray();
            String[] kv = {"申请人", str(r.user, "realName"), "单位名称", str(org, "orgName"),
                    "授权时效", r.s("authorizeStartTime") + "~" + r.s("authorizeEndTime"), "申请理由", r.s("applicationReason")};
            for (int i = 0; i < kv.length; i += 2) attrs.add(obj("bizAttribute", kv[i], "bizAttributeValue", kv[i + 1]));
            JsonObject task = obj("waitTaskId", taskId, "id", taskId, "applyId", taskId, "taskType", "03", "auditStatus", "00",
                    "bizId", r.s("orgId"), "applyUserId", r.uid(), "createTime", Backend.now(), "applyReason", r.s("applicationReason"),
                    "taskTitle", title, "taskAttributeList", attrs);
            b.list("task", r.s("orgId")).add(0, task);
            b.list("apply", r.uid()).add(0, task);
            String id = b.id("sealAuth");
            b.list("sealAuth", r.s("orgId")).add(0, obj("sealAuthorizeApplyId", id, "id", id, "waitTaskId", taskId, "userId", r.uid(),
                    "orgId", r.s("orgId"), "orgName", str(org, "orgName"), "sealToOrgId", r.s("sealToOrgId"),
                    "signType", str(seal, "signType"), "signTypeValue", str(seal, "signTypeValue"), "sealUrl", str(seal, "sealUrl"),
                    "signStartTime", r.s("authorizeStartTime"), "signEndTime", r.s("authorizeEndTime"), "applyExplain", r.s("applicationReason"),
                    "personName", str(r.user, "realName"), "telephoneNum", str(r.user, "telephoneNum"), "idCard", str(r.user, "idNumber"),
                    "headPortraitUrl", str(r.user, "headPortraitUrl"), "createDate", Backend.now()));
            return JsonNull.INSTANCE;
        });
        // the seals the caller may use: their own applications whose task the manager approved, a page at a time
        b.on("digitalcertificate/getSealAuthorizeList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : b.list("sealAuth", r.s("orgId"))) {
                if (!r.uid().equals(str(a, "userId"))) continue;
                if (approved(b, a) && !"03".equals(str(a, "auditStatus"))) {
                    JsonObject v = a.deepCopy();
                    v.addProperty("auditStatus", "01");
                    out.add(v);
                }
            }
            return Backend.page(out, r).get("records");
        });
        // 授权记录: the seal's grants the manager approved ("01"), or took back ("03"), by the grantee's name (field1),
        // status (auditStatus), term (expire: "01" past its end day, "00" not) and days (a term that meets signStartTime~signEndTime)
        b.on("digitalcertificate/getSignAuditInfoPassList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : b.list("sealAuth", r.s("orgId"))) {
                if (!approved(b, a) || !r.s("sealToOrgId").equals(str(a, "sealToOrgId")) || !str(a, "personName").contains(r.s("field1"))) continue;
                JsonObject v = a.deepCopy();
                if (!v.has("auditStatus")) v.addProperty("auditStatus", "01");
                v.addProperty("expire", str(v, "signEndTime").compareTo(Backend.now().substring(0, 10)) < 0 ? "01" : "00");
                if ((r.s("auditStatus").isEmpty() || r.s("auditStatus").equals(str(v, "auditStatus")))
                        && (r.s("expire").isEmpty() || r.s("expire").equals(str(v, "expire")))
                        && (r.s("signStartTime").isEmpty() || str(v, "signEndTime").compareTo(r.s("signStartTime")) >= 0)
                        && (r.s("signEndTime").isEmpty() || str(v, "signStartTime").compareTo(r.s("signEndTime")) <= 0)) out.add(v);
            }
            return Backend.page(out, r).get("records");
        });
        // 收回: the grant stays in the seal's records, taken back; the member may no longer use the seal
        b.on("digitalcertificate/setSealAuthorizeApplyDelete", r -> {
            for (Map.Entry<String, List<JsonObject>> e : b.records.entrySet()) {
                if (!e.getKey().startsWith("sealAuth/")) continue;
                for (JsonObject a : e.getValue()) {
                    if (!r.s("sealAuthorizeApplyId").equals(str(a, "sealAuthorizeApplyId"))) continue;
                    a.addProperty("auditStatus", "03");
                    a.addProperty("revokeTime", Backend.now());
                    return JsonNull.INSTANCE;
                }
            }
            throw new Backend.Fail("1", "该授权不存在");
        });
        // 使用记录: the seal's uses (see used), by platform or user name (field1), platform codes and days
        b.on("digitalcertificate/getSealRecordList", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> codes = List.of(r.s("platformCode").split(","));
            for (JsonObject u : b.list("sealUse", r.s("orgId"))) {
                String day = str(u, "createTime").substring(0, 10);
                if (!r.s("sealToOrgId").isEmpty() && !r.s("sealToOrgId").equals(str(u, "sealToOrgId"))
                        || !r.s("sealAuthorizeApplyId").isEmpty() && !r.s("sealAuthorizeApplyId").equals(str(u, "sealAuthorizeApplyId"))
                        || !str(u, "platformName").contains(r.s("field1")) && !str(u, "personName").contains(r.s("field1"))
                        || !r.s("platformCode").isEmpty() && !codes.contains(str(u, "platformCode"))
                        || !r.s("signStartTime").isEmpty() && day.compareTo(r.s("signStartTime")) < 0
                        || !r.s("signEndTime").isEmpty() && day.compareTo(r.s("signEndTime")) > 0) continue;
                out.add(u);
            }
            return Backend.page(out, r).get("records");
        });
    }

    /**
     * The filter groups of a unit's seal and certificate records: "01" a grant's status and "02" its term (auditStatus and
     * expire of 授权记录), "11" the platforms the unit's seals were used on (platformCode of 使用记录), "07" what was done
     * with a certificate (operationType of its 使用记录).
     */
    private static JsonArray recordGroups(Backend b, String orgId) {
        JsonArray status = new JsonArray(), term = new JsonArray(), platforms = new JsonArray(), groups = new JsonArray();
        status.add(obj("type", "01", "typeValue", "已授权"));
        status.add(obj("type", "03", "typeValue", "已收回"));
        term.add(obj("type", "00", "typeValue", "未过期"));
        term.add(obj("type", "01", "typeValue", "已过期"));
        Map<String, String> used = new LinkedHashMap<>();
        for (JsonObject u : b.list("sealUse", orgId)) if (!str(u, "platformCode").isEmpty()) used.put(str(u, "platformCode"), str(u, "platformName"));
        used.forEach((k, v) -> platforms.add(obj("type", k, "typeValue", v)));
        groups.add(obj("conditionType", "01", "desc", "授权状态", "isRadio", true, "list", status));
        groups.add(obj("conditionType", "02", "desc", "有效期", "isRadio", true, "list", term));
        groups.add(obj("conditionType", "11", "desc", "使用平台", "isRadio", false, "list", platforms));
        groups.add(CertHandlers.operationTypes());
        return groups;
    }

    /** Whether the manager approved the application behind the grant (its task audited "01"). */
    private static boolean approved(Backend b, JsonObject grant) {
        return b.list("task", str(grant, "orgId")).stream()
                .anyMatch(t -> str(grant, "waitTaskId").equals(str(t, "waitTaskId")) && "01".equals(str(t, "auditStatus")));
    }

    /**
     * A unit seal used where the app reports it (sealing on a platform, a file signed): the unit's (orgId) seal of the
     * type the call names (sealImageType), recorded for its 使用记录; where: the platform or the file.
     */
    static void used(Backend b, Backend.Req r, String where) {
        String orgId = r.s("orgId"), type = r.s("sealImageType");
        for (JsonObject seal : b.list("seal", orgId)) {
            if (!type.equals(str(seal, "signType"))) continue;
            String grant = "";
            for (JsonObject a : b.list("sealAuth", orgId)) {
                if (r.uid().equals(str(a, "userId")) && str(seal, "id").equals(str(a, "sealToOrgId")) && approved(b, a)) grant = str(a, "sealAuthorizeApplyId");
            }
            String now = Backend.now();
            b.list("sealUse", orgId).add(0, obj("sealToOrgId", str(seal, "id"), "sealAuthorizeApplyId", grant, "userId", r.uid(),
                    "personName", str(r.user, "realName"), "userName", str(r.user, "realName"), "headPortraitUrl", str(r.user, "headPortraitUrl"),
                    "orgName", str(b.orgs.get(orgId), "orgName"), "platformCode", r.s("platformCode"), "platformName", where,
                    "signStartTime", now, "signEndTime", now, "createTime", now));
            return;
        }
    }

    /** "00" when the uploaded image shows enough red ink to be a seal, "01" (not a seal) otherwise. */
    private static JsonElement ocr(Backend b, String relationId) throws Exception {
        Backend.Upload u = b.files.get(relationId + "/0");
        if (u == null) throw new Backend.Fail("1", "印章图片不存在，请重新上传");
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(u.bytes));
        long red = 0, all = 0;
        if (img != null) {
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int c = img.getRGB(x, y);
                    all++;
                    int a = c >>> 24, rr = c >> 16 & 0xff, g = c >> 8 & 0xff, bl = c & 0xff;
                    if (a > 0 && rr > 90 && rr - Math.max(g, bl) > 40) red++;
                }
            }
        }
        boolean seal = all > 0 && red * 100 >= all;
        return obj("ocrStatus", seal ? "00" : "01", "tips", seal ? "" : "未识别到印章，请重新扫描清晰的印章");
    }
}
