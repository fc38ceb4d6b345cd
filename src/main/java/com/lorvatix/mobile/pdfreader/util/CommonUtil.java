/*
 * Stateless static helpers: sizing a memory cache from the heap limit, converting dp to pixels,
 * checking and defaulting strings, formatting and parsing dates, comparing objects that may be
 * null, and decoding text by its byte-order mark. The two API-availability checks return a
 * constant true, and ImageUtil branches on them.
 */
package com.lorvatix.mobile.pdfreader.util;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtil {

    /**
     * Shared zero-length arrays that callers can return instead of allocating new empty ones.
     */
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final RectF[] EMPTY_RECTS = new RectF[0];

    /**
     * @param percent 0.01 to 0.8
     */
    public static int memCacheSizeKb(float percent) {
        // Both bounds are inclusive, so exactly 0.01 and 0.8 are accepted.
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
        // For example, percent 0.25 with a maxMemory of 268435456 bytes gives 0.25 * 268435456 /
        // 1024 = 65536 KB.
        return Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
    }

    public static int dipToPx(Context context, int dp) {
        // Returns early without touching the context, so the context is not needed when dp is 0.
        if (dp == 0) {
            return 0;
        }
        // The float result is truncated by the cast. For example, density 1.5 with 3 dp gives 4.5,
        // which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    // 始终视为可用
    public static boolean isAllocationApiAvailable() {
        return true;
    }

    /**
     * Only null or a zero-length string counts as blank; a whitespace-only string such as " " does
     * not.
     */
    public static boolean isBlank(String s) {
        return s == null || s.length() == 0;
    }

    public static String defaultIfBlank(String s, String defaultVal) {
        return isBlank(s) ? defaultVal : s;
    }

    // 始终视为可用
    public static boolean isByteCountApiAvailable() {
        return true;
    }

    public static String formatDate(Date date, String pattern) throws ParseException {
        // A new formatter is built on every call, so no formatter state is shared between callers;
        // it uses Locale.CHINA whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    public static Date parseDate(String s, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.parse(s);
    }

    /**
     * 对两个对象做equals判断，内部已经处理null对象
     * @param object1 对象1
     * @param object2 对象2
     * @return {@code object1}为{@code null}且{@code object2}为{@code null}则返回{@code true}
     */
    public static <T> boolean equalsNullSafe(T object1, T object2) {
        if (object1 == null && object2 == null) {
            return true;
        }

        if (object1 == null || object2 == null) {
            return false;
        }

        return object1.equals(object2);
    }

    /**
     * 根据BOM判断编码形式并解码文本
     * @param bytes 文本原始数据
     * @return 文本字符串，{@code bytes}为{@code null}或解码失败时返回空字符串
     */
    public static String decodeText(byte[] bytes) {
        if (bytes == null)
            return "";
        try {
            // Needs more than two bytes, so input that is only a two-byte BOM falls through to the
            // default decoding.
            if (bytes.length > 2
                    && (bytes[0] & 0xff) == 0xff
                    && (bytes[1] & 0xff) == 0xfe) {
                return new String(bytes, Charset.forName("UTF-16LE"));
            } else if (bytes.length > 2
                    && (bytes[0] & 0xff) == 0xfe
                    && (bytes[1] & 0xff) == 0xff) {
                // Java's UTF-16 charset reads the FE FF mark as big-endian and drops it from the
                // result.
                return new String(bytes, Charset.forName("UTF-16"));
            } else {
                // Without a recognised mark, the platform default charset is used.
                return new String(bytes);
            }
        } catch (Exception ignore) {

        }
        // Reached only when decoding throws an exception; that failure is mapped to an empty
        // string.
        return "";
    }
}
