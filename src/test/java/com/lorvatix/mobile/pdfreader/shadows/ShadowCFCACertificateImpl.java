// Connects the native method of CFCACertificateImpl to the stand-in for the native library cfcaSign
// (stubs/java/com/lorvatix/mobile/pdfreader/cfcasign/CfcaSignLibrary, which explains the mechanism).
package com.lorvatix.mobile.pdfreader.shadows;

import com.lorvatix.mobile.pdfreader.cfcasign.CfcaSignLibrary;
import com.lorvatix.mobile.pdfreader.signature.impl.CFCACertificateImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric runs parseCertificate of each CFCACertificateImpl through this class, so tests can
 * parse certificates without loading the native code.
 */
@Implements(value = CFCACertificateImpl.class, isInAndroidSdk = false)
public class ShadowCFCACertificateImpl {
    /**
     * Robolectric injects the certificate whose call is being handled here; call uses it as the
     * target of every setter.
     */
    @RealObject
    private CFCACertificateImpl realObject;

    /**
     * Fills the certificate through its private setters, as the native library does.
     *
     * @return 0 on success
     */
    @Implementation
    protected int parseCertificate(byte[] cert) {
        CfcaSignLibrary.CertificateInfo info = CfcaSignLibrary.parseCertificate(cert);
        // A certificate that cannot be parsed returns the decode error before any setter runs, so
        // the object keeps the values it had.
        if (info == null) {
            return CfcaSignLibrary.ERROR_ASN1_DECODE_FAILED;
        }
        call("setSerialNumber", String.class, info.serialNumber);
        call("setIssuerDN", String.class, info.issuerDN);
        call("setSubjectDN", String.class, info.subjectDN);
        call("setSubjectCN", String.class, info.subjectCN);
        call("setNotBefore", long.class, info.notBefore);
        call("setNotAfter", long.class, info.notAfter);
        call("setCertType", int.class, info.certType);
        call("setKeyUsage", int.class, info.keyUsage);
        call("setzValue", byte[].class, info.zValue);
        return 0;
    }

    /**
     * Finds the setter by name and exact parameter type, so long.class and int.class reach
     * primitive setters; the type parameter ties each value to that class at compile time.
     */
    private <T> void call(String setter, Class<T> type, T value) {
        ReflectionHelpers.callInstanceMethod(realObject, setter, ClassParameter.from(type, value));
    }
}
