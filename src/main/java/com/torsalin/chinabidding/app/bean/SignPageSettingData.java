/*
 * Bundles the values a signing page needs: CA organisation type, organisation id and name, seal
 * owner, platform, user type and a CaBean. The only constructor takes all seven values in field
 * order and stores them as given.
 */
package com.torsalin.chinabidding.app.bean;

import com.torsalin.chinabidding.common.bean.CaBean;

import java.io.Serializable;

public class SignPageSettingData implements Serializable {
    
    public String caOrgType;
    public String orgId;
    public String orgName;
    public String sealBelong;
    public String platformCode;
    public String userType;
    /**
     * Because the class is Serializable, Java serialization of it fails unless the referenced
     * caBean is serializable too.
     */
    public CaBean caBean;
    
    public SignPageSettingData(String caOrgType,String orgId,String orgName,String sealBelong,String platformCode,String userType,CaBean caBean) {
        this.caOrgType=caOrgType;
        this.orgId=orgId;
        this.orgName=orgName;
        this.sealBelong=sealBelong;
        this.platformCode=platformCode;
        this.userType=userType;
        this.caBean=caBean;
    }

}
