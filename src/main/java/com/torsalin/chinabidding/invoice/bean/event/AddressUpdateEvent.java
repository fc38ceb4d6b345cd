/*
 * Has the same shape as AddressSelectEvent but is a distinct type, so the two can be told apart by
 * class.
 */
package com.torsalin.chinabidding.invoice.bean.event;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;

/**
 * 更换邮寄地址
 */
public class AddressUpdateEvent {
    public InvoiceAddressListBean address;
    public AddressUpdateEvent(InvoiceAddressListBean listBean){
        this.address=listBean;
    }
}
