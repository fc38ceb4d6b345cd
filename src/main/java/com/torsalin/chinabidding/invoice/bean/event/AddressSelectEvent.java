/*
 * Wraps one InvoiceAddressListBean in a public field; the constructor stores the given reference,
 * null included, without copying.
 */
package com.torsalin.chinabidding.invoice.bean.event;

import com.torsalin.chinabidding.common.bean.InvoiceAddressListBean;

/**
 * 选择发票邮寄地址
 */
public class AddressSelectEvent {
    public InvoiceAddressListBean addressListBean;

    public AddressSelectEvent(InvoiceAddressListBean addressListBean) {
        this.addressListBean = addressListBean;
    }
}
