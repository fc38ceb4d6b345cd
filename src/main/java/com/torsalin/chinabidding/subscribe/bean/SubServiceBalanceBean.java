package com.torsalin.chinabidding.subscribe.bean;

/**
 * Balance of a service provider account with its platform and service code.
 */
public class SubServiceBalanceBean {

    private String balance;
    private String platformName;
    private String serviceCode;

    public String getBalance() {
        return balance;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
