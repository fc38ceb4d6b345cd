/*
 * Clean strategy that answers false for every file, whatever its age or size.
 */
package com.torsalin.chinabidding.xlog.printer.file.clean;

import java.io.File;

/**
 * 不清理策略
 */
public class NeverCleanStrategy implements CleanStrategy {
    @Override
    public boolean shouldClean(File file) {
        return false;
    }
}
