/*
 * Holds static predicates on certificate purchases. The first accepts only non-link purchases
 * whose status has both codes "01", a non-blank certSn and the remote flag on. The second tests a
 * millisecond time against an inclusive date window.
 */
package com.torsalin.chinabidding.payment.mvp.view.activity;

import com.torsalin.chinabidding.payment.bean.PurchaseCertStatusVO;

import java.util.Date;

final class PurchaseCertAuthPolicy {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private PurchaseCertAuthPolicy() {
    }

    /**
     * Short-circuit order reads fields only after the null check. Example: certSn "  " trims to
     * empty and fails, even with both codes "01".
     */
    static boolean canSkipAuthentication(PurchaseCertStatusVO status, boolean useLinkCert, boolean remoteEnabled) {
        return !useLinkCert
                && status != null
                && "01".equals(status.complianceStatus)
                && "01".equals(status.effectiveStatus)
                && status.certSn != null
                && !status.certSn.trim().isEmpty()
                && remoteEnabled;
    }

    /**
     * Both ends are inclusive: a purchaseTime equal to expiryDate.getTime() passes, and either
     * null date fails.
     */
    static boolean isWithinValidity(Date effectiveDate, Date expiryDate, long purchaseTime) {
        return effectiveDate != null
                && expiryDate != null
                && effectiveDate.getTime() <= purchaseTime
                && purchaseTime <= expiryDate.getTime();
    }
}
