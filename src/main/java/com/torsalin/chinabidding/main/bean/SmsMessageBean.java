/*
 * Holds a list of short notices, each with an id, a title and a content, read through getters
 * only.
 */
package com.torsalin.chinabidding.main.bean;

import java.util.List;

/**
 * Short notices for the home page (e.g. changes of the user's units).
 */
public class SmsMessageBean {

    /**
     * Has no initializer or setter here, so getSmsInfoData returns null until this field is
     * filled.
     */
    private List<SmsInfoDataBean> smsInfoData;

    public List<SmsInfoDataBean> getSmsInfoData() {
        return smsInfoData;
    }

    public static class SmsInfoDataBean {

        private String smsInfoId;
        private String msgTitle;
        private String msgContent;

        public String getSmsInfoId() {
            return smsInfoId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }
    }
}
