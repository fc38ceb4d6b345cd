/*
 * A member of an organisation as returned by the member-list call, with identity, contact, role
 * flags, dates and a manage-power code. It implements Parcelable so it can move between Android
 * components; the parcel constructor reads fields in the same order writeToParcel writes them.
 */
package com.torsalin.chinabidding.organization.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrgMemberListBean implements Parcelable {
    /**
     * Values for the type field, marking an entry to add (1) or remove (2).
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_DELETE = 2;
    public static final Creator<OrgMemberListBean> CREATOR = new Creator<OrgMemberListBean>() {
        @Override
        public OrgMemberListBean createFromParcel(Parcel in) {
            return new OrgMemberListBean(in);
        }

        @Override
        public OrgMemberListBean[] newArray(int size) {
            return new OrgMemberListBean[size];
        }
    };
    public String realName;
    public String idNumber;
    public String telephoneNum;
    public String isManager;
    public String isLegal;
    public String headPortraitUrl;
    public String userId;
    /**
     * auditState and joinedDate are untyped Objects and are never parcelled, so both arrive as
     * null after unparcelling.
     */
    public Object auditState;
    public Object joinedDate;
    public String networkIdCard;
    public String email;
    public String effectDate;
    public int type; // TYPE_ADD 或 TYPE_DELETE
    public String managePower;

    /**
     * The read order mirrors writeToParcel field for field; adding a field means adding it at the
     * same position in both.
     */
    protected OrgMemberListBean(Parcel in) {
        realName = in.readString();
        idNumber = in.readString();
        telephoneNum = in.readString();
        isManager = in.readString();
        isLegal = in.readString();
        headPortraitUrl = in.readString();
        userId = in.readString();
        networkIdCard = in.readString();
        email = in.readString();
        effectDate = in.readString();
        type = in.readInt();
        managePower = in.readString();
    }

    /**
     * 是否拥有设置管理员的权限
     */
    public boolean hasManagePower() {
        // Only the exact string "01" grants the power: "01" gives true, while "1", "" or null give
        // false.
        return !TextUtils.isEmpty(managePower) && "01".equals(managePower);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realName);
        dest.writeString(idNumber);
        dest.writeString(telephoneNum);
        dest.writeString(isManager);
        dest.writeString(isLegal);
        dest.writeString(headPortraitUrl);
        dest.writeString(userId);
        dest.writeString(networkIdCard);
        dest.writeString(email);
        dest.writeString(effectDate);
        dest.writeInt(type);
        dest.writeString(managePower);
    }
}
