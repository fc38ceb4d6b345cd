/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of identity, real-name verification and profile.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import stubs.backend.Backend.Fail;
import stubs.backend.Backend.Req;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.str;

final class IdentityHandlers {

    private IdentityHandlers() {
    }

    static void register(Backend b) {
        profile(b);
        // the ways offered on the verification screen: face first (selected), phone three-factor, bank-card four-factor
        b.on("user/listUserVerityType", r -> {
            JsonArray a = new JsonArray();
            a.add(obj("name", "人脸识别认证", "type", "01", "select", "01"));
            a.add(obj("name", "手机号认证", "type", "02", "select", "00"));
            a.add(obj("name", "银行卡认证", "type", "03", "select", "00"));
            return a;
        });
        // three factors: the name and ID number on record, the phone, its SMS code; passing it verifies the user
        b.on("user/userPhoneVerify", r -> {
            named(r);
            b.sendSms(r.s("telephoneNum"));
            return JsonNull.INSTANCE;
        });
        b.on("user/userPhoneVerifyCheck", r -> verified(b, r));
        // four factors: and a bank card number (a valid card number, Luhn check digit)
        b.on("user/userBankcardVerify", r -> {
            named(r);
            if (!luhn(r.s("bankCard"))) throw new Fail("1", "银行卡信息校验不通过，请核对后重试");
            b.sendSms(r.s("telephoneNum"));
            return JsonNull.INSTANCE;
        });
        b.on("user/userBankcardVerifyCheck", r -> {
            if (!luhn(r.s("bankCard"))) throw new Fail("1", "银行卡信息校验不通过，请核对后重试");
            return verified(b, r);
        });
    }

    /** Profile edits: the app sends every field of the form, the ones not edited empty; only the filled ones change. */
    private static void profile(Backend b) {
        for (String[] p : new String[][]{{"user/perfectingPersonalInfo", "idNumber", "email", "academicDegree", "education", "termOfValidity"},
                {"user/identityInfoCheck", "realName", "idNumber", "identityType", "regionCode", "regionName"}}) {
            b.on(p[0], r -> {
                for (int i = 1; i < p.length; i++) if (!r.s(p[i]).isEmpty()) r.user.addProperty(p[i], r.s(p[i]));
                return JsonNull.INSTANCE;
            });
        }
        // the regions a document may come from: name, region code, telephone area code, index letter ("#" = common)
        b.open("common/listRegionConfig", r -> {
            JsonArray a = new JsonArray();
            for (String[] c : new String[][]{{"中国大陆", "000214", "86", "#"}, {"中国香港", "000215", "852", "#"},
                    {"中国澳门", "000216", "853", "#"}, {"中国台湾", "000217", "886", "#"}}) {
                a.add(obj("regionName", c[0], "regionCode", c[1], "areaCode", c[2], "category", c[3]));
            }
            return a;
        });
        // documents of a non-mainland user (front, back, held in hand): kept, and the user's verification goes to manual review
        b.on("common/uploadFileBatchServlet", r -> {
            Downloads.store(b, r.s("fileRelationId"), r.files);
            if ("notMainlandPerson".equals(r.s("fileType"))) {
                if (r.files.size() < 3) throw new Fail("1", "请上传完整的证件照片");
                r.user.addProperty("certificationStatus", "03");
            }
            return JsonNull.INSTANCE;
        });
        // a single file; the avatar ("headPortrait") becomes the user's picture
        b.on("common/uploadFileServlet", r -> {
            String rel = r.s("fileRelationId").isEmpty() ? b.id("file") : r.s("fileRelationId");
            int n = 0;
            while (b.files.containsKey(rel + "/" + n)) n++;
            Downloads.store(b, rel, r.files);
            if ("headPortrait".equals(r.s("fileType"))) {
                if (r.files.isEmpty()) throw new Fail("1", "请选择头像图片");
                r.user.addProperty("headPortraitUrl", b.baseUrl() + "files/" + rel + "/" + n);
            }
            return JsonNull.INSTANCE;
        });
        // the ID card's two sides, uploaded before (idCardImages under the user's id), are read and put on record
        b.on("user/authenticateUserIdentity", r -> {
            if (!b.files.containsKey(r.uid() + "/1")) throw new Fail("1", "请先上传身份证正反面照片");
            r.user.addProperty("uploadIdCard", "01");
            r.user.addProperty("certificationStatus", "01");
            return JsonNull.INSTANCE;
        });
        // platforms where the holder (a unit, or the user) holds a certificate, of the interconnected platforms
        b.on("interConnectionPlatform/getAuthorizedPlatformList", r -> authorized(b, r));
        b.on("interConnectionPlatform/getAuthorizedPlatformCount", r -> obj("authorizedCount", String.valueOf(authorized(b, r).size()),
                "platformCount", String.valueOf(ContentHandlers.PLATFORMS.length)));
    }

    private static JsonArray authorized(Backend b, Req r) {
        Set<String> codes = new LinkedHashSet<>();
        for (JsonObject c : b.list("cert", r.holder())) if (!str(c, "platformCode").isEmpty()) codes.add(str(c, "platformCode"));
        JsonArray a = new JsonArray();
        for (String code : codes) {
            String name = code;
            for (String[] p : ContentHandlers.PLATFORMS) if (p[0].equals(code)) name = p[1];
            a.add(obj("platformCode", code, "platformName", name));
        }
        return a;
    }

    private static void named(Req r) {
        if (str(r.user, "realName").isEmpty() || str(r.user, "idNumber").isEmpty()) throw new Fail("1", "请先提交实名信息");
    }

    private static JsonElement verified(Backend b, Req r) {
        named(r);
        b.checkSms(r.s("telephoneNum"), r.s("checkCode"));
        r.user.addProperty("faceIdentification", "01");
        r.user.addProperty("certificationStatus", "01");
        if (str(r.user, "networkIdCard").isEmpty()) {   // the personal trade code, issued with the verification
            r.user.addProperty("networkIdCard", "P" + b.digits(15));
            r.user.addProperty("effectDate", Backend.now().substring(0, 10));
        }
        return JsonNull.INSTANCE;
    }

    static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
