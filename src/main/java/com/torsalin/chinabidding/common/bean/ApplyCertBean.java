package com.torsalin.chinabidding.common.bean;

/**
 * Result of a certificate application: the issued serials and caApplyRet, the CA's reply (JSON)
 * with the certificates to install.
 */
public class ApplyCertBean {

    public String certSn;
    public String encCertSn;
    public String caApplyRet;

}
