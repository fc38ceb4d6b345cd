/*
 * A static facade that routes all logging to one LogSink, by default the AndroidLogger singleton.
 * Every method asks isLoggable before delegating. Filtering by level therefore happens here, and
 * message formatting or stack-trace rendering is skipped when a level is disabled.
 */
package com.lorvatix.mobile.pdfreader.util.logging;

import android.util.Log;

public class Logger {
    private static LogSink sLogger = AndroidLogger.getInstance();

    private static String getTag(Class<?> clazz) {
        // The class-based overloads use the simple class name as the tag.
        return clazz.getSimpleName();
    }

    private static String format(String message, Object... objects) {
        // The null argument selects the Locale overload of String.format, which then applies no
        // localization.
        return String.format(null, message, objects);
    }

    /**
     * Forwards to the sink; for example, setLevel(Log.DEBUG) lets d calls through while v calls
     * stay suppressed, because VERBOSE is below DEBUG.
     */
    public static void setLevel(int level) {
        sLogger.setLevel(level);
    }

    public static void v(Class<?> clazz, String message) {
        if (sLogger.isLoggable(Log.VERBOSE)) {
            sLogger.v(getTag(clazz), message);
        }
    }

    public static void d(String tag, String message) {
        if (sLogger.isLoggable(Log.DEBUG)) {
            sLogger.d(tag, message);
        }
    }

    public static void d(String tag, String message, Object arg1, Object arg2) {
        if (sLogger.isLoggable(Log.DEBUG)) {
            sLogger.d(tag, format(message, arg1, arg2));
        }
    }

    public static void d(String tag, String message, Object arg1, Object arg2, Object arg3) {
        if (sLogger.isLoggable(Log.DEBUG)) {
            sLogger.d(tag, format(message, arg1, arg2, arg3));
        }
    }

    public static void d(String tag, String message, Throwable tr) {
        if (sLogger.isLoggable(Log.DEBUG)) {
            // The trace is appended to the message here because the sink's d method takes no
            // throwable.
            sLogger.d(tag, message + '\n' + Log.getStackTraceString(tr));
        }
    }

    public static void e(String tag, String message, Throwable tr) {
        if (sLogger.isLoggable(Log.ERROR)) {
            sLogger.e(tag, message, tr);
        }
    }

    public static boolean isDebugEnabled() {
        return sLogger.isLoggable(Log.DEBUG);
    }

    public static void d(Class<?> clazz, String message) {
        if (sLogger.isLoggable(Log.DEBUG)) {
            sLogger.d(getTag(clazz), message);
        }
    }

    public static void w(String tag, String message) {
        if (sLogger.isLoggable(Log.WARN)) {
            sLogger.w(tag, message);
        }
    }

    public static void e(Class<?> clazz, String message) {
        if (sLogger.isLoggable(Log.ERROR)) {
            sLogger.e(getTag(clazz), message);
        }
    }

    public static void e(String tag, String message) {
        if (sLogger.isLoggable(Log.ERROR)) {
            sLogger.e(tag, message);
        }
    }
}
