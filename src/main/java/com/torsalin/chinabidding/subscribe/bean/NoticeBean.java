package com.torsalin.chinabidding.subscribe.bean;

/**
 * 通知消息
 */
public class NoticeBean {

    private String bulletinType;
    private String bulletinTypeName;
    private String countNum;
    private String totalNum;

    public String getBulletinType() {
        return bulletinType;
    }

    public String getBulletinTypeName() {
        return bulletinTypeName;
    }

    public String getCountNum() {
        return countNum;
    }

    /**
     * 构造通知語句
     */
    public String getNotice() {
        String str = "";
        String str1 = "<font color=\"#069B4D\" >";
        String str2 = "</font>";
        str = bulletinTypeName + ":" + str1 + countNum + str2 + "条";
        return str;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
