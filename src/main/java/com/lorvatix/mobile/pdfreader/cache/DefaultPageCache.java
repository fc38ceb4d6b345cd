/*
 * Two-level store for rendered pages keyed by string: an optional in-memory LRU sized in kilobytes
 * and a disk LRU holding pages compressed as CacheConfig sets. initialize builds both layers once
 * and has to run before get, put or remove can reach anything, since until then both layers are
 * null and those calls fall through. get tries memory first when enabled and falls back to disk,
 * put writes to each available layer, and remove clears both. Each layer has its own lock, so
 * memory access and disk access do not block each other.
 */
package com.lorvatix.mobile.pdfreader.cache;

import android.util.LruCache;

import com.lorvatix.mobile.pdfreader.core.CFCAPDFPage;
import com.lorvatix.mobile.pdfreader.util.DiskLruCache;
import com.lorvatix.mobile.pdfreader.util.FileUtils;
import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefaultPageCache implements PageCache {
    private LruCache<String, CFCAPDFPage> memoryCache;
    private DiskLruCache diskCache;
    private final Object diskLock = new Object();
    private final Object memoryLock = new Object();
    /**
     * Lets initialize do its setup only on the first call, even when several threads call it at
     * once.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final CacheConfig config;

    public DefaultPageCache(CacheConfig config) {
        this.config = config;
    }

    private void initMemoryCache() {
        if (this.config.memoryCacheEnabled) {
            Logger.d("Cache", "Memory cache created (size = " + config.maxMemorySize + ")");
            synchronized (memoryLock) {
                this.memoryCache = new LruCache<String, CFCAPDFPage>(config.maxMemorySize) {
                    @Override
                    protected int sizeOf(String key, CFCAPDFPage bitmap) {
                        // The cache size will be measured in kilobytes rather than number of items.
                        int bitmapSize = bitmap.getPageBytes() / 1024;
                        // An entry under 1 KiB would size to 0 and not count against the limit, so
                        // it is charged 1; e.g. 500 bytes gives 0 and becomes 1, and 3000 bytes
                        // gives 2.
                        return bitmapSize == 0 ? 1 : bitmapSize;
                    }
                };
            }
        }
    }

    private CFCAPDFPage getFromMemory(String key) {
        synchronized (memoryLock) {
            final CFCAPDFPage bitmap = memoryCache != null ? memoryCache.get(key) : null;
            if (bitmap != null) {
                Logger.d("Cache", "Memory cache hit");
            }
            return bitmap;
        }
    }

    /**
     * While set, getFromDisk waits on diskLock; initDiskCache clears it and wakes waiters once
     * setup ends, whether or not it succeeded.
     */
    private boolean diskCacheBusy;

    private void initDiskCache() {
        synchronized (diskLock) {
            // Also reopens a cache that has been closed, not only a missing one.
            if (diskCache == null || diskCache.isClosed()) {
                File diskCacheDir = config.diskCacheDir;
                if (config.diskCacheEnabled && diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        diskCacheDir.mkdir();
                    }
                    // The disk layer is opened only when the volume has more free space than its
                    // full budget; otherwise diskCache stays null and every disk lookup misses.
                    if (FileUtils.getUsableSpace(diskCacheDir) > config.maxDiskSize) {
                        try {
                            diskCache = DiskLruCache.open(diskCacheDir, 1, 1, config.maxDiskSize);
                            Logger.d("Cache", "Disk cache initialized");
                        } catch (IOException e) {
                            // Clearing the directory makes later init attempts skip the disk layer
                            // instead of failing again.
                            config.diskCacheDir = null;
                            Logger.e("Cache", "initDiskCache - " + e);
                        }
                    }
                }
            }
            diskCacheBusy = false;
            diskLock.notifyAll(); // wake any waiting threads
        }
    }

    private CFCAPDFPage getFromDisk(String key) {
        synchronized (diskLock) {
            // Wait for disk cache to initialize
            while (diskCacheBusy) {
                try {
                    // An interrupt is swallowed and the loop rechecks the flag, so waiting ends
                    // only once the flag is cleared.
                    diskLock.wait();
                } catch (InterruptedException e) {
                    // no-op
                }
            }

            if (diskCache != null) {
                DiskLruCache.Snapshot snapshot = null;
                try {
                    snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        Logger.d("Cache", "Disk Cache hit");
                        final InputStream stream = snapshot.getInputStream(0);
                        if (stream != null) {
                            // The snapshot is still closed in finally after the page has been read
                            // from its stream.
                            return CFCAPDFPage.readFromStream(stream);
                        }
                    }
                } catch (IOException e) {
                    Logger.e("Cache", "getPageFromDiskCache - " + e);
                } finally {
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
            return null;
        }
    }

    @Override
    public CFCAPDFPage get(String key) {
        // Memory is consulted only when enabled; a memory miss, or a disabled memory layer, falls
        // through to disk.
        CFCAPDFPage pdfPage = this.config.memoryCacheEnabled ? getFromMemory(key) : null;
        if (pdfPage == null) {
            pdfPage = getFromDisk(key);
        }
        return pdfPage;
    }

    @Override
    public void initialize() {
        if (initialized.compareAndSet(false, true)) {
            initMemoryCache();
            initDiskCache();
        }
    }

    @Override
    public void put(String key, CFCAPDFPage pdfPage) {
        if (key == null || pdfPage == null) {
            return;
        }

        if (config.memoryCacheEnabled) {
            // Add to memory cache
            synchronized (memoryLock) {
                if (memoryCache != null) {
                    memoryCache.put(key, pdfPage);
                }
            }
        }

        // Add to disk cache
        synchronized (diskLock) {
            if (diskCache != null) {
                OutputStream out = null;
                try {
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    // An existing disk entry is kept as is; the snapshot from the lookup only has
                    // to be closed.
                    if (snapshot == null) {
                        DiskLruCache.Editor editor = diskCache.edit(key);
                        // A null editor means nothing is written to disk this time, so the page is
                        // kept only in memory, if that layer is enabled.
                        if (editor != null) {
                            out = editor.newOutputStream(0);
                            pdfPage.writeToStream(config.compressFormat,
                                    config.quality, out);
                            // closeQuietly in finally also releases the stream when writing throws
                            // before the commit.
                            editor.commit();
                            out.close();
                        }
                    } else {
                        snapshot.close();
                    }
                } catch (IOException e) {
                    Logger.e("Cache", "putBitmapToCache - " + e);
                } catch (Exception e) {
                    Logger.e("Cache", "putBitmapToCache - " + e);
                } finally {
                    FileUtils.closeQuietly(out);
                }
            }
        }
    }

    @Override
    public void remove(String key) {
        if (key == null) {
            return;
        }
        if (config.memoryCacheEnabled) {
            // Remove from memory cache
            synchronized (memoryLock) {
                if (memoryCache != null) {
                    memoryCache.remove(key);
                }
            }
        }

        // Remove from disk cache
        synchronized (diskLock) {
            if (diskCache != null) {
                try {
                    diskCache.remove(key);
                } catch (IOException e) {
                    Logger.e("Cache", "putBitmapToCache - " + e);
                }
            }
        }
    }
}
