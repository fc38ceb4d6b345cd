/*
 * Holds the quote from calculateTotalMoney: original price, discount sum and total, all as
 * strings, plus one map per discount. Callers parse the amounts themselves before doing any
 * arithmetic.
 */
package com.torsalin.chinabidding.payment.bean;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class TotalPriceBean {
    /**
     * Typed as Gson's LinkedTreeMap, the class Gson builds for JSON objects, so each discount's
     * keys and values arrive as strings. The declared type ties this field to Gson.
     */
    private List<LinkedTreeMap<String, String>> discountDetail;
    private String originalPrice;
    private String preferentialSum;
    private String totalMoney;

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPreferentialSum() {
        return this.preferentialSum;
    }

    public void setPreferentialSum(String preferentialSum) {
        this.preferentialSum = preferentialSum;
    }

    public List<LinkedTreeMap<String, String>> getDiscountDetail() {
        return this.discountDetail;
    }

    public void setDiscountDetail(List<LinkedTreeMap<String, String>> discountDetail) {
        this.discountDetail = discountDetail;
    }
}
