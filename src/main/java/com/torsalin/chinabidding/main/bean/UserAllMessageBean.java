package com.torsalin.chinabidding.main.bean;

/**
 * A message of the user. readType "01" is read; jumpType is the reason code to jump with, using
 * orgId, platformCode, userId or webUrl; isVersionSupport "00" means this version cannot open it.
 */
public class UserAllMessageBean {

    private String msgId;
    private String msgType;
    private String msgTitle;
    private String msgContent;
    private String createTime;
    private String readType;
    private String jumpType;
    private String isVersionSupport;
    private String orgId;
    private String platformCode;
    private String userId;
    private String webUrl;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getIsVersionSupport() {
        return isVersionSupport;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
