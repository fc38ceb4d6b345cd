/*
 * Helpers for files in the app cache: choosing a cache location, hashing a file with SHA-1,
 * copying streams and closing resources. computeSha1 and copyToFile both release their streams
 * through closeQuietly, which logs checked close failures under the "DOC-VIEWER" tag instead of
 * throwing them.
 */
package com.lorvatix.mobile.pdfreader.util;

import android.content.Context;
import android.os.Environment;

import com.lorvatix.mobile.pdfreader.util.logging.Logger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class FileUtils {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    public static File getCacheFile(Context context, String fileName) {
        File dir;
        // The external cache is chosen when external storage is mounted or is not removable;
        // otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            dir = getExternalCacheDir(context);
        } else {
            dir = context.getCacheDir();
        }
        String prefix = dir.getPath();
        return new File(prefix + File.separator + fileName);
    }

    public static String computeSha1(File file) {
        MessageDigest md;
        BufferedInputStream inputStream = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[4096];
            int current;
            // Hashes in 4096-byte chunks, so the whole file never has to be held in memory.
            while ((current = inputStream.read(buffer, 0, buffer.length)) != -1) {
                md.update(buffer, 0, current);
            }
            byte[] digest = md.digest();
            // Uppercase hex with no zero-skipping, so a 20-byte SHA-1 digest becomes 40
            // characters.
            return Hex.toHexString(digest, false);
        } catch (Exception e) {
            // Any failure, such as a missing file or an unavailable algorithm, is logged, and the
            // method then falls through to return an empty string.
            Logger.e("DOC-VIEWER", e.getLocalizedMessage(), e);
        } finally {
            closeQuietly(inputStream);
        }
        return "";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                Logger.w("DOC-VIEWER", "close failed: " + ignored.getLocalizedMessage());
            }
        }
    }

    public static void copyToFile(InputStream inputStream, File destination) throws IOException {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(destination);
            // Only the output stream is closed here; the caller keeps ownership of inputStream.
            copy(inputStream, output);
        } finally {
            closeQuietly(output);
        }
    }

    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        int current;
        byte[] buf = new byte[4096];
        // Neither stream is flushed or closed here; that is left to the caller.
        while ((current = inputStream.read(buf, 0, buf.length)) != -1) {
            outputStream.write(buf, 0, current);
        }
    }

    public static long getUsableSpace(File file) {
        return file.getUsableSpace();
    }
}
