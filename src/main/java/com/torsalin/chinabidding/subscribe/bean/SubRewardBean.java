/*
 * Mirrors a nested response: the top level carries the available balance and a page object whose
 * records list holds the individual movements. All values are strings with only getters and no
 * code here assigns them, so the page, the list and any field are null when absent.
 */
package com.torsalin.chinabidding.subscribe.bean;

import java.util.List;

/**
 * Reward points: the points available and one page of point movements.
 */
public class SubRewardBean {

    private String pointAvailable;
    private AccountFlowPageBean accountFlowPage;

    public String getPointAvailable() {
        return pointAvailable;
    }

    public AccountFlowPageBean getAccountFlowPage() {
        return accountFlowPage;
    }

    public static class AccountFlowPageBean {

        /**
         * Null rather than empty when unset; check before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One movement; type "in" adds points, anything else takes them.
         */
        public static class RecordsBean {

            private String type;
            private String typeDesc;
            private String pointAmount;
            private String createTime;

            public String getType() {
                return type;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public String getPointAmount() {
                return pointAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
