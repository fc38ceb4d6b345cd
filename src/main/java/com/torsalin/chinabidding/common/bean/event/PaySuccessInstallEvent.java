/*
 * Carries an optional caOrgType string, which the no-argument constructor leaves null.
 */
package com.torsalin.chinabidding.common.bean.event;

public class PaySuccessInstallEvent {
    public String caOrgType;

    public PaySuccessInstallEvent(String caOrgType) {
        this.caOrgType = caOrgType;
    }

    public PaySuccessInstallEvent() {
    }
}
