/*
 * Describes one platform for a user and can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the same five strings, platformName, platformCode,
 * platformDownUrl, isPay and payState, in the same order. The other fields are not part of the
 * parcel.
 */
package com.torsalin.chinabidding.common.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformByUserIdBean implements Parcelable {
    public String platformName;
    public String platformCode;
    public String platformDownUrl;
    public String startDate;
    public String endDate;
    public String isPay;
    public String payState;
    public String caCertification;//如果传了 证书通过才能用 1：通过 2：驳回 3：重新提交 4：待一审 5：待二审

    public String belongLetter;//字母对应的名字
    public String linkCaAvailable;//是否支持使用关联的证书


    public PlatformByUserIdBean(String platformName, String platformCode) {
        this.platformName = platformName;
        this.platformCode = platformCode;
    }

    public PlatformByUserIdBean(String platformName, String platformCode, String caCertification) {
        this.platformName = platformName;
        this.platformCode = platformCode;
        this.caCertification = caCertification;
    }

    /**
     * Reads in the exact order that writeToParcel writes. Adding, removing or reordering a field
     * on one side without the other shifts every later value into the wrong field.
     */
    protected PlatformByUserIdBean(Parcel in) {
        platformName = in.readString();
        platformCode = in.readString();
        platformDownUrl = in.readString();
        isPay = in.readString();
        payState = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel and to size typed arrays.
     */
    public static final Creator<PlatformByUserIdBean> CREATOR = new Creator<PlatformByUserIdBean>() {
        @Override
        public PlatformByUserIdBean createFromParcel(Parcel in) {
            return new PlatformByUserIdBean(in);
        }

        @Override
        public PlatformByUserIdBean[] newArray(int size) {
            return new PlatformByUserIdBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformName);
        dest.writeString(platformCode);
        dest.writeString(platformDownUrl);
        dest.writeString(isPay);
        dest.writeString(payState);
    }
}
