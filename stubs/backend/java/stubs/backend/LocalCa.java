/*
 * Part of the stand-in for the app's backend service (see Backend.java): the certificate authority
 * behind scanning/apply*MultiCert and the e-business-licence CA paths. Issues an X.509 certificate
 * over the public key of the device's PKCS#10 request (RSA, or SM2 signed with SM3), with
 * BouncyCastle, and answers in the CA reply form the app parses (CertBean: resCode, certInfo).
 * For the CA code of the dual-certificate system ("010001", as SCAP.generateCertReq reads it) a
 * signing and an encryption certificate (their own serials and key usages) are issued over that key.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

final class LocalCa {

    private static final X500Name ISSUER = new X500Name("CN=Stand-in Test CA,O=Stand-in,C=CN");
    /** RSA certificates are issued by the test root the app bundles (src/main/assets/chain/root_ca.cer), with its key. */
    private static final X500Name RSA_ISSUER = new X500Name("C=CN,O=Test CA,CN=Test Root CA");
    private static final String RSA_ROOT_KEY =   // PKCS#8
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCyv3axz2cbJjT88+YZk34jm+VB9QfisPGiL+yTgSlEqMFSl12w"
            + "hw90jGOnP2K/X4fiEoULRuQbyHxOVQsRChbmD7yOg8R+T7AMxo2c2sg8QoXj8jNw7nk2YR1Jjpaxgez/5LSeJhMvpzyN07rr/kO/"
            + "2kUr05yMAWOvpPdtsGuEZbEmLVFrl8kh04EeEwBoEN6egTyXxu8HV2qsRjLLMc2xgDMwo3r0neBi1GlX/riMJOLSOBnuF73RLydM"
            + "sraDfbVxOhEyuyVnv+0yWEGZjw80ezF0j3EysLYUz3R1y/gwd2f/IYaHJqG3eXktsFv+p7v/W5sqL6GG7I1CPH+Ec0crAgMBAAEC"
            + "ggEAQweJeyRLheLN/A16PB0TMEdFsXYxftDby/YswSOuVhDybgZVG92J7iq3NACRBzLLwfsv6Qqsf76u3rEFdV5TN/KuwsKm7Lb1"
            + "TdUnRarFa9OGYfRxVegXjEzerrbJy8btGQiqsqOUjkooawb7EYRH46n2RnkUO2xJ9ZPnNTrzFrJrMqETFlff5NTL9FzKpjnPBuRs"
            + "wLtDWUYzx5Yq1wAuJMOwMxmtbw1uWalHqN9sM7NFz55q4MgRGvUdauk5ApA9D7xKwE8xCYiq6ILV5zKtl7r/QBQ0e9Ah+lImOw1j"
            + "0O/HKLKVXPug5Q3mtNBfTzOhUUJt/Yd5JFkOor2ID/0AAQKBgQDdnH8UvvvL0l2kgY+4hov6PJ/VEK15AK6eieS9xNm+xfRpBnPU"
            + "jNAkUfagyShxH5ULKy0cW71l9Kig2y8/mlWDFBVUPSGcbg7DX4RQxpw7PIcHV95nMjtcWd+Ye4BDnR2V1+PPjefjxZW8gze0f2g9"
            + "lOozlP1y+XTB5YWE+tlZ6QKBgQDOfDgtbilsrZQFLsFKhCOrtVgzJAQVz+SpUvGZOJABM7GSQr/6UIYYU0lvs8NkjuaTn1UMPyfS"
            + "1HXwHBxsdGTeB+Eg/qmwDRdIpQSfuDFHMYfs1H0ogGkKSbov1xdiQnrnO05mz7wY8BGdTeXHKwz9CBIUP/jyGJyYvUEzEDcX8wKB"
            + "gQDEO7+L71Gnui+Ra+iHzRxGCUi+snXpn+EAIbqbD6SAeWljVoNawxXME4f/+CAHi5++tAzN/65Gic6IIY5FE7SEzVPVtAv/KLWJ"
            + "6xqPLE9LZN1sczJMzv4hWLPVogaB2K5J8VGYiF++IUfmFYtOGUOExEheRJ/pH1t0FnmUt0ufgQKBgH42abRDQOjgFLkyQg4FRTSA"
            + "zV+9JQ4cHB3vyCOq8kL50RGg4W3k6IJX7mxrygReYMxdOQQaWoJBQbG5zRnx73HUCSU85IXrCo9p5rCmSuDEgtwdaj9mdk5GkJsL"
            + "c4ypLCzJEHxBgC0SGQI5Cjm6s966nypnjAiXSKkIDaFjyPlHAoGBAMCDat7DJQkj56BCiVf+N9nyJqLoJ4TlK6DYYOBNbnbErjvI"
            + "W8vmJLdPgMSM+H5ZLyzKuRZ2FJezIsYezw/mqzzF0CTCCb4PLCOcA9g5yndRDW7FMM2VMG1nZnGJZhFo7Uk2egMUXiSeE/3zE0Ts"
            + "XdJWvHYiz7vwMu96eVIcBUdz";
    private final SecureRandom random = new SecureRandom();
    private BouncyCastleProvider BC;   // made on first use
    private KeyPair rsa, sm2;

    /** The CA code for which the phone's key store takes a signing and an encryption certificate. */
    static final String DUAL_CERT = "010001";

    /** Issues a certificate for the request (a pair for caCode DUAL_CERT); its serial numbers are certInfo.serialNo, encSerialNo. */
    synchronized JsonObject issue(String csr, String fallbackName, int days, String caCode) {
        try {
            if (BC == null) BC = new BouncyCastleProvider();
            byte[] der = Base64.getMimeDecoder().decode(csr.replaceAll("-----[A-Z #0-9]+-----", "").trim());
            JcaPKCS10CertificationRequest req = new JcaPKCS10CertificationRequest(der).setProvider(BC);
            PublicKey key = req.getPublicKey();
            boolean rsaKey = key.getAlgorithm().equals("RSA");
            KeyPair ca = rsaKey ? rsaKey() : sm2Key();
            X500Name subject = req.getSubject().getRDNs().length > 0 ? req.getSubject()
                    : new X500Name("CN=" + (fallbackName.isEmpty() ? "user" : fallbackName.replace(",", " ")));
            boolean dual = DUAL_CERT.equals(caCode);
            Date from = new Date(), to = new Date(from.getTime() + days * 86_400_000L);
            X509CertificateHolder cert = cert(ca, rsaKey, subject, key, from, to, dual ? KeyUsage.digitalSignature | KeyUsage.nonRepudiation : 0);
            X509CertificateHolder enc = dual ? cert(ca, rsaKey, subject, key, from, to, KeyUsage.keyEncipherment | KeyUsage.dataEncipherment) : cert;
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            String sn = cert.getSerialNumber().toString(16).toUpperCase(Locale.ROOT);
            return Backend.obj("resCode", "0", "resMsg", "成功", "certInfo", Backend.obj(
                    "dn", subject.toString(), "serialNo", sn, "encSerialNo", enc.getSerialNumber().toString(16).toUpperCase(Locale.ROOT),
                    // what SCAP.importCertificate takes: sign certificate || encryption certificate || pin part
                    "signatureCert", Base64.getEncoder().encodeToString(cert.getEncoded()) + "||" + Base64.getEncoder().encodeToString(enc.getEncoded()) + "||x",
                    "notBefore", f.format(from), "notAfter", f.format(to),
                    "hashAlg", rsaKey ? "SHA256" : "SM3", "certStatus", "1"));
        } catch (Exception | LinkageError e) {
            throw new Backend.Fail("1", "证书申请失败：" + e);
        }
    }

    /** A certificate over the key, with a new serial; usage: its key usage bits, 0 for one that signs and encrypts. */
    private X509CertificateHolder cert(KeyPair ca, boolean rsaKey, X500Name subject, PublicKey key, Date from, Date to, int usage) throws Exception {
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(rsaKey ? RSA_ISSUER : ISSUER,
                new BigInteger(64, random).abs().add(BigInteger.ONE), from, to, subject, key);
        if (usage != 0) b.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        return b.build(new JcaContentSignerBuilder(rsaKey ? "SHA256withRSA" : "SM3withSM2").setProvider(BC).build(ca.getPrivate()));
    }

    private KeyPair rsaKey() throws Exception {
        if (rsa == null) {
            KeyFactory f = KeyFactory.getInstance("RSA", BC);
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) f.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_ROOT_KEY)));
            rsa = new KeyPair(f.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())), key);
        }
        return rsa;
    }

    private KeyPair sm2Key() throws Exception {
        if (sm2 == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC", BC);
            g.initialize(new ECGenParameterSpec("sm2p256v1"), random);
            sm2 = g.generateKeyPair();
        }
        return sm2;
    }
}
