package com.torsalin.chinabidding.organization.bean;

/**
 * Result of registering a unit. manualServiceStatus "01" means it needs a manual review, with
 * message as the reason.
 */
public class OrgRegisterResultBean {

    private String orgId;
    private String manualServiceStatus;
    private String message;

    public String getOrgId() {
        return orgId;
    }

    public String getManualServiceStatus() {
        return manualServiceStatus;
    }

    public String getMessage() {
        return message;
    }
}
