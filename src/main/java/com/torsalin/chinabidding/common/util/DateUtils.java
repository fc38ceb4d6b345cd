/*
 * Converts between Date objects, millisecond timestamps and date strings. getTime(String) passes a
 * 13-digit timestamp through unchanged and otherwise tries PARSE_PATTERNS in order through parse,
 * taking the first strict match. The other helpers take an explicit pattern and map empty or
 * unparsable input to "", 0 or the current time.
 */
package com.torsalin.chinabidding.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具。A new SimpleDateFormat is made per call because the class is not thread-safe.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Patterns tried, in order, for date strings whose format is not given (e.g. certificate
     * validity dates).
     */
    private static final String[] PARSE_PATTERNS = {
            DEFAULT_PATTERN, "yyyy/MM/dd HH:mm:ss", "yyMMddHHmmss'Z'", "yyyyMMddHHmmss'Z'",
            "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyyMMdd", "EEE MMM dd HH:mm:ss zzz yyyy"
    };

    /**
     * 按 yyyy-MM-dd HH:mm:ss 格式化
     */
    public static String getTime(Date date) {
        return getTime(date, DEFAULT_PATTERN);
    }

    /**
     * A null date yields "" rather than an exception, so the result can be shown directly.
     */
    public static String getTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 日期字符串转时间戳（毫秒）字符串，如证书的起始日期；无法解析时返回""
     */
    public static String getTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String value = dateStr.trim();
        // Already a millisecond timestamp: returned as it is.
        if (value.matches("\\d{13}")) {
            return value;
        }
        Date date = parse(value);
        return date == null ? "" : String.valueOf(date.getTime());
    }

    private static Date parse(String value) {
        for (String pattern : PARSE_PATTERNS) {
            // Only the EEE pattern uses Locale.US, because Date.toString output has English day
            // and month names such as "Mon Mar 04".
            SimpleDateFormat format = new SimpleDateFormat(pattern, pattern.startsWith("EEE") ? Locale.US : Locale.CHINA);
            // Non-lenient parsing rejects out-of-range fields such as month 13, so that pattern
            // fails and the loop moves on instead of rolling the value over into the next year.
            format.setLenient(false);
            // Patterns ending in a literal Z are read as UTC; all the others use the device's
            // default time zone.
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                // The first pattern that parses is the one used, so the array order decides which
                // reading a string gets.
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 日期字符串转时间戳（毫秒），解析失败返回0
     */
    public static long date2TimeStamp(String dateStr, String pattern) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        try {
            // Parsed in the default time zone, e.g. "2024-03-01" with "yyyy-MM-dd" gives that
            // day's local midnight in milliseconds.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 时间戳（毫秒）转日期字符串
     */
    public static String timeStamp2Date(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * 日期字符串转Calendar，用于时间选择器的初始日期；为空或无法解析时为当前时间
     */
    public static Calendar getDate(String dateStr, String pattern) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr));
            } catch (ParseException ignored) {
                // keeps the current time
            }
        }
        return calendar;
    }

    /**
     * 年月，格式yyyyMM，如202403
     */
    public static String getSmallDateStrByDate(Date date) {
        return getTime(date, "yyyyMM");
    }

    /**
     * "2019-04-25 10:43:43"转为"2019-04-25"；其他格式原样返回
     */
    public static String getDateY(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(DEFAULT_PATTERN, Locale.CHINA).parse(dateStr);
            return getTime(date, "yyyy-MM-dd");
        } catch (ParseException e) {
            // Any string not in the full date-time form, including an already shortened
            // "2019-04-25", comes back unchanged.
            return dateStr;
        }
    }

    /**
     * 当前时间是否在[start, end]之间（毫秒）
     */
    public static boolean isInTime(long start, long end) {
        long now = System.currentTimeMillis();
        // Both ends are inclusive, so a current time equal to start or end counts as inside.
        return now >= start && now <= end;
    }
}
