package com.torsalin.chinabidding.common.contract;

import android.os.Parcel;
import android.text.TextUtils;

import com.torsalin.chinabidding.common.util.StringUtil;

import java.io.Serializable;

public class OrgDetailsBean implements Serializable {
    /**
     * auditStatus : 审核状态code
     * auditUserName : 审核用户名
     * bingdingStatus : 绑定状态code 0:待绑定，1：已绑定 2：已解绑 3：绑定已失效
     * certificationStatus : 认证状态 0：已认证 1：认证失败 2：未认证9:待认证
     * effectiveDate : 有效期
     * isEmpowerSign : 是否授权其他人签发 0：否 1：是
     * isLegal : 是否本人 0：是 1：否
     * isLegalIdCard : 是否本人验证扫脸
     * isManager : 是否负责人 0：是 1：否
     * isPerfection : 是否完善信息 0：否 1：是
     * legalCertificateUrl : 法人证书地址
     * legalIdNumber : 法人身份证号
     * legalRealName : 法人真实名字
     * manageName : 负责人名称
     * memberNumber : 成员个数
     * orgCode : 组织机构代码/营业执照号
     * orgId :  组织id
     * orgName :  组织名称
     * sharedCodeStatus : 共享码状态 0：待绑定，1：已绑定， 2：已解绑 3：绑定已失效
     * telephoneNum : 固定电话
     * unifiedTransactionCode : 统一交易码
     * orginfoPortraitUrl : 组织头像
     * userOrgCard : 是否有企业卡
     * manualAudit : 是否人工审核 00 不需要，01 人工审核
     * <p>
     * ************************************************************
     * <p>
     * managerUserId : 负责人的userId
     * legalUserId : 法人的userId
     * enterpriseVerificationStatus : 法人企业验证状态 0 待认证 1 认证中 2 认证成功 3 认证失败
     * enterpriseVerificationMessage : 法人企业认证失败原因
     * enterprisePaymentStatus : 企业付款状态 0 待付款 1 已付款 2 未知
     * invitationTime : 邀请的时间
     * joinTime : 加入的时间
     * areaCode : 地区编号
     * isMember : 是否成员  00 否 01 是
     * taskCount : 任务数
     */

    /******************************************* 新版接口需要的字段 *******************************************/
    public String reason; // 组织认证失败原因
    public String registerStatus; // 组织注册状态 0-待认证，1-认证中，2认证成功，3-认证失败

    /******************************************* 之前接口需要得字段 **********************************************/
    public String auditStatus;
    public String auditUserName;
    public String bingdingStatus;
    public String certificationStatus;
    public String effectiveDate;
    public String isEmpowerSign;
    public String isLegal;
    public String isLegalIdCard;
    public String isManager;
    public String isPerfection;
    public String legalCertificateUrl;
    public String legalIdNumber;
    public String legalRealName;
    public String manageName;
    public String memberNumber;
    public String orgCode;
    public String orgId;
    public String orgName;
    public String sharedCodeStatus;
    public String telephoneNum;
    public String unifiedTransactionCode;
    public String orginfoPortraitUrl;
    public String userOrgCard;
    public String networkIdCard;
    public String manualAudit;
    public String registerType;


    public String managerUserId;   // 负责人的userId
    public String managePower;  //管辖权
    public String legalUserId;     // 法人的userId
    public String enterpriseVerificationStatus; // 法人企业验证状态 0 待认证 1 认证中 2 认证成功 3 认证失败
    public String enterpriseVerificationMessage; // 法人企业认证失败原因
    public String enterprisePaymentStatus; // 企业付款状态 0 待付款 1 已付款 2 未知
    public String invitationTime; // 邀请的时间
    public String joinTime; // 加入的时间
    public String areaCode; // 地区编号
    public String isMember; // 是否是成员
    public int taskCount;  // 任务数
    public boolean isPerson;

    //法人(个人)
    public String id;
    public String userId;
    public boolean isSelected;
    public String headPortraitUrl;
    public String legalAuthorizationStatus;
    public String legalAuthorizationUrl;
    public String applyOrgManagerStatus;
    public String areaName;
    public String sharedStatusCode;
    public String auditComments;
    public String auditTime;
    public String orgTypeValue;

    /*********************************************** CA云相关 ****************************************************/
    public String caCount; //ca可使用数
    public String foreignOrgCompanyInfoDownUrl; //公司信息url
    public String foreignOrgLegalInfoDownUrl; //法人信息url
    public String foreignOrgOtherInfoDownUrl; //其他ca证书url

    /*********************************************** CAiciku相关 ****************************************************/
    //注册类型 00 平台CA注册  01 海关注册  02 CA注册
    public String orgType;

