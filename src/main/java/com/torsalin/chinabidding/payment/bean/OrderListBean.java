/*
 * Groups orders by month. The outer bean holds the year, the month, the month's total and the
 * orders, each order holds its payment parts, and an order can carry its month's values through
 * its three setters. Only the order and payment-part types are Serializable, so one order can be
 * passed on without the month object around it.
 */
package com.torsalin.chinabidding.payment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One month of recharge or consumption orders with the month's total.
 */
public class OrderListBean {

    /**
     * The year, month and total come as strings and are not parsed here.
     */
    private String year;
    private String month;
    private String amount;
    /**
     * Has no initializer, so getOrderList returns null until it is filled.
     */
    private List<OrderListItemBean> orderList;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getAmount() {
        return amount;
    }

    public List<OrderListItemBean> getOrderList() {
        return orderList;
    }

    /**
     * One order. The screen copies year, month and the month total onto it; isMonthFirst "01"
     * marks the first order of a month.
     */
    public static class OrderListItemBean implements Serializable {

        private String orderTitle;
        private String userName;
        private String consumerName;
        private String caOrgNames;
        private String mark;
        private String createTime;
        private String payAmount;
        private String platformLogoUrl;
        /**
         * Compared with "01" as a flag; this type gives no meaning to other values.
         */
        private String isMonthFirst;
        /**
         * These three fields are the only ones with setters; all other item fields can only be
         * read.
         */
        private String year;
        private String month;
        private String amount;
        private List<PayDetailListBean> payDetailList;

        public String getOrderTitle() {
            return orderTitle;
        }

        public String getUserName() {
            return userName;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public String getCaOrgNames() {
            return caOrgNames;
        }

        public String getMark() {
            return mark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPlatformLogoUrl() {
            return platformLogoUrl;
        }

        public String getIsMonthFirst() {
            return isMonthFirst;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<PayDetailListBean> getPayDetailList() {
            return payDetailList;
        }

        /**
         * One part of the payment (balance type "01" is the account balance).
         */
        public static class PayDetailListBean implements Serializable {

            private String balanceType;
            private String balanceTypeDesc;
            /**
             * A double, unlike the order's String payAmount, so it is 0.0 when never set.
             */
            private double payAmount;

            public String getBalanceType() {
                return balanceType;
            }

            public String getBalanceTypeDesc() {
                return balanceTypeDesc;
            }

            public double getPayAmount() {
                return payAmount;
            }
        }
    }
}
