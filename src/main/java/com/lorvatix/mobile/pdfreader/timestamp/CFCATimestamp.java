/*
 * Wraps native routines that build timestamp requests, add a timestamp to a signature to produce
 * PKCS#7 signed data, and replace the timestamp in existing PKCS#7 data. Each public method first
 * validates its arguments with Preconditions. It then calls the matching private native method and
 * returns the byte array taken from the JniResult through getResult. One instance is created
 * lazily by getInstance, and its constructor runs the native init before any other native method
 * can be reached through it.
 */
package com.lorvatix.mobile.pdfreader.timestamp;

import com.lorvatix.mobile.pdfreader.core.JniResult;
import com.lorvatix.mobile.pdfreader.exception.CFCAPDFException;
import com.lorvatix.mobile.pdfreader.util.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CFCATimestamp {
    /** Hash 算法：1 - RSAWithSHA1，2 - RSAWithSHA256，3 - SM2WithSM3 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimestampEncodeHash {
    }

    /** 时间戳请求的Hash算法：1 - SHA1，2 - SHA256 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimestampReqHash {
    }

    /**
     * Holds the lazily created single instance; it is assigned on the first getInstance call and
     * reused afterwards.
     */
    private static CFCATimestamp instance;

    /**
     * Private so that objects come only from getInstance, which means init has run before any
     * native call is made through the object.
     */
    private CFCATimestamp() {
        init();
    }

    /**
     * Builds the instance on the first call only; every later call returns that same object.
     */
    public static CFCATimestamp getInstance() {
        if (instance == null) {
            instance = new CFCATimestamp();
        }

        return instance;
    }

    private native void init();

    /**
     * Native side of encodeP7WithTimestamp; it only receives arguments after the public method has
     * checked them.
     */
    private native JniResult<byte[]> encodeP7WithTimestampInternal(byte[] pkcs1SignValue, byte[] usrCert,
                                                                   byte[] p7Timestamp,
                                                                   byte[] p7Data, boolean attachData,
                                                                   int hashType);
    private native JniResult<byte[]> generateTimestampReqInternal(int hashType, byte[] data);
    private native JniResult<byte[]> generateTimestampReqByHashInternal(int hashType, byte[] hash);
    private native JniResult<byte[]> updateTimestampInternal(byte[] p7Data,
                                                             byte[] p7Timestamp);
    /**
     * 添加时间戳，生成PKCS#7格式签名数据
     * @param pkcs1SignValue PKCS#1格式签名值
     * @param usrCert 用户证书
     * @param p7Timestamp 时间戳
     * @param p7Data 原文，如果{@code attachData}为{@code true}则不能为空
     * @param attachData 是否添加原文
     * @param hashType 签名算法
     * @return PKCS#7格式签名数据
     * @throws CFCAPDFException exception.
     */
    public byte[] encodeP7WithTimestamp(byte[] pkcs1SignValue, byte[] usrCert, byte[] p7Timestamp,
                                        byte[] p7Data, boolean attachData,
                                        @TimestampEncodeHash int hashType) throws CFCAPDFException {
        // The three signature inputs are always required, whatever attachData is.
        Preconditions.checkNotNull(pkcs1SignValue, "pkcs1Signature is null");
        Preconditions.checkNotNull(usrCert, "certificate is null");
        Preconditions.checkNotNull(p7Timestamp, "timestampResp is null");
        // The original data may be null only when it is not attached. For example,
        // attachData=false with p7Data=null passes this check, while attachData=true with
        // p7Data=null fails it.
        Preconditions.checkArgument(!attachData || p7Data != null, "src is null and withSrc is true");
        // The hash annotations have SOURCE retention and do not limit values at run time, so this
        // explicit check is what rejects any code other than 1, 2 or 3.
        Preconditions.checkArgument(hashType == 1 ||
                                    hashType == 2 ||
                                    hashType == 3,
                                    "hashType must be RSA_WITH_SHA1 or RSA_WITH_SHA256 or SM2_WITH_SM3");
        // getResult returns the native payload, which the native side must store as a byte array
        // in the JniResult.
        return encodeP7WithTimestampInternal(pkcs1SignValue, usrCert, p7Timestamp,
                                             p7Data, attachData, hashType).getResult();
    }

    /**
     * 生成时间戳请求
     * @param hashType hash算法
     * @param data 原文
     * @return 时间戳请求
     * @throws CFCAPDFException
     */
    public byte[] generateTimestampReq(@TimestampReqHash int hashType, byte[] data) throws CFCAPDFException {
        // Only codes 1 and 2 are accepted for requests, so code 3, which encodeP7WithTimestamp
        // accepts, is rejected here.
        Preconditions.checkArgument(hashType == 1 || hashType == 2,
                "hashType must be RSA_WITH_SHA1 or RSA_WITH_SHA256");
        Preconditions.checkNotNull(data, "data is null");
        // Passes the original data itself, unlike generateTimestampReqByHash, which takes an
        // already computed hash value.
        return generateTimestampReqInternal(hashType, data).getResult();
    }

    /**
     * 根据hash值生成时间戳请求
     * @param hashType hash算法
     * @param hash hash值
     * @return 时间戳请求
     * @throws CFCAPDFException
     */
    public byte[] generateTimestampReqByHash(@TimestampReqHash int hashType, byte[] hash) throws CFCAPDFException {
        Preconditions.checkArgument(hashType == 1 || hashType == 2,
                "hashType must be RSA_WITH_SHA1 or RSA_WITH_SHA256");
        // The length of the hash is not checked against hashType here; only null is rejected.
        Preconditions.checkNotNull(hash, "hashData is null");
        return generateTimestampReqByHashInternal(hashType, hash).getResult();
    }

    /**
     * 更新PKCS#7格式签名数据中的时间戳
     * @param p7Data PKCS#7格式签名数据
     * @param oldTimestampResp 时间戳响应
     * @return 更新后的签名数据
     * @throws CFCAPDFException
     */
    public byte[] updateTimestamp(byte[] p7Data, byte[] oldTimestampResp) throws CFCAPDFException {
        // Both the existing signed data and the timestamp response must be non-null before the
        // native update runs.
        Preconditions.checkNotNull(p7Data, "pkcs7Signature is null");
        Preconditions.checkNotNull(oldTimestampResp, "timestampResp is null");
        return updateTimestampInternal(p7Data, oldTimestampResp).getResult();
    }
}
