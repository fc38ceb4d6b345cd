/*
 * Gathers what a PDF signing step needs: organization and document details, HTML content, an
 * encryption parameter map, attachment data, a download address and a nested certificate
 * descriptor. Both this class and EncryptCaInfo implement Serializable, so the whole object can go
 * through Java serialization. That works only if the Map stored in encrypt is itself serializable.
 * Everything is plain getters and setters with no checks.
 */
package com.torsalin.chinabidding.app.bean;

import java.io.Serializable;
import java.util.Map;

public class PdfSignatureBean implements Serializable {

    private String orgId;
    private int num;
    private String name;
    private String type;
    private String html;
    /**
     * getEncrypt returns the same map instance that was set, not a copy, so changes made through
     * either reference are shared.
     */
    private Map<String, String> encrypt;
    private String attachCode;
    private String attachType;
    private String wtDownloadUrl;
    private EncryptCaInfo encryptCaInfo;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public Map<String, String> getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(Map encrypt) {
        this.encrypt = encrypt;
    }

    public String getAttachCode() {
        return attachCode;
    }

    public void setAttachCode(String attachCode) {
        this.attachCode = attachCode;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getWtDownloadUrl() {
        return wtDownloadUrl;
    }

    public void setWtDownloadUrl(String wtDownloadUrl) {
        this.wtDownloadUrl = wtDownloadUrl;
    }

    public EncryptCaInfo getEncryptCaInfo() {
        return encryptCaInfo;
    }

    public void setEncryptCaInfo(EncryptCaInfo encryptCaInfo) {
        this.encryptCaInfo = encryptCaInfo;
    }

    /**
     * Must be Serializable itself because it sits in a field of the outer Serializable class.
     * Without that, serializing a PdfSignatureBean whose encryptCaInfo is set would throw
     * NotSerializableException.
     */
    public static class EncryptCaInfo implements Serializable {

        private String caOrgType;
        private String algorithmType;
        private String certSn;
        private String encCertSn;

        /**
         * The only constructor takes all four values, so each must be passed explicitly, though
         * nulls are accepted.
         */
        public EncryptCaInfo(String caOrgType, String algorithmType, String certSn, String encCertSn) {
            this.caOrgType = caOrgType;
            this.algorithmType = algorithmType;
            this.certSn = certSn;
            this.encCertSn = encCertSn;
        }

        public String getCaOrgType() {
            return caOrgType;
        }

        public void setCaOrgType(String caOrgType) {
            this.caOrgType = caOrgType;
        }

        public String getAlgorithmType() {
            return algorithmType;
        }

        public void setAlgorithmType(String algorithmType) {
            this.algorithmType = algorithmType;
        }

        public String getCertSn() {
            return certSn;
        }

        public void setCertSn(String certSn) {
            this.certSn = certSn;
        }

        public String getEncCertSn() {
            return encCertSn;
        }

        public void setEncCertSn(String encCertSn) {
            this.encCertSn = encCertSn;
        }
    }
}
