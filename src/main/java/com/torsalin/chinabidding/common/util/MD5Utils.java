/*
 * Hashes a string to a lowercase hex MD5 digest; null or empty input, or a missing MD5 algorithm,
 * gives an empty string.
 */
package com.torsalin.chinabidding.common.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * 计算字符串的md5值（小写十六进制）
     */
    public static String md5(String ps) {
        if (TextUtils.isEmpty(ps)) {
            return "";
        }

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII input the hash
            // depends on that charset.
            byte[] result = md.digest(ps.getBytes());
            StringBuilder buffer = new StringBuilder();
            // 把每一个byte 做一个与运算 0xff;
            for (byte b : result) {
                // 与运算
                int number = b & 0xff;
                // 转为十六进制
                String str = Integer.toHexString(number);
                // Masking with 0xff turns negative bytes positive (-1 becomes 255, "ff"), and
                // single-digit values get a leading zero (10 becomes "0a"), so the result is
                // always 32 characters.
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }

            // 标准的md5结果
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
