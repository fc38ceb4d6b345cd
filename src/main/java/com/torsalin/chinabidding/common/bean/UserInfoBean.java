/*
 * Holds one user's profile, credentials, bidding-service details and region data in public mutable
 * fields that callers read and write directly. The no-argument constructor leaves every string
 * null. The phone constructor first blanks most strings to "" through clearData. The full
 * constructor fills the first nineteen profile fields only. The getters mostly return fields as
 * stored, but getTelephoneNum and getIsHavePinCode normalise or convert the raw value.
 */
package com.torsalin.chinabidding.common.bean;

import com.torsalin.chinabidding.common.util.StringUtil;

public class UserInfoBean {

    public String userId; //用户唯一标识

    public String realName; //用户真实名称

    public String idNumber; //用户身份证号码

    public String telephoneNum; //用户手机号码

    public String email; //用户邮箱

    /**
     * Raw code text; getIsHavePinCode turns it into a boolean by comparing it with "01" through
     * StringUtil.sameStr.
     */
    public String isHavePinCode; //是否存在pin 01:存在

    public String headPortraitUrl; //头像地址

    public String accessToken;

    /****投标交易服务参数****/

    public String networkIdCard; //法定代表人网证编号

    public String termOfValidity; //网证有效期

    public String education; //学历

    public String academicDegree; //学位

    public String effectDate; //生效时间

    public String uploadIdCard; //上传身份证照片

    public String deviceName; //设备商综合代码

    public String faceIdentification; //人脸识别

    public String personalTransactionCode; //交易代码

    /**
     * errCode and message are set by no constructor here and are not reset by clearData, so values
     * from earlier use survive a clear.
     */
    public String errCode;

    public String message;

    public String identityType; //身份类型

    public String certificationStatus; //认证状态

    /**
     * Primitive, so it defaults to false; no constructor or clearData touches it, and only
     * setIsJoinUnit or direct assignment changes it.
     */
    public boolean isJoinUnit;

    public String phoneBindingStatus; //绑定状态

    public String oauthToken;

    public String areaCode;
    public String regionCode;
    public String regionName;

    //专网、漫游证书开通状态
    public String roamCertOpenStatus;
    //加入机构
    public String joinedOrg;

    /**
     * Leaves every String field null, unlike the phone constructor, which blanks them to "".
     */
    public UserInfoBean() {
    }

    /**
     * clearData must run before the assignment, because it sets telephoneNum to "" and would wipe
     * the number if called afterwards.
     */
    public UserInfoBean(String telephoneNum) {
        clearData();
        this.telephoneNum = telephoneNum;
    }

    /**
     * Assigns only the nineteen listed fields; phoneBindingStatus, oauthToken, areaCode,
     * regionCode, regionName, errCode, message, roamCertOpenStatus and joinedOrg stay null.
     */
    public UserInfoBean(String userId, String realName, String idNumber, String telephoneNum, String email, String isHavePinCode, String headPortraitUrl, String accessToken, String networkIdCard, String termOfValidity, String education, String academicDegree, String effectDate, String uploadIdCard, String deviceName, String faceIdentification, String personalTransactionCode, String identityType, String certificationStatus) {
        this.userId = userId;
        this.realName = realName;
        this.idNumber = idNumber;
        this.telephoneNum = telephoneNum;
        this.email = email;
        this.isHavePinCode = isHavePinCode;
        this.headPortraitUrl = headPortraitUrl;
        this.accessToken = accessToken;
        this.networkIdCard = networkIdCard;
        this.termOfValidity = termOfValidity;
        this.education = education;
        this.academicDegree = academicDegree;
        this.effectDate = effectDate;
        this.uploadIdCard = uploadIdCard;
        this.deviceName = deviceName;
        this.faceIdentification = faceIdentification;
        this.personalTransactionCode = personalTransactionCode;
        this.identityType = identityType;
        this.certificationStatus = certificationStatus;
    }

    /**
     * Sets the listed strings to "" rather than null, but leaves errCode, message,
     * roamCertOpenStatus, joinedOrg and isJoinUnit as they were.
     */
    public void clearData() {
        userId = "";
        realName = "";
        idNumber = "";
        telephoneNum = "";
        email = "";
        isHavePinCode = "";
        headPortraitUrl = "";
        accessToken = "";
        networkIdCard = "";
        termOfValidity = "";
        education = "";
        academicDegree = "";
        effectDate = "";
        uploadIdCard = "";
        deviceName = "";
        faceIdentification = "";
        personalTransactionCode = "";
        identityType = "";
        certificationStatus = "";

        areaCode = "";
        regionCode = "";
        regionName = "";
        phoneBindingStatus = "";
        oauthToken = "";
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getTelephoneNum() {
        // When StringUtil.isEmpty reports the number as empty, the field itself is overwritten
        // with "" before returning, so this getter can change the object's state.
        if (StringUtil.isEmpty(telephoneNum)) telephoneNum = "";
        return telephoneNum;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns true only when StringUtil.sameStr matches the stored code against "01"; the String
     * field is exposed here as a boolean.
     */
    public boolean getIsHavePinCode() {
        return StringUtil.sameStr(isHavePinCode, "01");
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNetworkIdCard() {
        return networkIdCard;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public String getEducation() {
        return education;
    }

    public String getAcademicDegree() {
        return academicDegree;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public String getUploadIdCard() {
        return uploadIdCard;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFaceIdentification() {
        return faceIdentification;
    }

    public String getPersonalTransactionCode() {
        return personalTransactionCode;
    }

    public boolean getIsJoinUnit() {
        return isJoinUnit;
    }

    public void setIsJoinUnit(boolean joinUnit) {
        isJoinUnit = joinUnit;
    }

    public String getPhoneBindingStatus() {
        return phoneBindingStatus;
    }

    public void setPhoneBindingStatus(String phoneBindingStatus) {
        this.phoneBindingStatus = phoneBindingStatus;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }
}
