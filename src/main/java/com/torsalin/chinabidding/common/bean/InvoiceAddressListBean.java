package com.torsalin.chinabidding.common.bean;

import java.io.Serializable;

/**
 * A delivery address for paper invoices; defaultStatus "01" is the default one. isDelete marks an
 * address removed on the detail screen. Serializable because it travels in Bundles.
 */
public class InvoiceAddressListBean implements Serializable {

    private String id;
    private String realName;
    private String telephoneNum;
    private String deliveryAddress;
    private String defaultStatus;
    private boolean isDelete;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public void setTelephoneNum(String telephoneNum) {
        this.telephoneNum = telephoneNum;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
