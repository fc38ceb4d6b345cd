/*
 * Derives a device identifier by hashing ANDROID_ID joined with CommonUtils.getSerialNumber into
 * uppercase hex SHA-1.
 */
package com.torsalin.chinabidding.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 设备唯一标识
 */
public class DeviceIdUtil {

    /**
     * 由ANDROID_ID、设备序列号组合后做SHA-1，得到40位大写十六进制串；同一设备、同一签名的应用每次都相同
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        String androidId = null;
        // A null context skips ANDROID_ID, so the hash then covers only the serial.
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (androidId != null) {
            sb.append(androidId);
        }
        sb.append(CommonUtils.getSerialNumber());
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] hash = md.digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff maps the signed byte to 0..255 so %02X prints two digits, e.g.
                // -1 becomes FF; 20 bytes give 40 characters.
                hex.append(String.format(Locale.ROOT, "%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If hashing fails, the raw joined string is returned uppercased, so its length
            // differs from the usual 40.
            return sb.toString().toUpperCase(Locale.ROOT);
        }
    }
}
