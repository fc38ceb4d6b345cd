/*
 * Backup strategy that answers false for every file, whatever its size or age.
 */
package com.torsalin.chinabidding.xlog.printer.file.backup;

import java.io.File;

/**
 * 不备份旧日志策略
 */
public class NeverBackupStrategy implements BackupStrategy {
    @Override
    public boolean shouldBackup(File file) {
        return false;
    }
}
