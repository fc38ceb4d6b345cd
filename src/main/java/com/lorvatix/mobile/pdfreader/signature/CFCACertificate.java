/*
 * Read-only accessors for a certificate's encodings, algorithm, key usage, validity window, names
 * and serial number; extending Parcelable lets instances be written to an Android Parcel.
 */
package com.lorvatix.mobile.pdfreader.signature;

import android.os.Parcelable;

import java.util.Date;

/**
 * 证书信息
 */
public interface CFCACertificate extends Parcelable {
    /**
     * 证书算法类型
     */
    CERT_TYPE getCert();

    /**
     * Base64编码的证书
     */
    String getCertEncode();

    /**
     * DER编码的证书
     */
    byte[] getDercode();

    String getIssuerDN();

    KEY_USAGE getKeyUsage();

    Date getNotAfter();

    Date getNotBefore();

    /**
     * 十六进制的证书序列号
     */
    String getSerialNumber();

    String getSubjectCN();

    String getSubjectDN();

    /**
     * SM2证书的Z值，其他证书为 null
     */
    byte[] getzValue();
}
