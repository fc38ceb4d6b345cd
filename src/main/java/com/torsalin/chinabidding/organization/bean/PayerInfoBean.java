/*
 * Holds the remitter's name for the payment check.
 */
package com.torsalin.chinabidding.organization.bean;

public class PayerInfoBean {
    /**
     * 汇款人姓名
     */
    public String name;
}
