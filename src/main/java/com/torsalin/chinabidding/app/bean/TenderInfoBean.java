package com.torsalin.chinabidding.app.bean;

/**
 * Tender counts of a platform: today, this month and in total.
 */
public class TenderInfoBean {

    private String toDayCount;
    private String monthCount;
    private String totalCount;

    public String getToDayCount() {
        return toDayCount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
