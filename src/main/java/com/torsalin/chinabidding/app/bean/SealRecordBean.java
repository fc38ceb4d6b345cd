/*
 * Holds one seal record with its names, portrait address, platform and sign period, all as public
 * strings.
 */
package com.torsalin.chinabidding.app.bean;

public class SealRecordBean {

    public String signEndTime;
    public String orgName;
    public String signStartTime;
    public String createTime;
    public String headPortraitUrl;
    public String userName;
    public String personName;
    public String platformName;

}
