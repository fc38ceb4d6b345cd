/*
 * Static bridge to the native signing library for signing a hash with a PFX file, reading an SM2
 * certificate from one and extracting PKCS#1 from PKCS#7, plus a wrapper that builds a
 * CFCACertificate.
 */
package com.lorvatix.mobile.pdfreader.signature;

import com.lorvatix.mobile.pdfreader.signature.impl.CFCACertificateImpl;

/**
 * 签名相关帮助类
 */
public class SignatureHelper {

    static {
        // Runs on first use of the class, and class initialisation fails if the library cannot
        // load.
        System.loadLibrary("cfcaSign");
    }

    public static native byte[] signHashPKCS7WithPFX(String pfxPath, String password,
                                                     byte[] hashBuff, int signType);

    public static native byte[] getSM2PublicCertificate(String pfxPath);

    public static native byte[] parsePKCS1FromPKCS7(byte[] pkcs7Bytes);

    public static CFCACertificate sm2PublicCertificate(String pfxPath) {
        byte[] publicBytes = getSM2PublicCertificate(pfxPath);
        // A null result from the native call is reported as an invalid SM2 PFX.
        if (publicBytes == null) {
            throw new IllegalArgumentException("Illegal sm2 pfx");
        }
        return new CFCACertificateImpl(publicBytes);
    }
}
