package com.torsalin.chinabidding.cert.api;

/**
 * 证书下载类型
 */
public enum CertInstallType {

    /**
     * 申领证书
     */
    applyMultiCert,

    /**
     * 证书续期办理
     */
    applyUpdateMultiCert,

    /**
     * 证书补办办理
     */
    applyReissueMultiCert,

    /**
     * 证书变更办理
     */
    applyChangeMultiCert
}
