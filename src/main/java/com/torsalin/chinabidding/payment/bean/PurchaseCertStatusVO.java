package com.torsalin.chinabidding.payment.bean;

import java.io.Serializable;

/**
 * Holds the certificate status from checkCertStatus. Being Serializable, it can travel as a Bundle
 * or Intent extra. reissueRemain is its only numeric field and defaults to 0.
 */
public class PurchaseCertStatusVO implements Serializable {
    public String balanceEnough;
    public String certSn;
    public String complianceStatus;
    public String effectiveStatus;
    public int reissueRemain;
    public String sameDevice;
    public String tips;
    public String updateStatus;
}
