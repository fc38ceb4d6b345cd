/*
 * Holds the level numbers shared by printers and flatteners and turns one into its name for
 * output.
 */
package com.torsalin.chinabidding.xlog;

/**
 * 日志级别，数值与 android.util.Log 的级别相同
 */
public class LogLevel {

    /**
     * Levels rise with severity from 2 to 7, so a numeric comparison orders them.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Upper-case name of a level; an unknown value gives "LEVEL" followed by the number.
     */
    public static String getLevelName(int logLevel) {
        // DefaultFlattener keeps only the first character, so VERBOSE gives V and an unknown 9
        // gives L from LEVEL9.
        switch (logLevel) {
            case VERBOSE:
                return "VERBOSE";
            case DEBUG:
                return "DEBUG";
            case INFO:
                return "INFO";
            case WARN:
                return "WARN";
            case ERROR:
                return "ERROR";
            case ASSERT:
                return "ASSERT";
            default:
                return "LEVEL" + logLevel;
        }
    }
}
