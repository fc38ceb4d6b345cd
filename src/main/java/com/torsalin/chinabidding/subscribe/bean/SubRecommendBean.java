/*
 * A referral activity record: activity code, link and rules, who is sharing it, the share QR code,
 * and whether the activity is running. It has plain getter and setter pairs only.
 */
package com.torsalin.chinabidding.subscribe.bean;

public class SubRecommendBean {

    private String activityCode;      //活动代码
    private String shareUserId;      //分享人id
    private String shareUserName;      //分享人名称
    private String shareMobile;      //分享人电话
    private String qrId;      //二维码id

    private String activityPageLink;      //活动链接

    /**
     * getQrImage returns this unchanged; no URL check or fallback is done here.
     */
    private String qrImage;
    /**
     * Defaults to false when never set.
     */
    private boolean activityOnGoing;      //活动是否进行中
    /**
     * Typed as Object, so it holds whatever value the data source supplies. Callers must check its
     * type before using it as text or a number; the same applies to activityEndTime.
     */
    private Object activityStartTime;      //活动开始时间
    private Object activityEndTime;      //活动结束时间
    private String activityContent;      //活动规则描述

    /**
     * 二维码图片url
     */
    public String getQrImage() {
        return qrImage;
    }

    public void setQrImage(String qrImage) {
        this.qrImage = qrImage;
    }

    /**
     * 活动链接
     */
    public String getActivityPageLink() {
        return activityPageLink;
    }

    public void setActivityPageLink(String activityPageLink) {
        this.activityPageLink = activityPageLink;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getShareUserName() {
        return shareUserName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    /**
     * 分享人电话
     */
    public String getShareMobile() {
        return shareMobile;
    }

    public void setShareMobile(String shareMobile) {
        this.shareMobile = shareMobile;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    /**
     * 活动是否进行中
     */
    public boolean isActivityOnGoing() {
        return activityOnGoing;
    }

    public void setActivityOnGoing(boolean activityOnGoing) {
        this.activityOnGoing = activityOnGoing;
    }

    public Object getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(Object activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public Object getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(Object activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    /**
     * 活动内容
     */
    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }
}
