/*
 * Marks a file for cleaning once it has gone unmodified for longer than a fixed number of
 * milliseconds.
 */
package com.torsalin.chinabidding.xlog.printer.file.clean;

import java.io.File;

/**
 * 日志文件最后更改时间清理策略
 */
public class FileLastModifiedCleanStrategy implements CleanStrategy {

    private long maxTimeMillis;

    public FileLastModifiedCleanStrategy(long maxTimeMillis) {
        this.maxTimeMillis = maxTimeMillis;
    }

    @Override
    public boolean shouldClean(File file) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastModified = file.lastModified();
        // The comparison is strict: with a limit of 1000, a file untouched for exactly 1000 ms is
        // kept.
        return (currentTimeMillis - lastModified > maxTimeMillis);
    }
}
