/*
 * Holds one record shared by the certificate, seal and seal-use adapters. Each adapter reads its
 * own subset of the same fields, so one class serves all three lists. Each field is a private
 * value with a getter and setter and no checks, so null passes through to the views unchanged.
 * String fields hold display text and times as ready-made strings. Object fields hold whatever
 * value is assigned and must be cast by any reader.
 */
package com.torsalin.chinabidding.zzl.bean;

public class ZZLRecordBean {
    /**
     * Plain string with no format checks.
     */
    private String orgId;
    /**
     * Read by the certificate adapter as the row title.
     */
    private String caOrgName;
    private String caOrgType;
    /**
     * Typed Object, so any value type can be stored here and readers must cast.
     */
    private Object userId;
    /**
     * Shown as the user name by the seal and seal-use adapters.
     */
    private String personName;
    /**
     * Shown as the user name by the certificate adapter only.
     */
    private String realName;
    private Object field1;
    private Object invalid;
    /**
     * pageSize, page and pageNo are three separate ints. Each defaults to 0 when unset, and
     * nothing here keeps them consistent.
     */
    private int pageSize;
    private int page;
    private int pageNo;
    private Object orgName;
    private Object telephoneNum;
    private Object legalCode;
    private Object sealAuthorizeApplyId;
    private Object applyExplain;
    private Object signTimeType;
    private Object signEndTime;
    private Object sealToOrgId;
    private Object auditStatus;
    private Object dateQuery;
    private Object signType;
    private Object sealImage;
    private Object idCard;
    private String platformCode;
    /**
     * Shown by all three record adapters, so a change to this field affects every list.
     */
    private String platformName;
    private Object expire;
    /**
     * Passed to ImageUtils by the seal-use adapter as the avatar URL.
     */
    private String headPortraitUrl;
    private String certSn;
    private Object sealUrl;
    /**
     * Text used as the seal list's row title.
     */
    private String signTypeValue;
    /**
     * Shown as-is as the time by the seal and seal-use adapters. It is never parsed, so any format
     * the setter receives is displayed.
     */
    private String signStartTime;
    private String scopeType;
    private Object isManager;
    /**
     * Wrapped in parentheses by the certificate and seal adapters.
     */
    private String operation;
    private String operationType;
    private String ip;
    /**
     * The certificate adapter's time field, shown as-is with no parsing.
     */
    private String createTime;
    private String platformDownUrl;

    public String getCaOrgName() {
        return caOrgName;
    }

    public void setCaOrgName(String caOrgName) {
        this.caOrgName = caOrgName;
    }

    public String getCaOrgType() {
        return caOrgType;
    }

    public void setCaOrgType(String caOrgType) {
        this.caOrgType = caOrgType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Returns the stored Object uncast. Callers decide its type.
     */
    public Object getSealAuthorizeApplyId() {
        return sealAuthorizeApplyId;
    }

    public void setSealAuthorizeApplyId(Object sealAuthorizeApplyId) {
        this.sealAuthorizeApplyId = sealAuthorizeApplyId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getIdCard() {
        return idCard;
    }

    public void setIdCard(Object idCard) {
        this.idCard = idCard;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public Object getTelephoneNum() {
        return telephoneNum;
    }

    public void setTelephoneNum(Object telephoneNum) {
        this.telephoneNum = telephoneNum;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }

    public Object getLegalCode() {
        return legalCode;
    }

    public void setLegalCode(Object legalCode) {
        this.legalCode = legalCode;
    }

    public Object getApplyExplain() {
        return applyExplain;
    }

    public void setApplyExplain(Object applyExplain) {
        this.applyExplain = applyExplain;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public Object getSealImage() {
        return sealImage;
    }

    public void setSealImage(Object sealImage) {
        this.sealImage = sealImage;
    }

    public Object getSignType() {
        return signType;
    }

    public void setSignType(Object signType) {
        this.signType = signType;
    }

    public Object getSignTimeType() {
        return signTimeType;
    }

    public void setSignTimeType(Object signTimeType) {
        this.signTimeType = signTimeType;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public Object getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(Object signEndTime) {
        this.signEndTime = signEndTime;
    }

    public Object getSealToOrgId() {
        return sealToOrgId;
    }

    public void setSealToOrgId(Object sealToOrgId) {
        this.sealToOrgId = sealToOrgId;
    }

    public Object getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Object auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Object getDateQuery() {
        return dateQuery;
    }

    public void setDateQuery(Object dateQuery) {
        this.dateQuery = dateQuery;
    }

    public Object getSealUrl() {
        return sealUrl;
    }

    public void setSealUrl(Object sealUrl) {
        this.sealUrl = sealUrl;
    }

    public String getSignTypeValue() {
        return signTypeValue;
    }

    public void setSignTypeValue(String signTypeValue) {
        this.signTypeValue = signTypeValue;
    }

    public Object getInvalid() {
        return invalid;
    }

    public void setInvalid(Object invalid) {
        this.invalid = invalid;
    }

    /**
     * isManager is an Object here, unlike the "01" string checks the member adapter applies to its
     * own bean.
     */
    public Object getIsManager() {
        return isManager;
    }

    public void setIsManager(Object isManager) {
        this.isManager = isManager;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public Object getExpire() {
        return expire;
    }

    public void setExpire(Object expire) {
        this.expire = expire;
    }

    public Object getField1() {
        return field1;
    }

    public void setField1(Object field1) {
        this.field1 = field1;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertSn() {
        return certSn;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Returns the raw operation label. Formatting into "(...)" happens in the adapters.
     */
    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns the stored string unchanged. No date formatting happens in this class.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Plain string with no validation. Nothing in these adapters reads it.
     */
    public String getPlatformDownUrl() {
        return platformDownUrl;
    }

    public void setPlatformDownUrl(String platformDownUrl) {
        this.platformDownUrl = platformDownUrl;
    }
}
