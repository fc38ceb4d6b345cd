/*
 * Contact details for a customer-service agent: an invite code and its QR image, a phone number, a
 * WeChat id and a platform name. All are strings with plain accessors.
 */
package com.torsalin.chinabidding.subscribe.bean;

/**
 * "serviceCode": "string",
 * "serviceCodeQRUrl": "string",
 * "contactPhone": "string",
 * "weChat": "string",
 * "platformName": "string"
 */
public class SubServiceBean {

    private String serviceCode;      //客服专员邀请码
    private String serviceCodeQRUrl;      //客服专员邀请二维码
    private String contactPhone;      //客服专员手机号
    private String weChat;      //客服专员微信号
    /**
     * This has no comment of its own and is passed through unchanged.
     */
    private String platformName;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceCodeQRUrl() {
        return serviceCodeQRUrl;
    }

    public void setServiceCodeQRUrl(String serviceCodeQRUrl) {
        this.serviceCodeQRUrl = serviceCodeQRUrl;
    }

    /**
     * 客服专员手机号
     */
    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * 客服专员微信号
     */
    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
