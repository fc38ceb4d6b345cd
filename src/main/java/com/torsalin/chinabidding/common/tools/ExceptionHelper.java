/*
 * Turns a Throwable from a network call into a user-facing message string, and separately tests
 * whether an ApiException carries one fixed message. handleException checks exception types in a
 * fixed order and falls back to the throwable's own message, which may be null. The class holds no
 * state, and both of its methods are static.
 */
package com.torsalin.chinabidding.common.tools;

import com.torsalin.chinabidding.common.http.response.ApiException;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Describe : 异常处理
 */

@SuppressWarnings("ALL")
public class ExceptionHelper {
    /**
     * HTTP status codes matched in handleException; only 401 and 429 get their own messages, while
     * the other listed codes share one generic network-error text.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int TOO_MANY_REQUESTS = 429;
    private static final int BACKSTAGE_ERROR_REPORTING = 1;

    /**
     * 处理异常
     */
    public static String handleException(Throwable e) {
        // ConnectException extends SocketException, so it must be tested here before the
        // SocketException branch below; otherwise a refused connection would get the
        // connection-failed text instead of the retry-later text.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof TimeoutException) {
            return "网络异常，请稍后重试！";
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            switch (code) {
                case UNAUTHORIZED:
                    return "请重新登录!";
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                    return "网络错误!";
                case TOO_MANY_REQUESTS:
                    return "请求过于频繁!";
                default:
                    // Any other status, such as 400, returns the HttpException's own message.
                    return e.getMessage();
            }
        } else if (e instanceof ApiException) {
            if (((ApiException) e).getCode().equals("1")) {
                return e.getMessage();
            } else {
                return e.getMessage();
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return "解析错误！";
        } else if (e instanceof UnknownHostException) {
            return "网络未连接！";
        } else if (e instanceof SocketException) {
            return "网络连接失败！";
        }
        return e.getMessage();
    }

    /**
     * True only when the throwable is an ApiException whose message equals the literal exactly;
     * any other type, or a null message, gives false.
     */
    public static boolean ocrError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return "识别失败！".equals(((ApiException) throwable).getMessage());
        }
        return false;
    }

}
