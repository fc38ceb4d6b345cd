/*
 * Describes one platform as eighteen string fields and makes it Parcelable. writeToParcel and the
 * Parcel constructor handle the fields in the same order, and CREATOR is the entry point Android
 * uses to rebuild instances. The only declared constructor reads from a Parcel.
 */
package com.torsalin.chinabidding.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformBean implements Parcelable {
    /**
     * platformIcon :
     * operateOrganCode : 89
     * industryCode :
     * platformNet :
     * platformName :
     * platformCode :
     * platformShortname :
     * platformClassify :
     * belongLetter : G
     * areaCode :
     * province :
     * organizationName :
     * states : 2
     * starPlatform : 00
     * chargingMethod : 00
     * caCertification : 0
     * checkCertification : 0
     * publicChainCertification : 0
     */

    public String platformIcon;
    public String operateOrganCode;
    public String industryCode;
    public String platformNet;
    public String platformName;
    public String platformCode;
    public String platformShortname;
    public String platformClassify;
    /**
     * Field initializers run before the constructor body, so this empty-string default is
     * overwritten by the parcel value. A parcel holding null therefore leaves null here, not "".
     */
    public String belongLetter = "";
    public String areaCode;
    public String province;
    public String organizationName;
    public String states;
    public String starPlatform;
    public String chargingMethod;
    public String caCertification;
    public String checkCertification;
    public String publicChainCertification;

    /**
     * Order must match writeToParcel exactly, because the parcel is 18 untagged strings. Inserting
     * a field after belongLetter in only one of the two methods would shift areaCode and the eight
     * fields after it by one slot.
     */
    protected PlatformBean(Parcel in) {
        platformIcon = in.readString();
        operateOrganCode = in.readString();
        industryCode = in.readString();
        platformNet = in.readString();
        platformName = in.readString();
        platformCode = in.readString();
        platformShortname = in.readString();
        platformClassify = in.readString();
        belongLetter = in.readString();
        areaCode = in.readString();
        province = in.readString();
        organizationName = in.readString();
        states = in.readString();
        starPlatform = in.readString();
        chargingMethod = in.readString();
        caCertification = in.readString();
        checkCertification = in.readString();
        publicChainCertification = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformIcon);
        dest.writeString(operateOrganCode);
        dest.writeString(industryCode);
        dest.writeString(platformNet);
        dest.writeString(platformName);
        dest.writeString(platformCode);
        dest.writeString(platformShortname);
        dest.writeString(platformClassify);
        dest.writeString(belongLetter);
        dest.writeString(areaCode);
        dest.writeString(province);
        dest.writeString(organizationName);
        dest.writeString(states);
        dest.writeString(starPlatform);
        dest.writeString(chargingMethod);
        dest.writeString(caCertification);
        dest.writeString(checkCertification);
        dest.writeString(publicChainCertification);
    }

    /**
     * Zero because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this exact public static final name to unparcel the class. newArray gives a
     * null-filled array for typed-array reads.
     */
    public static final Creator<PlatformBean> CREATOR = new Creator<PlatformBean>() {
        @Override
        public PlatformBean createFromParcel(Parcel in) {
            return new PlatformBean(in);
        }

        @Override
        public PlatformBean[] newArray(int size) {
            return new PlatformBean[size];
        }
    };
}
