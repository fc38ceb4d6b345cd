/*
 * Holds a manager's profile, contact details and certificate link as public strings.
 */
package com.torsalin.chinabidding.organization.bean;

/**
 * 机构负责人信息
 */
public class ManagerInfoBean {
    public String userId;
    public String realName;
    public String idNumber;
    public String telephoneNum;
    public String email;
    public String headPortraitUrl;
    public String authDate;
    public String legalCertificateUrl;

    /**
     * Both role flags are strings, so callers compare them as text, not as booleans.
     */
    public String isLegal;
    public String isManager;
}
