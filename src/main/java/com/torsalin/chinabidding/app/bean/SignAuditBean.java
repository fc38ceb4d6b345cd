/*
 * Flat holder for a seal authorisation application: applicant, organisation, platform, sign
 * period, seal images and audit status, all as strings.
 */
package com.torsalin.chinabidding.app.bean;

public class SignAuditBean {

    public String sealAuthorizeApplyId;
    public String idCard;
    public String personName;
    public String legalCode;
    public String sealImage;
    public String applyExplain;
    public String auditStatus;
    public String platformCode;
    public String platformName;
    public String dateQuery;
    public String signTimeType;
    public String signType;
    public String signStartTime;
    public String signEndTime;
    public String userId;
    public String sealToOrgId;
    public String telephoneNum;
    public String headPortraitUrl;
    public String field1;
    public String orgId;
    public String orgName;
    public String sealUrl;
    public String signTypeValue;
    public String invalid;
    public String expire;
    /**
     * The three paging ints default to 0 when never set, while the strings above default to null.
     */
    public int pageNo;
    public int pageSize;
    public int page;

}
