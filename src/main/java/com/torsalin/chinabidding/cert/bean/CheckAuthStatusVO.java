/*
 * Carries the status that checkAuthAuthStatus returns for a certificate application in progress,
 * as plain strings with no logic.
 */
package com.torsalin.chinabidding.cert.bean;

import java.io.Serializable;

/**
 * 证书办理中状态查询
 */
public class CheckAuthStatusVO implements Serializable {

    public String authStatus;
    public String checkopinion;
    public String authUrl;
    public String kfPhone;
    public String complianceStatus;

    /**
     * 是否展示生成的CSR文件，0：展示，1：不展示
     */
    public String sendCsr;
}
