package com.torsalin.chinabidding.payment.bean;

/**
 * The user's prepaid account: balance, total recharged and total paid (amounts as strings).
 */
public class AccountInfoBean {

    private String balance;
    private String accountIncome;
    private String accountPaid;

    public String getBalance() {
        return balance;
    }

    public String getAccountIncome() {
        return accountIncome;
    }

    public String getAccountPaid() {
        return accountPaid;
    }
}
