// Stand-in for the CFCA SCAP SDK's JNI wrapper and its native library (a device part that can't be
// had). It does the real work in Java on BouncyCastle:
// - key pairs (SM2 on sm2p256v1, or RSA 2048) and their PKCS#10 requests; each private key is kept
//   encrypted under the PIN given with the request (PBKDF2 + AES-GCM), so a wrong PIN fails;
// - the certificate store: imported certificates are matched to their key pair by public key and
//   persisted in the app's files (files/cfca_scap/store.json), so a later start finds them;
// - PKCS#7 signatures (attached or detached, SHA1/SHA256/SM3), digital envelopes (RSA with 3DES-CBC
//   as CMS, SM2 with SM4-CBC as CMS EnvelopedData), timestamp requests and PKCS#7 timestamps.
// An imported encryption certificate can decrypt only if it certifies one of this device's key
// pairs; the third part of the import data is not needed for that and is not used.
package cfca.mobile.scap;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;
import cfca.mobile.scap.util.CmsSupport;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.EncryptedContentInfo;
import org.bouncycastle.asn1.cms.EnvelopedData;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each public operation runs inside call, or inside status, which keeps only the code, and all of
 * them hold one lock that every instance shares, so reading, changing and rewriting the store file
 * never interleave. A Failure ends the operation with its own code, and any other exception gives
 * ERR_CRYPTO with a null result. Operations that change the store load the whole JSON document,
 * edit its keys and certs arrays, and save it last by writing a temporary file and renaming it
 * over the old one, so a step that fails earlier writes nothing. A cert entry points to its key
 * entry by that key's random id, which import finds by matching public keys. Signing, decryption
 * and PIN changes go from serial number to cert entry to key entry, then decrypt the private key
 * with the PIN. Deleting a certificate also drops its key once no other certificate refers to it.
 */
public class NativeCrypto {
    public static final int OK = 0;
    public static final int ERR_PARAMETER = 0x30010001;
    public static final int ERR_PIN = 0x30010002;
    public static final int ERR_CERT_NOT_FOUND = 0x30010003;
    public static final int ERR_KEY_NOT_FOUND = 0x30010004;
    public static final int ERR_CERT_EXISTS = 0x30010005;
    public static final int ERR_CERT_PARSE = 0x30010006;
    public static final int ERR_CRYPTO = 0x30010007;
    public static final int ERR_STORE = 0x30010008;

    private static final int CERT_TYPE_RSA2048 = CERT_TYPE.CERT_RSA2048.code();
    private static final int FORMAT_ATTACHED = 1;
    private static final int ALG_DES3 = 1;
    private static final int ALG_SM4 = 2;
    private static final int PBKDF2_ROUNDS = 20000;
    private static final Object LOCK = new Object();

    private final File storeFile;
    private final SecureRandom random = new SecureRandom();

    public NativeCrypto(Context context) {
        storeFile = new File(new File(context.getApplicationContext().getFilesDir(), "cfca_scap"), "store.json");
    }

    /**
     * Thrown inside this class to end an operation with an error code.
     */
    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Work<T> {
        T run() throws Exception;
    }

    private static <T> JniResult<T> call(Work<T> work) {
        synchronized (LOCK) {
            try {
                return new JniResult<>(OK, work.run());
            } catch (Failure f) {
                return new JniResult<>(f.code, null);
            } catch (Exception e) {
                return new JniResult<>(ERR_CRYPTO, null);
            }
        }
    }

    private static int status(Work<Void> work) {
        return call(work).getErrorCode();
    }

    // ------------------------------------------------------------------ store

    private JSONObject load() throws Failure {
        if (!storeFile.isFile()) {
            try {
                return new JSONObject().put("keys", new JSONArray()).put("certs", new JSONArray());
            } catch (JSONException e) {
                throw new Failure(ERR_STORE, e.getMessage());
            }
        }
        try (InputStream in = new FileInputStream(storeFile)) {
            byte[] data = new byte[(int) storeFile.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new Failure(ERR_STORE, "Certificate store unreadable: " + e.getMessage());
        }
    }

    private void save(JSONObject store) throws Failure {
        File dir = storeFile.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Failure(ERR_STORE, "Cannot create " + dir);
        }
        File temp = new File(dir, storeFile.getName() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Failure(ERR_STORE, e.getMessage());
        }
        if (!temp.renameTo(storeFile)) {
            throw new Failure(ERR_STORE, "Cannot write " + storeFile);
        }
    }

