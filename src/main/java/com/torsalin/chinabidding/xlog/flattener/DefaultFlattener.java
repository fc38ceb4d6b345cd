/*
 * Default one-line format for file printers. It holds no state, so one instance can serve any
 * thread.
 */
package com.torsalin.chinabidding.xlog.flattener;

import com.torsalin.chinabidding.xlog.LogLevel;

/**
 * 默认的日志平铺器："毫秒时间戳|级别首字母|标签|内容"
 */
public class DefaultFlattener implements Flattener {

    @Override
    public CharSequence flatten(int logLevel, String tag, String message) {
        // The time is taken when flatten runs. An unknown level 9 gives the letter L from its name
        // LEVEL9.
        return System.currentTimeMillis() + "|" + LogLevel.getLevelName(logLevel).charAt(0) + "|" + tag + "|" + message;
    }
}
