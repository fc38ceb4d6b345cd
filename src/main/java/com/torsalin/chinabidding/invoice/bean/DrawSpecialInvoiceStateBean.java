/*
 * Payload of getDrawSpecialInvoiceState; the state is carried as text.
 */
package com.torsalin.chinabidding.invoice.bean;

public class DrawSpecialInvoiceStateBean {
    /**
     * 开票状态
     */
    public String drawSpecialInvoiceState;

}
