/*
 * Part of the stand-in for the app's backend service (see Backend.java): the certificate authority
 * behind scanning/apply*MultiCert and the e-business-licence CA paths. Issues an X.509 certificate
 * over the public key of the device's PKCS#10 request (RSA, or SM2 signed with SM3), with
 * BouncyCastle, and answers in the CA reply form the app parses (CertBean: resCode, certInfo).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

final class LocalCa {

    private static final X500Name ISSUER = new X500Name("CN=Stand-in Test CA,O=Stand-in,C=CN");
    private final SecureRandom random = new SecureRandom();
    private BouncyCastleProvider BC;   // made on first use
    private KeyPair rsa, sm2;

    /** Issues a certificate for the request; its serial number is certInfo.serialNo. */
    synchronized JsonObject issue(String csr, String fallbackName, int days) {
        try {
            if (BC == null) BC = new BouncyCastleProvider();
            byte[] der = Base64.getMimeDecoder().decode(csr.replaceAll("-----[A-Z #0-9]+-----", "").trim());
            JcaPKCS10CertificationRequest req = new JcaPKCS10CertificationRequest(der).setProvider(BC);
            PublicKey key = req.getPublicKey();
            boolean rsaKey = key.getAlgorithm().equals("RSA");
            KeyPair ca = rsaKey ? rsaKey() : sm2Key();
            X500Name subject = req.getSubject().getRDNs().length > 0 ? req.getSubject()
                    : new X500Name("CN=" + (fallbackName.isEmpty() ? "user" : fallbackName.replace(",", " ")));
            BigInteger serial = new BigInteger(64, random).abs().add(BigInteger.ONE);
            Date from = new Date(), to = new Date(from.getTime() + days * 86_400_000L);
            X509CertificateHolder cert = new JcaX509v3CertificateBuilder(ISSUER, serial, from, to, subject, key)
                    .build(new JcaContentSignerBuilder(rsaKey ? "SHA256withRSA" : "SM3withSM2").setProvider(BC).build(ca.getPrivate()));
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            String sn = serial.toString(16).toUpperCase(Locale.ROOT);
            return Backend.obj("resCode", "0", "resMsg", "成功", "certInfo", Backend.obj(
                    "dn", subject.toString(), "serialNo", sn, "encSerialNo", sn,
                    "signatureCert", signatureCert(Base64.getEncoder().encodeToString(cert.getEncoded())),
                    "notBefore", f.format(from), "notAfter", f.format(to),
                    "hashAlg", rsaKey ? "SHA256" : "SM3", "certStatus", "1"));
        } catch (Exception | LinkageError e) {
            throw new Backend.Fail("1", "证书申请失败：" + e);
        }
    }

    /** What SCAP.importCertificate takes: sign certificate || encryption certificate || pin part (one certificate serves both). */
    private static String signatureCert(String cert) {
        return cert + "||" + cert + "||x";
    }

    private KeyPair rsaKey() throws Exception {
        if (rsa == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", BC);
            g.initialize(2048, random);
            rsa = g.generateKeyPair();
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
