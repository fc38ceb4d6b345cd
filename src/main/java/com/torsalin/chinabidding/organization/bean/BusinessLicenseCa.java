/*
 * Holds the three CA certificate values of an electronic business license as public strings.
 */
package com.torsalin.chinabidding.organization.bean;

public class BusinessLicenseCa {
    /**
     * 电子营业执照CA证书序列
     */
    public String certSn;

    /**
     * 电子营业执照CA证书密钥证书序列号
     */
    public String encCertSn;

    /**
     * 电子营业执照CA签名证书
     */
    public String signatureCert;

    @Override
    public String toString() {
        // The text is labelled "ApplyBusinessLicenseCa", not the class name, and it prints the
        // whole signature certificate.
        return "ApplyBusinessLicenseCa{" +
                "certSn='" + certSn + '\'' +
                ", encCertSn='" + encCertSn + '\'' +
                ", signatureCert='" + signatureCert + '\'' +
                '}';
    }
}
