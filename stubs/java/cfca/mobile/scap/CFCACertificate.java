// Stand-in for the CFCA SCAP SDK's certificate (the SDK is not served): a certificate kept in the
// device's certificate store, or parsed from DER.
package cfca.mobile.scap;

import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;

import java.util.Date;

public class CFCACertificate {
    private final byte[] dercode;
    private final String serialNumber;
    private final String issuerDN;
    private final Date notBefore;
    private final Date notAfter;
    private final CERT_TYPE certType;
    private final KEY_USAGE keyUsage;

    CFCACertificate(byte[] dercode, String serialNumber, String issuerDN, Date notBefore, Date notAfter,
                    CERT_TYPE certType, KEY_USAGE keyUsage) {
        this.dercode = dercode;
        this.serialNumber = serialNumber;
        this.issuerDN = issuerDN;
        this.notBefore = notBefore;
        this.notAfter = notAfter;
        this.certType = certType;
        this.keyUsage = keyUsage;
    }

    /**
     * 十六进制（大写）的证书序列号
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Base64（不换行）编码的证书
     */
    public String getCertEncode() {
        return Base64.encodeToString(dercode, Base64.NO_WRAP);
    }

    public byte[] getDercode() {
        return dercode.clone();
    }

    public CERT_TYPE getCertType() {
        return certType;
    }

    public KEY_USAGE getKeyUsage() {
        return keyUsage;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public Date getNotBefore() {
        return new Date(notBefore.getTime());
    }

    public Date getNotAfter() {
        return new Date(notAfter.getTime());
    }

    @Override
    public String toString() {
        return "CFCACertificate{serialNumber='" + serialNumber + "', issuerDN='" + issuerDN + "', certType=" + certType
                + ", keyUsage=" + keyUsage + ", notBefore=" + notBefore + ", notAfter=" + notAfter + '}';
    }
}
