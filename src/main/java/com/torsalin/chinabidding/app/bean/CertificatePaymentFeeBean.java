package com.torsalin.chinabidding.app.bean;

/**
 * Platform admission fee for a certificate.
 */
public class CertificatePaymentFeeBean {
}
