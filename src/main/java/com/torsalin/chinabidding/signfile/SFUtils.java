/*
 * Static file helpers for the signing flow: copying bundled assets and picked documents into app
 * storage, listing a directory, building storage paths, deriving names without extension and
 * choosing an output PDF name that does not clash. Every copy ends in writeStream, which creates
 * the target's parent directory and overwrites the target. The public methods open and close their
 * own input streams through try-with-resources. No state is kept between calls.
 */
package com.torsalin.chinabidding.signfile;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.torsalin.chinabidding.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件签章模块的文件工具
 */
public class SFUtils {

    /**
     * 把assets/assetDir下的文件复制到内部存储 files/internalDir 下（不含子目录）。
     * 已存在且大小相同的文件不再复制，所以每次启动都可调用。
     *
     * @param assetDir    assets中的目录，""为根目录
     * @param internalDir files下的目标目录，""为files本身
     */
    public static void copyAssetFilesToInternalDir(Context context, String assetDir, String internalDir) throws IOException {
        AssetManager assets = context.getAssets();
        String[] names = assets.list(assetDir);
        // An empty or missing asset directory returns before any destination directory is created.
        if (names == null || names.length == 0) {
            return;
        }
        File destDir = new File(getInternalPath(context, internalDir));
        // mkdirs is tried only when the directory is absent, and a false result aborts the whole
        // copy before any file is written.
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("无法创建目录：" + destDir);
        }
        for (String name : names) {
            String assetPath = TextUtils.isEmpty(assetDir) ? name : assetDir + "/" + name;
            InputStream in;
            try {
                in = assets.open(assetPath);
            } catch (IOException e) {
                // A sub-directory cannot be opened as a file; only files are copied.
                continue;
            }
            // The try-with-resources closes the opened asset stream on every path, including the
            // skip below.
            try (InputStream input = in) {
                File dest = new File(destDir, name);
                // Compares the existing file's length with the stream's available() count, so a
                // file of the same length is skipped and any other is overwritten by writeStream.
                if (dest.exists() && dest.length() == input.available()) {
                    continue;
                }
                writeStream(input, dest);
            }
        }
    }

    /**
     * 内部存储 files 下的目录路径，如 getInternalPath(context, "crl")
     */
    public static String getInternalPath(Context context, String dir) {
        // Null or "" returns the files directory itself; the directory is not created here.
        File file = TextUtils.isEmpty(dir) ? context.getFilesDir() : new File(context.getFilesDir(), dir);
        return file.getAbsolutePath();
    }

    /**
     * 外部存储根目录下的文件，如 getExternalPath("pfx/a.pfx")
     */
    public static File getExternalPath(String relativePath) {
        // Only builds the path; nothing is created or checked for existence.
        return new File(Environment.getExternalStorageDirectory(), relativePath);
    }

    /**
     * 目录下所有文件的绝对路径（不含子目录），按文件名排序；目录不存在时为空列表
     */
    public static List<String> getPathsInDir(String dirPath) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        // listFiles gives null when the path is missing or not a directory, which becomes the
        // empty list.
        if (files == null) {
            return paths;
        }
        // File ordering compares path strings character by character, e.g. "10.pdf" sorts before
        // "2.pdf".
        Arrays.sort(files);
        for (File file : files) {
            // Sub-directories are skipped, not descended into.
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 不带扩展名的文件名，如"/a/b/合同.pdf"为"合同"
     */
    public static String getFileName(File file) {
        return removeExtension(file.getName());
    }

    /**
     * 不带扩展名的文件名（从文件选择器返回的uri中读取显示名）
     */
    public static String getFileName(Uri uri) {
        String name = null;
        Context context = BaseApplication.getContext();
        if (context != null && "content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Column 0 is DISPLAY_NAME, the only column requested.
                    name = cursor.getString(0);
                }
            } catch (Exception ignored) {
                // falls back to the last path segment
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            // Last resort when no name can be found: the current time in milliseconds becomes the
            // name.
            name = String.valueOf(System.currentTimeMillis());
        }
        // A path-like segment ("primary:Download/a.pdf") keeps only the file part.
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf(':'));
        return removeExtension(slash >= 0 ? name.substring(slash + 1) : name);
    }

    private static String removeExtension(String name) {
        // dot > 0 keeps a leading-dot name whole, so ".nomedia" stays as is, while "a.b.pdf" loses
        // only the last extension and gives "a.b".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 目录中的新pdf文件：fileName.pdf 已存在时依次用 fileName(1).pdf、fileName(2).pdf…，不覆盖已有文件
     */
    public static File getNewFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: with 合同.pdf and 合同(1).pdf present, the loop tries 合同(1).pdf next and returns
        // 合同(2).pdf.
        File file = new File(dir, fileName + ".pdf");
        int index = 1;
        while (file.exists()) {
            file = new File(dir, fileName + "(" + index++ + ").pdf");
        }
        return file;
    }

    /**
     * Goes through writeStream, so target is created or truncated and its parent made if needed.
     */
    public static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            writeStream(in, target);
        }
    }

    /**
     * 复制uri（如文件选择器返回的content://）指向的内容到target
     */
    public static void copy(Context context, Uri uri, File target) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null for some providers; that case becomes an IOException
            // like a failed open.
            if (in == null) {
                throw new IOException("无法读取文件：" + uri);
            }
            writeStream(in, target);
        }
    }

    /**
     * Closes only the output stream; the input belongs to the caller, which closes it.
     */
    private static void writeStream(InputStream in, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
            // below throws an IOException.
            parent.mkdirs();
        }
        // FileOutputStream truncates and overwrites an existing target.
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    public static boolean isEmpty(String str) {
        // No trimming is done, so " " counts as non-empty.
        return str == null || str.length() == 0;
    }
}
