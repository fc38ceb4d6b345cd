/*
 * Pairs a PlatformByUserIdBean with a useLinkCert flag, both set by the constructor and exposed as
 * public fields.
 */
package com.torsalin.chinabidding.common.bean.event;

import com.torsalin.chinabidding.common.contract.PlatformByUserIdBean;

public class CertOrgIdUserEvent {
    public boolean useLinkCert;
    public PlatformByUserIdBean platformBean;

    public CertOrgIdUserEvent(PlatformByUserIdBean bean, boolean useLinkCert){
        this.platformBean = bean;
        this.useLinkCert = useLinkCert;
    }
}
