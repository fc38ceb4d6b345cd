/*
 * Holds the page cache settings: size limits, the compression used for pages written to disk,
 * which cache layers are on, and a disk directory derived from a name.
 */
package com.lorvatix.mobile.pdfreader.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvatix.mobile.pdfreader.util.FileUtils;

import java.io.File;

public class CacheConfig {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Counted in kilobytes, because the memory cache sizes each entry as its bytes divided by
     * 1024.
     */
    public int maxMemorySize = 5 * 1024; // 5MiB
    public int maxDiskSize = 30 * 1024 * 1024; // 30MiB
    public Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
    public int quality = 70;
    public boolean memoryCacheEnabled = false;
    public boolean diskCacheEnabled = true;

    public File diskCacheDir;

    public CacheConfig(Context context, String uniqueName) {
        diskCacheDir = FileUtils.getCacheFile(context, uniqueName);
    }

}
