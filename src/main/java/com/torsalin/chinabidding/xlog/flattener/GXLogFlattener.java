/*
 * Readable flattener with local wall-clock time and the full level name.
 */
package com.torsalin.chinabidding.xlog.flattener;

import com.torsalin.chinabidding.xlog.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件平铺器："yyyy-MM-dd HH:mm:ss.SSS 级别/标签: 内容"
 */
public class GXLogFlattener implements Flattener {

    /**
     * SimpleDateFormat keeps mutable state and is not safe across threads, so each thread gets its
     * own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        }
    };

    @Override
    public CharSequence flatten(int logLevel, String tag, String message) {
        // Uses the moment of flattening in the default time zone. For example, INFO with tag Net
        // gives "… INFO/Net: …".
        return FORMAT.get().format(new Date()) + " " + LogLevel.getLevelName(logLevel) + "/" + tag + ": " + message;
    }
}
