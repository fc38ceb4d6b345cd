/*
 * Masks identity and phone numbers for display by keeping a prefix and a suffix and replacing
 * every character between them with an asterisk. Null or empty input gives "", and short input is
 * returned unmasked.
 */
package com.torsalin.chinabidding.app.utils;

import android.text.TextUtils;

/**
 * 显示用的脱敏处理
 */
public class TextviewUtils {

    /**
     * 证件号脱敏：保留前4位和后4位，如"110101********1234"；8位及以下原样返回
     */
    public static String hideIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber)) {
            return "";
        }
        if (idNumber.length() <= 8) {
            return idNumber;
        }
        return mask(idNumber, 4, 4);
    }

    /**
     * 手机号脱敏：保留前3位和后4位，如"138****1234"；7位及以下原样返回
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() <= 7) {
            return phone;
        }
        return mask(phone, 3, 4);
    }

    /**
     * The length checks in the callers guarantee that value.length() > keepStart + keepEnd, so
     * both substrings stay in range and at least one asterisk is written. For example,
     * "13812341234" with 3 and 4 becomes "138****1234".
     */
    private static String mask(String value, int keepStart, int keepEnd) {
        StringBuilder sb = new StringBuilder(value.substring(0, keepStart));
        for (int i = keepStart; i < value.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(value.substring(value.length() - keepEnd)).toString();
    }
}
