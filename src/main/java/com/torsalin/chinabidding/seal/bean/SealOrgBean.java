/*
 * Serializable record of an organisation seal or seal authorisation, as returned by the
 * SealApiService seal queries. It has public string and Object fields plus an isSelected flag that
 * defaults to false.
 */
package com.torsalin.chinabidding.seal.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SealOrgBean implements Serializable {

    public String id;
    public String auditStatus;
    public String orgId;
    public String orgName;
    public String useStatus;
    public String invalid;
    public String sealUrl;
    public Object applyExplain;
    public String legalCode;
    public String managePower;
    public Object dateQuery;
    public String legalName;
    public String sealToOrgId;
    public String telephoneNum;
    public String sealAuthorizeApplyId;
    public String personName;
    public String idCard;
    public String headPortraitUrl;
    public String signStartTime;
    public String signEndTime;
    public String signType;
    public String signTypeValue;
    public boolean isSelected;

    //"01"表示拥有管理权限
    public boolean hasManagePower(){
        // Null, empty, or any other value such as "1" or "02" yields false; only the exact string
        // "01" yields true.
        return !TextUtils.isEmpty(managePower) && "01".equals(managePower);
    }
}
