/*
 * Holds the outcome of a seal-power request: a status code plus a message for the user when it
 * fails, each behind a plain getter and setter.
 */
package com.torsalin.chinabidding.app.bean;

public class OrgMemberPowersBean {

    /**
     * legalSealPower : 01
     * legalSealPowerMsg : 开通印章权力失败，此时需要判断失败原因，给予用户解决办法：失败后跳转客户服务页面
     */

    private String legalSealPower;
    private String legalSealPowerMsg;

    public String getLegalSealPower() {
        return legalSealPower;
    }

    public void setLegalSealPower(String legalSealPower) {
        this.legalSealPower = legalSealPower;
    }

    public String getLegalSealPowerMsg() {
        return legalSealPowerMsg;
    }

    public void setLegalSealPowerMsg(String legalSealPowerMsg) {
        this.legalSealPowerMsg = legalSealPowerMsg;
    }
}
