package com.torsalin.chinabidding.app.bean;

import java.util.List;

/**
 * Digital envelope to decrypt: one section per CA type the content was encrypted for.
 */
public class EncryptInfoBean {

    public List<EncryptInfoListBean> encryptInfoList;

    public static class EncryptInfoListBean {

        /**
         * "000000" is the electronic business licence.
         */
        public String caOrgType;
        public String algorithmType;
        public String key;
        public String encryptStr;
        public String encCertSn;
        public String personalTransactionCode;

    }
}
