/*
 * Holds one pay mode from getPayModeInfoList. Only id and payMode have getters; the fee-rate and
 * key fields are public and read directly.
 */
package com.torsalin.chinabidding.payment.bean;

public class PayModeBean {
    public String aliweixKey;
    public String aliweixPartner;
    public String aliweixSellerEmail;
    public String extrafee_Max;
    public String extrafee_Min;
    public String extrafee_RATE;
    public String id;
    public String payMode;
    public String privateKey;
    public String publicKey;
    public String reciveOrgId;

    public String getPayMode() {
        return this.payMode;
    }

    public String getId() {
        return this.id;
    }
}
