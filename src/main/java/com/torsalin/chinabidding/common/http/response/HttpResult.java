/*
 * Models the backend's response envelope: a HeaderBean with return code and message, plus a
 * generic data payload filled through the public fields or setters. The is-methods classify the
 * outcome by exact string comparison of header.returnCode, and transform repackages data and
 * header into an Optional for callers wanting a null-aware wrapper.
 */
package com.torsalin.chinabidding.common.http.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 后台数据返回格式
 */
public class HttpResult<T> implements Parcelable {

    public HeaderBean header;

    public T data;

    protected HttpResult(Parcel in) {

    }

    public static final Parcelable.Creator<HttpResult> CREATOR = new Parcelable.Creator<HttpResult>() {
        @Override
        public HttpResult createFromParcel(Parcel source) {
            return new HttpResult(source);
        }

        @Override
        public HttpResult[] newArray(int size) {
            return new HttpResult[size];
        }
    };

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public T getData() {
        return data;
    }

    /**
     * Passes data along even when it is null, so callers can test Optional.isEmpty instead of
     * checking for null themselves.
     */
    public Optional transform() {
        return new Optional(data, header);
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 返回代码为0时表示成功
     */
    public boolean isSuccess() {
        // Reads header directly, so header must be set first; a null returnCode counts as failure,
        // and "0" gives true while "00" gives false.
        if (header.returnCode != null)
            return header.returnCode.equals("0");
        return false;
    }

    /**
     * 无效token
     */
    public boolean isTokenInvalid() {
        if (header.returnCode != null)
            return header.returnCode.equals("5000");
        return false;
    }

    /**
     * 有新版本标志
     */
    public boolean isNeedUpdate() {
        if (header.returnCode != null)
            return header.returnCode.equals("2000");
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Field names follow the response's header keys as Gson maps them.
     */
    public static class HeaderBean {
        /**
         * 返回代码，0为成功
         */
        public String returnCode;
        /**
         * 返回消息
         */
        public String msg;
        public String ret;
        public Object size;
    }
}
