/*
 * Receives one log record as a level, a tag and message text.
 */
package com.torsalin.chinabidding.xlog.printer;

/**
 * 日志打印器
 */
public interface Printer {

    void println(int level, String tag, String msg);
}
