/*
 * A count of bulletins of one type, which getNotice turns into a line of HTML text.
 */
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
        String fontStart = "<font color=\"#069B4D\" >";
        String fontEnd = "</font>";
        // For example, name 招标公告 and count 5 give 招标公告:, then 5 inside the font tag, then 条. The
        // colour shows only if the caller renders the string as HTML.
        return bulletinTypeName + ":" + fontStart + countNum + fontEnd + "条";
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
