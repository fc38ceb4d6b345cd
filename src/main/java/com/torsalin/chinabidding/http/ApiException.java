package com.torsalin.chinabidding.http;

/**
 * The common module's ApiException under the name the app's http package throws and catches.
 */
public class ApiException extends com.torsalin.chinabidding.common.http.response.ApiException {

    public ApiException(String code, String message) {
        super(code, message);
    }

    public ApiException(String code, String message, Object data) {
        super(code, message, data);
    }
}
