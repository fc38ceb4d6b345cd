package com.torsalin.chinabidding.common.bean;

import java.io.Serializable;

/**
 * An invoice title of the user, also used as the invoice choice of an order. invoiceType "00" is
 * a unit, "01" a person; invoiceCategory "01" an electronic ordinary invoice, otherwise a VAT
 * special one. notDrawInvoice means no invoice is wanted. Serializable because it travels in
 * Bundles.
 */
public class OpenInvoiceListBean implements Serializable {

    public String id;
    public String userId;
    public String invoiceType;
    public String invoiceCategory;
    public String invoiceTitle;
    public String taxNumber;
    public String contactInfo;
    public String bankInfo;
    public String bankName;
    public String bankAccount;
    public String address;
    public String telephoneNum;
    public String email;
    public String mark;
    public String isDefault;
    public boolean notDrawInvoice;
    /**
     * Delivery address of a paper invoice.
     */
    public InvoiceAddressListBean addressListBean;

    /**
     * Whether an invoice is asked for with the order.
     */
    private boolean exist;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    /** The choice as shown: the title, or "不开发票" for the empty bean posted when no invoice is wanted. */
    public String getInvoiceTitleStr() {
        return invoiceTitle == null || invoiceTitle.isEmpty() ? "不开发票" : invoiceTitle;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The drawInvoiceState form value: "01" with an invoice, "00" without.
     */
    public String getExist() {
        return exist ? "01" : "00";
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
