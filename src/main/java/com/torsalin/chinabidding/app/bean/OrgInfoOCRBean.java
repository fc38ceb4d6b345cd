/*
 * Carries only the flag that decides whether the OCR result goes to manual handling.
 */
package com.torsalin.chinabidding.app.bean;

public class OrgInfoOCRBean {

    /**
     * manualServiceStatus : 1 是否走人工
     */

    public String manualServiceStatus;
}
