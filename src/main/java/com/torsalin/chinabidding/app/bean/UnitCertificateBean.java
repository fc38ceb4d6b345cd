/*
 * Describes an organisation certificate with its legal person, manager, audit and share-code
 * state. All 22 fields are public strings, so yes-or-no flags such as isManager, isLegal and
 * isEmpowerSign are text, not booleans.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * 单位证书
 * */
public class UnitCertificateBean {

    public String orgId;
    public String certificationStatus;
    public String isPerfection;
    public String effectiveDate;
    public String legalRealName;
    public String isManager;
    public String isLegalIdCard;
    public String isEmpowerSign;
    public String telephoneNum;
    public String isLegal;
    public String legalIdNumber;
    public String orgCode;
    public String orgName;
    public String manageName;
    public String orginfoPortraitUrl;
    public String auditStatus;
    public String auditUserName;
    public String userOrgCard;
    public String legalCertificateUrl;
    public String sharedCodeStatus;  //分享码状态
    public String unifiedTransactionCode;
    public String memberNumber;
    
}
