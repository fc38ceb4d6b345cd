/*
 * A member entry for lists and pickers, with display name, images, pinyin, a grouping letter, a
 * type and a user id. It implements Parcelable so it can cross Android component boundaries, and
 * the parcel constructor rebuilds it in the order writeToParcel writes.
 */
package com.torsalin.chinabidding.organization.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.torsalin.chinabidding.common.util.StringUtil;

public class MemberBean implements Parcelable {
    /**
     * Android's Parcelable lookup uses this static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel in) {
            return new MemberBean(in);
        }

        @Override
        public MemberBean[] newArray(int size) {
            return new MemberBean[size];
        }
    };
    public String imgUrl;
    public String userName;
    public String headerUrl;
    public int type;
    public String userId;

    public String namePinYin;
    public String belongLetter;

    public boolean isSelected;  //是否被选中

    /**
     * This and the next two constructors each set only their own arguments, so every other field
     * stays null, 0 or false.
     */
    public MemberBean(String imgUrl, String userName) {
        this.imgUrl = imgUrl;
        this.userName = userName;
    }

    public MemberBean(String imgUrl, String userName, String namePinYin, String belongLetter, int type, String userId) {
        this.imgUrl = imgUrl;
        this.userName = userName;
        this.namePinYin = namePinYin;
        this.belongLetter = belongLetter;
        this.type = type;
        this.userId = userId;
    }

    public MemberBean(String imgUrl, String userName, String headerUrl) {
        this.imgUrl = imgUrl;
        this.userName = userName;
        this.headerUrl = headerUrl;
    }

    /**
     * Reads must follow the exact order of writeToParcel; swapping two reads would put one field's
     * value into another.
     */
    protected MemberBean(Parcel in) {
        imgUrl = in.readString();
        userName = in.readString();
        namePinYin = in.readString();
        belongLetter = in.readString();
        type = in.readInt();
        userId = in.readString();
        headerUrl = in.readString();
    }

    /**
     * When StringUtil.isEmpty reports the name empty, the field itself is overwritten with "", so
     * later direct reads of userName also see "" rather than null.
     */
    public String getUserName() {
        if (StringUtil.isEmpty(userName)) {
            userName = "";
        }
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(userName);
        dest.writeString(namePinYin);
        dest.writeString(belongLetter);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeString(headerUrl);
    }
}
