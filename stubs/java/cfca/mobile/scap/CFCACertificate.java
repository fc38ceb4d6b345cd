// Stand-in for the CFCA SCAP SDK's certificate (the SDK is not served): a certificate kept in the
// device's certificate store, or parsed from DER. Parcelable, since screens pass it in a Bundle.
package cfca.mobile.scap;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant.CERT_TYPE;
import cfca.mobile.constant.CFCAPublicConstant.KEY_USAGE;

import java.util.Date;

/**
 * Holds a certificate's DER bytes and its parsed fields as fixed values, and the byte and date
 * getters hand out copies. writeToParcel writes the fields in one fixed order that CREATOR reads
 * back in the same order, with the two enums carried by name, so the two must always change
 * together.
 */
public class CFCACertificate implements Parcelable {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(dercode);
        dest.writeString(serialNumber);
        dest.writeString(issuerDN);
        dest.writeLong(notBefore.getTime());
        dest.writeLong(notAfter.getTime());
        dest.writeString(certType.name());
        dest.writeString(keyUsage.name());
    }

    public static final Creator<CFCACertificate> CREATOR = new Creator<CFCACertificate>() {
        @Override
        public CFCACertificate createFromParcel(Parcel in) {
            return new CFCACertificate(in.createByteArray(), in.readString(), in.readString(),
                    new Date(in.readLong()), new Date(in.readLong()),
                    CERT_TYPE.valueOf(in.readString()), KEY_USAGE.valueOf(in.readString()));
        }

        @Override
        public CFCACertificate[] newArray(int size) {
            return new CFCACertificate[size];
        }
    };

    @Override
    public String toString() {
        return "CFCACertificate{serialNumber='" + serialNumber + "', issuerDN='" + issuerDN + "', certType=" + certType
                + ", keyUsage=" + keyUsage + ", notBefore=" + notBefore + ", notAfter=" + notAfter + '}';
    }
}
