package com.torsalin.chinabidding.app.bean;

/**
 * Price of a certificate reissue and the number of reissues it includes.
 */
public class CaMoneyBean {

    public String currentPrice;
    public String reissueNum;

    public String getCurrentPrice() {
        return currentPrice;
    }
}
