/*
 * Wraps the outcome of a native call: a status code, the returned value and, for any nonzero code,
 * a prebuilt CFCAPDFException whose message joins the native message with the code in hex. Callers
 * either check success() and getError(), or call getResult(), which returns the value only when
 * the code is zero and otherwise logs and throws the stored exception.
 */
package com.lorvatix.mobile.pdfreader.core;

import com.lorvatix.mobile.pdfreader.exception.CFCAPDFException;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

/**
 * Jni 调用返回结果
 *
 * @param <T> 返回数据类型
 */
public class JniResult<T> {
    public static final Class<?> TAG = JniResult.class;
    /**
     * 结果代码
     */
    private final int code;

    /**
     * 返回数据
     */
    private final T result;

    private final CFCAPDFException error;

    public JniResult(int code, T result, String message) {
        this.code = code;
        this.result = result;
        // The exception is built once here, so getError() stays null on success and each failing
        // getResult() call throws this same instance.
        error = getCFCAException(code, message);
    }

    private static String formatError(int resultCode, String messageCode) {
        final String error;
        final String code;
        if (resultCode == 0) {
            code = Integer.toString(resultCode);
            error = "Success";
        } else {
            error = nullToDefault(messageCode);
            // For example, code 255 with a null message gives "Unknown error(0xff)"; a negative
            // code prints as its two's-complement hex, so -1 becomes 0xffffffff.
            code = "0x" + Integer.toHexString(resultCode);
        }
        return error + "(" + code + ")";
    }

    private static CFCAPDFException getCFCAException(int resultCode, String messageCode) {
        return (resultCode == 0) ? null : new CFCAPDFException(formatError(resultCode, messageCode), resultCode);
    }

    private static String nullToDefault(String messageCode) {
        return (messageCode == null) ? "Unknown error" : messageCode;
    }

    public int getCode() {
        return code;
    }

    public CFCAPDFException getError() {
        return error;
    }

    /**
     * 返回JNI调用返回的数据
     *
     * @return JNI成功调用后返回的数据
     * @throws CFCAPDFException JNI调用失败
     */
    public T getResult() throws CFCAPDFException {
        if (!success()) {
            Logger.e(TAG, "Operation failed: " + error.getLocalizedMessage());
            throw error;
        }
        Logger.v(TAG, "Operation OK");
        return result;
    }

    public boolean success() {
        return code == 0;
    }
}
