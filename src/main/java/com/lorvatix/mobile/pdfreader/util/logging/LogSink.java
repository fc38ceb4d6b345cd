package com.lorvatix.mobile.pdfreader.util.logging;

/**
 * A logging back end: a settable level, an isLoggable check, and methods for verbose, debug,
 * warning and error messages.
 */
public interface LogSink {
    void setLevel(int level);

    void v(String tag, String message);

    void e(String tag, String message, Throwable tr);

    void d(String tag, String message);

    boolean isLoggable(int level);

    void w(String tag, String message);

    void e(String tag, String message);
}
