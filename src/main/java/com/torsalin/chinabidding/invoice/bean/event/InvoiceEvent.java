/*
 * Carries a title bean and an id; only the id has a setter, and the bean field is assigned
 * directly.
 */
package com.torsalin.chinabidding.invoice.bean.event;

import com.torsalin.chinabidding.common.bean.OpenInvoiceListBean;

public class InvoiceEvent {
    public OpenInvoiceListBean invoiceListBean;
    public String invoiceId;

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
