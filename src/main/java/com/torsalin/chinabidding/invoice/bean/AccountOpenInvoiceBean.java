package com.torsalin.chinabidding.invoice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One month of consumption orders that can be invoiced, with the month's total.
 */
public class AccountOpenInvoiceBean {

    private String year;
    private String month;
    private String amount;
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
     * One order. The screen copies year, month and the month total onto it, and isMonthFirst "01"
     * onto the first order of a month; isCheck is the selection for the invoice.
     */
    public static class OrderListItemBean implements Serializable {

        public String orderId;
        public String orderTitle;
        public String consumerName;
        public String caOrgNames;
        public String mark;
        public String createTime;
        public String payAmount;
        public String actualPayAmount;
        public String otherAmount;
        public boolean isCheck;

        private String year;
        private String month;
        private String amount;
        private String isMonthFirst;
        private List<PayDetailListBean> payDetailList;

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

        public String getIsMonthFirst() {
            return isMonthFirst;
        }

        public void setIsMonthFirst(String isMonthFirst) {
            this.isMonthFirst = isMonthFirst;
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
