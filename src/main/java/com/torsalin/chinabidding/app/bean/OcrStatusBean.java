/*
 * Three public strings carrying an OCR status, a manual-service status and a message.
 */
package com.torsalin.chinabidding.app.bean;

public class OcrStatusBean {

    public String ocrStatus;
    public String manualServiceStatus;
    public String message;
}
