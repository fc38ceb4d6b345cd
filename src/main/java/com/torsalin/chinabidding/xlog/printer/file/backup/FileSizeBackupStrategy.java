/*
 * Size rule that FilePrinter checks before appending each line.
 */
package com.torsalin.chinabidding.xlog.printer.file.backup;

import java.io.File;

/**
 * 按文件大小备份：超过指定字节数时备份
 */
public class FileSizeBackupStrategy implements BackupStrategy {

    private final long maxSize;

    public FileSizeBackupStrategy(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean shouldBackup(File file) {
        // Strictly greater: with maxSize 1024, a 1024-byte file is kept and a 1025-byte one is
        // backed up. A file that does not exist has length 0.
        return file.length() > maxSize;
    }
}
