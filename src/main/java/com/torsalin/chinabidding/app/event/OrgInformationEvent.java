/*
 * Holds the reference passed to the constructor in a public field that stays writable.
 */
package com.torsalin.chinabidding.app.event;

import com.torsalin.chinabidding.common.contract.OrgDetailsBean;

/**
 * 当前点击的单位信息
 */
public class OrgInformationEvent {
    public OrgDetailsBean orgDetailsBean;

    public OrgInformationEvent(OrgDetailsBean orgDetailsBean) {
        this.orgDetailsBean = orgDetailsBean;
    }
}
