package com.torsalin.chinabidding.payment.bean;

/**
 * Term of the platform certificate on a platform: validStatus "00" means one is in force until
 * endDate.
 */
public class PlatformTermStatusBean {

    private String validStatus;
    private String endDate;

    public String getValidStatus() {
        return validStatus;
    }

    public String getEndDate() {
        return endDate;
    }
}
