/*
 * Parcelable value object that carries the result of verifying a timestamp: a status made of bit
 * flags, the timestamp certificate, the CN and the time. A status of 0 means every check passed.
 * Otherwise the failure flags are ORed together, and each is-method tests one bit. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, or unparceling will misread
 * them.
 */
package com.lorvatix.mobile.pdfreader.timestamp;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvatix.mobile.pdfreader.signature.CFCACertificate;
import com.lorvatix.mobile.pdfreader.signature.impl.CFCACertificateImpl;

public class CFCATimestampInfo implements Parcelable{
    /**时间戳验证状态：可用*/
    public static final int TS_STATUS_OK = 0;
    /**时间戳验证状态：验签失败*/
    public static final int TS_STATUS_SIG_INVALID = 1;
    /**时间戳验证状态：证书验证失败*/
    public static final int TS_STATUS_CERT_INVALID = 1 << 1;
    /**时间戳验证状态：hash验证失败*/
    public static final int TS_STATUS_HASH_INVALID = 1 << 2;

    /** 时间戳验证状态 */
    private int tsStatus;
    /** 时间戳证书 */
    private CFCACertificate tsCertificate;
    /** 时间戳CN */
    private String tsCn;
    /** 时间戳时间 */
    private long tsTime;

    public CFCATimestampInfo() {
    }

    public CFCATimestampInfo(int tsStatus, CFCACertificate tsCertificate, String tsCn, long tsTime) {
        this.tsStatus = tsStatus;
        this.tsCertificate = tsCertificate;
        this.tsCn = tsCn;
        this.tsTime = tsTime;
    }

    /**
     * Reads int, parcelable, string, long, exactly mirroring writeToParcel; reordering either side
     * breaks round trips.
     */
    protected CFCATimestampInfo(Parcel in) {
        tsStatus = in.readInt();
        // A null certificate round-trips as null, because writeParcelable writes a null marker
        // that readParcelable turns back into null.
        tsCertificate = in.readParcelable(CFCACertificate.class.getClassLoader());
        tsCn = in.readString();
        tsTime = in.readLong();
    }

    /**
     * Required by the Parcelable framework to rebuild instances; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<CFCATimestampInfo> CREATOR = new Creator<CFCATimestampInfo>() {
        @Override
        public CFCATimestampInfo createFromParcel(Parcel in) {
            return new CFCATimestampInfo(in);
        }

        @Override
        public CFCATimestampInfo[] newArray(int size) {
            return new CFCATimestampInfo[size];
        }
    };

    public CFCACertificate getTsCertificate() {
        return tsCertificate;
    }

    public String getTsCn() {
        return tsCn;
    }

    public int getTsStatus() {
        return tsStatus;
    }

    public long getTsTime() {
        return tsTime;
    }

    /**
     * Tests only the certificate bit. With status 5 this returns true, while isTsOk returns false.
     */
    public boolean isTsCertificateValid() {
        return (tsStatus & CFCATimestampInfo.TS_STATUS_CERT_INVALID) == 0;
    }

    public boolean isTsHashValid() {
        return (tsStatus & CFCATimestampInfo.TS_STATUS_HASH_INVALID) == 0;
    }

    /**
     * Unlike the single-bit checks, this is false as soon as any flag is set.
     */
    public boolean isTsOk() {
        return tsStatus == CFCATimestampInfo.TS_STATUS_OK;
    }

    public boolean isTsSignatureValid() {
        return (tsStatus & CFCATimestampInfo.TS_STATUS_SIG_INVALID) == 0;
    }

    /**
     * Takes encoded certificate bytes rather than a certificate object. Any exception from
     * CFCACertificateImpl is swallowed and leaves the field null, so getTsCertificate can return
     * null.
     */
    public void setTsCertificate(byte[] tsCertificate) {
        try {
            this.tsCertificate = new CFCACertificateImpl(tsCertificate);
        } catch (Exception ignore) {
            this.tsCertificate = null;
        }
    }

    public void setTsCn(String tsCn) {
        this.tsCn = tsCn;
    }

    public void setTsStatus(int tsStatus) {
        this.tsStatus = tsStatus;
    }

    public void setTsTime(long tsTime) {
        this.tsTime = tsTime;
    }

    @Override
    public String toString() {
        return "CFCATimestampInfo{" +
                "tsStatus=" + tsStatus +
                ", tsCertificate=" + tsCertificate +
                ", tsCn='" + tsCn + '\'' +
                ", tsTime=" + tsTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tsStatus);
        dest.writeParcelable(tsCertificate, flags);
        dest.writeString(tsCn);
        dest.writeLong(tsTime);
    }
}
