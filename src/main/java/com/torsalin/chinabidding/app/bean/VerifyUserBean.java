/*
 * Holds a person's identity and registration details: real name, ID number, phone numbers,
 * verification and face states and an ID card front image address. Only realName and idNumber have
 * setters. modifyId, registerStatus, both phone numbers, faceIdentification and the image address
 * have getters only. setIdentityContent copies in just the image address from another instance.
 */
package com.torsalin.chinabidding.app.bean;

import java.io.Serializable;

/**
 * 填写身份证 成功后 数据实体类
 * */
public class VerifyUserBean implements Serializable {

    private String realName;
    private String idNumber;
    /**
     * From here on, no setter is declared, so inside this class these fields are assigned only by
     * setIdentityContent, and that method sets only the image address.
     */
    private String modifyId;

    private String registerStatus;
    private String oldTelephoneNum;
    private String telephoneNum;

    private String verifyStatus;
    private String faceIdentification;
    private String idCardFrontDownUrl;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getModifyId() {
        return modifyId;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public String getOldTelephoneNum() {
        return oldTelephoneNum;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getFaceIdentification() {
        return faceIdentification;
    }

    public String getIdCardFrontDownUrl() {
        return idCardFrontDownUrl;
    }

    /**
     * 从另一份身份信息中取身份证正面图片地址
     * */
    public void setIdentityContent(VerifyUserBean data) {
        this.idCardFrontDownUrl = data.getIdCardFrontDownUrl();
    }

}
