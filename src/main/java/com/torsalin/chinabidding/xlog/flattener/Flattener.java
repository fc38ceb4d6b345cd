/*
 * Contract through which FilePrinter turns an entry into the line it writes.
 */
package com.torsalin.chinabidding.xlog.flattener;

/**
 * 日志平铺器：把一条日志的级别、标签和内容拼成一行文本
 */
public interface Flattener {

    CharSequence flatten(int logLevel, String tag, String message);
}
