package com.torsalin.chinabidding.zzl.bean;

import java.util.List;

/**
 * The unit's administrator as the legal edition shows it, with the names of the permissions held.
 */
public class ZZLOrgManagerInfoBean {

    private String realName;
    private String idNumber;
    private String telephoneNum;
    private String headPortraitUrl;
    private String authDate;
    private List<String> powerList;

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getAuthDate() {
        return authDate;
    }

    public List<String> getPowerList() {
        return powerList;
    }
}
