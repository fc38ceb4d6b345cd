// Stand-in support for CFCA's native crypto libraries (the SCAP SDK's JNI library and the PDF
// reader's cfcaSign library), which are device parts that can't be had here. It does the real work
// on BouncyCastle: digests, certificate parsing, PKCS#7 (CMS) signatures and RFC 3161 timestamps.
// Hash type codes are those of the callers: 1 - SHA1, 2 - SHA256, 3 - SM3.
package cfca.mobile.scap.util;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignedData;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSAbsentContent;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;

public final class CmsSupport {
    /**
     * Used by instance rather than by name: Android ships a reduced provider under the name "BC".
     */
    public static final Provider BC = new BouncyCastleProvider();

    public static final int HASH_SHA1 = 1;
    public static final int HASH_SHA256 = 2;
    public static final int HASH_SM3 = 3;

    private CmsSupport() {
    }

    public static String digestName(int hashType) {
        switch (hashType) {
            case HASH_SHA1:
                return "SHA-1";
            case HASH_SHA256:
                return "SHA-256";
            case HASH_SM3:
                return "SM3";
            default:
                throw new IllegalArgumentException("Unsupported hash type " + hashType);
        }
    }

    public static byte[] digest(int hashType, byte[]... parts) throws GeneralSecurityException {
        MessageDigest md = MessageDigest.getInstance(digestName(hashType), BC);
        for (byte[] part : parts) {
            md.update(part);
        }
        return md.digest();
    }

    /**
     * "SM2" for SM2 keys (EC keys on the SM2 curve), "RSA" for RSA keys.
     */
    public static String keyAlgorithm(Key key) {
        String algorithm = key.getAlgorithm();
        return "RSA".equalsIgnoreCase(algorithm) ? "RSA" : "SM2";
    }

    /**
     * JCA signature algorithm for the key with the hash, e.g. SHA256withRSA or SM3withSM2.
     */
    public static String signatureAlgorithm(int hashType, String keyAlgorithm) {
        String digest = digestName(hashType).replace("-", "");
        return digest + "with" + keyAlgorithm;
    }

