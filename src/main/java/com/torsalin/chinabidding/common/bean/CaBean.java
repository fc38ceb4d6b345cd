package com.torsalin.chinabidding.common.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import cfca.mobile.constant.CFCAPublicConstant;

/**
 * A CA certificate of the user or a unit as the server lists it. caType "00" is a unit
 * certificate, algorithmType "01" RSA (otherwise SM2). Status fields use "00"/"01" codes.
 * Serializable because it travels in Bundles.
 */
public class CaBean implements Serializable, Comparable<CaBean> {

    public String certSn;
    public String encCertSn;
    public String caType;
    public String caOrgType;
    public String caOrgName;
    public String caLogoDownUrl;
    public String algorithmType;
    /**
     * Hash and signature format the server asks for; see hashType() and signType().
     */
    public String hashType;
    public String signType;
    public String flowType;
    public String platformCode;
    public String caEffectiveDate;
    public String startDate;
    public String endDate;
    public String endTime;
    public String validStatus;
    public String payStatus;
    public String caChangeStatus;
    public String caApplyStatus;
    public String authorizationStatus;
    public String certificateAuthorizeStatus;
    public String freeCertificateStatus;

    /**
     * Screen state: chosen in a list, and found in the local certificate store.
     */
    public boolean isSelected;
    public boolean isInstall;

    public boolean isPerson() {
        return !"00".equals(caType);
    }

    /**
     * No certificate was issued yet, so the first install is an application, not a reissue.
     */
    public boolean certSnEmpty() {
        return TextUtils.isEmpty(certSn);
    }

    /**
     * The hash to sign with: the one named by hashType, else the one of the key algorithm (SHA-256
     * for RSA, SM3 for SM2).
     */
    public CFCAPublicConstant.HASH_TYPE hashType() {
        String name = normalize(hashType);
        if (name.contains("SM3")) {
            return CFCAPublicConstant.HASH_TYPE.HASH_SM3;
        } else if (name.contains("SHA256")) {
            return CFCAPublicConstant.HASH_TYPE.HASH_SHA256;
        } else if (name.contains("SHA1")) {
            return CFCAPublicConstant.HASH_TYPE.HASH_SHA1;
        }
        return "01".equals(algorithmType) ? CFCAPublicConstant.HASH_TYPE.HASH_SHA256 : CFCAPublicConstant.HASH_TYPE.HASH_SM3;
    }

    /**
     * The signature format: detached PKCS#7 when signType names it, else attached PKCS#7.
     */
    public CFCAPublicConstant.SIGN_FORMAT signType() {
        String name = normalize(signType);
        if (name.contains("PKCS7D") || name.contains("DETACH")) {
            return CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_D;
        }
        return CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A;
    }

    private static String normalize(String value) {
        return value == null ? "" : value.toUpperCase(Locale.ROOT).replace("-", "").replace("_", "");
    }

    /**
     * Installed certificates first; otherwise the order is kept (the sort is stable).
     */
    @Override
    public int compareTo(CaBean other) {
        return Boolean.compare(other.isInstall, isInstall);
    }

    /**
     * The same offering: the same CA and algorithm (a platform's offer is matched on these).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CaBean && Objects.equals(caOrgType, ((CaBean) o).caOrgType)
                && Objects.equals(algorithmType, ((CaBean) o).algorithmType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(caOrgType, algorithmType);
    }
}
