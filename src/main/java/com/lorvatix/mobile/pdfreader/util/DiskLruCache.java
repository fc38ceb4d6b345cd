package com.lorvatix.mobile.pdfreader.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A size-bounded cache of files in one directory. Every entry has a string key and a fixed number
 * of values; value i of key k is stored in the file "k.i". Reading an entry makes it the most
 * recently used; when the total size grows past the limit the least recently used entries are
 * deleted. The access order is kept in memory and rebuilt from the files' modification times when
 * the cache is opened again.
 */
public final class DiskLruCache {
    private static final String VERSION_FILE = "cache.version";
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    private boolean closed;
    /**
     * Entry sizes in access order, least recently used first.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in {@code directory}, creating it if needed. A cache written with another
     * {@code appVersion} or {@code valueCount} is emptied first.
     *
     * @param maxSize the maximum number of bytes the cache may use
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        Preconditions.checkArgument(maxSize > 0, "maxSize <= 0");
        Preconditions.checkArgument(valueCount > 0, "valueCount <= 0");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache directory " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readText(versionFile))) {
            cache.deleteContents();
            writeText(versionFile, version);
        }
        cache.readEntries();
        cache.trimToSize();
        return cache;
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Least recently used first, so the access-ordered map starts in the right order.
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        Map<String, Integer> valuesFound = new LinkedHashMap<>();
        Map<String, Long> sizes = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.equals(VERSION_FILE)) {
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (name.endsWith(TEMP_SUFFIX) || dot <= 0) {
                // An edit that was never committed.
                file.delete();
                continue;
            }
            String key = name.substring(0, dot);
            valuesFound.put(key, valuesFound.containsKey(key) ? valuesFound.get(key) + 1 : 1);
            sizes.put(key, (sizes.containsKey(key) ? sizes.get(key) : 0L) + file.length());
        }
        for (Map.Entry<String, Long> entry : sizes.entrySet()) {
            String key = entry.getKey();
            if (valuesFound.get(key) == valueCount) {
                entries.put(key, entry.getValue());
                size += entry.getValue();
            } else {
                deleteFiles(key);
            }
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tempFile(String key, int index) {
        return new File(directory, key + "." + index + TEMP_SUFFIX);
    }

    private void checkKey(String key) {
        Preconditions.checkArgument(key != null && key.matches("[a-zA-Z0-9_-]{1,120}"),
                "keys must match [a-zA-Z0-9_-]{1,120}: \"" + key + "\"");
    }

    private void checkNotClosed() {
        Preconditions.checkState(!closed, "cache is closed");
    }

    /**
     * Returns a snapshot of the entry, or null if there is none. The entry becomes the most
     * recently used one.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        checkKey(key);
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(valueFile(key, i));
            }
        } catch (FileNotFoundException e) {
            // The files were removed behind the cache's back; forget the entry.
            for (InputStream in : streams) {
                FileUtils.closeQuietly(in);
            }
            removeEntry(key);
            return null;
        }
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            //noinspection ResultOfMethodCallIgnored
            valueFile(key, i).setLastModified(now);
        }
        return new Snapshot(streams);
    }

    /**
     * Returns an editor for the entry, or null if another edit of the same entry is in progress.
     */
    public synchronized Editor edit(String key) {
        checkNotClosed();
        checkKey(key);
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(key);
    }

    /**
     * Deletes the entry if it exists.
     */
    public synchronized void remove(String key) throws IOException {
        checkNotClosed();
        checkKey(key);
        if (removeEntry(key)) {
            return;
        }
        throw new IOException("failed to delete entry " + key);
    }

    private boolean removeEntry(String key) {
        Long entrySize = entries.remove(key);
        if (entrySize != null) {
            size -= entrySize;
        }
        return deleteFiles(key);
    }

    private boolean deleteFiles(String key) {
        boolean deleted = true;
        for (int i = 0; i < valueCount; i++) {
            File file = valueFile(key, i);
            if (file.exists() && !file.delete()) {
                deleted = false;
            }
        }
        return deleted;
    }

    private void trimToSize() {
        while (size > maxSize && !entries.isEmpty()) {
            String eldest = entries.keySet().iterator().next();
            removeEntry(eldest);
        }
    }

    private synchronized void completeEdit(String key, boolean success) throws IOException {
        try {
            if (!success) {
                for (int i = 0; i < valueCount; i++) {
                    tempFile(key, i).delete();
                }
                return;
            }
            for (int i = 0; i < valueCount; i++) {
                if (!tempFile(key, i).exists()) {
                    throw new IllegalStateException("Edit didn't create value " + i + " of " + key);
                }
            }
            removeEntry(key);
            long entrySize = 0;
            for (int i = 0; i < valueCount; i++) {
                File target = valueFile(key, i);
                if (!tempFile(key, i).renameTo(target)) {
                    deleteFiles(key);
                    throw new IOException("failed to commit " + target);
                }
                entrySize += target.length();
            }
            entries.put(key, entrySize);
            size += entrySize;
            trimToSize();
        } finally {
            editing.remove(key);
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized long size() {
        return size;
    }

    /**
     * Closes the cache; stored entries stay on disk for the next open.
     */
    public synchronized void close() {
        closed = true;
    }

    private void deleteContents() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int read = in.read(buffer);
            return read < 0 ? "" : new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeText(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * The values of an entry as they were when {@link #get} was called.
     */
    public final class Snapshot {
        private final InputStream[] streams;

        private Snapshot(InputStream[] streams) {
            this.streams = streams;
        }

        public InputStream getInputStream(int index) {
            return streams[index];
        }

        public void close() {
            for (InputStream in : streams) {
                FileUtils.closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of an entry. The new values replace the old ones only on {@link #commit()}.
     */
    public final class Editor {
        private final String key;
        private final List<OutputStream> opened = new ArrayList<>();
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            Preconditions.checkArgument(index >= 0 && index < valueCount, "index out of range: " + index);
            Preconditions.checkState(!done, "edit already completed");
            OutputStream out = new FileOutputStream(tempFile(key, index));
            opened.add(out);
            return out;
        }

        /**
         * Publishes the written values; every value must have been written.
         */
        public void commit() throws IOException {
            finish(true);
        }

        /**
         * Discards the written values.
         */
        public void abort() throws IOException {
            finish(false);
        }

        private void finish(boolean success) throws IOException {
            if (done) {
                return;
            }
            done = true;
            // Flushes what the caller wrote; a stream the caller closes later is closed twice,
            // which is harmless.
            for (OutputStream out : opened) {
                out.flush();
            }
            completeEdit(key, success);
        }
    }
}
