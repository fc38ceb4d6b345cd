/*
 * Read-only description of what an activation code unlocks; isUnit decides unit versus personal
 * from caType.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * What an activation code unlocks. caType "00" is a unit certificate.
 */
public class KeyBean {

    private String caType;
    private String caOrgName;
    private String platformName;
    private String validityTermEndTime;

    public String getCaType() {
        return caType;
    }

    public String getCaOrgName() {
        return caOrgName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getValidityTermEndTime() {
        return validityTermEndTime;
    }

    /**
     * Comparing against the literal keeps a null caType from throwing, so null or any other code
     * counts as not a unit.
     */
    public boolean isUnit() {
        return "00".equals(caType);
    }
}
