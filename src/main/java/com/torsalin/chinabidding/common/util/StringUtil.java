/*
 * String checks used across the app: blank tests, null-tolerant equality, name masking, web-page
 * link detection, and single-letter, e-mail and mobile-number checks. Several of them pass through
 * isEmpty first, so null or whitespace-only input gives false or "" rather than an exception, and
 * the text is trimmed before it is matched.
 */
package com.torsalin.chinabidding.common.util;

import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串判断工具。All checks are null-safe: a null string counts as empty and never throws.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 严格校验：按号段校验（13x、14x、15x、16x、17x、18x、19x）
     */
    private static final Pattern MOBILE_STRICT = Pattern.compile("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");
    /**
     * 宽松校验：1开头的11位数字
     */
    private static final Pattern MOBILE_LOOSE = Pattern.compile("^1\\d{10}$");

    /**
     * null、""或只含空白时为空
     */
    public static boolean isEmpty(String str) {
        // trim() strips whitespace at both ends, so " \t " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 输入框内容（去除首尾空格）是否为空
     */
    public static boolean isEmptyTv(TextView textView) {
        return textView == null || textView.getText() == null || isEmpty(textView.getText().toString());
    }

    /**
     * 两个字符串是否相同；两个都为null时视为相同
     */
    public static boolean sameStr(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * 忽略大小写比较两个字符串
     */
    public static boolean sameIgnoreCaseStr(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equalsIgnoreCase(str2);
    }

    /**
     * 姓名脱敏：只保留最后一个字，其余用*代替，如"张三丰"显示为"**丰"
     */
    public static String getNameWithStart(String name) {
        if (isEmpty(name)) {
            return "";
        }
        // Masking works on the trimmed text, so surrounding spaces add no stars: " 李四 " gives
        // "*四".
        String trimmed = name.trim();
        if (trimmed.length() == 1) {
            return trimmed;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trimmed.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(trimmed.charAt(trimmed.length() - 1)).toString();
    }

    /**
     * 链接是否指向网页（.html/.htm/.shtml，忽略参数和大小写）；其余如pdf、doc视为文件
     */
    public static boolean isHtml(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String path = url.trim();
        int end = path.length();
        // Cuts at whichever of '?' or '#' comes first, so "a/b.HTML?x=1" becomes "a/b.html" and
        // counts as a page.
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0) end = Math.min(end, query);
        if (fragment >= 0) end = Math.min(end, fragment);
        path = path.substring(0, end).toLowerCase(Locale.ROOT);
        return path.endsWith(".html") || path.endsWith(".htm") || path.endsWith(".shtml");
    }

    /**
     * 是否为单个英文字母（用于索引栏，"#"等不算）
     */
    public static boolean checkWord(String word) {
        // matches() needs the whole string to match, so "ab" and "" give false.
        return word != null && word.matches("[A-Za-z]");
    }

    public static boolean isEmail(String email) {
        return !isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 是否为手机号
     *
     * @param strict true按运营商号段校验，false只校验1开头的11位数字
     */
    public static boolean mobilePhone(String phone, boolean strict) {
        if (isEmpty(phone)) {
            return false;
        }
        // 13812345678 passes both patterns; 14012345678 fails the strict one, because 4 must be
        // followed by 5-9, but passes the loose one.
        return (strict ? MOBILE_STRICT : MOBILE_LOOSE).matcher(phone.trim()).matches();
    }
}
