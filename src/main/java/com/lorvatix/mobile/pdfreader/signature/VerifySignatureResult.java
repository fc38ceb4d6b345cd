/*
 * Holds the outcome of verifying one signature: decoded text fields, two integer verdicts, the
 * signer certificate and timestamp info. Package-level setters fill it from raw bytes. They decode
 * text through CommonUtil, build the certificate with CFCACertificateImpl and rewrite the signing
 * time as "yyyy/MM/dd HH:mm:ss +hh'mm'". getSealState combines the signature verdict, the
 * certificate error code and isTimeValidate into one SEAL_STATE_ code. The object moves as a
 * Parcelable, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lorvatix.mobile.pdfreader.signature;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvatix.mobile.pdfreader.signature.impl.CFCACertificateImpl;
import com.lorvatix.mobile.pdfreader.timestamp.CFCATimestampInfo;
import com.lorvatix.mobile.pdfreader.util.CommonUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 签名验证结果
 */
public class VerifySignatureResult implements Parcelable {
    /**
     * 印章验证结果:验证成功有效
     */
    public static final int SEAL_STATE_VALID = 0;

    /**
     * 印章验证结果:印章不存在完整性
     */
    public static final int SEAL_STATE_INVALID = 1;

    /**
     * 印章验证结果:证书吊销异常
     */
    public static final int SEAL_STATE_ABNORMAL_CERT_REVOCATION = 2;

    /**
     * 印章验证结果:证书证书链构造失败
     */
    public static final int SEAL_STATE_ABNORMAL_CERT_CHAIN = 3;

    /**
     * 印章验证结果:证书格式错误，或者证书中解析不出用户身份
     */
    public static final int SEAL_STATE_ABNORMAL_CERT_FORMAT = 4;

    /**
     * 印章验证结果:签名证书用途错误，非签名用证书
     */
    public static final int SEAL_STATE_ABNORMAL_CERT_KEY_USAGE = 5;

    /**
     * 印章验证结果:证书异常其他原因
     */
    public static final int SEAL_STATE_ABNORMAL_CERT_OTHERS = 6;

    /**
     * 印章验证结果:签名时间不在证书有效期内
     */
    public static final int SEAL_STATE_ABNORMAL_TIME_OUT_OF_INVALIDITY = 7;


    /**
     * isTimeValidate parses signTime with this format after stripping its quotes, so an offset
     * stored as "+08'00'" reaches the "z" field as "+0800".
     */
    private static final String TIME_PATTERN_ORI = "yyyy/MM/dd HH:mm:ss z";

    /**
     * 离线吊销证书验证异常
     */
    public static final int ERROR_CERT_OFFLINE_REVOCATION = -1610149838;

    /**
     * 证书构造证书链失败
     */
    public static final int ERROR_CERT_PARTIAL_CHAIN = -1610149837;

    /**
     * 证书格式错误，无法证书解码失败
     */
    public static final int ERROR_ASN1_DECODE_FAILED = -1610149823;

    /**
     * getSealState maps this certValidate code to SEAL_STATE_ABNORMAL_CERT_KEY_USAGE.
     */
    public static final int ERROR_INVALID_KEY_USAGE = -1610145759;
    /**
     * Group 1 is the text between the first colon and the first plus sign, and group 2 is
     * everything after that plus. A time with no plus sign does not match, and setSignTime then
     * stores an empty string.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile(":(.*?)\\+(.*)");
    /**
     * setSignTime forces the offset part to end with this suffix.
     */
    private static final String TIME_ZONE_END = "'00'";
    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<VerifySignatureResult> CREATOR = new Creator<VerifySignatureResult>() {
        @Override
        public VerifySignatureResult createFromParcel(Parcel in) {
            return new VerifySignatureResult(in);
        }

        @Override
        public VerifySignatureResult[] newArray(int size) {
            return new VerifySignatureResult[size];
        }
    };
    /**
     * 签名原因
     */
    private String reason;
    /**
     * 签名地点
     */
    private String location;
    /**
     * 签名时间
     */
    private String signTime;
    /**
     * 签名验证结果。1 验证通过  0 验证不通过
     */
    private int signValidate;
    /**
     * 签名证书验证结果，0 验证通过，其他为验证不通过，具体错误参见常量ERROR_CERT_
     */
    private int certValidate;
    /**
     * 签名联系人
     */
    private String autherContact;
    /**
     * CFCA证书对象。证书验证用
     */
    private CFCACertificate certificate;
    /**
     * TimeStampInfo，签名时间戳
     */
    private CFCATimestampInfo tsInfo;
    /**
     * 签名内容
     */
    private byte[] signatureContent;

