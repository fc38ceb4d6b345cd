/*
 * The open writer is the only state carried from one write to the next. write reopens it on a name
 * change or after a failure, and an IOException closes it so the next entry begins with a fresh
 * open. Strategies and the flattener are fixed by the Builder and called without locking. The
 * flattener runs on any calling thread, while the name generator and the backup and clean
 * strategies run only on the worker.
 */
package com.torsalin.chinabidding.xlog.printer.file;

import android.util.Log;

import com.torsalin.chinabidding.xlog.flattener.Flattener;
import com.torsalin.chinabidding.xlog.internal.DefaultsFactory;
import com.torsalin.chinabidding.xlog.printer.Printer;
import com.torsalin.chinabidding.xlog.printer.file.backup.BackupStrategy;
import com.torsalin.chinabidding.xlog.printer.file.backup.NeverBackupStrategy;
import com.torsalin.chinabidding.xlog.printer.file.clean.CleanStrategy;
import com.torsalin.chinabidding.xlog.printer.file.clean.NeverCleanStrategy;
import com.torsalin.chinabidding.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.torsalin.chinabidding.xlog.printer.file.naming.FileNameGenerator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志文件打印器
 * <p>
 * Lines are flattened on the caller's thread and appended, in order, by one background thread to
 * the file the name generator names in the folder. When the name changes (e.g. a new day) a new
 * file is opened and the folder is swept with the clean strategy; when the backup strategy says so,
 * the current file is renamed to "name.bak" (replacing an older one) and started afresh.
 */
public class FilePrinter implements Printer {

    private static final String TAG = "FilePrinter";

    private final String folderPath;
    private final FileNameGenerator fileNameGenerator;
    private final BackupStrategy backupStrategy;
    private final CleanStrategy cleanStrategy;
    private final Flattener flattener;

    /**
     * A single thread keeps writes in submission order. As a daemon it never keeps the process
     * alive, so entries still queued at exit can be lost.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "xlog-file");
        thread.setDaemon(true);
        return thread;
    });

    // Used only on the executor's thread.
    private String currentFileName;
    /**
     * Null until the first open. After that it names the file being appended, or the one just
     * renamed during a backup.
     */
    private File currentFile;
    /**
     * Null on the first entry, after a failed write and while backing up. A null value forces open
     * on the next write.
     */
    private BufferedWriter writer;

    private FilePrinter(Builder builder) {
        folderPath = builder.folderPath;
        fileNameGenerator = builder.fileNameGenerator;
        backupStrategy = builder.backupStrategy;
        cleanStrategy = builder.cleanStrategy;
        flattener = builder.flattener;
    }

    @Override
    public void println(int level, String tag, String msg) {
        // The time is taken before queuing, so the file chosen matches when the entry was logged
        // even if the queue is behind.
        long timestamp = System.currentTimeMillis();
        String line = flattener.flatten(level, tag, msg).toString();
        // Only the prepared line and time cross to the worker.
        executor.execute(() -> write(level, timestamp, line));
    }

    private void write(int level, long timestamp, String line) {
        try {
            // With DateFileNameGenerator, an entry logged at 23:59:59 but written after midnight
            // still goes into the earlier day's file.
            String fileName = fileNameGenerator.generateFileName(level, timestamp);
            if (writer == null || !fileName.equals(currentFileName)) {
                open(fileName);
                // Sweeps only when a file is opened, not on every line.
                clean();
            }
            // Checked after opening, so the size is that of the file about to be appended. With
            // FileSizeBackupStrategy(1000), a file at 1001 bytes is renamed first and this line
            // starts the new file.
            if (backupStrategy.shouldBackup(currentFile)) {
                backup();
                // The same name now opens an empty file, because the old one was renamed away.
                open(fileName);
            }
            writer.write(line);
            writer.newLine();
            // Flushed on each line, so the file holds every entry up to the last even if the
            // process dies.
            writer.flush();
        } catch (IOException e) {
            Log.w(TAG, "write log failed", e);
            // Drops the writer so the next entry retries the open. The line that failed is not
            // retried.
            close();
        }
    }

    private void open(String fileName) throws IOException {
        // Closes any previous writer first, so at most one file handle is open.
        close();
        File folder = new File(folderPath);
        // mkdirs also creates missing parents. A failure becomes an IOException that write
        // handles.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        currentFile = new File(folder, fileName);
        currentFileName = fileName;
        // Opened in append mode, so a restart continues the same file. Text is UTF-8 whatever the
        // platform default is.
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true), StandardCharsets.UTF_8));
    }

    private void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            // Set to null even if close threw, so write will reopen.
            writer = null;
        }
    }

    private void backup() {
        close();
        // For example, log becomes log.bak in the same folder.
        File backupFile = new File(currentFile.getParentFile(), currentFile.getName() + ".bak");
        if (backupFile.exists()) {
            backupFile.delete();
        }
        currentFile.renameTo(backupFile);
    }

    private void clean() {
        // listFiles gives null when the folder is missing or cannot be read.
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders and the file now being written are never deleted, whatever the strategy
            // says. .bak files are offered to the strategy like any other file.
            if (!file.equals(currentFile) && file.isFile() && cleanStrategy.shouldClean(file)) {
                file.delete();
            }
        }
    }

    public static class Builder {

        private final String folderPath;
        /**
         * Defaults are one file named log, never backed up, never cleaned, with the default
         * flattener.
         */
        private FileNameGenerator fileNameGenerator = new ChangelessFileNameGenerator("log");
        private BackupStrategy backupStrategy = new NeverBackupStrategy();
        private CleanStrategy cleanStrategy = new NeverCleanStrategy();
        private Flattener flattener = DefaultsFactory.createFlattener();

        /**
         * @param folderPath 日志文件所在目录，不存在时在第一次写入时创建
         */
        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder backupStrategy(BackupStrategy backupStrategy) {
            this.backupStrategy = backupStrategy;
            return this;
        }

        public Builder cleanStrategy(CleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public Builder flattener(Flattener flattener) {
            this.flattener = flattener;
            return this;
        }

        /**
         * Each build makes a printer with its own worker thread. Two printers on one folder write
         * independently of each other.
         */
        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }
}
