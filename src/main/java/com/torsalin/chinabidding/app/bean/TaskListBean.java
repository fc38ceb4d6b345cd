/*
 * One task list entry: ids, title, type, audit status and opinion, and creation time as strings,
 * plus taskAttributeList holding the task's key-value attributes.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * 任务列表数据实体类
 * */
public class TaskListBean {

    public String applyId;
    public String auditOpinion;
    public String auditStatus;
    public String bizId;
    public String createTime;
    public String id;
    public String taskTitle;
    public String taskType;
    public String waitTaskId;

    /**
     * bizIndex is a string, so ordering entries by it as text puts 10 before 2. Compare it as a
     * number instead. The list is null when never set.
     */
    public List<TswaitReadyTaskVoListBean> taskAttributeList;

    public static class TswaitReadyTaskVoListBean {
        /**
         * 业务属性key
         * */
        public String bizAttribute;
        /**
         * 业务属性值
         * */
        public String bizAttributeValue;
        /**
         * 字段序号（顺序）
         * */
        public String bizIndex;
        /**
         * 任务id
         * */
        public String waitId;
    }

}
