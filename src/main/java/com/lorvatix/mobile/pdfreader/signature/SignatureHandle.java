/*
 * Turns the asynchronous SignatureFunction into a blocking call: startSign hands the hash to the
 * function along with a callback, then waits up to TIMEOUT seconds for that callback to record a
 * success or an error. The calling thread blocks on the latch, so it must be a thread that is
 * allowed to wait.
 */
package com.lorvatix.mobile.pdfreader.signature;

import com.lorvatix.mobile.pdfreader.util.Callback;
import com.lorvatix.mobile.pdfreader.util.Cancelable;
import com.lorvatix.mobile.pdfreader.util.Result;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 获取签名信息
 */

public class SignatureHandle {
    /**
     * Number of seconds startSign waits for the callback.
     */
    public static final int TIMEOUT = 60;
    private final SignatureFunction signatureFunction;

    public SignatureHandle(SignatureFunction signatureFunction) {
        this.signatureFunction = signatureFunction;
    }

    private Result<byte[]> signature;


    /**
     * 获取签名
     * @param hash 计算好的HASH值
     * @param hashType 算法类型
     * @return 签名结果
     */
    public byte[] startSign(byte[] hash, int hashType) {
        final CountDownLatch latch = new CountDownLatch(1);
        // The callback may run on another thread, so the result is passed back through an
        // AtomicReference and the latch signals when it has been set.
        final AtomicReference<Result<byte[]>> result = new AtomicReference<>();
        Cancelable cancelable = signatureFunction.signPkcs7WithHash(hash, hashType,
                new Callback<byte[]>() {
                    @Override
                    public void onError(Exception e) {
                        result.set(Result.error(e));
                        latch.countDown();
                    }

                    @Override
                    public void onResult(byte[] bytes) {
                        result.set(Result.success(bytes));
                        latch.countDown();
                    }
                });
        try {
            latch.await(TIMEOUT, TimeUnit.SECONDS);
            // If the wait times out, the callback has not run, the reference is still empty and
            // null is returned. A callback that arrives later is ignored.
            Result<byte[]> signature = result.get();
            if (signature == null) {
                return null;
            }
            if (signature.isSuccess()) {
                return signature.getResult();
            } else {
                Logger.e("CFCA-PDF", "signPkcs7WithHash failed: " +
                        signature.getError().getLocalizedMessage(), signature.getError());
                // On error, the method logs and then returns whatever the error result holds
                // instead of throwing.
                return signature.getResult();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag and cancels the pending sign request if the function
            // returned a handle for it.
            Thread.currentThread().interrupt();
            if (cancelable != null) {
                cancelable.cancel();
            }
            return null;
        }
    }
}
