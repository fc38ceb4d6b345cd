package com.torsalin.chinabidding.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An application record (unit, seal or certificate). auditStatus "00" pending, "01" approved,
 * "02" rejected. Serializable because it travels in Bundles.
 */
public class ApplyOrgRecordBean implements Serializable {

    public String title;
    public String taskTitle;
    public String caOrgName;
    public String applyReason;
    public String auditStatus;
    public String auditTime;
    public String createTime;
    public List<TswaitReadyTaskVoListBean> taskAttributeList;

    /**
     * One name/value line of the application.
     */
    public static class TswaitReadyTaskVoListBean implements Serializable {

        public String bizAttribute;
        public String bizAttributeValue;

    }
}
