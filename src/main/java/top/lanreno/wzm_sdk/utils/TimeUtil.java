package top.lanreno.wzm_sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * The current local time as yyyyMMddHHmmss: digits only, so it can go into file names.
     */
    public static String getTimeStr() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
