/*
 * Answers, for one log file, whether it should be cleaned up.
 */
package com.torsalin.chinabidding.xlog.printer.file.clean;

import java.io.File;

public interface CleanStrategy {
    boolean shouldClean(File file);
}
