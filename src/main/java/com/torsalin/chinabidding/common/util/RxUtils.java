package com.torsalin.chinabidding.common.util;

import android.os.Handler;
import android.os.Looper;

import com.torsalin.chinabidding.common.dialog.LoginInvalidDialog;
import com.torsalin.chinabidding.common.http.response.ApiException;
import com.torsalin.chinabidding.common.http.response.HttpResult;
import com.torsalin.chinabidding.common.http.response.Optional;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * RxJava3 版本的 compose 工具，用于 ZZHttpClient 的接口：一个切换线程，其余把 HttpResult 拆成数据或
 * ApiException。The checks are the same as in http.RxUtil (RxJava2), in the same order.
 */
public class RxUtils {

    /**
     * Android main thread as an RxJava3 scheduler (RxAndroid 3 is not used by the project); tasks
     * are posted to the main looper in order.
     */
    private static final Scheduler MAIN_THREAD;

    static {
        Handler handler = new Handler(Looper.getMainLooper());
        MAIN_THREAD = Schedulers.from(handler::post);
    }

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    /**
     * HttpResult<T> 拆为 T；失败（异常带回 data）、token失效、需要升级或data为空时以 ApiException 结束
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> handleResult() {
        return upstream -> upstream.flatMap(result -> {
            ApiException error = check(result, true);
            if (error != null) {
                return Flowable.error(error);
            }
            if (result.getData() == null) {
                // Code "-2" tells a successful response without data apart from a missing one.
                return Flowable.error(new ApiException("-2", "无数据"));
            }
            return Flowable.just(result.getData());
        });
    }

    /**
     * 用 Optional 包装 data 与响应头，成功但 data 为空时也正常发出；失败时只带 code 和 msg
     */
    public static <T> FlowableTransformer<HttpResult<T>, Optional<T>> handleOptionalResult() {
        return upstream -> upstream.flatMap(result -> {
            ApiException error = check(result, false);
            if (error != null) {
                return Flowable.error(error);
            }
            return Flowable.just(new Optional<>(result.getData(), result.getHeader()));
        });
    }

    /**
     * 与 handleOptionalResult 相同，但失败时 ApiException 同时带回 data
     */
    public static <T> FlowableTransformer<HttpResult<T>, Optional<T>> handleResultWithErrorData() {
        return upstream -> upstream.flatMap(result -> {
            ApiException error = check(result, true);
            if (error != null) {
                return Flowable.error(error);
            }
            return Flowable.just(new Optional<>(result.getData(), result.getHeader()));
        });
    }

    /**
     * 保留整个 HttpResult（可读取响应头中的 msg）；data 为空时以 "-1" 结束
     */
    public static <T> FlowableTransformer<HttpResult<T>, HttpResult<T>> handleDataAndMessageResult() {
        return upstream -> upstream.flatMap(result -> {
            ApiException error = check(result, true);
            if (error != null) {
                return Flowable.error(error);
            }
            if (result.getData() == null) {
                return Flowable.error(new ApiException("-1", "无数据"));
            }
            return Flowable.just(result);
        });
    }

    /**
     * 公共检查，返回null表示成功。
     *
     * @param withData 失败时是否把 data 放进异常
     */
    private static <T> ApiException check(HttpResult<T> result, boolean withData) {
        if (result == null) {
            return new ApiException("-1", "无数据");
        }
        if (result.header == null) {
            return new ApiException("-1", "返回头消息为空");
        }
        if (result.isTokenInvalid()) {
            // The login dialog is the side effect; the error itself carries an empty message so
            // callers do not toast it a second time.
            LoginInvalidDialog.get().showLoginInvalidDialog(result.header.msg);
            return new ApiException(result.header.returnCode, "");
        }
        if (result.isNeedUpdate()) {
            // The common module has no update prompt of its own, so the server's message is
            // passed on for the caller to show.
            return new ApiException(result.header.returnCode, result.header.msg);
        }
        if (!result.isSuccess()) {
            return withData
                    ? new ApiException(result.header.returnCode, result.header.msg, result.getData())
                    : new ApiException(result.header.returnCode, result.header.msg);
        }
        return null;
    }
}
