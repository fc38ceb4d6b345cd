/*
 * Public string fields for a person's profile, access token and verification states, including
 * completeness, face-comparison and ID-upload flags. There is no logic, so every status stays in
 * whatever string form it was given.
 */
package com.torsalin.chinabidding.app.bean;

public class PersonalCompleteBean {

    public String userId;
    public String isHavePinCode;
    public String headPortraitUrl;
    public String realName;
    public String idNumber;
    public String telephoneNum;
    public String email;
    public String accessToken;
    public String networkIdCard;
    /**
     * 个人信息是否完善，便于后续校验操作时调用
     */
    public String userInfoIntact;
    public String certificationStatus;
    /**
     * 人脸比对结果
     */
    public String faceIdentification;
    /**
     * 是否上传身份证
     */
    public String uploadIdCard;
    /**
     * 学位
     */
    public String academicDegree;
    /**
     * 学历
     */
    public String education;
    /**
     * 身份证有效期
     */
    public String termOfValidity;
    /**
     * 身份证失效日期
     */
    public String effectDate;
}
