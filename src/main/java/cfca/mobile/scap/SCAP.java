package cfca.mobile.scap;

import android.content.Context;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant.CERT_SYS;
import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.HASH_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;
import cfca.mobile.constant.CFCAPublicConstant.SIGN_FORMAT;
import cfca.mobile.constant.CFCAPublicConstant.SYMMETRIC_ALGORITHM;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.util.CFCAUtil;

import java.util.ArrayList;
import java.util.List;

public class SCAP {

    private static SCAP instance;

    private final NativeCrypto crypto;

    private SCAP(NativeCrypto c) {
        crypto = c;
    }

    /**
     * Lazily creates one shared instance under the class lock. The context is checked only on the
     * first call; later calls return the existing instance and ignore their argument.
     */
    public synchronized static SCAP getInstance(Context context) {
        if (instance == null) {
            if (context == null) throw new NullPointerException("Context is null");
            instance = new SCAP(new NativeCrypto(context));
        }
        return instance;
    }

    /**
     * Returns an empty list when the native call reports an error, instead of throwing. Callers
     * cannot tell a failure from having no certificates.
     */
    public List<CFCACertificate> getCertificates() {
        try {
            JniResult<List<CFCACertificate>> result = crypto.getAllCert();
            CFCAUtil.checkResultCode(result.getErrorCode(),
                    "getAllCert failed: " + Long.toHexString(result.getErrorCode()));
            return result.getResult();
        } catch (CodeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * generate pkcs10 certificate request base64 string
     *
     * @param certType certificate type
     * @param pin pin of the new key
     * @param organizationId 010001: dual certificate, otherwise: single certificate
     *
     * @return base64 string of pkcs10
     */
    public String generateCertReq(CERT_TYPE certType, String pin, String organizationId) throws CodeException {
        CFCAUtil.checkNotEmpty(pin, "Parameter pinCode must not be empty");
        CFCAUtil.checkNotNull(certType, "Parameter certType must not be null");
        CFCAUtil.checkNotNull(organizationId, "Parameter organizationID must not be null");
        int certSys;
        // Only the exact string "010001" selects the dual-certificate system; any other value,
        // including an empty string, gives a single certificate.
        if (organizationId.equals("010001")) {
            certSys = CERT_SYS.DUAL_CERT.code();
        } else {
            certSys = CERT_SYS.SINGLE_CERT.code();
        }
        // The subject DN is fixed; the caller picks only the pin, the certificate type and the
        // certificate system.
        JniResult<byte[]> result = crypto.createP10Request("CN=CFCA@Mobile@Android@1.0,OU=Customers,O=CFCA,C=CN",
                pin, certType.code(), certSys);

        CFCAUtil.checkResultCode(result.getErrorCode(),
                "createP10Request failed: " + Long.toHexString(result.getErrorCode()));
        // NO_WRAP gives a single base64 line without line breaks, and every base64 result in this
        // class is encoded this way.
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    /**
     * Import certificate received from CFCA.
     * The data holds sign certificate, encryption certificate and pin separated by "||".
     * A comma in the sign certificate forces overwriting.
     *
     * @param certificateData certificate received from CFCA
     */
    public void importCertificate(String certificateData) throws CodeException {

        // Splits on the literal "||". A trailing empty segment is dropped, so "a||b||" yields two
        // parts and is rejected below; an empty middle segment, as in "a||||c", is kept as an
        // empty string.
        List<String> spited = splitCertificate(certificateData);

        // Exactly three parts are required: sign certificate, encryption certificate and pin. With
        // "||" inside a certificate, or a missing pin, the count changes and the input is
        // rejected.
        if (spited == null || spited.size() != 3) {
            CFCAUtil.checkArgument(false, "importCert parameter invalid");
        }

        String signCert = spited.get(0);
        String encCert = spited.get(1);
        String pin = spited.get(2);

        boolean forceOverwrite = false;
        // The comma only carries the overwrite flag. Its presence is read before the commas are
        // stripped from the certificates below; swapping the two steps would always give false.
        if (signCert.contains(",")) {
            forceOverwrite = true;
        }

        // Commas are removed from both certificates so the base64 check accepts them. The pin is
        // passed on unchanged, commas included.
        signCert = signCert.replace(",", "");
        encCert = encCert.replace(",", "");

        byte[] bSignCert = CFCAUtil.checkAndParseBase64(signCert);
        byte[] bEncCert = CFCAUtil.checkAndParseBase64(encCert);

        int error = crypto.importDoubleCert(bSignCert, bEncCert, pin, forceOverwrite);
        CFCAUtil.checkResultCode(error, "importDoubleCert failed: " + Long.toHexString(error));
    }

    /**
     * Returns null only for null input. A string without "||" gives a single element, and an empty
     * string gives an empty list because nothing remains after position 0.
     */
    private List<String> splitCertificate(String data) {
        if (data == null) return null;
        final String delimiter = "||";
        List<String> splitList = new ArrayList<>();
        int pos, pre = 0;
        while ((pos = data.indexOf(delimiter, pre)) != -1) {
            splitList.add(data.substring(pre, pos));
            pre = pos + delimiter.length();
        }
        // Adds the tail after the last delimiter only if it is non-empty, so a trailing "||" does
        // not add an empty element.
        if (pre < data.length()) splitList.add(data.substring(pre));
        return splitList;
    }

    /**
     * Delete a certificate by its serial no.
     *
     * @param certificate certificate
     */
    public void deleteCertificate(CFCACertificate certificate) throws CodeException {
        CFCAUtil.checkNotNull(certificate, "Parameter cert must not be null");
        // Certificates are identified by serial number in native storage, so deletion, pin
        // changes, signing and decryption all key on it.
        int error = crypto.deleteCert(certificate.getSerialNumber());
        CFCAUtil.checkResultCode(error, "deleteCertificate failed: " + Long.toHexString(error));
    }

    /**
     * Delete all certificate.
     * Please use it carefully
     */
    public void deleteAllCertificate() throws CodeException {
        int error = crypto.deleteAllCert();
        // Formats the error with Integer.toHexString, so a negative code prints as eight hex
        // digits. Methods that use Long.toHexString print sixteen.
        CFCAUtil.checkResultCode(error, "deleteAllCertificate failed: " + Integer.toHexString(error));
    }

    /**
     * Change oldPin to newPin.
     *
     * @param oldPin current pin
     * @param newPin new pin
     * @param certificate certificate to change pin
     */
    public void changePin(String oldPin, String newPin, CFCACertificate certificate) throws CodeException {
        CFCAUtil.checkNotNull(certificate, "Parameter cert must not be null");
        CFCAUtil.checkNotEmpty(oldPin, "Parameter oldPinCode must not be empty");
        CFCAUtil.checkNotEmpty(newPin, "Parameter newPinCode must not be empty");
        int error = crypto.changePwd(oldPin, newPin, certificate.getSerialNumber());
        CFCAUtil.checkResultCode(error, "changePin failed: " + Long.toHexString(error));
    }

    /**
     * Sign message with certificate and return base64 string of signature
     *
     * @param pin             pin of certificate
     * @param srcData         message to be signed
     * @param hashType        hash type of this signature
     * @param signatureFormat signature format
     * @param certificate     certificate used to sign
     * @return base64 string of signature
     */
    public String signMessage(String pin, byte[] srcData,
                              HASH_TYPE hashType, SIGN_FORMAT signatureFormat, CFCACertificate certificate)
            throws CodeException {

        CFCAUtil.checkNotEmpty(pin, "Parameter pinCode must not be empty");
        CFCAUtil.checkNotNull(srcData, "Parameter srcData must not be null");
        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");
        CFCAUtil.checkNotNull(signatureFormat, "Parameter signType must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter cert must not be null");
        // Only certificates whose key usage allows signing are accepted. An encryption-only
        // certificate is refused here, before the pin reaches native code.
        CFCAUtil.checkArgument(
                certificate.getKeyUsage() == KEY_USAGE.USAGE_SIGN_AND_ENCRYPT ||
                        certificate.getKeyUsage() == KEY_USAGE.USAGE_SIGN,
                "Certificate key usage can not support sign");

        JniResult<byte[]> result = crypto.signMsg(pin, srcData, hashType.code(),
                signatureFormat.code(), certificate.getSerialNumber());
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "signMessage failed: " + Integer.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    /**
     * Just sign hash data, not sign message. Hash data should hash with hash type just provide and should not
     * use PKCS7 with source data format.
     *
     * @param pin             pin of certificate
     * @param srcData         data hash
     * @param hashType        hash type of source data
     * @param signatureFormat signature format
     * @param certificate     certificate used to sign
     * @return base64 string of signature
     */
    public String signHashData(String pin, byte[] srcData,
                               HASH_TYPE hashType, SIGN_FORMAT signatureFormat, CFCACertificate certificate)
            throws CodeException {

        CFCAUtil.checkNotEmpty(pin, "Parameter pinCode must not be empty");
        CFCAUtil.checkNotNull(srcData, "Parameter srcData must not be null");
        CFCAUtil.checkNotNull(hashType, "Parameter hashType must not be null");
        CFCAUtil.checkNotNull(signatureFormat, "Parameter signType must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter cert must not be null");
        // An attached PKCS7 signature would need the source data, but only a hash is given here,
        // so that format is refused.
        CFCAUtil.checkArgument(signatureFormat != SIGN_FORMAT.SIGN_PKCS7_A, "signHashData doesn't support PKCS7_ATTACH");
        CFCAUtil.checkArgument(
                certificate.getKeyUsage() == KEY_USAGE.USAGE_SIGN_AND_ENCRYPT ||
                        certificate.getKeyUsage() == KEY_USAGE.USAGE_SIGN,
                "Certificate key usage can not support sign");

        JniResult<byte[]> result = crypto.signHashData(pin, srcData, hashType.code(),
                signatureFormat.code(), certificate.getSerialNumber());
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "signHashData failed: " + Integer.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }
    /**
     *
     * @param data  data be encrypted
     * @param cert  certificate used for encrypt
     * @param alg   algorithm for symmetric encryption
     *
     *
     * @return base64 string of encrypted data
     */
    public String envelopeEncryptMessage(byte[] data, CFCACertificate cert, SYMMETRIC_ALGORITHM alg) throws CodeException {
        CFCAUtil.checkNotNull(data, "Parameter plaintext must not be null");
        CFCAUtil.checkNotNull(cert, "Parameter certificate must not be null");
        CFCAUtil.checkNotNull(alg, "Parameter alg must not be null");
        // The SM2 certificate type and the SM4 algorithm must be used together. Each mismatch, in
        // either direction, fails with the same error code before any native work is done.
        if (cert.getCertType() == CERT_TYPE.CERT_SM2 && alg != SYMMETRIC_ALGORITHM.ALG_SM4) {
            throw new CodeException(0x20021001L, "SM2 certificate should use SM4 algorithem");
        }
        if (cert.getCertType() != CERT_TYPE.CERT_SM2 && alg == SYMMETRIC_ALGORITHM.ALG_SM4) {
            throw new CodeException(0x20021001L, "RSA certificate should use DES3_CBC or RC4 algorithem");
        }
        // Encryption uses the certificate's DER encoding, so no pin or stored key is needed.
        // Decryption, by contrast, looks up the private key by serial number.
        JniResult<byte[]> result = crypto.envelopeEncryption(data, alg.code(), cert.getDercode());
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "envelopeEncryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    /**
     * Decrypt data
     *
     *
     * @param pin    pin of certificate
     * @param encryptedData  base64 string of the encrypted data
     * @param cert  certificate used for decrypt
     *
     * @return decrypted data
     */
    public byte[] envelopeDecryptMessage(String pin, String encryptedData,
                                 CFCACertificate cert) throws CodeException {
        CFCAUtil.checkNotEmpty(pin, "Parameter pin must not be null");
        CFCAUtil.checkNotNull(cert, "Parameter certificate must not be null");
        CFCAUtil.checkNotEmpty(encryptedData, "Parameter ciphertext must not be empty");

        // The ciphertext is base64-decoded and checked before the native call. The result is
        // returned as raw bytes, not base64.
        JniResult<byte[]> result = crypto.envelopeDecryption(pin, CFCAUtil.checkAndParseBase64(encryptedData), cert.getSerialNumber());
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "envelopeDecryptMessage failed: " + Long.toHexString(result.getErrorCode()));
        return result.getResult();
    }

    /**
     * generate timestamp request in base64
     *
     * @param hash     hash type of data, sha1 or sha256
     * @param data data to be time stamped
     * @return base64 string of timestamp request
     */
    public String generateTimestampReq(HASH_TYPE hash, byte[] data) throws CodeException {

        CFCAUtil.checkNotNull(hash, "Parameter hash must not be null");
        CFCAUtil.checkNotNull(data, "Parameter data must not be null");

        // Only SHA-1 and SHA-256 are accepted for timestamp requests; every other hash type is
        // refused before the native call.
        CFCAUtil.checkArgument(hash == HASH_TYPE.HASH_SHA1 || hash == HASH_TYPE.HASH_SHA256,
                "Hash type must be sha1 or sha256");

        JniResult<byte[]> result = crypto.generateTimestampReq(hash.code(), data);
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "generateTimestampReq failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    /**
     *  insert timestamp response in PKCS7 signature
     * @param pkcs7Signature PKCS7 signature
     * @param timestamp timestamp response in byte
     * @return base64 string of signature with timestamp
     */
    public String updateTimestampInPKCS7Signature(byte[] pkcs7Signature, byte[] timestamp) throws CodeException {
        CFCAUtil.checkNotNull(pkcs7Signature, "Parameter pkcs7Signature must not be null");
        CFCAUtil.checkNotNull(timestamp, "Parameter timestampResp must not be null");
        JniResult<byte[]> result = crypto.updateTimestamp(pkcs7Signature, timestamp);
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "updateTimestampInPKCS7Signature failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    /**
     *  Generate pkcs7 signature with pkcs1 signature, certificate and timestamp data
     * @param signature PKCS1 signature
     * @param certificate signing certificate dercode
     * @param time timestamp data
     * @param src source data
     * @param withSrc attach source or not
     * @param hash hash type
     * @return base64 string of PKCS7 signature with timestamp
     */
    public String encodePKCS7SignatureWithTimestamp(byte[] signature, byte[] certificate, byte[] time, byte[] src, boolean withSrc, HASH_TYPE hash)
            throws CodeException {
        CFCAUtil.checkNotNull(signature, "Parameter pkcs1Signature must not be null");
        CFCAUtil.checkNotNull(certificate, "Parameter certificate must not be null");
        CFCAUtil.checkNotNull(time, "Parameter data must not be null");
        CFCAUtil.checkNotNull(hash, "Parameter hash must not be null");

        // The source data may be null only when it is not attached. When withSrc is true, a null
        // src is refused.
        CFCAUtil.checkArgument(!withSrc || src != null, "Parameter src must not be null while withSrc is true");

        // An empty PKCS1 signature is refused. The certificate and time arrays are checked only
        // for null, so they may be empty.
        CFCAUtil.checkArgument(signature.length != 0, "Parameter pkcs1Signature must not be empty");

        JniResult<byte[]> result = crypto.encodeP7WithTimestamp(signature, certificate, time, src, withSrc, hash.code());
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "encodePKCS7SignatureWithTimestamp failed: " + Long.toHexString(result.getErrorCode()));
        return Base64.encodeToString(result.getResult(), Base64.NO_WRAP);
    }

    public CFCACertificate parseCertificateDercode(byte[] certificate) throws CodeException {
        CFCAUtil.checkNotNull(certificate, "Parameter certificate must not be null");
        JniResult<CFCACertificate> result = crypto.parseCertificate(certificate);
        CFCAUtil.checkResultCode(result.getErrorCode(),
                "parseCertificate failed: " + Long.toHexString(result.getErrorCode()));
        return result.getResult();
    }
    public CFCACertificate parseCertificateBase64(String certificate) throws CodeException {
        // Empty input is refused here. Invalid base64 is then rejected by the decode helper before
        // the bytes are parsed.
        CFCAUtil.checkNotEmpty(certificate, "Parameter certificateBase64 must not be null");
        return parseCertificateDercode(CFCAUtil.checkAndParseBase64(certificate));
    }


    public static String getVersion() {
        return "5.1.2.1";
    }
}
