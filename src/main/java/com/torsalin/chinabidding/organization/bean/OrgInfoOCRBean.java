/*
 * OCR upload reply holding a manual correction status and a message.
 */
package com.torsalin.chinabidding.organization.bean;

public class OrgInfoOCRBean {
    public String manualServiceStatus;
    public String message;
}
