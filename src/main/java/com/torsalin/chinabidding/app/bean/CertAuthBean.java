/*
 * A read-only record of one member a certificate's use was granted to. Every field is a string
 * with a getter and no setter, so all values are filled in from outside the class.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * A member the certificate use was authorised to. auditStatus "01" means taken back.
 */
public class CertAuthBean {

    private String userId;
    private String realName;
    private String headPortraitUrl;
    private String createDate;
    /**
     * The class itself never compares this value; any meaning of "01" is applied by its readers.
     */
    private String auditStatus;
    private String caOrgType;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getCaOrgType() {
        return caOrgType;
    }
}
