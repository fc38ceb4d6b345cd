/*
 * Describes one certificate entry in a list, with its CA organisation, apply and audit status,
 * dates and balances, all kept as raw strings with no parsing or checks. It also carries a
 * selection flag, isSelected, read through isSelected() and written through setSelected(). No
 * field is transient, so Java serialization writes every field, the selection flag included.
 */
package com.torsalin.chinabidding.common.contract;

import java.io.Serializable;

public class CertListBean implements Serializable {
    private String algorithmType;
    private String applyStatus;
    private String auditStatus;
    private String caLogoDownUrl;
    private String caOrgName;
    private String caOrgType;
    /**
     * The creation date is a raw String, so ordering entries by it depends on its text format.
     */
    private String createDate;
    /**
     * Defaults to false. Its accessors are isSelected() and setSelected(), so a JavaBeans-style
     * property is named selected while the field itself is isSelected.
     */
    private boolean isSelected;

    private String caType;
    /**
     * Date ranges are held as single Strings, not as start and end values; splitting them is left
     * to whoever reads them.
     */
    private String authDateRange;
    private String certDateRange;
    private String expectTimes;
    /**
     * Balances are Strings, so any sum or comparison needs an explicit numeric parse by the
     * caller.
     */
    private String frozenBalance;
    private String surplusFrozenBalance;
    private String endDate;//到期时间

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSurplusFrozenBalance() {
        return surplusFrozenBalance;
    }

    public void setSurplusFrozenBalance(String surplusFrozenBalance) {
        this.surplusFrozenBalance = surplusFrozenBalance;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public String getAuthDateRange() {
        return authDateRange;
    }

    public void setAuthDateRange(String authDateRange) {
        this.authDateRange = authDateRange;
    }

    public String getExpectTimes() {
        return expectTimes;
    }

    public void setExpectTimes(String expectTimes) {
        this.expectTimes = expectTimes;
    }

    public String getCaOrgType() {
        return caOrgType;
    }

    public void setCaOrgType(String caOrgType) {
        this.caOrgType = caOrgType;
    }

    public String getCaOrgName() {
        return caOrgName;
    }

    public void setCaOrgName(String caOrgName) {
        this.caOrgName = caOrgName;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCaLogoDownUrl() {
        return caLogoDownUrl;
    }

    public void setCaLogoDownUrl(String caLogoDownUrl) {
        this.caLogoDownUrl = caLogoDownUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Assigns the field without this. because the parameter is named selected, not isSelected, so
     * there is no shadowing.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAlgorithmType() {
        return algorithmType;
    }

    public void setAlgorithmType(String algorithmType) {
        this.algorithmType = algorithmType;
    }

    public String getCaType() {
        return caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }

    public String getCertDateRange() {
        return certDateRange;
    }

    public void setCertDateRange(String certDateRange) {
        this.certDateRange = certDateRange;
    }
}
