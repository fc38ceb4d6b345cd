package com.torsalin.chinabidding.payment.bean;

/**
 * Holds the answer of getCheckOrder as text, so callers compare strings.
 */
public class PayResultBean {
    public String isTrueString;
}
