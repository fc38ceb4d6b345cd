package com.lorvatix.mobile.pdfreader.signature;

/**
 * 证书算法类型。底层按 ordinal 传递，所以常量的顺序不能改变。
 */
public enum CERT_TYPE {
    RSA1024,
    RSA2048,
    SM2
}
