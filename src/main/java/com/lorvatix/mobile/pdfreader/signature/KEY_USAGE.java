/*
 * Four key-usage values; USAGE_SIGN_AND_ENCRYPT covers both signing and encryption.
 */
package com.lorvatix.mobile.pdfreader.signature;

/**
 * 证书密钥用途。底层按 ordinal 传递，所以常量的顺序不能改变。
 */
public enum KEY_USAGE {
    USAGE_NONE,
    USAGE_SIGN,
    USAGE_ENCRYPT,
    USAGE_SIGN_AND_ENCRYPT
}
