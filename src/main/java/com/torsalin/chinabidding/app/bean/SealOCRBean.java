/*
 * Holds a seal OCR outcome, a status code and a tips text for the user. Each is reached through a
 * plain getter and setter with no validation.
 */
package com.torsalin.chinabidding.app.bean;

/**
 *
 * Description :读取印章，返回实体类
 *
 */
public class SealOCRBean {

    /**
     * ocrStatus : 07
     * tips : 印章识别失败，需人工复核
     */

    private String ocrStatus;
    private String tips;

    public String getOcrStatus() {
        return ocrStatus;
    }

    public void setOcrStatus(String ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
