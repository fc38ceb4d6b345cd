/*
 * Holds one certificate response as public fields: a header with transaction type, time and flow
 * number, a result code and message, and a nested certificate record. Nothing is converted here,
 * so timestamps, serial numbers and status stay strings in whatever form they arrive, and callers
 * must parse or compare them themselves.
 */
package com.torsalin.chinabidding.cert.bean;

/**
 * 证书新老 Bean
 */
public class CertBean {

    public HeaderBean header;
    public String resCode;
    public String resMsg;
    public CertInfoBean certInfo;

    public static class HeaderBean {
        /**
         * txType : BC1138
         * txTime : 20220810110753
         * flowNo : 3308181681332387119X
         */

        public String txType;
        public String txTime;
        public String flowNo;
    }

    public static class CertInfoBean {
        /**
         * dn : C=CN,OU=OHOSTEST-T,L=HZ,O=OHOSTEST-T,ST=ZJ,CN=OHOSTEST-T
         * serialNo : 20220321C101501
         * encSerialNo :
         * notBefore : 20220321111500
         * notAfter : 20220921111500
         * hashAlg : SHA1
         * certStatus : 0
         */

        public String dn;
        public String serialNo;
        public String encSerialNo;
        public String signatureCert;
        public String notBefore;
        public String notAfter;
        public String hashAlg;
        public String certStatus;
    }
}
