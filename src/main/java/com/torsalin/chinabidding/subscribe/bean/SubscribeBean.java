package com.torsalin.chinabidding.subscribe.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A notice subscription group: keywords, platforms, areas and industries, each list kept as one
 * string with "|" between the entries (names from the pickers use " / "). An empty list means
 * all. isNow marks a subscription not saved yet. Serializable because lists of it travel in
 * Bundles.
 */
public class SubscribeBean implements Serializable {

    private static final String ALL = "全部";
    private static final String SEPARATOR = "\\||\\s/\\s";

    private String id;
    private String groupName;
    private String keywords;
    // "" for a new subscription: the pickers split the codes they are handed
    private String platformCode = "";
    private String platformName;
    private String areaNo = "";
    private String areaName;
    private String industryNo = "";
    private String industryName;
    private String updateNum;
    private boolean isNow = true;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getKeywords() {
        return keywords;
    }

    public String[] getKeyArray() {
        return split(keywords);
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String[] getPlatformNameArray() {
        return split(platformName);
    }

    public String getPlatformNameStr() {
        return display(platformName);
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String[] getAreaNameArray() {
        return split(areaName);
    }

    public String getAreaNameStr() {
        return display(areaName);
    }

    public String getIndustryNo() {
        return industryNo;
    }

    public void setIndustryNo(String industryNo) {
        this.industryNo = industryNo;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String[] getIndustryNameArray() {
        return split(industryName);
    }

    public String getIndustryNameStr() {
        return display(industryName);
    }

    /**
     * New notices since the user last looked.
     */
    public String getUpdateNum() {
        return updateNum;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    private static String[] split(String value) {
        return value == null || value.trim().isEmpty() ? new String[0] : value.split(SEPARATOR);
    }

    private static String display(String value) {
        String[] names = split(value);
        return names.length == 0 ? ALL : TextUtils.join(" / ", names);
    }
}
