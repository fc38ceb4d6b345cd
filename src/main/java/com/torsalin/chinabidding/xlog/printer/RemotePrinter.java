/*
 * Printer whose println ignores every record and prints or stores nothing.
 */
package com.torsalin.chinabidding.xlog.printer;

/**
 * No operate日志输出
 *
 */
public class RemotePrinter implements Printer {
    @Override
    public void println(int level, String tag, String msg) {
    }
}
