/*
 * Carries one OrgDetailsBean, stored as given by the constructor in a public field.
 */
package com.torsalin.chinabidding.common.bean.event;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

public class CertOrgIdEvent {
    public OrgDetailsBean orgBean;

    public CertOrgIdEvent(OrgDetailsBean bean){
        this.orgBean = bean;
    }
}
