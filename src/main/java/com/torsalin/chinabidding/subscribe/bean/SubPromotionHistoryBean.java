/*
 * One coupon-use record: the coupon, the user who redeemed it and the order it was applied to,
 * kept as strings with plain getter and setter pairs and no logic.
 */
package com.torsalin.chinabidding.subscribe.bean;

/**
 * 优惠券使用记录
 */
public class SubPromotionHistoryBean {

    private String id;
    private String couponCode;      //优惠券码
    /**
     * Kept as text like the order amounts, so no sum or comparison with them happens here. Any
     * arithmetic has to parse these values first.
     */
    private String couponAmount;      //优惠券面值
    private String useUser;      //使用人id
    private String useUserName;      //使用人名称
    private String useUserTelephone;      //使用人手机号
    private String useTime;      //使用时间
    /**
     * Pairs with useOrderTransNumber and useOrderStatus to identify the order the coupon went to.
     */
    private String useOrderId;
    private String useOrderTransNumber;      //订单交易号
    private String useOrderStatus;      //订单状态
    /**
     * Stored beside orderActualAmount with no link between them in this class.
     */
    private String orderPriceAmount;
    private String orderVipTimeValue;      //VIP套餐时长
    private String orderActualAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getUseUser() {
        return useUser;
    }

    public void setUseUser(String useUser) {
        this.useUser = useUser;
    }

    public String getUseUserName() {
        return useUserName;
    }

    public void setUseUserName(String useUserName) {
        this.useUserName = useUserName;
    }

    public String getUseUserTelephone() {
        return useUserTelephone;
    }

    public void setUseUserTelephone(String useUserTelephone) {
        this.useUserTelephone = useUserTelephone;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getUseOrderId() {
        return useOrderId;
    }

    public void setUseOrderId(String useOrderId) {
        this.useOrderId = useOrderId;
    }

    public String getUseOrderTransNumber() {
        return useOrderTransNumber;
    }

    public void setUseOrderTransNumber(String useOrderTransNumber) {
        this.useOrderTransNumber = useOrderTransNumber;
    }

    public String getUseOrderStatus() {
        return useOrderStatus;
    }

    public void setUseOrderStatus(String useOrderStatus) {
        this.useOrderStatus = useOrderStatus;
    }

    public String getOrderPriceAmount() {
        return orderPriceAmount;
    }

    public void setOrderPriceAmount(String orderPriceAmount) {
        this.orderPriceAmount = orderPriceAmount;
    }

    public String getOrderVipTimeValue() {
        return orderVipTimeValue;
    }

    public void setOrderVipTimeValue(String orderVipTimeValue) {
        this.orderVipTimeValue = orderVipTimeValue;
    }

    public String getOrderActualAmount() {
        return orderActualAmount;
    }

    public void setOrderActualAmount(String orderActualAmount) {
        this.orderActualAmount = orderActualAmount;
    }
}
