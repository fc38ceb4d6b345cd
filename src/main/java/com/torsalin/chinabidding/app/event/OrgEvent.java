/*
 * Wraps one unit's details object in a public field; the constructor stores the reference it is
 * given.
 */
package com.torsalin.chinabidding.app.event;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

/**
 * 选中的单位
 */
public class OrgEvent {
    public OrgDetailsBean orgDetailsBean;

    public OrgEvent(OrgDetailsBean orgDetailsBean) {
        this.orgDetailsBean = orgDetailsBean;
    }
}
