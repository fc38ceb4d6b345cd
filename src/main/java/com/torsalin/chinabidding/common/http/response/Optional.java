/*
 * Holds a response's data value and its header together, letting callers test for absence with
 * isEmpty, read strictly with get, or read raw with getIncludeNull.
 */
package com.torsalin.chinabidding.common.http.response;

import java.util.NoSuchElementException;

public class Optional<M> {

    private final M optional;

    //响应头，含请求码、消息等字段
    private HttpResult.HeaderBean header;

    /**
     * 封装data及响应头
     *
     * @param optional data域的值，可为空
     * @param header   响应头
     */
    public Optional(M optional, HttpResult.HeaderBean header) {
        this.optional = optional;
        this.header = header;
    }

    public boolean isEmpty() {
        return optional == null;
    }

    public HttpResult.HeaderBean getHeader() {
        return header;
    }

    /**
     * 公有成员函数，用于得到data域的值，如果为空，则抛出一个错误提示
     *
     * @return M m
     */
    public M get() {
        // Unlike getIncludeNull, a null value here ends in a NoSuchElementException instead of a
        // return.
        if (optional == null)
            throw new NoSuchElementException("No value present");
        else
            return optional;
    }

    public Object getIncludeNull() {
        return optional;
    }

}
