/*
 * Names each log file after the level name LogLevel gives for the record, ignoring the timestamp.
 */
package com.torsalin.chinabidding.xlog.printer.file.naming;

import com.torsalin.chinabidding.xlog.LogLevel;

/**
 * 级别文件名生成策略
 */
public class LevelFileNameGenerator implements FileNameGenerator {
    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return LogLevel.getLevelName(logLevel);
    }

    /**
     * True because the name follows each record's level.
     */
    @Override
    public boolean isFileNameChangeable() {
        return true;
    }
}
