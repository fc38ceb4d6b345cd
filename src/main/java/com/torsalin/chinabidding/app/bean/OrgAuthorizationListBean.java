/*
 * Three text fields, title, detail and applyDate, read through getters and never set here.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * One authorisation entry of a unit.
 */
public class OrgAuthorizationListBean {

    private String title;
    private String detail;
    private String applyDate;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getApplyDate() {
        return applyDate;
    }
}
