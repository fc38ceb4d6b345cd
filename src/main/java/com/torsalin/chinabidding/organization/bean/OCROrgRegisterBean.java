/*
 * Holds the result of an OCR-based organisation registration: a success flag, a message, the new
 * orgId, a manual correction status and the recognised name, code and legal person.
 */
package com.torsalin.chinabidding.organization.bean;

public class OCROrgRegisterBean {
    public boolean success;
    public String message;
    public String orgId;
    public String manualServiceStatus;      // 人工校正状态

    public String orgName;
    public String orgCode;
    public String legalPerson;
}
