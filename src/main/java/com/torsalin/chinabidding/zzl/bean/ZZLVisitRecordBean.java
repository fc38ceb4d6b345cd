/*
 * Carries a single isFirstVisit value, stored as text rather than a boolean.
 */
package com.torsalin.chinabidding.zzl.bean;

public class ZZLVisitRecordBean {
    private String isFirstVisit;

    public String getIsFirstVisit() {
        return isFirstVisit;
    }

    public void setIsFirstVisit(String isFirstVisit) {
        this.isFirstVisit = isFirstVisit;
    }
}
