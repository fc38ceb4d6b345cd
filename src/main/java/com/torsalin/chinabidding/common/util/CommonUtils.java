/*
 * Generates identifiers: a random dash-free UUID, a timestamp-plus-random serial number drawn from
 * one shared SecureRandom, and a device serial that can fall back to a hash of build properties.
 */
package com.torsalin.chinabidding.common.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 序列号、uuid生成
 */
public class CommonUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 32位无横线的uuid，每次调用都不同
     */
    public static String uuid() {
        // UUID.toString gives 36 characters with four dashes; removing them leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 唯一流水号：时间（精确到毫秒）加6位随机数，每次调用生成新值，如 20240301120000123456789
     */
    public static String getUniqueSerialNumber() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // %06d left-pads the random 0..999999 to six digits, e.g. 42 becomes 000042, so the result
        // is 17 + 6 = 23 characters.
        return time + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    /**
     * 设备序列号。Android 8 起普通应用读不到真实序列号，此时用设备硬件信息生成一个固定值。
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerialNumber() {
        String serial = null;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (Exception ignored) {
            // SecurityException without READ_PRIVILEGED_PHONE_STATE
        }
        if (serial == null || serial.isEmpty() || Build.UNKNOWN.equalsIgnoreCase(serial)) {
            // Same hardware always gives the same value, so it works as a stable serial.
            String hardware = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.BOARD + Build.HARDWARE;
            // nameUUIDFromBytes builds a name-based MD5 UUID, so the same string maps to the same
            // 32 hex digits each time.
            serial = UUID.nameUUIDFromBytes(hardware.getBytes()).toString().replace("-", "");
        }
        return serial;
    }
}
