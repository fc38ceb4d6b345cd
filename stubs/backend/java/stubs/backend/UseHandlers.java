/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of area E and G, QR scanning, certificate use on platforms and file signing.
 *
 * A trading platform's QR code carries its scan session as a JSON object of the QRCodeBean fields
 * (QRCodeType, QRCodeBusinessType, TId = platform code + 32 hex digits, userType, idCard, ...);
 * scanning/analysisQRCode reads it back. The platforms the stand-in knows are listed in PLATFORMS.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.Backend.Fail;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

final class UseHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;
    /** platformCode -> {name, allowUserType, requiredCACert, supportBusinessLicense} */
    private static final Map<String, String[]> PLATFORMS = new LinkedHashMap<>();

    static {
        PLATFORMS.put("P3301", new String[]{"示范市公共资源交易平台", "", "00", "00"});
        PLATFORMS.put("P3302", new String[]{"示范省电子招标投标交易平台", "", "01", "01"});
    }

    private UseHandlers() {
    }

    /** What a platform asks to read (ShareRegisterAuthBean): basic information chosen, identity documents optional. */
    private static JsonObject authPage(Backend b, String platformCode) {
        String[] p = PLATFORMS.get(platformCode);
        if (p == null) throw new Fail("1", "该平台暂未接入");
        JsonArray items = new JsonArray();
        items.add(obj("title", "基本信息", "selectType", "01", "subItems", strings("姓名", "手机号"), "isSelected", true, "isExpand", false));
        items.add(obj("title", "证件信息", "selectType", "02", "subItems", strings("证件类型", "证件号码"), "isSelected", false, "isExpand", false));
        return obj("promptInfo", p[0] + "申请获取您的以下信息", "agreementUrl", b.baseUrl() + "agreement/oauth.html",
                "platformIcon", "", "zzhlIcon", "", "selectInfo", items);
    }

    private static JsonArray strings(String... items) {
        JsonArray a = new JsonArray();
        for (String i : items) a.add(i);
        return a;
    }

    private static JsonObject orgByCode(Backend b, String orgCode) {
        for (JsonObject o : b.orgs.values()) if (!orgCode.isEmpty() && orgCode.equals(str(o, "orgCode"))) return o;
        return null;
    }

    static void register(Backend b) {
        b.on("scanning/analysisQRCode", r -> {
            JsonObject qr;
            try {
                qr = JsonParser.parseString(r.s("qrCodeString")).getAsJsonObject();
            } catch (RuntimeException notOurs) {
                throw new Fail("1", "二维码无效，请扫描交易平台的二维码");
            }
            if (b.list("scanned", "TId").stream().anyMatch(o -> str(o, "TId").equals(str(qr, "TId")) && !str(qr, "TId").isEmpty())) {
                throw new Fail("1", "二维码已失效，请刷新二维码");
            }
            return qr;
        });
        b.on("scanning/setQRCodeIsScaned", r -> {
            b.list("scanned", "TId").add(put(obj("userId", r.uid()), r, "TId", "QRCodeType"));
            return NONE;
        });
        b.on("interConnectionPlatform/getPlatformByCode", r -> {
            String[] p = PLATFORMS.get(r.s("platformCode"));
            if (p == null) throw new Fail("1", "该平台暂未接入");
            return obj("platformCode", r.s("platformCode"), "platformName", p[0], "allowUserType", p[1],
                    "requiredCACert", p[2], "supportBusinessLicense", p[3], "certRoamPermission", "00",
                    "platformCaLicense", p[3], "nationwideCaLicense", p[3]);
        });
        // what the app tells the platform: a login, an exit (cancel or failure)
        b.on("scanning/appSetLoginInfoToAppService", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("platformLogin", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "loginUserType", "certSn"));
            return NONE;
        });
        b.on("scanning/appSetSignInfoToAppService", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("platformSign", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "operationType", "certSn", "signOriVal", "signatureValue"));
            return NONE;
        });
        // binding the user (or unit) to the platform account, and the encryption certificate for the platform's bids
        for (String path : new String[]{"scanning/appSetBindingInfoToAppService",
                "scanning/setEncCertInfoToAppService",
                "scanning/setEncryptUserInfoAndEncryCert"}) {
            b.on(path, r -> {
                if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
                b.list(path, r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                        r, "TId", "orgId", "certSn", "encCertSn", "signOriVal", "signatureValue"));
                return NONE;
            });
        }
        // sharing a unit's data with a platform (QR 18): the unit's manager shares what the unit has on record
        b.on("scanning/selectShareAuthStatus", r -> {
            JsonObject org = orgByCode(b, r.s("orgCode"));
            if (org == null) return obj("shareCodeStatus", "00", "orgName", "", "message", "未找到该单位，请确认单位已注册");
            JsonObject role = b.members.getOrDefault(str(org, "orgId"), Map.of()).get(r.uid());
            if (role == null || !"01".equals(str(role, "isManager"))) {
                return obj("shareCodeStatus", "00", "orgName", str(org, "orgName"), "message", "您不是该单位的管理员，无法共享单位数据");
            }
            return obj("shareCodeStatus", "01", "orgName", str(org, "orgName"), "message", "");
        });
        b.on("scanning/getWaitShareAllInfo", r -> {
            JsonObject org = orgByCode(b, r.s("orgCode"));
            JsonArray items = new JsonArray();
            if (org != null && "01".equals(r.s("dataType"))) {    // 企业基本信息
                String[][] fields = {{"orgName", "单位名称"}, {"orgCode", "统一社会信用代码"}, {"legalRealName", "法定代表人"}};
                for (String[] f : fields) if (!str(org, f[0]).isEmpty()) items.add(obj("id", f[0], "dataTitle", f[1] + "：" + str(org, f[0])));
            }
            return items.size() == 0 ? obj("dataStatus", "00", "message", "该单位暂无可共享的数据", "dataList", items)
                    : obj("dataStatus", "01", "message", "", "dataList", items);
        });
        b.on("scanning/setSelectedShareInfo", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("shared", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgCode", "dataType", "selectedList"));
            return NONE;
        });
        // a platform asks to read the user's data (QR 50): what it asks for, then the user's consent
        // the same for registering on a platform with the user's or unit's identity (QR 17)
        b.on("scanning/shareLoginAuthPage", r -> authPage(b, r.s("platformCode")));
        b.on("scanning/setShareLoginInfo", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("shareLogin", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "loginUserType", "selectedList", "certSn"));
            return NONE;
        });
        b.on("oauth/authPageMsg", r -> authPage(b, r.s("platformCode")));
        b.on("oauth/oauthUserInfoReceive", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("oauth", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "loginUserType", "selectedList", "certSn"));
            return NONE;
        });
        b.on("scanning/setExitNoticeToAppServer", r -> {
            b.list("exitNotice", r.s("platformCode")).add(put(obj("userId", r.uid()), r, "TId", "msg", "exitType"));
            return NONE;
        });
    }
}
