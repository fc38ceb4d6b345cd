/*
 * Maps a request failure to a user-facing Chinese message by testing its type in a fixed order.
 * HTTP errors are then split by status code, and an ApiException passes its own message through.
 * The switch branches on 401 and 429.
 */
package com.torsalin.chinabidding.http;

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
 * 异常自定义拦截
 */
public class ExceptionHelper {
    
    /**
     * 后台报错
     */
    private static final int BACKSTAGE_ERROR_REPORTING = 1;

    /**
     * 请重新登录
     */
    private static final int UNAUTHORIZED = 401;

    /**
     * 没权限
     */
    private static final int FORBIDDEN = 403;

    /**
     * 请求接口不存在
     */
    private static final int NOT_FOUND = 404;

    /**
     * 请求过于频繁
     */
    private static final int TOO_MANY_REQUESTS = 429;

    /**
     * 请求超时
     */
    private static final int REQUEST_TIMEOUT = 408;

    /**
     * 网关错误
     */
    private static final int BAD_GATEWAY = 502;

    /**
     * 停服务
     */
    private static final int SERVICE_UNAVAILABLE = 503;

    /**
     * 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * 服务器异常
     */
    private static final int INTERNAL_SERVER_ERROR = 500;


    /**
     * handleException
     * @param throwable Throwable
     * @return 异常文案
     */
    public static String handleException(Throwable throwable) {
        // Order matters: connect failures and both timeout kinds share the generic retry message,
        // and they are checked before SocketException below because ConnectException is a
        // SocketException subclass.
        if (throwable instanceof ConnectException) {
            return "网络异常，请稍后重试！";
        } else if (throwable instanceof SocketTimeoutException) {
            return "网络异常，请稍后重试！";
        } else if (throwable instanceof TimeoutException) {
            return "网络异常，请稍后重试！";
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Only 401 and 429 get their own text; any other code, such as 404 or 500, falls to
            // the generic retry message.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    return "请重新登录!";
                case TOO_MANY_REQUESTS:
                    return "请求过于频繁!";
                default:
                    return  "网络异常，请稍后重试！";
            }
        } else if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // Both branches return the exception's own message. The code is compared against the
            // string "1", and getCode must not return null here or equals throws.
            if(apiException.getCode().equals(String.valueOf(BACKSTAGE_ERROR_REPORTING))){
                return apiException.getMessage();
            }else {
                return apiException.getMessage();
            }
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return "解析错误！";
        } else if (throwable instanceof UnknownHostException) {
            return "网络未连接！";
        } else if (throwable instanceof SocketException) {
            return "网络连接失败！";
        }else {
            return  "网络异常，请稍后重试！";
        }
    }

}
