/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of account, settings, legal edition, H5 services and video call.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubs.backend.Backend.Fail;

import static stubs.backend.Backend.obj;
import static stubs.backend.Backend.put;
import static stubs.backend.Backend.str;

final class AccountHandlers {

    private static final JsonElement NONE = JsonNull.INSTANCE;

    private AccountHandlers() {
    }

    static void register(Backend b) {
        // rebinding a lost phone, from the login screen (no login): the case opened by
        // user/checkUserRegisterStatus (modifyId) carries the ID photos, the ID check and the face check
        b.open("common/uploadChangeFile", r -> {
            Downloads.store(b, r.s("fileRelationId"), r.files);
            return NONE;
        });
        b.open("user/checkUserIdCardOCR", r -> {
            JsonObject u = caseUser(b, r.s("mobileVerifyId"));
            if (!r.s("realName").equals(str(u, "realName")) || !r.s("idNumber").equals(str(u, "idNumber"))) {
                throw new Fail("1", "身份信息与账号实名信息不一致");
            }
            return obj("modifyId", r.s("mobileVerifyId"), "verifyStatus", "01", "faceIdentification", str(u, "faceIdentification"),
                    "oldTelephoneNum", str(u, "telephoneNum"));
        });
        b.open("user/initFaceVerifyCertifyId", r -> new JsonPrimitive(b.id("certify")));

        // single sign-on into a third-party H5 service: its address with a one-time token for this user
        b.on("serviceConfig/doAuthThirdJumpLand", r -> {
            String token = b.newToken();
            b.list("sso", r.uid()).add(put(obj("authToken", token, "time", Backend.now()), r, "serviceId", "serviceType"));
            String url = r.s("serviceUrl");
            return obj("authServiceUrl", url + (url.contains("?") ? "&" : "?") + "authToken=" + token, "authToken", token);
        });
    }

    /** The account of a rebinding case. */
    private static JsonObject caseUser(Backend b, String modifyId) {
        for (JsonObject c : b.list("modify", modifyId)) {
            JsonObject u = b.users.get(str(c, "userId"));
            if (u != null) return u;
        }
        throw new Fail("1", "校验已失效，请重新输入手机号");
    }
}