    private static byte[] b64(String value) {
        return Base64.decode(value, Base64.NO_WRAP);
    }

    private static String b64(byte[] value) {
        return Base64.encodeToString(value, Base64.NO_WRAP);
    }

    private static JSONObject find(JSONArray array, String field, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject entry = array.getJSONObject(i);
            if (value.equals(entry.optString(field, null))) {
                return entry;
            }
        }
        return null;
    }

    private static void remove(JSONArray array, JSONObject entry) {
        for (int i = 0; i < array.length(); i++) {
            if (array.opt(i) == entry) {
                array.remove(i);
                return;
            }
        }
    }

    private static String serial(X509Certificate certificate) {
        return certificate.getSerialNumber().toString(16).toUpperCase(Locale.ROOT);
    }

    private JSONObject certEntry(JSONObject store, String serialNumber) throws Exception {
        JSONObject entry = find(store.getJSONArray("certs"), "serial", serialNumber);
        if (entry == null) {
            throw new Failure(ERR_CERT_NOT_FOUND, "No certificate " + serialNumber);
        }
        return entry;
    }

    private JSONObject keyEntry(JSONObject store, JSONObject cert) throws Exception {
        String keyId = cert.optString("key", "");
        JSONObject key = keyId.isEmpty() ? null : find(store.getJSONArray("keys"), "id", keyId);
        if (key == null) {
            throw new Failure(ERR_KEY_NOT_FOUND, "No private key for certificate " + cert.optString("serial"));
        }
        return key;
    }

    // ------------------------------------------------------------------ PIN protection

    private byte[] pinKey(String pin, byte[] salt) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        return factory.generateSecret(new PBEKeySpec(pin.toCharArray(), salt, PBKDF2_ROUNDS, 256)).getEncoded();
    }

    private void protect(JSONObject key, byte[] pkcs8, String pin) throws Exception {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pinKey(pin, salt), "AES"), new GCMParameterSpec(128, iv));
        key.put("salt", b64(salt)).put("iv", b64(iv)).put("private", b64(cipher.doFinal(pkcs8)));
    }

    private byte[] unprotect(JSONObject key, String pin) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(pinKey(pin, b64(key.getString("salt"))), "AES"),
                    new GCMParameterSpec(128, b64(key.getString("iv"))));
            return cipher.doFinal(b64(key.getString("private")));
        } catch (AEADBadTagException e) {
            throw new Failure(ERR_PIN, "Wrong PIN");
        }
    }

    private PrivateKey privateKey(JSONObject key, String pin) throws Exception {
        String algorithm = key.getInt("type") == CERT_TYPE_RSA2048 ? "RSA" : "EC";
        return KeyFactory.getInstance(algorithm, CmsSupport.BC).generatePrivate(new PKCS8EncodedKeySpec(unprotect(key, pin)));
    }

    // ------------------------------------------------------------------ certificates

    private static CFCACertificate toCertificate(X509Certificate certificate, String role) {
        CERT_TYPE type = "RSA".equals(CmsSupport.keyAlgorithm(certificate.getPublicKey()))
                ? CERT_TYPE.CERT_RSA2048 : CERT_TYPE.CERT_SM2;
        boolean[] usage = certificate.getKeyUsage();
        KEY_USAGE keyUsage;
        if (usage != null) {
            boolean sign = usage[0] || usage[1];
            boolean encrypt = usage[2] || usage[3] || usage[4];
            keyUsage = sign && encrypt ? KEY_USAGE.USAGE_SIGN_AND_ENCRYPT
                    : encrypt ? KEY_USAGE.USAGE_ENCRYPT : KEY_USAGE.USAGE_SIGN;
        } else if ("sign".equals(role)) {
            keyUsage = KEY_USAGE.USAGE_SIGN;
        } else if ("encrypt".equals(role)) {
            keyUsage = KEY_USAGE.USAGE_ENCRYPT;
        } else {
            keyUsage = KEY_USAGE.USAGE_SIGN_AND_ENCRYPT;
        }
        try {
            return new CFCACertificate(certificate.getEncoded(), serial(certificate),
                    certificate.getIssuerX500Principal().getName(), certificate.getNotBefore(),
                    certificate.getNotAfter(), type, keyUsage);
        } catch (java.security.cert.CertificateEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static X509Certificate parse(byte[] der) throws Failure {
        try {
            return CmsSupport.parseCertificate(der);
        } catch (Exception e) {
            throw new Failure(ERR_CERT_PARSE, "Not a certificate");
        }
    }

    public JniResult<List<CFCACertificate>> getAllCert() {
        return call(() -> {
            JSONArray certs = load().getJSONArray("certs");
            List<CFCACertificate> result = new ArrayList<>();
            for (int i = 0; i < certs.length(); i++) {
                JSONObject entry = certs.getJSONObject(i);
                result.add(toCertificate(parse(b64(entry.getString("der"))), entry.optString("role")));
            }
            return result;
        });
    }

    public JniResult<CFCACertificate> parseCertificate(byte[] der) {
        return call(() -> toCertificate(parse(der), ""));
    }

    /**
     * A new key pair under the PIN and its PKCS#10 request.
     *
     * @param certType 1 - RSA 2048, 2 - SM2
     * @param certSys  1 - single certificate, 2 - dual certificates; kept with the key
     */
    public JniResult<byte[]> createP10Request(String subject, String pin, int certType, int certSys) {
        return call(() -> {
            if (subject == null || pin == null || pin.isEmpty()) {
                throw new Failure(ERR_PARAMETER, "subject and pin are required");
            }
            KeyPair pair;
            String signatureAlgorithm;
            if (certType == CERT_TYPE_RSA2048) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", CmsSupport.BC);
                generator.initialize(2048, random);
                pair = generator.generateKeyPair();
                signatureAlgorithm = "SHA256withRSA";
            } else if (certType == CERT_TYPE.CERT_SM2.code()) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", CmsSupport.BC);
                generator.initialize(new ECGenParameterSpec("sm2p256v1"), random);
                pair = generator.generateKeyPair();
                signatureAlgorithm = "SM3withSM2";
            } else {
                throw new Failure(ERR_PARAMETER, "Unknown certificate type " + certType);
            }
            byte[] request = new JcaPKCS10CertificationRequestBuilder(new X500Name(subject), pair.getPublic())
                    .build(new JcaContentSignerBuilder(signatureAlgorithm).setProvider(CmsSupport.BC).build(pair.getPrivate()))
                    .getEncoded();
            JSONObject store = load();
            JSONObject key = new JSONObject()
                    .put("id", UUID.randomUUID().toString())
                    .put("type", certType)
                    .put("sys", certSys)
                    .put("public", b64(pair.getPublic().getEncoded()));
            protect(key, pair.getPrivate().getEncoded(), pin);
            store.getJSONArray("keys").put(key);
            save(store);
            return request;
        });
    }

    /**
     * Stores the certificates issued for one of this device's key pairs.
     *
     * @param encCert        the encryption certificate; empty or the signing certificate again for a
     *                       single certificate
     * @param forceOverwrite replace certificates already stored under the same serial number
     */
    public int importDoubleCert(byte[] signCert, byte[] encCert, String pin, boolean forceOverwrite) {
        return status(() -> {
            JSONObject store = load();
            X509Certificate sign = parse(signCert);
            // The same certificate twice (or none for encryption) means a single certificate.
            boolean dual = encCert != null && encCert.length > 0 && !Arrays.equals(encCert, signCert);
            String signKey = keyFor(store, sign);
            if (signKey == null) {
                throw new Failure(ERR_KEY_NOT_FOUND, "The certificate is not for a key of this device");
            }
            putCert(store, sign, signKey, dual ? "sign" : "both", forceOverwrite);
            if (dual) {
                X509Certificate encrypt = parse(encCert);
                putCert(store, encrypt, keyFor(store, encrypt), "encrypt", forceOverwrite);
            }
            save(store);
            return null;
        });
    }

    private static String keyFor(JSONObject store, X509Certificate certificate) throws JSONException {
        String encoded = b64(certificate.getPublicKey().getEncoded());
        JSONObject key = find(store.getJSONArray("keys"), "public", encoded);
        return key == null ? null : key.getString("id");
    }

    private static void putCert(JSONObject store, X509Certificate certificate, String keyId, String role,
                                boolean force) throws Exception {
        JSONArray certs = store.getJSONArray("certs");
        JSONObject existing = find(certs, "serial", serial(certificate));
        if (existing != null) {
            if (!force) {
                throw new Failure(ERR_CERT_EXISTS, "Certificate " + serial(certificate) + " already imported");
            }
            remove(certs, existing);
        }
        certs.put(new JSONObject()
                .put("serial", serial(certificate))
                .put("der", b64(certificate.getEncoded()))
                .put("key", keyId == null ? "" : keyId)
                .put("role", role));
    }

    public int deleteCert(String serialNumber) {
        return status(() -> {
            JSONObject store = load();
            JSONObject cert = certEntry(store, serialNumber);
            remove(store.getJSONArray("certs"), cert);
            // The key goes with its last certificate.
            String keyId = cert.optString("key", "");
            if (!keyId.isEmpty() && find(store.getJSONArray("certs"), "key", keyId) == null) {
                JSONObject key = find(store.getJSONArray("keys"), "id", keyId);
                if (key != null) {
                    remove(store.getJSONArray("keys"), key);
                }
            }
            save(store);
            return null;
        });
    }

    public int deleteAllCert() {
        return status(() -> {
            JSONObject store = load();
            store.put("certs", new JSONArray()).put("keys", new JSONArray());
            save(store);
            return null;
        });
    }

    public int changePwd(String oldPin, String newPin, String serialNumber) {
        return status(() -> {
            JSONObject store = load();
            JSONObject key = keyEntry(store, certEntry(store, serialNumber));
            byte[] pkcs8 = unprotect(key, oldPin);
            protect(key, pkcs8, newPin);
            Arrays.fill(pkcs8, (byte) 0);
            save(store);
            return null;
        });
    }

    // ------------------------------------------------------------------ signing

    private PrivateKey signingKey(JSONObject store, JSONObject cert, String pin) throws Exception {
        return privateKey(keyEntry(store, cert), pin);
    }

    /**
     * @param hashType   1 - SHA1, 2 - SHA256, 3 - SM3
     * @param signFormat 1 - PKCS#7 with the source attached, 2 - detached
     */
    public JniResult<byte[]> signMsg(String pin, byte[] source, int hashType, int signFormat, String serialNumber) {
        return call(() -> {
            JSONObject store = load();
            JSONObject cert = certEntry(store, serialNumber);
            PrivateKey key = signingKey(store, cert, pin);
            return CmsSupport.signPkcs7(key, parse(b64(cert.getString("der"))), hashType, source,
                    signFormat == FORMAT_ATTACHED);
        });
    }

    /**
     * Detached PKCS#7 whose messageDigest is the given hash.
     */
    public JniResult<byte[]> signHashData(String pin, byte[] hash, int hashType, int signFormat, String serialNumber) {
        return call(() -> {
            if (signFormat == FORMAT_ATTACHED) {
                throw new Failure(ERR_PARAMETER, "A hash can't be signed with the data attached");
            }
            JSONObject store = load();
            JSONObject cert = certEntry(store, serialNumber);
            PrivateKey key = signingKey(store, cert, pin);
            return CmsSupport.signPkcs7Hash(key, parse(b64(cert.getString("der"))), hashType, hash);
        });
    }

    // ------------------------------------------------------------------ envelopes

    /**
     * CMS EnvelopedData for the certificate's owner.
     *
     * @param algorithm 1 - 3DES-CBC (RSA certificates), 2 - SM4-CBC (SM2 certificates)
     */
    public JniResult<byte[]> envelopeEncryption(byte[] data, int algorithm, byte[] certificate) {
        return call(() -> {
            X509Certificate recipient = parse(certificate);
            boolean sm2 = "SM2".equals(CmsSupport.keyAlgorithm(recipient.getPublicKey()));
            if (sm2 != (algorithm == ALG_SM4) || (algorithm != ALG_SM4 && algorithm != ALG_DES3)) {
                throw new Failure(ERR_PARAMETER, "Algorithm does not suit the certificate");
            }
            if (!sm2) {
                CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
                generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient).setProvider(CmsSupport.BC));
                return generator.generate(new CMSProcessableByteArray(data),
                        new JceCMSContentEncryptorBuilder(CMSAlgorithm.DES_EDE3_CBC).setProvider(CmsSupport.BC).build())
                        .getEncoded();
            }
            byte[] contentKey = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(contentKey);
            random.nextBytes(iv);
            Cipher sm4 = Cipher.getInstance("SM4/CBC/PKCS5Padding", CmsSupport.BC);
            sm4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "SM4"), new IvParameterSpec(iv));
            byte[] encrypted = sm4.doFinal(data);
            Cipher sm2Cipher = Cipher.getInstance("SM2", CmsSupport.BC);
            sm2Cipher.init(Cipher.ENCRYPT_MODE, recipient.getPublicKey(), random);
            byte[] wrappedKey = sm2Cipher.doFinal(contentKey);
            X509CertificateHolder holder = new X509CertificateHolder(certificate);
            KeyTransRecipientInfo recipientInfo = new KeyTransRecipientInfo(
                    new RecipientIdentifier(new IssuerAndSerialNumber(holder.toASN1Structure())),
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2encrypt), new DEROctetString(wrappedKey));
            EncryptedContentInfo content = new EncryptedContentInfo(CMSObjectIdentifiers.data,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sms4_cbc, new DEROctetString(iv)),
                    new DEROctetString(encrypted));
            EnvelopedData enveloped = new EnvelopedData(null, new DERSet(new RecipientInfo(recipientInfo)), content,
                    (ASN1Set) null);
            return new ContentInfo(CMSObjectIdentifiers.envelopedData, enveloped).getEncoded(ASN1Encoding.DER);
        });
    }

    public JniResult<byte[]> envelopeDecryption(String pin, byte[] envelope, String serialNumber) {
        return call(() -> {
            JSONObject store = load();
            JSONObject cert = certEntry(store, serialNumber);
            PrivateKey key = privateKey(keyEntry(store, cert), pin);
            EnvelopedData enveloped;
            try {
                enveloped = EnvelopedData.getInstance(ContentInfo.getInstance(envelope).getContent());
            } catch (RuntimeException e) {
                throw new Failure(ERR_PARAMETER, "Not a digital envelope");
            }
            KeyTransRecipientInfo recipientInfo = KeyTransRecipientInfo.getInstance(
                    RecipientInfo.getInstance(enveloped.getRecipientInfos().getObjectAt(0)).getInfo());
            if (!GMObjectIdentifiers.sm2encrypt.equals(recipientInfo.getKeyEncryptionAlgorithm().getAlgorithm())) {
                RecipientInformation recipient = new CMSEnvelopedData(envelope).getRecipientInfos().getRecipients().iterator().next();
                return recipient.getContent(new JceKeyTransEnvelopedRecipient(key).setProvider(CmsSupport.BC));
            }
            Cipher sm2Cipher = Cipher.getInstance("SM2", CmsSupport.BC);
            sm2Cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] contentKey = sm2Cipher.doFinal(recipientInfo.getEncryptedKey().getOctets());
            EncryptedContentInfo content = enveloped.getEncryptedContentInfo();
            byte[] iv = ASN1OctetString.getInstance(content.getContentEncryptionAlgorithm().getParameters()).getOctets();
            Cipher sm4 = Cipher.getInstance("SM4/CBC/PKCS5Padding", CmsSupport.BC);
            sm4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(contentKey, "SM4"), new IvParameterSpec(iv));
            return sm4.doFinal(content.getEncryptedContent().getOctets());
        });
    }

    // ------------------------------------------------------------------ timestamps

    /**
     * @param hashType 1 - SHA1, 2 - SHA256
     */
    public JniResult<byte[]> generateTimestampReq(int hashType, byte[] data) {
        return call(() -> CmsSupport.timestampRequest(hashType, CmsSupport.digest(hashType, data)));
    }

    public JniResult<byte[]> updateTimestamp(byte[] pkcs7, byte[] timestamp) {
        return call(() -> CmsSupport.addTimestamp(pkcs7, timestamp));
    }

    public JniResult<byte[]> encodeP7WithTimestamp(byte[] pkcs1, byte[] certificate, byte[] timestamp, byte[] source,
                                                  boolean withSource, int hashType) {
        return call(() -> CmsSupport.encodePkcs7(pkcs1, certificate, timestamp, source, withSource, hashType));
    }
}
