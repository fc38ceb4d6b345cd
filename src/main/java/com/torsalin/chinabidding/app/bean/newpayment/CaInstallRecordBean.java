/*
 * Pairs the reissue count, kept as text, with a list of install entries, each naming the device
 * and the date as strings.
 */
package com.torsalin.chinabidding.app.bean.newpayment;

import java.util.List;

/**
 * Install log of a certificate and how many reissues remain.
 */
public class CaInstallRecordBean {

    /**
     * Text, so parse it before comparing or counting.
     */
    private String reissueRemain;
    private List<LogListBean> logList;

    public String getReissueRemain() {
        return reissueRemain;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    public static class LogListBean {

        private String deviceName;
        private String createDate;

        public String getDeviceName() {
            return deviceName;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
