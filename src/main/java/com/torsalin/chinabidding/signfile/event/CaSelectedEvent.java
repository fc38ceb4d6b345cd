/*
 * Carries one certificate selection as public, mutable fields: the local and encryption
 * certificates, the matching CaBean and an int selection type.
 */
package com.torsalin.chinabidding.signfile.event;

import cfca.mobile.scap.CFCACertificate;

import com.torsalin.chinabidding.common.bean.CaBean;

public class CaSelectedEvent {
    public CFCACertificate localCa;
    public CFCACertificate encryptCa;
    public CaBean caBean;
    public int selectCaType;

    /**
     * The arguments come in a different order from the fields: encryptCa comes after caBean.
     */
    public CaSelectedEvent(CFCACertificate localCa, CaBean caBean, CFCACertificate encryptCa, int selectCaType) {
        this.localCa = localCa;
        this.encryptCa = encryptCa;
        this.caBean = caBean;
        this.selectCaType = selectCaType;
    }
}
