/*
 * Holds one certificate operation record in public string fields, with no getters or logic, so
 * callers read the fields directly.
 */
package com.torsalin.chinabidding.app.bean;

/**
 * One certificate operation record.
 */
public class CertRecordBean {

    public String operationType;
    public String operation;
    public String createTime;
    public String realName;
    public String orgName;
    public String platformName;
    public String platformDownUrl;
    public String caOrgName;
    public String algorithmType;

}
