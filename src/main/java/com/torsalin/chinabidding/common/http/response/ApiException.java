package com.torsalin.chinabidding.common.http.response;

/**
 * A response the server answered with a failure: its returnCode, its message and, where the
 * failing response carried one, its data.
 */
public class ApiException extends Exception {

    private final String code;

    private final Object data;

    public ApiException(String code, String message) {
        this(code, message, null);
    }

    public ApiException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
