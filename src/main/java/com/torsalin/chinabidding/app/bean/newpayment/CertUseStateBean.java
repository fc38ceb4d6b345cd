package com.torsalin.chinabidding.app.bean.newpayment;

/**
 * Whether a certificate install may be used; with useStatus "00" message tells why not.
 */
public class CertUseStateBean {

    private String useStatus;
    private String message;

    public String getUseStatus() {
        return useStatus;
    }

    public String getMessage() {
        return message;
    }
}
