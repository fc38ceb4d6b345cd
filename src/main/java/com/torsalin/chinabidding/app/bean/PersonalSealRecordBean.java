/*
 * One entry of a person's seal operation log, held as plain public strings with no logic or
 * validation.
 */
package com.torsalin.chinabidding.app.bean;

/**
 *
 * Description :人员印章操作记录
 *
 */
public class PersonalSealRecordBean {

    public String signTypeValue;
    public String createTime;
    public String operation;
    public String signId;
    public String platformName;
    public String headPortraitUrl;
    public String sealUrl;
    public String operationType;
}