    /**
     * Leaves signValidate at 0, so a result with nothing set reports SEAL_STATE_INVALID.
     */
    public VerifySignatureResult() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the two verdicts, contact,
     * signature bytes, then certificate and timestamp. Reordering either side shifts every later
     * field.
     */
    protected VerifySignatureResult(Parcel in) {
        reason = in.readString();
        location = in.readString();
        signTime = in.readString();
        signValidate = in.readInt();
        certValidate = in.readInt();
        autherContact = in.readString();
        signatureContent = in.createByteArray();
        certificate = (CFCACertificate) in.readParcelable(CFCACertificate.class.getClassLoader());
        tsInfo = (CFCATimestampInfo) in.readParcelable(CFCATimestampInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取签名内容
     */
    public byte[] getSignatureContent() {
        // Returns the stored array itself, not a copy.
        return signatureContent;
    }

    /**
     * 获取签名人联系方式
     */
    public String getAutherContact() {
        return autherContact;
    }

    /**
     * 获取签名证书
     */
    public CFCACertificate getCertificate() {
        return certificate;
    }

    /**
     * 获取签名位置
     */
    public String getLocation() {
        return location;
    }

    /**
     * 获取签名原因
     */
    public String getReason() {
        return reason;
    }

    /**
     * 获取印章验证结果
     * @return 印章验证结果
     */
    public int getSealState() {
        // Checks run in fixed priority, and only the first failure is reported: a failed signature
        // beats any certificate error, and a certificate error beats the time check. For example,
        // signValidate 1 with certValidate equal to ERROR_CERT_PARTIAL_CHAIN gives
        // SEAL_STATE_ABNORMAL_CERT_CHAIN without checking the time.
        if (isSignatureValid()) {
            if (isCertificateValid()) {
                if (isTimeValidate()) {
                    return SEAL_STATE_VALID;
                } else {
                    return SEAL_STATE_ABNORMAL_TIME_OUT_OF_INVALIDITY;
                }
            } else {
                int error = getVerifyCertificateChainError();
                if (error == ERROR_CERT_OFFLINE_REVOCATION) {
                    return SEAL_STATE_ABNORMAL_CERT_REVOCATION;
                } else if (error == ERROR_CERT_PARTIAL_CHAIN) {
                    return SEAL_STATE_ABNORMAL_CERT_CHAIN;
                } else if (error == ERROR_ASN1_DECODE_FAILED) {
                    return SEAL_STATE_ABNORMAL_CERT_FORMAT;
                } else if (error == ERROR_INVALID_KEY_USAGE) {
                    return SEAL_STATE_ABNORMAL_CERT_KEY_USAGE;
                } else {
                    // Any non-zero code other than the four known ones, including positive values,
                    // lands in the generic certificate state.
                    return SEAL_STATE_ABNORMAL_CERT_OTHERS;
                }
            }
        } else {
            return SEAL_STATE_INVALID;
        }
    }

    /**
     * 获取签名人信息
     */
    public String getSignAuther() {
        // Gives an empty string rather than null when setCertificate could not build a
        // certificate.
        return certificate != null ? certificate.getSubjectDN() : "";
    }

    /**
     * 获取签名时间
     */
    public String getSignTime() {
        return signTime;
    }

    /**
     * 获取TimeStampInfo
     */
    public CFCATimestampInfo getTsInfo() {
        return tsInfo;
    }

    /**
     * 获取签名证书验证错误
     */
    public int getVerifyCertificateChainError() {
        return certValidate;
    }

    /**
     * 签名证书是否有效
     */
    public boolean isCertificateValid() {
        // Zero is the only passing value; every other value is treated as an error code.
        return certValidate == 0;
    }

    /**
     * 签名是否有效
     */
    public boolean isSignatureValid() {
        // Only 1 counts as valid; 0 and every other value fail.
        return signValidate == 1;
    }

    /**
     * 检查签名时间是否有效
     * @return 签名时间是否有效
     */
    public boolean isTimeValidate() {
        // With no time or no certificate there is nothing to compare, so the check passes instead
        // of flagging the seal.
        if (TextUtils.isEmpty(signTime) || certificate == null) {
            return true;
        }
        Date notBefore = certificate.getNotBefore();
        Date notAfter = certificate.getNotAfter();
        DateFormat format = new SimpleDateFormat(TIME_PATTERN_ORI);
        //去掉时区中的引号以便解析
        String time = signTime.replaceAll("'", "");
        Date signTimeD;
        try {
            signTimeD = format.parse(time);
        } catch (ParseException e) {
            // An unparsable time is treated as valid, the same as an empty one.
            return true;
        }
        // Both bounds are inclusive and compared in epoch milliseconds, so a time exactly equal to
        // notAfter still passes.
        return notBefore.getTime() <= signTimeD.getTime() && signTimeD.getTime() <= notAfter.getTime();
    }

    void setAutherContact(byte[] autherContact) {
        this.autherContact = CommonUtil.decodeText(autherContact);
    }

    void setCertValidate(int certValidate) {
        this.certValidate = certValidate;
    }

    void setCertificate(byte[] cert) {
        try {
            // The constructor throws when native parsing fails. That or any other exception leaves
            // certificate null, which makes getSignAuther return "" and isTimeValidate return
            // true.
            certificate = new CFCACertificateImpl(cert);
        } catch (Exception e) {
            certificate = null;
        }
    }

    void setLocation(byte[] location) {
        this.location = CommonUtil.decodeText(location);
    }

    public void setReason(byte[] reason) {
        this.reason = CommonUtil.decodeText(reason);
    }

    /**
     * 设置签名时间，格式为标准的ASN1格式。需要手动转化为yyyy/MM/dd HH:mm:ss z
     */
    void setSignTime(byte[] signTime) {
        // Any exception, such as a failing date parse, leaves signTime empty instead of
        // propagating.
        try {
            String date = new String(signTime, "UTF-8");
            Matcher matcher = TIME_PATTERN.matcher(date);
            if (matcher.find()) {
                String time = matcher.group(1);
                final String pattern = "yyyy/MM/dd HH:mm:ss";
                // Reformats the compact yyyyMMddHHmmss digits into the slash form that
                // TIME_PATTERN_ORI expects.
                String raw = CommonUtil.formatDate(CommonUtil.parseDate(time, "yyyyMMddHHmmss"), pattern);
                String timeEnd = matcher.group(2);
                // Normalises the offset to end in "'00'". "0800" becomes "08" plus "'00'" =
                // "08'00'", and "08'00" becomes "08'" plus "'00'" = "08''00'". "08'00'" stays
                // unchanged. isTimeValidate later drops all the quotes.
                if (!timeEnd.endsWith(TIME_ZONE_END)) {
                    timeEnd = timeEnd.substring(0, timeEnd.length() - 2);
                    timeEnd += TIME_ZONE_END;
                }
                raw += " +" + timeEnd;
                this.signTime = raw;
            } else {
                this.signTime = "";
            }
        } catch (Exception e) {
            this.signTime = "";
        }
    }

    void setSignValidate(int signValidate) {
        this.signValidate = signValidate;
    }

    void setSignatureContent(byte[] signatureContent) {
        this.signatureContent = signatureContent;
    }

    /**
     * Replaces any previous timestamp info with a new object built from these four values.
     */
    public void setTsInfo(int tsStatus, byte[] tsCertificate, String tsCn, long tsTime) {
        CFCATimestampInfo tsInfo = new CFCATimestampInfo();
        tsInfo.setTsStatus(tsStatus);
        tsInfo.setTsCn(tsCn);
        tsInfo.setTsCertificate(tsCertificate);
        tsInfo.setTsTime(tsTime);
        this.tsInfo = tsInfo;
    }

    @Override
    public String toString() {
        return "VerifySignatureResult{" +
                "reason='" + reason + '\'' +
                ", location='" + location + '\'' +
                ", signTime='" + signTime + '\'' +
                ", signValidate=" + signValidate +
                ", certValidate=" + certValidate +
                ", autherContact='" + autherContact + '\'' +
                ", certificate=" + certificate +
                ", tsInfo=" + tsInfo +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; certificate and tsInfo go last as Parcelables
        // and may be null.
        dest.writeString(reason);
        dest.writeString(location);
        dest.writeString(signTime);
        dest.writeInt(signValidate);
        dest.writeInt(certValidate);
        dest.writeString(autherContact);
        dest.writeByteArray(signatureContent);
        dest.writeParcelable(certificate, flags);
        dest.writeParcelable(tsInfo, flags);
    }
}
