/*
 * Answers, for one log file, whether it should be backed up.
 */
package com.torsalin.chinabidding.xlog.printer.file.backup;

import java.io.File;

public interface BackupStrategy {
    boolean shouldBackup(File file);
}
