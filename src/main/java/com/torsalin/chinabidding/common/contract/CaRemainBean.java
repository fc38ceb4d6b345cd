/*
 * Holds a CA remaining-balance response split into two lists, available and unavailable, each made
 * of CaRemainListBean entries. The outer class is a plain holder whose getters hand the lists
 * back. The nested static class is a Serializable record of one entry, with string fields for the
 * CA organisation, platform and purchase details and two int counts. No method computes anything
 * beyond a null default on the available list.
 */
package com.torsalin.chinabidding.common.contract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaRemainBean {
    /**
     * Kept apart from the unavailable list; the two are set independently and nothing here moves
     * entries between them.
     */
    private List<CaRemainListBean> availableCaRemainList;//可用余额
    private List<CaRemainListBean> unavailableCaRemainList;//不可用余额

    public List<CaRemainListBean> getAvailableCaRemainList() {
        // A null list becomes a fresh empty ArrayList on every call, so callers can iterate
        // without a null check. Items added to that returned list are not stored; call
        // setAvailableCaRemainList to keep them.
        return availableCaRemainList == null ? new ArrayList<>() : availableCaRemainList;
    }

    public void setAvailableCaRemainList(List<CaRemainListBean> availableCaRemainList) {
        this.availableCaRemainList = availableCaRemainList;
    }

    public List<CaRemainListBean> getUnavailableCaRemainList() {
        // Unlike the available getter, this returns the field as set, so it can be null when the
        // list was never assigned.
        return unavailableCaRemainList;
    }

    public void setUnavailableCaRemainList(List<CaRemainListBean> unavailableCaRemainList) {
        this.unavailableCaRemainList = unavailableCaRemainList;
    }

    /**
     * Static nested, so instances need no outer CaRemainBean and can be created and serialized on
     * their own; only this class implements Serializable, the outer holder does not.
     */
    public static class CaRemainListBean implements Serializable {
        private String algorithmType;
        /**
         * Kept as a String, not a boolean, so any check on it must compare text.
         */
        private String available;
        private String caLogoDownUrl;
        private String caOrgName;
        private String caOrgType;
        private String id;
        private String platformCode;
        private String platformName;
        /**
         * Primitive int, so a missing value reads as 0 rather than null; the same holds for
         * validTerm.
         */
        private int remainNum;
        private String tips;
        private int validTerm;
        /**
         * 01釆购标识 其他值为未购买
         */
        private String caRemainType;
        //是否自行购票  00否   01是
        private String selfPurchase;
        //购票日期
        private String buyDate;
        //购票人id
        private String buyUserId;
        //购票人名称
        private String buyUserName;

        /**
         * The purchase date stays a raw String; no parsing or format check happens here.
         */
        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getBuyUserId() {
            return buyUserId;
        }

        public void setBuyUserId(String buyUserId) {
            this.buyUserId = buyUserId;
        }

        public String getBuyUserName() {
            return buyUserName;
        }

        public void setBuyUserName(String buyUserName) {
            this.buyUserName = buyUserName;
        }

        public String getAlgorithmType() {
            return algorithmType;
        }

        public void setAlgorithmType(String algorithmType) {
            this.algorithmType = algorithmType;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getCaLogoDownUrl() {
            return caLogoDownUrl;
        }

        public void setCaLogoDownUrl(String caLogoDownUrl) {
            this.caLogoDownUrl = caLogoDownUrl;
        }

        public String getCaOrgName() {
            return caOrgName;
        }

        public void setCaOrgName(String caOrgName) {
            this.caOrgName = caOrgName;
        }

        public String getCaOrgType() {
            return caOrgType;
        }

        public void setCaOrgType(String caOrgType) {
            this.caOrgType = caOrgType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getValidTerm() {
            return validTerm;
        }

        public void setValidTerm(int validTerm) {
            this.validTerm = validTerm;
        }

        public String getCaRemainType() {
            return caRemainType;
        }

        public void setCaRemainType(String caRemainType) {
            this.caRemainType = caRemainType;
        }

        public String getSelfPurchase() {
            return selfPurchase;
        }


        public void setSelfPurchase(String selfPurchase) {
            this.selfPurchase = selfPurchase;
        }
    }
}
