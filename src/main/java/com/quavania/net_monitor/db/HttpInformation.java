/*
 * Room entity whose public fields the interceptor fills in. Header lists are stored through the
 * HttpHeader converter, and the helper methods derive display text from the stored fields.
 */
package com.quavania.net_monitor.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次网络请求的记录，由 MonitorInterceptor 写入，列表页和详情页读取。
 * 详情页通过 Intent 的 "data" 传递，所以要可序列化。
 */
@Entity
public class HttpInformation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Left at 0 on insert, so Room assigns the next id; the DAO orders pages by it.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String url = "";
    public String host = "";
    /** 路径，带查询参数 */
    public String path = "";
    public String method = "";
    public String protocol = "";
    public List<HttpHeader> requestHeaders = new ArrayList<>();
    public String requestBody = "";
    /** 便于阅读的请求体：表单请求为解码后的 a=1&b=2，其他与 requestBody 相同 */
    public String requestBodyFormat = "";
    /**
     * Stays 0 when the call failed before any response arrived.
     */
    public int responseCode;
    public String responseMessage = "";
    public List<HttpHeader> responseHeaders = new ArrayList<>();
    public String responseBody = "";
    /** 请求失败时的异常信息，成功时为 null */
    public String error;
    /** 发起请求的线程(协程)名 */
    public String storeName = "";
    /**
     * Both timestamps are System.currentTimeMillis values.
     */
    public long requestDate;
    public long responseDate;

    public boolean isHttpCallSuccess() {
        // Example: a 304 response, or a failed call with code 0, both count as unsuccessful.
        return error == null && responseCode >= 200 && responseCode < 300;
    }

    public String responseTime() {
        // Example: a request at 1000 and a response at 1250 give "250ms"; an unset responseDate
        // gives no text.
        if (responseDate == 0L) return "";
        return (responseDate - requestDate) + "ms";
    }

    @Override
    public String toString() {
        // Uses the readable request body. The error section appears only when an exception was
        // recorded.
        return method + " " + url + " " + protocol
                + "\n" + responseCode + " " + responseMessage + "  " + responseTime()
                + "\n\n请求Header:\n" + HttpHeader.toText(requestHeaders)
                + "\n\n请求体:\n" + requestBodyFormat
                + "\n\n响应Header:\n" + HttpHeader.toText(responseHeaders)
                + "\n\n响应体:\n" + responseBody
                + (error == null ? "" : "\n\n错误:\n" + error);
    }
}
