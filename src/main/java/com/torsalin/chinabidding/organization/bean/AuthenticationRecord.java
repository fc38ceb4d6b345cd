package com.torsalin.chinabidding.organization.bean;

/**
 * State of a unit's bank-transfer verification: the account paid into, the status and the
 * attempts left (counts as strings).
 */
public class AuthenticationRecord {

    private String status;
    private String bankAccount;
    private String verifySurplusNum;
    private String paymentSurplusNum;
    private String paymentMaxNum;

    public String getStatus() {
        return status;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getVerifySurplusNum() {
        return verifySurplusNum;
    }

    public String getPaymentSurplusNum() {
        return paymentSurplusNum;
    }

    public String getPaymentMaxNum() {
        return paymentMaxNum;
    }
}
