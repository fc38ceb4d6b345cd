package com.torsalin.chinabidding.common.bean;

/**
 * A holiday skin: its resource package, the period it is active in, and activityType "00" for
 * the grey mode instead of a skin.
 */
public class ActivitySkinBean {

    private String id;
    private String activityType;
    private String activityResource;
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * Address of the zip with the skin resources.
     */
    public String getActivityResource() {
        return activityResource;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
