package com.torsalin.chinabidding.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson转换工具
 */
public class GsonUtils {

    /**
     * HTML escaping is off so Base64 values keep their "=" padding as written instead of
     * "\u003d".
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 对象转json字符串；null转为"null"
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
