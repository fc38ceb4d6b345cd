package com.lorvatix.mobile.pdfreader.signature;

import com.lorvatix.mobile.pdfreader.util.Callback;
import com.lorvatix.mobile.pdfreader.util.Cancelable;

/**
 * 签章时由调用方提供的签名实现，例如使用设备上的证书签名
 */
public interface SignatureFunction {
    /**
     * 对文档摘要做PKCS#7分离式签名
     *
     * @param hash     文档待签名部分的摘要
     * @param hashType 摘要算法，取值同 {@link SealParameter} 的签名类型：1 - SHA1，2 - SHA256，3 - SM3
     * @param callback 签名结果（PKCS#7 DER编码）或错误的回调
     * @return 可以取消这次签名的句柄，不能取消时返回 null
     */
    Cancelable signPkcs7WithHash(byte[] hash, int hashType, Callback<byte[]> callback);
}
