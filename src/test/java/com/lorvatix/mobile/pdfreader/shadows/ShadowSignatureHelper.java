// Connects the native methods of SignatureHelper to the stand-in for the native library cfcaSign
// (stubs/java/com/lorvatix/mobile/pdfreader/cfcasign/CfcaSignLibrary, which explains the mechanism).
package com.lorvatix.mobile.pdfreader.shadows;

import com.lorvatix.mobile.pdfreader.cfcasign.CfcaSignLibrary;
import com.lorvatix.mobile.pdfreader.signature.SignatureHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric routes the three static native methods of SignatureHelper here; each hands its
 * arguments unchanged to CfcaSignLibrary and returns its bytes.
 */
@Implements(value = SignatureHelper.class, isInAndroidSdk = false)
public class ShadowSignatureHelper {

    @Implementation
    protected static byte[] signHashPKCS7WithPFX(String pfxPath, String password, byte[] hashBuff, int signType) {
        // Whatever the library returns, null included, reaches the caller as it is.
        return CfcaSignLibrary.signHashWithPfx(pfxPath, password, hashBuff, signType);
    }

    @Implementation
    protected static byte[] getSM2PublicCertificate(String pfxPath) {
        // Only the PFX path is needed here; no password is passed.
        return CfcaSignLibrary.sm2PublicCertificate(pfxPath);
    }

    @Implementation
    protected static byte[] parsePKCS1FromPKCS7(byte[] pkcs7Bytes) {
        return CfcaSignLibrary.pkcs1FromPkcs7(pkcs7Bytes);
    }
}
