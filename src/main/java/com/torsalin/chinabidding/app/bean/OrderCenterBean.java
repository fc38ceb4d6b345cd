/*
 * Holds the order-center reply as plain fields read through getters: the top level carries the
 * total and one page, the page carries the orders, and each order carries its certificate lines.
 * Nothing here sets a field, so each value is whatever filled the object. Reference fields stay
 * null when absent, and the int and double ones stay 0.
 */
package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * Order center: the total paid and one page of orders.
 */
public class OrderCenterBean {

    /**
     * Kept as text, so it is shown as delivered, and any sum must be parsed first.
     */
    private String totalAmount;
    private TsorderListPageBean tsorderListPage;

    public String getTotalAmount() {
        return totalAmount;
    }

    public TsorderListPageBean getTsorderListPage() {
        return tsorderListPage;
    }

    /**
     * Wraps the list so the reply's page nesting is kept; its only field is the record list.
     */
    public static class TsorderListPageBean {

        /**
         * Stays null if it was never filled, so check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One order. payServiceType "05" is a proxy lock, "06" a day certificate package.
         */
        public static class RecordsBean {

            private String id;
            private String paySubject;
            /**
             * A double, unlike totalAmount, so it can be formatted or summed without parsing; it
             * reads 0.0 when absent.
             */
            private double payMount;
            private String orgName;
            private String orgCode;
            private String platformName;
            private String createTime;
            private String payServiceType;
            private String invoiceStatus;
            /**
             * Text here, while the same-named field of each certificate line is an int.
             */
            private String payTerm;
            private List<OrderPackListBean> orderPackList;

            public String getId() {
                return id;
            }

            public String getPaySubject() {
                return paySubject;
            }

            public double getPayMount() {
                return payMount;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getOrgCode() {
                return orgCode;
            }

            public String getPlatformName() {
                return platformName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getPayServiceType() {
                return payServiceType;
            }

            public String getInvoiceStatus() {
                return invoiceStatus;
            }

            public String getPayTerm() {
                return payTerm;
            }

            public List<OrderPackListBean> getOrderPackList() {
                return orderPackList;
            }

            /**
             * One certificate line of an order; payTerm is in years.
             */
            public static class OrderPackListBean {

                private String caOrgName;
                private String caLogoDownUrl;
                private String algorithmType;
                /**
                 * An int, so a missing value reads as 0 rather than null.
                 */
                private int payTerm;
                private int payCount;

                public String getCaOrgName() {
                    return caOrgName;
                }

                public String getCaLogoDownUrl() {
                    return caLogoDownUrl;
                }

                public String getAlgorithmType() {
                    return algorithmType;
                }

                public int getPayTerm() {
                    return payTerm;
                }

                public int getPayCount() {
                    return payCount;
                }
            }
        }
    }
}