    public static X509Certificate parseCertificate(byte[] der) throws GeneralSecurityException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509", BC);
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der));
    }

    /**
     * PKCS#7 signature of data, with the data attached or detached.
     */
    public static byte[] signPkcs7(PrivateKey key, X509Certificate cert, int hashType, byte[] data, boolean attach)
            throws Exception {
        DigestCalculatorProvider digests = new JcaDigestCalculatorProviderBuilder().setProvider(BC).build();
        return sign(key, cert, hashType, digests, new CMSProcessableByteArray(data), attach);
    }

    /**
     * Detached PKCS#7 signature for data whose hash the caller computed: the hash becomes the
     * messageDigest attribute, and the signed attributes are signed with the key.
     */
    public static byte[] signPkcs7Hash(PrivateKey key, X509Certificate cert, int hashType, final byte[] hash)
            throws Exception {
        DigestCalculatorProvider fixed = new DigestCalculatorProvider() {
            @Override
            public DigestCalculator get(final AlgorithmIdentifier algorithm) {
                return new DigestCalculator() {
                    @Override
                    public AlgorithmIdentifier getAlgorithmIdentifier() {
                        return algorithm;
                    }

                    @Override
                    public OutputStream getOutputStream() {
                        return new ByteArrayOutputStream();
                    }

                    @Override
                    public byte[] getDigest() {
                        return hash.clone();
                    }
                };
            }
        };
        return sign(key, cert, hashType, fixed, new CMSAbsentContent(), false);
    }

    private static byte[] sign(PrivateKey key, X509Certificate cert, int hashType, DigestCalculatorProvider digests,
                               CMSTypedData content, boolean attach) throws Exception {
        String algorithm = signatureAlgorithm(hashType, keyAlgorithm(key));
        CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
        generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(digests)
                .build(new JcaContentSignerBuilder(algorithm).setProvider(BC).build(key), cert));
        generator.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
        return generator.generate(content, attach).getEncoded(ASN1Encoding.DER);
    }

    /**
     * The raw (PKCS#1 style) signature value of the first signer of a PKCS#7 signature.
     */
    public static byte[] pkcs1FromPkcs7(byte[] pkcs7) throws Exception {
        CMSSignedData signedData = new CMSSignedData(trimDer(pkcs7));
        Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
        if (signers.isEmpty()) {
            throw new IllegalArgumentException("PKCS#7 has no signer");
        }
        return signers.iterator().next().getSignature();
    }

    /**
     * Cuts trailing bytes (such as the zero padding of a PDF signature field) after the first DER
     * object.
     */
    public static byte[] trimDer(byte[] data) throws Exception {
        try (ASN1InputStream in = new ASN1InputStream(data)) {
            ASN1Primitive primitive = in.readObject();
            if (primitive == null) {
                throw new IllegalArgumentException("Not DER data");
            }
            return primitive.getEncoded(ASN1Encoding.DER);
        }
    }

    /**
     * RFC 3161 request for a hash the caller computed; the answer is to carry the TSA certificate.
     */
    public static byte[] timestampRequest(int hashType, byte[] hash) throws Exception {
        TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
        generator.setCertReq(true);
        AlgorithmIdentifier digest = new DefaultDigestAlgorithmIdentifierFinder().find(digestName(hashType));
        BigInteger nonce = new BigInteger(64, new SecureRandom());
        return generator.generate(digest.getAlgorithm(), hash, nonce).getEncoded();
    }

    /**
     * Reads a timestamp response, or a bare timestamp token.
     */
    public static TimeStampToken timestampToken(byte[] timestamp) throws Exception {
        TimeStampResponse response;
        try {
            response = new TimeStampResponse(timestamp);
        } catch (Exception notResponse) {
            return new TimeStampToken(new CMSSignedData(timestamp));
        }
        if (response.getTimeStampToken() == null) {
            throw new IllegalArgumentException("Timestamp response without token: " + response.getStatusString());
        }
        return response.getTimeStampToken();
    }

    private static ASN1Set timestampAttribute(TimeStampToken token) throws Exception {
        ASN1Primitive tokenAsn1 = ASN1Primitive.fromByteArray(token.getEncoded());
        return new DERSet(new Attribute(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken, new DERSet(tokenAsn1)));
    }

    /**
     * Puts the timestamp token into the first signer's unsigned attributes, replacing any earlier
     * one.
     */
    public static byte[] addTimestamp(byte[] pkcs7, byte[] timestamp) throws Exception {
        CMSSignedData signedData = new CMSSignedData(trimDer(pkcs7));
        TimeStampToken token = timestampToken(timestamp);
        java.util.List<SignerInformation> updated = new java.util.ArrayList<>();
        boolean first = true;
        for (SignerInformation signer : signedData.getSignerInfos().getSigners()) {
            if (first) {
                AttributeTable attributes = signer.getUnsignedAttributes();
                if (attributes == null) {
                    attributes = new AttributeTable(new org.bouncycastle.asn1.ASN1EncodableVector());
                }
                attributes = attributes.remove(PKCSObjectIdentifiers.id_aa_signatureTimeStampToken);
                Attribute attribute = Attribute.getInstance(timestampAttribute(token).getObjectAt(0));
                attributes = attributes.add(attribute.getAttrType(), attribute.getAttrValues().getObjectAt(0));
                signer = SignerInformation.replaceUnsignedAttributes(signer, attributes);
                first = false;
            }
            updated.add(signer);
        }
        return CMSSignedData.replaceSigners(signedData, new SignerInformationStore(updated)).getEncoded(ASN1Encoding.DER);
    }

    /**
     * PKCS#7 from a raw signature value made over the data's digest (no signed attributes), the
     * signer's certificate and an optional timestamp.
     *
     * @param hashType 1 - SHA1, 2 - SHA256, 3 - SM3; the key algorithm comes from the certificate
     */
    public static byte[] encodePkcs7(byte[] pkcs1, byte[] certificate, byte[] timestamp, byte[] data,
                                     boolean attach, int hashType) throws Exception {
        X509CertificateHolder holder = new X509CertificateHolder(certificate);
        X509Certificate cert = parseCertificate(certificate);
        AlgorithmIdentifier digestAlgorithm = new DefaultDigestAlgorithmIdentifierFinder().find(digestName(hashType));
        AlgorithmIdentifier signatureAlgorithm = new DefaultSignatureAlgorithmIdentifierFinder()
                .find(signatureAlgorithm(hashType, keyAlgorithm(cert.getPublicKey())));
        ASN1Set unsigned = timestamp == null ? null : timestampAttribute(timestampToken(timestamp));
        SignerInfo signerInfo = new SignerInfo(
                new SignerIdentifier(new IssuerAndSerialNumber(holder.toASN1Structure())),
                digestAlgorithm, (ASN1Set) null, signatureAlgorithm, new DEROctetString(pkcs1), unsigned);
        ContentInfo content = new ContentInfo(CMSObjectIdentifiers.data, attach ? new DEROctetString(data) : null);
        SignedData signedData = new SignedData(new DERSet(digestAlgorithm), content,
                new DERSet(holder.toASN1Structure()), null, new DERSet(signerInfo));
        return new ContentInfo(CMSObjectIdentifiers.signedData, signedData).getEncoded(ASN1Encoding.DER);
    }
}
