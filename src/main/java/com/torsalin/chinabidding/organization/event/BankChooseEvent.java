/*
 * Carries a chosen bank's name in one public, mutable field.
 */
package com.torsalin.chinabidding.organization.event;

public class BankChooseEvent {

    public String bankName;

    public BankChooseEvent(String bankName){
        this.bankName=bankName;
    }
}
