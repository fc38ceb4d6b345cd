/*
 * Checked exception that pairs a message with the integer error code of a failed lower-level PDF
 * call; getCode returns that code unchanged.
 */
package com.lorvatix.mobile.pdfreader.exception;

/**
 * PDF底层调用失败，附带底层返回的错误码
 */
public class CFCAPDFException extends Exception {
    /**
     * 底层返回的错误码，0 表示成功，所以这里总是非0
     */
    private final int code;

    public CFCAPDFException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
