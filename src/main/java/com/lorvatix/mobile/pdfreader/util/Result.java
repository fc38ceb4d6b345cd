/*
 * Wraps an operation's outcome and can only be built through the two static factories, since the
 * constructor is private. success keeps a value and error keeps an exception.
 */
package com.lorvatix.mobile.pdfreader.util;

/**
 * 操作结果：成功时带结果，失败时带异常
 */
public class Result<T> {
    private final T result;
    private final Exception error;

    private Result(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Result<T> success(T result) {
        return new Result<>(result, null);
    }

    public static <T> Result<T> error(Exception error) {
        return new Result<>(null, Preconditions.requireNonNull(error));
    }

    public boolean isSuccess() {
        // Success depends only on the error field, so success(null) still counts as a success
        // whose result is null.
        return error == null;
    }

    /**
     * 失败时为 null
     */
    public T getResult() {
        return result;
    }

    /**
     * 成功时为 null
     */
    public Exception getError() {
        return error;
    }

    @Override
    public String toString() {
        return isSuccess() ? "Result{success=" + result + '}' : "Result{error=" + error + '}';
    }
}
