/*
 * Makes a log file name from the level and time, and reports whether names can vary.
 */
package com.torsalin.chinabidding.xlog.printer.file.naming;

/**
 * 文件名生成策略
 */
public interface FileNameGenerator {

    String generateFileName(int logLevel, long timestamp);

    boolean isFileNameChangeable();
}
