/*
 * Totals from allNotInvoicedOrderStatistics; unlike the other beans, its amounts are doubles.
 */
package com.torsalin.chinabidding.invoice.bean;

public class SelectAllDetailBean {

    public int allOrderCount;
    public double otherAmount;
    public double payAmount;
}
