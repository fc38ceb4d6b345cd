/*
 * Part of the stand-in for the app's backend service (see Backend.java): the paths of QR scanning, certificate use on platforms and file signing.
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
    /** platformCode -> {name, allowUserType, requiredCACert, supportBusinessLicense, sellPlatformCert[, certRoamPermission]} */
    static final Map<String, String[]> PLATFORMS = new LinkedHashMap<>();
    /** The day packages a roaming platform sells: {id, payTerm (days), price} */
    static final String[][] DAY_PACKAGES = {{"day-1", "1", "10.00"}, {"day-7", "7", "50.00"}};

    static {
        // the two sell certificates (their own, see OrderHandlers' platforms open for purchase)
        PLATFORMS.put("P3301", new String[]{"示范市公共资源交易平台", "", "00", "00", "01"});
        PLATFORMS.put("P3302", new String[]{"示范省电子招标投标交易平台", "", "01", "01", "01"});
        // takes certificates bought for other platforms (roaming), charged by day package or per use
        PLATFORMS.put("P3303", new String[]{"示范县公共资源交易平台", "", "00", "00", "00", "01"});
        // a platform whose login requires a CA certificate and takes those of other platforms (roaming)
        PLATFORMS.put("P3304", new String[]{"示范区电子招标投标交易平台", "", "01", "00", "00", "01"});
        // the public service platform of the platform directory (ContentHandlers): publishes notices, sells no certificates
        PLATFORMS.put("P0001", new String[]{"中国招标投标公共服务平台", "", "00", "00", "00"});
    }

    private UseHandlers() {
    }

    /** The name of a platform the stand-in knows, or its code. */
    static String platformName(String code) {
        String[] p = PLATFORMS.get(code);
        return p == null ? code : p[0];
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

    /** What a signature on a platform is called in the usage log, by the code type the app sends as operationType. */
    private static String signing(String qrCodeType) {
        return qrCodeType.matches("04|12|15") ? "签章" : "签名";
    }

    /** The digest of the data the platform asked to have signed: SHA-256 for an RSA certificate ("01"), SM3 for SM2. */
    private static String digest(byte[] doc, String algorithmType) throws Exception {
        byte[] hash = new byte[32];
        if ("01".equals(algorithmType)) {
            hash = java.security.MessageDigest.getInstance("SHA-256").digest(doc);
        } else {
            org.bouncycastle.crypto.digests.SM3Digest sm3 = new org.bouncycastle.crypto.digests.SM3Digest();
            sm3.update(doc, 0, doc.length);
            sm3.doFinal(hash, 0);
        }
        return java.util.Base64.getEncoder().encodeToString(hash);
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
            // a decryption session (QR 02/14): the bid the platform holds, to be sealed for the bidder's encryption certificate
            if (qr.has("bid") && b.list("bids", str(qr, "TId")).isEmpty()) {
                b.list("bids", str(qr, "TId")).add(obj("text", str(qr, "bid"), "platformCode", str(qr, "TId").length() > 5 ? str(qr, "TId").substring(0, 5) : ""));
            }
            // a session whose hash the platform works out once it knows the signer's certificate: the data (Base64)
            if (qr.has("document") && b.list("signData", str(qr, "TId")).isEmpty()) {
                b.list("signData", str(qr, "TId")).add(obj("document", str(qr, "document")));
            }
            // a signing session (QR 13/15): the texts the platform queued for it to be signed (Base64)
            if (qr.has("documents") && b.list("signQueue", str(qr, "PId")).isEmpty()) {
                for (JsonElement d : qr.getAsJsonArray("documents")) {
                    b.list("signQueue", str(qr, "PId")).add(obj("TId", str(qr, "TId"), "signOrigVal", d.getAsString()));
                }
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
            JsonObject o = obj("platformCode", r.s("platformCode"), "platformName", p[0], "allowUserType", p[1],
                    "requiredCACert", p[2], "supportBusinessLicense", p[3], "sellPlatformCert", p[4], "certRoamPermission", p.length > 5 ? p[5] : "00",
                    "platformCaLicense", p[3], "nationwideCaLicense", p[3]);
            // the certification flags the platform directory lists for it
            for (String[] d : ContentHandlers.PLATFORMS) {
                if (!d[0].equals(r.s("platformCode"))) continue;
                o.addProperty("checkCertification", d[5]);
                o.addProperty("caCertification", d[6]);
                o.addProperty("publicChainCertification", d[7]);
            }
            return o;
        });
        // what the app tells the platform: a login, an exit (cancel or failure)
        b.on("scanning/appSetLoginInfoToAppService", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("platformLogin", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "loginUserType", "certSn"));
            CertHandlers.usedOn(b, r, "登录平台");
            return NONE;
        });
        b.on("scanning/appSetSignInfoToAppService", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("platformSign", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "operationType", "certSn", "signOriVal", "signatureValue"));
            // a continuous signing session (QR 12): the item signed leaves the session's queue
            b.records.forEach((k, v) -> {
                if (k.startsWith("signQueue/")) v.removeIf(o -> r.s("TId").equals(str(o, "TId")) && r.s("signOriVal").equals(str(o, "hashCode")));
            });
            CertHandlers.usedOn(b, r, signing(r.s("operationType")));
            SealHandlers.used(b, r, platformName(r.s("platformCode")));
            return NONE;
        });
        // binding the user (or unit) to the platform account, and the encryption certificate for the platform's bids
        for (String path : new String[]{"scanning/appSetBindingInfoToAppService",
                "scanning/setEncCertInfoToAppService",
                "scanning/setEncryptUserInfoAndEncryCert"}) {
            b.on(path, r -> {
                if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
                b.list(path, r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                        r, "TId", "orgId", "certSn", "encCertSn", "encPubCert", "caOrgType", "signOriVal", "signatureValue"));
                CertHandlers.usedOn(b, r, path.endsWith("appSetBindingInfoToAppService") ? "绑定平台账号" : "加密");
                return NONE;
            });
        }
        // sharing a unit's data with a platform (QR 18): the unit's manager shares what the unit has on record
        // certifiedTypeMap: the names of the data types shared (those getWaitShareAllInfo serves), the page's title
        b.on("scanning/selectShareAuthStatus", r -> {
            JsonObject org = orgByCode(b, r.s("orgCode")), types = obj("01", "企业基本信息");
            if (org == null) return obj("shareCodeStatus", "00", "orgName", "", "message", "未找到该单位，请确认单位已注册", "certifiedTypeMap", types);
            JsonObject role = b.members.getOrDefault(str(org, "orgId"), Map.of()).get(r.uid());
            if (role == null || !"01".equals(str(role, "isManager"))) {
                return obj("shareCodeStatus", "00", "orgName", str(org, "orgName"), "message", "您不是该单位的管理员，无法共享单位数据", "certifiedTypeMap", types);
            }
            return obj("shareCodeStatus", "01", "orgName", str(org, "orgName"), "message", "", "certifiedTypeMap", types);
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
        // a person's seal on a platform is the personal signature; a unit's, its seal images
        b.on("digitalcertificate/sealExistStatus", r -> obj("existStatus",
                (r.s("orgId").isEmpty() ? b.list("sign", r.uid()) : b.list("seal", r.s("orgId"))).isEmpty() ? "00" : "01"));
        // certificates of flowType "03": the signer's certificate told for the session, then the digest of the data the
        // platform asked to have signed (SHA-256 for an RSA certificate, SM3 for SM2)
        b.on("scanning/setSignCertInfo", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("signCert", r.s("TId")).add(put(obj("userId", r.uid(), "time", Backend.now()), r, "signCertSn", "pubCert", "algorithmType"));
            return NONE;
        });
        b.on("scanning/getSignHashInfo", r -> {
            java.util.List<JsonObject> certs = b.list("signCert", r.s("TId")), data = b.list("signData", r.s("TId"));
            if (certs.isEmpty() || data.isEmpty()) throw new Fail("1", "暂无待签署数据");
            byte[] doc = java.util.Base64.getDecoder().decode(str(data.get(0), "document"));
            return obj("TId", r.s("TId"), "hashCode", digest(doc, str(certs.get(certs.size() - 1), "algorithmType")), "message", str(data.get(0), "document"));
        });
        // continuous signing (QR 12): the session's queued texts one at a time, each under its own TId, hashed for the certificate
        // the app told for the session (scanning/setSignCertInfo)
        b.on("scanning/appGetSignHashFromAppServer", r -> {
            java.util.List<JsonObject> queue = b.list("signQueue", r.s("PId"));
            if (queue.isEmpty()) throw new Fail("1", "暂无待签署数据");
            JsonObject next = queue.get(0);
            if (!next.has("hashCode")) {
                java.util.List<JsonObject> certs = b.list("signCert", str(next, "TId"));
                if (certs.isEmpty()) throw new Fail("1", "请先确认签署证书");
                String tid = str(next, "TId");
                next.addProperty("TId", tid.substring(0, Math.min(5, tid.length())) + java.util.UUID.randomUUID().toString().replace("-", ""));
                next.addProperty("hashCode", digest(java.util.Base64.getDecoder().decode(str(next, "signOrigVal")),
                        str(certs.get(certs.size() - 1), "algorithmType")));
            }
            return obj("TId", str(next, "TId"), "hashCode", str(next, "hashCode"), "message", str(next, "signOrigVal"));
        });
        // queued signing (QR 13/15): the signer's certificate bound to the session, then the queue handed out and signed
        b.on("scanning/appSetBindingInfoAndSignCertToAppService", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            b.list("signSession", r.s("PId")).add(put(obj("userId", r.uid(), "time", Backend.now()),
                    r, "TId", "orgId", "certSn", "signCert"));
            return NONE;
        });
        b.on("scanning/appGetSignHashListFromAppServer", r -> {
            if (b.list("signSession", r.s("PId")).isEmpty()) throw new Fail("1", "请先确认签署证书");
            java.util.List<JsonObject> queue = b.list("signQueue", r.s("PId"));
            if (queue.isEmpty()) throw new Fail("1", "暂无待签署文件");
            return obj("PId", r.s("PId"), "TId", str(queue.get(0), "TId"), "unifiedTransactionCode", "", "sealImageType", "",
                    "signContinued", false, "messageList", Backend.array(queue));
        });
        b.on("scanning/appSetSignInfoListToAppServer", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            java.util.List<JsonObject> queue = b.list("signQueue", r.s("PId"));
            for (JsonElement e : JsonParser.parseString(r.s("signatureValueList")).getAsJsonArray()) {
                JsonObject signed = e.getAsJsonObject();
                if (str(signed, "signatureValue").isEmpty()) throw new Fail("1", "签名值为空");
                queue.removeIf(o -> str(o, "signOrigVal").equals(str(signed, "signOrigVal")));
                b.list("platformSign", r.s("platformCode")).add(put(obj("userId", r.uid(), "time", Backend.now(),
                        "signOriVal", str(signed, "signOrigVal"), "signatureValue", str(signed, "signatureValue")), r, "TId", "certSn"));
                CertHandlers.usedOn(b, r, signing(r.s("operationType")));
            }
            SealHandlers.used(b, r, platformName(r.s("platformCode")));
            return NONE;
        });
        // the platform has not left the signing session
        b.on("scanning/appGetExitNoticeFromAppServer", r -> {
            throw new Fail("1", "暂无退出通知");
        });
        // roaming use of a certificate on a platform that charges for it: a day package (畅享包) or per use from the account
        b.on("interConnectionPlatform/getUserRecognitionInfo", r -> {
            String[] p = PLATFORMS.get(r.s("platformCode"));
            if (p == null) throw new Fail("1", "该平台暂未接入");
            boolean charged = p.length > 5 && "01".equals(p[5]);
            JsonObject day = b.list("dayPackage", r.uid()).stream().filter(o -> str(o, "platformCode").equals(r.s("platformCode"))
                    && str(o, "endTime").compareTo(Backend.now()) > 0).findFirst().orElse(null);
            return obj("sellPlatformCert", "00", "roamCertOpenStatus", "01", "linkCertExist", "01", "jumpPurchase", "00",
                    "recognitionPayment", charged ? "01" : "00", "yearPayment", "00", "yearValidStatus", "00",
                    "dayPayment", charged ? "01" : "00", "dayPackageTerm", day != null ? str(day, "payTerm") : null, "exsitsDayPackage", day != null ? "01" : "00",
                    "dayPackageEndTime", day != null ? str(day, "endTime") : null,
                    "timesPayment", charged ? "01" : "00", "timesPaymentStandard", "1.50", "remainBalance", "0.00", "balanceEnough", "00",
                    "defaultSelectMethod", charged ? (day != null ? "02" : "00") : "00");
        });
        // the day packages a roaming platform sells: one while none is running
        b.on("payment/getDayPackageList", r -> {
            if (!PLATFORMS.containsKey(r.s("platformCode"))) throw new Fail("1", "该平台暂未接入");
            boolean running = b.list("dayPackage", r.uid()).stream().anyMatch(o -> str(o, "platformCode").equals(r.s("platformCode"))
                    && str(o, "endTime").compareTo(Backend.now()) > 0);
            JsonArray a = new JsonArray();
            for (String[] t : DAY_PACKAGES) {
                a.add(obj("id", t[0], "payTerm", t[1], "currentPrice", t[2], "originalPrice", t[2], "caType", r.s("caType"),
                        "preferentialDesc", "", "allowPurchase", running ? "00" : "01", "notAllowPurchaceReason", running ? "畅享包有效期内无需重复购买" : ""));
            }
            return a;
        });
        // the amounts a top-up of the account offers
        b.on("payment/getPaymentMethodList", r -> {
            JsonArray a = new JsonArray();
            for (String amount : new String[]{"50.00", "100.00", "200.00"}) a.add(obj("payAmount", amount));
            return a;
        });
        // QR 14: a decryption only for the code's holder, a person by ID number (plain or MD5, as the app compares it)
        // or a unit the user is a member of
        b.on("scanning/setDecryptUserInfo", r -> {
            if ("01".equals(r.s("loginUserType"))) {
                String id = str(r.user, "idNumber"), md5 = String.format("%032x", new java.math.BigInteger(1,
                        java.security.MessageDigest.getInstance("MD5").digest(id.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
                if (id.isEmpty() || !r.s("idCard").equalsIgnoreCase(id) && !r.s("idCard").equalsIgnoreCase(md5)) {
                    throw new Fail("1", "解密人与投标人身份不一致\n请使用投标时的帐号操作");
                }
                return new JsonObject();
            }
            JsonObject org = orgByCode(b, r.s("orgCode"));
            JsonObject role = org == null ? null : b.members.getOrDefault(str(org, "orgId"), Map.of()).get(r.uid());
            if (role == null || !"01".equals(str(role, "isMember"))) throw new Fail("1", "您不是当前单位成员\n请使用交易平台帐号对应用户进行操作");
            return obj("orgId", str(org, "orgId"), "orgCode", str(org, "orgCode"), "orgName", str(org, "orgName"), "orgType", str(org, "orgType"));
        });
        // decrypting a bid (QR 02): the platform sealed it for the encryption certificate the bidder handed over (QR 01)
        b.on("scanning/getEncryptInfo", r -> {
            JsonObject bid = b.list("bids", r.s("TId")).stream().findFirst().orElseThrow(() -> new Fail("1", "平台暂未提交加密信息"));
            JsonObject cert = null;
            for (JsonObject o : b.list("scanning/setEncCertInfoToAppService", str(bid, "platformCode"))) {
                if (str(o, "userId").equals(r.uid()) && !str(o, "encPubCert").isEmpty()) cert = o;
            }
            if (cert == null) throw new Fail("1", "您尚未向该平台提供加密证书");
            try {
                java.security.cert.X509Certificate x509 = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
                        .generateCertificate(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(str(cert, "encPubCert"))));
                org.bouncycastle.cms.CMSEnvelopedDataGenerator g = new org.bouncycastle.cms.CMSEnvelopedDataGenerator();
                g.addRecipientInfoGenerator(new org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator(x509));
                byte[] envelope = g.generate(new org.bouncycastle.cms.CMSProcessableByteArray(str(bid, "text").getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                        new org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder(org.bouncycastle.cms.CMSAlgorithm.DES_EDE3_CBC).build()).getEncoded();
                JsonArray list = new JsonArray();
                list.add(obj("caOrgType", str(cert, "caOrgType"), "algorithmType", "01", "key", r.s("TId"), "encCertSn", str(cert, "encCertSn"),
                        "personalTransactionCode", "", "encryptStr", java.util.Base64.getEncoder().encodeToString(envelope)));
                return obj("encryptInfoList", list);
            } catch (Exception e) {
                throw new Fail("1", "加密失败：" + e);
            }
        });
        // the decrypted bid back to the platform: it must be the bid it holds
        for (String path : new String[]{"scanning/setDecryptStrToAppService", "scanning/decryptInfoToTool"}) {
            b.on(path, r -> {
                JsonObject bid = b.list("bids", r.s("TId")).stream().findFirst().orElseThrow(() -> new Fail("1", "解密会话不存在"));
                for (JsonElement e : JsonParser.parseString(r.s("decryptInfoStr")).getAsJsonObject().getAsJsonArray("decryptInfoList")) {
                    if ("0".equals(str(e.getAsJsonObject(), "decryptStatus")) && !str(bid, "text").equals(str(e.getAsJsonObject(), "decryptStr"))) {
                        throw new Fail("1", "解密结果与投标文件不一致");
                    }
                }
                b.list("decrypted", r.s("TId")).add(obj("userId", r.uid(), "time", Backend.now(), "decryptInfoStr", r.s("decryptInfoStr")));
                CertHandlers.usedOn(b, r, "解密");
                return NONE;
            });
        }
        // a serial the licence host does not know (QR 10): the unit whose certificate the CA issued under it (none for a
        // person's certificate); a serial never issued has no owner
        b.on("tSCaApply/getCaBelongInfoByCertSn", r -> {
            for (Map.Entry<String, java.util.List<JsonObject>> e : b.records.entrySet()) {
                if (!e.getKey().startsWith("cert/")) continue;
                for (JsonObject c : e.getValue()) {
                    if (r.s("signCertSn").isEmpty() || !r.s("signCertSn").equals(str(c, "certSn"))) continue;
                    JsonObject org = b.orgs.get(str(c, "orgId"));
                    return obj("orgId", str(org, "orgId"), "orgCode", str(org, "orgCode"), "orgName", str(org, "orgName"), "orgType", str(org, "orgType"));
                }
            }
            throw new Fail("1", "证书不存在");
        });
        b.on("scanning/setExitNoticeToAppServer", r -> {
            b.list("exitNotice", r.s("platformCode")).add(put(obj("userId", r.uid()), r, "TId", "msg", "exitType"));
            return NONE;
        });
    }
}