    public String businessLicenseCertificationStatus; //工商营业执照 1-认证中，2-认证通过，3-待认证，4-认证异常，0-未实名认证
    public String businessLicenseImgUrl;
    public String businessLicenseDownUrl;

    public String legalRepresentativeDownUrl;
    public String legalRepresentativeSideDownUrl;

    /**
     * 判断是否为成员
     *
     * @return
     */
    public boolean isMember() {
        // Only the exact code "01" counts as a member; null or any other value gives false.
        if (StringUtil.sameStr(isMember, "01")) {
            return true;
        }
        return false;
    }


    /**
     * 二维码传的证件类型：orgType 为 01 时为 Z，否则为 N
     *
     * @return
     */
    public String getIdentCodeType() {
        // Any orgType other than "01", null included, maps to "N".
        if (StringUtil.sameStr("01", orgType))
            return "Z";
        else return "N";
    }

    /**
     * 是否是管理员
     *
     * @return
     */
    public boolean getIsManager() {
        // Tests for "01", while the class comment lists 0 as yes for isManager; the result depends
        // on which codes the data really holds.
        return StringUtil.sameStr("01", isManager);
    }

    /**
     * Replaces null with an empty string and keeps it in the field, so a getter call changes the
     * bean's state.
     */
    public String getOrgCode() {
        if (orgCode == null)
            orgCode = "";
        return orgCode;
    }


    /**
     * Same null to empty string rule as getOrgCode, also written back to the field.
     */
    public String getLegalIdNumber() {
        if (legalIdNumber == null)
            legalIdNumber = "";
        return legalIdNumber;
    }


    /**
     * 设置code_name
     *
     * @param orgCode
     * @param legalRealName
     * @param legalIdNumber
     */
    public void setCodeName(String orgCode, String legalRealName, String legalIdNumber) {

        this.orgCode = orgCode;
        this.legalRealName = legalRealName;
        this.legalIdNumber = legalIdNumber;
    }

    public OrgDetailsBean(String legalRealName, String orgCode, String orgId, String orgName, String legalIdNumber) {
        this.legalRealName = legalRealName;
        this.orgCode = orgCode;
        this.orgId = orgId;
        this.orgName = orgName;
        this.legalIdNumber = legalIdNumber;
    }

    /**
     * For a person rather than an organisation: the code and id are set to empty strings so they
     * are never null, and isPerson is set to true.
     */
    public OrgDetailsBean(String orgName, String orginfoPortraitUrl) {
        this.orgName = orgName;
        this.orginfoPortraitUrl = orginfoPortraitUrl;
        this.orgCode = "";
        this.orgId = "";
        //是否是个人 用于二维码isPerson属性判断
        this.isPerson = true;
    }


    public OrgDetailsBean() {
    }

    /**
     * Overwrites the four fields with the given values, nulls included, and leaves the others
     * untouched.
     */
    public void initOrgDetails(String orgId, String orgCode, String orgName, String orgType) {
        this.orgCode = orgCode;
        this.orgId = orgId;
        this.orgName = orgName;
        this.orgType = orgType;
    }

    /**
     * 判断是否有权限管理员权限
     * 管辖权字段值
     * 00：非管辖领域的管理员，即为管理员
     * 01：管辖领域的管理员
     *
     * @return
     */
    public boolean hasManagePower() {
        // Only "01" counts; an empty or null value, or "00", gives false.
        return !TextUtils.isEmpty(managePower) && "01".equals(managePower);
    }

    /**
     * Reads fields in a fixed order that a writer must match exactly. certificationStatus is read
     * twice, so it ends up holding the later value. This class does not implement Parcelable.
     */
    protected OrgDetailsBean(Parcel in) {
        auditStatus = in.readString();
        certificationStatus = in.readString();
        effectiveDate = in.readString();
        isEmpowerSign = in.readString();
        isLegal = in.readString();
        isLegalIdCard = in.readString();
        isManager = in.readString();
        isPerfection = in.readString();
        legalCertificateUrl = in.readString();
        legalIdNumber = in.readString();
        legalRealName = in.readString();
        manageName = in.readString();
        memberNumber = in.readString();
        orgCode = in.readString();
        orgId = in.readString();
        orgName = in.readString();
        sharedCodeStatus = in.readString();
        telephoneNum = in.readString();
        unifiedTransactionCode = in.readString();
        orginfoPortraitUrl = in.readString();
        userOrgCard = in.readString();
        auditUserName = in.readString();
        bingdingStatus = in.readString();
        networkIdCard = in.readString();
        certificationStatus = in.readString();
        manualAudit = in.readString();
        registerStatus = in.readString();
        reason = in.readString();
        registerType = in.readString();
        orgType = in.readString();
        businessLicenseDownUrl = in.readString();
        legalRepresentativeDownUrl = in.readString();
        legalRepresentativeSideDownUrl = in.readString();
    }
}
