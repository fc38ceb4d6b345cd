/*
 * Wraps a certificate parsed by the native cfcaSign library. The byte[] constructor calls
 * parseCertificate and throws a RuntimeException on a non-zero result. Otherwise it keeps the
 * input bytes as derCode, along with their Base64 text. The other fields are assigned through the
 * private setters, which turn seconds into milliseconds and integer codes into CERT_TYPE and
 * KEY_USAGE values. The Parcel constructor restores every field from a Parcel without calling
 * parseCertificate.
 */
package com.lorvatix.mobile.pdfreader.signature.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.lorvatix.mobile.pdfreader.signature.CERT_TYPE;
import com.lorvatix.mobile.pdfreader.signature.CFCACertificate;
import com.lorvatix.mobile.pdfreader.signature.KEY_USAGE;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.util.Arrays;
import java.util.Date;

public class CFCACertificateImpl implements Parcelable, CFCACertificate {
    public static final Creator<CFCACertificateImpl> CREATOR;
    private String serialNumber;
    private String issuerDN;
    private long notBefore;
    private long notAfter;
    private String subjectDN;
    private String subjectCN;
    private byte[] zValue;
    private CERT_TYPE cert;
    private KEY_USAGE usage;
    private byte[] derCode;
    private String certEncode;

    static {
        // The library must be loaded before parseCertificate is first called, so loading happens
        // when the class is initialised.
        System.loadLibrary("cfcaSign");
        CREATOR = new Creator<CFCACertificateImpl>() {
            @Override
            public CFCACertificateImpl createFromParcel(Parcel in) {
                return new CFCACertificateImpl(in);
            }

            @Override
            public CFCACertificateImpl[] newArray(int size) {
                return new CFCACertificateImpl[size];
            }
        };
    }

    /**
     * Reads fields in writeToParcel's order. Enums come back by ordinal, with -1 meaning null, so
     * CERT_TYPE and KEY_USAGE must keep the same constant order on the writing and reading sides.
     */
    protected CFCACertificateImpl(Parcel in) {
        certEncode = in.readString();
        serialNumber = in.readString();
        issuerDN = in.readString();
        notBefore = in.readLong();
        notAfter = in.readLong();
        subjectDN = in.readString();
        subjectCN = in.readString();
        derCode = in.createByteArray();
        zValue = in.createByteArray();
        final int certTypeOrdinal = in.readInt();
        cert = (certTypeOrdinal == -1) ? null : CERT_TYPE.values()[certTypeOrdinal];
        final int keyUsageOrdinal = in.readInt();
        usage = (keyUsageOrdinal == -1) ? null : KEY_USAGE.values()[keyUsageOrdinal];
    }

    public CFCACertificateImpl(byte[] data) {
        int ret = parseCertificate(data);
        if (ret != 0) {
            Logger.e("ContentValues", "derCode error");
            throw new RuntimeException("Parse certificate failed");
        }
        // Keeps the caller's array as is, without copying.
        setDerCode(data);
        // NO_WRAP keeps the Base64 text on a single line.
        setCertEncode(Base64.encodeToString(data, Base64.NO_WRAP));
    }

    /**
     * Any code matching neither RSA ordinal, including out-of-range values, maps to SM2.
     */
    private CERT_TYPE convertToCert(int type) {
        if (type == CERT_TYPE.RSA1024.ordinal()) {
            return CERT_TYPE.RSA1024;
        } else if (type == CERT_TYPE.RSA2048.ordinal()) {
            return CERT_TYPE.RSA2048;
        } else {
            return CERT_TYPE.SM2;
        }
    }

    /**
     * Any code that is not one of the first three ordinals, for example -1 or 7, maps to
     * USAGE_SIGN_AND_ENCRYPT.
     */
    private KEY_USAGE convertToUage(int uage) {
        if (uage == KEY_USAGE.USAGE_NONE.ordinal()) {
            return KEY_USAGE.USAGE_NONE;
        } else if (uage == KEY_USAGE.USAGE_SIGN.ordinal()) {
            return KEY_USAGE.USAGE_SIGN;
        } else if (uage == KEY_USAGE.USAGE_ENCRYPT.ordinal()) {
            return KEY_USAGE.USAGE_ENCRYPT;
        } else {
            return KEY_USAGE.USAGE_SIGN_AND_ENCRYPT;
        }
    }

    /**
     * Returns 0 on success; the byte[] constructor treats any other value as a parse failure.
     */
    private native int parseCertificate(byte[] cert);

    private void setCertEncode(String certEncode) {
        this.certEncode = certEncode;
    }

    private void setCertType(int type) {
        this.cert = convertToCert(type);
    }

    private void setDerCode(byte[] derCode) {
        this.derCode = derCode;
    }

    private void setIssuerDN(String issuerDN) {
        this.issuerDN = issuerDN;
    }

    private void setKeyUsage(int uage) {
        this.usage = convertToUage(uage);
    }

    private void setNotAfter(long notAfter) {
        // Multiplying by 1000 turns seconds into the milliseconds Date expects, so 1 becomes 1000.
        this.notAfter = notAfter * 1000;
    }

    private void setNotBefore(long notBefore) {
        this.notBefore = notBefore * 1000;
    }

    private void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    private void setSubjectCN(String subjectCN) {
        this.subjectCN = subjectCN;
    }

    private void setSubjectDN(String subjectDN) {
        this.subjectDN = subjectDN;
    }

    private void setzValue(byte[] zValue) {
        this.zValue = zValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CERT_TYPE getCert() {
        return cert;
    }

    @Override
    public String getCertEncode() {
        return certEncode;
    }

    @Override
    public byte[] getDercode() {
        // Unlike getzValue, returns the stored array itself rather than a copy.
        return derCode;
    }

    @Override
    public String getIssuerDN() {
        return issuerDN;
    }

    @Override
    public KEY_USAGE getKeyUsage() {
        return usage;
    }

    @Override
    public Date getNotAfter() {
        // Builds a fresh Date on each call, so callers cannot change the stored bound.
        return new Date(notAfter);
    }

    @Override
    public Date getNotBefore() {
        return new Date(notBefore);
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getSubjectCN() {
        return subjectCN;
    }

    @Override
    public String getSubjectDN() {
        return subjectDN;
    }

    @Override
    public byte[] getzValue() {
        // Returns a copy so callers cannot alter the stored value; a null value stays null.
        return zValue == null ? null : Arrays.copyOf(zValue, zValue.length);
    }

    @Override
    public String toString() {
        return "CFCACertificateImpl{" +
                "serialNumber='" + serialNumber + '\'' +
                ", issuerDN='" + issuerDN + '\'' +
                ", notBefore=" + notBefore +
                ", notAfter=" + notAfter +
                ", subjectDN='" + subjectDN + '\'' +
                ", subjectCN='" + subjectCN + '\'' +
                ", certType=" + cert +
                ", usage=" + usage +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certEncode);
        dest.writeString(serialNumber);
        dest.writeString(issuerDN);
        dest.writeLong(notBefore);
        dest.writeLong(notAfter);
        dest.writeString(subjectDN);
        dest.writeString(subjectCN);
        dest.writeByteArray(derCode);
        dest.writeByteArray(zValue);
        // -1 marks a missing enum, which the Parcel constructor turns back into null.
        dest.writeInt(cert == null ? -1 : cert.ordinal());
        dest.writeInt(usage == null ? -1 : usage.ordinal());
    }
}
