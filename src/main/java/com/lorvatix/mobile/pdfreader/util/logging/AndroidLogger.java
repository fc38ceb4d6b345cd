/*
 * Writes log lines to the Android system log through one shared instance, prefixing each caller
 * tag with its own "unknown" tag. The level field is consulted only by isLoggable. The v, d, w and
 * e methods print unconditionally, so filtering depends on callers checking isLoggable first, as
 * Logger does.
 */
package com.lorvatix.mobile.pdfreader.util.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidLogger implements LogSink {
    public static final AndroidLogger INSTANCE = new AndroidLogger();

    private String tag = "unknown";
    /** Current log level. */
    private int level = Log.WARN;

    private AndroidLogger() {
    }

    public static AndroidLogger getInstance() {
        return INSTANCE;
    }

    private String prefixTag(String callerTag) {
        if (tag == null) {
            return callerTag;
        } else {
            return tag + ":" + callerTag;
        }
    }

    private static String formatMessage(String message, Throwable t) {
        // A null throwable yields an empty trace, which leaves the message with a trailing
        // newline.
        return message + '\n' + stackTraceToString(t);
    }

    private static String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    private void printLog(int level, String tag, String msg) {
        Log.println(level, prefixTag(tag), msg);
    }

    private void printLog(int level, String tag, String msg, Throwable t) {
        Log.println(level, prefixTag(tag), formatMessage(msg, t));
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void v(String tag, String message) {
        printLog(Log.VERBOSE, tag, message);
    }

    @Override
    public void e(String tag, String message, Throwable tr) {
        printLog(Log.ERROR, tag, message, tr);
    }

    @Override
    public void d(String tag, String message) {
        printLog(Log.DEBUG, tag, message);
    }

    @Override
    public boolean isLoggable(int level) {
        // Android priorities rise with severity, so a message passes when its priority is at or
        // above the stored level; with the default WARN, ERROR passes and DEBUG does not.
        return this.level <= level;
    }

    @Override
    public void w(String tag, String message) {
        printLog(Log.WARN, tag, message);
    }

    @Override
    public void e(String tag, String message) {
        printLog(Log.ERROR, tag, message);
    }
}
