/*
 * Carries the payment and certificate options offered before a recognition charge. These are
 * balances, per-use, daily and yearly prices, package validity windows, certificate-linking flags
 * and the preselected purchase method. Every value, money and booleans included, is stored as a
 * String behind a plain getter and setter. Nothing in this class derives flags such as
 * balanceEnough from the amounts, so the stored flags and amounts may disagree.
 */
package com.torsalin.chinabidding.app.bean;

public class RecognitionInfoBean {

    /**
     * sellPlatformCert : 01
     * roamCertOpenStatus : false
     * linkCertExist : true
     * timesPaymentStandard : 0
     * defaultSelectMethod : 03
     * remainBalance : 0.00
     * balanceEnough : 1
     * recognitionPayment : 1.5
     * dayPayment : 300.00
     * dayPackageTerm : 1
     * yearCertStartDate : 2099-09-08 16:21:01
     * yearPayment : 100
     * jumpPurchase : 1
     * exsitsDayPackage : 0
     * yearValidStatus : 0
     * dayPackageEndTime : null
     * yearCertEndDate : 2099-09-08 16:21:01
     * timesPayment : 0.80
     */

    private String sellPlatformCert; //是否多证合一方式，关联多证的平台勾选”支持多证合一“
    /**
     * Boolean text such as "false" in the sample, not a Java boolean; Boolean.parseBoolean would
     * treat null or any other text as false.
     */
    private String roamCertOpenStatus;//  关联同一多ca的平台勾选”是否开通漫游证书“
    /**
     * Also boolean text; the sample holds "true".
     */
    private String linkCertExist;//   7.2的ca商，无多证合一功能，是否存在漫游证书，存在才用漫游证书，无则购买  纬钛的ca商 不作判断 直接购买方式 虽然存在漫游证书 还是直接购买新的纬钛证书
    private String timesPaymentStandard;//使用折合金额  后台计算好的  0.00
    private String defaultSelectMethod;//前台做好的选择 例如：忽略车辆 无购买方式可选 则默认选择单次购买
    /**
     * Money is decimal text whose scale varies in the sample, such as "0.00", "1.5" and "100".
     * Parsing with BigDecimal keeps cents exact where float arithmetic would not.
     */
    private String remainBalance;//  账户余额 账户中的金额  0.00
    private String balanceEnough;//1：足够 0：不足够//单次购买 需用current_amount (账户余额) >= use_amount （使用金额）
    private String recognitionPayment;//单次购买 识别扣款
    private String dayPayment;// 日卡车辆价格
    /**
     * Day count kept as text, such as "1"; Integer.parseInt throws on null or blank input.
     */
    private String dayPackageTerm;//日套餐时长  天数  1天
    private String yearCertStartDate;//开始时间  xxxx-xx-xx xx:xx:xx
    private String yearPayment;//年套餐价格
    private String jumpPurchase;//最终确定是否选择 0不购买 1购买  默认选择第一
    private String exsitsDayPackage;//是否存在日套餐，用于选择购买方式  0 否 1是    显示：0日卡购买（300元/天）（剩余0天）  1日卡购买（10元/天）  (下次购买时间：xxxx-xx-xx xx:xx:xx-xxxx-xx-xx xx:xx:xx)
    private String yearValidStatus;//是否存在有效年套餐，用于选择购买方式
    /**
     * The sample shows null here, so any display of it needs a null check.
     */
    private String dayPackageEndTime;//下次购买时间
    /**
     * Same date-time text format as yearCertStartDate; no parsing happens in this class.
     */
    private String yearCertEndDate;
    private String timesPayment;//精确到0.00的使用金额

    /**
     * Returns the "1" or "0" text as stored; null means the flag was never set, which is neither
     * value.
     */
    public String getBalanceEnough() {
        return balanceEnough;
    }

    public void setBalanceEnough(String balanceEnough) {
        this.balanceEnough = balanceEnough;
    }

    public String getDayPackageEndTime() {
        return dayPackageEndTime;
    }

    public void setDayPackageEndTime(String dayPackageEndTime) {
        this.dayPackageEndTime = dayPackageEndTime;
    }

    public String getDayPackageTerm() {
        return dayPackageTerm;
    }

    public void setDayPackageTerm(String dayPackageTerm) {
        this.dayPackageTerm = dayPackageTerm;
    }

    public String getDayPayment() {
        return dayPayment;
    }

    public void setDayPayment(String dayPayment) {
        this.dayPayment = dayPayment;
    }

    /**
     * Returns the stored method code unchanged; only the setter ever changes it.
     */
    public String getDefaultSelectMethod() {
        return defaultSelectMethod;
    }

    public void setDefaultSelectMethod(String defaultSelectMethod) {
        this.defaultSelectMethod = defaultSelectMethod;
    }

    public String getExsitsDayPackage() {
        return exsitsDayPackage;
    }

    public void setExsitsDayPackage(String exsitsDayPackage) {
        this.exsitsDayPackage = exsitsDayPackage;
    }

    public String getJumpPurchase() {
        return jumpPurchase;
    }

    public void setJumpPurchase(String jumpPurchase) {
        this.jumpPurchase = jumpPurchase;
    }

    public String getLinkCertExist() {
        return linkCertExist;
    }

    public void setLinkCertExist(String linkCertExist) {
        this.linkCertExist = linkCertExist;
    }

    public String getRemainBalance() {
        return remainBalance;
    }

    public void setRemainBalance(String remainBalance) {
        this.remainBalance = remainBalance;
    }

    public String getRoamCertOpenStatus() {
        return roamCertOpenStatus;
    }

    public void setRoamCertOpenStatus(String roamCertOpenStatus) {
        this.roamCertOpenStatus = roamCertOpenStatus;
    }

    public String getSellPlatformCert() {
        return sellPlatformCert;
    }

    public void setSellPlatformCert(String sellPlatformCert) {
        this.sellPlatformCert = sellPlatformCert;
    }

    /**
     * Raw text. With BigDecimal, "0.80" keeps scale 2, so it matches "0.8" by compareTo but not by
     * equals.
     */
    public String getTimesPayment() {
        return timesPayment;
    }

    public void setTimesPayment(String timesPayment) {
        this.timesPayment = timesPayment;
    }

    public String getTimesPaymentStandard() {
        return timesPaymentStandard;
    }

    public void setTimesPaymentStandard(String timesPaymentStandard) {
        this.timesPaymentStandard = timesPaymentStandard;
    }

    public String getYearCertEndDate() {
        return yearCertEndDate;
    }

    public void setYearCertEndDate(String yearCertEndDate) {
        this.yearCertEndDate = yearCertEndDate;
    }

    public String getYearCertStartDate() {
        return yearCertStartDate;
    }

    public void setYearCertStartDate(String yearCertStartDate) {
        this.yearCertStartDate = yearCertStartDate;
    }

    public String getYearPayment() {
        return yearPayment;
    }

    public void setYearPayment(String yearPayment) {
        this.yearPayment = yearPayment;
    }

    public String getYearValidStatus() {
        return yearValidStatus;
    }

    public void setYearValidStatus(String yearValidStatus) {
        this.yearValidStatus = yearValidStatus;
    }

    public String getRecognitionPayment() {
        return recognitionPayment;
    }

    public void setRecognitionPayment(String recognitionPayment) {
        this.recognitionPayment = recognitionPayment;
    }
}
