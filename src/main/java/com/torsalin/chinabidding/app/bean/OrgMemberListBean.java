/*
 * Describes one organization member and can be flattened into an Android Parcel, with
 * writeToParcel and the Parcel constructor moving eleven strings in one fixed order. CREATOR
 * rebuilds instances from that stream. type, auditState and joinedDate are never parcelled, so an
 * instance read back has type 0 and null for both objects.
 */
package com.torsalin.chinabidding.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrgMemberListBean implements Parcelable {

    public static final int TYPE_ADD = 1;//添加成员
    public static final int TYPE_DELETE = 2;//删除成员

    public int type;

    public String realName;
    public String headPortraitUrl;
    public String userId;
    public String idNumber;//证件号码
    public String telephoneNum;//联系电话
    public String email;
    public Object auditState;
    public Object joinedDate;
    public String effectDate;//绑定时间
    public String managePower;// 01 拥有管理权力 02 绑定其他机构 03 绑定本机构 04 绑定非本机构（新取消CA）
    public String isLegal;// 0 不是机构法人,无需证件号码,无需联系电话, 前端为空 1 是机构法人
    public String isManager;// 不是管理员无需名字
    public String networkIdCard;

    /**
     * Sets only type, normally one of the TYPE_ constants; every other field stays null until
     * assigned.
     */
    public OrgMemberListBean(int type) {
        this.type = type;
    }

    /**
     * True only when managePower is exactly "01"; null, empty or any other code yields false.
     */
    public boolean hasManagePower() {
        return !TextUtils.isEmpty(managePower) && "01".equals(managePower);
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them, because the parcel stores no
     * field names. Swapping the idNumber and telephoneNum reads here alone would put the phone
     * number into idNumber.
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
        managePower = in.readString();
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
        dest.writeString(managePower);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this exact public static final name to unparcel the class. newArray returns
     * a null-filled array for typed-array reads.
     */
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

}
