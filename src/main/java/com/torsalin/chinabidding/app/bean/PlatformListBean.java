/*
 * Describes one platform record, with audit, leader-contact, creation and update details, as
 * thirty public string fields, and makes it Parcelable. writeToParcel and the Parcel constructor
 * handle those thirty strings in one fixed order, and CREATOR rebuilds instances from that stream.
 * All values, including ids, flags and timestamps, stay as strings, so any numeric or date use
 * needs parsing by the caller.
 */
package com.torsalin.chinabidding.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformListBean implements Parcelable {
    /**
     * areaCode :
     * auditComments :
     * auditTime :
     * auditor :
     * belongLetter : D
     * caCode : 00
     * chargingMethod : 00
     * createTime : 2019-04-13 20:54:15
     * createUser :
     * delFlag : 0
     * id : 361
     * industryCode :
     * leaderMail :
     * leaderName :
     * leaderPhone :
     * operateOrganCode : 00
     * organizationName :
     * platformClassify :
     * platformCode :
     * platformIcon :
     * platformName :
     * platformNet :
     * platformShortname :
     * platformType :
     * province :
     * pubServicePlatCode :
     * states : 1
     * updateTime : 2019-04-13 20:54:15
     * updateUser :
     * userId :
     */

    public String areaCode;
    public String auditComments;
    public String auditTime;
    public String auditor;
    public String belongLetter;
    public String caCode;
    /**
     * Date-time text with date and time separated by a space, as in the sample above; nothing here
     * parses or validates it.
     */
    public String createTime;
    public String createUser;
    public String delFlag;
    /**
     * Kept as a string even though the sample value is numeric, so comparisons need equals rather
     * than ==.
     */
    public String id;
    public String industryCode;
    public String leaderMail;
    public String leaderName;
    public String leaderPhone;
    public String operateOrganCode;
    public String organizationName;
    public String platformClassify;
    public String platformCode;
    public String platformIcon;
    public String platformName;
    public String platformNet;
    public String platformShortname;
    public String platformType;
    public String province;
    public String pubServicePlatCode;
    public String states;
    public String updateTime;
    public String updateUser;
    public String userId;
    public String chargingMethod;

    /**
     * Reads thirty strings in exactly the order writeToParcel writes them; position is the only
     * link between a value and its field. Swapping the delFlag and id lines in just one method
     * would put the id into delFlag and the flag into id.
     */
    protected PlatformListBean(Parcel in) {
        areaCode = in.readString();
        auditComments = in.readString();
        auditTime = in.readString();
        auditor = in.readString();
        belongLetter = in.readString();
        caCode = in.readString();
        createTime = in.readString();
        createUser = in.readString();
        delFlag = in.readString();
        id = in.readString();
        industryCode = in.readString();
        leaderMail = in.readString();
        leaderName = in.readString();
        leaderPhone = in.readString();
        operateOrganCode = in.readString();
        organizationName = in.readString();
        platformClassify = in.readString();
        platformCode = in.readString();
        platformIcon = in.readString();
        platformName = in.readString();
        platformNet = in.readString();
        platformShortname = in.readString();
        platformType = in.readString();
        province = in.readString();
        pubServicePlatCode = in.readString();
        states = in.readString();
        updateTime = in.readString();
        updateUser = in.readString();
        userId = in.readString();
        chargingMethod = in.readString();
    }

    /**
     * Writes every declared field, and Parcel strings may be null, so a round trip restores all
     * thirty values including nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(auditComments);
        dest.writeString(auditTime);
        dest.writeString(auditor);
        dest.writeString(belongLetter);
        dest.writeString(caCode);
        dest.writeString(createTime);
        dest.writeString(createUser);
        dest.writeString(delFlag);
        dest.writeString(id);
        dest.writeString(industryCode);
        dest.writeString(leaderMail);
        dest.writeString(leaderName);
        dest.writeString(leaderPhone);
        dest.writeString(operateOrganCode);
        dest.writeString(organizationName);
        dest.writeString(platformClassify);
        dest.writeString(platformCode);
        dest.writeString(platformIcon);
        dest.writeString(platformName);
        dest.writeString(platformNet);
        dest.writeString(platformShortname);
        dest.writeString(platformType);
        dest.writeString(province);
        dest.writeString(pubServicePlatCode);
        dest.writeString(states);
        dest.writeString(updateTime);
        dest.writeString(updateUser);
        dest.writeString(userId);
        dest.writeString(chargingMethod);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name when unparceling; renaming or removing it makes
     * reading this class from a parcel fail. newArray returns a null-filled array of the requested
     * size.
     */
    public static final Creator<PlatformListBean> CREATOR = new Creator<PlatformListBean>() {
        @Override
        public PlatformListBean createFromParcel(Parcel in) {
            return new PlatformListBean(in);
        }

        @Override
        public PlatformListBean[] newArray(int size) {
            return new PlatformListBean[size];
        }
    };
}
