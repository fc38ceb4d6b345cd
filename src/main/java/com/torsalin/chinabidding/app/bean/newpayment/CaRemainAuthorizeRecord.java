package com.torsalin.chinabidding.app.bean.newpayment;

import java.util.List;

/**
 * Remaining installs of a unit certificate and who used the spent ones.
 */
public class CaRemainAuthorizeRecord {

    private String remainNum;
    private List<ListBean> list;

    public String getRemainNum() {
        return remainNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One install; useStatus "00" means not used yet.
     */
    public static class ListBean {

        private String useStatus;
        private String useTime;
        private String useUserName;

        public String getUseStatus() {
            return useStatus;
        }

        public String getUseTime() {
            return useTime;
        }

        public String getUseUserName() {
            return useUserName;
        }
    }
}
