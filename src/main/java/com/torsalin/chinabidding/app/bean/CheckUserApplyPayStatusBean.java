/*
 * Carries a single status string that can be passed between components as a Parcelable. The parcel
 * holds only validStatus, written by writeToParcel and read back by the protected constructor
 * through CREATOR.
 */
package com.torsalin.chinabidding.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the user's certificate may be used on the scanned platform: "01" usable, "02" not,
 * other values need a purchase.
 */
public class CheckUserApplyPayStatusBean implements Parcelable {

    public String validStatus;

    /**
     * Reads the one string writeToParcel writes. Any field added later must be written and read in
     * the same order in both places.
     */
    protected CheckUserApplyPayStatusBean(Parcel in) {
        validStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(validStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckUserApplyPayStatusBean> CREATOR = new Creator<CheckUserApplyPayStatusBean>() {
        @Override
        public CheckUserApplyPayStatusBean createFromParcel(Parcel in) {
            return new CheckUserApplyPayStatusBean(in);
        }

        @Override
        public CheckUserApplyPayStatusBean[] newArray(int size) {
            return new CheckUserApplyPayStatusBean[size];
        }
    };
}
