/*
 * Holds one signing key, original text and signature value as public fields with no checks.
 */
package com.torsalin.chinabidding.common.contract;

import java.io.Serializable;

/**
 * 从二维码中解析出来的文件签名原文和签名Key
 */
public class MessageSignatureBean implements Serializable {
    public String signKey;//签名键值
    public String signOriVal;//签名原文
    public String signatureValue;//签名

    @Override
    public String toString() {
        // Prints all three fields, including the signature value, under the label
        // MessageSignature.
        return "MessageSignature{" +
                "signKey='" + signKey + '\'' +
                ", signOriVal='" + signOriVal + '\'' +
                ", signatureValue='" + signatureValue + '\'' +
                '}';
    }
}
