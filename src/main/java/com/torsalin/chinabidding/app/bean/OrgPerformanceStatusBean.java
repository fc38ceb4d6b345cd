package com.torsalin.chinabidding.app.bean;

/**
 * State of the unit's data on one platform.
 */
public class OrgPerformanceStatusBean {

    private String platName;
    private String platInfoMessage;

    public String getPlatName() {
        return platName;
    }

    public String getPlatInfoMessage() {
        return platInfoMessage;
    }
}
