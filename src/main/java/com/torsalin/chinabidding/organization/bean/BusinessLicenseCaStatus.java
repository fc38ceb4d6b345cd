/*
 * Holds an electronic business license CA status string next to the certificate serials it belongs
 * to.
 */
package com.torsalin.chinabidding.organization.bean;

public class BusinessLicenseCaStatus {
    /**
     * 电子营业执照CA证书状态
     */
    public String electronicBusinessLicenseCaStatus;
    public String certSn;
    public String encCertSn;

    @Override
    public String toString() {
        // encCertSn is left out of this text, so only certSn and the status show in logs.
        return "BusinessLicenseCaStatus{" +
                "certSn='" + certSn + '\'' +
                ", electronicBusinessLicenseCaStatus='" + electronicBusinessLicenseCaStatus + '\'' +
                '}';
    }
}
