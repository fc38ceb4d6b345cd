/*
 * Describes one supported platform and passes it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel handle the same 31 string fields in the same order, and
 * CREATOR rebuilds instances through that constructor. The two Object fields are left out of the
 * parcel, and getEndDate returns a display label instead of the raw date.
 */
package com.torsalin.chinabidding.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支持的平台列表
 */

public class SupportPlatformBean implements Parcelable {

    public String platformName;
    public String platformCode;
    public String platformDownUrl;
    public String industryCode; //所属行业
    public String platformNet; //平台网址
    public String platformShortname; //平台简称
    public String platformClassify; //所属分类
    public String belongLetter; //所在部分
    public String areaCode;
    public String province; //省市
    public String starPlatform; //是否星级平台
    public String chargingMethod; //收费方式
    public String checkCertification; //是否开启认证
    public String caCertification; //是否关联区域证书
    public String publicChainCertification; //是否关联公网证书
    public String isPay; //收费状态
    public String orgType; //机构类型
    public String allowUserType; //人员类型
    public String requiredCACert;
    public String loginCertType;
    public String endDate;
    public String startDate;
    public String platformEffective;
    public String validityStatus;
    public String validStatus;
    public String payStatus;
    public String certRoamPermission;
    public String sellPlatformCert;
    public String supportBusinessLicense;
    public String platformCaLicense;
    public String nationwideCaLicense;
    /**
     * organizationName and states are neither written nor read by the parcel code, so after a trip
     * through a Parcel both are null.
     */
    public Object organizationName;
    public Object states;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Parcel values are read by
     * position, so adding, removing or reordering a field in one method but not the other moves
     * every later value into the wrong field. This is the only constructor declared, so the class
     * has no no-argument constructor, and being protected, it is reached from outside the package
     * and subclasses through CREATOR.
     */
    protected SupportPlatformBean(Parcel in) {
        platformName = in.readString();
        platformCode = in.readString();
        platformDownUrl = in.readString();
        industryCode = in.readString();
        platformNet = in.readString();
        platformShortname = in.readString();
        platformClassify = in.readString();
        belongLetter = in.readString();
        areaCode = in.readString();
        province = in.readString();
        starPlatform = in.readString();
        chargingMethod = in.readString();
        checkCertification = in.readString();
        caCertification = in.readString();
        publicChainCertification = in.readString();
        isPay = in.readString();
        orgType = in.readString();
        allowUserType = in.readString();
        requiredCACert = in.readString();
        loginCertType = in.readString();
        endDate = in.readString();
        startDate = in.readString();
        platformEffective = in.readString();
        validityStatus = in.readString();
        validStatus = in.readString();
        payStatus = in.readString();
        certRoamPermission = in.readString();
        sellPlatformCert = in.readString();
        supportBusinessLicense = in.readString();
        platformCaLicense = in.readString();
        nationwideCaLicense = in.readString();
    }

    /**
     * Returns a label, not the raw date: it prefixes the field with a fixed Chinese caption. A
     * null endDate gives that caption followed by the text null. Read the public endDate field
     * when the bare value is needed.
     */
    public String getEndDate() {
        return "平台有效期：" + endDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformName);
        dest.writeString(platformCode);
        dest.writeString(platformDownUrl);
        dest.writeString(industryCode);
        dest.writeString(platformNet);
        dest.writeString(platformShortname);
        dest.writeString(platformClassify);
        dest.writeString(belongLetter);
        dest.writeString(areaCode);
        dest.writeString(province);
        dest.writeString(starPlatform);
        dest.writeString(chargingMethod);
        dest.writeString(checkCertification);
        dest.writeString(caCertification);
        dest.writeString(publicChainCertification);
        dest.writeString(isPay);
        dest.writeString(orgType);
        dest.writeString(allowUserType);
        dest.writeString(requiredCACert);
        dest.writeString(loginCertType);
        dest.writeString(endDate);
        dest.writeString(startDate);
        dest.writeString(platformEffective);
        dest.writeString(validityStatus);
        dest.writeString(validStatus);
        dest.writeString(payStatus);
        dest.writeString(certRoamPermission);
        dest.writeString(sellPlatformCert);
        dest.writeString(supportBusinessLicense);
        dest.writeString(platformCaLicense);
        dest.writeString(nationwideCaLicense);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances. createFromParcel hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<SupportPlatformBean> CREATOR = new Creator<SupportPlatformBean>() {
        @Override
        public SupportPlatformBean createFromParcel(Parcel in) {
            return new SupportPlatformBean(in);
        }

        @Override
        public SupportPlatformBean[] newArray(int size) {
            // Only allocates the array, so every slot starts as null.
            return new SupportPlatformBean[size];
        }
    };
}
