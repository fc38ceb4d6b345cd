/*
 * Name-value pair that also serves as the Room type converter for header lists. toText joins
 * entries through toString, and fromText splits them back.
 */
package com.quavania.net_monitor.db;

import androidx.room.TypeConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条请求头/响应头。数据库中一组头存为一段文本，每行一条 "name: value"
 * (OkHttp 不允许头里出现换行，所以按行拆分不会出错)。
 */
public class HttpHeader implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }

    @TypeConverter
    public static String toText(List<HttpHeader> headers) {
        // A null list is stored as null and an empty list as the empty string; fromText turns both
        // back into an empty list.
        if (headers == null) return null;
        StringBuilder builder = new StringBuilder();
        for (HttpHeader header : headers) {
            if (builder.length() > 0) builder.append('\n');
            builder.append(header);
        }
        return builder.toString();
    }

    @TypeConverter
    public static List<HttpHeader> fromText(String text) {
        ArrayList<HttpHeader> headers = new ArrayList<>();
        if (text == null || text.isEmpty()) return headers;
        // Example: "A: 1\nB" gives A=1 and B with an empty value. Only the first ": " splits a
        // line, so "X: a: b" gives X with the value "a: b".
        for (String line : text.split("\n")) {
            int index = line.indexOf(": ");
            if (index < 0) {
                headers.add(new HttpHeader(line, ""));
            } else {
                headers.add(new HttpHeader(line.substring(0, index), line.substring(index + 2)));
            }
        }
        return headers;
    }
}
